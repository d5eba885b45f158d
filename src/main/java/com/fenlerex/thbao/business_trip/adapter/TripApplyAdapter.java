/*
 * Binds each trip row to a TripApplyListBean: its number, cities, dates, which product checkboxes
 * are shown and ticked, and the car headcount block. Checkbox and radio-group changes edit the
 * bean in place, creating or clearing TripWay entries, and each change ends in
 * OnAdapterEvent.onRefresh. The TripWay type codes are 0 or 3 for plane, 1 for train, 2 for hotel
 * and 5 for car. Taps that need the host (delete, add, dates, cities, headcounts) go to the
 * TripApplyAdapter$N listener classes, which share a duplicate-click check and call back into
 * onAdapterEventListener.
 */
package com.fenlerex.thbao.business_trip.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.business_trip.bean.TripApplyListBean;
import com.fenlerex.thbao.business_trip.bean.TripWay;
import com.fenlerex.thbao.databinding.ItemTripBinding;
import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.widget.adapter.BaseViewBindAdapter;

import java.sql.Date;
import java.util.List;

public class TripApplyAdapter extends BaseViewBindAdapter<ItemTripBinding, TripApplyListBean> {

    /**
     * Package-visible so the TripApplyAdapter$N listeners in this package can reach it; every bean
     * edit here is followed by onRefresh on it.
     */
    final OnAdapterEvent onAdapterEventListener;

    /**
     * Holds the product codes the row may offer; controlProductVisibility tests it with contains
     * for "0", "1", "2" and "5".
     */
    private String canRsrvServer;


    public TripApplyAdapter(List<TripApplyListBean> data, OnAdapterEvent onAdapterEvent, String canRsrvServer) {
        super(R.layout.item_trip, data);
        this.onAdapterEventListener = onAdapterEvent;
        this.canRsrvServer=canRsrvServer;
    }

