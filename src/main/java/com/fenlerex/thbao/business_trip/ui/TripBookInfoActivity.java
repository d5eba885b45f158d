/*
 * Displays read-only booking info taken from the launching intent's extras: the TripWay, its
 * NoBuyInfo, the whole TripBean, the TripLevel and optional hotel sort rules. It shows the product
 * and route, the level name, the names of passengers who have not booked in a simple list, and the
 * standard rules as plain TextViews appended to llContainer. Book only closes the screen and sets
 * no result.
 */
package com.fenlerex.thbao.business_trip.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_hotel.orderquery.bean.HotelSortPopDataBean;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.bean.TripLevel;
import com.fenlerex.thbao.business_trip.bean.TripPsgListBean;
import com.fenlerex.thbao.business_trip.bean.TripWay;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The booking info of one trip way for one passenger group: the product, the group's level and
 * its standard, and the passengers who have not booked yet. Book returns to the note to book.
 */
public class TripBookInfoActivity extends BaseActivity {

    /**
     * Non-private so ButterKnife can assign it when bind runs in initView.
     */
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.employee_Info)
    TextView employeeInfo;
    @BindView(R.id.tv_trip_level)
    TextView tvTripLevel;
    @BindView(R.id.tv_trip_person)
    TextView tvTripPerson;
    @BindView(R.id.employee_number)
    TextView employeeNumber;
    @BindView(R.id.tv_no_book)
    TextView tvNoBook;
    @BindView(R.id.tv_info_title)
    TextView tvInfoTitle;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_trip_book_info;
    }

    @Override
    public void initView() {
        // Binding comes first because every view field below stays null until it returns;
        // setUnBinder keeps the unbinder for later release.
        setUnBinder(ButterKnife.bind(this));
        setBack();
        setTitleText(R.string.book_info);
        Bundle bundle = getIntent().getExtras();
        // "tripWay" and "noBuyInfo" are used without a null check, so both extras are required;
        // "tripData" is only passed on to getNobuyPsgList, and "tripLevel" may be absent.
        TripWay way = (TripWay) bundle.getSerializable("tripWay");
        TripWay.NoBuyInfo noBuyInfo = (TripWay.NoBuyInfo) bundle.getSerializable("noBuyInfo");
        TripBean tripBean = (TripBean) bundle.getSerializable("tripData");
        TripLevel level = (TripLevel) bundle.getSerializable("tripLevel");
        // getTripWay is used as an index into trip_way_names, so it must lie within that array.
        // The arrow part appears only when arrCity is non-empty, so a one-city way shows just its
        // origin.
        String[] products = getResources().getStringArray(R.array.trip_way_names);
        employeeInfo.setText(products[way.getTripWay()] + "  " + way.getOrgCity()
                + (TextUtils.isEmpty(way.getArrCity()) ? "" : " → " + way.getArrCity()));
        // A "name" extra, when present, overrides the level name from noBuyInfo.
        tvTripLevel.setText(getString(R.string.trip_level_name, bundle.getString("name", noBuyInfo.getLevelName())));
        List<String> names = new ArrayList<>();
        for (TripPsgListBean psg : noBuyInfo.getNobuyPsgList(tripBean)) {
            // A passenger without an employee name is shown by English first and last name joined
            // with "/".
            names.add(TextUtils.isEmpty(psg.getEmployeeName())
                    ? psg.getEnglishfirstname() + "/" + psg.getEnglishlastname() : psg.getEmployeeName());
        }
        // The count comes from the "type" extra, not from the size of names. With 0, the no-book
        // note shows and Book is hidden; with any positive count it is the reverse; a negative
        // count hides both.
        int psgNum = bundle.getInt("type");
        tvTripPerson.setText(R.string.no_book_persons);
        employeeNumber.setText(getString(R.string.no_book_count, psgNum));
        tvNoBook.setVisibility(psgNum == 0 ? View.VISIBLE : View.GONE);
        tvBook.setVisibility(psgNum > 0 ? View.VISIBLE : View.GONE);
        tvInfoTitle.setText(R.string.trip_standard);
        List<String> rules = new ArrayList<>();
        // Rules are added in a fixed order: bookable products if the level has that text, the
        // lowest-price rule only when "flag" is true and a level exists, one line per hotel price
        // label, then a single star line. For example, star labels 3 and 4 give one rule joined as
        // "3/4".
        if (level != null && !TextUtils.isEmpty(level.getCanRsrvServerStr())) {
            rules.add(getString(R.string.can_book_products, level.getCanRsrvServerStr()));
        }
        if (bundle.getBoolean("flag") && level != null) {
            rules.add(getString(R.string.price_lowest_n, level.getPriceLowestN()));
        }
        HotelSortPopDataBean sortBean = (HotelSortPopDataBean) bundle.getSerializable("sort_bean");
        if (sortBean != null) {
            // When a sort bean is present, both its price and star lists are iterated, so neither
            // may be null.
            for (HotelSortPopDataBean.SortBean price : sortBean.price) rules.add(getString(R.string.hotel_price_rule, price.label));
            List<String> stars = new ArrayList<>();
            for (HotelSortPopDataBean.SortBean star : sortBean.star) stars.add(star.label);
            if (!stars.isEmpty()) rules.add(getString(R.string.hotel_star_rule, TextUtils.join("/", stars)));
        }
        // Each rule becomes a plain TextView with default styling, appended in list order.
        for (String rule : rules) {
            TextView line = new TextView(this);
            line.setText(rule);
            llContainer.addView(line);
        }
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                // simple_list_item_1 has a TextView as its root, which is why onBindViewHolder
                // casts itemView directly.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(names.get(position));
            }

            @Override
            public int getItemCount() {
                return names.size();
            }
        });
    }

    @OnClick(R.id.tv_book)
    @Override
    public void onClick(View v) {
        // Book only finishes the screen; it sets no result.
        if (v.getId() == R.id.tv_book) {
            finish();
        }
    }
}
