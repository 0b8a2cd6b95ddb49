/*
 * Lets a list mix row layouts: each item reports its own type, and a type-to-layout map picks the
 * layout to inflate. It plugs into the base adapter through the package-private type and layout
 * hooks.
 */
package com.example.tomasyb.baselib.adapter;

import android.util.SparseIntArray;

import com.example.tomasyb.baselib.adapter.entity.MultiItemEntity;

import java.util.List;

/**
 * 多类型列表Adapter，行的类型为item.getItemType()
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        // The base class's layout id 0 is never used, because getItemLayoutId is overridden.
        super(0, data);
    }

    /**
     * Every type the items can report must be registered here before rows are created. A repeated
     * type replaces its earlier layout.
     */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int position) {
        // position is already a data index; the base class subtracts the header row before
        // calling.
        return mData.get(position).getItemType();
    }

    @Override
    int getItemLayoutId(int viewType) {
        // SparseIntArray.get gives 0 for a type that was never registered.
        return layouts.get(viewType);
    }
}
