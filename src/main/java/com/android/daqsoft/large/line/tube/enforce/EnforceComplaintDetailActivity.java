/*
 * Shows one complaint's details, looked up by the code string passed in the starting intent.
 * initView reads that code, sets up a four-column grid and calls getData. On a successful reply
 * getData fills the complainant text fields and shows the line and team rows only for show type 1.
 * It also builds clickable image grids for the visitor's and the handler's vouchers, each split on
 * commas into image addresses that Glide loads. Tapping a picture opens a full-screen viewer at
 * that index. The handling section, with its own voucher grid, appears only when a remark exists.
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
import com.android.daqsoft.large.line.tube.enforce.entity.ComplaintDetailsEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.EnforceDetailEntity;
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

/*
 * 执法投诉详情
 */
public class EnforceComplaintDetailActivity extends BaseActivity {
    @BindView(R.id.tv_enforce_people)
    TextView tvEnforcePeople;
    @BindView(R.id.tv_enforce_sex)
    TextView tvEnforceSex;
    @BindView(R.id.tv_enforce_phone)
    TextView tvEnforcePhone;
    @BindView(R.id.tv_enforce_complainted)
    TextView tvEnforceComplainted;
    @BindView(R.id.tv_enforce_team)
    TextView tvEnforceTeam;
    @BindView(R.id.tv_enforce_line)
    TextView tvEnforceLine;
    @BindView(R.id.tv_enforce_adress)
    TextView tvEnforceAdress;
    @BindView(R.id.tv_enforce_why)
    TextView tvEnforceWhy;
    @BindView(R.id.tv_enforce_rv)
    RecyclerView tvEnforceRv;


