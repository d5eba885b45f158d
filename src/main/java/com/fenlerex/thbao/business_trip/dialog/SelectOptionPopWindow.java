/*
 * Shows the departure and arrival picker as a bottom popup over the activity, dimming the activity
 * while the popup is open. It wires the cancel, confirm and optional round-trip controls. It binds
 * the SelectOptionFragment found at R.id.option_fragment with a callback that records the two
 * picked items in optionItem1 and optionItem2. ConfirmClickListener reads those items and
 * isRoundTripQuery through the package-private fields and hands the result to SelectedOption.
 */
package com.fenlerex.thbao.business_trip.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.business_trip.bean.ApplyOption;
import com.fenlerex.thbao.business_trip.bean.ApplyOption.OptionItem;
import com.fenlerex.thbao.databinding.PopwindowSelectApplyBinding;
import com.fenlerex.thbao.modules.base.BaseActivity;

/***
 * 选择机票或火车票地点(起飞、目的地)
 */
public class SelectOptionPopWindow {
    PopupWindow popupWindow;
    BaseActivity activity;
    private final View popView;
    private PopwindowSelectApplyBinding bind;
    public static final int TYPE_PLANE = 111;
    public static final int TYPE_TRAIN = 112;
    private final int type;

    private final ApplyOption option1;
    private final ApplyOption option2;
    private final boolean isRoundTripFlight;//是否展示往返查询
    /**
     * Starts false and flips on each tap of the round-trip row; it is passed as it stands to
     * SelectedOption on confirm.
     */
    boolean isRoundTripQuery = false;

    SelectedOption selectedOption;

    public SelectOptionPopWindow(BaseActivity activity, View popView, ApplyOption option1, ApplyOption option2, int type, SelectedOption selectedOption) {
        this(activity, popView, option1, option2, type, false, selectedOption);
    }

    /**
     * The round-trip row is offered only for TYPE_PLANE with isRoundTripFlight set; the shorter
     * constructor passes false.
     */
    public SelectOptionPopWindow(BaseActivity activity, View popView, ApplyOption option1, ApplyOption option2, int type, boolean isRoundTripFlight, SelectedOption selectedOption) {
        this.activity = activity;
        this.option1 = option1;
        this.option2 = option2;
        this.type = type;
        this.popView = popView;
        this.isRoundTripFlight = isRoundTripFlight;
        this.selectedOption = selectedOption;
        initWindow();
    }

    private void initWindow() {
        bind = PopwindowSelectApplyBinding.bind(popView);
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow是否能响应点击事件
        popupWindow.setFocusable(true);
        //设置PopupWindow的视图内容
        popupWindow.setContentView(popView);
        //设置PopupWindow弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // 添加pop窗口关闭事件，恢复原背景颜色
        popupWindow.setOnDismissListener(() -> setActivityAlpha(1f));

        if (type == TYPE_PLANE && isRoundTripFlight) {
            bind.llRoundTrip.setVisibility(View.VISIBLE);
            bind.ivRoundTrip.setEnabled(true);
            bind.ivRoundTrip.setSelected(false);
            bind.llRoundTrip.setOnClickListener(v -> {
                //设置选中状态
                isRoundTripQuery = !isRoundTripQuery;
                bind.ivRoundTrip.setSelected(isRoundTripQuery);
                // The rebuilt pages show nothing chosen, so the stored choices go too.
                optionItem1 = optionItem2 = null;
                SelectOptionFragment fragment = (SelectOptionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.option_fragment);
                if (fragment != null) {
                    //更新往返查询
                    fragment.updateRoundTripMode(!isRoundTripQuery);
                }
            });
        } else {
            bind.llRoundTrip.setVisibility(View.GONE);
        }
        bind.tvCancel.setOnClickListener(view -> popupWindow.dismiss());
        bind.tvConfirm.setOnClickListener(new ConfirmClickListener(this));

        // If the fragment is not found, no pages are built and no picks are recorded, so confirm
        // shows the please-choose message.
        SelectOptionFragment selectOptionFragment = (SelectOptionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.option_fragment);
        if (selectOptionFragment != null) {
            // 绑定数据
            selectOptionFragment.bindData(option1, option2, type, isRoundTripFlight, new SelectOptionFragment.OptionSelectCallBack() {
                @Override
                public void selectOption1(OptionItem item) {
                    optionItem1 = item;
                    // A null item clears both the stored choice and the shown name.
                    String title = item == null?"":item.getName();
                    selectOptionFragment.setOption1(title);
                }

                @Override
                public void selectOption2(OptionItem item) {
                    optionItem2 = item;
                    String title = item == null?"":item.getName();
                    selectOptionFragment.setOption2(title);
                }
            });
        }
    }

    /**
     * Set by the fragment callback and reset to null on each round-trip toggle; null means not yet
     * picked.
     */
    OptionItem optionItem1;
    OptionItem optionItem2;

    /**
     * 在底部显示
     */
    public void showFromBottom(View v) {
        // Calling it again while the popup is showing does nothing, so the dim is not applied
        // twice.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            setActivityAlpha(0.5f);
        }
    }

    /***
     * 设置背景透明度
     */
    private void setActivityAlpha(float alpha) {
        // An alpha of 0.5 dims the whole activity window; the dismiss listener sets it back to 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 判断所选的两个是否同一个城市
     */
    final boolean isSameCity(OptionItem optionItem1, OptionItem optionItem2) {
        ApplyOption parentApplyOption1 = findParentOption(optionItem1);
        ApplyOption parentApplyOption2 = findParentOption(optionItem2);
        return (parentApplyOption1 != null && parentApplyOption2 != null && parentApplyOption1 == parentApplyOption2);
    }

    /**
     * 找到item所属的ApplyOption
     */
    private ApplyOption findParentOption(OptionItem optionItem) {
        // Matches by reference, not equals, and searches option1 before option2, so an item held
        // by both lists is credited to option1.
        for (OptionItem item : option1.getItems()) {
            if (item == optionItem) {
                return option1;
            }
        }
        for (OptionItem item : option2.getItems()) {
            if (item == optionItem) {
                return option2;
            }
        }
        return null;
    }

    /**
     * Called only when both items are present and do not come from the same option.
     */
    public interface SelectedOption {
        /**
         * @param optiones 两个值，第一个为出发、第二个为到达
         */
        void selected(boolean isRoundTripQuery, OptionItem... optiones);
    }
}
