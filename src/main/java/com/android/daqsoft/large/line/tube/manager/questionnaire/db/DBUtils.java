/*
 * Static helpers over the shared MyApplication.getInstance().mDatabase connection, built on the
 * tables named in DBCommon. They save and update offline drafts, check whether rows or tables
 * exist, and run select, update and delete statements assembled from table names and clause text
 * passed in by callers. Most methods check db.isOpen() first and return false, null, -1 or nothing
 * when the connection is closed, while findCount opens its own handle through openHelper. The
 * query methods return an open Cursor that the caller must close. ListToString and StringToList
 * turn a list of paths into a comma-joined string and back again.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.daqsoft.large.line.tube.base.MyApplication;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common.QuestionUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.TimeUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 数据库操作公共类
 */
public class DBUtils {

    /**
     * Written only by query, queryAll and delete(String, int). The other methods use a local
     * variable of the same name instead.
     */
    public static SQLiteDatabase db;


    /**
     * 判断表是否存在
     */
    public static boolean tableIsExist(String tabName) {
        // Checks sqlite_master with a bound parameter. A null name returns false, and any
        // exception is swallowed and also gives false.
        boolean isExist = false;
        if (tabName == null) {
            return false;
        }
        try {
            String sql = "SELECT COUNT(*) FROM sqlite_master where type='table' and name=?";
            Cursor cursor = MyApplication.getInstance().mDatabase.rawQuery(sql, new String[]{tabName});
            // COUNT(*) always returns exactly one row, so this reads it whenever the query
            // succeeds.
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    LogUtils.e("表存在");
                    isExist = true;
                }
            }
            cursor.close();
        } catch (Exception ignored) {

        }
        return isExist;
    }




    /**
     * 保存临时草稿到手机
     */
    @SuppressLint("MissingPermission")
    public static long insertTempData(HashMap<String, String> map, String naireId, String naireName,
                                      String naireCode, String naireType, String ddyName,
                                      String dcyName, String infoId, String videoPath, String picturePath, String voicePath, String lng,String lat,String address) {
        // Builds one draft row. The answer map is stored as JSON in value, user_id comes from the
        // SPUtils "id" entry, and uploadEquId starts empty. The method returns the new row id, or
        // -1 when insert fails, and shows a success or failure toast either way.
        ContentValues values = new ContentValues();
        String mapJson = QuestionUtils.mapToJson(map);
        values.put("value", mapJson);
        values.put("naire_id", naireId);
        values.put("naire_name", naireName);
        values.put("naire_type", naireType);
        values.put("naire_code", naireCode);
        values.put("user_id", SPUtils.getInstance().getString("id"));
        // The timestamp is stored as text in the yyyy-MM-dd HH:mm:ss pattern, so sorting by time
        // as text keeps the same order as sorting by date.
        values.put("time", TimeUtils.getDateLongToString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        values.put("lng", lng);
        values.put("lat", lat);
        values.put("address", address);
        values.put("ddy_name", ddyName);
        values.put("dcy_name", dcyName);
        values.put("uploadEquId", "");
        values.put("infoId", infoId);
        values.put("videoPath", videoPath);
        values.put("picturePath", picturePath);
        values.put("voicePath", voicePath);
        long insert = MyApplication.getInstance().mDatabase.insert(DBCommon.ANSWER_TEMP_TABLE, null, values);
        LogUtils.e(insert);
        if (insert != -1) {
            ToastUtils.showShortCenter("问卷暂存草稿成功");
        } else {
            ToastUtils.showShortCenter("问卷暂存草稿失败，请稍后重试");
        }
        return insert;
    }
    /**
     * 保存临时草稿到手机
     */
    @SuppressLint("MissingPermission")
    public static long insertTempData(HashMap<String, String> map, String naireId, String naireName,
                                      String naireCode, String naireType, String ddyName,
                                      String dcyName, String infoId, String videoPath, String picturePath, String voicePath) {
        // Same as the overload above, except that the location comes from the SPUtils keys
        // lastLat, lastLon and address instead of from arguments. lastLon is written to the lng
        // column.
        ContentValues values = new ContentValues();
        String mapJson = QuestionUtils.mapToJson(map);
        values.put("value", mapJson);
        values.put("naire_id", naireId);
        values.put("naire_name", naireName);
        values.put("naire_type", naireType);
        values.put("naire_code", naireCode);
        values.put("user_id", SPUtils.getInstance().getString("id"));
        values.put("time", TimeUtils.getDateLongToString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        values.put("lat", SPUtils.getInstance().getString("lastLat"));
        values.put("lng", SPUtils.getInstance().getString("lastLon"));
        values.put("address", SPUtils.getInstance().getString("address"));
        values.put("ddy_name", ddyName);
        values.put("dcy_name", dcyName);
        values.put("uploadEquId", "");
        values.put("infoId", infoId);
        values.put("videoPath", videoPath);
        values.put("picturePath", picturePath);
        values.put("voicePath", voicePath);
        long insert = MyApplication.getInstance().mDatabase.insert(DBCommon.ANSWER_TEMP_TABLE, null, values);
        LogUtils.e(insert);
        if (insert != -1) {
            ToastUtils.showShortCenter("问卷暂存草稿成功");
        } else {
            ToastUtils.showShortCenter("问卷暂存草稿失败，请稍后重试");
        }
        return insert;
    }

    /**
     * 更改临时草稿
     */
    public static long updateTempData(HashMap<String, String> map, int id,String picturePath) {
        // Overwrites only value and picturePath of the draft whose id matches. It returns the
        // number of rows changed, so 0 means no such id.
        ContentValues values = new ContentValues();
        String mapJson = QuestionUtils.mapToJson(map);
        values.put("value", mapJson);
        values.put("picturePath",picturePath);
        return MyApplication.getInstance().mDatabase.update(DBCommon.ANSWER_TEMP_TABLE, values, "id=?", new String[]{id + ""});
    }


    /**
     * 添加数据
     *
     * @param sql
     */
    public static void insert(String sql) {
        // Runs any SQL statement given, not only inserts, and does nothing when the connection is
        // closed.
        SQLiteDatabase db = MyApplication.getInstance().mDatabase;
        if (db.isOpen()) {
            db.execSQL(sql);
        }
    }


    /**
     * 判断数据库中是否存在  EG：  String sql = "select * from " + DBCommon.ANSWER_TABLE + " where id = " + id;
     *
     * @param table 表名
     * @param id    判断数据的id
     * @return
     */
    public static boolean isExist(String table, int id) {
        // count(*) always yields one row, so moveToFirst succeeds and a count above 0 means the id
        // is present.
        SQLiteDatabase db = MyApplication.getInstance().mDatabase;
        boolean isExist = false;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select count(*) from " + table + " where id = " + id, null);
            cursor.moveToFirst();
            long count = cursor.getLong(0);
            if (count > 0) {
                isExist = true;
            }
            cursor.close();
        }
        return isExist;
    }

    /**
     * 将String类型的list转换为String
     */
    public static String ListToString(List<String> imgList) {
        // Joins the list with commas, for example ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg". A null
        // or empty list gives "".
        String imgsString = "";
        if (ObjectUtils.isNotEmpty(imgList)) {
            if (imgList != null && imgList.size() > 0) {
                for (String str : imgList) {
                    imgsString = ObjectUtils.isNotEmpty(imgsString) ? imgsString + "," + str : str;
                }
            }
        }
        return imgsString;
    }

    /**
     * 将String转换成list并存入requestList
     *
     * @param imgsString
     */
    public static List<String> StringToList(String imgsString) {
        // Reverses ListToString, for example "a.jpg,b.jpg" becomes ["a.jpg","b.jpg"]. String.split
        // drops trailing empty pieces, so "a,b," becomes [a, b]. The result is always a modifiable
        // ArrayList, and an empty input gives an empty one.
        List<String> requestList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(imgsString)) {
            String[] mCoorArray = imgsString.split(",");
            requestList = new ArrayList<>(Arrays.asList(mCoorArray));
        }
        return requestList;
    }

    /**
     * 判断数据库中是否存在 EG：  String sql = "select * from " + DBCommon.ANSWER_TABLE + " where naireId = '" + id + "'";
     *
     * @param table     表名
     * @param whereArgs 条件语句
     * @return
     */
    public static boolean isExist(String table, String whereArgs) {
        // whereArgs is inserted verbatim after WHERE, so string values must carry their own
        // quotes, as in the example above.
        SQLiteDatabase db = MyApplication.getInstance().mDatabase;
        boolean isExist = false;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select count(*) from " + table + " where  " + whereArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    long count = cursor.getLong(0);
                    if (count > 0) {
                        isExist = true;
                    }
                }
            }
            cursor.close();
        }
        return isExist;
    }

    /**
     * 查询是否存在数据
     *
     * @param table 表名
     * @return
     */
    public static boolean isExistCount(String table) {
        SQLiteDatabase db = MyApplication.getInstance().mDatabase;
        boolean isExist = false;
        if (db.isOpen()) {
            // True when the table has at least one row. The count is logged.
            Cursor cursor = db.rawQuery("select count(*) from " + table, null);
            cursor.moveToFirst();
            long count = cursor.getLong(0);
            LogUtils.e(table + "------数据有多条----->" + count);
            if (count > 0) {
                isExist = true;
            }
            cursor.close();
        }
        return isExist;
    }

    /**
     * 查询数据库数据  EG：String sql = "select * from sys_temp_answer" + " where  userId = '" + userId + "'" + " and  userType = '" + userType + "'";
     *
     * @param table
     * @param columns
     * @param values
     * @return
     */
    public static Cursor queryList(String table, String columns, String values) {
        SQLiteDatabase db = MyApplication.getInstance().mDatabase;
        Cursor cursor = null;
        if (db.isOpen()) {
            // columns must be a single column name. The value is bound as a parameter, and
            // String.valueOf turns a null value into the text "null". The method returns null when
            // the connection is closed.
            String sql = "select * from " + table + " where " + columns + "= ?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(values)});
        }
        return cursor;
    }

    /**
     * 查询数据库数据  EG：String sql = "select * from sys_temp_answer" + " where  userId = '" + userId + "'" + " and  userType = '" + userType + "'";
     *
     * @param table
     * @param sql
     * @return
     */
    public static Cursor queryList(String table, String sql) {
        SQLiteDatabase db = MyApplication.getInstance().mDatabase;
        Cursor cursor = null;
        if (db.isOpen()) {
            // sql is raw WHERE clause text. The method returns null when the connection is closed.
            String query = "select * from " + table + " where " + sql;
            cursor = db.rawQuery(query, null);
        }
        return cursor;
    }

    /**
     * 查询数据库数据  EG：String sql = "select * from sys_temp_answer where sql element"
     *
     * @param table
     * @param sql
     * @return
     */
    public static Cursor query(String table, String sql) {
        // Behaves like queryList(table, sql) but also stores the connection in the static db
        // field.
        db = MyApplication.getInstance().mDatabase;
        Cursor cursor = null;
        if (db.isOpen()) {
            String query = "select * from " + table + " where " + sql;
            cursor = db.rawQuery(query, null);
        }
        return cursor;
    }

    /**
     * 查询数据库所有数据  降序 EG：String sql = "select * from sys_temp_answer"
     *
     * @param table
     * @param order
     * @return
     */
    public static Cursor queryAll(String table, String order) {
        db = MyApplication.getInstance().mDatabase;
        Cursor cursor = null;
        if (db.isOpen()) {
            // order must name a column, and rows always come back in descending order. For example
            // "id" gives the newest auto-increment rows first.
            String query = "select * from " + table + " order by " + order + " desc";
            cursor = db.rawQuery(query, null);
        }
        return cursor;
    }




    /**
     * 更新数据 id = 要更新的数据id
     *
     * @param table
     * @param data
     * @param id
     */
    public static void update(String table, String data, String id) {
        SQLiteDatabase db = MyApplication.getInstance().mDatabase;
        if (db.isOpen()) {
            // data is raw SET text such as "value='x'", and id is appended unquoted, so it must be
            // a number.
            String sql = "update " + table + " set " + data + " where id = " + id;
            LogUtils.e("更新sql "+sql);
            db.execSQL(sql);
        }
    }


    /**
     * 按条件更新数据
     *
     * @param table
     * @param data
     * @param where
     */
    public static void updateQuestionList(String table, String data, String where) {
        SQLiteDatabase db = MyApplication.getInstance().mDatabase;
        if (db.isOpen()) {
            // Same as update, but the WHERE clause is supplied whole by the caller.
            String sql = "update " + table + " set " + data + " where  "+where;
            LogUtils.e("更新sql "+sql);
            db.execSQL(sql);
        }
    }

    /**
     * 删除数据
     *
     * @param tableName
     * @param columns
     * @param values
     */
    public static void delete(String tableName, String columns, String values) {
        SQLiteDatabase db = MyApplication.getInstance().mDatabase;
        // Deletes only when the table exists. The value is bound, and a null value becomes the
        // text "null".
        if (db.isOpen() && tableIsExist(tableName)) {
            String sql = "delete from " + tableName + " where " + columns + "=?";
            LogUtils.e("sql语句----->" + sql);
            db.execSQL(sql, new Object[]{String.valueOf(values)});
        }
    }
    /**
     * 删除数据
     *
     * @param tableName
     * @param id
     */
    public static int delete(String tableName, int id) {
       // Returns the number of rows deleted, or -1 when the connection is closed or the table is
       // missing. The SQL string built below is only logged; the deletion itself goes through
       // db.delete with a bound id.
       db = MyApplication.getInstance().mDatabase;
        int delete=-1;
        if (db.isOpen() && tableIsExist(tableName)) {
            String sql = "delete from " + tableName + " where id=" + id;
            LogUtils.e("sql语句----->" + sql);
            delete = db.delete(tableName, "id=?", new String[]{String.valueOf(id)});
        }
        return delete;
    }
    /**
     * 查询表中数据条数
     *
     * @param table 表名
     * @return
     */
    public static long findCount(String table) {
        // Opens the writable database through openHelper rather than mDatabase and does not check
        // isOpen. count(2) counts every row because the constant is never null.
        SQLiteDatabase db = MyApplication.getInstance().openHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select count(2) from " + table, null);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }
}
