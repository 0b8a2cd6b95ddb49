// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), which no registry here serves:
// tabs bound to a ViewPager; a tap turns the page and a swipe moves the selection.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * Titles here share the width equally and never scroll, whereas FlycoTabLayout's SlidingTabLayout
 * is a HorizontalScrollView whose tabs can scroll sideways.
 */
public class SlidingTabLayout extends TabStrip {
    private ViewPager pager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        pager = vp;
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SlidingTabLayout.super.setCurrentTab(position);
            }
        });
        setTabData(titles);
        super.setCurrentTab(vp.getCurrentItem());
    }

    @Override
    public void setCurrentTab(int position) {
        super.setCurrentTab(position);
        if (pager != null) {
            pager.setCurrentItem(position);
        }
    }
}
