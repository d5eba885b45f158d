/*
 * The plane form page. It holds the cabin index and the passenger counts in fields, changes them
 * on taps and redraws them through showForm. On query it sends them with the default cities,
 * today's date and the business flag to AirTicketQueryActivity. The trip-apply entry shows on
 * business tabs only for credit main members or credit members; it is checked again on
 * credit-member events and hidden on logout.
 */
package com.fenlerex.thbao.modules.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.AirTicketQueryActivity;
import com.fenlerex.thbao.business_trip.ui.BusinessApplyBookActivity;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.databinding.MainListFootViewBinding;
import com.fenlerex.thbao.modules.base.BaseFragment;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.utils.UIHelper;

import java.util.Date;

/**
 * The plane search form of a home tab (main_list_foot_view): the cities, the cabin, the
 * passengers (1-9 adults, at most two children an adult) and the query; business tabs show the
 * trip-apply entry to credit members.
 */
public class PlaneHomeFragment extends BaseFragment {

    private MainListFootViewBinding bind;
    /**
     * cabin indexes R.array.plane_cabins; adults stays within 1 to 9 and children within 0 to 2 ×
     * adults.
     */
    private int adults = 1, children = 0, cabin = 0;

    public static PlaneHomeFragment getInstance(boolean business) {
        PlaneHomeFragment fragment = new PlaneHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("data", business);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_list_foot_view;
    }

    @Override
    protected void initWidget(View view) {
        bind = MainListFootViewBinding.bind(view);
        // Read once here for the query listener; showTripApply reads the argument again on its
        // own.
        boolean business = requireArguments().getBoolean("data");
        showTripApply();
        bind.tvTripApply.setOnClickListener(v -> UIHelper.jumpActivity(getActivity(), BusinessApplyBookActivity.class));
        String[] cabins = getResources().getStringArray(R.array.plane_cabins);
        bind.llCabin.setOnClickListener(v -> new AlertDialog.Builder(requireContext())
                .setItems(cabins, (dialog, which) -> {
                    cabin = which;
                    showForm();
                }).show());
        bind.tvAdult.setOnClickListener(v -> {
            // Each tap cycles the adults through 1, 2, … 9 and back to 1; for example 9 becomes 9
            // % 9 + 1 = 1.
            adults = adults % 9 + 1;
            // Fewer adults can leave too many children, so children are cut to the new cap. For
            // example, 9 adults with 5 children wrap to 1 adult with 2 children.
            children = Math.min(children, 2 * adults);
            showForm();
        });
        bind.tvAdd.setOnClickListener(v -> {
            // A child is added only while there are fewer than two per adult. At the cap a message
            // shows and the count stays.
            if (children < 2 * adults) {
                children++;
                showForm();
            } else {
                showMessage(R.string.plane_child_limit);
            }
        });
        bind.tvChild.setOnClickListener(v -> {
            // Each tap on the child count removes one child, stopping at zero.
            children = Math.max(0, children - 1);
            showForm();
        });
        // The cabin name is looked up when the query is tapped, so it follows the latest dialog
        // choice.
        bind.tvQuery.setOnClickListener(v -> query(business, cabins[cabin]));
        showForm();
    }

    private void showTripApply() {
        DataManager dm = App.getInstance().getDataManager();
        boolean business = requireArguments().getBoolean("data");
        bind.tvTripApply.setVisibility(business && (dm.isCreditMain() || dm.isCreditMember()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEvent(BaseEvent event) {
        // CREDIT_MEMBLE checks the visibility again, LOGOUT hides the entry outright, and other
        // tags leave it as it is.
        switch (EnumEventTag.valueOf(event.getTagInt())) {
            case CREDIT_MEMBLE:
                showTripApply();
                break;
            case LOGOUT:
                bind.tvTripApply.setVisibility(View.GONE);
                break;
        }
    }

    private void showForm() {
        // The cabin array is reloaded on each redraw; cabin must be a valid index into it.
        bind.tvCabin.setText(getResources().getStringArray(R.array.plane_cabins)[cabin]);
        bind.tvAdult.setText(String.valueOf(adults));
        bind.tvChild.setText(String.valueOf(children));
    }

    private void query(boolean business, String cabinName) {
        Bundle bundle = new Bundle();
        // The cities are always the default from and to strings and the date is now; the query
        // screen gets a one-way ("go") search.
        bundle.putSerializable("fromCityItem", new CityItem(getString(R.string.train_default_from)));
        bundle.putSerializable("toCityItem", new CityItem(getString(R.string.train_default_to)));
        bundle.putString("flighttime", DateUtil.dateTostr(new Date()));
        bundle.putString("ticketType", "go");
        bundle.putString("cabin", cabinName);
        bundle.putInt("adultNum", adults);
        bundle.putInt("childNum", children);
        bundle.putString("businessStatus", business ? "1" : "0");
        UIHelper.jumpActivity(getActivity(), AirTicketQueryActivity.class, bundle);
    }
}
