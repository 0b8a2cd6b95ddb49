/*
 * Holds the database file name, the table names and the CREATE TABLE statements for the offline
 * questionnaire store. QuestionSQLiteOpenHelper runs the four statements when the database is
 * created, and DBUtils uses the table names for its queries. Each statement uses "if not exists",
 * so running it again on an existing table changes nothing.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.db;

/**
 * 数据库公共类
 * 数据库名称，表名称，表中字段，表中字段类型以及表的创建
 */
public class DBCommon {

    /**
     * File name passed to QuestionSQLiteOpenHelper. A different name would open a separate, empty
     * database file.
     */
    public static final String DB_NAME = "question.db";
    //离线答卷存储表
    public static final String ANSWER_TABLE = "sys_exit_answer";
    /**
     * Table of finished offline answers. Its question id column is spelled naireid, unlike
     * naire_id in the draft table, so queries must use each table's own spelling.
     */
    public static final String ANSWER_SQL = "create table if not exists " + ANSWER_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,value text DEFAULT ''," +
        "naireid varchar(50) DEFAULT ''," +
        "position bigint DEFAULT 0)";
    //离线答卷草稿存储表
    public static final String ANSWER_TEMP_TABLE = "sys_temp_answer";

    /**
     * Column names here must match the ContentValues keys in DBUtils.insertTempData. The time
     * column has no default, so a row inserted without it stores NULL, while the other columns
     * fall back to an empty string or 0.
     */
    public static final String ANSWER_TEMP_SQL = "create table if not exists " + ANSWER_TEMP_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,value text DEFAULT ''," +
        "naire_id varchar(50) DEFAULT ''," +
        "naire_type varchar(50) DEFAULT ''," +
        "naire_code varchar(50) DEFAULT ''," +
        "naire_name varchar(50) DEFAULT ''," +
        "address varchar(50) DEFAULT ''," +
        "user_id varchar(50) DEFAULT '' ," +
        "time datetime ," +
        "lng varchar(50) DEFAULT ''," +
        "lat varchar(50) DEFAULT ''," +
        "ddy_name varchar(50) DEFAULT ''," +
        "dcy_name varchar(50) DEFAULT ''," +
        "infoId varchar(50) DEFAULT ''," +
        "videoPath varchar(100) DEFAULT ''," +
        "picturePath varchar(100) DEFAULT ''," +
        "voicePath varchar(100) DEFAULT ''," +
      "uploadEquId varchar(100) DEFAULT '')";


    /**
     * 从服务器获取问卷列表存储  id，问卷列表String、问卷userId、问卷userType
     */
    public static final String QUESTION_LIST_TABLE = "sys_list_question";
    /**
     * Cached question list, keyed by the userid and usertype columns next to the text value.
     */
    public static final String QUESTION_LIST_SQL = "create table if not exists " + QUESTION_LIST_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,value text DEFAULT ''," +
            "userid varchar(50) DEFAULT ''," +
            "usertype varchar(50) DEFAULT '')";

    /**
     * 具体问卷存储表
     */
    public static final String QUESTION_TABLE = "sys_question";
    /**
     * Holds question content as a single text value per auto-increment id.
     */
    public static final String QUESTION_SQL = "create table if not exists " + QUESTION_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,value text DEFAULT '')";


}
