package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.util.Arrays;

/**
 * Stand-in for LitePal's model base (LitePal is not served by any registry): saveOrUpdate updates
 * the rows the conditions match (with none, the row of this model's id) and inserts when nothing
 * matched; an id of 0 or less is left to SQLite.
 */
public class LitePalSupport {

    public boolean saveOrUpdate(String... conditions) {
        ContentValues values = LitePal.values(this);
        String id = values.getAsString("id");
        String where = conditions.length > 0 ? conditions[0] : "id = ?";
        String[] args = conditions.length > 0 ? Arrays.copyOfRange(conditions, 1, conditions.length) : new String[]{id};
        if (conditions.length > 0 || id == null || Long.parseLong(id) <= 0) {
            values.remove("id");
        }
        SQLiteDatabase db = LitePal.open(getClass());
        try {
            return db.update(LitePal.table(getClass()), values, where, args) > 0
                    || db.insert(LitePal.table(getClass()), null, values) != -1;
        } finally {
            db.close();
        }
    }
}
