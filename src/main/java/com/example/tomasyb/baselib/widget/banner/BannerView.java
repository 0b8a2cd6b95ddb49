/*
 * Plain FrameLayout with both standard constructors and no behavior of its own, so it can be
 * declared in layouts.
 */
package com.example.tomasyb.baselib.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 首页轮播图位置（目前只在布局中占位）
 */
public class BannerView extends FrameLayout {

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
