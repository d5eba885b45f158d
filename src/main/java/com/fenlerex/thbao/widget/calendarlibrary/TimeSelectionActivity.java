/*
 * Builds a single-choice list of day labels running from today to maxDay days ahead. It pre-checks
 * the first date of the "data" extra when that date's label is in the list. A tap returns the
 * tapped date. dates and labels are filled in the same loop, so one list position indexes both.
 */
package com.fenlerex.thbao.widget.calendarlibrary;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_train.bean.TrainSaleDay;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.utils.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Picks a date from today to today + "max_select_day" (the dates in "data" are shown chosen);
 * "first_tip" names the date and "sale_day" the pre-sale period. Returns the pick as "data", a
 * one-date list.
 */
public class TimeSelectionActivity extends BaseActivity {

    /**
     * Runs parallel to the adapter's labels; the click handler turns a position into a date
     * through this list.
     */
    private final List<Date> dates = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_time_selection;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        setBack();
        String tip = getIntent().getStringExtra("first_tip");
        setTitleText(TextUtils.isEmpty(tip) ? getString(R.string.select_date) : tip);
        Serializable max = getIntent().getSerializableExtra("max_select_day");
        // A missing or non-Integer extra gives maxDay 0, which still lists today as the only row.
        int maxDay = max instanceof Integer ? (Integer) max : 0;
        TrainSaleDay.SaleDay saleDay = (TrainSaleDay.SaleDay) getIntent().getSerializableExtra("sale_day");
        // The pre-sale tip text is set only when sale_day was passed.
        if (saleDay != null) {
            ((TextView) findViewById(R.id.tv_sale_tip)).setText(getString(R.string.sale_day_tip, saleDay.getGrab()));
        }
        List<Date> chosen = (List<Date>) getIntent().getSerializableExtra("data");
        Date today = DateUtil.formatDateToZero(new Date());
        List<String> labels = new ArrayList<>();
        // The bound is inclusive: maxDay 30 gives 31 rows, today plus 30 days.
        for (int i = 0; i <= maxDay; i++) {
            Date date = DateUtil.addDay(today, i);
            dates.add(date);
            labels.add(DateUtil.dateTostr(date) + "  " + DateUtil.getWeek(date));
        }
        ListView list = findViewById(R.id.lv_dates);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, labels));
        if (chosen != null && !chosen.isEmpty()) {
            // Only the first chosen date is looked up, by its rendered label. A date outside the
            // listed range gives -1, and no row is checked.
            int index = labels.indexOf(DateUtil.dateTostr(chosen.get(0)) + "  " + DateUtil.getWeek(chosen.get(0)));
            if (index >= 0) {
                list.setItemChecked(index, true);
            }
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // The date is wrapped in an ArrayList so the result is Serializable and has the same
            // list form as the incoming "data".
            data.putExtra("data", new ArrayList<>(Collections.singletonList(dates.get(position))));
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
