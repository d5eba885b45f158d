/*
 * Lists the trip ways of one TripBean, one card for each entry of its trip-way list in order. Each
 * card shows a product label looked up by the way's kind, a route built from that kind and the
 * departure-to-leave date range. It then hosts a nested list of the way's unbooked passenger
 * groups. The book and details listeners are only passed down to that nested adapter, together
 * with the canBook flag computed here.
 */
package com.fenlerex.thbao.business_trip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.bean.TripWay;
import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.widget.contact.RVLinearLayoutManager;

/**
 * The trip ways of a note, each with its product, route and dates, and below it the passenger
 * groups not yet booked (TripNoteItemLevelAdapter). type 0 is the applicant's view.
 */
public class TripNoteGroupAdapter extends RecyclerView.Adapter<TripNoteGroupAdapter.Holder> {

    private final int type;
    private final TripNoteItemLevelAdapter.BookListener bookListener;
    private final TripBean tripBean;
    private final TripNoteItemLevelAdapter.LookDesListener lookDesListener;

    public TripNoteGroupAdapter(int type, TripNoteItemLevelAdapter.BookListener bookListener, TripBean tripBean,
                                TripNoteItemLevelAdapter.LookDesListener lookDesListener) {
        this.type = type;
        this.bookListener = bookListener;
        this.tripBean = tripBean;
        this.lookDesListener = lookDesListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_note_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TripWay way = tripBean.getTripWayList().get(position);
        String[] products = holder.itemView.getResources().getStringArray(R.array.trip_way_names);
        int kind = way.getTripWay();
        // A kind outside the array's range shows an empty label instead of throwing.
        holder.tvWay.setText(kind >= 0 && kind < products.length ? products[kind] : "");
        String route = way.getOrgCity();
        // The route depends on the kind: 5 shows the city and count, e.g. "Beijing ×2"; 2 and 4
        // show the origin city alone; every other kind adds the arrival city after → when tripType
        // is 0, else after ⇄.
        if (kind == 5) {
            route += " ×" + way.getApplyCount();
        } else if (kind != 2 && kind != 4) {
            route += (way.getTripType() == 0 ? " → " : " ⇄ ") + way.getArrCity();
        }
        holder.tvRoute.setText(route);
        holder.tvDate.setText(DateUtil.getFormatTimeString(way.getDepDate(), DateUtil.FORMAT_YMD) + " ~ "
                + DateUtil.getFormatTimeString(way.getLeaveDate(), DateUtil.FORMAT_YMD));
        // Booking is offered only when type is 0 and status is "1"; a null status just fails the
        // equals.
        boolean canBook = type == 0 && "1".equals(tripBean.getStatus());
        // A new layout manager and adapter are set on every bind, so a recycled card never keeps
        // the previous way's groups.
        holder.rvLevel.setLayoutManager(new RVLinearLayoutManager(holder.itemView.getContext(), false));
        holder.rvLevel.setAdapter(new TripNoteItemLevelAdapter(way, tripBean, canBook, bookListener, lookDesListener));
    }

    @Override
    public int getItemCount() {
        // A null trip-way list counts as no cards, so onBindViewHolder is never asked to index it.
        return tripBean.getTripWayList() == null ? 0 : tripBean.getTripWayList().size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvWay, tvRoute, tvDate;
        final RecyclerView rvLevel;

        Holder(View view) {
            super(view);
            tvWay = view.findViewById(R.id.tv_way_name);
            tvRoute = view.findViewById(R.id.tv_way_route);
            tvDate = view.findViewById(R.id.tv_way_date);
            rvLevel = view.findViewById(R.id.rv_way_level);
        }
    }
}
