/*
 * Shows one trip application note and lets the applicant or the approver act on it, and also
 * starts flight, train, hotel or car booking for each leg of the trip. initView attaches the
 * presenter and starts loading the city lists and the note. The presenter answers through
 * callbacks such as getTripNoteDetail, which rebuilds the fragments, list adapter and buttons from
 * the returned TripBean that most other methods then read. Booking begins in onBookBtnClick, which
 * stores the chosen leg in fields. It then opens route and date pickers, and their callbacks
 * (onSelectTime, onSelectDate) read those fields to open the matching search screen. Approval
 * actions pass through confirm dialogs to operateTripNote, and the outcome comes back in
 * dealOperateResult.
 */
package com.fenlerex.thbao.business_trip.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.loadingviewfinal.OnDefaultRefreshListener;
import cn.finalteam.loadingviewfinal.PtrFrameLayout;

import com.google.gson.Gson;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_hotel.orderquery.bean.HotelSearchListEntity;
import com.fenlerex.thbao.book_hotel.orderquery.bean.HotelSearchResultBean;
import com.fenlerex.thbao.book_hotel.orderquery.bean.HotelSortPopDataBean;
import com.fenlerex.thbao.book_hotel.orderquery.ui.HotelListViewActivity;
import com.fenlerex.thbao.book_hotel.popupwindow.SelectTimeWindow;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.AirTicketGoBackListActivity;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.AirTicketQueryActivity;
import com.fenlerex.thbao.book_train.bean.TrainSaleDay;
import com.fenlerex.thbao.book_train.ui.TrainWebActivity;
import com.fenlerex.thbao.business_trip.adapter.TripNoteGroupAdapter;
import com.fenlerex.thbao.business_trip.adapter.TripNoteItemLevelAdapter;
import com.fenlerex.thbao.business_trip.bean.ApplyOption;
import com.fenlerex.thbao.business_trip.bean.TripApplyHotelLevel;
import com.fenlerex.thbao.business_trip.bean.TripApplyResult;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.bean.TripLevel;
import com.fenlerex.thbao.business_trip.bean.TripNoteAuditBean;
import com.fenlerex.thbao.business_trip.bean.TripPsgInfo;
import com.fenlerex.thbao.business_trip.bean.TripPsgListBean;
import com.fenlerex.thbao.business_trip.bean.TripWay;
import com.fenlerex.thbao.business_trip.dialog.SelectOptionPopWindow;
import com.fenlerex.thbao.business_trip.presenter.TripDetailPresenter;
import com.fenlerex.thbao.business_trip.ui.fragment.SelectCompanyInfoFragment;
import com.fenlerex.thbao.business_trip.ui.fragment.TripApproveStepFragment;
import com.fenlerex.thbao.business_trip.ui.fragment.TripStateInfoFragment;
import com.fenlerex.thbao.business_trip.view.TripDetailMvpView;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.common.port.SelectTimeListener;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.databinding.ActivityTripDetailBinding;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.utils.ArrayUtils;
import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.utils.UIHelper;
import com.fenlerex.thbao.utils.aop.click.ClickFilter;
import com.fenlerex.thbao.webview.bean.SerachTrain;
import com.fenlerex.thbao.widget.contact.RVLinearLayoutManager;
import com.fenlerex.thbao.widget.dialog.CommonDialog;
import com.fenlerex.thbao.widget.dialog.DialogUtil;
import com.fenlerex.thbao.widget.dialog.TripRejectDialog;
import com.fenlerex.thbao.widget.thcalendar.THSelectPlaneTimeWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class TripApplicantDetailActivity extends BaseActivity implements TripDetailMvpView, TripRejectDialog.ConfirmClickListener,
        TripNoteItemLevelAdapter.BookListener, TripNoteItemLevelAdapter.LookDesListener, SelectTimeListener, THSelectPlaneTimeWindow.OnDateSelectListener {
    @Inject
    TripDetailPresenter<TripDetailMvpView> mPresenter;
    /**
     * Read from the "order_id" extra and used for every detail fetch, including pull-to-refresh
     * and the train payment event.
     */
    private long noteId;
    /**
     * Read from the "type" extra: 0 shows the applicant buttons (urge, reapply), any other value
     * shows the pass/reject bar when the current user is the auditor; also passed to the fragments
     * and the list adapter.
     */
    private int type = 0;

    private ActivityTripDetailBinding binding;
    /**
     * Null until the first getTripNoteDetail callback; the click handlers and every booking path
     * read it.
     */
    private TripBean tripBean;
    /**
     * Confirm dialogs for urge, cancel and pass, each created on first use and reused on later
     * taps.
     */
    private CommonDialog commonDialog1;
    private CommonDialog commonDialog2;
    private CommonDialog commonDialog3;
    private TripRejectDialog tripRejectDialog;
    /**
     * Shared by the hotel and train date pickers; onBookBtnClick dismisses any open one before a
     * new booking starts.
     */
    private SelectTimeWindow selectTimeWindow;
    private THSelectPlaneTimeWindow airSelectTimeWindow;
    /**
     * One inflated layout reused by every SelectOptionPopWindow this screen opens.
     */
    private View popView;

    /**
     * Filled when getPlaneCityData is called back; domestic flight booking looks up airports in
     * it.
     */
    private List<CityItem> planeCityList;
    /**
     * Taken from the "sale_day" cache entry or loaded with getSaleDay; bookTrainTicket passes its
     * data to the date picker.
     */
    private TrainSaleDay saleDay;
    private HotelSortPopDataBean sortBean;
    /**
     * A single instance reused across hotel searches, so fields set for an earlier leg stay unless
     * overwritten.
     */
    private final HotelSearchListEntity hotelSearchListEntity = new HotelSearchListEntity();
    /**
     * The leg chosen in onBookBtnClick, together with noBuyInfo and levelId; the picker callbacks
     * and getTrainSaleDayResult read these later.
     */
    private TripWay item;
    private TripWay.NoBuyInfo noBuyInfo;
    private int levelId;
    /**
     * Holds the one default departure date that the train picker starts from.
     */
    private List<Date> dateList = new ArrayList<>();
    /**
     * Request codes for the one-way and round-trip flight pickers; onSelectDate does not branch on
     * them and instead relies on endDate being null or not.
     */
    private static final int GO = 100;
    private static final int GO_BACK = 101;
    /**
     * Origin and destination picked in SelectOptionPopWindow, taken from index 0 and 1 of its
     * result.
     */
    private ApplyOption.OptionItem optionItem1, optionItem2;
    /**
     * Set by the domestic flight route picker; chooses the round-trip list screen over the query
     * screen and blocks the "gpFlag" extra.
     */
    private Boolean isRoundPlaneQuery = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_trip_detail;
    }

    @OnClick({R.id.tv_urge, R.id.tv_reject, R.id.tv_pass, R.id.tv_cancel, R.id.tv_reapply})
    @ClickFilter
    @Override
    public void onClick(View v) {
        // Urge, cancel and pass send operation codes 1, 2 and 3 to operateTripNote with no text.
        // Reject sends code 4 through TripRejectDialog and onConfirmClick. These codes are the
        // cases handled in dealOperateResult.
        switch (v.getId()) {
//            催办
            case R.id.tv_urge:
                // Later taps reshow the cached dialog instead of building a new one; its confirm
                // action reads tripBean when pressed.
                if (commonDialog1 == null) {
                    commonDialog1 = DialogUtil.createDialog(TripApplicantDetailActivity.this, this.getString(R.string.whether_urge), v1 -> {
                        mPresenter.operateTripNote(1, tripBean.getId(), null);
                        commonDialog1.dismiss();
                    });
                } else {
                    commonDialog1.show();
                }
                break;
//            取消
            case R.id.tv_cancel:
                if (commonDialog2 == null) {
                    commonDialog2 = DialogUtil.createDialog(TripApplicantDetailActivity.this, this.getString(R.string.whether_cancel), v1 -> {
                        mPresenter.operateTripNote(2, tripBean.getId(), null);
                        commonDialog2.dismiss();
                    });
                } else {
                    commonDialog2.show();
                }
                break;
            // Reapply hands the current TripBean as "data" to the apply screen and finishes this
            // one, so the old detail is not left on the back stack.
            case R.id.tv_reapply:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", tripBean);
                UIHelper.jumpActivity(TripApplicantDetailActivity.this, AddTripApplyActivity.class, bundle);
                finish();
                break;
//            审批拒绝
            case R.id.tv_reject:
                // Built once with this activity as its confirm listener, so the entered reason
                // arrives in onConfirmClick.
                if (tripRejectDialog == null) {
                    tripRejectDialog = new TripRejectDialog(this, this);
                }
                tripRejectDialog.showDialog();
                break;
//            审批同意
            case R.id.tv_pass:
                if (commonDialog3 == null) {
                    commonDialog3 = DialogUtil.createDialog(TripApplicantDetailActivity.this, this.getString(R.string.whether_pass), v12 -> {
                        mPresenter.operateTripNote(3, tripBean.getId(), null);
                        commonDialog3.dismiss();
                    });
                } else {
                    commonDialog3.show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void initView() {
        // Order matters: injection must come before any presenter use, onAttach before any
        // request, and the binding before setLoadingAndRetryManager. initData must also fill
        // noteId before refreshData fetches.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        binding = ActivityTripDetailBinding.bind(getRootView(this));
        setLoadingAndRetryManager(binding.ptrRvLayout);
        // Inflated without a parent because it becomes the content of the route pop windows.
        popView = LayoutInflater.from(this).inflate(R.layout.popwindow_select_apply, null);
        getCityList();
        showContent();
        // May be null; the train branch of onBookBtnClick then requests the sale days before going
        // on.
        saleDay = (TrainSaleDay) App.getCacheHelper().getAsSerializable("sale_day");

        initData();
        setTitleText(R.string.trip_note_detail);
        setBack();
        refreshData();
    }

    /**
     * Plane cities come back through getPlaneCityData; train stations stay with the presenter and
     * are later found with findTrainCity.
     */
    private void getCityList() {
        mPresenter.getAllPlaneCityList();
        mPresenter.getAllTrains();
    }

    private void initData() {
        // Without extras, noteId and type stay 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            noteId = bundle.getLong("order_id");
            type = bundle.getInt("type");
        }
        binding.ptrRvLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Same request as refreshData except for the second argument, false here and true
                // there.
                mPresenter.getTripNoteDetail(noteId, false);
            }
        });
        binding.ptrRvLayout.setLastUpdateTimeRelateObject(this);
        binding.rvTrip.setLayoutManager(new RVLinearLayoutManager(this, false));
    }

    @Override
    public void refreshData() {
        mPresenter.getTripNoteDetail(noteId, true);
    }

    /**
     * All three button groups are hidden first, so a refreshed note whose status changed keeps no
     * stale buttons.
     */
    private void initBtns() {
        binding.managerView.setVisibility(View.GONE);
        binding.tvReapply.setVisibility(View.GONE);
        binding.urgeView.setVisibility(View.GONE);
        // Applicant view: status "0" shows urge, "2" or "3" shows reapply, and any other status
        // shows nothing.
        if (type == 0) {
            switch (tripBean.getStatus()) {
                case "0":
                    binding.urgeView.setVisibility(View.VISIBLE);
                    break;
                case "2":
                case "3":
                    binding.tvReapply.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            if ("0".equals(tripBean.getStatus())) {
//                找到当前自己的审核
                if (mPresenter.getAuditorId(tripBean).equals(mPresenter.getMyId())) {
                    binding.managerView.setVisibility(View.VISIBLE);
                }
            }
        }
        initCompanyInfo();
    }

    /**
     * Replaces the fragment in its container on every refresh, so repeated loads do not stack
     * copies.
     */
    private void initCompanyInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("settleCompanyName", tripBean.getSettleCompanyName());
        bundle.putString("settleDeptName", tripBean.getSettleDeptName());
        SelectCompanyInfoFragment mPsgInfoFragment = SelectCompanyInfoFragment.newInstance(bundle);
        getBaseFragmentManager().replace(R.id.container_company_info, mPsgInfoFragment);
    }

    @Override
    protected void onDestroy() {
        // The reject dialog is dismissed and the presenter detached before the activity is torn
        // down.
        if (tripRejectDialog != null) {
            tripRejectDialog.dismiss();
        }
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Returns the first auditor of the first non-null audit node whose status is 3 and whose
     * auditor list is not empty. For nodes [status 1, status 3 with A and B, status 3 with C] it
     * returns A. When no node matches, it returns an empty AuditorBean, so the caller can build
     * its message without a null check.
     */
    private TripNoteAuditBean.AuditorBean getNowAuditor(List<TripNoteAuditBean> tripNoteAuditList) {
        for (TripNoteAuditBean tripNoteAuditBean : tripNoteAuditList) {
            if (tripNoteAuditBean != null && tripNoteAuditBean.getStatus() == 3 && !ArrayUtils.isEmpty(tripNoteAuditBean.getAuditorList())) {
                return tripNoteAuditBean.getAuditorList().get(0);
            }
        }
        return new TripNoteAuditBean.AuditorBean();
    }

    @Override
    public void dealOperateResult(TripApplyResult result, int type) {
        switch (type) {
            case 1:
                String message;
                // When the result carries an audit list, the message names the current auditor;
                // otherwise a generic success text is used.
                if (result != null && result.getData() != null && !ArrayUtils.isEmpty(result.getData().getTripNoteAuditList())) {
                    TripNoteAuditBean.AuditorBean auditorBean = getNowAuditor(result.getData().getTripNoteAuditList());
                    message = this.getString(R.string.tips_apply_notifiction, auditorBean.getName());
                } else {
                    message = this.getString(R.string.urge_success);
                }
                CommonDialog dialog = DialogUtil.createSingleDialog(this, message);
                dialog.setRightText(this.getString(R.string.close));
                break;
            case 2:
                showMessage(R.string.cancel_success);
                EventManager.post(EnumEventTag.TRIP_NOTE_CHANGE.ordinal());
                finish();
                break;
            case 3:
                showMessage(R.string.check_pass);
                EventManager.post(EnumEventTag.TRIP_NOTE_CHANGE.ordinal());
                finish();
                break;
            case 4:
                showMessage(R.string.reject_success);
                EventManager.post(EnumEventTag.TRIP_NOTE_CHANGE.ordinal());
                // Reject results only come from the reject dialog, so it exists here and is closed
                // before finishing.
                tripRejectDialog.dismiss();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getHotelList(HotelSearchResultBean data, TripWay tripWay, TripWay.NoBuyInfo noBuyInfo) {
        if (data.getData() != null && data.getData().getFilterBars() != null) {
            Bundle bundle = new Bundle();
            hotelSearchListEntity.setBusinessStatus("1");
            hotelSearchListEntity.setDomestic(tripWay.isDomesticHotel());
            // Start and end were written in FORMAT_YMD by onSelectTime, so parsing them with the
            // same format gives back the chosen check-in and check-out days.
            bundle.putSerializable("inTimeDate", DateUtil.parse(hotelSearchListEntity.getStart(), DateUtil.FORMAT_YMD));
            bundle.putSerializable("outTimeDate", DateUtil.parse(hotelSearchListEntity.getEnd(), DateUtil.FORMAT_YMD));
            // MIN and MAX bound later date changes to the leg's departure and leave dates.
            bundle.putSerializable("MIN", new Date(tripWay.getDepDate()));
            bundle.putSerializable("MAX", new Date(tripWay.getLeaveDate()));
            bundle.putSerializable("params", hotelSearchListEntity);
            bundle.putSerializable("sort_bean", sortBean);
            bundle.putBoolean("isTripLevel", true);
            bundle.putSerializable("data", data);
            bundle.putString("tripNo", tripBean.getTripNo());
            bundle.putString("wayId", tripWay.getWayId());
            bundle.putString("settleCompanyName", tripBean.getSettleCompanyName());
            bundle.putString("settleDeptName", tripBean.getSettleDeptName());
            bundle.putInt("settleDeptId", tripBean.getSettleUnitId());
            bundle.putString("reason", tripBean.getReason());
            bundle.putSerializable("tripLevel", getTripLevel(noBuyInfo.getId()));
            bundle.putSerializable("psgData", (Serializable) noBuyInfo.getNobuyPsgList(tripBean));
            bundle.putString("businessStatus", "1");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            UIHelper.jumpIntentActivity(this, HotelListViewActivity.class, intent);
        } else {
            showMessage(R.string.data_error);
        }
    }

    @Override
    public void getTripNoteDetail(TripBean tripNoteDetail) {
        // The refresh spinner is stopped first, so it also stops when the result is null.
        if (binding.ptrRvLayout.isRefreshing()) {
            binding.ptrRvLayout.onRefreshComplete();
        }
        // A null result keeps the previous views but still switches to the content state.
        tripBean = tripNoteDetail;
        if (tripBean != null) {
            TripStateInfoFragment stateInfoFragment = TripStateInfoFragment.newInstance(tripBean, this.type);
            getBaseFragmentManager().replace(R.id.state_info_view, stateInfoFragment);
            initPsgView();
            TripNoteGroupAdapter tripNoteGroupAdapter = new TripNoteGroupAdapter(type, this, tripBean, this);
            binding.rvTrip.setAdapter(tripNoteGroupAdapter);
            // An empty reason shows a placeholder; otherwise the label, a full-width colon and the
            // reason are shown.
            binding.tvReason.setText(TextUtils.isEmpty(tripBean.getReason()) ? getString(R.string.wu) : getString(R.string.type) + "：" + tripBean.getReason());
            TripApproveStepFragment tripApproveStepFragment = TripApproveStepFragment.newInstance(tripBean, type);
            getBaseFragmentManager().replace(R.id.trip_step_info, tripApproveStepFragment);
            initBtns();
        }
        showContent();
    }

    private void initPsgView() {
        // Joins every passenger of every person group with "、". The employee name is used, or else
        // English first and last name joined by "/". For an employee "A" plus one with no name and
        // English names "LI" and "MING", the result is "A、LI/MING". An empty person list leaves
        // the previous text.
        if (ArrayUtils.isEmpty(tripBean.getTripPersonList())) {
            return;
        }
        String s = "";
        for (TripPsgInfo tripPsgInfo : tripBean.getTripPersonList()) {
            if (!ArrayUtils.isEmpty(tripPsgInfo.getTripPsgList())) {
                for (TripPsgListBean psg : tripPsgInfo.getTripPsgList()) {
                    String name = psg.getEmployeeName();
                    if (TextUtils.isEmpty(name)) {
                        name = psg.getEnglishfirstname() + "/" + psg.getEnglishlastname();
                    }
                    if (TextUtils.isEmpty(s)) {
                        s = s.concat(name);
                    } else {
                        s = s.concat("、").concat(name);
                    }
                }
            }
        }

        binding.tvName.setText(s);
    }

    @Override
    public void refreshFailed() {
        if (binding.ptrRvLayout.isRefreshing()) {
            binding.ptrRvLayout.onRefreshComplete();
        }
    }

    @Override
    public void getTrainSaleDayResult(TrainSaleDay data) {
        saleDay = data;
        onBuyTrain(item);
    }

    @Override
    public void getPlaneCityData(List<CityItem> planeCityList) {
        this.planeCityList = planeCityList;
    }

    @Override
    public void onConfirmClick(String content) {
        if (!TextUtils.isEmpty(content)) {
            mPresenter.operateTripNote(4, tripBean.getId(), content);
        } else {
            showMessage(R.string.hint_reject_reasons);
        }
    }

    /**
     * Id 0 means no level. Otherwise the person group with the same id is searched for its
     * TripLevel. A null result makes the callers show a policy error or leave out level extras.
     */
    private TripLevel getTripLevel(int id) {
        if (id == 0) {
            return null;
        }
        if (ArrayUtils.isEmpty(tripBean.getTripPersonList())) {
            return null;
        }
        for (TripPsgInfo tripPsgInfo : tripBean.getTripPersonList()) {
            if (id == tripPsgInfo.getId()) {
                return tripPsgInfo.getTripLevel();
            }
        }
        return null;
    }

    public void useCar(TripWay tripWay) {
        // The car can be ordered until the end of the leg's leave day: the leave date is cut to
        // midnight and 24 hours are added. A leave time of 15:00 is therefore valid until 00:00 of
        // the next day.
        if (System.currentTimeMillis() < DateUtil.formatDateToZero(new Date(tripWay.getLeaveDate())).getTime() + (24 * 60 * 60 * 1000L)) {
            UIHelper.useCar(mPresenter, this, 1, tripWay.getOrgCity(), tripBean.getTripNo(), tripWay.getWayId());
        } else {
            showMessage(R.string.trip_invalid);
        }
    }

    /**
     * Trip type 0 opens a single-date picker with code GO. Any other type opens a two-date picker
     * with code GO_BACK whose return defaults to the leave date. Both are bounded by the leg
     * dates, and the choice arrives in onSelectDate.
     */
    private void onBuyInterPlane(TripWay item, Date date) {
        if (item.getTripType() == 0) {
            airSelectTimeWindow = new THSelectPlaneTimeWindow(this, getString(R.string.go_flight), 1, date, new Date(item.getDepDate()), new Date(item.getLeaveDate()));
            airSelectTimeWindow.setOnDateSelectListener(this);
            airSelectTimeWindow.setRequestCode(GO);
            airSelectTimeWindow.showFromBottom(binding.container);
        } else {
            airSelectTimeWindow = new THSelectPlaneTimeWindow(this, getString(R.string.go_flight), getString(R.string.back_flight), getString(R.string.go_1_back),
                    getString(R.string.please_choose_back_flight_time), 1, 2, date, new Date(item.getLeaveDate()),
                    new Date(item.getDepDate()), new Date(item.getLeaveDate()));
            airSelectTimeWindow.setOnDateSelectListener(this);
            airSelectTimeWindow.setRequestCode(GO_BACK);
            airSelectTimeWindow.showFromBottom(binding.container);
        }
    }

    /**
     * Both leg cities must map to airports in planeCityList; otherwise a message naming the city
     * is shown and nothing opens.
     */
    private void onBuyDomesticPlane(TripWay tripWay, Date date) {
        ApplyOption org, arr;
        org = mPresenter.findPlaneCity(planeCityList, tripWay.getOrgCity());
        arr = mPresenter.findPlaneCity(planeCityList, tripWay.getArrCity());
        if (org == null) {
            showMessage(tripWay.getOrgCity() + "没有机场");
            return;
        }
        if (arr == null) {
            showMessage(tripWay.getArrCity() + "没有机场");
            return;
        }

        // Only presets the round-trip option of the route picker from the leg's trip type; the
        // user's choice in isRoundTripQuery decides which date window follows.
        boolean isRound = (tripWay.getTripType() != 0);
        SelectOptionPopWindow selectOptionPopWindow = new SelectOptionPopWindow(this, popView,
                org, arr, SelectOptionPopWindow.TYPE_PLANE, isRound, new SelectOptionPopWindow.SelectedOption() {
            @Override
            public void selected(boolean isRoundTripQuery, ApplyOption.OptionItem... optionItems) {
                optionItem1 = optionItems[0];
                optionItem2 = optionItems[1];
                isRoundPlaneQuery = isRoundTripQuery;
                if (!isRoundTripQuery) {
                    airSelectTimeWindow = new THSelectPlaneTimeWindow(TripApplicantDetailActivity.this,
                            getString(R.string.go_flight), 1, date,
                            new Date(tripWay.getDepDate()), new Date(tripWay.getLeaveDate()));
                    airSelectTimeWindow.setOnDateSelectListener(TripApplicantDetailActivity.this);
                    airSelectTimeWindow.setRequestCode(GO);
                    airSelectTimeWindow.showFromBottom(binding.container);
                } else {
                    airSelectTimeWindow = new THSelectPlaneTimeWindow(TripApplicantDetailActivity.this,
                            TripApplicantDetailActivity.this.getString(R.string.go_flight),
                            TripApplicantDetailActivity.this.getString(R.string.back_flight),
                            TripApplicantDetailActivity.this.getString(R.string.go_1_back),
                            getString(R.string.please_choose_back_flight_time),
                            1, 2, date, new Date(tripWay.getLeaveDate()),
                            new Date(tripWay.getDepDate()), new Date(tripWay.getLeaveDate()));
                    airSelectTimeWindow.setOnDateSelectListener(TripApplicantDetailActivity.this);
                    airSelectTimeWindow.setRequestCode(GO_BACK);
                    airSelectTimeWindow.showFromBottom(binding.container);
                }
            }
        });

        // Opening the route picker is the only step here; the date window opens from its selected
        // callback.
        selectOptionPopWindow.showFromBottom(binding.urgeView);
    }

    /**
     * Works like the domestic flight path but with stations from the presenter's train list and
     * without a round-trip choice; a picked route goes straight to the date picker.
     */
    private void onBuyTrain(TripWay tripWay) {
        ApplyOption org, arr;
        org = mPresenter.findTrainCity(tripWay.getOrgCity());
        arr = mPresenter.findTrainCity(tripWay.getArrCity());
        if (org == null) {
            showMessage(tripWay.getOrgCity() + "没有火车站");
            return;
        }
        if (arr == null) {
            showMessage(tripWay.getArrCity() + "没有火车站");
            return;
        }
        SelectOptionPopWindow selectOptionPopWindow = new SelectOptionPopWindow(this, popView,
                org, arr, SelectOptionPopWindow.TYPE_TRAIN, new SelectOptionPopWindow.SelectedOption() {
            @Override
            public void selected(boolean isRoundTripQuery, ApplyOption.OptionItem... optionItems) {
                optionItem1 = optionItems[0];
                optionItem2 = optionItems[1];
                bookTrainTicket();
            }
        });
        selectOptionPopWindow.showFromBottom(binding.urgeView);
    }

    @Override
    public void onBookBtnClick(TripWay tripWay, TripWay.NoBuyInfo noBuyInfo, int levelId) {
        if (tripWay.getTripWay() == 5) {
            useCar(tripWay);
            return;
        }

        // The start date is the leg's departure when it lies in the future and otherwise now, so a
        // leg that left yesterday defaults to today.
        Date startDate = new Date();
        if (tripWay.getDepDate() > System.currentTimeMillis()) {
            startDate = new Date(tripWay.getDepDate());
        }

        dateList.clear();
        dateList.add(startDate);
        // Open pickers are closed before the new leg is stored, so an old window cannot deliver
        // dates for this leg.
        if (selectTimeWindow != null) {
            selectTimeWindow.dismiss(true);
        }
        if (airSelectTimeWindow != null) {
            airSelectTimeWindow.dismiss(true);
        }
        // Stored before branching because the picker callbacks and getTrainSaleDayResult read
        // these fields instead of arguments.
        this.item = tripWay;
        this.noBuyInfo = noBuyInfo;
        this.levelId = levelId;

        switch (tripWay.getTripWay()) {
//            国内机票
            case 0:
                onBuyDomesticPlane(tripWay, startDate);
                break;
//            火车
            case 1:
                // With no sale days yet, they are requested and the flow goes on in
                // getTrainSaleDayResult.
                if (saleDay == null || saleDay.getData() == null) {
                    mPresenter.getSaleDay();
                    return;
                } else {
                    onBuyTrain(tripWay);
                }
                break;
//            国内酒店
            case 2:
//            国际酒店
            case 4:
                // Hotels default to check-in on the start date and check-out on the leave date,
                // and both are limited to the leg's date range.
                selectTimeWindow = new SelectTimeWindow(this, startDate, new Date(tripWay.getLeaveDate()),
                        getString(R.string.check_in), getString(R.string.check_out), 3,
                        new Date(tripWay.getDepDate()), new Date(tripWay.getLeaveDate()));
                selectTimeWindow.setSelectTimeListener(this);
                selectTimeWindow.showFromBottom(binding.container);
                break;
//            国际机票
            case 3:
                onBuyInterPlane(tripWay, startDate);
                break;
            default:
                break;
        }
    }

    private void bookTrainTicket() {
        // Both paths that reach this point have set saleDay, and its data limits which departure
        // days can be picked.
        selectTimeWindow = new SelectTimeWindow(this, dateList, getString(R.string.depart),
                new Date(item.getDepDate()), new Date(item.getLeaveDate()), saleDay.getData());
        selectTimeWindow.setSelectTimeListener(this);
        selectTimeWindow.showFromBottom(binding.container);

    }

    @Override
    public void onSelectTime(List<Date> dates) {
        TripLevel tripLevel = getTripLevel(levelId);
        if (tripLevel == null) {
            showMessage(R.string.trip_policy_error);
            return;
        }

        switch (item.getTripWay()) {
//            火车
            case 1:
                SerachTrain serachTrain = new SerachTrain();
                serachTrain.setStartCity(optionItem1.getName());
                serachTrain.setEndCity(optionItem2.getName());
                // Trains use only the first selected date as the departure day.
                serachTrain.setDate(DateUtil.dateTostr(dates.get(0)));
                serachTrain.setOnlyHSRail(false);
                SerachTrain.TravelBusiness travelBusiness = new SerachTrain.TravelBusiness();
                travelBusiness.setLevelId(tripLevel.getId());
                travelBusiness.setTripNo(tripBean.getTripNo());
                travelBusiness.setMinDate(item.getDepDateStr());
                travelBusiness.setReason(tripBean.getReason());
                travelBusiness.setMaxDate(item.getLeaveDateStr());
                travelBusiness.setTripWayId(item.getWayId());
                serachTrain.setTravelBusiness(travelBusiness);
                // The search is sent to the web train page as JSON, with a URL built from the H5
                // host, the search path and the presenter's parameters.
                TrainWebActivity.loadUrl("train", TripApplicantDetailActivity.this,
                        App.h5Host + AppConfig.URL_TRAINTICKET_SERACH + mPresenter.getApiHelper().getH5Params(),
                        getString(R.string.app_name), new Gson().toJson(serachTrain), "native_train_myApplyOrder");
                break;
//            国内酒店
            case 2:
//            国际酒店
            case 4:
                // Hotels get two dates, check-in at index 0 and check-out at index 1, both written
                // as FORMAT_YMD strings.
                hotelSearchListEntity.setStart(DateUtil.getFormatTimeString(dates.get(0).getTime(), DateUtil.FORMAT_YMD));
                hotelSearchListEntity.setEnd(DateUtil.getFormatTimeString(dates.get(1).getTime(), DateUtil.FORMAT_YMD));
                hotelSearchListEntity.setFilters(new HotelSearchListEntity.FiltersBean());
                // Asks for the first page of 20 results.
                hotelSearchListEntity.setCount(20);
                hotelSearchListEntity.setIndex(0);
                hotelSearchListEntity.setCity(item.getOrgCity());
                // The level id comes from the no-buy info; initStarAndPrice may overwrite it with
                // the policy level's id.
                hotelSearchListEntity.setLevelId(getTripLevel(noBuyInfo.getId()).getIdInt());
                hotelSearchListEntity.setDomestic(item.isDomesticHotel());
                initStarAndPrice(tripLevel);
                // The result arrives in getHotelList along with the same leg and no-buy info.
                mPresenter.getHotelList(hotelSearchListEntity, item, noBuyInfo);
                break;
            default:
                break;
        }
    }

    private void initStarAndPrice(TripLevel level) {
        // Rebuilds sortBean on each call. A null level or an overproof value of 1 leaves both
        // lists empty and the entity's filters unchanged.
        sortBean = new HotelSortPopDataBean();
        if (sortBean.price == null) {
            sortBean.price = new ArrayList<>();
        }
        if (sortBean.star == null) {
            sortBean.star = new ArrayList<>();
        }

        if (level == null) {
            return;
        }
        if (level.getOverproof() == 1) {
            return;
        }
        hotelSearchListEntity.setLevelId(level.getIdInt());
        // The hotel limits depend on the entity's current city and domestic flag, so callers set
        // those first.
        TripApplyHotelLevel applyHotelLevel = level.getTripHotelLevel(hotelSearchListEntity.getCity(), hotelSearchListEntity.isDomestic());

//        优化价格筛选
        if (applyHotelLevel.getMaxPrice() != 0) {
            // A max price of 500 gives the range "0-500", used as both key and label of the one
            // price option.
            String priceStr = "0-" + applyHotelLevel.getMaxPrice();
            sortBean.price.add(new HotelSortPopDataBean.SortBean(priceStr, priceStr));
            HotelSearchListEntity.FiltersBean.FilterItemBean price = mPresenter.getFiltersItemBean(sortBean.price);
            hotelSearchListEntity.getFilters().setPrice(price);
        }

        if (applyHotelLevel.getStarInt() != 0) {
            // Adds every star option from economy up to the limit, so a limit of 3 yields economy,
            // two-star and three-star as the star filter.
            int targetStar = applyHotelLevel.getStarInt();
            if (targetStar > 0)
                sortBean.star.add(new HotelSortPopDataBean.SortBean("1", getString(R.string.economic), 0));
            if (targetStar > 1)
                sortBean.star.add(new HotelSortPopDataBean.SortBean("2", getString(R.string.two_star), 1));
            if (targetStar > 2)
                sortBean.star.add(new HotelSortPopDataBean.SortBean("3", getString(R.string.three_star), 2));
            if (targetStar > 3)
                sortBean.star.add(new HotelSortPopDataBean.SortBean("4", getString(R.string.four_star), 3));
            if (targetStar > 4)
                sortBean.star.add(new HotelSortPopDataBean.SortBean("5", getString(R.string.five_star), 4));
            if (targetStar > 0) {
                HotelSearchListEntity.FiltersBean.FilterItemBean star = mPresenter.getFiltersItemBean(sortBean.star);
                hotelSearchListEntity.getFilters().setStar(star);
            }
        }
    }

    @Override
    public void onLookDes(TripWay tripWay, TripWay.NoBuyInfo noBuyInfo, int levelId, int psgNum, boolean priceUnder) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tripWay", tripWay);
        bundle.putSerializable("noBuyInfo", noBuyInfo);
        bundle.putSerializable("tripData", tripBean);
        bundle.putSerializable("tripLevel", getTripLevel(levelId));
        if (tripWay.getTripWay() == 2 || tripWay.getTripWay() == 4) {
            hotelSearchListEntity.setCity(tripWay.getOrgCity());
            hotelSearchListEntity.setDomestic(tripWay.isDomesticHotel());
            initStarAndPrice(getTripLevel(levelId));
            bundle.putSerializable("hotelSearchListEntity", hotelSearchListEntity);
            bundle.putSerializable("sort_bean", sortBean);
        }
        bundle.putString("settleCompanyName", tripBean.getSettleCompanyName());
        bundle.putString("settleDeptName", tripBean.getSettleDeptName());
        bundle.putInt("settleDeptId", tripBean.getSettleUnitId());
        bundle.putString("reason", tripBean.getReason());
        if (getTripLevel(levelId) != null) {
            bundle.putString("name", noBuyInfo.getLevelName());
        }
        bundle.putInt("type", psgNum);
        bundle.putBoolean("flag", priceUnder);
        UIHelper.jumpActivity(this, TripBookInfoActivity.class, bundle);
    }

    /**
     * Handles dates from both flight pickers. A null endDate means one way.
     */
    private void dealSelectTime(Date startDate, Date endDate) {
        TripLevel tripLevel = getTripLevel(levelId);
        if (tripLevel == null) {
            showMessage(R.string.trip_policy_error);
            return;
        }
        switch (item.getTripWay()) {
            // Domestic flights use the cities picked in the route picker and send policy,
            // passenger and settlement data so the search stays within the trip.
            case 0:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isTripLevel", true);
                bundle.putSerializable("fromCityItem", new CityItem(optionItem1.getName(), optionItem1.getCode()));
                bundle.putSerializable("toCityItem", new CityItem(optionItem2.getName(), optionItem2.getCode()));
                bundle.putString("flighttime", DateUtil.getFormatTimeString(startDate.getTime(), DateUtil.FORMAT_YMD));
                if (endDate != null) {
                    bundle.putString("backflighttime", DateUtil.getFormatTimeString(endDate.getTime(), DateUtil.FORMAT_YMD));
                }
                bundle.putString("ticketType", isRoundPlaneQuery ? "goBack" : "go");
                bundle.putString("tripNo", tripBean.getTripNo());
                bundle.putString("wayId", item.getWayId());
                bundle.putString("reason", tripBean.getReason());
                bundle.putString("settleCompanyName", tripBean.getSettleCompanyName());
                bundle.putString("settleDeptName", tripBean.getSettleDeptName());
                bundle.putInt("settleDeptId", tripBean.getSettleUnitId());
                bundle.putSerializable("psgData", (Serializable) noBuyInfo.getNobuyPsgList(tripBean));
                bundle.putSerializable("tripLevel", tripLevel);
                bundle.putString("settleCompanyName", tripBean.getSettleCompanyName());
                bundle.putString("settleDeptName", tripBean.getSettleDeptName());
                bundle.putInt("settleDeptId", tripBean.getSettleUnitId());
                bundle.putSerializable("psgData", (Serializable) noBuyInfo.getNobuyPsgList(tripBean));
                bundle.putSerializable("tripLevel", tripLevel);
                bundle.putString("businessStatus", "1");
                // 判断是否支持公商机票
                if ("1".equals(mPresenter.getDataManager().getUserMemberInfo().getGpFlag()) && !isRoundPlaneQuery) {
                    bundle.putString("gpFlag", "1");
                }
                if (isRoundPlaneQuery) {
                    UIHelper.jumpActivity(TripApplicantDetailActivity.this, AirTicketGoBackListActivity.class, bundle);
                } else {
                    UIHelper.jumpActivity(TripApplicantDetailActivity.this, AirTicketQueryActivity.class, bundle);
                }
                break;
//            国际机票
            case 3:
                // International flights use the leg's own city codes; a one-way pick passes 0 as
                // the return time.
                long backDate = 0;
                if (endDate != null) {
                    backDate = endDate.getTime();
                }
                UIHelper.goInterQueryActivity(this, item.getWayId(), item.getTripType(), tripBean.getTripNo(), tripLevel, noBuyInfo.getNobuyPsgList(tripBean), item.getOrgCityCode(),
                        item.getArrCityCode(), item.getOrgCity(), item.getArrCity(), startDate.getTime(), backDate, 0, tripBean.getSettleUnitId(), tripBean.getSettleCompanyName(),
                        tripBean.getSettleDeptName(), tripBean.getReason());

                break;
            default:
                break;
        }
    }


    @Override
    public void onSelectDate(Date startDate, Date endDate, Date date, int requestCode) {
        dealSelectTime(startDate, endDate);
    }

    @Override
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
        // A train payment result reloads the note with the same call as pull-to-refresh; other
        // tags are left to the base class.
        switch (EnumEventTag.valueOf(event.getTagInt())) {
            case TRAIN_PAY_RESULT:
                mPresenter.getTripNoteDetail(noteId, false);
                break;
            default:
                break;
        }
    }
}
