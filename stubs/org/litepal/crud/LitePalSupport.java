package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's model base (LitePal is not served by any registry): saveOrUpdate updates
 * the row of this model's id and inserts when nothing matched; an id of 0 or less is left to
 * SQLite.
 */
public class LitePalSupport {

    public boolean saveOrUpdate() {
        ContentValues values = LitePal.values(this);
        String id = values.getAsString("id");
        if (id == null || Long.parseLong(id) <= 0) {
            values.remove("id");
        }
        SQLiteDatabase db = LitePal.open(getClass());
        try {
            return db.update(LitePal.table(getClass()), values, "id = ?", new String[]{id}) > 0
                    || db.insert(LitePal.table(getClass()), null, values) != -1;
        } finally {
            db.close();
        }
    }
}
