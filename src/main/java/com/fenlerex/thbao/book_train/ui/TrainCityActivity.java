/*
 * Lets the user pick a train city from an indexed list with "hot" and "history" headers and a
 * search overlay, and returns the chosen name to the caller. initView wires up the presenter, the
 * adapters and the search fragment, then asks the presenter for the stored history, the hot cities
 * and all cities. The presenter answers through getHotTrains and getAllTrains. Only after the full
 * list arrives is the located city matched against it, and addLocationHistory keeps that item
 * first in the history header. Location is requested through LocationUtil and stopped after each
 * result, in onStop and in onDestroy.
 */
package com.fenlerex.thbao.book_train.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_train.adapter.TrainAllCityAdapter;
import com.fenlerex.thbao.book_train.adapter.TrainHotCityAdapter;
import com.fenlerex.thbao.book_train.bean.TrainCityItem;
import com.fenlerex.thbao.book_train.presenter.TrainCityPresenter;
import com.fenlerex.thbao.book_train.ui.fragment.TrainSearchFragment;
import com.fenlerex.thbao.book_train.view.TrainCityMvpView;
import com.fenlerex.thbao.common.port.TrainCityItemListener;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.utils.ArrayUtils;
import com.fenlerex.thbao.utils.LocationUtil;
import com.fenlerex.thbao.utils.aop.permissionlib.annotation.NeedPermission;
import com.fenlerex.thbao.utils.aop.permissionlib.annotation.PermissionDenied;
import com.fenlerex.thbao.utils.aop.permissionlib.bean.DenyBean;
import com.fenlerex.thbao.widget.TrSearchView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.indexablerv.IndexableLayout;

