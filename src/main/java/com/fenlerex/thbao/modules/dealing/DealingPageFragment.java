/*
 * Shows one paged, pull-to-refresh list of trip notes for the tab chosen by the currentItem
 * argument. From it the user can approve, reject, urge or cancel a note, or open the note's detail
 * page. onResume builds the adapter once per view when the user is logged in. getData asks the
 * presenter for the page held in page; replies arrive in getTripList and load-more failures in
 * onLoadMoreFailed. The presenter sets isLoading through setLoading. Each operation goes through
 * operateTripNote with a numeric code, and dealOperateResult shows a message and broadcasts a
 * change that makes every built list reload page 1.
 */
package com.fenlerex.thbao.modules.dealing;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.loadingviewfinal.OnDefaultRefreshListener;
import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;
import cn.finalteam.loadingviewfinal.PtrFrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.business_trip.bean.TripApplyResult;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.bean.TripListResult;
import com.fenlerex.thbao.business_trip.bean.TripNoteAuditBean;
import com.fenlerex.thbao.business_trip.bean.TripWay;
import com.fenlerex.thbao.business_trip.ui.TripApplicantDetailActivity;
import com.fenlerex.thbao.business_trip.ui.TripHotelOrderActivity;
import com.fenlerex.thbao.business_trip.ui.TripPlaneOrderActivity;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.modules.base.BaseFragment;
import com.fenlerex.thbao.modules.main.presenter.DealingPresenter;
import com.fenlerex.thbao.modules.main.view.DealingMvpView;
import com.fenlerex.thbao.utils.ArrayUtils;
import com.fenlerex.thbao.utils.UIHelper;
import com.fenlerex.thbao.widget.dialog.CommonDialog;
import com.fenlerex.thbao.widget.dialog.DialogUtil;
import com.fenlerex.thbao.widget.dialog.TripRejectDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DealingPageFragment extends BaseFragment implements DealingMvpView, TripRejectDialog.ConfirmClickListener {

    /**
     * Values of the currentItem argument. getData maps each one to a presenter call.
     */
    public static final int TO_ME_APPROVE = 1;

    public static final int APPLYING = 2;

    public static final int ALL = 0;
    public static final int DONE = 3;
    @Inject
    DealingPresenter<DealingMvpView> mPresenter;
    @BindView(R.id.rv_todo)
    RecyclerView rvTodo;
    /**
     * Number of notes asked for in every list request.
     */
    private static final int size = 10;
    /**
     * 1-based page of the current or next request. It is reset to 1 on pull-to-refresh, on reload
     * events, on logout and when the view is destroyed.
     */
    private int page = 1;

    @BindView(R.id.ptr_rv_layout)
    PtrClassicFrameLayout ptrRvLayout;
    @BindView(R.id.rl_content_deal)
    RelativeLayout rlContent;
    private final List<TripBean> dataList = new ArrayList<>();
    private DealingAdapter2 dealingAdapter;
    //网络错误页面
    @BindView(R.id.ll_empty)
    LinearLayout llRetry;
    /**
     * While this is true, getData sends nothing and load-more only completes.
     */
    private boolean isLoading = false;
    /**
     * Confirm dialogs for urge (commonDialog1), cancel (commonDialog2) and approve
     * (commonDialog3). Each is created on its first click and kept for later clicks.
     */
    private CommonDialog commonDialog1;
    private CommonDialog commonDialog2;
    private CommonDialog commonDialog3;
    /**
     * The tab selector. A value outside the four constants matches no case in getData, so no
     * request is ever sent.
     */
    private int item;
    private TripRejectDialog tripRejectDialog;
    /**
     * Set by every item or child click. The cached dialog lambdas and onConfirmClick read this
     * field when the user confirms, so they act on whichever note was clicked last.
     */
    private TripBean tripBean;

    /**
     * The tab is stored in the arguments bundle so that it survives recreation of the fragment;
     * initWidget reads it back.
     */
    public static DealingPageFragment newInstance(int currentItem) {
        DealingPageFragment detailFragment = new DealingPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentItem", currentItem);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dealing_page;
    }

    @Override
    protected void initWidget(View view) {
        getActivityComponent().inject(this);
        // The presenter is attached here, but the list itself is built only in onResume, once the
        // user is logged in.
        mPresenter.onAttach(this);
        showContent();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, item stays 0, which selects ALL.
            item = bundle.getInt("currentItem");
        }

    }


    /**
     * Builds the adapter, paging and click handlers. onResume calls it once per view, when the user
     * is logged in and no adapter exists yet.
     */
    private void initMyData() {
        if (rvTodo == null) return;

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.deal_list_empty_view, null);
        rvTodo.setLayoutManager(new LinearLayoutManager(getContext()));
        dealingAdapter = new DealingAdapter2(dataList, getContext());

        dealingAdapter.setEmptyView(emptyView);
        View footer = new View(getContext());
        // The footer height converts 20 dp to pixels; at a density of 3.0 that is 60 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (20 * displayMetrics.density));

        footer.setLayoutParams(params);

        dealingAdapter.addFooterView(footer);
        rvTodo.setAdapter(dealingAdapter);
        // Requests the current page, which is 1 for a new view.
        getData();
        showNoTouchLoading();
        dealingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request. onLoadMoreFailed rolls it back
                // so the next attempt asks for the same page. While another request is in flight
                // nothing is sent, so the page stays and load-more may fire again.
                if (isLoading) {
                    dealingAdapter.loadMoreComplete();
                    return;
                }
                page++;
                getData();
            }
        }, rvTodo);
        // Switches load-more off while the first screen is not yet filled with items.
        dealingAdapter.disableLoadMoreIfNotFullPage(rvTodo);

        ptrRvLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1, and getTripList clears dataList before it adds the
                // reply.
                page = 1;
                getData();
            }
        });
        dealingAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // A click on a position past the last note is ignored.
            if (position > dataList.size() - 1) return;
            int id = view1.getId();
            tripBean = dataList.get(position);
            // Operation codes are 1 for urge, 2 for cancel, 3 for approve and 4 for reject with a
            // remark; dealOperateResult switches on the same codes.
            switch (id){
                case R.id.tv_approve:
                    if(commonDialog3 == null){
                        commonDialog3 = DialogUtil.createDialog(getContext(),getString(R.string.whether_to_pass_the_application),view2 -> {
                            mPresenter.operateTripNote(3,tripBean.getId(),null);
                            commonDialog3.dismiss();
                        });
                    }else {
                        commonDialog3.show();
                    }

                    break;
                case R.id.tv_reject:
                    if(tripRejectDialog == null){
                        // The reject dialog calls back into onConfirmClick with the remark the
                        // user entered.
                        tripRejectDialog = new TripRejectDialog(getContext(),this);
                    }
                    tripRejectDialog.showDialog();
                    break;
                case R.id.tv_urge:
                    if(commonDialog1 == null){
                        commonDialog1= DialogUtil.createDialog(getContext(),getString(R.string.whether_to_urge_the_application),view2 -> {
                            mPresenter.operateTripNote(1,tripBean.getId(),null);
                            commonDialog1.dismiss();
                        });
                    }else {
                        commonDialog1.show();
                    }

                    break;
                case R.id.tv_cancel:
                    if(commonDialog2 == null){
                        commonDialog2 = DialogUtil.createDialog(getContext(),getString(R.string.whether_to_revoke_the_application),view2 -> {
                            mPresenter.operateTripNote(2,tripBean.getId(),null);
                            commonDialog2.dismiss();
                        });
                    }else{
                        commonDialog2.show();
                    }
                    break;
            }
        });
        dealingAdapter.setOnItemClickListener((adapter, view1, position) -> {
            onItemClick(position);
        });


    }

    @Override
    public void showRetry() {
        if (llRetry != null) {
            llRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContent() {
        //有数据的时候显示内容
        if (llRetry != null) {
            llRetry.setVisibility(View.GONE);
        }
    }

    // repeated clicks are filtered by the ClickFilterOnClick aspect
    @Override
    @OnClick({R.id.btn_retry})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_retry) {
            showNoTouchLoading();
            getData();
        }
    }

    private void getData() {
        showContent();
        // Nothing is requested when the user is logged out or while a request is in flight, and
        // page keeps whatever value the caller gave it.
        if (mPresenter.getDataManager().isLogin() && !isLoading) {
            // APPLYING and DONE both use getApplyNote, told apart by the filter "0" or "1".
            switch (item) {
                case APPLYING:
                    mPresenter.getApplyNote(page, size, "0");
                    break;
                case TO_ME_APPROVE:
                    mPresenter.getApproveNote(page, size);
                    break;
                case DONE:
                    mPresenter.getApplyNote(page,size,"1");
                    break;
                case ALL:
                    mPresenter.getAllNote(page,size);
                    break;

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // dealingAdapter being non-null marks the list of this view as already built, so later
        // resumes do not rebuild it.
        if (mPresenter != null && mPresenter.getDataManager().isLogin() && (dealingAdapter == null)) {
            initMyData();
        }
    }

    @Override
    public void onDestroyView() {
        if(tripRejectDialog != null){
            tripRejectDialog.dismiss();
        }
        mPresenter.onDetach();
        // A new view builds its list again from page 1; the detached request never ends.
        dealingAdapter = null;
        page = 1;
        isLoading = false;
        super.onDestroyView();
    }

    /**
     * pageNum is compared with 1 to tell a first-page reply from a later page.
     */
    @Override
    public void getTripList(TripListResult result, int pageNum) {
        showContent();
        // A later page is appended to dataList. Page 1 replaces the list and ends the
        // pull-to-refresh animation. A missing or empty reply leaves a later page's list as it is,
        // but empties the list for page 1.
        if (pageNum != 1) {
            dealingAdapter.loadMoreEnd(true);
            if (result.getDataBean() == null || ArrayUtils.isEmpty(result.getDataBean().getData())) {
            } else {
                dataList.addAll(result.getDataBean().getData());
                dealingAdapter.setNewData(dataList);
            }
        } else {
            ptrRvLayout.onRefreshComplete();
            dataList.clear();
            if (result.getDataBean() == null || ArrayUtils.isEmpty(result.getDataBean().getData())) {
            } else {
                dataList.addAll(result.getDataBean().getData());
            }
            // The adapter is null once the view has been destroyed.
            if (dealingAdapter != null) {
                dealingAdapter.setNewData(dataList);
            }

        }
    }

    @Override
    public void onLoadMoreFailed() {
        if (dealingAdapter != null) {
            dealingAdapter.loadMoreFail();
        }
        // Example: load-more moves page from 2 to 3 and the request fails, so page goes back to 2.
        // Page 1 is never decremented.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Finds the first audit step that is non-null, has status 3 and has at least one auditor, and
     * returns that step's first auditor. If no step matches, it returns a new, empty AuditorBean
     * rather than null.
     */
    private TripNoteAuditBean.AuditorBean getNowAuditor(List<TripNoteAuditBean> tripNoteAuditList) {
        for (TripNoteAuditBean bean:tripNoteAuditList) {
            if(bean == null){
                continue;
            }
            if(bean.getStatus() != 3){
                continue;
            }
            if(ArrayUtils.isEmpty(bean.getAuditorList())){
                continue;
            }
            return bean.getAuditorList().get(0);
        }
        return new TripNoteAuditBean.AuditorBean();
    }

    @Override
    public void dealOperateResult(TripApplyResult data, int type) {
        // type is the same code that was passed to operateTripNote.
        switch (type){
            case 1:
                String tips ;
                // An urge reply without audit steps gets the generic success text; otherwise the
                // text names the auditor chosen by getNowAuditor.
                if(data == null || data.getData() == null || ArrayUtils.isEmpty(data.getData().getTripNoteAuditList())){
                    tips = getString(R.string.urge_success);
                }else {
                    TripNoteAuditBean.AuditorBean auditorBean = getNowAuditor(data.getData().getTripNoteAuditList());
                    tips = getString(R.string.tips_apply_notifiction,auditorBean.getName());
                }
                DialogUtil.createSingleDialog(getContext(),tips).setRightText(getString(R.string.close));
                break;
            case 2:
                showMessage(R.string.cancel_success);
                // State-changing operations broadcast TRIP_NOTE_CHANGE. onEvent refetches every
                // built list.
                EventManager.post(EnumEventTag.TRIP_NOTE_CHANGE.ordinal());
                break;
            case 3:
                showMessage(R.string.check_pass);
                EventManager.post(EnumEventTag.TRIP_NOTE_CHANGE.ordinal());
                break;
            case 4:
                showMessage(R.string.reject_success);
                EventManager.post(EnumEventTag.TRIP_NOTE_CHANGE.ordinal());
                // Reject requests come only from onConfirmClick, the reject dialog's callback, so
                // the dialog has been created before this line runs.
                tripRejectDialog.dismiss();
                break;
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }


    @Override
    public void onConfirmClick(String remark) {
        // An empty remark sends nothing and shows a hint instead.
        if(!TextUtils.isEmpty(remark)){
            mPresenter.operateTripNote(4,tripBean.getId(),remark);
        }else{
            showMessage(R.string.hint_reject_reasons);
        }
    }

    @Override
    public void onEvent(BaseEvent baseEvent) {
        super.onEvent(baseEvent);
        EnumEventTag tag = EnumEventTag.valueOf(baseEvent.getTagInt());
        switch (tag){
            case LOGOUT:
                // Logout empties a list that is already built and sends no request. The adapter is
                // kept, so onResume does not rebuild it after the next login; LOGIN_SUCCESS
                // reloads it instead.
                if (dealingAdapter != null) {
                    page = 1;
                    dataList.clear();
                    dealingAdapter.setNewData(dataList);
                }
                break;
            case LOGIN_SUCCESS:
            case TRIP_NOTE_CHANGE:
            case TRIP_ORDER_NOTE_CHANGE:
                Log.e("DealingPageFragment","onEvent");
                // An already built list reloads its first page.
                if (dealingAdapter != null) {
                    page = 1;
                    getData();
                }
                break;
        }
    }

    private void onItemClick(int position) {
        if (position > dataList.size() - 1) return;
        tripBean = dataList.get(position);
        Bundle bundle = new Bundle();
        Bundle bundle1 ;
        bundle.putLong("order_id", tripBean.getId());
        bundle.putInt("type",tripBean.getNoteState());
        // noteType 0 opens the applicant detail with order_id and type. Types 1 and 2 route by the
        // first trip way: ways 0 and 3 open the plane order page and ways 2 and 4 open the hotel
        // order page, each with TYPE and noteId. Any other type or way, or an empty way list,
        // opens nothing.
        int notetype = dataList.get(position).getNoteType();

        switch (notetype) {
            case 0:
                UIHelper.jumpActivity(getActivity(), TripApplicantDetailActivity.class, bundle);
                break;
            case 1:
            case 2:
                List<TripWay> tripWayList = dataList.get(position).getTripWayList();
                if (ArrayUtils.isEmpty(tripWayList)) {
                    return;
                }
                TripWay way = tripWayList.get(0);
                int wayType = way.getTripWay();
                switch (wayType) {
                    case 0:
                    case 3:
                        bundle1 = new Bundle();
                        bundle1.putInt("TYPE",tripBean.getNoteState());
                        bundle1.putLong("noteId",dataList.get(position).getId());
                        UIHelper.jumpActivity(getContext(), TripPlaneOrderActivity.class, bundle1);
                        break;
                    case 2:
                    case 4:
                        bundle1 = new Bundle();
                        bundle1.putInt("TYPE",tripBean.getNoteState());
                        bundle1.putLong("noteId",dataList.get(position).getId());
                        UIHelper.jumpActivity(getContext(), TripHotelOrderActivity.class, bundle1);
                        break;
                }

                break;
        }
    }

}
