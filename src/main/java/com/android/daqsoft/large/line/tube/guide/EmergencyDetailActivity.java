/*
 * Shows one emergency event whose id comes from the intent extra eventId. initView() sets the
 * title and the handling list's layout, then starts a request. The request runs on an io thread
 * with a progress bar, and its result is handled on the main thread. On success the text fields
 * are filled, and report images, handling records (or a placeholder text) and handling images are
 * shown. showImages() builds a four-column thumbnail grid for a comma-separated URL string, or
 * hides its section when the string is empty.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.CommUtils;
import com.android.daqsoft.large.line.tube.guide.entity.EmergencyDetailsEntity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * 应急事件详情：上报内容、附件图片、处理结果及其图片
 */
public class EmergencyDetailActivity extends BaseActivity {
    @BindView(R.id.emergency_details_title)
    HeadView emergencyDetailsTitle;
    @BindView(R.id.tv_emergency_people)
    TextView tvEmergencyPeople;
    @BindView(R.id.tv_emergency_time)
    TextView tvEmergencyTime;
    @BindView(R.id.tv_emergency_city)
    TextView tvEmergencyCity;
    @BindView(R.id.tv_emergency_address)
    TextView tvEmergencyAddress;
    @BindView(R.id.tv_emergency_type)
    TextView tvEmergencyType;
    @BindView(R.id.tv_emergency_content)
    TextView tvEmergencyContent;
    @BindView(R.id.emergency_list)
    RecyclerView emergencyList;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.emergency_handler_list)
    RecyclerView emergencyHandlerList;
    @BindView(R.id.ll_emergency_result)
    LinearLayout llEmergencyResult;
    /**
     * This text is shown in place of the handling list when the event has no handling records.
     */
    @BindView(R.id.tv_show_tv)
    TextView mTvShow;
    @BindView(R.id.emergency_handler_list_img)
    RecyclerView mRvEnclosure;
    /**
     * This section wraps the handling images and is hidden by showImages() when there are none.
     */
    @BindView(R.id.ll_emergency_result_img)
    LinearLayout llEnclosure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency_detail;
    }

    @Override
    public void initView() {
        emergencyDetailsTitle.setTitle("应急事件详情");
        // The handling list gets its layout manager once here, while each image grid gets a new
        // grid manager every time showImages() runs.
        emergencyHandlerList.setLayoutManager(new LinearLayoutManager(this));
        // The extra is passed through as read, so a missing extra sends a null id to the request.
        getData(getIntent().getStringExtra("eventId"));
    }

    private void getData(String eventId) {
        // Applying the progress bar before the scheduler calls ties the loading indicator to this
        // single request.
        RetrofitHelper.getApiService().getEmergencyDetails(eventId)
                .compose(ProgressUtils.<EmergencyDetailsEntity>applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<EmergencyDetailsEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<EmergencyDetailsEntity> response) {
                        // A nonzero code or empty data only shows the server's message. The views
                        // stay as the layout defined them, and no retry is made.
                        if (response.getCode() != 0 || ObjectUtils.isEmpty(response.getData())) {
                            ToastUtils.showShortCenter(response.getMessage());
                            return;
                        }
                        EmergencyDetailsEntity data = response.getData();
                        tvEmergencyPeople.setText(data.getReporter());
                        tvEmergencyTime.setText(data.getEventDate());
                        tvEmergencyCity.setText(data.getRegionName());
                        tvEmergencyAddress.setText(data.getAddress());
                        tvEmergencyType.setText(data.getTypeName());
                        tvEmergencyContent.setText(data.getContent());
                        // Report images fill the first grid; an empty URL string hides llFile
                        // instead.
                        showImages(data.getImages(), emergencyList, llFile);
                        // Without a handling record the result section only says so.
                        if (ObjectUtils.isNotEmpty(data.getHandleList())) {
                            // With at least one record, the placeholder is hidden and each record
                            // shows its handler, time and result in its own row.
                            mTvShow.setVisibility(View.GONE);
                            emergencyHandlerList.setVisibility(View.VISIBLE);
                            emergencyHandlerList.setAdapter(new BaseQuickAdapter<EmergencyDetailsEntity.HandleBean, BaseViewHolder>(R.layout.item_emergency_handle, data.getHandleList()) {
                                @Override
                                protected void convert(BaseViewHolder helper, EmergencyDetailsEntity.HandleBean item) {
                                    helper.setText(R.id.item_emergency_handle_people, item.getHandlePeople());
                                    helper.setText(R.id.item_emergency_handle_time, item.getHandleTime());
                                    helper.setText(R.id.item_emergency_handle_result, item.getHandleResult());
                                }
                            });
                        } else {
                            mTvShow.setVisibility(View.VISIBLE);
                            emergencyHandlerList.setVisibility(View.GONE);
                        }
                        // This runs in both branches above, so handling images appear even when
                        // there are no handling records.
                        showImages(data.getHandleImages(), mRvEnclosure, llEnclosure);
                    }
                });
    }

    /**
     * Shows comma-separated image URLs four to a row, each opening the large viewer; hides the
     * section when there are none.
     */
    private void showImages(String urls, RecyclerView rv, LinearLayout ll) {
        // Both a null and an empty string hide the whole section, and the grid gets no adapter.
        if (ObjectUtils.isEmpty(urls)) {
            ll.setVisibility(View.GONE);
            return;
        }
        ll.setVisibility(View.VISIBLE);
        // For example, "a.jpg,b.jpg" gives two URLs. A trailing comma adds no entry, because split
        // drops trailing empty strings.
        List<String> list = Arrays.asList(urls.split(","));
        // The viewer config is built from the same list and recycler view, using the thumbnail id
        // item_picture_iv, so a viewer index matches an adapter position.
        final TransferConfig config = CommUtils.ShowBigImg(list, rv, R.id.item_picture_iv);
        final Transferee transferee = Transferee.getDefault(this);
        // Four columns means six URLs form two rows: four images in the first and two in the
        // second.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_picture_list, list) {
            @Override
            protected void convert(final BaseViewHolder helper, String item) {
                // The same upload icon is used while loading and on failure, so a broken URL still
                // fills its cell.
                Glide.with(EmergencyDetailActivity.this).load(item).placeholder(R.mipmap.common_button_upload_pic_normal)
                        .error(R.mipmap.common_button_upload_pic_normal).into((ImageView) helper.getView(R.id.item_picture_iv));
                helper.setOnClickListener(R.id.item_picture_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so the viewer opens on the tapped
                        // thumbnail, for example the third image when position 2 is tapped.
                        config.setNowThumbnailIndex(helper.getPosition());
                        transferee.apply(config).show();
                    }
                });
            }
        });
    }

    /**
     * This screen uses no presenter; all loading happens in getData().
     */
    @Override
    public void initPresenter() {

    }
}