public class TrainCityActivity extends BaseActivity implements TrainCityMvpView, TextWatcher, TrainCityItemListener {
    @BindView(R.id.searchview)
    TrSearchView searchview;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.container_fragment)
    FrameLayout containerFragment;

    @Inject
    TrainCityPresenter<TrainCityMvpView> mPresenter;

    /**
     * Created in initSearchFragment; getAllTrains and afterTextChanged both use it, so it must
     * exist before the full city list is delivered.
     */
    TrainSearchFragment searchFragment;

    private TrainHotCityAdapter hotAdapter, historyAdapter;
    private TrainAllCityAdapter adapter;
    /**
     * Collects every list passed to getAllTrains; getLocationCityItem searches it, so while it is
     * empty the location resolves to the failed item.
     */
    private List<TrainCityItem> listAll = new ArrayList<>();
    /**
     * Replaced by the presenter's stored history in initData; addLocationHistory removes the
     * location item from it, and setResultIntent hands it to saveHistory.
     */
    private List<TrainCityItem> historyList = new ArrayList<>();
    public static final int PERMISSIONS_LOCATION = 2009;

    /**
     * Last known location, either read from the data manager or set by the location callback;
     * getLocationCityItem reads its city.
     */
    private BDLocation bdLocation;
    /*gps历史数据*/
    private List<TrainCityItem> gpsHistoryList = new ArrayList<>();
    /**
     * Always shown first in the history header; it is replaced by a located, failed or locating
     * item as location progresses.
     */
    private TrainCityItem locationCityItem = TrainCityItem.getMyLocationItem();
    /*百度地图请求定位*/
    private LocationUtil mLocationUtil;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_train_city;
    }

    @Override
    public void initView() {
        // Injection and binding must come before onAttach and everything below, since the
        // presenter and the views are null until then.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        searchview.showBtnBack(true);
        setBack();
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setCompareMode(2);
        indexableLayout.setOverlayStyle_Center();
        // Adapters are created before initData so the presenter's results have a target. The
        // search fragment comes after, and initSearch needs it to exist before hiding it.
        initIndexableLayout();
        initData();
        initSearchFragment();
        initSearch();
    }

    /**
     * 初始化GPS定位数据
     */
    private void initLocationView() {
        // A cached location skips a new request. Without one, location starts automatically only
        // if the permission is already granted, after a 500 ms delay; otherwise nothing is
        // requested here.
        bdLocation = mPresenter.getDataManager().getBDLocation();
        if (bdLocation == null) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {//已有定位权限时自动定位
                indexableLayout.postDelayed(this::initLocation, 500);
            }
        } else {
            locationCityItem = getLocationCityItem();
        }
        // Runs at once in every case so the header shows an item immediately; the location
        // callback calls it again when a result arrives.
        addLocationHistory();
    }

    private void initData() {
        // History is read directly, while the hot and full lists come back through the MvpView
        // callbacks.
        historyList = mPresenter.getHistory();
        mPresenter.getHotTrains();
        mPresenter.getAllTrains();
    }

    private void initIndexableLayout() {
        adapter = new TrainAllCityAdapter(this);
        indexableLayout.setAdapter(adapter);
        adapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> onClickItem(entity));

        List<String> tempList = new ArrayList<>();
        // Both header adapters start from a one-entry placeholder list; their real contents arrive
        // later through setHotList.
        tempList.add("");
        hotAdapter = new TrainHotCityAdapter(this, getString(R.string.hot), getString(R.string.hot), tempList, 3);
        hotAdapter.setCallBack(this);
        indexableLayout.addHeaderAdapter(hotAdapter);

        historyAdapter = new TrainHotCityAdapter(this, getString(R.string.history), getString(R.string.locate_or_history), tempList, 2);
        indexableLayout.addHeaderAdapter(historyAdapter);
        historyAdapter.setCallBack(this);
    }

    /**
     * 百度地图 定位城市
     */
    @NeedPermission(value = Manifest.permission.ACCESS_FINE_LOCATION, requestCode = PERMISSIONS_LOCATION)
    private void initLocation() {
        // The NeedPermission annotation ties this call to ACCESS_FINE_LOCATION with request code
        // PERMISSIONS_LOCATION; onClickItem also calls it directly.
        mLocationUtil = LocationUtil.getInstance();
        mLocationUtil.setInitLocationClient(this);
        // 定位初始化
        mLocationUtil.start(bdLocation -> {
            // A null result or an empty city name falls back to the failed item. Otherwise the
            // location is cached both in the field and in the data manager, so initLocationView
            // can skip the request next time.
            if (bdLocation == null || TextUtils.isEmpty(bdLocation.getCity())) {
                locationCityItem = TrainCityItem.getLocateFailedItem();
            } else {
                this.bdLocation = bdLocation;
                mPresenter.getDataManager().setLocation(bdLocation);
                locationCityItem = getLocationCityItem();
            }
            // The header is refreshed in both branches, and the client is stopped after this
            // single result.
            addLocationHistory();
            //定位结束后取消定位服务
            mLocationUtil.stop();
        });
    }


    @PermissionDenied
    public void dealPermission(DenyBean bean) {
        // Marked PermissionDenied, it forwards the denial details to the base class's
        // noPermission.
        super.noPermission(bean);
    }


    @Override
    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    //按定位城市名在全部城市中查找对应项
    private TrainCityItem getLocationCityItem() {
        // The located city name is first passed through splitProvince, then compared by exact
        // equality with each item's name.
        String cityName = LocationUtil.splitProvince(this, bdLocation.getCity());
        TrainCityItem matchedItem = null;
        if (ArrayUtils.isEmpty(listAll)) {
            return TrainCityItem.getLocateFailedItem();
        }
        // The loop does not stop on a match, so if several items share the name, the last one is
        // returned. Every matching item also has its type set to 2, which changes the shared
        // entries in listAll.
        for (int i = 0; i < listAll.size(); i++) {
            TrainCityItem bean = listAll.get(i);
            if (bean.getCityName().equals(cityName)) {
                bean.setItemType(2);
                matchedItem = bean;
            }
        }
        if (matchedItem == null) {
            return TrainCityItem.getLocateFailedItem();
        }
        return matchedItem;
    }

    private void initSearchFragment() {
        searchFragment = new TrainSearchFragment();
        searchFragment.setCallBackListener(this);
        // The fragment is placed in the container here and hidden straight away in initSearch, so
        // it stays invisible until text is typed.
        getBaseFragmentManager().replace(R.id.container_fragment, searchFragment);
    }

    private void initSearch() {
        getBaseFragmentManager().beginTransaction().hide(searchFragment).commit();
        searchview.getEtSearch().setHint(getString(R.string.input_city_hint));
        searchview.mBtCancelSearch.setVisibility(View.GONE);
        searchview.mEtSearch.setCursorVisible(true);
        searchview.mBtCancelSearch.setOnClickListener(this);
        searchview.getSearchImg().setImageResource(R.drawable.ic_search_blue);
        // Makes this activity's afterTextChanged the driver of the search overlay.
        searchview.mEtSearch.addTextChangedListener(this);
        searchview.mEtSearch.setHintTextColor(getResources().getColor(R.color.color_cccccc));

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-blank text shows the overlay and blank text hides it, each only when the visibility
        // would change. The raw text is forwarded in both cases, so "  " hides the fragment yet
        // still reaches bindQueryText.
        if (s.toString().trim().length() > 0) {
            if (searchFragment.isHidden()) {
                getBaseFragmentManager().beginTransaction().show(searchFragment).commit();
            }
        } else {
            if (!searchFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
            }
        }
        searchFragment.bindQueryText(s.toString());
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped and dropped, and the presenter detached, before the base
        // class tears down.
        if (listAll != null) {
            listAll.clear();
        }
        if (mLocationUtil != null) {
            mLocationUtil.stop();
            mLocationUtil = null;
        }
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The reference is kept after stopping; initLocation fetches the instance again whenever
        // it runs.
        if (mLocationUtil != null) {
            mLocationUtil.stop();
        }
    }

    @Override
    public void onClickItem(TrainCityItem cityItem) {
        // Type 4 first swaps in the locating item and refreshes the header, then requests
        // location. Type 3 only shows the message. Type 5 requests location without changing the
        // header item. Every other type is taken as a city choice.
        if (cityItem.getItemType() == 4) {//定位item
            showMessage(getString(R.string.getting_the_current_location));
            locationCityItem = TrainCityItem.getLocatingItem();
            addLocationHistory();
            initLocation();
        } else if (cityItem.getItemType() == 3) {
            showMessage(getString(R.string.getting_the_current_location));
        } else if (cityItem.getItemType() == 5) {
            initLocation();
        } else {
            setResultIntent(cityItem);
        }
    }

    private void setResultIntent(TrainCityItem cityItem) {
        // The chosen name is returned under the "train_city" key with RESULT_OK, and the history
        // list is passed to the presenter together with the pick before closing.
        Intent intent = new Intent();
        intent.putExtra("train_city", cityItem.getCityName());
        setResult(RESULT_OK, intent);
        mPresenter.saveHistory(historyList, cityItem);
        finish();
    }

    private void addLocationHistory() {
        // Rebuilds the header list as the location item followed by the history without it. For
        // history [A, B] and location item A the header shows [A, B]; with location C it shows [C,
        // A, B].
        gpsHistoryList.clear();
        historyList.remove(locationCityItem);
        gpsHistoryList.add(locationCityItem);
        gpsHistoryList.addAll(historyList);
        historyAdapter.setHotList(gpsHistoryList);
    }

    @Override
    public void getAllTrains(List<TrainCityItem> listAll) {
        // The adapter gets the new list while listAll accumulates it. The search fragment shares
        // listAll, and location is resolved only now that there are cities to match.
        adapter.setDatas(listAll);
        this.listAll.addAll(listAll);
        searchFragment.bindDatas(this.listAll);
        initLocationView();
    }

    @Override
    public void getHotTrains(List<TrainCityItem> hotList) {
        // Fills the hot header with the presenter's list.
        hotAdapter.setHotList(hotList);
    }

}
