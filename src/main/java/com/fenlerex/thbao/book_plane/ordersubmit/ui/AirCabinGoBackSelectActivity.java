/*
 * Shows a round trip's outbound and return cabins as priced pairs and lets the user pick one to
 * book or to return to the caller. initData reads both flights from the intent extras, trims their
 * seats by level, builds every outbound-by-return pairing, swaps in cached pairings, sorts the
 * pairs by combined settle price and sets one shared availability value per pair. The adapter
 * calls back into onRuleDetail and onSubmit. A submit either goes straight on, or asks the
 * presenter to price the outbound leg, whose callback then prices the return leg, and that
 * callback ends in startNextActivity.
 */
package com.fenlerex.thbao.book_plane.ordersubmit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.loadingviewfinal.more.RecyclerViewFinal;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.utils.Log;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_plane.internat.presenter.InternatCabinPresenter;
import com.fenlerex.thbao.book_plane.ordersubmit.adapter.CabinGoBackSelectNewAdapter;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.FilterBean;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.FlightBean;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.FlightEntity;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.PlaneGoBackResult;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.SeatEntity;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.ShoppingPrice;
import com.fenlerex.thbao.book_plane.ordersubmit.presenter.AirCabinSelectPresenter;
import com.fenlerex.thbao.book_plane.ordersubmit.presenter.AirTicketQueryPresenter;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.holder.GoBackCabinHolder;
import com.fenlerex.thbao.book_plane.ordersubmit.view.AirCabinSelectMvpView;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.bean.TripLevel;
import com.fenlerex.thbao.business_trip.bean.TripWay;
import com.fenlerex.thbao.business_trip.ui.AddTripApplyActivity;
import com.fenlerex.thbao.common.port.CabinListener;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.entity.Tips;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.utils.ActivityManager;
import com.fenlerex.thbao.utils.ArrayUtils;
import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.utils.ImageLoader;
import com.fenlerex.thbao.utils.LanguageUtil;
import com.fenlerex.thbao.utils.PreferenceUtils;
import com.fenlerex.thbao.utils.StringUtil;
import com.fenlerex.thbao.utils.UIHelper;
import com.fenlerex.thbao.utils.WeekUtils;
import com.fenlerex.thbao.widget.DividerLine;
import com.fenlerex.thbao.widget.TitleLayout;
import com.fenlerex.thbao.widget.dialog.Codiv19RuleDialogActivity;
import com.fenlerex.thbao.widget.dialog.CommonDialog;
import com.fenlerex.thbao.widget.dialog.DialogUtil;
import com.fenlerex.thbao.widget.dialog.MustApplyDialog;
import com.fenlerex.thbao.widget.dialog.RulePopDialog2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * @description: 机票 往返 舱位选择
 */
