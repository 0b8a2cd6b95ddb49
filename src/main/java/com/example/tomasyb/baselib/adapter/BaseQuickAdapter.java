/*
 * Adapts a list to a RecyclerView. An optional header, a vertical LinearLayout holding every added
 * header view, takes adapter position 0, and the data rows follow. Each row inflates one layout,
 * chosen per view type by a subclass hook, and convert fills it from its item. Row clicks and long
 * clicks report data indices, with the header already subtracted. Binding the last row asks the
 * load-more listener for more data once, and mLoading blocks further requests until a complete,
 * end, fail or new-data call clears it.
 */
package com.example.tomasyb.baselib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView通用Adapter：头部、点击、加载更多。
 * 匿名子类里不限定地调用外部界面的getResources()/getActivity()等，所以本类不声明这些名字。
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * View type of the header row; row types a subclass returns must differ from it.
     */
    private static final int HEADER_VIEW = 0x111;

    /**
     * Set from the parent on each onCreateViewHolder, so it stays null until the first row is
     * created.
     */
    protected Context mContext;
    private final int mLayoutResId;
    /**
     * Package-private so subclasses and the holder in this package read it directly.
     */
    List<T> mData;
    /**
     * All headers share one container, so getHeaderLayoutCount is 0 or 1, however many headers are
     * added.
     */
    private LinearLayout mHeaderLayout;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * Whether load-more may still fire; turned on by setOnLoadMoreListener and off by loadMoreEnd.
     */
    private boolean mNextLoadEnable;
    /**
     * True from the moment a load-more request is posted until the caller reports the outcome.
     */
    private boolean mLoading;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        // A null list becomes an empty one, so mData is never null.
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /**
     * Returns null for an index outside the data instead of throwing.
     */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Keeps the given list itself, not a copy. Clearing mLoading lets load-more fire again on the
     * fresh data.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        // Without this, a refresh during a pending load-more would block every later request.
        mLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which must then support addAll. mLoading is not cleared here;
     * loadMoreComplete does that.
     */
    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * The first call creates the container; every header is stacked in it in the order added.
     */
    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    /**
     * Counts the container, not the headers inside it.
     */
    int getHeaderLayoutCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    public void openLoadAnimation(int animationType) {
    }

    /**
     * 条目不可展开，无需处理
     */
    public void expandAll() {
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        // Setting a listener also re-enables load-more after an earlier loadMoreEnd.
        mNextLoadEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        mNextLoadEnable = enable;
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * Stops further requests until setEnableLoadMore(true) or a new listener; the gone flag has no
     * effect here.
     */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mNextLoadEnable = false;
    }

    public void loadMoreFail() {
        mLoading = false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: one header and 10 items give 11 positions, with data index 0 at position 1.
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        // Subclasses get data indices, not adapter positions.
        return getDefItemViewType(position - getHeaderLayoutCount());
    }

    int getDefItemViewType(int position) {
        return 0;
    }

    int getItemLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            // A view can have only one parent, so the shared header container is detached from any
            // earlier RecyclerView before being wrapped again.
            if (mHeaderLayout.getParent() != null) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            return (K) new BaseViewHolder(mHeaderLayout);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext)
                .inflate(getItemLayoutId(viewType), parent, false));
        // Only data-row holders get the adapter; the header holder keeps it null.
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getLayoutPosition is read at click time, so the index follows rows that have
                    // moved since binding.
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                            holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long click is not consumed.
                return mOnItemLongClickListener != null && mOnItemLongClickListener.onItemLongClick(
                        BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) {
            return;
        }
        // Example: with a header, adapter position 3 binds mData index 2.
        convert(holder, mData.get(position - getHeaderLayoutCount()));
        // Fires only when the last data row binds. With an empty list and a header, the only row
        // is the header, which returned above, so no request is made.
        if (position == getItemCount() - 1 && mRequestLoadMoreListener != null && mNextLoadEnable && !mLoading) {
            mLoading = true;
            // post runs the request after the current bind pass, so a listener that changes the
            // data doesn't do it while RecyclerView is binding.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
