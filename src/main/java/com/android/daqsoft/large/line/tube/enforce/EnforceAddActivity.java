/*
 * Collects seven text fields for a new enforcement record, checks each in turn, and forwards the
 * trimmed values in a Bundle to EnforceAddNextActivity. The layout comes from getLayoutId, and its
 * views are bound into the annotated fields. initView sets the header title and registers with the
 * default EventBus; onDestroy unregisters. Event listens for a MessageEvent whose message is "0".
 * On that message it posts a "teamTravelFragment" event and finishes, so whoever posts "0" closes
 * this screen.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.entity.MessageEvent;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnforceAddActivity extends BaseActivity {
    @BindView(R.id.enforce_add_title)
    HeadView enforceAddTitle;
    @BindView(R.id.enforce_add_code)
    EditText enforceAddCode;
    @BindView(R.id.enforce_add_code_ll)
    LinearLayout enforceAddCodeLl;
    @BindView(R.id.enforce_add_line_name)
    EditText enforceAddLineName;
    @BindView(R.id.enforce_add_line_name_ll)
    LinearLayout enforceAddLineNameLl;
    @BindView(R.id.enforce_add_day)
    EditText enforceAddDay;
    @BindView(R.id.enforce_add_day_ll)
    LinearLayout enforceAddDayLl;
    @BindView(R.id.enforce_add_people)
    EditText enforceAddPeople;
    @BindView(R.id.enforce_add_people_ll)
    LinearLayout enforceAddPeopleLl;
    @BindView(R.id.enforce_add_travel)
    EditText enforceAddTravel;
    @BindView(R.id.enforce_add_travel_ll)
    LinearLayout enforceAddTravelLl;
    @BindView(R.id.enforce_add_guide_name)
    EditText enforceAddGuideName;
    @BindView(R.id.enforce_add_guide_name_ll)
    LinearLayout enforceAddGuideNameLl;
    @BindView(R.id.enforce_add_guide_code)
    EditText enforceAddGuideCode;
    @BindView(R.id.enforce_add_guide_code_ll)
    LinearLayout enforceAddGuideCodeLl;
    @BindView(R.id.enforce_add_enforce_address)
    TextView enforceAddEnforceAddress;
    @BindView(R.id.enforce_add_enforce_address_ll)
    LinearLayout enforceAddEnforceAddressLl;
    @BindView(R.id.enforce_add_next)
    TextView enforceAddNext;
    /**
     * Hold the trimmed input as of the last next() call. They start empty and are overwritten on
     * every tap of the next button, even when validation then fails.
     */
    String teamNo = "";
    String lineName = "";
    String days = "";
    String people = "";
    String travelAgency = "";
    String guideName = "";
    String guideNo = "";
    String address = "";

    /**
     * Runs on the main thread because it calls finish(). Any message other than "0" is ignored.
     * The forwarded event is posted before finish(), while this activity is still alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("0")) {
            EventBus.getDefault().post(new MessageEvent("teamTravelFragment"));
            finish();
        }
    }

    /**
     * No presenter is set up; all work here happens directly in view callbacks.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        enforceAddTitle.setTitle("新增执法");
        // Paired with the unregister in onDestroy; until then this activity receives MessageEvents
        // posted anywhere in the app.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enforce_add;
    }


    /**
     * Both bound ids arrive here. Only the next button leads anywhere; a tap on the address row
     * ends in an empty case.
     */
    @OnClick({R.id.enforce_add_enforce_address_ll, R.id.enforce_add_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enforce_add_enforce_address_ll:
                break;
            case R.id.enforce_add_next:
                next();
                break;
        }
    }

    /**
     * Reads all seven fields first, then checks them in form order and stops at the first empty
     * one. For example, "  A1 " is stored as "A1". If the line name is "   ", it trims to "", the
     * second check shows that field's toast and returns, and no activity is started.
     */
    public void next() {
        teamNo = enforceAddCode.getText().toString().trim();
        lineName = enforceAddLineName.getText().toString().trim();
        days = enforceAddDay.getText().toString().trim();
        people = enforceAddPeople.getText().toString().trim();
        travelAgency = enforceAddTravel.getText().toString().trim();
        guideName = enforceAddGuideName.getText().toString().trim();
        guideNo = enforceAddGuideCode.getText().toString().trim();
        // An else-if chain with returns, so at most one toast appears per tap.
        if (!ObjectUtils.isNotEmpty(teamNo)) {
            ToastUtils.showShortCenter("请输入团号");
            return;
        } else if (!ObjectUtils.isNotEmpty(lineName)) {
            ToastUtils.showShortCenter("请输入线路名称");
            return;
        } else if (!ObjectUtils.isNotEmpty(days)) {
            ToastUtils.showShortCenter("请输入天数");
            return;
        } else if (!ObjectUtils.isNotEmpty(people)) {
            ToastUtils.showShortCenter("请输入人数");
            return;
        } else if (!ObjectUtils.isNotEmpty(travelAgency)) {
            ToastUtils.showShortCenter("请输入旅行社");
            return;
        } else if (!ObjectUtils.isNotEmpty(guideName)) {
            ToastUtils.showShortCenter("请输入导游姓名");
            return;
        } else if (!ObjectUtils.isNotEmpty(guideNo)) {
            ToastUtils.showShortCenter("请输入导游证号");
            return;
        }
        // Keys repeat the field names. Days and people stay strings; nothing here parses them as
        // numbers.
        Bundle bundle = new Bundle();
        bundle.putString("teamNo", teamNo);
        bundle.putString("lineName", lineName);
        bundle.putString("days", days);
        bundle.putString("people", people);
        bundle.putString("travelAgency", travelAgency);
        bundle.putString("guideName", guideName);
        bundle.putString("guideNo", guideNo);
        ActivityUtils.startActivity(EnforceAddNextActivity.class, bundle);
    }

    /**
     * The isRegistered check means unregister runs only when registration actually happened. This
     * keeps EventBus from holding a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
