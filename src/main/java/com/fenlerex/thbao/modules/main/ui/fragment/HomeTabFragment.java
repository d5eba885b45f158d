/*
 * Shared base for the business and private home tabs. A subclass binds its layout in initWidget
 * and passes the views to initHome. initHome builds the three form fragments with the subclass's
 * isBusiness flag, locks the pager so only code changes pages, and wires both radio groups to one
 * listener. showPage keeps the pager and both radio rows on the same page, and the switching flag
 * stops the check calls it makes from running it again. The header texts come from the member info
 * stored in the DataManager and are redrawn on login, logout and credit-member events.
 */
package com.fenlerex.thbao.modules.main.ui.fragment;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_train.ui.fragment.TrainHomeFragment;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.modules.accountinfo.bean.UserInfoResult;
import com.fenlerex.thbao.modules.base.BaseFragment;
import com.fenlerex.thbao.webview.bean.SerachTrain;
import com.fenlerex.thbao.widget.NoScrollViewPager;

import java.util.Arrays;
import java.util.List;

/**
 * A booking home tab (business or private): the member header, and the plane, hotel and train
 * forms in a pager that the two rows of radio buttons switch.
 */
public abstract class HomeTabFragment extends BaseFragment {

    /**
     * These are pager positions, in the order the pages list is built. They also index the radio
     * id arrays in showPage.
     */
    private static final int PLANE = 0, HOTEL = 1, TRAIN = 2;
    private TextView tvName, tvCom, tvTripLevel, tvType;
    private RadioGroup rgBusiness, rgTopBusi;
    private NoScrollViewPager vpBusiness;
    /**
     * Kept so setTrainParams can reach the train form directly.
     */
    private TrainHomeFragment trainHomeFragment;
    /** Set while one row of buttons follows the other. */
    private boolean switching;

    protected abstract boolean isBusiness();

    protected void initHome(TextView tvName, TextView tvCom, TextView tvTripLevel, TextView tvType,
                            RadioGroup rgBusiness, RadioGroup rgTopBusi, NoScrollViewPager vpBusiness) {
        this.tvName = tvName;
        this.tvCom = tvCom;
        this.tvTripLevel = tvTripLevel;
        this.tvType = tvType;
        this.rgBusiness = rgBusiness;
        this.rgTopBusi = rgTopBusi;
        this.vpBusiness = vpBusiness;
        trainHomeFragment = TrainHomeFragment.getInstance(isBusiness());
        List<Fragment> pages = Arrays.asList(PlaneHomeFragment.getInstance(isBusiness()),
                HotelHomeFragment.getInstance(isBusiness()), trainHomeFragment);
        // Swiping is turned off, so only showPage changes pages. An offscreen limit equal to the
        // page count keeps all three forms alive while switching.
        vpBusiness.setNoScroll(true);
        vpBusiness.setOffscreenPageLimit(pages.size());
        // The old behaviour: the train form learns through setUserVisibleHint that it is shown.
        vpBusiness.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Both rows share one listener; page() maps the ids of either row to the same page.
        RadioGroup.OnCheckedChangeListener listener = (group, checkedId) -> showPage(page(checkedId));
        rgBusiness.setOnCheckedChangeListener(listener);
        rgTopBusi.setOnCheckedChangeListener(listener);
        // The header starts from the current login state; later changes arrive through onEvent.
        showHeader(App.getInstance().getDataManager().isLogin());
    }

    /**
     * Ids from both rows map here: rb_hotel and rb_2 to HOTEL, rb_train and rb_3 to TRAIN.
     * Anything else goes to PLANE, including the -1 that RadioGroup reports when it is cleared.
     */
    private static int page(int checkedId) {
        if (checkedId == R.id.rb_hotel || checkedId == R.id.rb_2) return HOTEL;
        if (checkedId == R.id.rb_train || checkedId == R.id.rb_3) return TRAIN;
        return PLANE;
    }

    private void showPage(int page) {
        // Each check() below fires the shared listener again, which lands back here, and the flag
        // makes those nested calls return at once. For example, tapping rb_hotel calls
        // showPage(HOTEL); rgTopBusi.check(rb_2) then comes back in and is ignored.
        if (switching) {
            return;
        }
        switching = true;
        vpBusiness.setCurrentItem(page, false);
        // The array order matches PLANE, HOTEL and TRAIN, so page indexes the id directly and must
        // be 0 to 2.
        rgBusiness.check(new int[]{R.id.rb_plane, R.id.rb_hotel, R.id.rb_train}[page]);
        rgTopBusi.check(new int[]{R.id.rb_1, R.id.rb_2, R.id.rb_3}[page]);
        switching = false;
    }

    /**
     * A train search handed back from the train pages: the train form shows it.
     */
    public void setTrainParams(SerachTrain params) {
        // Until initHome has run the views are not set, so the call is dropped.
        if (vpBusiness == null) {
            return;
        }
        showPage(TRAIN);
        // The search is handed over only once the train form has a view; otherwise the page still
        // switches but the params are not applied.
        if (trainHomeFragment.getView() != null) {
            trainHomeFragment.setBookParams(params);
        }
    }

    /** The member's name, company, trip level and member type. */
    private void showHeader(boolean loggedIn) {
        DataManager dm = App.getInstance().getDataManager();
        UserInfoResult info = dm.getUserMemberInfo();
        // member is null when logged out, when no info is stored, or when the stored result has no
        // data; each of these shows the not-logged-in header.
        UserInfoResult.DataBean member = loggedIn && info != null ? info.getData() : null;
        tvName.setText(member == null ? getString(R.string.home_not_login) : member.name);
        tvCom.setText(member == null ? "" : member.companyName);
        tvTripLevel.setText(member == null ? "" : member.tripLevelName);
        // A credit main member takes precedence over a credit member; anyone else gets
        // member_plain.
        tvType.setText(member == null ? "" : getString(dm.isCreditMain() ? R.string.member_credit_main
                : dm.isCreditMember() ? R.string.member_credit : R.string.member_plain));
    }

    @Override
    public void onEvent(BaseEvent event) {
        // Events can arrive before initHome; tvName doubles as the check that the views are set.
        if (tvName == null) {
            return;
        }
        // Only LOGOUT, LOGIN_SUCCESS and CREDIT_MEMBLE change the header. LOGOUT forces the
        // logged-out header without asking the DataManager.
        switch (EnumEventTag.valueOf(event.getTagInt())) {
            case LOGOUT:
                showHeader(false);
                break;
            case LOGIN_SUCCESS:
            case CREDIT_MEMBLE:
                showHeader(App.getInstance().getDataManager().isLogin());
                break;
            default:
                break;
        }
    }
}
