/*
 * Lets the user pick a trip city and returns it to the caller as a "city" extra with RESULT_OK.
 * Domestic cities come from a cached apply-city result, and international cities from a static
 * list on MainActivity that may arrive later through an event. Both feed two CitySelectFragment
 * pages that a tab bar switches between, and typing in the search view reveals a search fragment
 * over them. Both pages share one list: the current-location entry first, then the saved history,
 * rebuilt each time a location lookup finishes or is retried. A picked city is saved to history
 * through the presenter before the activity finishes.
 */
package com.fenlerex.thbao.modules.conmon.ui;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.android.material.tabs.TabLayout;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.port.CityItemListener;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.conmon.entity.ApplyCityResult;
import com.fenlerex.thbao.modules.conmon.presenter.CitySelectPresenter;
import com.fenlerex.thbao.modules.conmon.ui.fragment.ApplySearchCityFragment;
import com.fenlerex.thbao.modules.conmon.ui.fragment.CitySelectFragment;
import com.fenlerex.thbao.modules.conmon.view.CitySelectMvpView;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.modules.main.adapter.MainViewPagerAdapt;
import com.fenlerex.thbao.modules.main.bean.HotelCityBean;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.utils.ArrayUtils;
import com.fenlerex.thbao.utils.FileUtils;
import com.fenlerex.thbao.utils.LocationUtil;
import com.fenlerex.thbao.utils.PreferenceUtils;
import com.fenlerex.thbao.utils.StringUtil;
import com.fenlerex.thbao.utils.TabLayoutUtil;
import com.fenlerex.thbao.utils.aop.permissionlib.annotation.NeedPermission;
import com.fenlerex.thbao.utils.aop.permissionlib.annotation.PermissionCanceled;
import com.fenlerex.thbao.utils.aop.permissionlib.annotation.PermissionDenied;
import com.fenlerex.thbao.utils.aop.permissionlib.bean.DenyBean;
import com.fenlerex.thbao.widget.NoScrollViewPager;
import com.fenlerex.thbao.widget.TrSearchView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 选择出差城市
 */
public class SelectTripCityActivity extends BaseActivity implements CitySelectMvpView, CityItemListener, TextWatcher {

    /**
     * Must be injected in initView before any other call, since every data step goes through it.
     */
    @Inject
    CitySelectPresenter<CitySelectMvpView> mPresenter;

