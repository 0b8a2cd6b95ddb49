// Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout), which no registry here serves.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
