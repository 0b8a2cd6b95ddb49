/*
 * Holds one list row and caches the child views found in it, so repeated lookups of an id skip
 * findViewById. The setters look up the child, cast it to the type they need, and apply one
 * property. addOnClickListener sends child clicks to the adapter's child-click listener with the
 * row's data index.
 */
package com.example.tomasyb.baselib.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表行的ViewHolder，缓存子View
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id; each holder keeps its own cache, since it belongs to a single row view.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Set by BaseQuickAdapter for data rows only.
     */
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A lookup that found nothing is cached as null and searched again on the next call.
        View view = views.get(viewId);
        if (view == null) {
            // Searches only this row's view tree.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
    }

    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
    }

    public void setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }

    /**
     * 点击该子View时回调adapter的OnItemChildClickListener
     */
    public void addOnClickListener(int viewId) {
        // Needs adapter set, so it works on data-row holders, not on the header holder.
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.mOnItemChildClickListener != null) {
                    // The header row is subtracted, so the listener gets the same data index as a
                    // row click.
                    adapter.mOnItemChildClickListener.onItemChildClick(adapter, v,
                            getLayoutPosition() - adapter.getHeaderLayoutCount());
                }
            }
        });
    }
}
