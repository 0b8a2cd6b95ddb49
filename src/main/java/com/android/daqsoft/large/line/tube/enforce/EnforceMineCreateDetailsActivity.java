/*
 * Shows one record's team details as a non-scrolling list of label/value rows, loaded from the
 * server by the "id" passed in the launching intent. initView reads the id, sets the header title,
 * builds the empty list adapter and then starts the request. That order matters because the
 * response callback writes into the adapter. If the response code is not 0 or the data is empty,
 * the server message is shown as a toast and the screen closes.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.enforce.entity.EnforceReportDetailsEntity;
import com.android.daqsoft.large.line.tube.guide.entity.KeyValue;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EnforceMineCreateDetailsActivity extends BaseActivity {
    @BindView(R.id.mine_create_details_head)
    HeadView mineCreateDetailsHead;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.img_more_team)
    ImageView imgMoreTeam;
    @BindView(R.id.rl_teammsg)
    RelativeLayout rlTeammsg;
    @BindView(R.id.rv_team)
    RecyclerView rvTeam;
    BaseQuickAdapter<KeyValue, BaseViewHolder> mTeamAdapter;
    /**
     * Starts as an empty string, but initView overwrites it with the intent extra, which is null
     * when the extra is missing.
     */
    String mId = "";

    @Override
    public void initView() {
        mId = getIntent().getStringExtra("id");
        mineCreateDetailsHead.setTitle("行程详情");
        // Must run before the request, because setTeamInfo calls mTeamAdapter.setNewData when the
        // response arrives.
        initTeamAdapter();
        getEnforceDetails();
    }

    private void initTeamAdapter() {
        // Vertical scrolling is turned off, so the list does not scroll its rows by itself.
        rvTeam.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Starts with no data. The rows arrive later through setNewData, and each one binds its
        // key to tv_name and its value to tv_value.
        mTeamAdapter = new BaseQuickAdapter<KeyValue, BaseViewHolder>(R.layout.item_guide_team_info, null) {
            @Override
            protected void convert(BaseViewHolder helper, KeyValue item) {
                helper.setText(R.id.tv_name, item.getKey());
                helper.setText(R.id.tv_value, item.getValue());
            }
        };
        rvTeam.setAdapter(mTeamAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enforce_mine_create_details;
    }

    @Override
    public void initPresenter() {

    }

    public void getEnforceDetails() {

        // Shows a progress bar while loading, runs the request on the io scheduler and delivers
        // the result on the main thread, so onSuccess can update views directly.
        RetrofitHelper.getApiService().getTeamLawDetails(mId).compose(ProgressUtils.applyProgressBar(this,true)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<EnforceReportDetailsEntity>() {
            @Override
            public void onSuccess(BaseResponse<EnforceReportDetailsEntity> t) {
                // Both conditions are needed: code 0 with empty data also takes the else branch,
                // which shows the server message and finishes the activity.
                if (t.getCode() == 0 && ObjectUtils.isNotEmpty(t.getData())) {
                    EnforceReportDetailsEntity data = t.getData();
                    setTeamInfo(data);
                } else {
                    ToastUtils.showLongCenter(t.getMessage());
                    finish();
                }
            }

        });

    }

    /**
     * Builds seven rows in a fixed order, with labels for team number, line name, headcount, trip
     * days, agency, guide name and guide licence number. Any empty value is replaced by the same
     * placeholder text.
     */
    public void setTeamInfo(EnforceReportDetailsEntity entity) {
        List<KeyValue> list = new ArrayList<>();
        KeyValue kv1 = new KeyValue();
        kv1.setKey("团号");
        kv1.setValue(ObjectUtils.isNotEmpty(entity.getTeamNo()) ? entity.getTeamNo() : "暂无");
        list.add(kv1);

        KeyValue kv2 = new KeyValue();
        kv2.setKey("线路名称");
        kv2.setValue(ObjectUtils.isNotEmpty(entity.getLineName()) ? entity.getLineName() : "暂无");
        list.add(kv2);


        KeyValue kv4 = new KeyValue();
        kv4.setKey("人数");
        // Appending "" turns the value into a String, so 12 people shows as "12". An empty or
        // missing value shows the placeholder instead.
        kv4.setValue(ObjectUtils.isNotEmpty(entity.getPeople()) ? entity.getPeople() + "" : "暂无");
        list.add(kv4);

        KeyValue kv5 = new KeyValue();
        kv5.setKey("行程天数");
        kv5.setValue(ObjectUtils.isNotEmpty(entity.getDays()) ? entity.getDays() + "" : "暂无");
        list.add(kv5);
        KeyValue kv6 = new KeyValue();
        kv6.setKey("组团社");
        kv6.setValue(ObjectUtils.isNotEmpty(entity.getTravelAgency()) ? entity.getTravelAgency() + "" : "暂无");
        list.add(kv6);
        KeyValue kv7 = new KeyValue();
        kv7.setKey("导游姓名");
        kv7.setValue(ObjectUtils.isNotEmpty(entity.getGuideName()) ? entity.getGuideName() + "" : "暂无");
        list.add(kv7);
        KeyValue kv8 = new KeyValue();
        kv8.setKey("导游证号");
        kv8.setValue(ObjectUtils.isNotEmpty(entity.getGuideNo()) ? entity.getGuideNo() + "" : "暂无");
        list.add(kv8);

        // Replaces any rows already in the adapter with the seven new ones.
        mTeamAdapter.setNewData(list);
    }
}
