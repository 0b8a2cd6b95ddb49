/*
 * Shows one enforcement record, loaded by the "id" passed in the launching intent. It fills the
 * officer, organisation, address, time, result and explanation texts. When the result equals
 * "teamLawResult2", the exception-type and explanation rows are shown and the result text turns
 * red. Otherwise those rows are hidden and the result uses the main color. A comma-separated
 * voucher string becomes a four-column image grid, and tapping an image opens the Transferee
 * viewer at that image.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.CommUtils;
import com.android.daqsoft.large.line.tube.enforce.entity.EnforceReportDetailsEntity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.widget.HeadView;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

public class EnforceReportDetailsActivity extends BaseActivity {
    @BindView(R.id.enforce_report_details_title)
    HeadView enforceReportDetailsTitle;
    @BindView(R.id.tv_enforce_people)
    TextView tvEnforcePeople;
    @BindView(R.id.tv_enforce_complay)
    TextView tvEnforceComplay;
    @BindView(R.id.tv_enforce_adress)
    TextView tvEnforceAdress;
    @BindView(R.id.tv_enforce_time)
    TextView tvEnforceTime;
    @BindView(R.id.tv_enforce_type)
    TextView tvEnforceType;
    @BindView(R.id.tv_enforce_result)
    TextView tvEnforceResult;
    @BindView(R.id.tv_enforce_info)
    TextView tvEnforceInfo;
    @BindView(R.id.tv_enforce_rv)
    RecyclerView tvEnforceRv;
    /**
     * Set only when the record has vouchers. Each image click updates its thumbnail index and
     * passes it to transferee.
     */
    protected TransferConfig config;
    /**
     * Assigned in initView, which runs before any image tile exists to be clicked.
     */
    protected Transferee transferee;
    @BindView(R.id.ll_enforce_type)
    LinearLayout llEnforceType;
    @BindView(R.id.ll_enforce_info)
    LinearLayout llEnforceInfo;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    /**
     * Replaced in initView by the intent extra, which can be null when the extra is absent.
     */
    String id = "";

    @Override
    public void initView() {
        enforceReportDetailsTitle.setTitle("执法记录详情");
        id = getIntent().getStringExtra("id");
        // The response is observed on the main thread, so it is handled only after initView
        // returns.
        getEnforceDetails();
        transferee = Transferee.getDefault(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enforce_report_details;
    }

    @Override
    public void initPresenter() {

    }

    public void getEnforceDetails() {

        RetrofitHelper.getApiService().getTeamLawDetails(id).compose(ProgressUtils.applyProgressBar(this,true)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<EnforceReportDetailsEntity>() {
            @Override
            public void onSuccess(BaseResponse<EnforceReportDetailsEntity> t) {

                // When the code is not 0 or the data is empty, nothing is filled or hidden, so
                // every view keeps its layout defaults.
                if (t.getCode() == 0 && ObjectUtils.isNotEmpty(t.getData())) {
                    EnforceReportDetailsEntity data = t.getData();
                    tvEnforcePeople.setText(data.getCreateName());
                    tvEnforceComplay.setText(data.getCreateOrgan());
                    // An empty address or time shows placeholder text instead of a blank.
                    tvEnforceAdress.setText(ObjectUtils.isNotEmpty(data.getAddress()) ? data.getAddress() : "未知");
                    tvEnforceTime.setText(ObjectUtils.isNotEmpty(data.getCreatTime()) ? data.getCreatTime() : "未知");
                    // Calling equals on the literal means a null result falls into the else branch
                    // rather than throwing.
                    if ("teamLawResult2".equals(data.getResult())) {
                        tvEnforceType.setText(data.getExceptionTypeName());
                        llEnforceType.setVisibility(View.VISIBLE);
                        llEnforceInfo.setVisibility(View.VISIBLE);
                        // A red result color marks this result value. All other results get the
                        // main color.
                        tvEnforceResult.setTextColor(getResources().getColor(R.color.b_main_red));
                    } else {
                        llEnforceType.setVisibility(View.GONE);
                        tvEnforceResult.setTextColor(getResources().getColor(R.color.main));
                        llEnforceInfo.setVisibility(View.GONE);
                    }
                    tvEnforceResult.setText(data.getResultName());
                    tvEnforceInfo.setText(ObjectUtils.isNotEmpty(data.getExplain()) ? data.getExplain() : "暂无");
                    // Without vouchers the whole file section is hidden and no adapter is set.
                    if(ObjectUtils.isNotEmpty(data.getVoucher())){
                        llFile.setVisibility(View.VISIBLE);
                        tvEnforceRv.setLayoutManager(new GridLayoutManager(EnforceReportDetailsActivity.this, 4));
                        // Splits the comma-separated vouchers into one item per image, so
                        // "a.jpg,b.jpg" gives two tiles. Arrays.asList gives a fixed-size list
                        // backed by the split array.
                        List<String> list = Arrays.asList(data.getVoucher().split(","));
                        // Built from the same list and grid that the adapter below uses, so viewer
                        // positions line up with tile positions.
                        config = CommUtils.ShowBigImg(list, tvEnforceRv, R.id.item_picture_iv);
                        BaseQuickAdapter<String, BaseViewHolder> adapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_picture_list, list) {
                            @Override
                            protected void convert(BaseViewHolder helper, String item) {
                                Glide.with(EnforceReportDetailsActivity.this).load(item)
                                        .placeholder(R.mipmap.common_button_upload_pic_normal)
                                        .error(R.mipmap.common_button_upload_pic_normal)
                                        .into((ImageView) helper.getView(R.id.item_picture_iv));
                                helper.setOnClickListener(R.id.item_picture_iv, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reads the tile's position when it is clicked, so tapping
                                        // the third image opens the viewer at index 2.
                                        config.setNowThumbnailIndex(helper.getPosition());
                                        transferee.apply(config).show();
                                    }
                                });
                            }
                        };
                        // A new adapter is attached on each successful response, replacing any
                        // earlier one.
                        tvEnforceRv.setAdapter(adapter1);
                    }else {
                        llFile.setVisibility(View.GONE);
                    }

                }
            }
        });

    }
}