    @Override
    protected void bindData(ItemTripBinding binder, TripApplyListBean item, BaseViewHolder helper) {

        // Read once per bind and captured by the listeners below, which report this value even if
        // rows later move without a rebind.
        final int layoutPosition = helper.getLayoutPosition();

        // With one trip left, the delete icon is made INVISIBLE (keeping its space) and its
        // listener is set to null, so the last trip can't be deleted from the row.
        binder.ivDelete.setVisibility(getData().size() == 1 ? View.INVISIBLE : View.VISIBLE);
        /**
         * 删除行程
         */
        binder.ivDelete.setOnClickListener(getData().size() == 1 ? null : new TripApplyAdapter$1(this, item, layoutPosition));
        /**
         * 行程N
         */
        binder.tvNo.setText("行程" + (layoutPosition + 1));

        /**
         * +行程
         */
        if (layoutPosition == getData().size() - 1) {
            // Only the last row gets the add control, so at most one add listener is live at a
            // time.
            binder.tvAdd.setVisibility(View.VISIBLE);
            binder.tvAdd.setOnClickListener(new TripApplyAdapter$2(this));
        } else {
            binder.tvAdd.setVisibility(View.GONE);
        }
        /**
         * 出发城市
         */
        binder.tvDepartCity.setText(item.getCityDepart());
        /**
         * 抵达城市
         */
        binder.tvArriveCity.setText(item.getCityArrive());

        //日期显示
        binder.tvDepartTime.setText(DateUtil.dateTostr(new Date(item.getDateDepart())));
        // Both dates are held as epoch milliseconds and wrapped in java.sql.Date only so that
        // DateUtil can format them.
        binder.tvArriveTime.setText(DateUtil.dateTostr(new Date(item.getDateArrive())));
        //移除多余监听
        binder.cbPlane.setOnCheckedChangeListener(null);
        // These listeners must be cleared before the setChecked calls below; otherwise a recycled
        // row's old listeners would fire for the previous bean and create or clear its TripWay
        // entries.
        binder.cbHotel.setOnCheckedChangeListener(null);
        binder.cbTrain.setOnCheckedChangeListener(null);
        binder.cbCar.setOnCheckedChangeListener(null);
        binder.rgPlaneType.setOnCheckedChangeListener(null);

        // Runs before the checked states are set; it only changes visibility, so a checkbox can be
        // hidden yet still ticked.
        controlProductVisibility(binder, item);

        //控制人数
        binder.tvReduceGo.setOnClickListener(new TripApplyAdapter$3(this, item, binder));
        // Each bind creates new listeners holding this row's bean and binding, replacing those
        // left by an earlier bean.
        binder.tvPlusGo.setOnClickListener(new TripApplyAdapter$4(this, item, binder));
        binder.tvReduceArr.setOnClickListener(new TripApplyAdapter$5(this, item, binder));
        binder.tvPlusArr.setOnClickListener(new TripApplyAdapter$6(this, item, binder));

        /**
         * 机票
         */
        boolean checked = item.getPlane() != null;
        // Ticked exactly when the bean already has a plane entry; no listener is attached yet, so
        // this does not create or clear anything.
        binder.cbPlane.setChecked(checked);

        /**
         * 酒店
         */
        boolean hotelChecked = item.getHotelArrive() != null;
        binder.cbHotel.setChecked(hotelChecked);
        /**
         * 火车
         */
        boolean trainChecked = item.getTrain() != null;
        binder.cbTrain.setChecked(trainChecked);
        /**
         * 拍车
         */
        boolean carChecked = (item.getCarDepart() != null) || (item.getCarArrive() != null);
        // Ticked if either car entry exists, though the car block below is shown only when both
        // do.
        binder.cbCar.setChecked(carChecked);
        //仅最后一个行程且未选机票和拍车时显示分割线
        binder.dividerProduct.setVisibility(layoutPosition == getData().size() - 1 && item.getPlane() == null && item.getCarDepart() == null ? View.VISIBLE : View.GONE);


        // The car-time divider shows only on the last row and only when a departure car entry
        // exists.
        if (item.getCarDepart() != null && binder.tvAdd.getVisibility() == View.VISIBLE && getData().size() == (layoutPosition + 1))
            binder.dividerCarTime.setVisibility(View.VISIBLE);
        else binder.dividerCarTime.setVisibility(View.GONE);

        /**
         * 判断是否勾选机票，初始化往返按钮 和分割线
         */

        if (item.getPlane() != null) {
            //是否勾选 往返
            if (item.getPlane().getTripType() == 0) {
                // Trip type 0 means single; any other value selects round trip. The group listener
                // is still null at this point, so the bean is not touched.
                binder.rbSingle.setChecked(true);
            } else {
                binder.rbRound.setChecked(true);
            }
            /**
             * 是否勾选 拍车
             */
            binder.llPlaneType.setVisibility(View.VISIBLE);
            // On the last row, the divider under the plane-type choice shows only when no car
            // entry follows it.
            binder.dividerType.setVisibility(layoutPosition == getData().size() - 1 && item.getCarDepart() == null ? View.VISIBLE : View.GONE);
        } else {
            binder.llPlaneType.setVisibility(View.GONE);
            binder.dividerType.setVisibility(View.GONE);
        }
        /**
         * 判断是否勾选拍车，更新数量
         */
        if (item.getCarDepart() != null && item.getCarArrive() != null) {
            // Requires both car entries, so every getCarDepart and getCarArrive call in this block
            // is non-null.
            binder.llCar.setVisibility(View.VISIBLE);

            binder.tvCountGo.setText(item.getCarDepart().getApplyCount() + "");
            binder.tvCountArr.setText((item.getCarArrive().getApplyCount() + ""));

            binder.tvCarCity1.setText(item.getCarDepart().getOrgCity());
            binder.tvCarCity2.setText(item.getCarArrive().getOrgCity());
            //出发及抵达城市相同时不显示抵达地拍车
            if (item.getCityArrive().equals(item.getCityDepart())) {
                // When the departure and arrival cities are the same, the bind itself zeroes the
                // arrival headcount on the bean, and the arrival car part is hidden.
                item.getCarArrive().setApplyCount(0);
                binder.llDest.setVisibility(View.GONE);
            } else binder.llDest.setVisibility(View.VISIBLE);

        } else {
            // A bean with only one of the two car entries ends up here, hidden even though cbCar
            // is ticked.
            binder.llCar.setVisibility(View.GONE);
        }


        /**
         * 机票选择
         */
        binder.cbPlane.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binder.llPlaneType.setVisibility(View.VISIBLE);
                    binder.dividerType.setVisibility(View.VISIBLE);
                    // The flight counts as international if either city is flagged 1; for example,
                    // a domestic departure with an international arrival gives trafficType 3.
                    boolean international = item.getDepartCityInternational() == 1 || item.getArriveCityInternational() == 1;
                    //3：国际机票 0：国内机票
                    int trafficType = international ? 3 : 0;
                    //0：单程 1：往返
                    int tripType = binder.rbSingle.isChecked() ? 0 : 1;

                    // Builds the plane entry from the bean's current cities, dates and index; the
                    // radio group decides single (0) or round (1).
                    TripWay tripWay = new TripWay(trafficType, item.getCityDepart(), item.getCityArrive(), item.getDateDepart(), item.getDateArrive(),
                            tripType, 0, item.getIndex());
                    tripWay.setOrgCityCode(item.getOrgCityCode());
                    tripWay.setArrCityCode(item.getArrCityCode());
                    item.setPlane(tripWay);
                } else {
                    item.setPlane(null);
                    binder.llPlaneType.setVisibility(View.GONE);
                    binder.dividerType.setVisibility(View.GONE);
                }
                // Called on both check and uncheck, so the host always sees the new state of the
                // plane entry.
                onAdapterEventListener.onRefresh();
            }
        });

        /**
         * 酒店选择
         */
        binder.cbHotel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // Type 2 entry whose first city is the arrival city and whose second is the
                    // departure city; it uses the same dates and index as the trip.
                    TripWay hotelWay = new TripWay(2, item.getCityArrive(), item.getCityDepart(), item.getDateDepart(),
                            item.getDateArrive(), 0, 0, item.getIndex());
                    item.setHotelArrive(hotelWay);
                } else {
                    item.setHotelArrive(null);
                }
                // Runs on both check and uncheck.
                onAdapterEventListener.onRefresh();
            }
        });

        /**
         * 火车选择
         */
        binder.cbTrain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // Type 1 entry built the same way as the plane entry, with tripType 0 and
                    // count 0.
                    TripWay train = new TripWay(1, item.getCityDepart(), item.getCityArrive(), item.getDateDepart(), item.getDateArrive(),
                            0, 0, item.getIndex());
                    item.setTrain(train);
                } else item.setTrain(null);
                // Runs on both check and uncheck.
                onAdapterEventListener.onRefresh();

            }
        });


        /**
         * 机票-拍车
         */
        binder.cbCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binder.llCar.setVisibility(View.VISIBLE);
                    // As in bindData, the car-time divider is shown only on the last row.
                    if (getData().size() == (layoutPosition + 1)) {
                        binder.dividerCarTime.setVisibility(View.VISIBLE);
                    }
                    // The counts come from what the row currently shows, so numbers shown earlier
                    // are reused; the text must parse as an int, or NumberFormatException is
                    // thrown here.
                    int countGo = Integer.parseInt(binder.tvCountGo.getText().toString());
                    // Type 5 entries with an empty second city, one per end of the trip, each
                    // carrying its parsed headcount.
                    TripWay carDepart = new TripWay(5, item.getCityDepart(), "", item.getDateDepart(), item.getDateArrive(),
                            0, countGo, item.getIndex());
                    item.setCarDepart(carDepart);
                    int countArr = Integer.parseInt(binder.tvCountArr.getText().toString());
                    TripWay carArrive = new TripWay(5, item.getCityArrive(), "", item.getDateDepart(), item.getDateArrive(),
                            0, countArr, item.getIndex());
                    item.setCarArrive(carArrive);

                    // Labels come from the bean's cities here, whereas bindData reads them from
                    // each car entry's getOrgCity.
                    binder.tvCarCity1.setText(item.getCityDepart());
                    binder.tvCarCity2.setText(item.getCityArrive());


                } else {
                    binder.llCar.setVisibility(View.GONE);
                    binder.dividerCarTime.setVisibility(View.GONE);

                    // Both entries are cleared together, so cbCar becomes unticked at the next
                    // bind.
                    item.setCarDepart(null);
                    item.setCarArrive(null);


                }

                // Runs on both check and uncheck.
                onAdapterEventListener.onRefresh();

            }
        });

        /**
         * 机票类型
         */
        binder.rgPlaneType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Without a plane entry there is nothing to update, and the host is not notified.
                if (item.getPlane() == null) return;
                // The rb_single id maps to 0; any other checked id maps to 1.
                if (checkedId == R.id.rb_single) {
                    item.getPlane().setTripType(0);
                } else {
                    item.getPlane().setTripType(1);
                }
                onAdapterEventListener.onRefresh();

            }
        });

        /**
         * 时间选择
         */
        binder.tvDepartTime.setOnClickListener(new TripApplyAdapter$12(this, item, layoutPosition));
        // Departure and arrival date taps both reach onClickTime with the same item and position;
        // only the view each listener is set on tells them apart. The city fields have their own
        // separate callbacks.
        binder.tvArriveTime.setOnClickListener(new TripApplyAdapter$13(this, item, layoutPosition));
        /**
         * 出发地
         */
        binder.tvDepartCity.setOnClickListener(new TripApplyAdapter$14(this, item, layoutPosition));
        /**
         * 抵达地
         */
        binder.tvArriveCity.setOnClickListener(new TripApplyAdapter$15(this, item, layoutPosition));

    }

    private void controlProductVisibility(ItemTripBinding binder, TripApplyListBean bean) {
        // A null bean leaves all four checkboxes at whatever visibility they had before.
        if (bean == null) return;
        //1：国际（机票）和地区（机票）  2：火车票、酒店、拍车、机票（国内）
        boolean isInternational = (bean.getDepartCityInternational() == 1 || bean.getArriveCityInternational() == 1);
        // Only matches the exact city name text of either city; a trip touching that city still
        // allows train when it is international.
        boolean notHongKong = !"香港".equals(bean.getCityDepart()) && !"香港".equals(bean.getCityArrive());
        // Uses a substring test, so for example "0,2" shows plane and hotel, and hides train and
        // car on domestic trips.
        boolean plane = canRsrvServer.contains(String.valueOf(0));
        boolean train = canRsrvServer.contains(String.valueOf(1));
        boolean hotel = canRsrvServer.contains(String.valueOf(2));
        boolean car = canRsrvServer.contains(String.valueOf(5));
        // International trips never show hotel or car. Train shows only when the trip touches the
        // city tested above and "1" is offered.
        if (isInternational) {
            if (notHongKong) {
                // INVISIBLE rather than GONE, so the row layout keeps its slots when a product is
                // unavailable.
                binder.cbPlane.setVisibility(plane ? View.VISIBLE : View.INVISIBLE);
                binder.cbTrain.setVisibility(View.INVISIBLE);
                binder.cbHotel.setVisibility(View.INVISIBLE);
                binder.cbCar.setVisibility(View.INVISIBLE);

            } else {
                binder.cbPlane.setVisibility(plane ? View.VISIBLE : View.INVISIBLE);
                binder.cbTrain.setVisibility(train ? View.VISIBLE : View.INVISIBLE);
                binder.cbHotel.setVisibility(View.INVISIBLE);
                binder.cbCar.setVisibility(View.INVISIBLE);

            }

        } else {
            // Domestic trips show each product exactly when its code appears in canRsrvServer.
            binder.cbPlane.setVisibility(plane ? View.VISIBLE : View.INVISIBLE);
            binder.cbTrain.setVisibility(train ? View.VISIBLE : View.INVISIBLE);
            binder.cbHotel.setVisibility(hotel ? View.VISIBLE : View.INVISIBLE);
            binder.cbCar.setVisibility(car ? View.VISIBLE : View.INVISIBLE);

        }


    }

    /**
     * The host side of the row. The adapter and its TripApplyAdapter$N listeners report every tap
     * and bean change through these methods.
     */
    public interface OnAdapterEvent {
        /**
         * Receives the bean and its bind-time position; removing it from the list is up to the
         * host.
         */
        void deleteItem(TripApplyListBean item, int layoutPosition);

        void onAddItem();

        void onClickTime(TripApplyListBean item, int layoutPosition);

        void onClickArriveCity(TripApplyListBean item, int layoutPosition);

        void onClickDepartCity(TripApplyListBean item, int layoutPosition);

        /**
         * Called after each in-place edit of a bean, whether made by a checkbox, the radio group
         * or a headcount control.
         */
        void onRefresh();
    }
}
