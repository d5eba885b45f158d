/*
 * A train-search home screen that shows the departure city, arrival city and departure date, loads
 * their stored defaults from the presenter in initWidget, and updates them through
 * TrainCityActivity (request codes 88 and 89) and TimeSelectionActivity (request code 80).
 * onActivityResult writes each pick back to the fields, the views and stored preferences. The date
 * picker needs the sale-day limits first, which getSaleDay loads into the static saleDay shared by
 * every instance. The query button goes through searchTrain, which hands PermissionAspect a join
 * point whose proceed leads through SearchTrainClosure and searchTrainAroundBody to doSearchTrain.
 * dealPermission also calls doSearchTrain when the storage permission is in the deny list.
 */
package com.fenlerex.thbao.book_train.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_train.adapter.TrainHistoryAdapter;
import com.fenlerex.thbao.book_train.bean.TrainSaleDay;
import com.fenlerex.thbao.book_train.bean.TrainSerachHistory;
import com.fenlerex.thbao.book_train.presenter.TrainHomePresenter;
import com.fenlerex.thbao.book_train.ui.TrainCityActivity;
import com.fenlerex.thbao.book_train.view.TrainHomeMvpView;
import com.fenlerex.thbao.business_trip.ui.BusinessApplyBookActivity;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.databinding.TrainHomeFragmentBinding;
import com.fenlerex.thbao.modules.base.BaseApplication;
import com.fenlerex.thbao.modules.base.BaseFragment;
import com.fenlerex.thbao.utils.ArrayUtils;
import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.utils.PreferenceUtils;
import com.fenlerex.thbao.utils.RouteRecordIdCache;
import com.fenlerex.thbao.utils.SPUtils;
import com.fenlerex.thbao.utils.aop.permissionlib.annotation.NeedPermission;
import com.fenlerex.thbao.utils.aop.permissionlib.annotation.PermissionDenied;
import com.fenlerex.thbao.utils.aop.permissionlib.aspect.PermissionAspect;
import com.fenlerex.thbao.utils.aop.permissionlib.bean.DenyBean;
import com.fenlerex.thbao.webview.bean.SerachTrain;
import com.fenlerex.thbao.widget.calendarlibrary.TimeSelectionActivity;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TrainHomeFragment extends BaseFragment implements TrainHomeMvpView, TrainHistoryAdapter.onHistoryClick {

    /**
     * goDate is the chosen departure date; setDateTextView keeps goTime as its DateUtil.dateTostr
     * string, and that string is the date doSearchTrain sends.
     */
    private Date goDate;
    private String goTime;

    /**
     * A one-element list that is passed to the date picker and replaced by the list it returns;
     * its first entry becomes goDate.
     */
    private List<Date> dateList;

    /**
     * Static, so a loaded value is shared by all instances; null means not yet loaded, and both
     * the visibility hint and the date click then call getSaleDay.
     */
    static TrainSaleDay.SaleDay saleDay;

    @Inject
    TrainHomePresenter<TrainHomeMvpView> mPresenter;

    /**
     * Last chosen cities, sent to the city picker as "oldCity" and saved under train_cityfrom and
     * train_cityto.
     */
    String fromCity = "";
    String toCity = "";


    private List<TrainSerachHistory> historyList = new ArrayList<>();

    public static final int LOGIN_TRAIN = 13;

    TrainHomeFragmentBinding bind;

    /**
     * Read from the "data" argument; it gates the trip-apply button and is passed on to the
     * presenter's search.
     */
    private boolean isBusiness = false;
    private Bundle bundle;

    /**
     * Stores the flag under "data", the key that initWidget reads back.
     */
    public static TrainHomeFragment getInstance(boolean data) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("data", data);
        TrainHomeFragment fragment = new TrainHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Prefetches sale days when the page becomes visible and none are loaded. The null check
     * covers a call made before initWidget has injected the presenter. Passing true makes
     * getSaleDayResult store the data without opening the picker.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && saleDay == null) {
            if (mPresenter != null) {
                mPresenter.getSaleDay(true);
            }
        }
    }

    /**
     * Injection must come first because onAttach, initDatas and the click handlers all use
     * mPresenter, and initDatas writes into bind.
     */
    @Override
    protected void initWidget(View view) {
        getActivityComponent().inject(this);
        bind = TrainHomeFragmentBinding.bind(view);
        mPresenter.onAttach(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isBusiness = arguments.getBoolean("data");
        }
        initDatas();
        setOnClickListener();

    }

    /**
     * Only the views and goTime change here; the fromCity, toCity and goDate fields keep their
     * values, and the local goDate hides the field. doSearchTrain reads cities from the views, so
     * a search uses these values. An empty date string leaves the shown date as it was.
     */
    public void setBookParams(SerachTrain serachTrain) {

        bind.tvFrom.setText(serachTrain.getStartCity());
        bind.tvTo.setText(serachTrain.getEndCity());
        if (!TextUtils.isEmpty(serachTrain.getDate())) {
            Date goDate = DateUtil.parse(serachTrain.getDate(), DateUtil.FORMAT_YMD);
            setDateTextView(goDate);
        }
        bind.checkbox.setChecked(serachTrain.isOnlyHSRail());
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.train_home_fragment;
    }

    private void initDatas() {
        fromCity = mPresenter.initGoCityItem(getActivity());
        toCity = mPresenter.initToCityItem(getActivity());
        bind.tvFrom.setText(fromCity);
        bind.tvTo.setText(toCity);
        goDate = mPresenter.getGoDate();
        setDateTextView(goDate);
        dateList = new ArrayList<>();
        dateList.add(goDate);
    }

    /**
     * A null date leaves both goTime and the label unchanged.
     */
    private void setDateTextView(Date date) {
        if (date != null) {
            goTime = DateUtil.dateTostr(date);
            bind.tvDateGo.setText(DateUtil.getShowDateMMdd(date));
        }
    }

    /**
     * Moves a past date forward to today. For example, a goDate of yesterday becomes today at
     * midnight, is saved under "train_go_time", is shown, and becomes the sole entry of a new
     * dateList.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (goDate != null) {
            Date date = DateUtil.formatDateToZero(new Date());
            if (goDate.getTime() < date.getTime()) {
                goDate = date;
                PreferenceUtils.saveObject(getActivity(), "train_go_time", goDate);
                setDateTextView(goDate);
                dateList = new ArrayList<>();
                dateList.add(goDate);
            }
        }
    }

    private void setOnClickListener() {
        bind.viewFrom.setOnClickListener(onClickListener);
        bind.viewTo.setOnClickListener(onClickListener);
        bind.tvQuery.setOnClickListener(onClickListener);
        bind.rlExchange.setOnClickListener(onClickListener);
        bind.llDateGo.setOnClickListener(onClickListener);
        bind.tvTripApply.setOnClickListener(onClickListener);

    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                // Swaps the two labels, trimming only the arrival text, then reads both back into
                // the fields and saves them, so the stored cities match what is shown.
                case R.id.rl_exchange:
                    String tempData = bind.tvFrom.getText()
                            .toString();
                    bind.tvFrom.setText(bind.tvTo.getText()
                            .toString().trim());

                    bind.tvTo.setText(tempData);
                    fromCity = bind.tvFrom.getText()
                            .toString();
                    toCity = bind.tvTo.getText()
                            .toString();
                    mPresenter.getDataManager()
                            .saveString("train_cityfrom", fromCity);
                    mPresenter.getDataManager()
                            .saveString("train_cityto", toCity);
                    break;
                // searchType 0 marks a departure pick; the result returns under request code 88.
                case R.id.tv_from:
                case R.id.view_from:
                    intent = new Intent(getContext(), TrainCityActivity.class);
                    intent.putExtra("searchType", 0);
                    intent.putExtra("oldCity", fromCity);
                    startActivityForResult(intent, 88);


                    break;
                case R.id.tv_to:
                case R.id.view_to:
                    intent = new Intent(getContext(), TrainCityActivity.class);
                    intent.putExtra("searchType", 1);
                    intent.putExtra("oldCity", toCity);
                    startActivityForResult(intent, 89);

                    break;
                // Without sale days it shows a loader and fetches with isOnCreate false, so the
                // result dismisses the loader and opens the picker.
                case R.id.ll_date_go:
                    if (saleDay == null) {
                        showLoadingProgress();
                        mPresenter.getSaleDay(false);
                    } else {
                        showTimeSelector();
                    }
                    break;
                // Records the route, then searches through the permission-checked path rather than
                // calling doSearchTrain directly.
                case R.id.tv_query:
                    RouteRecordIdCache.getInstance()
                            .insert("train_query");
                    // 查询动车

                    searchTrain();

                    break;
                // Clears the show_business_apply preference before opening the apply screen.
                case R.id.tv_trip_apply:
                    SPUtils.setPreference("show_business_apply", BaseApplication.getInstance()
                            .getAppContext(), false);
                    startActivity(new Intent(getActivity(), BusinessApplyBookActivity.class));
                    break;
            }

        }
    };

    private static Annotation searchTrainAnnotation;
    private static JoinPoint.StaticPart searchTrainJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static part that describes execution of the no-argument public void searchTrain,
     * used by each searchTrain call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TrainHomeFragment.java", TrainHomeFragment.class);
        searchTrainJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "searchTrain", "com.fenlerex.thbao.book_train.ui.fragment.TrainHomeFragment", "", "", "", "void"), 161);
    }

    /**
     * The body that runs when the closure proceeds; it ignores the join point and runs the real
     * search.
     */
    final static void searchTrainAroundBody(TrainHomeFragment joinPoint, JoinPoint joinPoint1) {
        joinPoint.doSearchTrain();
    }

    @NeedPermission(value = Manifest.permission.WRITE_EXTERNAL_STORAGE, requestCode = 2000)
    public void searchTrain() {
        try {
            JoinPoint makeJP = Factory.makeJP(searchTrainJoinPoint, this, this);
            SearchTrainClosure searchTrainClosure = new SearchTrainClosure(new Object[]{this, makeJP});
            PermissionAspect aspectOf = PermissionAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = searchTrainClosure.linkClosureAndJoinPoint(69648);
            Annotation annotation = searchTrainAnnotation;
            if (annotation == null) {
                annotation = TrainHomeFragment.class.getDeclaredMethod("searchTrain", new Class[0]).getAnnotation(NeedPermission.class);
                searchTrainAnnotation = annotation;

            }
            aspectOf.AroundJoinPoint(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The cities come from the text views, not from the fields, and the date comes from goTime.
     */
    public void doSearchTrain() {
        mPresenter.searchTrain(getActivity(), bind.tvFrom.getText()
                .toString(), bind.tvTo.getText()
                .toString(), goTime, bind.checkbox.isChecked(), historyList, isBusiness);
    }

    @Override
    public void onChecked(TrainSerachHistory item) {
    }

    /**
     * saleDay must be non-null here; callers either check it or call this right after loading it.
     * max_select_day is one less than grab, so a grab of 30 allows 29. The result comes back under
     * request code 80.
     */
    public void showTimeSelector() {
        Intent intent = new Intent(getActivity(), TimeSelectionActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("size", 1);
        bundle.putSerializable("max_select_day", saleDay.getGrab() - 1);
        bundle.putSerializable("sale_day", saleDay);
        bundle.putInt("type", 2);
        bundle.putString("first_tip", getString(R.string.depart));

        bundle.putSerializable("data", (Serializable) dateList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 80);
    }


    /**
     * A null Intent returns early, and resultCode is never checked, so any result that carries
     * data is applied.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }
        switch (requestCode) {
            // dateList takes whatever list comes back, but goDate, the saved preference and the
            // label change only when that list is non-empty.
            case 80:    //日期选择回调
                if (data.getExtras() != null) {
                    bundle = data.getExtras();
                    dateList = (List<Date>) bundle.getSerializable("data");
                    if (!ArrayUtils.isEmpty(dateList)) {
                        goDate = dateList.get(0);
                        PreferenceUtils.saveObject(getActivity(), "train_go_time", goDate);
                        setDateTextView(goDate);
                    }
                }
                break;
            // The city is stored and shown exactly as returned; the presenter's data manager
            // persists it under train_cityfrom.
            case 88:    //出发选择城市
                fromCity = data.getStringExtra("train_city");
                mPresenter.getDataManager()
                        .saveString("train_cityfrom", fromCity);
                bind.tvFrom.setText(fromCity);
                break;
            case 89:    //到达选择城市
                toCity = data.getStringExtra("train_city");
                mPresenter.getDataManager()
                        .saveString("train_cityto", toCity);
                bind.tvTo.setText(toCity);
                break;
        }
    }

    /**
     * Detaches the presenter that initWidget attached.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDetach();
    }

    /**
     * CREDIT_MEMBLE shows the trip-apply button only when the presenter allows it and this is the
     * business instance; LOGOUT always hides it.
     */
    @Override
    public void onEvent(BaseEvent event) {
        switch (EnumEventTag.valueOf(event.getTagInt())) {
            case CREDIT_MEMBLE:
                bind.tvTripApply.setVisibility(mPresenter.showBusiApply() && isBusiness  ? View.VISIBLE : View.GONE);
                break;
            case LOGOUT:
                bind.tvTripApply.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * isOnCreate is true for the background prefetch and false for a tap on the date, where a
     * loader is showing. Only the tap path dismisses the loader and, on success, opens the picker.
     * The assignment writes the static field shared by all instances.
     */
    @Override
    public void getSaleDayResult(TrainSaleDay saleDay, boolean isOnCreate) {
        // A response without data leaves saleDay null and opens no picker.
        if (saleDay.getData() != null) {
            this.saleDay = saleDay.getData();
            if (!isOnCreate) {
                dismissLoadingView();
                showTimeSelector();
            }
        } else if (!isOnCreate) {
            dismissLoadingView();
        }
    }

    /**
     * A null or empty deny list does nothing. If the storage permission is among the denied ones,
     * the search still runs, once.
     */
    @PermissionDenied
    public void dealPermission(DenyBean bean) {
        if (bean == null || ArrayUtils.isEmpty(bean.getDenyList())) {
            return;
        }
        for (String per : bean.getDenyList()) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(per)) {
                doSearchTrain();
                break;
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception passes through undeclared. The
        // RuntimeException return type only lets callers write "throw rethrow(...)"; the method
        // never returns normally.
        throw (T) thrown;
    }
}
