/*
 * Shows the details of a single guide report, fetched by id. The report's pictures appear in a
 * grid, and once the report is handled, the handling result and voucher pictures appear in a
 * second grid. Tapping any picture opens it full screen at that position. initView reads the id
 * from the intent and creates one previewer for each grid. onResume then fetches the details, so
 * the page loads on first show and reloads whenever the user returns, for example from
 * HandleGuideReportActivity. The handle button opens that screen with the report id, and it
 * appears only for unhandled reports when the stored role code is not ROLE_GUIDE.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.CommUtils;
import com.android.daqsoft.large.line.tube.enforce.entity.GuideReportDetailsEntity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * @Description 导游举报
 */
public class EnforceGuideDetailActivity extends BaseActivity {

    @BindView(R.id.enforce_report_details_title)
    HeadView enforceReportDetailsTitle;
    @BindView(R.id.tv_guide_people)
    TextView tvGuidePeople;
    @BindView(R.id.tv_guide_phone)
    TextView tvGuidePhone;
    @BindView(R.id.tv_guide_team)
    TextView tvGuideTeam;
    @BindView(R.id.tv_guide_line)
    TextView tvGuideLine;
    @BindView(R.id.tv_guide_adress)
    TextView tvGuideAdress;
    @BindView(R.id.tv_guide_why)
    TextView tvGuideWhy;
    @BindView(R.id.tv_guide_remark)
    TextView tvGuideRemark;
    @BindView(R.id.tv_enforce_rv)
    RecyclerView tvEnforceRv;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.enforce_guide_result_ll)
    LinearLayout enforceGuideResultLl;
    @BindView(R.id.tv_guide_result)
    TextView tvGuideResult;
    @BindView(R.id.tv_enforce_rv_bottom)
    RecyclerView tvEnforceRvBottom;
    @BindView(R.id.ll_result_file)
    LinearLayout llResultFile;
    @BindView(R.id.tv_guide_handle)
    TextView tvGuideHandle;

    /**
     * Taken from the "id" extra in initView and sent as the key of the detail request.
     */
    String id = "";
    /**
     * Stays null until a response with code 0 and non-empty data arrives; onViewClicked checks it
     * before using the id.
     */
    GuideReportDetailsEntity details = null;
    int type = 0;
    /** 文件预览 */
    protected Transferee transferee;
    protected TransferConfig config;//举报图片
    protected Transferee transfereeVoucher;
    protected TransferConfig configVoucher;//处理报告

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enforce_guide;
    }

    @Override
    public void initView() {
        enforceReportDetailsTitle.setTitle("导游举报详情");
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);

        //初始化预览
        this.transferee = Transferee.getDefault(this);
        // Each grid gets its own previewer, so applying one grid's config never changes the
        // other's.
        this.transfereeVoucher = Transferee.getDefault(this);
    }

    /**
     * @Description 获取导游举报详情
     */
    public void getGuideReportDetails() {
        RetrofitHelper.getApiService()
                .getTeamLawGuideReportDetails(id)
                .compose(ProgressUtils.applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<GuideReportDetailsEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<GuideReportDetailsEntity> t) {
                        // A non-zero code or empty data leaves the views as they were and shows no
                        // message.
                        if (t.getCode() == 0) {
                            if(ObjectUtils.isNotEmpty(t.getData())){
                                details = t.getData();
                                tvGuidePeople.setText(details.getCreateName());
                                tvGuidePhone.setText(details.getPhone());
                                tvGuideTeam.setText(details.getTeamNo());
                                tvGuideLine.setText(details.getLineName());
                                tvGuideAdress.setText(details.getAddress());
                                tvGuideWhy.setText(details.getContent());
                                tvGuideRemark.setText(details.getRemark());

                                // The pictures arrive as one comma-separated string; e.g.
                                // "a.jpg,b.jpg" splits into two cells in the first row of the
                                // four-column grid.
                                if(ObjectUtils.isNotEmpty(details.getPictureVoucher())){
                                    llPicture.setVisibility(View.VISIBLE);
                                    tvEnforceRv.setLayoutManager(new GridLayoutManager(EnforceGuideDetailActivity.this, 4));
                                    List<String> picVouchers = Arrays.asList(details.getPictureVoucher().split(","));
                                    //图片资源集合，显示的列表，图片控件id
                                    config = CommUtils.ShowBigImg(picVouchers, tvEnforceRv, R.id.item_picture_iv);
                                    BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_picture_list, picVouchers) {
                                        @Override
                                        protected void convert(BaseViewHolder helper, String item) {
                                            // The upload placeholder image shows while each
                                            // picture loads and stays if the load fails.
                                            Glide.with(EnforceGuideDetailActivity.this).load(item).placeholder(R.mipmap.common_button_upload_pic_normal).error(R.mipmap.common_button_upload_pic_normal).into((ImageView) helper.getView(R.id.item_picture_iv));
                                            helper.setOnClickListener(R.id.item_picture_iv, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The cell's position in the adapter becomes the
                                                    // start index, so the preview opens on the tapped
                                                    // picture.
                                                    config.setNowThumbnailIndex(helper.getPosition());
                                                    transferee.apply(config).show();
                                                }
                                            });
                                        }
                                    };
                                    tvEnforceRv.setAdapter(adapter);
                                }else {
                                    llPicture.setVisibility(View.GONE);
                                }

                                // An isHandle of 0 means the report is unhandled: the result
                                // section is hidden, and the handle button shows unless the stored
                                // role is ROLE_GUIDE.
                                if(details.getIsHandle() == 0){
                                    // The role is read from shared preferences under "code" and
                                    // compared by equals.
                                    if (SPUtils.getInstance().getString("code").equals("ROLE_GUIDE")) {
                                        tvGuideHandle.setVisibility(View.GONE);
                                    } else {
                                        tvGuideHandle.setVisibility(View.VISIBLE);
                                    }
                                    enforceGuideResultLl.setVisibility(View.GONE);
                                }else {
                                    // Any non-zero isHandle counts as handled: the button is
                                    // hidden and the result text and vouchers are shown.
                                    tvGuideHandle.setVisibility(View.GONE);
                                    enforceGuideResultLl.setVisibility(View.VISIBLE);
                                    tvGuideResult.setText(details.getHandleResult());
                                    //下方处理凭证图片
                                    if(ObjectUtils.isNotEmpty(details.getHandleVoucher())){
                                        llResultFile.setVisibility(View.VISIBLE);
                                        tvEnforceRvBottom.setLayoutManager(new GridLayoutManager(EnforceGuideDetailActivity.this, 4));
                                        // The handling vouchers are split on commas like the
                                        // report pictures and fill the bottom grid with their own
                                        // preview config.
                                        List<String> picVouchers = Arrays.asList(details.getHandleVoucher().split(","));
                                        //图片资源集合，显示的列表，图片控件id
                                        configVoucher = CommUtils.ShowBigImg(picVouchers, tvEnforceRvBottom, R.id.item_picture_iv);
                                        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_picture_list, picVouchers) {
                                            @Override
                                            protected void convert(BaseViewHolder helper, String item) {
                                                Glide.with(EnforceGuideDetailActivity.this).load(item).placeholder(R.mipmap.common_button_upload_pic_normal).error(R.mipmap.common_button_upload_pic_normal).into((ImageView) helper.getView(R.id.item_picture_iv));
                                                helper.setOnClickListener(R.id.item_picture_iv, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // This uses the voucher config and previewer, so a
                                                        // tap in the bottom grid previews the vouchers
                                                        // rather than the report pictures.
                                                        configVoucher.setNowThumbnailIndex(helper.getPosition());
                                                        transfereeVoucher.apply(configVoucher).show();
                                                    }
                                                });
                                            }
                                        };
                                        tvEnforceRvBottom.setAdapter(adapter);
                                    }else {
                                        llResultFile.setVisibility(View.GONE);
                                    }
                                }

                            }

                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView reloads the report each time the screen returns,
        // so a newly handled state appears.
        getGuideReportDetails();
    }

    @OnClick(R.id.tv_guide_handle)
    public void onViewClicked() {
        // If no details have loaded yet, the user gets a toast and the screen closes instead of
        // opening the handling screen.
        if(ObjectUtils.isNotEmpty(details)){
            Bundle bundle = new Bundle();
            // Concatenating with "" turns the id into a string whatever type getId returns.
            bundle.putString("id", details.getId() + "");
            ActivityUtils.startActivity(HandleGuideReportActivity.class, bundle);
        }else {
            ToastUtils.showShortCenter("数据异常，请稍后再试");
            finish();
        }

    }
}
