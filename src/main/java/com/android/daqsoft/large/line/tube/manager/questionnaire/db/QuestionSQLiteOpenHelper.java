/*
 * Opens question.db at schema version 1 and creates the four DBCommon tables when the file is
 * first made.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.tomasyb.baselib.util.LogUtils;

/**
 * 离线缓存问卷数据
 */
public class QuestionSQLiteOpenHelper extends SQLiteOpenHelper {




    /**
     * No CursorFactory is passed, so the default cursors are used.
     */
    public QuestionSQLiteOpenHelper(Context context) {
        super(context, DBCommon.DB_NAME, null, 1);
    }

    /**
     * Runs only when the database file does not yet exist.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.e("*******************");
        db.execSQL(DBCommon.ANSWER_SQL);
        db.execSQL(DBCommon.ANSWER_TEMP_SQL);
        db.execSQL(DBCommon.QUESTION_LIST_SQL);
        db.execSQL(DBCommon.QUESTION_SQL);
        LogUtils.e("表创建成功*************");
    }

    /**
     * Empty, so raising the version number would leave existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
