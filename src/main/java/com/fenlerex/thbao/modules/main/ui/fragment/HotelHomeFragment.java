/*
 * The hotel form page. When its view is built it fixes the stay to one night starting today at
 * midnight, sets the city to the default string and shows both. On query it puts them, with the
 * business flag, into a bundle for HotelListViewActivity. The values are captured once in
 * initWidget, so a form left open past midnight still searches the earlier night.
 */
package com.fenlerex.thbao.modules.main.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_hotel.orderquery.ui.HotelListViewActivity;
import com.fenlerex.thbao.modules.base.BaseFragment;
import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.utils.UIHelper;

import java.util.Date;

/**
 * The hotel search form of a home tab: the city and tonight's stay; the query opens the hotel
 * list.
 */
public class HotelHomeFragment extends BaseFragment {

    public static HotelHomeFragment getInstance(boolean business) {
        HotelHomeFragment fragment = new HotelHomeFragment();
        Bundle bundle = new Bundle();
        // The tab's business flag travels in the arguments under "data" and is read back when the
        // query is tapped.
        bundle.putBoolean("data", business);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hotel_home;
    }

    @Override
    protected void initWidget(View view) {
        // in is today at midnight and out adds one day to it, so a form opened at any hour
        // searches a check-in that day and a check-out the next.
        Date in = DateUtil.formatDateToZero(new Date());
        Date out = DateUtil.addDay(in, 1);
        String city = getString(R.string.train_default_from);
        ((TextView) view.findViewById(R.id.tv_hotel_city)).setText(city);
        ((TextView) view.findViewById(R.id.tv_hotel_date)).setText(getString(R.string.hotel_stay,
                DateUtil.getShowDateMMdd(in), DateUtil.getShowDateMMdd(out)));
        view.findViewById(R.id.tv_hotel_query).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("city", city);
            bundle.putSerializable("inTimeDate", in);
            bundle.putSerializable("outTimeDate", out);
            // businessStatus is sent as the string "1" for business tabs and "0" for private ones.
            bundle.putString("businessStatus", requireArguments().getBoolean("data") ? "1" : "0");
            UIHelper.jumpActivity(getActivity(), HotelListViewActivity.class, bundle);
        });
    }
}
