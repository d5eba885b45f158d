/*
 * Shows the messages that SmsPresenter loads in a RecyclerView and filters them with up to three
 * checkboxes. initWidget injects and attaches the presenter, sets up the adapter and
 * pull-to-refresh, then starts the first load; showSmsList stores the data, relabels the boxes and
 * redraws; onCheckedChanged redraws with the current boxes. data is the state they share: showList
 * does nothing until the first successful load, and each reload replaces it.
 */
package com.fenlerex.thbao.modules.sms.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseFragment;
import com.fenlerex.thbao.modules.sms.bean.SmsResult;
import com.fenlerex.thbao.modules.sms.presenter.SmsPresenter;
import com.fenlerex.thbao.modules.sms.view.SmsMvpView;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.loadingviewfinal.OnDefaultRefreshListener;
import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;
import cn.finalteam.loadingviewfinal.PtrFrameLayout;

/**
 * The user's messages. rb1-rb3 stand for the server's first three message types: the list shows
 * the messages of the checked types, or all when none is checked. Pulling down reloads.
 */
public class SMSListFragment extends BaseFragment implements SmsMvpView {

    CheckBox rb1, rb2, rb3, rb4;
    LinearLayout rgOrder;
    RecyclerView rvSms;
    PtrClassicFrameLayout ptrRvLayout;
    LinearLayout smlContaner;
    RelativeLayout loadContainer;

    public SmsPresenter<SmsMvpView> mPresenter;
    private SmsResult.Data data;
    private BaseQuickAdapter<SmsResult.Sms, BaseViewHolder> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sms_list;
    }

    @Override
    protected void initWidget(View view) {
        // mPresenter must be filled by the activity component before onAttach is called on it.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        // Starts with null data, which BaseQuickAdapter treats as an empty list; rows appear only
        // once showList passes a filtered list.
        adapter = new BaseQuickAdapter<SmsResult.Sms, BaseViewHolder>(R.layout.item_sms, null) {
            @Override
            protected void convert(BaseViewHolder helper, SmsResult.Sms item) {
                helper.setText(R.id.tv_title, item.title).setText(R.id.tv_content, item.content)
                        .setText(R.id.tv_time, item.time);
            }
        };
        rvSms.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSms.setAdapter(adapter);
        ptrRvLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getSmsList();
            }
        });
        mPresenter.getSmsList();
    }

    @Override
    public void showSmsList(SmsResult.Data data) {
        this.data = data;
        ptrRvLayout.onRefreshComplete();
        // Box i carries the name of types.get(i); with two types, rb1 and rb2 show their names and
        // rb3 is hidden with empty text.
        CheckBox[] boxes = {rb1, rb2, rb3};
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setVisibility(i < data.types.size() ? View.VISIBLE : View.GONE);
            boxes[i].setText(i < data.types.size() ? data.types.get(i).name : "");
        }
        showList();
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        showList();
    }

    private void showList() {
        if (data == null) {
            return;
        }
        List<Integer> types = new ArrayList<>();
        CheckBox[] boxes = {rb1, rb2, rb3};
        // Bounded by both the three boxes and the type count, so a hidden box still checked adds
        // nothing: with two types, rb3 is never read.
        for (int i = 0; i < boxes.length && i < data.types.size(); i++) {
            if (boxes[i].isChecked()) {
                types.add(data.types.get(i).type);
            }
        }
        List<SmsResult.Sms> shown = new ArrayList<>();
        for (SmsResult.Sms sms : data.list) {
            // An empty selection means no filter: with nothing checked every message shows, while
            // checking only the box of type 2 keeps just the messages whose type is 2.
            if (types.isEmpty() || types.contains(sms.type)) {
                shown.add(sms);
            }
        }
        adapter.setNewData(shown);
        // The empty view shows whenever the filtered list is empty, including when messages exist
        // but none match the checked types.
        loadContainer.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRetry() {
        super.showRetry();
        // Ends the pull-to-refresh, so the frame can be pulled again after a failed load.
        ptrRvLayout.onRefreshComplete();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before super tears the view down.
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
