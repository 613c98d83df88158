package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal's query builder (LitePal is not served by any registry): the first condition
 * is the where clause, the others are its parameters.
 */
public class FluentQuery {
    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        SQLiteDatabase db = LitePal.open(modelClass);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(LitePal.table(modelClass), null,
                conditions.length > 0 ? conditions[0] : null,
                conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null,
                null, null, orderBy)) {
            while (cursor.moveToNext()) {
                rows.add(LitePal.read(cursor, modelClass));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            // Each find opens and closes the database here, whereas LitePal itself keeps one
            // connection open across queries.
            db.close();
        }
        return rows;
    }
}
