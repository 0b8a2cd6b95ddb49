/*
 * Binds a RecyclerView list of three kinds of enforcement notices and opens a detail screen when
 * one is tapped. The constructor maps each view type number to its own row layout. For each row,
 * convert branches on the holder's view type and casts the item to the entity class that type
 * stands for, so an item's getItemType must agree with its class. It fills the row's text and
 * attaches a click listener that starts a detail activity with a Bundle of extras. The type field
 * is stored by setType and is only read when a guide report's details are opened.
 */
package com.android.daqsoft.large.line.tube.enforce.adapter;

import android.os.Bundle;
import android.view.View;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.enforce.EnforceComplaintDetailActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceGuideDetailActivity;
import com.android.daqsoft.large.line.tube.enforce.entity.ComplaintEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.GuideReportEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.NoticeReportEntity;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelDetailsActivity;
import com.example.tomasyb.baselib.adapter.BaseMultiItemQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.adapter.entity.MultiItemEntity;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SnackbarUtils;

import java.util.List;

/**
 * Describe:通知
 */

public class EnforceNoticeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    //通知类型
    public static final int NOTICE_COMPLAINT = 1;
    public static final int NOTICE_GUIDE_REPORT = 2;
    public static final int NOTICE_REPORT = 0;
    /**
     * Forwarded as the "type" extra when a guide report's details are opened. It stays 0 until
     * setType is called. It is read inside the click listener, not during binding, so a later
     * setType also applies to rows that were already bound.
     */
    private int type = 0;

    /**
     * Every view type that convert handles must be given a layout here. Otherwise the view ids
     * used in convert would have no row layout behind them.
     */
    public EnforceNoticeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(NOTICE_REPORT, R.layout.item_enforce_notice_report_list);
        addItemType(NOTICE_COMPLAINT, R.layout.item_enforce_notice_complain_list);
        addItemType(NOTICE_GUIDE_REPORT, R.layout.item_enforce_notice_guide_report_list);

    }


    /**
     * Only stores the value and does not rebind any row. No refresh is needed, because the value
     * is read when a row is clicked.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case NOTICE_REPORT:
                NoticeReportEntity report = (NoticeReportEntity) item;
                holder.setText(R.id.item_enforce_notice_report_name, report.getLineName());
                holder.setText(R.id.item_enforce_notice_report_code, report.getTeamNo());
                holder.setText(R.id.item_enforce_notice_report_travel, report.getCreateUser());
                // Only the details view is clickable in report rows. The listener captures report,
                // so each row opens the entity it was bound to.
                holder.setOnClickListener(R.id.item_enforce_notice_report_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Concatenating with an empty string turns the id into text, so an id of
                        // 42 is sent as "42".
                        bundle.putString("tourteamId", report.getId() + "");
                        bundle.putString("teamName", report.getLineName());
                        bundle.putString("teamNo", report.getTeamNo());
                        bundle.putInt("TravelType", 1);
                        ActivityUtils.startActivity(GuideTeamTravelDetailsActivity.class, bundle);
                    }
                });
                break;
            case NOTICE_COMPLAINT:
                ComplaintEntity complaint = (ComplaintEntity) item;
                holder.setText(R.id.item_enforce_notice_report_name, complaint.getReasonDetail());
                // Both branches set the visibility of both views. Rows are recycled, so a row
                // reused from an item in the other state would otherwise keep that item's
                // visibility.
                if (ObjectUtils.isNotEmpty(complaint.getRemark())) {
                    holder.setVisible(R.id.item_enforce_notice_complaint_result_ll, true);
                    holder.setVisible(R.id.item_enforce_notice_complain_time, false);
                    // The colour range 0 to 5 covers the 5-character label "处理意见：", so only the
                    // label takes the main colour and the remark keeps its default colour. The
                    // colour is read through the resources of the application's current activity.
                    holder.setText(R.id.item_enforce_notice_complain_result, SnackbarUtils.setContentTextColor("处理意见：" + complaint.getRemark(), BaseApplication.getInstance().activity.getResources().getColor(R.color.main), 0, 5));
                    holder.setText(R.id.item_enforce_notice_complain_result_time, complaint.getOpdate());
                } else {
                    holder.setVisible(R.id.item_enforce_notice_complaint_result_ll, false);
                    holder.setVisible(R.id.item_enforce_notice_complain_time, true);
                    holder.setText(R.id.item_enforce_notice_complain_time, complaint.getComplaintDate());
                }
                // Unlike the other two row types, the whole complaint row is clickable. The
                // querycode is sent to the detail screen as the "code" extra.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", complaint.getQuerycode());
                        ActivityUtils.startActivity(EnforceComplaintDetailActivity.class, bundle);
                    }
                });
                break;
            case NOTICE_GUIDE_REPORT:
                GuideReportEntity guideReport = (GuideReportEntity) item;
                holder.setText(R.id.item_enforce_notice_guide_report_title, guideReport.getContent());
                holder.setText(R.id.item_enforce_notice_guide_report_name, guideReport.getInformant());
                holder.setText(R.id.item_enforce_notice_guide_report_phone, guideReport.getPhone());
                holder.setText(R.id.item_enforce_notice_guide_report_time, guideReport.getCreateTime());
                // Only an isHandle of exactly 1 counts as handled. Any other value, including 0,
                // shows the unhandled text and tag. Both the text and the background are set in
                // each branch because the holder may be recycled.
                if (guideReport.getIsHandle() == 1) {
                    holder.setText(R.id.item_enforce_notice_guide_report_status, "已处理");
                    holder.setBackgroundRes(R.id.item_enforce_notice_guide_report_status, R.mipmap.gld_yjs);
                } else {
                    holder.setText(R.id.item_enforce_notice_guide_report_status, "未处理");
                    holder.setBackgroundRes(R.id.item_enforce_notice_guide_report_status, R.mipmap.zf_zf_tag_weizhifa);
                }
                holder.setOnClickListener(R.id.item_enforce_notice_guide_report_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", guideReport.getId());
                        bundle.putInt("type", type);
                        ActivityUtils.startActivity(EnforceGuideDetailActivity.class, bundle);
                    }
                });
                break;
        }

    }
}
