/*
 * Shows the exception types fetched from the server as a toggle list and returns the keys of the
 * chosen ones to the calling screen. initView first loads the caller's earlier choice from the
 * "exceptionType" extra into exceptionList, and then getErrorLabel loads the list. When the
 * response arrives, each entry is marked selected if its skey is in exceptionList. As each row is
 * bound, the adapter adds or removes that row's key in exceptionList to match its select flag. A
 * tap flips the flag and redraws the rows. The save menu returns exceptionList as one string,
 * along with its size.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.enforce.entity.ConditionEntity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.manager.questionnaire.db.DBUtils;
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

/**
 * @Description 执法相关的-异常类型
 */
public class EnforceErrorLabelActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.enforce_add_title)
    HeadView enforceAddTitle;
    @BindView(R.id.enforce_error_label_list)
    RecyclerView enforceErrorLabelList;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.swipe_enforce_error_label)
    SwipeRefreshLayout swipeEnforceErrorLabel;


    /**
     * Null until initAdapter runs, so initView must call initAdapter before it touches the
     * adapter.
     */
    BaseQuickAdapter adapter = null;
    /**
     * Backing list shared with the adapter; getErrorLabel clears and refills it in place so the
     * adapter keeps the same list object.
     */
    List<ConditionEntity> errorLabelList = new ArrayList<>();
    /**
     * Keys of the selected types; starts from the caller's extra, changes as rows are bound in
     * convert, and is read by the save menu.
     */
    List<String> exceptionList = new ArrayList<>();

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enforce_error_label;
    }

    @Override
    public void initView() {
        enforceAddTitle.setTitle("异常类型");
        enforceAddTitle.setMenuText("保存");
        enforceAddTitle.setMenuHidden(true);
        enforceAddTitle.setMemuTextColor(getResources().getColor(R.color.white));
        enforceAddTitle.setMenuListener(new HeadView.OnMenuListener() {
            @Override
            public void onClickMenu(View view) {
                Intent intent = new Intent();
                // The caller gets the keys as one string under "exceptionType", the key count
                // under "num", and result code 1.
                intent.putExtra("exceptionType", DBUtils.ListToString(exceptionList));
                intent.putExtra("num", exceptionList.size());
                setResult(1, intent);
                finish();
            }
        });
        // The list is replaced only when the extra is non-empty; otherwise it stays the empty list
        // created with the field.
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("exceptionType"))) {
            exceptionList = DBUtils.StringToList(getIntent().getStringExtra("exceptionType"));
        }
        swipeEnforceErrorLabel.setOnRefreshListener(this);
        initAdapter();
        // This must come after initAdapter, which is what assigns the adapter.
        adapter.setEnableLoadMore(false);//是否开启
        getErrorLabel();
    }

    /**
     * @Description 获取异常类型列表
     */
    public void getErrorLabel() {
        RetrofitHelper.getApiService().getTeamLawExceptionType()
                .compose(ProgressUtils.applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ConditionEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<ConditionEntity> t) {
                        // The success branch needs code 0 and a non-empty list; any other reply
                        // falls through to the no-data view.
                        if (t.getCode() == 0 && ObjectUtils.isNotEmpty(t.getDatas()) && t.getDatas().size() > 0) {
                            frameNoData.setVisibility(View.GONE);
                            enforceErrorLabelList.setVisibility(View.VISIBLE);
                            swipeEnforceErrorLabel.setRefreshing(false);
                            errorLabelList.clear();
                            errorLabelList.addAll(t.getDatas());
                            // Every entry is reset to unselected and then marked if its skey
                            // equals any stored key; e.g. stored keys [A, C] and fetched skeys A,
                            // B, C select A and C only.
                            for (ConditionEntity condition : errorLabelList) {
                                condition.setSelect(false);
                                for (String exception : exceptionList){
                                    if(condition.getSkey().equals(exception)){
                                        condition.setSelect(true);
                                    }
                                }
                            }
                            // Redrawing runs convert on the visible rows, which brings
                            // exceptionList in line with the flags just set.
                            adapter.notifyDataSetChanged();
                        } else {
                            swipeEnforceErrorLabel.setRefreshing(false);
                            // A toast appears only for a server error code; code 0 with an empty
                            // list shows the no-data frame without a message.
                            if (t.getCode() != 0) {
                                ToastUtils.showShortCenter(t.getMessage());
                            }
                            frameNoData.setVisibility(View.VISIBLE);
                            enforceErrorLabelList.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * @Description 初始化适配器
     */
    public void initAdapter() {
        enforceErrorLabelList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ConditionEntity, BaseViewHolder>(R.layout.item_enforce_error_label_list, errorLabelList) {

            @Override
            protected void convert(BaseViewHolder helper, ConditionEntity item) {
                helper.setText(R.id.item_enforce_error_label_name, item.getName());
                TextView tvItemName = helper.getView(R.id.item_enforce_error_label_name);
                // Binding keeps exceptionList in step with the flag; the contains check stops a
                // key from being added twice when a row is redrawn.
                if(item.isSelect()){
                    tvItemName.setSelected(true);
                    if(!exceptionList.contains(item.getSkey())){
                        exceptionList.add(item.getSkey());
                    }

                }else {
                    tvItemName.setSelected(false);
                    if(exceptionList.contains(item.getSkey())){
                        // remove(Object) drops the first matching key, and the add path keeps at
                        // most one copy.
                        exceptionList.remove(item.getSkey());
                    }
                }


                helper.setOnClickListener(R.id.item_enforce_error_label_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the flag is flipped here; the notifyDataSetChanged that follows
                        // rebinds the rows, and convert updates exceptionList.
                        if(item.isSelect()){
                            item.setSelect(false);
                        }else {
                            item.setSelect(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        enforceErrorLabelList.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the list, and choices survive because onSuccess reapplies
        // exceptionList to the fresh entries.
        getErrorLabel();
    }
}
