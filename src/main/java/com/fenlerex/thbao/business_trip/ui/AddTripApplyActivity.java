/*
 * Runs the trip application form. initView fills the shared dataList from a passed TripBean, or
 * with one blank trip, and fills personList from the bean's passenger groups. It then hands
 * dataList to TripApplyAdapter, which calls back here to add and delete trips and to pick dates
 * and cities. The field editing remembers which trip a date window or city picker was opened for,
 * so the result callbacks write to that trip. submit validates, flattens every trip's non-null
 * trip ways into one list and passes it to the presenter; onApplySuccess posts TRIP_NOTE_CHANGE
 * and closes the screen.
 */
package com.fenlerex.thbao.business_trip.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.business_trip.adapter.TripApplyAdapter;
import com.fenlerex.thbao.business_trip.bean.TripApplyListBean;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.bean.TripPsgInfo;
import com.fenlerex.thbao.business_trip.bean.TripPsgListBean;
import com.fenlerex.thbao.business_trip.bean.TripWay;
import com.fenlerex.thbao.business_trip.presenter.AddTripApplyPresenter;
import com.fenlerex.thbao.business_trip.view.AddTripApplyMvpView;
import com.fenlerex.thbao.common.data.db.entity.CreditEmployee;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.conmon.ui.SelectTripCityActivity;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.widget.thcalendar.THSelectPlaneTimeWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * The business trip application form: its trips (one empty trip, or the trips of the note given
 * as "data" for a re-application), the travellers and the reason; submitting stores it on the
 * server as a new trip note.
 */
