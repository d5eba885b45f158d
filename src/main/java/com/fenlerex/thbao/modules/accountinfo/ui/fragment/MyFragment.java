/*
 * The Mine tab shows the user's name and login state, and redraws them when the login or logout
 * event arrives. Each tapped entry opens its screen. showUser reads the login flag from the app's
 * DataManager and sets two groups of views to opposite visibility, so only the logged-in set or
 * the logged-out set is shown. onClick routes by view id and sends the head image to login only
 * while logged out.
 */
package com.fenlerex.thbao.modules.accountinfo.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.business_trip.ui.AddTripApplyActivity;
import com.fenlerex.thbao.modules.base.BaseFragment;
import com.fenlerex.thbao.business_trip.ui.TripApproveManagerActivity;
import com.fenlerex.thbao.modules.accountinfo.ui.FragmentHostActivity;
import com.fenlerex.thbao.modules.login.ui.LoginDialogActivity;
import com.fenlerex.thbao.modules.mywallet.ui.fragment.TransferFragment;
import com.fenlerex.thbao.modules.setting.ui.SettingActivity;
import com.fenlerex.thbao.modules.sms.ui.fragment.SMSListFragment;
import com.fenlerex.thbao.utils.UIHelper;

/**
 * The "Mine" tab: the user, settings, and the entries to the user's screens.
 */
public class MyFragment extends BaseFragment {

    private TextView tvUserName;
    private TextView tvUserState;
    private View rootView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initWidget(View view) {
        // Kept so showUser can look up the settings and login entries again when an event arrives
        // after initWidget.
        rootView = view;
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvUserState = view.findViewById(R.id.tv_user_state);
        // Drawn once here; later changes come only through onEvent.
        showUser();
    }

    /**
     * Logged in: the user's name and the settings entry for users; else the login entries.
     */
    private void showUser() {
        DataManager dataManager = App.getInstance().getDataManager();
        boolean login = dataManager.isLogin();
        tvUserName.setText(dataManager.member().name);
        tvUserState.setText(login ? getString(R.string.my_logged_in) : "");
        // in and out are always opposite. Logged in shows the name, state and logged-in settings
        // icon, and hides both login entries and the logged-out settings icon; logged out does the
        // reverse.
        int in = login ? View.VISIBLE : View.GONE;
        int out = login ? View.GONE : View.VISIBLE;
        tvUserName.setVisibility(in);
        tvUserState.setVisibility(in);
        rootView.findViewById(R.id.iv_setting_login).setVisibility(in);
        rootView.findViewById(R.id.tv_login).setVisibility(out);
        rootView.findViewById(R.id.tv_now_login).setVisibility(out);
        rootView.findViewById(R.id.iv_setting_no_login).setVisibility(out);
    }

    @Override
    public void onEvent(BaseEvent event) {
        // The event carries its tag as an int, and valueOf maps it back to the enum before the
        // comparison.
        EnumEventTag tag = EnumEventTag.valueOf(event.getTagInt());
        if (tag == EnumEventTag.LOGIN_SUCCESS || tag == EnumEventTag.LOGOUT) {
            showUser();
        }
    }

    /**
     * Opens the screen each entry names, where the app holds it; the others do nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        boolean login = App.getInstance().getDataManager().isLogin();
        // The head image opens login only when logged out; a logged-in tap on it matches no branch
        // and does nothing.
        if (id == R.id.tv_login || id == R.id.tv_now_login || (id == R.id.iv_head && !login)) {
            UIHelper.jumpActivity(getActivity(), LoginDialogActivity.class);
        } else if (id == R.id.iv_setting_login || id == R.id.iv_setting_no_login) {
            UIHelper.jumpActivity(getActivity(), SettingActivity.class);
        } else if (id == R.id.rl_travel_apply) {
            UIHelper.jumpActivity(getActivity(), AddTripApplyActivity.class);
        } else if (id == R.id.rl_wallet) {
            // Wallet and messages are fragments, so they open inside FragmentHostActivity with
            // their own title resource.
            FragmentHostActivity.open(getActivity(), TransferFragment.class, R.string.my_wallet);
        } else if (id == R.id.view_msg) {
            FragmentHostActivity.open(getActivity(), SMSListFragment.class, R.string.my_message);
        }
        // Tested on its own after the chain; no branch above matches this id, so only this jump
        // runs for it.
        if (id == R.id.rl_travel_approve) {
            UIHelper.jumpActivity(getActivity(), TripApproveManagerActivity.class);
        }
    }
}
