/*
 * Home screen of the survey module. On start it requests permissions. When online, it checks for
 * an app update and fetches region and rule data, storing each raw response in SPUtils under
 * "region" and "pattern" before QuestionUtils parses it; offline, it parses the stored copies
 * instead. One click handler sends six tiles to other screens, and BackListActivity serves two of
 * them, told apart by a "type" extra. getSurveyCountHome fills the task and error tile texts, a
 * second back press within two seconds exits the app, and location tracking stops when the screen
 * is destroyed.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.CommUtils;
import com.android.daqsoft.large.line.tube.common.LocationUtils;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.back.BackListActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common.QuestionUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.SurveyCountHomeEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.QuestionListActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine.QuestionMineActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.save.SaveListActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.task.TaskActivity;
import com.android.daqsoft.large.line.tube.version.VersionCheck;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.NetworkUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyMainActivity extends BaseActivity {

    @BindView(R.id.survey_edit)
    ImageView surveyEdit;
    @BindView(R.id.survey_save)
    ImageView surveySave;
    @BindView(R.id.survey_back)
    ImageView surveyBack;
    @BindView(R.id.survey_error_content)
    TextView surveyErrorContent;
    @BindView(R.id.survey_error)
    LinearLayout surveyError;
    @BindView(R.id.survey_task_content)
    TextView surveyTaskContent;
    @BindView(R.id.survey_task)
    LinearLayout surveyTask;
    @BindView(R.id.survey_account_content)
    TextView surveyAccountContent;
    @BindView(R.id.survey_account)
    LinearLayout surveyAccount;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; starting at 0 makes
     * the first press always prompt, since the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_survey_main;
    }

    @Override
    public void initView() {
        //申请权限
        CommUtils.requestPermissions(this);
        // Both online calls are asynchronous, so initView returns before any parsing happens; the
        // stored copies are only read when there is no connection.
        if (NetworkUtils.isConnected()) {
            VersionCheck.checkUpdate(this);
            getAddressInfo();
            getPatternInfo();
        } else {
            //离线时使用缓存的数据
            String region = SPUtils.getInstance().getString("region");
            // Skips parsing when nothing has been stored yet, for example on a first launch made
            // offline, so QuestionUtils receives no region data in that case.
            if (ObjectUtils.isNotEmpty(region)) {
                QuestionUtils.parseRegionData(region);
            }
            String pattern = SPUtils.getInstance().getString("pattern");
            if (ObjectUtils.isNotEmpty(pattern)) {
                QuestionUtils.parsePattern(pattern);
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 获取地区信息
     */
    public static void getAddressInfo() {
        // Static and independent of the activity instance; enqueue runs the request in the
        // background and reports through the callback below.
        RetrofitHelper.getApiService().getAddressInfo().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only HTTP 200 updates the stored copy; other codes show a toast and leave
                    // the previous copy in place for later offline launches.
                    if (response.code() == 200) {
                        //地区数据
                        String result = response.body().string();
                        // Stored before parsing, so the offline branch of initView gets this
                        // response even if parsing it goes wrong.
                        SPUtils.getInstance().put("region", result);
                        QuestionUtils.parseRegionData(result);
                    } else {
                        ToastUtils.showShortCenter("获取地区信息异常");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request is only logged; the stored region data from an earlier launch
                // stays untouched.
                LogUtils.e(call.toString()+","+t.toString());
            }
        });
    }


    /**
     * 获取规则并缓存
     */
    public void getPatternInfo() {
        RetrofitHelper.getApiService().getPatternInfo().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Unlike the region call, a non-200 response here is ignored without any
                    // message, so the old stored rules remain in use.
                    if (response.code() == 200) {
                        //规则
                        String result = response.body().string();
                        LogUtils.e("规则---" + result);
                        SPUtils.getInstance().put("pattern", result);
                        QuestionUtils.parsePattern(result);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 当前用户数据统计
     */
    public void getSurveyCountHome() {
        // The progress bar wraps the request, the network call runs on the io scheduler and
        // results arrive on the main thread, so the setText calls below touch views on the UI
        // thread.
        RetrofitHelper.getApiService().getSurveyCountHome()
                .compose(ProgressUtils.applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<SurveyCountHomeEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<SurveyCountHomeEntity> surveyCountHomeEntityBaseResponse) {
                        // Code 0 is treated as success; any other code or empty data leaves both
                        // tile texts as they were.
                        if (surveyCountHomeEntityBaseResponse.getCode() == 0) {
                            if (ObjectUtils.isNotEmpty(surveyCountHomeEntityBaseResponse.getData())) {
                                //已录入问卷
                                surveyTaskContent.setText("你已录入问卷" + surveyCountHomeEntityBaseResponse.getData().getTotal() + "个");
                                //残缺卷
                                surveyErrorContent.setText("共计废卷" + surveyCountHomeEntityBaseResponse.getData().getCrippled() + "个");
                            }

                        }
                    }
                });
    }


    /**
     * Every id listed here must also have a case in the switch, or its click does nothing.
     */
    @OnClick({R.id.survey_edit, R.id.survey_save, R.id.survey_back, R.id.survey_error, R.id.survey_task, R.id.survey_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.survey_edit://录入
                ActivityUtils.startActivity(QuestionListActivity.class);
                break;
            case R.id.survey_save://保存
                ActivityUtils.startActivity(SaveListActivity.class);
                break;
            case R.id.survey_back://退回
                // The "type" extra selects the BackListActivity mode: 0 for the
                // returned-questionnaire tile, 1 for the defective-questionnaire tile below.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                ActivityUtils.startActivity(BackListActivity.class, bundle);
                break;
            case R.id.survey_error://残卷
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                ActivityUtils.startActivity(BackListActivity.class, bundle1);
                break;
            case R.id.survey_task://采集任务
                ActivityUtils.startActivity(TaskActivity.class);
                break;
            case R.id.survey_account://我的资料
                ActivityUtils.startActivity(QuestionMineActivity.class);
                break;
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        //按两次退出
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            // Example: with exitTime 0, a press at 10000 ms gives 10000 > 2000, so it prompts and
            // records 10000; a press at 11500 gives 1500, so the app exits; a press at 12500
            // instead gives 2500 and prompts again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShortCenter("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                AppManager.getAppManager().AppExit(this, false);
            }
            // Consuming the event stops the default back handling, which would otherwise close the
            // screen on the first press.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location tracking is stopped here because this screen is the last one left before the
        // app exits.
        LocationUtils.stopLocation();
    }
}
