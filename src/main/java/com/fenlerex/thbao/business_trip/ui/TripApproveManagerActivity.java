/*
 * Shows trip approvals as four DealingPageFragment pages in a ViewPager kept in step with a
 * RadioGroup: selecting a page checks the matching button, and checking a button moves the pager.
 * TABS maps a page index to its button, so its order must match the order in which the fragments
 * are added.
 */
package com.fenlerex.thbao.business_trip.ui;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.dealing.DealingPageFragment;
import com.fenlerex.thbao.modules.main.adapter.MainViewPagerAdapt;

import java.util.ArrayList;
import java.util.List;

/**
 * The trip approvals: the tabs ALL, TO_ME_APPROVE, APPLYING and DONE, one DealingPageFragment
 * each; the extra "currentItem" picks the tab shown first.
 */
public class TripApproveManagerActivity extends BaseActivity {

    private static final int[] TABS = {R.id.rb_deal_all, R.id.rb_deal_to_approve, R.id.rb_deal_applying, R.id.rb_deal_done};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_trip_approve_manager;
    }

    @Override
    public void initView() {
        setBack();
        setTitleText(R.string.trip_approve);
        List<Fragment> fragments = new ArrayList<>();
        for (int tab : new int[]{DealingPageFragment.ALL, DealingPageFragment.TO_ME_APPROVE,
                DealingPageFragment.APPLYING, DealingPageFragment.DONE}) {
            fragments.add(DealingPageFragment.newInstance(tab));
        }
        ViewPager pager = findViewById(R.id.vp_deal);
        RadioGroup tabs = findViewById(R.id.rg_deal_tab);
        pager.setAdapter(new MainViewPagerAdapt<>(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all four fragments alive while the user switches
        // tabs.
        pager.setOffscreenPageLimit(fragments.size());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.check(TABS[position]);
            }
        });
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TABS.length; i++) {
                // Maps the checked button id back to its page index by position in TABS.
                if (TABS[i] == checkedId) pager.setCurrentItem(i);
            }
        });
        // The extra is used as a page index; any value outside 0 to TABS.length - 1 falls back to
        // 0, so currentItem 7 shows the first tab.
        int current = getIntent().getIntExtra("currentItem", DealingPageFragment.ALL);
        current = current >= 0 && current < TABS.length ? current : 0;
        // Checking the button already moves the pager through the listener; the explicit call then
        // sets the start page without animation.
        tabs.check(TABS[current]);
        pager.setCurrentItem(current, false);
    }
}
