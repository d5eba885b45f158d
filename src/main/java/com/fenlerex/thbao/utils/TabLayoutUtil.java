package com.fenlerex.thbao.utils;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout settings.
 */
public class TabLayoutUtil {

    /** The tabs share the bar's width equally, each indicator as wide as its tab. */
    public static void matchTabWidth(TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabIndicatorFullWidth(true);
    }
}
