package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LitePal (not served by any registry), over Android's own SQLite: one table per
 * model class, one column per declared field of the model, rows keyed by its "id" field; values
 * always go in as SQL parameters.
 */
public class LitePal {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> rows = new FluentQuery(new String[0]).order("id desc").find(modelClass);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static int delete(Class<?> modelClass, long id) {
        SQLiteDatabase db = open(modelClass);
        try {
            return db.delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
        } finally {
            db.close();
        }
    }

    /** The database, with the model's table created if it is missing (stand-in plumbing). */
    public static SQLiteDatabase open(Class<?> modelClass) {
        // This stub uses a fixed file name and creates a model's table only when that model is
        // first queried. LitePal takes the database name and mapped classes from litepal.xml
        // instead.
        SQLiteDatabase db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        StringBuilder columns = new StringBuilder();
        for (Field field : fields(modelClass)) {
            Class<?> type = field.getType();
            columns.append(columns.length() == 0 ? "" : ", ").append(field.getName()).append(
                    field.getName().equals("id") ? " INTEGER PRIMARY KEY"
                            : type == int.class || type == long.class ? " INTEGER"
                            : type == double.class ? " REAL" : " TEXT");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table(modelClass) + " (" + columns + ")");
        return db;
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    public static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static <T> T read(Cursor cursor, Class<T> modelClass) throws ReflectiveOperationException {
        T model = modelClass.getDeclaredConstructor().newInstance();
        for (Field field : fields(modelClass)) {
            int index = cursor.getColumnIndexOrThrow(field.getName());
            Class<?> type = field.getType();
            // Only int, long and double are converted here, and every other field gets the
            // column's string; LitePal itself also maps types such as boolean, float and Date.
            field.set(model, type == int.class ? cursor.getInt(index)
                    : type == long.class ? cursor.getLong(index)
                    : type == double.class ? cursor.getDouble(index) : cursor.getString(index));
        }
        return model;
    }
}
