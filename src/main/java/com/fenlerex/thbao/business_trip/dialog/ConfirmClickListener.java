/*
 * Confirms the pop window's choice: it checks that both places are picked and that they come from
 * different options, showing a message otherwise. Only then does it close the window and pass the
 * pair to the window's SelectedOption.
 */
package com.fenlerex.thbao.business_trip.dialog;

import android.view.View;

import com.fenlerex.thbao.R;

class ConfirmClickListener implements View.OnClickListener {
    final SelectOptionPopWindow popWindow;

    ConfirmClickListener(final SelectOptionPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    // repeated clicks are filtered by the ClickFilterOnClick aspect
    @Override
    public void onClick(View v) {
        if (popWindow.optionItem1 == null || popWindow.optionItem2 == null) {
            popWindow.activity.showMessage(R.string.please_choose);
            return;
        }
        if (popWindow.isSameCity(popWindow.optionItem1, popWindow.optionItem2)) {
            popWindow.activity.showMessage(R.string.apply_city_select_tip);
            return;
        }
        // The window closes before the callback runs, and isRoundTripQuery is passed as it stands
        // at click time.
        popWindow.popupWindow.dismiss();
        popWindow.selectedOption.selected(popWindow.isRoundTripQuery, popWindow.optionItem1, popWindow.optionItem2);
    }
}