    @BindView(R.id.address_viewpager)
    NoScrollViewPager addressViewPager;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.searchview)
    TrSearchView searchview;
    /**
     * Recent picks loaded from the presenter; the location item is removed from it, and may be
     * prepended again when a city is returned.
     */
    private List<CityItem> historyList = new ArrayList<>();
    /**
     * One list instance handed to both pages; it holds the location entry at index 0 followed by
     * historyList, and is cleared and refilled rather than replaced.
     */
    private List<CityItem> gpsHistoryList = new ArrayList<>();
    /**
     * Union of the domestic list and the current international list, searched first when matching
     * the located city.
     */
    private List<CityItem> listAll = new ArrayList<>();
    /**
     * Filled from the bundled address file in initData and read only by getLocationCityItem.
     */
    private List<CityItem> listDomesticCity = new ArrayList<>();
    /**
     * Last international list added to listAll, kept so it can be removed before a newer list is
     * added.
     */
    private List<CityItem> listInterCity;
    private ApplySearchCityFragment searchFragment;
    private CitySelectFragment citySelectFragment1, citySelectFragment2;
    private String queryText;
    /**
     * Starts as the locating placeholder and is replaced by a matched city or the failed item once
     * a location is known.
     */
    private CityItem locationCityItem = new CityItem("定位中", "Positioning", HotelCityBean.LOCATING);
    private BDLocation bdLocation;
    private LocationUtil mLocationUtil;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_trip_city;
    }

    @Override
    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void initView() {
        // Injection, binding and attach come first because later steps use the views and the
        // presenter. Fragments must exist before initSearch hides one and initData fills them, and
        // historyList must be loaded before initLocationView filters it.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        searchview.showBtnBack(true);
        historyList = mPresenter.getApplyCityHistory();
        setBack();
        initSearchFragment();
        iniAddressFragment();
        initTab();
        initSearch();
        initData();
    }

    private void initSearchFragment() {
        // Added to the search container here so initSearch can hide it until text is entered.
        searchFragment = new ApplySearchCityFragment();
        searchFragment.setCallBackListener(this);
        getBaseFragmentManager().replace(R.id.search_fragment, searchFragment);
    }

    private void iniAddressFragment() {
        List<Fragment> fragmentLst = new ArrayList<>();
        citySelectFragment1 = new CitySelectFragment();
        citySelectFragment2 = new CitySelectFragment();
        citySelectFragment1.setCallBackListener(this, this);
        citySelectFragment2.setCallBackListener(this, this);

        // Page order matches tab order: index 0 is the domestic page, index 1 the international
        // one.
        fragmentLst.add(citySelectFragment1);
        fragmentLst.add(citySelectFragment2);

        MainViewPagerAdapt mainViewPagerAdapt = new MainViewPagerAdapt(getSupportFragmentManager(), fragmentLst);
        addressViewPager.setAdapter(mainViewPagerAdapt);
        // Swiping is off, so the tab listener below is the only way pages change.
        addressViewPager.setNoScroll(true);
    }

    private void initTab() {
        tab.addTab(tab.newTab().setText(getString(R.string.domestic)));
        tab.addTab(tab.newTab().setText(getString(R.string.international)));

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false jumps to the page without animation.
                addressViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        TabLayoutUtil.matchTabWidth(tab);
    }

    private void initSearch() {
        // Hidden at start; afterTextChanged shows it once the trimmed query is non-empty.
        getBaseFragmentManager().beginTransaction().hide(searchFragment).commit();
        searchview.getEtSearch().setHint(getString(R.string.input_city_hint2));
        searchview.mBtCancelSearch.setVisibility(View.GONE);
        searchview.getEtSearch().setCursorVisible(true);

        searchview.mBtCancelSearch.setOnClickListener(this);
        searchview.getSearchImg().setImageResource(R.drawable.ic_search_blue);
        searchview.getEtSearch().addTextChangedListener(this);
    }


    private void initData() {
        // Hot international cities arrive separately through getInterHotCity.
        mPresenter.getInterHotList(this);
        listDomesticCity = FileUtils.getAddressFromFile("allCityAddress.txt", CityItem.class);
        // This local list shadows the field, so the domestic page and listAll get the cached
        // apply-city list while the field keeps the file list.
        ArrayList<CityItem> listDomesticCity;
        listDomesticCity = getCityDataList();
        citySelectFragment1.setCityList(listDomesticCity);
        citySelectFragment1.setHotList(mPresenter.getHotList(this));
        listAll.addAll(listDomesticCity);
        // If MainActivity already holds the international list it is used now; otherwise onEvent
        // adds it later.
        if (null != MainActivity.interAllCityList) {
            acceptInterData();
        }
        // Runs last so listAll is filled before the located city is matched against it.
        initLocationView();
    }

    @NonNull
    private ArrayList<CityItem> getCityDataList() {
        ArrayList<CityItem> listDomesticCity = new ArrayList<>();
        // A missing cache, null data or groups without cities all yield an empty list rather than
        // null.
        ApplyCityResult applyCityResult = (ApplyCityResult) PreferenceUtils.readObject(App.getInstance().getApplicationContext(), "APPLY_CITY_LIST");
        if (applyCityResult != null && applyCityResult.getData() != null) {
            for (ApplyCityResult.DataDTO group : applyCityResult.getData()) {
                if (group.getCityInfoList() != null && !group.getCityInfoList().isEmpty()) {
                    for (ApplyCityResult.DataDTO.CityInfoListDTO cityInfo : group.getCityInfoList()) {
                        // Only the city name is kept from each entry, flattening all groups in
                        // their order.
                        listDomesticCity.add(new CityItem(cityInfo.getCity()));
                    }
                }
            }
        }
        return listDomesticCity;
    }


    private void initLocationView() {
        // A location stored by an earlier lookup is reused, so no new lookup starts.
        bdLocation = mPresenter.getDataManager().getBDLocation();
        if (null == bdLocation) {
            // With no stored location, lookup starts 500 ms later and the placeholder stays first
            // in the list until the callback replaces it.
            searchview.postDelayed(this::initLocation, 500);
        } else {
            locationCityItem = getLocationCityItem();
        }
        //去掉历史城市有相同的城市
        historyList.remove(locationCityItem);
        gpsHistoryList.add(locationCityItem);
        gpsHistoryList.addAll(historyList);
        citySelectFragment1.setGpsList(gpsHistoryList);
        citySelectFragment2.setGpsList(gpsHistoryList);
    }

    /**
     * Runs only after fine-location permission is granted; denial or cancel goes to the handlers
     * below.
     */
    @NeedPermission(value = Manifest.permission.ACCESS_FINE_LOCATION, requestCode = 2009)
    private void initLocation() {
        mLocationUtil = LocationUtil.getInstance();
        mLocationUtil.setInitLocationClient(this);
        // The client is stopped at the end of this callback, so each call of initLocation yields
        // one result.
        mLocationUtil.start(loc -> {
            // A null result or one without a city name shows the failed item, which onClickItem
            // treats as tap-to-retry.
            if (null == loc || TextUtils.isEmpty(loc.getCity())) {
                locationCityItem = CityItem.getLocateFailedItem();
            } else {
                bdLocation = loc;
                // Storing the location lets a later visit skip the lookup in initLocationView.
                mPresenter.getDataManager().setLocation(loc);
                locationCityItem = getLocationCityItem();
            }
            // Cleared first so the previous location entry is replaced, not duplicated.
            gpsHistoryList.clear();
            //去掉历史城市有相同的城市
            historyList.remove(locationCityItem);
            gpsHistoryList.add(locationCityItem);
            gpsHistoryList.addAll(historyList);
            citySelectFragment1.setGpsList(gpsHistoryList);
            citySelectFragment2.setGpsList(gpsHistoryList);
            mLocationUtil.stop();
        });
    }

    @Override
    public void getAllCityList(List<CityItem> itemList) {

    }

    @Override
    public void onEvent(BaseEvent event) {
        // Only the international-city event is handled.
        EnumEventTag tag = EnumEventTag.valueOf(event.getTagInt());
        if (tag == EnumEventTag.INTER_CITY_ADDRESS) {//获取国际城市列表
            acceptInterData();
        }
    }

    private void acceptInterData() {
        // Guards against the event arriving before the fragments are created in initView.
        if (citySelectFragment2 == null || searchFragment == null) {
            return;
        }
        // Removing the previous list first keeps listAll from holding two copies when the event
        // fires again.
        if (listInterCity != null) {
            listAll.removeAll(listInterCity);
        }
        listInterCity = MainActivity.interAllCityList;
        listAll.addAll(MainActivity.interAllCityList);
        citySelectFragment2.setCityList(MainActivity.interAllCityList);
    }

    @PermissionDenied
    public void dealPermission(DenyBean bean) {
        Log.e("Permission", "----------PermissionDenied");
        // Both permission handlers defer to the base class; the location entry keeps whatever item
        // it had.
        super.noPermission(bean);
    }

    @PermissionCanceled
    public void CancelPermission(DenyBean bean) {
        Log.e("Permission", "----------PermissionCanceled");
        super.noPermission(bean);
    }

    @Override
    public void onClickItem(CityItem cityItem) {
        // Tapping the failed entry resets it to the locating placeholder, republishes the list to
        // both pages and retries the lookup.
        if (cityItem.getType() == HotelCityBean.GPS_FAIL) {
            showMessage(getString(R.string.getting_the_current_location));
            locationCityItem = CityItem.getLocatingItem();
            gpsHistoryList.clear();
            //去掉历史城市有相同的城市
            historyList.remove(locationCityItem);
            gpsHistoryList.add(locationCityItem);
            gpsHistoryList.addAll(historyList);
            citySelectFragment1.setGpsList(gpsHistoryList);
            citySelectFragment2.setGpsList(gpsHistoryList);
            initLocation();
        } else if (cityItem.getType() == HotelCityBean.LOCATING) {
            showMessage(getString(R.string.getting_the_current_location));
        } else if (cityItem.getCityType() == 5) {
            initLocation();
        } else {
            // Any other item is a real city and ends the activity.
            setResultIntent(cityItem);
        }
    }

    @Override
    public void getInterHotCity(List<CityItem> list) {
        // Receives the presenter's reply to the getInterHotList call made in initData.
        citySelectFragment2.setHotList(list);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Trimmed, so whitespace alone counts as empty and hides the search page.
        queryText = s.toString().trim();

        if (queryText.length() > 0) {
            if (searchFragment.isHidden()) {
                getBaseFragmentManager().beginTransaction().show(searchFragment).commit();
            }
        } else {
            if (!searchFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
            }
        }
        // The query is passed on every change, including the empty string.
        searchFragment.bindQueryText(queryText);

    }

    private void setResultIntent(CityItem from) {
        Intent intent = new Intent();
        // queryText is still null if nothing was ever typed.
        intent.putExtra("city", mPresenter.initCityItem(from, queryText));
        // Only a matched location is prepended, and only while history holds fewer than 9 items;
        // with 8 entries it becomes the 9th at index 0, with 9 it is skipped.
        if (locationCityItem.getCityType() == HotelCityBean.LOCATION && historyList.size() < 9) {
            historyList.add(0, locationCityItem);
        }
        mPresenter.saveApplyHistory(from, historyList);
        setResult(RESULT_OK, intent);
        finish();
    }

    private CityItem getLocationCityItem() {
        // Needs bdLocation to be non-null; the city name is passed through
        // LocationUtil.splitProvince before it is compared with each item's nick name.
        String cityName = LocationUtil.splitProvince(SelectTripCityActivity.this, bdLocation.getCity());
        // With no cities loaded no match is possible, so the failed item is shown.
        if (ArrayUtils.isEmpty(listAll)) {
            return CityItem.getLocateFailedItem();
        }
        CityItem itemCity = null;
        for (int i = 0; i < listAll.size(); i++) {
            if (StringUtil.equals(listAll.get(i).getNickName(), cityName)) {
                itemCity = listAll.get(i);
                break;
            }
        }
        // a match in the domestic/international lists takes precedence
        List<CityItem> citys = new ArrayList<>();
        citys.addAll(listDomesticCity);
        if (listInterCity != null) {
            citys.addAll(listInterCity);
        }

        // A hit here overrides the one from listAll; if both listAll and the file-loaded domestic
        // list hold a city named X, the file-loaded item is returned.
        for (int i = 0; i < citys.size(); i++) {
            if (StringUtil.equals(citys.get(i).getNickName(), cityName)) {
                itemCity = citys.get(i);
                break;
            }
        }
        if (itemCity == null) {
            return CityItem.getLocateFailedItem();
        } else {
            // Sets the type on the item held in the source list itself, so that entry carries
            // LOCATION there too.
            itemCity.setCityType(HotelCityBean.LOCATION);
            return itemCity;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases list data, the location client, the fragments and the presenter in turn.
        if (listAll != null) {
            listAll.clear();
        }
        if (null != mLocationUtil) {
            mLocationUtil.stop();
            // Dropping the reference after stopping keeps onStop from touching the client again.
            mLocationUtil = null;
        }
        if (null != searchFragment) {
            searchFragment.onDestroy();
        }
        if (null != citySelectFragment1) {
            citySelectFragment1.onDestroy();
        }
        if (null != citySelectFragment2) {
            citySelectFragment2.onDestroy();
        }
        if (mPresenter != null) {
            mPresenter.onDetach();
            super.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        // Stops lookups while the activity is not visible; the reference is kept so onDestroy can
        // stop and release it.
        if (null != mLocationUtil) {
            mLocationUtil.stop();
        }
        super.onStop();
    }
}
