/*
 * Shows city search results for a query that another class pushes in through bindQueryText. That
 * method records the query and asks the presenter to search. The reply comes back through
 * onSearchResult and refills serachList, the one list the adapter displays. An empty query clears
 * the list locally and sends no request. initWidget injects and attaches the presenter, so it must
 * run before bindQueryText is given a non-empty query, and onDestroyView detaches the presenter
 * again.
 */
package com.fenlerex.thbao.modules.conmon.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.common.port.CityItemListener;
import com.fenlerex.thbao.common.port.SerachCityListener;
import com.fenlerex.thbao.modules.base.BaseFragment;
import com.fenlerex.thbao.modules.conmon.adapter.ApplyCitySearchAdapter;
import com.fenlerex.thbao.modules.conmon.entity.ApplyCitySearchResult;
import com.fenlerex.thbao.modules.conmon.presenter.ApplyCitySearchPresenter;
import com.fenlerex.thbao.modules.conmon.view.ApplyCitySearchMvpView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ApplySearchCityFragment extends BaseFragment implements ApplyCitySearchMvpView, SerachCityListener {

    @Inject
    ApplyCitySearchPresenter<ApplyCitySearchMvpView> mPresenter;

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;

    /**
     * Holds the latest query. onSearchResult compares each reply with it, so it must be set before
     * the request goes out, as bindQueryText does.
     */
    private String mQueryText;

    /**
     * The adapter works on this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ApplyCitySearchResult.ApplyCitySearchBean> serachList = new ArrayList<>();
    ApplyCitySearchAdapter adapter;

    /**
     * The listener reaches the adapter only through its constructor in initListner, so set it
     * before initWidget runs.
     */
    public void setCallBackListener(CityItemListener itemListener){
        this.itemListener = itemListener;
    }

    CityItemListener itemListener;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_apply_search_city;
    }

    @Override
    protected void initWidget(View view) {
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter.onAttach(this);
        initListner();
    }

    private void initListner() {
        adapter = new ApplyCitySearchAdapter(getActivity(), serachList,itemListener);
        adapter.setClickListener(this);
        listview.setAdapter(adapter);
    }

    public void bindQueryText(String queryText){
        this.mQueryText = queryText;
        if(!TextUtils.isEmpty(queryText)){
            mPresenter.searchTripCity(queryText);
        }else {
            serachList.clear();
            // The adapter is still null when this is called before initWidget has run.
            if(adapter != null){
                adapter.setItems(serachList,"");
            }
            showResult(0);
        }
    }

    @Override
    public void onDestroyView() {
        mPresenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void showResult(int size) {
        // Any non-zero count hides the no-result text with INVISIBLE, so the view keeps its space
        // in the layout.
        if (size == 0){
            tvNoResult.setVisibility(View.VISIBLE);
        }else {
            tvNoResult.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSearchResult(List<ApplyCitySearchResult.ApplyCitySearchBean> cityItems,String queryText) {
        // Each result replaces the previous list instead of adding to it. The query text goes to
        // the adapter together with the items. A result for a query that has since changed is
        // dropped.
        if (!TextUtils.equals(queryText, mQueryText)) return;
        serachList.clear();
        serachList.addAll(cityItems);
        if(adapter != null){
            adapter.setItems(serachList,queryText);
        }
        showResult(cityItems.size());
    }

    @Override
    public void checkGroup(int groupPosition) {

    }

    @Override
    public void checkChild(int childPosition) {

    }
}
