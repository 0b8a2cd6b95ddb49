/*
 * Lets the user pick a survey address from a list stored in SPUtils as JSON under the key given in
 * the "code" extra, then opens SurveyActivity for the chosen address. initView parses that JSON
 * into planAddressList and fills addressList with each entry's address text in the same order. The
 * popup's callback index is applied to planAddressList, so the two lists must keep the same order
 * and length. Confirming only proceeds once a choice has set id and addressId to non-zero values,
 * so 0 means nothing has been chosen.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionPlanAddressEntity;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SurveyChooseAddressActivity extends AppCompatActivity {
    @BindView(R.id.survey_choose_address_close)
    ImageView surveyChooseAddressClose;
    @BindView(R.id.survey_choose_address)
    TextView surveyChooseAddress;
    @BindView(R.id.survey_choose_address_sure)
    TextView surveyChooseAddressSure;

    /**
     * SPUtils key read in initView to find this plan's stored address list.
     */
    String code = "";
    /**
     * Planned questionnaire count, forwarded unchanged to SurveyActivity.
     */
    int total = 0;
    /**
     * Display strings for the popup, one per planAddressList entry at the same index.
     */
    List<String> addressList = new ArrayList<>();
    List<QuestionPlanAddressEntity> planAddressList = new ArrayList<>();
    String region = "";
    /**
     * Questionnaire id of the chosen entry; 0 until a choice is made, and checked before
     * confirming.
     */
    int id = 0;
    int addressId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(SurveyChooseAddressActivity.this, R.color.b_main_white));
        setContentView(R.layout.activity_survey_choose_address);
        // Binding has to follow setContentView so the views exist; the annotated fields stay null
        // until this runs.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        code = getIntent().getStringExtra("code");
        total = getIntent().getIntExtra("total", 0);
        String jsonStr = SPUtils.getInstance().getString(code);
        // A missing JSON string and an empty parsed list end the same way, with a toast and
        // finish(), so the screen never stays open without entries to choose from.
        if (ObjectUtils.isNotEmpty(jsonStr)) {
            Gson gson = new Gson();
            List<QuestionPlanAddressEntity> list = gson.fromJson(jsonStr, new TypeToken<List<QuestionPlanAddressEntity>>() {
            }.getType());
            if (ObjectUtils.isNotEmpty(list) && list.size() > 0) {
                planAddressList.addAll(list);
                for (QuestionPlanAddressEntity entity : planAddressList) {
                    addressList.add(entity.getAddress());
                }
            } else {
                ToastUtils.showShortCenter("未配置调查地址或计划问卷数或未到调查时间，请联系管理员");
                finish();
            }

        } else {
            ToastUtils.showShortCenter("未配置调查地址或计划问卷数或未到调查时间，请联系管理员");
            finish();
        }
    }

    @OnClick({R.id.survey_choose_address_close, R.id.survey_choose_address, R.id.survey_choose_address_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.survey_choose_address_close:
                finish();
                break;
            case R.id.survey_choose_address:
                // The popup lists addressList, but the callback's index is read against
                // planAddressList, which relies on both lists being filled by the same loop.
                WindowUtils.ListChooseWindowS(surveyChooseAddress, addressList, new WindowUtils.WindowBack() {
                    @Override
                    public void windowBack(int index) {
                        if (ObjectUtils.isNotEmpty(planAddressList) && planAddressList.size() > 0) {
                            surveyChooseAddress.setText(planAddressList.get(index).getAddress());
                            // Picking again overwrites the address text, region, id and addressId,
                            // so the last choice wins.
                            region = planAddressList.get(index).getRegion();
                            id = planAddressList.get(index).getQuestionnaireId();
                            addressId = planAddressList.get(index).getId();
                            LogUtils.e("调查地址---" + addressId);
                        }
                    }
                });
                break;
            case R.id.survey_choose_address_sure:
                // Both values must be non-zero; an entry whose questionnaire id or own id is 0
                // cannot be confirmed.
                if (id != 0 && addressId != 0) {
                    Intent intent = new Intent(SurveyChooseAddressActivity.this, SurveyActivity.class);
                    Bundle bd = new Bundle();
                    bd.putInt("id", id);
                    bd.putInt("addressId", addressId);
                    bd.putInt("total", total);
                    // The plan name is passed straight through from this activity's own intent.
                    bd.putString("planname", getIntent().getStringExtra("planname"));
                    LogUtils.e("数量=" + total);
                    LogUtils.e("调查地址---" + addressId);
                    intent.putExtras(bd);
                    startActivityForResult(intent, 1);
                    // The screen closes right after SurveyActivity starts, so going back from
                    // there does not return to this picker.
                    finish();
                } else {
                    ToastUtils.showShortCenter("请选择您的调查地点");
                }
                break;
        }
    }
}