    @BindView(R.id.tv_enforce_result)
    TextView tvEnforceResult;
    @BindView(R.id.tv_enforce_style)
    TextView tvEnforceStyle;
    @BindView(R.id.tv_enforce_money)
    TextView tvEnforceMoney;
    @BindView(R.id.tv_enforce_rv_bottom)
    RecyclerView tvEnforceRvBottom;
    @BindView(R.id.enforce_report_details_title)
    HeadView enforceReportDetailsTitle;
    @BindView(R.id.tv_enforce_team_ll)
    LinearLayout tvEnforceTeamLl;
    @BindView(R.id.tv_enforce_line_ll)
    LinearLayout tvEnforceLineLl;
    @BindView(R.id.ll_compliant_result)
    LinearLayout llCompliantResult;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.ll_result_file)
    LinearLayout llResultFile;
    /**
     * Complaint identifier from the intent extra "code". It is read in initView before getData
     * uses it, and it is null if the extra was not supplied.
     */
    String code;
    /**
     * Viewer settings and viewer for the top grid. config is assigned in getData and read later by
     * the click handler.
     */
    protected TransferConfig config;
    protected Transferee transferee;
    /**
     * A second, separate pair for the handling vouchers, so each grid opens its own image list.
     */
    protected TransferConfig configVoucher;
    protected Transferee transfereeVoucher;


    @Override
    public int getLayoutId() {
        return R.layout.activity_enforce_complaint_details;
    }

    @Override
    public void initView() {

        // Two viewer instances are obtained up front, one per voucher grid.
        transferee = Transferee.getDefault(this);
        transfereeVoucher = Transferee.getDefault(this);
        enforceReportDetailsTitle.setTitle("投诉详情");
        code = getIntent().getStringExtra("code");
        tvEnforceRv.setLayoutManager(new GridLayoutManager(this, 4));
        // Starts with no data. getData replaces both the layout manager and the adapter of
        // tvEnforceRv when visitor vouchers exist.
        mAdapter = new BaseQuickAdapter<EnforceDetailEntity, BaseViewHolder>(R.layout.item_img_show, null) {

            @Override
            protected void convert(BaseViewHolder holder, EnforceDetailEntity item) {
                if (item.getType() == 0) {
                    holder.setVisible(R.id.img_play, false);

                } else if (item.getType() == 1) {
                } else if (item.getType() == 2) {
                }
            }
        };
        tvEnforceRv.setAdapter(mAdapter);
        // Fetched once per creation, after the code and views are ready. Unlike the list screen,
        // nothing refetches on resume.
        getData();
    }

    private BaseQuickAdapter<EnforceDetailEntity, BaseViewHolder> mAdapter;

    @Override
    public void initPresenter() {

    }

    /**
     * Runs the detail request on the IO scheduler with a progress bar and handles the reply on the
     * main thread. When the code is non-zero or the data is empty, no view is touched, so every
     * view keeps its layout default.
     */
    private void getData() {
        RetrofitHelper.getApiService().getComplaintDetails(code)
                .compose(ProgressUtils.applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


                .subscribe(new DefaultObserver<ComplaintDetailsEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<ComplaintDetailsEntity> t) {
                        if (t.getCode() == 0 && ObjectUtils.isNotEmpty(t.getData())) {
                            final ComplaintDetailsEntity data = t.getData();
                            tvEnforcePeople.setText(data.getName());
                            tvEnforceSex.setText(data.getSex());
                            tvEnforcePhone.setText(data.getPhone());
                            tvEnforceComplainted.setText(data.getCompanyName());
                            // Only show type 1 reveals the line and team rows; any other value
                            // hides both.
                            if (data.getShowType() == 1) {
                                tvEnforceLineLl.setVisibility(View.VISIBLE);
                                tvEnforceLine.setText(data.getLineName());
                                tvEnforceTeamLl.setVisibility(View.VISIBLE);
                                tvEnforceTeam.setText(data.getTeamId());
                            } else {
                                tvEnforceTeamLl.setVisibility(View.GONE);
                                tvEnforceLineLl.setVisibility(View.GONE);
                            }

                            tvEnforceAdress.setText(data.getServiceRegion());
                            tvEnforceWhy.setText(data.getReasonDetail());

                            if (ObjectUtils.isNotEmpty(data.getVisitorVoucher())) {
                                llFile.setVisibility(View.VISIBLE);
                                // String.split drops trailing empty pieces, so "a.jpg,b.jpg,"
                                // yields two entries. Arrays.asList gives a fixed-size list over
                                // that array, which serves as both the viewer input and the
                                // adapter data.
                                List<String> list = Arrays.asList(data.getVisitorVoucher().split(","));
                                // The config built from the same list and grid is kept in a field
                                // because the click listener reads it later.
                                config = CommUtils.ShowBigImg(list, tvEnforceRv, R.id.item_picture_iv);
                                tvEnforceRv.setLayoutManager(new GridLayoutManager(EnforceComplaintDetailActivity.this, 4));
                                BaseQuickAdapter pictureAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_picture_list, list) {

                                    @Override
                                    protected void convert(final BaseViewHolder helper, String item) {


                                        Glide.with(EnforceComplaintDetailActivity.this).load(item).placeholder(R.mipmap.common_button_upload_pic_normal)
                                                .error(R.mipmap.common_button_upload_pic_normal).into((ImageView) helper.getView(R.id.item_picture_iv));

                                        //点击图片查看效果
                                        helper.setOnClickListener(R.id.item_picture_iv, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {


                                                // The position is read at click time, not at bind
                                                // time. Tapping the second of two pictures sets
                                                // index 1 before the viewer is shown.
                                                config.setNowThumbnailIndex(helper.getPosition());
                                                transferee.apply(config).show();
                                            }
                                        });

                                    }
                                };
                                tvEnforceRv.setAdapter(pictureAdapter);
                            } else {
                                llFile.setVisibility(View.GONE);
                            }


                            // The whole handling block (remark, compensation and state) depends
                            // only on a remark being present.
                            if (ObjectUtils.isNotEmpty(data.getRemark())) {
                                llCompliantResult.setVisibility(View.VISIBLE);
                                tvEnforceResult.setText(data.getRemark());
                                tvEnforceMoney.setText(data.getIndemnity());
                                tvEnforceStyle.setText(data.getHandleState());


                                // Repeats the visitor voucher flow on the bottom grid. It uses
                                // configVoucher and transfereeVoucher, so the two viewers never
                                // share an image list.
                                if (ObjectUtils.isNotEmpty(data.getHandleVoucher())) {

                                    llResultFile.setVisibility(View.VISIBLE);
                                    List<String> list2 = Arrays.asList(data.getHandleVoucher().split(","));
                                    configVoucher = CommUtils.ShowBigImg(list2, tvEnforceRvBottom, R.id.item_picture_iv);
                                    tvEnforceRvBottom.setLayoutManager(new GridLayoutManager(EnforceComplaintDetailActivity.this, 4));
                                    BaseQuickAdapter pictureAdapter2 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_picture_list, list2) {

                                        @Override
                                        protected void convert(final BaseViewHolder helper, String item) {
                                            Glide.with(EnforceComplaintDetailActivity.this).load(item).placeholder(R.mipmap.common_button_upload_pic_normal)
                                                    .error(R.mipmap.common_button_upload_pic_normal).into((ImageView) helper.getView(R.id.item_picture_iv));
                                            helper.setOnClickListener(R.id.item_picture_iv, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    configVoucher.setNowThumbnailIndex(helper.getPosition());
                                                    transfereeVoucher.apply(configVoucher).show();
                                                }
                                            });

                                        }
                                    };
                                    tvEnforceRvBottom.setAdapter(pictureAdapter2);
                                } else {
                                    llResultFile.setVisibility(View.GONE);
                                }
                            } else {
                                llCompliantResult.setVisibility(View.GONE);
                            }


                        }
                    }
                });
    }
}
