/*
 * One screen serves both legs. load() clears the list and posts a search for one direction and
 * date. onPick uses whether goFlight is set to tell an outbound pick (store it and search the
 * reverse direction) from a return pick (bundle both and move on). The flight list, tips and
 * goFlight are shared by the adapter, the search callback and onPick. The presenter is attached in
 * initView and detached in onDestroy.
 */
package com.fenlerex.thbao.book_plane.ordersubmit.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.FlightBean;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.FlightEntity;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.base.MvpView;
import com.fenlerex.thbao.modules.entity.Tips;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.utils.UIHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The flights of a round trip: first the outbound flights of "flighttime", then, once one is
 * picked, the return flights of "backflighttime"; the picked pair goes on, with every extra this
 * screen got and the route's notice ("tips") where a search gave one, to the cabin selection.
 */
public class AirTicketGoBackListActivity extends BaseActivity {

    /**
     * Built by hand rather than injected, from the App's shared data manager, API helper and
     * scheduler provider, with a CompositeDisposable of its own.
     */
    private final BasePresenter<MvpView> presenter = new BasePresenter<>(App.getInstance().getDataManager(),
            App.getInstance().getApiHelper(), App.getInstance().getSchedulerProvider(), new CompositeDisposable());
    private final Gson gson = new Gson();
    /**
     * Read directly by the adapter; each change is followed by notifyDataSetChanged so the rows
     * match it.
     */
    private final List<FlightBean> flights = new ArrayList<>();
    /**
     * Null while the outbound flights are listed, and set by the first pick, which switches onPick
     * to the return stage. Nothing resets it, so once it is set every pick completes the pair.
     */
    private FlightBean goFlight;
    /** The notice a search reply gave for the route, handed on to the cabin selection. */
    private Tips tips;
    private CityItem from, to;
    private TextView tvLeg, tvNoFlight;
    private RecyclerView rvFlights;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_air_ticket_go_back_list;
    }

    @Override
    public void initView() {
        setBack();
        presenter.onAttach(this);
        from = (CityItem) getIntent().getSerializableExtra("fromCityItem");
        to = (CityItem) getIntent().getSerializableExtra("toCityItem");
        // The title joins the two cities' nicknames with a two-way arrow, for example "Beijing ⇄
        // Shanghai".
        setTitleText(from.getNickName() + " ⇄ " + to.getNickName());
        tvLeg = findViewById(R.id.tv_flight_leg);
        tvNoFlight = findViewById(R.id.tv_no_flight);
        rvFlights = findViewById(R.id.rv_flights);
        rvFlights.setLayoutManager(new LinearLayoutManager(this));
        // An inline adapter over flights using the platform's two-line item. Line one shows the
        // airline, the full flight number and the times. Line two shows the airports and the
        // from-price, which is the cheapest cabin's settle price.
        rvFlights.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                FlightBean flight = flights.get(position);
                FlightEntity e = flight.getFlightEntity();
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(e.getAirlineShortName() + " "
                        + e.getAirlineCode() + e.getFlightNo() + "  " + e.getDepTime() + " - " + e.getArriTime());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(e.getOrgAirportShortName() + " - "
                        + e.getDstAirportShortName() + "  " + getString(R.string.flight_price_from, flight.getLowSeatEnttiy().getSettlePrice()));
                // The listener is set on every bind, so a recycled row always picks the flight
                // currently bound to it.
                holder.itemView.setOnClickListener(v -> onPick(flight));
            }

            @Override
            public int getItemCount() {
                return flights.size();
            }
        });
        // Starts with the outbound direction, from to to, on the "flighttime" date.
        load(from, to, getIntent().getStringExtra("flighttime"), R.string.go_flight);
    }

    private void load(CityItem org, CityItem dst, String date, int leg) {
        tvLeg.setText(getString(leg) + "  " + date);
        // Clearing and refreshing before the request keeps the previous leg's flights from staying
        // visible and pickable while the new search runs.
        flights.clear();
        rvFlights.getAdapter().notifyDataSetChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("orgCode", org.getCode());
        map.put("dstCode", dst.getCode());
        map.put("date", date);
        presenter.httpPost(BasePresenter.LOADING_DIALOG, AppConfig.URL_PLANE_SEARCH, map, data -> {
            JsonObject reply = gson.fromJson(data, JsonObject.class);
            // A nonzero error shows the server's message and leaves the list empty, so the
            // no-flight text appears below.
            if (reply.get("error").getAsInt() != 0) {
                showMessage(reply.get("message").getAsString());
            } else {
                flights.addAll(gson.fromJson(reply.get("data"), new TypeToken<List<FlightBean>>() {
                }.getType()));
                // Kept only when the reply carries tips; a return search without tips keeps the
                // outbound notice, which is then still handed on.
                if (reply.has("tips")) {
                    tips = gson.fromJson(reply.get("tips"), Tips.class);
                }
            }
            // Runs for both success and error replies, so the empty-state text always matches the
            // list.
            tvNoFlight.setVisibility(flights.isEmpty() ? View.VISIBLE : View.GONE);
            rvFlights.getAdapter().notifyDataSetChanged();
        }, throwable -> {
        });
    }

    private void onPick(FlightBean flight) {
        if (goFlight == null) {
            goFlight = flight;
            // The return search swaps the cities, to to from, and uses the "backflighttime" date.
            load(to, from, getIntent().getStringExtra("backflighttime"), R.string.back_flight);
            return;
        }
        // Copies every extra this screen was opened with, including the cities and both dates,
        // then adds the two FlightBeans under GO_FLIGHT and BACK_FLIGHT.
        Bundle bundle = new Bundle(getIntent().getExtras());
        bundle.putSerializable("GO_FLIGHT", goFlight);
        bundle.putSerializable("BACK_FLIGHT", flight);
        if (tips != null) {
            bundle.putSerializable("tips", tips);
        }
        UIHelper.jumpActivity(this, AirCabinGoBackSelectActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class tears the activity down.
        presenter.onDetach();
        super.onDestroy();
    }
}