public class AirCabinGoBackSelectActivity extends BaseActivity implements AirCabinSelectMvpView, CabinListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.recyclerView)
    RecyclerViewFinal recyclerView;
    /**
     * Filled by InternatCabinPresenter.setOverTime at the end of initData.
     */
    @BindView(R.id.tv_tips_overproof)
    TextView tvTipsOverproof;

    /**
     * Shown only when the intent extras carry a "tips" object; see initCodivTip.
     */
    @BindView(R.id.tv_tips_codiv)
    TextView tvTipCodiv;
    /**
     * Injected in initView before onAttach, so nothing may touch it before initView runs.
     */
    @Inject
    AirCabinSelectPresenter<AirCabinSelectMvpView> mPresenter;

    /**
     * The outbound and return items of the tapped pair, set in onSubmit and read by both
     * shopping-price callbacks.
     */
    private FilterBean filterGoItem;
    /**
     * What is finally sent onward; the shopping-price callbacks may rebuild these with replacement
     * seats.
     */
    private FilterBean selectGoItem;
    private FilterBean filterBackItem;
    private FilterBean selectBackItem;

    /**
     * Outbound seat chosen in getShoppingPrice; its par price is shown in the return-leg price
     * dialog.
     */
    private SeatEntity newGoSeat;
    /**
     * Request code for the order screen; onActivityResult closes this screen when that screen
     * returns RESULT_OK.
     */
    private final static int SUBMIT_ORDER = 11;

    private String businessStatus;//商务行程（1：为商务行程，其他非商务）
    /**
     * When true, pair availability follows trip-level rules in normalizeSeatStatus instead of the
     * business-trip branch.
     */
    private boolean isTripLevel;
    private String remark;
    /**
     * Set in addHeadView to the outbound flight; the must-apply dialog in showTip passes it to
     * toApply.
     */
    private FlightEntity filterBean;
    private String flightTime;
    private TripLevel tripLevel;
    private CityItem fromCityItem;
    private CityItem toCityItem;
    /**
     * Sum of the two legs' lowest settle prices; onSubmit compares a pair's total against it.
     */
    private int minPrice;
    private CabinGoBackSelectNewAdapter adapter;

    List<FilterBean> goCabinList = new ArrayList<>();
    List<FilterBean> backCabinList = new ArrayList<>();
    /**
     * Each inner list holds exactly two clones, index 0 outbound and index 1 return; the same list
     * object is handed to the adapter.
     */
    List<List<FilterBean>> filterGoBack = new ArrayList<>();
    private LayoutInflater mInflater;
    private CommonDialog pDialog;
    /**
     * When true, the selection goes back to the caller via setResult rather than opening an order
     * screen, and initChangeList uses it for both legs.
     */
    private boolean isChange = false;
    /**
     * The incoming extras; startNextActivity adds the selection to this same bundle, so every
     * incoming extra travels on to the next screen.
     */
    private Bundle bundle;

    /**
     * Used only to deep-copy FilterBean through a JSON round trip.
     */
    private final Gson gson = new Gson();
    private View headerView;
    private int minGoPrice;
    private int minBackPrice;
    private RulePopDialog2 rulePopDialog2;
    /**
     * Number of cached pairings inserted by initGoBackData; it must be set before the adapter is
     * created, which initData ensures.
     */
    private int rtNum = 0;

    /**
     * Order matters: register the activity, inject, bind views, then attach the presenter, because
     * initData uses both the presenter and the bound views, and showTip reads state that initData
     * sets.
     */
    @Override
    public void initView() {
        ActivityManager.getInstance().addActivity(this);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        initData();
        showTip();
    }

    /**
     * Acts only when disableAll holds. If the presenter allows booking it offers the apply-note
     * page or a prefilled trip application; otherwise it shows a single dialog listing what the
     * trip level permits.
     */
    private void showTip() {
        //需先申请才能预订
        if (disableAll()) {
            if (mPresenter.canBook("0")) {
                new MustApplyDialog(this, getString(R.string.air_ticket), view -> UIHelper.toApplyNote(this), view -> {
                    toApply(filterBean);
                }).showDialog();
            } else {
                String content = getString(R.string.trip_product_rule) + "\n\u00b7\u2000" + mPresenter.getDataManager().getTripLevel().getCanRsrvServerStr();
                DialogUtil.createSingleDialog(this, getString(R.string.tips), content, getString(R.string.confirm));
            }
        }
    }

    /**
     * Clicking the tip opens the rule dialog activity with the same tips object.
     */
    private void initCodivTip() {
        Tips tips = (Tips) bundle.getSerializable("tips");
        if (tips != null) {
            tvTipCodiv.setText(tips.getTitle());
            tvTipCodiv.setVisibility(View.VISIBLE);
            tvTipCodiv.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putSerializable("tips", tips);
                UIHelper.jumpActivity(this, Codiv19RuleDialogActivity.class, b);
            });
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_airticket_cabin_select;
    }

    /**
     * Removes in place every seat whose level is not a substring of the filter; for example, with
     * filter "Y,C" a seat of level "C" stays and one of level "F" goes. A null or empty filter
     * leaves the list untouched. Seats are collected first and removed afterwards so the list is
     * not changed while it is being iterated.
     */
    private void filterCabin(FlightBean flightBean, String filter) {
        if (TextUtils.isEmpty(filter))
            return;
        if (!ArrayUtils.isEmpty(flightBean.getSeatList())) {
            List<SeatEntity> filterList = new ArrayList<>();
            for (SeatEntity seatEntity : flightBean.getSeatList()) {
                if (!filter.contains(seatEntity.getSeatLevel())) {
                    filterList.add(seatEntity);
                }
            }
            flightBean.getSeatList().removeAll(filterList);
        }
    }

    private void initData() {
        mInflater = LayoutInflater.from(this);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read here but used only in onSubmit, where it becomes currentHourN for lowest-price
            // pairs.
            isLowestNList = (List<Boolean>) bundle.getSerializable("IS_LOWEST_N");
            isTripLevel = bundle.getBoolean("isTripLevel");
            remark = bundle.getString("remark");
            flightTime = bundle.getString("flighttime");
            tripLevel = (TripLevel) bundle.getSerializable("tripLevel");
            businessStatus = bundle.getString("businessStatus");
            //去程舱位
            FlightBean mFlightBean = (FlightBean) bundle.getSerializable("GO_FLIGHT");
            // Filtering comes before the minimum price and the cabin list so both reflect only the
            // allowed seats.
            filterCabin(mFlightBean , bundle.getString("GO_CABIN_FILTER"));
            minGoPrice = mFlightBean.getLowSeatEnttiy().getSettlePrice();
            goCabinList = mPresenter.getCabinList(mFlightBean);
            //返程舱位
            FlightBean backFlightBean = (FlightBean) bundle.getSerializable("BACK_FLIGHT");
            filterCabin(backFlightBean , bundle.getString("BACK_CABIN_FILTER"));
            minBackPrice = backFlightBean.getLowSeatEnttiy().getSettlePrice();
            // For example, lowest outbound 600 plus lowest return 700 gives minPrice 1300.
            minPrice = minGoPrice + minBackPrice;
            backCabinList = mPresenter.getCabinList(backFlightBean);
            isChange = bundle.getBoolean("isChange", false);
            fromCityItem = (CityItem) bundle.getSerializable("fromCityItem");
            toCityItem = (CityItem) bundle.getSerializable("toCityItem");

            // Discounts apply only when exactly two values arrive, outbound then return; otherwise
            // both stay 0.
            double[] discounts = bundle.getDoubleArray("disCounts");
            double discountGo = 0, discountBack = 0;
            if (discounts != null && discounts.length == 2) {
                discountGo = discounts[0];
                discountBack = discounts[1];
            }
            mPresenter.initChangeList(isChange, goCabinList, discountGo);
            mPresenter.initChangeList(isChange, backCabinList, discountBack);
            initCodivTip();
        }
        // Runs after the city items are read, since setTitle shows their names.
        setTitle();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerLine dividerLine = new DividerLine(1);
        dividerLine.setSize(1);
        dividerLine.setColor(0xFFE6E7E8);
        recyclerView.addItemDecoration(dividerLine);

        // The pairs and rtNum must exist before the adapter is built from them.
        initGoBackData();
        adapter = new CabinGoBackSelectNewAdapter(this, filterGoBack, rtNum);
        adapter.setCabinListener(this);
        recyclerView.setAdapter(adapter);
        // addHeadView also sets filterBean, which showTip relies on later in initView.
        addHeadView();
        InternatCabinPresenter.setOverTime(this, tripLevel, flightTime, tvTipsOverproof, 0, isTripLevel, mPresenter.getDataManager().canOverProof(), mPresenter.getDataManager().overProofApply());
    }

    /**
     * Builds the cross product, so 3 outbound cabins and 4 return cabins give 12 pairs. Each item
     * is cloned so that the setCanUse and setIsOverLimit calls in normalizeSeatStatus on one pair
     * never reach another pair sharing the same cabin.
     */
    private void initGoBackData() {
        for (FilterBean filterBeanGo : goCabinList) {
            for (FilterBean filterBeanBack : backCabinList) {
                List<FilterBean> airCabinList = new ArrayList<>();
                airCabinList.add(cloneFilterBean(filterBeanGo));
                airCabinList.add(cloneFilterBean(filterBeanBack));
                filterGoBack.add(airCabinList);
            }
        }

        //用缓存的往返组合替换对应项
        PlaneGoBackResult planeGoBackResult = (PlaneGoBackResult) PreferenceUtils.readObject(App.getInstance(), "GO_BACK_RESULT");
        if (planeGoBackResult != null && planeGoBackResult.getData().getGoBackMap() != null && !planeGoBackResult.getData().getGoBackMap().isEmpty()) {
            Log.e("RTRTRT" ,"111111");
            List<List<FilterBean>> rtSelectedList = new ArrayList<>();
            List<List<FilterBean>> rtUnknownList = new ArrayList<>();
            Set<String> keySet = planeGoBackResult.getData().getGoBackMap().keySet();
            for (List<FilterBean> beanList : filterGoBack) {
                FlightEntity flightGo = beanList.get(0).getFlightEntity();
                SeatEntity seatGo = beanList.get(0).getSeatEntity();
                FlightEntity flightBack = beanList.get(1).getFlightEntity();
                SeatEntity seatBack = beanList.get(1).getSeatEntity();
                // The key joins flight number and seat code for each leg, outbound first.
                String key = "" + flightGo.getFlightNo() + seatGo.getSeatCode() + flightBack.getFlightNo() + seatBack.getSeatCode();
                // A matching pair is always removed, but a replacement is added only when the
                // cached entry is non-null.
                if (keySet.contains(key)) {
                    rtUnknownList.add(beanList);
                    List<FilterBean> goBack = planeGoBackResult.getData().getGoBackMap().get(key);
                    if (goBack != null) {
                        rtSelectedList.add(goBack);
                    }
                }
            }

            filterGoBack.removeAll(rtUnknownList);
            // Cached pairs are put at the front before sorting, so on equal prices they stay
            // ahead, because Collections.sort is stable.
            filterGoBack.addAll(0 , rtSelectedList);
            rtNum = rtSelectedList.size();
            Log.e("RTRTRT" , "" + rtSelectedList.size());
        }

        // Ascending by combined settle price; for example, 700+800 sorts before 600+950. Any pair
        // that is null or not of size two compares as 0.
        Collections.sort(filterGoBack, (lhs, rhs) -> {
            int priceReturn1 = 0;
            int priceReturn2 = 0;
            if (lhs != null && lhs.size() == 2 && rhs != null && rhs.size() == 2) {
                priceReturn1 = lhs.get(0).getSeatEntity().getSettlePrice() + lhs.get(1).getSeatEntity().getSettlePrice();
                priceReturn2 = rhs.get(0).getSeatEntity().getSettlePrice() + rhs.get(1).getSeatEntity().getSettlePrice();
            }
            return priceReturn1 - priceReturn2;
        });

        // Must run after sorting, since the lowest-N rule uses each pair's position in the sorted
        // list.
        normalizeSeatStatus();
    }

    /**
     * 对数据进行标准化：
     * 1.getIsOverLimit判断舱位是否超标 超标的舱位需要是可用 或者需求申请
     * 2.有舱位不可用 则整个组合都不可用
     * 3.针对商务 特殊处理
     */
    private void normalizeSeatStatus() {
        if (this.filterGoBack.isEmpty()) {
            return;
        }
        for (List<FilterBean> airCabinList : this.filterGoBack) {
            // The position in the sorted list decides whether this pair counts among the lowest N.
            int index = this.filterGoBack.indexOf(airCabinList);
            FilterBean filterBeanGo = airCabinList.get(0);
            FilterBean filterBeanBack = airCabinList.get(1);
            SeatEntity seatGo = filterBeanGo.getSeatEntity();
            SeatEntity seatBack = filterBeanBack.getSeatEntity();

            //单程 往返有一个不可用 两个都不可用
            int finalCanUse = seatGo.getCanUse();
            if (seatGo.getCanUse() != seatBack.getCanUse()) {
                if (seatGo.getCanUse() != 0 && seatBack.getCanUse() != 0) {
                    //单程 往返有一个不可马上申请 两个都不可马上申请
                    if (seatGo.getCanUse() == 2 || seatBack.getCanUse() == 2) {
                        finalCanUse = 2;
                    }
                } else {
                    finalCanUse = 0;
                }
            }
            //商务 是否可马上申请
            int businessApply = seatGo.getPublicCanUse();
            if (seatGo.getPublicCanUse() != seatBack.getPublicCanUse()) {
                if (seatGo.getPublicCanUse() != 0 && seatBack.getPublicCanUse() != 0) {
                    //单程 往返有一个不可马上申请 两个都不可马上申请
                    if (seatGo.getPublicCanUse() == 2 || seatBack.getPublicCanUse() == 2) {
                        businessApply = 2;
                    }
                } else {
                    businessApply = 0;
                }
            }
            TripLevel subTripLevels = mPresenter.getMyTripLevel();
            // The trip level from the extras overrides the presenter's own when isTripLevel is
            // set.
            if (isTripLevel && tripLevel != null) {
                subTripLevels = tripLevel;
            }
            // With N = 3, pairs 0 to 2 are within the limit and pair 3 onward is over it. When N
            // is 0 or no level exists, the over-limit flags keep their cloned values.
            if (subTripLevels != null && subTripLevels.getPriceLowestN() > 0) {
                if (index < subTripLevels.getPriceLowestN()) {
                    filterBeanGo.setIsOverLimit(false);
                    filterBeanBack.setIsOverLimit(false);
                } else {
                    filterBeanGo.setIsOverLimit(true);
                    filterBeanBack.setIsOverLimit(true);
                }
            }

            // Trip-level mode: an over-limit pair becomes 2 when overproof is 1 and 0 otherwise;
            // any other pair becomes 0 if either leg is 0.
            if (isTripLevel) {
                if (subTripLevels != null && subTripLevels.getPriceLowestN() > 0 && filterBeanGo.getIsOverLimit()) {
                    if (subTripLevels.getOverproof() == 1) {//超标申请
                        finalCanUse = 2;
                    } else {
                        finalCanUse = 0;
                    }
                } else {
                    finalCanUse = 0 == seatGo.getCanUse() || 0 == seatBack.getCanUse() ? 0 : finalCanUse;
                }
            } else {
                //商务逻辑
                if (isForMeNotApprove()) {
                    if (subTripLevels != null && subTripLevels.getPriceLowestN() > 0 && filterBeanGo.getIsOverLimit()) {
                        if (subTripLevels.getOverproof() == 1) {//超标申请
                            finalCanUse = 2;
                        } else {
                            finalCanUse = 0;
                        }
                    } else {
                        finalCanUse = businessApply;
                    }
                }
                //需先申请
                if (disableAll()) {
                    finalCanUse = 0;
                }
            }
            //替换状态
            filterBeanGo.setCanUse(finalCanUse);
            filterBeanBack.setCanUse(finalCanUse);
        }
    }

    /**
     * True only for a business trip outside trip-level mode where the data manager reports neither
     * credit-main nor help-member, and the presenter does not require a prior application.
     */
    private boolean isForMeNotApprove() {
        return "1".equals(businessStatus) && !isTripLevel && !mPresenter.getDataManager().isCreditMain() && !mPresenter.getDataManager().canHelpMember() && !mPresenter.mustApplyForBusi();
    }

    /**
     * Returns null for null input; otherwise a deep copy made by serializing to JSON and reading
     * it back.
     */
    private FilterBean cloneFilterBean(FilterBean filterPlaneCabin) {
        if (filterPlaneCabin == null) {
            return null;
        }
        return gson.fromJson(gson.toJson(filterPlaneCabin), FilterBean.class);
    }

    private void startNextActivity() {
        Intent intent = new Intent();
        // Only business trips carry the lowest-N list that onSubmit chose.
        if ("1".equals(businessStatus)) {
            selectGoItem.setIsLowestNList(currentHourN);
            selectBackItem.setIsLowestNList(currentHourN);
        }
        bundle.putSerializable(AirTicketQueryPresenter.airBean, selectGoItem);
        bundle.putSerializable(AirTicketQuerybackActivity.airBeanBack, selectBackItem);
        intent.putExtras(bundle);
        // The user-member model check comes before the business-status check, so model 1 always
        // opens ConfirmOrderAmountActivity.
        if (isChange) {
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (mPresenter.getDataManager().getUserMemberInfo().getModel() == 1) {
                intent.setClass(this, ConfirmOrderAmountActivity.class);
            } else if ("1".equals(bundle.getString("businessStatus"))) {
                intent.setClass(this, BusiConfirmOrderActivity.class);
            } else {
                intent.setClass(this, ConfirmOrderActivity.class);
            }
            startActivityForResult(intent, SUBMIT_ORDER);
        }
        dismissLoadingView();
    }

    /**
     * Passes success back to the caller and closes this screen, so a completed order unwinds the
     * selection screens too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SUBMIT_ORDER && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Fills the header from the first item of each cabin list; a leg with an empty list keeps its
     * default views.
     */
    private void addHeadView() {
        //初始化header
        headerView = mInflater.inflate(R.layout.item_ticket_cabin_goback_head_view, null);
        GoBackCabinHolder holder = new GoBackCabinHolder(headerView);
        // Shrinks the airline, flight-number and code-share texts to 11sp when the language is not
        // Chinese.
        if (!LanguageUtil.isChinese()) {
            holder.tvAirCompanyGo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            holder.tvSingleFlightnoGo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            holder.tvCompanyReal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            holder.tvAirCompanyBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            holder.tvSingleFlightnoBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            holder.tvCompanyRealBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        //设置去程
        if (goCabinList.size() != 0 && goCabinList.get(0) != null) {
            filterBean = goCabinList.get(0).getFlightEntity();
            String week = WeekUtils.getWeek(filterBean.getWeek());
            String depDate = DateUtil.transDate2(filterBean.getDate());
            holder.tvTicketDayGo.setText(depDate + " " + week);
            holder.tvAirCompanyGo.setText(filterBean.getAirlineShortName());
            ImageLoader.setAviationLogo(holder.aviationLogo, filterBean.getAirlineCode(), this);
            String realFlightNo = filterBean.getAirlineCode() + filterBean.getFlightNo();
            holder.tvSingleFlightnoGo.setText(StringUtil.getString(realFlightNo));
            holder.tvStarttimeGo.setText(filterBean.getDepTime());
            holder.tvEndtimeGo.setText(filterBean.getArriTime());
            // A stop line appears only when stopnum is exactly 1; INVISIBLE rather than GONE keeps
            // the layout spacing.
            if (filterBean.getStopnum() == 1) {
                holder.tvSingleStopoverGo.setVisibility(View.VISIBLE);
                holder.tvSingleStopoverGo.setText(App.getInstance().getString(R.string.stop_in) + "\u3000" + filterBean.getStopCity());
            } else {
                holder.tvSingleStopoverGo.setVisibility(View.INVISIBLE);
            }

            // Strips "国际" from each airport short name and then appends its terminal.
            String startPortName = filterBean.getOrgAirportShortName().replaceAll("国际", "") + filterBean.getOrgJetquay();
            String endPortName = filterBean.getDstAirportShortName().replaceAll("国际", "") + filterBean.getDstJetquay();
            holder.tvStartTowerGo.setText(startPortName);
            holder.tvEndTowerGo.setText(endPortName);
            holder.tvStopoverTimeGo.setText(filterBean.getTimeDifference());
            holder.tvSinglePlanetypeGo.setText(filterBean.getPlaneType());
            String planeSize = filterBean.getPlaneSize();
            // Plane size is shown only when it is neither empty nor a single space.
            if (!TextUtils.isEmpty(planeSize) && !StringUtil.equals(" ", planeSize)) {
                holder.tvSinglePlaneSizeGo.setText(getString(R.string.tv_plane_size, planeSize));
                holder.lintGo.setVisibility(View.VISIBLE);
            } else {
                holder.tvSinglePlaneSizeGo.setText("");
                holder.lintGo.setVisibility(View.GONE);
            }
            holder.tvFoodGo.setText(filterBean.getShowMealText());
            // The code-share row needs both the code-share flag and a non-empty share number.
            if (filterBean.isCodeShare() && !TextUtils.isEmpty(filterBean.getShareNum())) {
                holder.tvShare.setVisibility(View.VISIBLE);
                holder.llShare.setVisibility(View.VISIBLE);
                holder.tvCompanyReal.setText(filterBean.getShareAirlineShortName() + filterBean.getShareNum());
                ImageLoader.setAviationLogo(holder.aviationLogo2, filterBean.getShareNum(), this);
            } else {
                holder.llShare.setVisibility(View.GONE);
                holder.tvShare.setVisibility(View.GONE);
            }
        }
        //设置返程
        if (backCabinList.size() != 0 && backCabinList.get(0) != null) {
            // A local variable that shadows the field, so the field keeps pointing at the outbound
            // flight for toApply.
            FlightEntity filterBean = backCabinList.get(0).getFlightEntity();
            String week = WeekUtils.getWeek(filterBean.getWeek());
            String depDate = DateUtil.transDate2(filterBean.getDate());
            holder.tvTicketDayBack.setText(depDate + " " + week);
            holder.tvAirCompanyBack.setText(filterBean.getAirlineShortName());
            ImageLoader.setAviationLogo(holder.aviationLogoBack, filterBean.getAirlineCode(), this);
            String realFlightNo = filterBean.getAirlineCode() + filterBean.getFlightNo();
            holder.tvSingleFlightnoBack.setText(StringUtil.getString(realFlightNo));
            holder.tvStarttimeBack.setText(filterBean.getDepTime());
            holder.tvEndtimeBack.setText(filterBean.getArriTime());
            if (filterBean.getStopnum() == 1) {
                holder.tvSingleStopoverBack.setVisibility(View.VISIBLE);
                holder.tvSingleStopoverBack.setText(App.getInstance().getString(R.string.stop_in) + "\u3000" + filterBean.getStopCity());
            } else {
                holder.tvSingleStopoverBack.setVisibility(View.INVISIBLE);
            }

            String startPortName = filterBean.getOrgAirportShortName().replaceAll("国际", "") + filterBean.getOrgJetquay();
            String endPortName = filterBean.getDstAirportShortName().replaceAll("国际", "") + filterBean.getDstJetquay();
            holder.tvStartTowerBack.setText(startPortName);
            holder.tvEndTowerBack.setText(endPortName);
            holder.tvStopoverTimeBack.setText(filterBean.getTimeDifference());
            holder.tvSinglePlanetypeBack.setText(filterBean.getPlaneType());
            String planeSize = filterBean.getPlaneSize();
            if (!TextUtils.isEmpty(planeSize) && !StringUtil.equals(" ", planeSize)) {
                holder.tvSinglePlaneSizeBack.setText(getString(R.string.tv_plane_size, planeSize));
                holder.lintBack.setVisibility(View.VISIBLE);
            } else {
                holder.tvSinglePlaneSizeBack.setText("");
                holder.lintBack.setVisibility(View.GONE);
            }
            holder.tvFoodBack.setText(filterBean.getShowMealText());
            if (filterBean.isCodeShare() && !TextUtils.isEmpty(filterBean.getShareNum())) {
                holder.tvShareBack.setVisibility(View.VISIBLE);
                holder.llShare2.setVisibility(View.VISIBLE);
                holder.tvCompanyRealBack.setText(filterBean.getShareAirlineShortName() + filterBean.getShareNum());
                ImageLoader.setAviationLogo(holder.aviationLogoBack2, filterBean.getShareNum(), this);
            } else {
                holder.llShare2.setVisibility(View.GONE);
                holder.tvShareBack.setVisibility(View.GONE);
            }
        }
        recyclerView.addHeaderView(headerView);
    }

    /**
     * Opens the apply-note page, then a trip application prefilled with one route: cities and
     * departure from the outbound flight, and the leave date from the first return cabin's flight.
     */
    private void toApply(FlightEntity filterBean) {
        UIHelper.toApplyNote(this);
        TripWay tripWay = new TripWay();
        tripWay.setArrCity(filterBean.getDstCityName());
        tripWay.setOrgCity(filterBean.getOrgCityName());
        tripWay.setOrgCityCode(filterBean.getOrgCityCode());
        tripWay.setArrCityCode(filterBean.getArrCityCode());
        tripWay.setTripWay(0);
        tripWay.setTripType(1);
        tripWay.setDepDate(filterBean.getDepTimeLong());//出发时间
        tripWay.setLeaveDate(backCabinList.get(0).getFlightEntity().getDepTimeLong());//返回出发时间
        Bundle bundle = new Bundle();
        TripBean tripBean = new TripBean();
        List<TripWay> tripWayList = new ArrayList<>();
        tripWayList.add(tripWay);
        tripBean.setTripWayList(tripWayList);
        bundle.putSerializable("data", tripBean);
        UIHelper.jumpMultipleActivity(this, AddTripApplyActivity.class, bundle);
    }

    /**
     * When true, normalizeSeatStatus sets every pair to 0 and onSubmit shows the tip instead of
     * booking.
     */
    private boolean disableAll() {
        return "1".equals(businessStatus) && !isTripLevel && mPresenter.mustApplyForBusi();
    }

    private void setTitle() {
        setBack();
        if (fromCityItem != null && toCityItem != null) {
            titleLayout.setTitleTextLeftClose(fromCityItem.getVisibleName());
            titleLayout.setTitleTextRightClose(toCityItem.getVisibleName());
        }
        titleLayout.setTitleImage(R.drawable.ic_ticket_title_goback);
    }

    @Override
    public void errorView() {

    }

    /**
     * First step of the price check. It takes the first returned seat whose par price equals the
     * tapped outbound seat's; for example, tapped 800 with returned [900, 800] picks 800. With no
     * match it falls back to the first seat, so [900, 950] picks 900. Each visited seat gets the
     * tapped seat's segment number. Empty data keeps the tapped item. It then always requests the
     * return leg.
     */
    @Override
    public void getShoppingPrice(ShoppingPrice data) {
        SeatEntity seatEntity = filterGoItem.getSeatEntity();
        if (!ArrayUtils.isEmpty(data.getData())) {
            // The rebuilt item carries only the flight and the chosen seat, not the tapped item's
            // other fields.
            selectGoItem = new FilterBean();
            selectGoItem.setFlightEntity(filterGoItem.getFlightEntity());
            for (int i = 0; i < data.getData().size(); i++) {
                newGoSeat = data.getData().get(i);
                newGoSeat.setSegmentNo(seatEntity.getSegmentNo());
                if (filterGoItem.getSeatEntity().getParPrice() == newGoSeat.getParPrice()) {
                    selectGoItem.setLowSeatEnttiy(newGoSeat);
                    selectGoItem.setSeatEntity(newGoSeat);
                    break;
                }
                //最低价所在的舱位不支持购买
                if (i == data.getData().size() - 1) {
                    if (filterGoItem.getSeatEntity().getParPrice() != newGoSeat.getParPrice()) {
                        newGoSeat = data.getData().get(0);
                        newGoSeat.setSegmentNo(seatEntity.getSegmentNo());
                        selectGoItem.setSeatEntity(data.getData().get(0));
                        selectGoItem.setLowSeatEnttiy(data.getData().get(0));
                    }
                }
            }
        } else {
            selectGoItem = filterGoItem;
            newGoSeat = filterGoItem.getSeatEntity();
        }
        mPresenter.getBackShoppingPrice(filterBackItem);
    }

    /**
     * Matches the return seat the same way. A match proceeds at once. With no match, a dialog
     * shows the outbound par price and the new return price, and only confirming the dialog
     * applies that seat and proceeds. Empty data proceeds with the tapped item.
     */
    @Override
    public void getBackShoppingPrice(ShoppingPrice data) {
        if (!ArrayUtils.isEmpty(data.getData())) {
            SeatEntity seatEntity = filterBackItem.getSeatEntity();
            selectBackItem = new FilterBean();
            selectBackItem.setFlightEntity(filterBackItem.getFlightEntity());
            for (int i = 0; i < data.getData().size(); i++) {
                SeatEntity backSeat = data.getData().get(i);
                backSeat.setSegmentNo(seatEntity.getSegmentNo());
                if (filterBackItem.getSeatEntity().getParPrice() == backSeat.getParPrice()) {
                    selectBackItem.setLowSeatEnttiy(backSeat);
                    selectBackItem.setSeatEntity(backSeat);
                    startNextActivity();
                    break;
                }
                //最低价所在的舱位不支持购买
                if (i == data.getData().size() - 1) {
                    if (filterBackItem.getSeatEntity().getParPrice() != backSeat.getParPrice()) {
                        backSeat = data.getData().get(0);
                        backSeat.setSegmentNo(seatEntity.getSegmentNo());
                        final SeatEntity temp = backSeat;
                        pDialog = DialogUtil.showGoBackPrice(this, String.valueOf(newGoSeat.getParPrice()), String.valueOf(temp.getParPrice()), view -> {
                            selectBackItem.setSeatEntity(temp);
                            selectBackItem.setLowSeatEnttiy(temp);
                            startNextActivity();
                            pDialog.dismiss();
                        });
                    }
                }
            }
        } else {
            selectBackItem = filterBackItem;
            startNextActivity();
        }
        dismissLoadingView();
    }

    @Override
    public void onRuleDetail(int position) {
        try {
            boolean isMinPrice = filterGoBack.get(position).get(0).isGoBackCheap() && filterGoBack.get(position).get(1).isGoBackCheap();
            if (rulePopDialog2 == null || !rulePopDialog2.isShowing()) {
                rulePopDialog2 = new RulePopDialog2(this,
                        mPresenter.getCabinList(filterGoBack.get(position).get(0).getSeatEntity() ,filterGoBack.get(position).get(1).getSeatEntity()),
                        remark,
                        fromCityItem.getVisibleName(),
                        toCityItem.getVisibleName(),
                        isMinPrice);
                rulePopDialog2.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmit(int position) {
        List<FilterBean> filterBeans = adapter.getData().get(position);
        filterGoItem = filterBeans.get(0);
        filterBackItem = adapter.getData().get(position).get(1);
        // For example, with minPrice 1300, a pair of 600+700 counts as lowest and uses the
        // IS_LOWEST_N list, while 600+750 falls back to five false flags.
        isClickLowestN = minPrice >= filterGoItem.getSeatEntity().getSettlePrice() + filterBackItem.getSeatEntity().getSettlePrice();
        if (isClickLowestN) {
            currentHourN = isLowestNList;
        } else {
            currentHourN = Arrays.asList(defaultHourN);
        }
        boolean isMinPrice = filterGoItem.isGoBackCheap() && filterBackItem.isGoBackCheap();
        if (disableAll()) {
            showTip();
        } else {
            // When both legs are flagged as the cheap round-trip price, the shopping-price round
            // trip is skipped.
            if (isMinPrice) {
                selectGoItem = filterGoItem;
                selectBackItem = filterBackItem;
                startNextActivity();
            } else {
                mPresenter.getShoppingPrice(filterGoItem);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and dismisses any open price dialog before the activity is torn
        // down.
        mPresenter.onDetach();
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
        super.onDestroy();
    }

    private List<Boolean> isLowestNList;
    /**
     * Five false flags, used in onSubmit when the chosen pair costs more than minPrice.
     */
    private final Boolean[] defaultHourN = new Boolean[]{false, false, false, false, false};
    private List<Boolean> currentHourN;
    private boolean isClickLowestN;
}
