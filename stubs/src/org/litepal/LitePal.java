// Stand-in for LitePal 2.x (guolindev): database and tables from assets/litepal.xml, rows through android.database.sqlite.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LitePal {
    private static Context sContext;
    private static SQLiteDatabase sDatabase;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase != null) return sDatabase;
        if (sContext == null) throw new IllegalStateException("LitePal.initialize(context) was not called");
        String dbName = null;
        List<String> mappings = new ArrayList<>();
        try (InputStream in = sContext.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Only dbname and mapping are read in this stub, so version and the other litepal.xml
            // settings are ignored. A field added to a model never reaches a table that already
            // exists, while LitePal upgrades its tables when the version grows.
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                if ("dbname".equals(parser.getName())) dbName = parser.getAttributeValue(null, "value");
                if ("mapping".equals(parser.getName())) mappings.add(parser.getAttributeValue(null, "class"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("can not read assets/litepal.xml", e);
        }
        if (dbName == null) throw new IllegalStateException("litepal.xml has no dbname");
        SQLiteDatabase db = sContext.openOrCreateDatabase(dbName.endsWith(".db") ? dbName : dbName + ".db", Context.MODE_PRIVATE, null);
        for (String mapping : mappings) {
            try {
                db.execSQL(createTable(Class.forName(mapping)));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a missing class " + mapping, e);
            }
        }
        return sDatabase = db;
    }

    private static String createTable(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            Class<?> type = field.getType();
            boolean text = type == String.class || type == char.class || type == Character.class;
            boolean real = type == float.class || type == double.class || type == Float.class || type == Double.class;
            sql.append(", ").append(field.getName()).append(text ? " TEXT" : real ? " REAL" : " INTEGER");
            Column column = field.getAnnotation(Column.class);
            if (column == null) continue;
            if (!column.nullable()) sql.append(" NOT NULL");
            if (column.unique()) sql.append(" UNIQUE");
            if (!column.defaultValue().isEmpty()) sql.append(" DEFAULT '").append(column.defaultValue().replace("'", "''")).append("'");
        }
        return sql.append(")").toString();
    }

    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.isSynthetic()
                        || (column != null && column.ignore()) || !supported(field.getType())) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Fields that hold other models or collections are left out of the table here, while LitePal
     * maps them to associations or to tables of their own.
     */
    private static boolean supported(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Date.class || Number.class.isAssignableFrom(type)
                || type == Boolean.class || type == Character.class;
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(modelClass.getSimpleName(), null, where, args, null, null, null)) {
            List<Field> fields = columns(modelClass);
            Field idField = LitePalSupport.class.getDeclaredField("baseObjId");
            idField.setAccessible(true);
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                idField.setLong(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) field.set(model, read(cursor, index, field.getType()));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can not read " + modelClass.getName(), e);
        }
        return result;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == char.class || type == Character.class) return cursor.getString(index).charAt(0);
        return new Date(cursor.getLong(index));
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) return query(modelClass, null, null);
        StringBuilder where = new StringBuilder("id IN (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids[i]);
        }
        return query(modelClass, where.append(")").toString(), args);
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.mConditions = conditions;
        return query;
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        if (conditions == null || conditions.length == 0) return getDatabase().delete(modelClass.getSimpleName(), null, null);
        return getDatabase().delete(modelClass.getSimpleName(), conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
