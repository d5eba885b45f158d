/*
 * Binds PlanBeanSection items to a sectioned list. A header section's text is split at its last
 * space into date and weekday; a content section gets a card whose layout holds one ViewStub per
 * order type. convert inflates a stub the first time its type shows in that row, keeps each
 * binding in a Row stored on the item view's tag, fills the matching card, and then shows only
 * that card. A recycled row that once held a plane card therefore keeps it inflated but hidden.
 * Train and transfer cards share fillTrain, and passengers() lets merged and single-passenger
 * beans render the same way.
 */
package com.fenlerex.thbao.modules.plan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.databinding.ItemItineraryHotelBinding;
import com.fenlerex.thbao.databinding.ItemItineraryPlaneBinding;
import com.fenlerex.thbao.databinding.ItemItineraryTrainBinding;
import com.fenlerex.thbao.databinding.ItemItineraryTrainBodyBinding;
import com.fenlerex.thbao.databinding.ItemItineraryTrainTransferBinding;
import com.fenlerex.thbao.databinding.ItemPlanListHeaderBinding;
import com.fenlerex.thbao.databinding.ItemPlanListNewBinding;
import com.fenlerex.thbao.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The trip list: a date header (date, weekday and, before others' bookings, the tip) and one card
 * per trip. A card inflates the ViewStub of its order type (0 plane, 1 train, 2 hotel, 9 train
 * transfer) the first time a row shows that type, and hides the others.
 */
public class PlanAdapter extends BaseSectionQuickAdapter<PlanBeanSection, BaseViewHolder> {

    public PlanAdapter(List<PlanBeanSection> data) {
        // item_plan_list_new is the layout for trip rows and item_plan_list_header the layout for
        // header rows.
        super(R.layout.item_plan_list_new, R.layout.item_plan_list_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PlanBeanSection item) {
        // The binding is cached on the row view under R.id.rl_header_root, so a recycled header
        // view is bound only once.
        ItemPlanListHeaderBinding binding = (ItemPlanListHeaderBinding) helper.itemView.getTag(R.id.rl_header_root);
        if (binding == null) {
            binding = ItemPlanListHeaderBinding.bind(helper.itemView);
            helper.itemView.setTag(R.id.rl_header_root, binding);
        }
        // The header reads "date weekday".
        int space = item.header.lastIndexOf(' ');
        // With no space the whole header is the date and the weekday is blank; for example, "A B
        // C" gives the date "A B" and the weekday "C".
        binding.tvDate.setText(space < 0 ? item.header : item.header.substring(0, space));
        binding.tvDesc.setText(space < 0 ? "" : item.header.substring(space + 1));
        binding.llTipContainer.setVisibility(item.isShowOtherBookedTip() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanBeanSection item) {
        // The Row lives on the item view's tag under content_container. A ViewStub can be inflated
        // only once, so a recycled view reuses its inflated cards instead of inflating them again.
        Row row = (Row) helper.itemView.getTag(R.id.content_container);
        if (row == null) {
            row = new Row(ItemPlanListNewBinding.bind(helper.itemView));
            helper.itemView.setTag(R.id.content_container, row);
        }
        PlanBean bean = item.t;
        Context context = helper.itemView.getContext();
        // A type other than the four constants inflates nothing, and the show calls below leave
        // every card hidden.
        int type = bean.getOrderType();
        if (type == PlanBean.PLANE) {
            if (row.plane == null) {
                row.plane = ItemItineraryPlaneBinding.bind(row.binding.vsPlane.inflate());
            }
            fillPlane(row.plane, bean);
        } else if (type == PlanBean.TRAIN) {
            if (row.train == null) {
                row.train = ItemItineraryTrainBinding.bind(row.binding.vsTrain.inflate());
                // The train card's first child is the shared train body layout, bound like a
                // transfer leg so fillTrain serves both.
                row.trainBody = ItemItineraryTrainBodyBinding.bind(row.train.getRoot().getChildAt(0));
            }
            fillTrain(context, row.trainBody, bean);
        } else if (type == PlanBean.HOTEL) {
            if (row.hotel == null) {
                row.hotel = ItemItineraryHotelBinding.bind(row.binding.vsHotel.inflate());
            }
            fillHotel(context, row.hotel, bean);
        } else if (type == PlanBean.TRAIN_TRANSFER) {
            if (row.transfer == null) {
                row.transfer = ItemItineraryTrainTransferBinding.bind(row.binding.vsTrainTransfer.inflate());
                LayoutInflater inflater = LayoutInflater.from(context);
                // Each leg's body is inflated into its segment container only once, when the stub
                // is inflated, so rebinding never adds duplicate legs.
                row.leg1 = ItemItineraryTrainBodyBinding.inflate(inflater, row.transfer.layoutSegment1, true);
                row.leg2 = ItemItineraryTrainBodyBinding.inflate(inflater, row.transfer.layoutSegment2, true);
            }
            fillTransfer(context, row, bean);
        }
        // These run for every row and hide cards left inflated by earlier uses of a recycled view;
        // show skips stubs that are not yet inflated.
        show(row.plane, type == PlanBean.PLANE);
        show(row.train, type == PlanBean.TRAIN);
        show(row.hotel, type == PlanBean.HOTEL);
        show(row.transfer, type == PlanBean.TRAIN_TRANSFER);
    }

    private static void show(ViewBinding binding, boolean visible) {
        if (binding != null) {
            binding.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private static void fillPlane(ItemItineraryPlaneBinding b, PlanBean bean) {
        // The title is the airline, then the flight number, separated by a space.
        b.tvFlightTitle.setText(bean.getAirlines() + " " + bean.getFlightNo());
        b.tvTimeDepart.setText(bean.getFlyTime());
        b.tvTimeArrive.setText(bean.getArrTime());
        b.tvCityDepart.setText(bean.getOriCity());
        b.tvCityArrive.setText(bean.getArrCity());
        b.tvAirportDepart.setText(bean.getOriAirPort());
        b.tvAirportArrive.setText(bean.getArrAirPort());
        b.tvDuration.setText(bean.getDiffTime());
        b.tvCabin.setText(bean.getSeatLevel());
        b.tvPassengerList.setText(names(bean));
    }

    private static void fillHotel(Context context, ItemItineraryHotelBinding b, PlanBean bean) {
        b.tvHotelTitle.setText(bean.getHotelName());
        b.tvHotelAddress.setText(bean.getAddress());
        // Check-in and check-out come from the start and end dates as MMdd texts; the nights come
        // from getDays.
        b.tvCheckinDate.setText(context.getString(R.string.plan_check_in, bean.getMMdd(bean.getStartDate())));
        b.tvCheckoutDate.setText(context.getString(R.string.plan_check_out, bean.getMMdd(bean.getEndDate())));
        b.tvNights.setText(context.getString(R.string.plan_nights, bean.getDays()));
        b.tvRoomInfo.setText(bean.getRoomName());
        // Hotel tips are hidden on every hotel card.
        b.tvHotelTips.setVisibility(View.GONE);
        b.tvGuestList.setText(names(bean));
    }

    /**
     * One leg: train, stations, times, the route note (shown only when there is one) and one line
     * per passenger with its seat.
     */
    private static void fillTrain(Context context, ItemItineraryTrainBodyBinding b, PlanBean bean) {
        b.tvTrainTitle.setText(bean.getTrainNum());
        b.tvTimeDepart.setText(bean.getFlyTime());
        b.tvTimeArrive.setText(bean.getArrTime());
        b.tvStationDepart.setText(bean.getOriAirPort());
        b.tvStationArrive.setText(bean.getArrAirPort());
        b.tvCityDepart.setText(bean.getOriCity());
        b.tvCityArrive.setText(bean.getArrCity());
        b.tvDuration.setText(bean.getDiffTime());
        b.tvCheckInGate.setText(bean.getRoute());
        // An empty or null route hides the line, so a reused card does not keep the route of an
        // earlier trip.
        b.tvCheckInGate.setVisibility(TextUtils.isEmpty(bean.getRoute()) ? View.GONE : View.VISIBLE);
        // Passenger lines are rebuilt on each bind; without clearing, a recycled row would add to
        // the lines of the previous trip.
        b.llPassengerContainer.removeAllViews();
        for (PlanPassengerBean passenger : passengers(bean)) {
            TextView line = new TextView(context);
            line.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            // Each line formats the name, seat level and seat info through plan_train_passenger.
            line.setText(context.getString(R.string.plan_train_passenger, passenger.getPassenger(),
                    passenger.getSeatLevel(), passenger.getSeatInfo()));
            b.llPassengerContainer.addView(line);
        }
    }

    /**
     * The first two legs, and the whole time from the first departure to the last arrival.
     */
    private static void fillTransfer(Context context, Row row, PlanBean bean) {
        // This expects at least two legs: leg1 shows the first and leg2 the second, while the
        // total runs to the last leg. With three legs, the third counts in the time but is not
        // drawn.
        List<PlanBean> legs = bean.getTransferList();
        PlanBean first = legs.get(0);
        PlanBean last = legs.get(legs.size() - 1);
        fillTrain(context, row.leg1, first);
        fillTrain(context, row.leg2, legs.get(1));
        // Date and time are joined and parsed as yyyy-MM-dd HH:mm; a null from either parse blanks
        // the total.
        Date start = DateUtil.parse(first.getStartDate() + " " + first.getFlyTime(), "yyyy-MM-dd HH:mm");
        Date end = DateUtil.parse(last.getEndDate() + " " + last.getArrTime(), "yyyy-MM-dd HH:mm");
        if (start == null || end == null) {
            row.transfer.tvTransferDurationTotal.setText("");
        } else {
            // The whole minutes between the two are split into hours and minutes. For example,
            // 08:00 to 13:45 on the same day gives 345 minutes, shown as 5 and 45.
            long minutes = (end.getTime() - start.getTime()) / 60000;
            row.transfer.tvTransferDurationTotal.setText(
                    context.getString(R.string.plan_transfer_total, minutes / 60, minutes % 60));
        }
    }

    /**
     * The merged passengers, or the bean's own passenger when it was not merged.
     */
    private static List<PlanPassengerBean> passengers(PlanBean bean) {
        // A non-null passengers list is used as it is, even when empty; only null falls back to
        // one passenger built from the bean's own fields.
        if (bean.getPassengers() != null) {
            return bean.getPassengers();
        }
        PlanPassengerBean one = new PlanPassengerBean();
        one.setPassenger(bean.getPassenger());
        one.setSeatLevel(bean.getSeatLevel());
        one.setSeatInfo(bean.getSeatInfo());
        return Collections.singletonList(one);
    }

    private static String names(PlanBean bean) {
        List<String> names = new ArrayList<>();
        for (PlanPassengerBean passenger : passengers(bean)) {
            names.add(passenger.getPassenger());
        }
        // The names are joined with 、; for example, two passengers give "A、B".
        return TextUtils.join("、", names);
    }

    /** The bindings of one card row; each stub's binding once it is inflated. */
    private static class Row {
        /**
         * Set once in convert. The other fields stay null until their stub is inflated, which is
         * what convert and show test for.
         */
        final ItemPlanListNewBinding binding;
        ItemItineraryPlaneBinding plane;
        ItemItineraryTrainBinding train;
        /**
         * trainBody is the body inside the plain train card; leg1 and leg2 are the two bodies
         * inside the transfer card.
         */
        ItemItineraryTrainBodyBinding trainBody;
        ItemItineraryHotelBinding hotel;
        ItemItineraryTrainTransferBinding transfer;
        ItemItineraryTrainBodyBinding leg1;
        ItemItineraryTrainBodyBinding leg2;

        Row(ItemPlanListNewBinding binding) {
            this.binding = binding;
        }
    }
}
