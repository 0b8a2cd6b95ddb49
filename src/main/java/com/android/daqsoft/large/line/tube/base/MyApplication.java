/*
 * Holds process-wide state: a static instance, the restored server URLs, one writable
 * questionnaire database, and in-memory region, picker and pattern data that other code fills.
 * onCreate sets the instance first, then restores URLs from the saved "baseUrl", then opens the
 * database. Other classes reach all of this through getInstance().
 */
package com.android.daqsoft.large.line.tube.base;

import android.database.sqlite.SQLiteDatabase;

import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.manager.questionnaire.db.QuestionSQLiteOpenHelper;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.LocationEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.PatternEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.RegionEntity;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：恢复所选归属地，打开问卷数据库，保存地区和校验规则（由 QuestionUtils 填充）
 */
public class MyApplication extends BaseApplication {
    private static MyApplication instance;

    public QuestionSQLiteOpenHelper openHelper;
    public SQLiteDatabase mDatabase;
    /**
     * 填空题地区弹窗用的地区树（下级首项 region 为 "0"，表示整个上级）
     */
    public List<RegionEntity> regionList = new ArrayList<>();
    /**
     * 省市县三级选择器的数据，各级首项为"请选择"
     */
    public List<LocationEntity> locationList = new ArrayList<>();
    public List<String> options1Items = new ArrayList<>();
    public List<List<String>> options2Items = new ArrayList<>();
    public List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * 校验规则，键为规则编号（number、phone、age...）
     */
    public Map<String, PatternEntity> patternMap = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Rebuilds every server URL from the saved "baseUrl" before any screen issues a request.
        URLConstants.setBaseUrl(SPUtils.getInstance().getString("baseUrl"));
        openHelper = new QuestionSQLiteOpenHelper(this);
        // Opened once here and kept open for the life of the process. Callers share it through
        // getInstance().mDatabase.
        mDatabase = openHelper.getWritableDatabase();
    }

    public static MyApplication getInstance() {
        // Set in onCreate, so this returns null if called before the Application has been created.
        return instance;
    }
}
