/*
 * Lets the user pick trip employees from a paged list fetched through the presenter, with a
 * keyword search mode, and hands the chosen employees back to the caller. initView injects and
 * attaches the presenter, reads the caller's earlier selection and a company count from the
 * extras, builds the list and requests page 1 of the plain list. A keyboard search switches to
 * getAllPersonList and shows tvSearch; that visibility is the mode flag that load-more and
 * refreshData read. The presenter answers through onGetPersonList or onLoadMoreFailed, and the
 * right title button returns selectList under the "data" key.
 */
package com.fenlerex.thbao.business_trip.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.business_trip.adapter.AddTripPersonAdapter;
import com.fenlerex.thbao.business_trip.bean.CreditEmployeeList;
import com.fenlerex.thbao.business_trip.presenter.AddTripPersonPresenter;
import com.fenlerex.thbao.business_trip.view.AddTripPersonMvpView;
import com.fenlerex.thbao.common.data.db.entity.CreditEmployee;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.utils.ArrayUtils;
import com.fenlerex.thbao.widget.DividerLine;
import com.fenlerex.thbao.widget.TitleLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 添加出差人员
 */
public class AddTripPersonActivity extends BaseActivity implements AddTripPersonMvpView {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.edit_psg_search)
    EditText editPsgSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_person)
    RecyclerView rvPerson;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.note_container)
    LinearLayout noteContainer;

    @Inject
    AddTripPersonPresenter<AddTripPersonMvpView> mPresenter;
    private AddTripPersonAdapter mAdapter;
    private List<CreditEmployee> dataList = new ArrayList<>();
    /**
     * Employees the user has ticked; replaced by the caller's list when one is passed in, and
     * returned on completion.
     */
    private List<CreditEmployee> selectList = new ArrayList<>();  //选中的数据

    /**
     * Page size sent with every request, along with pageNum.
     */
    private static final int SIZE = 20;

    /**
     * One-based page index: reset to 1 by a new search or by clearing it, raised by load-more, and
     * lowered again when a load fails.
     */
    private int pageNum = 1;
    private String keyword = "";
    /**
     * Read from the "params" extra; any value above 1 reveals the note container.
     */
    private int companyNo = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_trip_person;
    }

    @Override
    public void initView() {

        // Order matters: injection must come before mPresenter is used, and binding must come
        // before any view field is touched.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        setBack();
        setTitleTextRight(R.string.complete);
        setTitleText(R.string.select_trip_person);

        setLoadingAndRetryManager(container);
        // Must run before the first request, because it creates mAdapter, which onGetPersonList
        // relies on.
        initData();

        mPresenter.getPersonList(keyword, pageNum, SIZE);

    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectList = (List<CreditEmployee>) bundle.getSerializable("data");
            companyNo = bundle.getInt("params");
        }

        if (companyNo > 1) {
            noteContainer.setVisibility(View.VISIBLE);
        }
        rvPerson.setLayoutManager(new LinearLayoutManager(this));
        // The two insets are 15 dp converted to pixels; with a density of 2.0 each becomes 30.
        rvPerson.addItemDecoration(new DividerLine(1, (int) (displayMetrics.density * 15), (int) (displayMetrics.density * 15)));
        mAdapter = new AddTripPersonAdapter(dataList);
        rvPerson.setAdapter(mAdapter);
        // Fetches the next page from the same source as the current mode, so a search keeps paging
        // through search results.
        mAdapter.setOnLoadMoreListener(() -> {
            pageNum++;
            if (tvSearch.getVisibility() == View.VISIBLE) {
                mPresenter.getAllPersonList(keyword, pageNum, SIZE);
            } else {
                mPresenter.getPersonList(keyword, pageNum, SIZE);
            }

        }, rvPerson);
        mAdapter.disableLoadMoreIfNotFullPage();
        editPsgSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Fires on the soft keyboard's search action or on a hardware Enter; event can be null
            // for keyboard actions, hence the check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                keyword = editPsgSearch.getText().toString().trim();
                // Resetting to page 1 makes onGetPersonList replace the list instead of appending
                // to it.
                pageNum = 1;
                showLoading();
                mPresenter.getAllPersonList(keyword, pageNum, SIZE);
                hideKeyboard();
                // Showing tvSearch marks search mode for load-more, refreshData and the adapter's
                // company display.
                tvSearch.setVisibility(View.VISIBLE);
                return true;
            }
            return false;
        });

        //选中
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CreditEmployee item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // Toggles the tick and mirrors it in selectList; removal matches by
            // CreditEmployee.equals, the same test used to re-tick items in onGetPersonList.
            item.setSelected(!item.isSelected());
            if (item.isSelected()) {
                selectList.add(item);
            } else {
                selectList.remove(item);
            }
            mAdapter.setNewData(dataList);
        });
    }

    @Override
    public void refreshData() {
        showLoading();
        if (tvSearch.getVisibility() == View.VISIBLE) {
            mPresenter.getAllPersonList(keyword, pageNum, SIZE);
        } else {
            mPresenter.getPersonList(keyword, pageNum, SIZE);
        }
    }


    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.tv_title_right, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Uses the same "data" key that initData reads, so the caller gets the selection
                // back in the form it passed it in.
                bundle.putSerializable("data", (Serializable) selectList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_search:
                // Leaves search mode: hides the flag, clears the keyword and reloads page 1 of the
                // plain list.
                tvSearch.setVisibility(View.GONE);
                pageNum = 1;
                editPsgSearch.setText("");
                keyword = "";
                showLoading();
                mPresenter.getPersonList(keyword, pageNum, SIZE);
                break;
        }
    }

    @Override
    public void onGetPersonList(CreditEmployeeList creditEmployeeList) {
        showContent();
        mAdapter.setKeyword(keyword);
        mAdapter.setShowCom(tvSearch.getVisibility() == View.VISIBLE);
        // Null when the response or its payload is missing; both cases are then treated as an
        // empty page.
        List<CreditEmployee> data = creditEmployeeList == null || creditEmployeeList.getData() == null ? null : creditEmployeeList.getData().getData();
        boolean isEmptyData = ArrayUtils.isEmpty(data);
        // Re-ticks fetched items that equal an already chosen one, so ticks survive paging and
        // switching modes; the check compares every fetched item against every chosen one.
        if (!isEmptyData && !ArrayUtils.isEmpty(selectList)) {
            //选中之前数据选中的
            for (CreditEmployee creditEmployee : data) {
                for (CreditEmployee item : selectList) {
                    if (creditEmployee.equals(item)) {
                        creditEmployee.setSelected(true);
                        break;
                    }
                }
            }
        }

        // Page 1 replaces the shown list and sets no load-more state; later pages append and then
        // end or continue paging.
        if (pageNum == 1) {
            dataList.clear();
            if (!isEmptyData) {
                dataList.addAll(data);
            }
            mAdapter.setNewData(dataList);
        } else {
            if (!isEmptyData) {
                mAdapter.addData(data);
            }
            // More pages remain while pageNo < pages: page 2 of 3 keeps load-more on, while page 3
            // of 3 ends it.
            boolean hasMoreData = creditEmployeeList != null && creditEmployeeList.getData() != null && (creditEmployeeList.getData().getPageNo() < creditEmployeeList.getData().getPages());
            if (hasMoreData) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(true);
            }
        }
        // Points dataList at the adapter's own list, so later clear and setNewData calls act on
        // what is shown.
        dataList = mAdapter.getData();
        if (dataList.size() == 0) {
            tvNoResult.setVisibility(View.VISIBLE);
        } else {
            tvNoResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreFailed() {
        mAdapter.loadMoreFail();
        // Undoes the increment from load-more so the next scroll asks for the same page again: a
        // failed page 3 puts pageNum back to 2, and the next load-more raises it to 3. The floor
        // of 1 keeps a first-page failure from going below 1.
        if (pageNum > 1) {
            pageNum--;
        }
    }
}
