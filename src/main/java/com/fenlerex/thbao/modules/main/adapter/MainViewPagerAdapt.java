/*
 * Serves fragments from the given list by position, with the list's size as the page count.
 */
package com.fenlerex.thbao.modules.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A fixed list of pages.
 */
public class MainViewPagerAdapt<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> fragments;

    public MainViewPagerAdapt(FragmentManager fm, List<T> fragments) {
        // With this behaviour only the page on screen is resumed; the other created pages stay at
        // most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
