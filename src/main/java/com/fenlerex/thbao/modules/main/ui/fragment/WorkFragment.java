/*
 * Shows the logged-in user's trips as a date-sectioned list, with pull-to-refresh and an empty
 * state whose button jumps to the booking tab. Once the user is logged in, onResume builds the
 * list on its first call and refreshes quietly after that. The presenter answers through
 * getTripList, which merges train rows, puts the user's own trips before other people's and
 * inserts date headers into dataList, the one list the adapter shares. Login and logout events
 * reload or clear that list, and onDestroyView drops the adapter so the next view builds it again.
 */
package com.fenlerex.thbao.modules.main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.finalteam.loadingviewfinal.OnDefaultRefreshListener;
import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;
import cn.finalteam.loadingviewfinal.PtrFrameLayout;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_hotel.ordermanager.ui.HotelOrderDetailActivity;
import com.fenlerex.thbao.book_plane.ordermanager.ui.OrderDesActivity;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.modules.base.BaseFragment;
import com.fenlerex.thbao.modules.main.presenter.PlanPresenter;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.modules.main.view.PlanMvpView;
import com.fenlerex.thbao.modules.plan.PlanAdapter;
import com.fenlerex.thbao.modules.plan.PlanBean;
import com.fenlerex.thbao.modules.plan.PlanBeanSection;
import com.fenlerex.thbao.modules.plan.PlanPassengerBean;
import com.fenlerex.thbao.modules.plan.PlanResult;
import com.fenlerex.thbao.utils.ArrayUtils;
import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.utils.ScreenUtil;
import com.fenlerex.thbao.utils.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class WorkFragment extends BaseFragment implements PlanMvpView {

    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.rv_plan)
    RecyclerView rvPlan;
    @BindView(R.id.ptr_rv_layout)
    PtrClassicFrameLayout ptrRvLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.layout_empty_view)
    View emptyView;
    @BindView(R.id.btn_go_book)
    TextView btnGoBook;

    /**
     * Filled by component injection in initWidget, attached there and detached in onDestroyView.
     */
    @Inject
    PlanPresenter<PlanMvpView> mPresenter;

    /**
     * Null until initView runs and again after onDestroyView; the other methods use it as the flag
     * that the list has been built.
     */
    private PlanAdapter planAdapter;
    /**
     * Handed to the adapter when it is built; getTripList and the logout handler clear and refill
     * this same instance rather than replacing it.
     */
    private List<PlanBeanSection> dataList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initWidget(View rootView) {
        // Injection has to come before onAttach, because mPresenter is null until the component
        // sets it.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);

        ScreenUtil.initStatusBarCompat(viewStatus, getContext(), R.dimen.statusbar_height);

        if (btnGoBook != null) {
            btnGoBook.setOnClickListener(v -> switchToBusiness());
        }

    }

    /**
     * Builds the list once per view, on its first logged-in resume. If the views are no longer bound
     * it does nothing, and onResume will retry later.
     */
    public void initView() {
        if (rvPlan == null){
            return;
        }

        planAdapter = new PlanAdapter(dataList);
        rvPlan.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPlan.setAdapter(planAdapter);

        getData(false);

        // Pull-to-refresh does a non-silent reload; getTripList or showRetry ends the refresh
        // animation.
        ptrRvLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(false);
            }
        });

        planAdapter.setOnItemClickListener((adapter, view, position) -> {
            PlanBeanSection data = (PlanBeanSection) adapter.getData().get(position);
            // The self check runs before the header check, so it applies to header rows too; only
            // non-header rows of the user's own trips open a detail screen.
            if (data.t.getIsSelf() == 0) {
                showMessage("抱歉, 他人为你预订的行程无法查看");
                return;
            }
            if(!data.isHeader) dealItemClick(data.t);


        });
    }

    /**
     * Routes by order type. A plane order passes its numeric id as a string under order_id, a
     * train order hands the id to the presenter, and a hotel order passes its order number. Any
     * other type, such as a merged TRAIN_TRANSFER row, opens nothing.
     */
    public void dealItemClick(PlanBean planBean) {
        Bundle bundle = new Bundle();
        switch (planBean.getOrderType()) {
            case PlanBean.PLANE:
                bundle.putString("order_id", planBean.getId() + "");
                UIHelper.jumpActivity(getActivity(), OrderDesActivity.class, bundle);
                break;
            case PlanBean.TRAIN:
                mPresenter.jumpTrainOrderActivity(getActivity(),planBean.getId()+"");
                break;
            case PlanBean.HOTEL:
                bundle.putSerializable("orderNo", planBean.getOrderNo());
                UIHelper.jumpActivity(getActivity(), HotelOrderDetailActivity.class, bundle);
                break;
        }
    }

    private void getData(boolean isSilence) {
        // Always sends the same fixed arguments (1, 10 and an empty string); onResume passes true
        // for a background refresh, while the first load and pull-to-refresh pass false.
        mPresenter.getAllPlan(1, 10, "", isSilence);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing loads while logged out; once an adapter exists, each later resume reloads the
        // data in place.
        if (mPresenter != null && mPresenter.getDataManager().isLogin()) {
            if (planAdapter == null) {
                initView();
            } else {
                getData(true);
            }
        }
    }

    @Override
    public void onLoadMoreFailed() {

    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the base class tears the view down. A new view builds its
        // list again.
        mPresenter.onDetach();
        planAdapter = null;
        super.onDestroyView();
    }

    /**
     * Inserts a date header before a bean whenever its plan time differs from the previous bean's,
     * starting from currentTime. It also inserts one tip header before the first bean booked by
     * someone else, even on the same date. With currentTime 0, own trips at times A, A, B and then
     * an other-booked trip at B, the result is: header A, bean, bean, header B, bean, tip header
     * B, bean. Times are compared as raw long values, so only equal timestamps share a header.
     */
    private List<PlanBeanSection> getDataList(List<PlanBean> list, long currentTime) {
        List<PlanBeanSection> result = new ArrayList<>();
        boolean headerAdded = false;
        for (PlanBean bean : list) {
            PlanBeanSection header = null;
            // headerAdded limits the tip to the first other-booked bean; this relies on
            // rebuildPlanResult having moved those beans to the end.
            boolean isOtherBook = bean.getIsSelf() == 0 && !headerAdded;
            long planTime = bean.getPlanTime();
            boolean needHeader = isOtherBook || planTime != currentTime;
            if (needHeader) {
                header = buildHeaderSection(planTime, bean);
            }
            currentTime = planTime;
            if (header != null) {
                if (isOtherBook) {
                    headerAdded = true;
                    header.setShowOtherBookedTip(true);
                }
                result.add(header);
            }
            result.add(new PlanBeanSection(bean));
        }

        return result;
    }

    /**
     * The label is the date in FORMAT_YMD_CN followed by the weekday; the header also carries the
     * bean that opens its section.
     */
    private PlanBeanSection buildHeaderSection(long planTime, PlanBean bean) {
        String dateShow = DateUtil.getFormatTimeString(planTime, DateUtil.FORMAT_YMD_CN) + " " + DateUtil.getWeek(new Date(planTime));
        return new PlanBeanSection(true, dateShow, bean);
    }

    /**
     * Turns the server's flat rows into display rows. Train rows that share an order number
     * collapse into one row per train id with a passenger list, and an order spanning several ids
     * becomes one TRAIN_TRANSFER row. Leftover train rows with equal ids are merged, and own trips
     * move ahead of others' in stable order. Beans are changed in place, and empty input gives an
     * empty list.
     */
    private List<PlanBean> rebuildPlanResult(List<PlanBean> planList) {
        if (ArrayUtils.isEmpty(planList)) {
            return new ArrayList<>();
        }
        // Only TRAIN beans that have an order number are indexed, keyed by that number.
        Map<String, List<PlanBean>> splitPlanMap = new HashMap<>();
        for (PlanBean bean : planList) {
            if (bean.getOrderType() == PlanBean.TRAIN && !TextUtils.isEmpty(bean.getOrderNo())) {
                List<PlanBean> splitList = splitPlanMap.get(bean.getOrderNo());
                if (splitList == null) {
                    splitList = new ArrayList<>();
                    splitPlanMap.put(bean.getOrderNo(), splitList);
                }
                splitList.add(bean);
            }
        }

        for (List<PlanBean> list: splitPlanMap.values()){
            // Ascending id order decides which leg leads a transfer and the order of legs in
            // transferList.
            Collections.sort(list, (o1, o2) -> Integer.compare(o1.getId(), o2.getId()));
        }

        List<PlanBean> finalList = new ArrayList<>();
        Set<String> orderNoRecord = new HashSet<>();
        for (PlanBean bean : planList) {
            // Non-train beans not flagged as transfers pass straight through, and a row without an
            // order number cannot be grouped, so it passes too.
            if (bean.getOrderType() != PlanBean.TRAIN && !bean.isTransferOrder()) {
                finalList.add(bean);
                continue;
            }
            if (TextUtils.isEmpty(bean.getOrderNo())) {
                finalList.add(bean);
                continue;
            }

            // Each order number is emitted once, at the position of its first row; later rows of
            // the same order are absorbed by the group.
            if (orderNoRecord.contains(bean.getOrderNo())) {
                continue;
            }

            orderNoRecord.add(bean.getOrderNo());
            List<PlanBean> splitList = splitPlanMap.get(bean.getOrderNo());

            // A bean that reaches here but was never indexed, such as a non-train bean flagged as
            // a transfer, has no group and is kept unchanged.
            if (ArrayUtils.isEmpty(splitList)) {
                finalList.add(bean);
                continue;
            }

            // Keyed by train id in sorted order; the first bean for each id survives and collects
            // one PlanPassengerBean per row, its own included.
            Map<Integer, PlanBean> transferRecord = new LinkedHashMap<>();
            for (PlanBean targetBean : splitList) {
                PlanPassengerBean passengerBean = new PlanPassengerBean();
                passengerBean.setPassenger(targetBean.getPassenger());
                passengerBean.setSeatInfo(targetBean.getSeatInfo());
                passengerBean.setSeatLevel(targetBean.getSeatLevel());

                PlanBean transferBean = transferRecord.get(targetBean.getId());
                if (transferBean == null) {
                    List<PlanPassengerBean> passengers = new ArrayList<>();
                    passengers.add(passengerBean);
                    targetBean.setPassengers(passengers);
                    transferRecord.put(targetBean.getId(), targetBean);
                } else {
                    List<PlanPassengerBean> transferBeanPassengers = transferBean.getPassengers();
                    if (transferBeanPassengers == null) {
                        transferBeanPassengers = new ArrayList<>();
                        transferBean.setPassengers(transferBeanPassengers);
                    }
                    transferBeanPassengers.add(passengerBean);
                }
            }

            List<PlanBean> transferList = new ArrayList<>(transferRecord.values());

            // Example: under order X, rows id 5/P1, 5/P2 and 7/P1 give id 5 with passengers P1 and
            // P2, and id 7 with P1. Because there are two ids, id 5 becomes a TRAIN_TRANSFER row
            // whose transferList is [5, 7], itself included.
            if (transferList.size() > 1) {
                PlanBean headerTransferBean = transferList.get(0);
                headerTransferBean.setTransferOrder(true);
                headerTransferBean.setOrderType(PlanBean.TRAIN_TRANSFER);
                headerTransferBean.setTransferList(transferList);

                finalList.add(headerTransferBean);
            } else {
                finalList.add(transferList.get(0));
            }
        }

        // A second pass groups the remaining non-transfer train beans by id, across all order
        // numbers. A bean the first pass merged keeps the passenger list it built.
        Map<Integer, PlanBean> planRecord = new LinkedHashMap<>();
        for (PlanBean bean : finalList) {
            if (!bean.isTransferOrder() && bean.getOrderType() == PlanBean.TRAIN) {
                PlanPassengerBean passengerBean = new PlanPassengerBean();
                passengerBean.setPassenger(bean.getPassenger());
                passengerBean.setSeatInfo(bean.getSeatInfo());
                passengerBean.setSeatLevel(bean.getSeatLevel());

                PlanBean targetBean = planRecord.get(bean.getId());
                if (targetBean == null) {
                    List<PlanPassengerBean> passengers = new ArrayList<>();
                    passengers.add(passengerBean);
                    if (bean.getPassengers() == null) bean.setPassengers(passengers);
                    planRecord.put(bean.getId(), bean);
                } else {
                    List<PlanPassengerBean> transferBeanPassengers = targetBean.getPassengers();
                    if (transferBeanPassengers == null) {
                        transferBeanPassengers = new ArrayList<>();
                        targetBean.setPassengers(transferBeanPassengers);
                    }
                    transferBeanPassengers.add(passengerBean);
                }
            }
        }

        List<PlanBean> targetList = new ArrayList<>();
        Set<Integer> insertRecord = new HashSet<>();
        // Rebuilds the order: transfer and non-train beans stay where they are, and each train id
        // appears once, at its first position, as the merged bean.
        for (PlanBean bean : finalList) {
            if (bean.isTransferOrder()) {
                targetList.add(bean);
                continue;
            }
            if (bean.getOrderType() != PlanBean.TRAIN) {
                targetList.add(bean);
                continue;
            }

            if (insertRecord.contains(bean.getId())) {
                continue;
            }

            PlanBean transferBean = planRecord.get(bean.getId());
            if (transferBean != null) {
                targetList.add(transferBean);
                insertRecord.add(bean.getId());
            }
        }

        List<PlanBean> result = new ArrayList<>();
        List<PlanBean> selfOrderList = new ArrayList<>();
        List<PlanBean> otherOrderList = new ArrayList<>();
        // Stable split: isSelf 1 goes first and any other value goes after, each group keeping its
        // earlier order; getDataList's tip header depends on this.
        for (PlanBean bean: targetList){
            if (bean.getIsSelf() == 1){
                selfOrderList.add(bean);
            }else{
                otherOrderList.add(bean);
            }
        }
        result.addAll(selfOrderList);
        result.addAll(otherOrderList);
        
        return result;
    }

    @Override
    public void getTripList(PlanResult planResult, int pageNum) {
        // Stops the refresh indicator first, so it ends even when the result is empty.
        ptrRvLayout.onRefreshComplete();

        dataList.clear();

        if (!ArrayUtils.isEmpty(planResult.getData())) {
            List<PlanBean> planList = rebuildPlanResult(planResult.getData());
            // Starting from time 0 gives the first bean a header unless its own plan time is 0.
            dataList.addAll(getDataList(planList, 0));
        }
        toggleEmpty(dataList.isEmpty());

        // The adapter is null after onDestroyView; dataList is still refilled in that case.
        if (planAdapter != null) {
            planAdapter.setNewData(dataList);
        }
    }

    @Override
    public void setLoading(boolean visibility) {

    }

    @Override
    public void onEvent(BaseEvent baseEvent) {
        switch (EnumEventTag.valueOf(baseEvent.getTagInt())) {
            case LOGIN_SUCCESS://登录成功
                // Reloads after login only if the list has been built and is empty; before the
                // first build, onResume does the loading.
                if (planAdapter != null && dataList.isEmpty()){
                    getData(false);
                }
                break;
            case LOGOUT:
                // On logout, the shown rows are cleared and the empty state is displayed.
                if (planAdapter != null) {
                    dataList.clear();
                    planAdapter.setNewData(dataList);
                    toggleEmpty(true);
                }
                break;
            default:
                break;
        }
    }

    private void toggleEmpty(boolean isEmpty) {
        // The null checks let this run after the views have been unbound.
        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }

        if (ptrRvLayout != null) {
            ptrRvLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A failed load ends the refresh and hides the list behind the empty view without clearing
     * dataList.
     */
    @Override
    public void showRetry() {
        super.showRetry();
        if (ptrRvLayout != null) {
            ptrRvLayout.onRefreshComplete();
        }

        toggleEmpty(true);
    }

    /**
     * Prefers MainActivity's tab switch. Under any other host it clicks radio_btn1 if that
     * activity has a RadioButton with that id, and otherwise does nothing.
     */
    private void switchToBusiness() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).selectTab(MainActivity.BUSINESS);
        } else {
            View view = getActivity() == null ? null : getActivity().findViewById(R.id.radio_btn1);
            if (view instanceof RadioButton) {
                ((RadioButton) view).performClick();
            }
        }
    }

}