public class AddTripApplyActivity extends BaseActivity implements AddTripApplyMvpView, TripApplyAdapter.OnAdapterEvent,
        THSelectPlaneTimeWindow.OnDateSelectListener {

    /**
     * onActivityResult handles REQUEST_PERSON first; every other code is read as a city result,
     * and only REQUEST_DEPART_CITY selects the departure side.
     */
    private static final int REQUEST_DEPART_CITY = 1, REQUEST_ARRIVE_CITY = 2, REQUEST_PERSON = 3;
    /** How far ahead a trip may be planned. */
    private static final int MAX_DAYS = 365;

    @Inject
    AddTripApplyPresenter<AddTripApplyMvpView> mPresenter;

    /**
     * Final because the adapter is built on this same list: it is changed in place and each change
     * is followed by notifyDataSetChanged.
     */
    private final List<TripApplyListBean> dataList = new ArrayList<>();
    /**
     * Sent as the "data" extra when the person picker opens, so the picker starts from the current
     * selection, and replaced as a whole by the picker's result.
     */
    private ArrayList<CreditEmployee> personList = new ArrayList<>();
    private TripApplyAdapter adapter;
    /** The trip whose dates or city are being picked. */
    private TripApplyListBean editing;
    private RecyclerView rvTrip;
    private TextView tvPerson;
    private EditText etReason;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_trip_apply;
    }

    @Override
    public void initView() {
        // Injection must come before onAttach, which calls the injected mPresenter.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setBack();
        setTitleText(R.string.trip_apply);
        tvPerson = findViewById(R.id.tv_trip_person);
        etReason = findViewById(R.id.et_reason);
        tvPerson.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);

        // Trips are copied only when the note has a trip way list, and the reason and passengers
        // are read only in that branch. Each passenger of every group becomes a CreditEmployee
        // built from its id and employee name, so a passenger listed in two groups is added twice.
        TripBean tripBean = (TripBean) getIntent().getSerializableExtra("data");
        if (tripBean != null && tripBean.getTripWayList() != null) {
            dataList.addAll(TripApplyListBean.getDataList(tripBean));
            etReason.setText(tripBean.getReason());
            if (tripBean.getTripPersonList() != null) {
                for (TripPsgInfo info : tripBean.getTripPersonList()) {
                    for (TripPsgListBean psg : info.getTripPsgList()) {
                        personList.add(new CreditEmployee(psg.getId(), psg.getEmployeeName()));
                    }
                }
            }
        }
        // Guarantees at least one trip row, whether there was no extra, no trip ways, or
        // getDataList returned nothing.
        if (dataList.isEmpty()) {
            dataList.add(new TripApplyListBean());
        }
        renumber();
        showPersons();
        rvTrip = findViewById(R.id.rv_trip);
        rvTrip.setLayoutManager(new LinearLayoutManager(this));
        rvTrip.setNestedScrollingEnabled(false);
        adapter = new TripApplyAdapter(dataList, this, mPresenter.getCanRsrvServer());
        rvTrip.setAdapter(adapter);
    }

    /** Trips are numbered 1.. in list order, their trip ways with them. */
    private void renumber() {
        // Indexes are 1-based and contiguous; for example, after the second of three trips is
        // deleted, the remaining two become 1 and 2.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setIndex(i + 1);
        }
    }

    private void showPersons() {
        List<String> names = new ArrayList<>();
        for (CreditEmployee person : personList) {
            names.add(person.getEmployeeName());
        }
        // Names are joined with "、"; an empty personList shows empty text.
        tvPerson.setText(TextUtils.join("、", names));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_trip_person) {
            Intent intent = new Intent(this, AddTripPersonActivity.class);
            intent.putExtra("data", personList);
            intent.putExtra("params", 1);
            startActivityForResult(intent, REQUEST_PERSON);
        } else if (v.getId() == R.id.tv_submit) {
            submit();
        }
    }

    /**
     * Checks run in this order: persons, then each trip in list order, then the reason. The first
     * failure shows a message and stops.
     */
    private void submit() {
        if (personList.isEmpty()) {
            showMessage(R.string.please_choose_trip_person);
            return;
        }
        List<TripWay> tripWays = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            TripApplyListBean bean = dataList.get(i);
            if (!bean.complete()) {
                // The message carries the trip's 1-based position; the third trip, at i = 2, is
                // reported as 3.
                showMessage(getString(R.string.trip_no_product, i + 1));
                return;
            }
            // Index and update are refreshed before the trip ways are read, so each TripWay
            // reflects the trip's current dates and cities.
            bean.setIndex(i + 1);
            bean.update();
            // Only these five ways are collected, in this order for each trip, and null ones are
            // skipped; a trip with only a plane contributes one entry.
            for (TripWay way : new TripWay[]{bean.getPlane(), bean.getTrain(), bean.getHotelArrive(),
                    bean.getCarDepart(), bean.getCarArrive()}) {
                if (way != null) {
                    tripWays.add(way);
                }
            }
        }
        // trim makes a reason of spaces only count as empty. Because the reason is checked after
        // the loop, every trip has already had update applied even when submission stops here.
        String reason = etReason.getText().toString().trim();
        if (reason.isEmpty()) {
            showMessage(R.string.please_input_trip_reason);
            return;
        }
        mPresenter.applyTrip(reason, tripWays, personList);
    }

    @Override
    public void onApplySuccess() {
        showMessage(R.string.trip_apply_success);
        // Posts the ordinal of TRIP_NOTE_CHANGE through EventManager before the screen closes.
        EventManager.post(EnumEventTag.TRIP_NOTE_CHANGE.ordinal());
        finish();
    }

    @Override
    public void deleteItem(TripApplyListBean item, int layoutPosition) {
        // Removes the item by object, not by layoutPosition; renumber then closes the gap in the
        // indexes.
        dataList.remove(item);
        renumber();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAddItem() {
        dataList.add(new TripApplyListBean());
        renumber();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickTime(TripApplyListBean item, int layoutPosition) {
        editing = item;
        // The window allows dates from today at midnight up to MAX_DAYS days later, and it opens
        // preset to the trip's current depart and arrive times.
        Date today = DateUtil.formatDateToZero(new Date());
        THSelectPlaneTimeWindow window = new THSelectPlaneTimeWindow(this, getString(R.string.trip_depart_date),
                getString(R.string.trip_return_date), getString(R.string.trip_depart_return),
                getString(R.string.please_choose_return_date), 1, 2, new Date(item.getDateDepart()),
                new Date(item.getDateArrive()), today, DateUtil.addDay(today, MAX_DAYS));
        window.setOnDateSelectListener(this);
        window.showFromBottom(rvTrip);
    }

    @Override
    public void onSelectDate(Date startDate, Date endDate, Date date, int requestCode) {
        // Writes to the trip stored in editing when the window opened; the single date and
        // requestCode are not used.
        editing.setDateDepart(startDate.getTime());
        editing.setDateArrive(endDate.getTime());
        editing.update();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickDepartCity(TripApplyListBean item, int layoutPosition) {
        editing = item;
        startActivityForResult(new Intent(this, SelectTripCityActivity.class), REQUEST_DEPART_CITY);
    }

    @Override
    public void onClickArriveCity(TripApplyListBean item, int layoutPosition) {
        editing = item;
        startActivityForResult(new Intent(this, SelectTripCityActivity.class), REQUEST_ARRIVE_CITY);
    }

    @Override
    public void onRefresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing result data leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PERSON) {
            // The returned list replaces personList outright rather than being merged into it.
            personList = (ArrayList<CreditEmployee>) data.getSerializableExtra("data");
            showPersons();
            return;
        }
        CityItem city = (CityItem) data.getSerializableExtra("city");
        // A city of the international list makes the trip international (plane only).
        int international = MainActivity.interAllCityList != null && MainActivity.interAllCityList.contains(city) ? 1 : 0;
        if (requestCode == REQUEST_DEPART_CITY) {
            editing.setCityDepart(city.getNickName());
            editing.setOrgCityCode(city.getCode());
            editing.setDepartCityInternational(international);
        } else {
            editing.setCityArrive(city.getNickName());
            editing.setArrCityCode(city.getCode());
            editing.setArriveCityInternational(international);
        }
        // update runs after the city fields change, so the trip's derived data matches the new
        // city before the list is redrawn.
        editing.update();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before super.onDestroy.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
