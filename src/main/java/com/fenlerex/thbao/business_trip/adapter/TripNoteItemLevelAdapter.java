/*
 * Shows the passenger groups of one trip way that have not booked it, one row per NoBuyInfo. Each
 * row resolves the group's passengers against the note's person list, joins their names and shows
 * the book button only when booking is allowed and someone is left. Book and details clicks go to
 * the listeners with the way, the group and its id. The details call also carries the passenger
 * count and whether the group's level has a cheapest-N price rule.
 */
package com.fenlerex.thbao.business_trip.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.bean.TripLevel;
import com.fenlerex.thbao.business_trip.bean.TripPsgInfo;
import com.fenlerex.thbao.business_trip.bean.TripPsgListBean;
import com.fenlerex.thbao.business_trip.bean.TripWay;

import java.util.List;

/**
 * The passenger groups of one trip way that have not booked it: level, names, and the book and
 * details buttons. Booking is offered to the applicant of a passed note.
 */
public class TripNoteItemLevelAdapter extends RecyclerView.Adapter<TripNoteItemLevelAdapter.Holder> {

    private final TripWay way;
    private final List<TripWay.NoBuyInfo> list;
    private final TripBean tripBean;
    private final boolean canBook;
    private final BookListener bookListener;
    private final LookDesListener lookDesListener;

    public TripNoteItemLevelAdapter(TripWay way, TripBean tripBean, boolean canBook, BookListener bookListener,
                                    LookDesListener lookDesListener) {
        this.way = way;
        // The list is read once at construction; a null list shows no rows.
        this.list = way.getNoBuyInfoList();
        this.tripBean = tripBean;
        this.canBook = canBook;
        this.bookListener = bookListener;
        this.lookDesListener = lookDesListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_note_level, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TripWay.NoBuyInfo info = list.get(position);
        List<TripPsgListBean> psgList = info.getNobuyPsgList(tripBean);
        StringBuilder names = new StringBuilder();
        for (TripPsgListBean psg : psgList) {
            // A passenger with an empty employee name is shown as first/last English name, e.g.
            // "John/Smith".
            String name = TextUtils.isEmpty(psg.getEmployeeName())
                    ? psg.getEnglishfirstname() + "/" + psg.getEnglishlastname() : psg.getEmployeeName();
            // Names are joined by "、" with no separator before the first, e.g. "A、B、C".
            names.append(names.length() == 0 ? "" : "、").append(name);
        }
        holder.tvLevel.setText(info.getLevelName());
        holder.tvPsg.setText(names);
        // The button is hidden unless the note allows booking and the group still has unbooked
        // passengers.
        holder.tvBook.setVisibility(canBook && !psgList.isEmpty() ? View.VISIBLE : View.GONE);
        // The group id from NoBuyInfo is passed as levelId; it is the id of the matching
        // TripPsgInfo group.
        holder.tvBook.setOnClickListener(v -> bookListener.onBookBtnClick(way, info, info.getId()));
        TripLevel level = null;
        if (tripBean.getTripPersonList() != null) {
            for (TripPsgInfo psgInfo : tripBean.getTripPersonList()) {
                // There is no break, so if several groups share the id, the last match's level
                // wins.
                if (psgInfo.getId() == info.getId()) level = psgInfo.getTripLevel();
            }
        }
        // True only when a matching level has priceLowestN above 0, e.g. 3; no match or 0 gives
        // false.
        boolean priceUnder = level != null && level.getPriceLowestN() > 0;
        // The passenger count is taken from the list built for this row at bind time.
        holder.tvDes.setOnClickListener(v -> lookDesListener.onLookDes(way, info, info.getId(), psgList.size(), priceUnder));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvLevel, tvPsg, tvBook, tvDes;

        Holder(View view) {
            super(view);
            tvLevel = view.findViewById(R.id.tv_level_name);
            tvPsg = view.findViewById(R.id.tv_level_psg);
            tvBook = view.findViewById(R.id.tv_level_book);
            tvDes = view.findViewById(R.id.tv_level_des);
        }
    }

    /**
     * Called when a row's book button is tapped.
     */
    public interface BookListener {
        void onBookBtnClick(TripWay tripWay, TripWay.NoBuyInfo noBuyInfo, int levelId);
    }

    /**
     * Called when a row's details button is tapped; psgNum is the row's unbooked passenger count
     * and priceUnder the cheapest-N flag.
     */
    public interface LookDesListener {
        void onLookDes(TripWay tripWay, TripWay.NoBuyInfo noBuyInfo, int levelId, int psgNum, boolean priceUnder);
    }
}
