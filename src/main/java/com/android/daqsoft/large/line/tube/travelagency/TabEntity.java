/*
 * Supplies a tab title to the tab layout through CustomTabEntity, returning the title passed to
 * the constructor.
 */
package com.android.daqsoft.large.line.tube.travelagency;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Describe: 标签页
 */
public class TabEntity implements CustomTabEntity {

    private String title;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
