/*
 * Collects an enforcement result for a tour group and submits it. The result is chosen from the
 * static EnforceMainActivity.lawResultList. An exception type and explanation are required only
 * when RESULT_ERROR is chosen, and photos are optional. Submitting validates the form, uploads any
 * photos through FileUpload to get a voucher string, then saveTeamLaw posts the team extras plus
 * the form values. On success it broadcasts two EventBus messages and closes. The submit button
 * stays disabled from validation until the upload fails or the save request finishes.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.enforce.entity.ConditionEntity;
import com.android.daqsoft.large.line.tube.http.FileUpload;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.utils.PictureGrid;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.entity.MessageEvent;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 执法-填写执法结果。列表中的团带 teamId（type=1），新增执法带 EnforceAddActivity 的七项团队信息
 */
public class EnforceAddNextActivity extends BaseActivity {

    @BindView(R.id.enforce_add_title)
    HeadView enforceAddTitle;
    @BindView(R.id.enforce_add_next_result)
    TextView enforceAddNextResult;
    @BindView(R.id.enforce_add_next_error_ll)
    LinearLayout enforceAddNextErrorLl;
    @BindView(R.id.enforce_add_next_error)
    TextView enforceAddNextError;
    @BindView(R.id.enforce_add_next_info_ll)
    LinearLayout enforceAddNextInfoLl;
    @BindView(R.id.enforce_add_next_info)
    EditText enforceAddNextInfo;
    @BindView(R.id.enforce_add_next_info_num)
    TextView enforceAddNextInfoNum;
    @BindView(R.id.enforce_add_next_picture_list)
    RecyclerView enforceAddNextPictureList;
    @BindView(R.id.enforce_add_next_submit)
    TextView enforceAddNextSubmit;

    /**
     * 执法结果"异常"的skey，选中后才填异常类型和说明
     */
    private static final String RESULT_ERROR = "teamLawResult2";
    /**
     * 两种进入方式的团队字段，没有的按空串提交
     */
    private static final String[] TEAM_KEYS = {"teamId", "teamNo", "lineName", "days", "people", "travelAgency", "guideName", "guideNo"};
    /**
     * PictureGrid manages the chosen photos. It only learns about picked images because
     * onActivityResult forwards every result to it.
     */
    PictureGrid pictureGrid;

