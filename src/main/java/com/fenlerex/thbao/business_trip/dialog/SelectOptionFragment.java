/*
 * Hosts the two pages of a departure and arrival picker in a pager that is moved only by a radio
 * group, and shows the chosen names above the pages. bindData stores the options, type and
 * callback and then builds the pages through updateRoundTripMode, so it needs the view binding
 * made in initWidget first. The pages report picks through OptionSelectCallBack, and the pop
 * window answers by calling setOption1 and setOption2.
 */
package com.fenlerex.thbao.business_trip.dialog;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.business_trip.bean.ApplyOption;
import com.fenlerex.thbao.databinding.FragmentSelectOptionBinding;
import com.fenlerex.thbao.modules.base.BaseFragment;
import com.fenlerex.thbao.modules.main.adapter.MainViewPagerAdapt;

import java.util.ArrayList;
import java.util.List;

public class SelectOptionFragment extends BaseFragment {

    private FragmentSelectOptionBinding bind;

    /**
     * Compared against SelectOptionPopWindow.TYPE_PLANE and TYPE_TRAIN; any other value leaves the
     * layout's own labels in place.
     */
    private int type;
    private ApplyOption option1;
    private ApplyOption option2;
    private OptionSelectCallBack selectCallBack;
    private boolean isRoundTripFlight;//是否展示往返查询

    @Override
    protected void initWidget(View view) {
        bind = FragmentSelectOptionBinding.bind(view);
        Log.e("SelectOptionFragment", "initWidget");
    }

    public void bindData(ApplyOption option1, ApplyOption option2, int type, boolean isRoundTripFlight, OptionSelectCallBack selectCallBack) {
        Log.e("SelectOptionFragment", "bindData");
        this.option1 = option1;
        this.option2 = option2;
        this.type = type;
        this.isRoundTripFlight = isRoundTripFlight;
        this.selectCallBack = selectCallBack;
        initView(isRoundTripFlight);
    }

    private void initView() {
        initView(false);
    }

    /**
     * The labels are set first, then the pages are built; the change listener is attached after
     * rbOption1 is checked here, so the initial check does not go through it.
     */
    private void initView(boolean isRoundTripFlight) {
        switch (type) {
            case SelectOptionPopWindow.TYPE_PLANE:
                bind.rbOption1.setText("出发机场");
                bind.rbOption2.setText("抵达机场");
                bind.tvDepart.setText("出发机场:");
                bind.tvArrive.setText("抵达机场:");
                break;
            case SelectOptionPopWindow.TYPE_TRAIN:
                bind.rbOption1.setText("出发站点");
                bind.rbOption2.setText("到达站点");
                bind.tvDepart.setText("出发站点:");
                bind.tvArrive.setText("到达站点:");
                break;
        }
        updateRoundTripMode(isRoundTripFlight);

        bind.rbOption1.setChecked(true);
        // Any id other than rb_option1 shows page 1.
        bind.rgOption.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_option1) {
                bind.viewPager.setCurrentItem(0);
            } else {
                bind.viewPager.setCurrentItem(1);
            }
        });
    }

    public void setOption1(String title) {
        bind.tvDepartSelect.setText(title);
    }

    public void setOption2(String title) {
        bind.tvArriveSelect.setText(title);
    }

    /**
     * 是否开启往返模式
     */
    public void updateRoundTripMode(boolean isRoundTripFlight) {
        // In round-trip mode both pages get both options and differ only by tag 1 or 2; otherwise
        // page 1 gets option1 and page 2 gets option2.
        List<ApplyOptionFragment> fragments = new ArrayList<>();
        if (isRoundTripFlight) {
            ApplyOptionFragment fragment1 = ApplyOptionFragment.getInstanceForRoundTrip(option1, option2, 1);
            ApplyOptionFragment fragment2 = ApplyOptionFragment.getInstanceForRoundTrip(option1, option2, 2);
            fragment1.setSelectCallBack(selectCallBack);
            fragment2.setSelectCallBack(selectCallBack);
            fragments.add(fragment1);
            fragments.add(fragment2);
        } else {
            ApplyOptionFragment fragment1 = ApplyOptionFragment.getInstance(option1, 1);
            ApplyOptionFragment fragment2 = ApplyOptionFragment.getInstance(option2, 2);
            fragment1.setSelectCallBack(selectCallBack);
            fragment2.setSelectCallBack(selectCallBack);
            fragments.add(fragment1);
            fragments.add(fragment2);
        }
        // The old pages go first: the pager adapter would otherwise reattach them by position.
        for (Fragment old : getChildFragmentManager().getFragments()) getChildFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        bind.viewPager.setAdapter(new MainViewPagerAdapt(getChildFragmentManager(), fragments));
        bind.viewPager.setNoScroll(true);
        // A limit equal to the page count keeps both pages alive while the other one is shown.
        bind.viewPager.setOffscreenPageLimit(fragments.size());
        bind.rbOption1.setChecked(true);
        bind.viewPager.setCurrentItem(0);
        // Every rebuild returns to page 0 and clears both shown names, since the new pages start
        // with nothing picked.
        bind.tvDepartSelect.setText("");
        bind.tvArriveSelect.setText("");
    }

    @Override
    public void onResume() {
        Log.e("SelectOptionFragment", "onResume");
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_select_option;
    }

    /**
     * Implemented by SelectOptionPopWindow, which stores the picked item and shows its name, or an
     * empty name for null.
     */
    public interface OptionSelectCallBack {
        void selectOption1(ApplyOption.OptionItem item);

        void selectOption2(ApplyOption.OptionItem item);
    }
}