    /**
     * Holds the skey of the chosen result. An empty value means nothing is chosen, and submit
     * refuses it.
     */
    String result = "";
    /**
     * Filled from the label page's result and sent back to that page when it is reopened.
     */
    String exceptionType = "";
    /**
     * Holds the string returned by the photo upload, and stays empty when no photos are attached.
     */
    String voucher = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_enforce_add_next;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        enforceAddTitle.setTitle("执法");
        // The list is static and shared, so selection marks from a previous visit are cleared
        // here.
        for (ConditionEntity condition : EnforceMainActivity.lawResultList) {
            condition.setSelect(false);
        }
        enforceAddNextInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the trimmed length against 200; for example, "  ab " shows "2/200".
                enforceAddNextInfoNum.setText(enforceAddNextInfo.getText().toString().trim().length() + "/200");
            }
        });
        pictureGrid = new PictureGrid(this, enforceAddNextPictureList);
    }

    @OnClick({R.id.enforce_add_next_result_ll, R.id.enforce_add_next_error_ll, R.id.enforce_add_next_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enforce_add_next_result_ll:
                // 执法首页没取到执法结果时（如从行程详情进入）先取一次
                if (EnforceMainActivity.lawResultList.size() > 0) {
                    // Anchors the popup on the clicked row.
                    chooseResult(view);
                } else {
                    // When the results arrive, the popup is anchored on the result TextView.
                    EnforceMainActivity.getTeamLawResult(new EnforceMainActivity.DataBack() {
                        @Override
                        public void dataBack(Object data) {
                            chooseResult(enforceAddNextResult);
                        }
                    });
                }
                break;
            case R.id.enforce_add_next_error_ll:
                Bundle bundle = new Bundle();
                bundle.putString("exceptionType", exceptionType);
                // Request code 3 is matched in onActivityResult.
                startActivityForResult(EnforceErrorLabelActivity.class, bundle, 3);
                break;
            case R.id.enforce_add_next_submit:
                submit();
                break;
        }
    }

    public void chooseResult(View view) {
        final List<ConditionEntity> list = EnforceMainActivity.lawResultList;
        WindowUtils.ListChooseWindowEnforce(view, list, new WindowUtils.WindowBack() {
            @Override
            public void windowBack(int res) {
                // Single selection: only index res stays marked.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(i == res);
                }
                result = list.get(res).getSkey();
                enforceAddNextResult.setText(list.get(res).getName());
                // The exception rows appear only for RESULT_ERROR. If the user switches away,
                // saveTeamLaw sends empty exceptionType and explain, so hidden values are not
                // submitted.
                int visibility = RESULT_ERROR.equals(result) ? View.VISIBLE : View.GONE;
                enforceAddNextErrorLl.setVisibility(visibility);
                enforceAddNextInfoLl.setVisibility(visibility);
            }
        });
    }

    public void submit() {
        // Checks run in order: result, then exception type, then explanation. The first one that
        // fails shows its toast and stops.
        boolean error = RESULT_ERROR.equals(result);
        if (!ObjectUtils.isNotEmpty(result)) {
            ToastUtils.showShortCenter("请选择执法结果");
            return;
        } else if (error && !ObjectUtils.isNotEmpty(exceptionType)) {
            ToastUtils.showShortCenter("请选择异常类型");
            return;
        } else if (error && !ObjectUtils.isNotEmpty(enforceAddNextInfo.getText().toString().trim())) {
            ToastUtils.showShortCenter("请输入异常说明");
            return;
        }
        // Disabled before any async work so the form cannot be sent twice. It is re-enabled on
        // upload failure or when the save request finishes.
        enforceAddNextSubmit.setEnabled(false);
        // With no photos, the save goes straight through with voucher left empty.
        if (!ObjectUtils.isNotEmpty(pictureGrid.getImages())) {
            saveTeamLaw();
        } else {
            ProgressUtils.showProgress(this);
            FileUpload.uploadFile(this, pictureGrid.getImages(), new FileUpload.UploadFileBack() {
                @Override
                public void result(String data) {
                    ProgressUtils.dismissProgress();
                    // "-1" is FileUpload's failure marker; any other string is taken as the
                    // voucher.
                    if (!data.equals("-1")) {
                        voucher = data;
                        saveTeamLaw();
                    } else {
                        enforceAddNextSubmit.setEnabled(true);
                        ToastUtils.showShortCenter("上传凭证失败，请稍后重试");
                    }
                }

                @Override
                public void resultList(List<String> s) {

                }
            });
        }
    }

    /**
     * 提交执法记录，成功后通知新增执法页(“0”)和行程详情(“1”)
     */
    public void saveTeamLaw() {
        boolean error = RESULT_ERROR.equals(result);
        Map<String, String> map = new HashMap<>();
        // Every team key is read from the intent extras, and a missing one is sent as "". For
        // example, an entry carrying only teamId sends the other seven keys empty.
        for (String key : TEAM_KEYS) {
            String value = getIntent().getStringExtra(key);
            map.put(key, value == null ? "" : value);
        }
        map.put("result", result);
        map.put("exceptionType", error ? exceptionType : "");
        map.put("explain", error ? enforceAddNextInfo.getText().toString().trim() : "");
        map.put("voucher", voucher);
        // Sends the address last stored under "address", which LocationUtils writes on each
        // location fix.
        map.put("address", SPUtils.getInstance().getString("address"));
        RetrofitHelper.getApiService().saveTeamLawEnforce(map)
                .compose(ProgressUtils.applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.getCode() == 0) {
                            EventBus.getDefault().post(new MessageEvent("0"));
                            EventBus.getDefault().post(new MessageEvent("1"));
                            ToastUtils.showShortCenter("执法信息提交成功");
                            finish();
                        } else {
                            ToastUtils.showShortCenter(response.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Re-enables submit after the request ends, so a rejected save can be
                        // retried.
                        enforceAddNextSubmit.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the request-code check, so picture results reach PictureGrid whatever
        // their code.
        pictureGrid.onResult(requestCode, resultCode, data);
        // The label page returns exceptionType and a count "num". A count of 3 shows "已选择3项", and
        // 0 clears the text.
        if (requestCode == 3 && resultCode == 1) {
            // 异常类型页保存时返回结果码1
            exceptionType = data.getStringExtra("exceptionType");
            int num = data.getIntExtra("num", 0);
            enforceAddNextError.setText(num > 0 ? "已选择" + num + "项" : "");
        }
    }
}
