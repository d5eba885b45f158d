/*
 * bindDatas supplies the cities and bindQueryText the query. Each of them, and view creation,
 * reruns filter, which rebuilds found and then mirrors its names into the list adapter, so a list
 * position is also an index into found. Data and query may arrive before the view exists; filter
 * then only fills found, and onCreateView's own call shows the result.
 */
package com.fenlerex.thbao.book_train.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_train.bean.TrainCityItem;
import com.fenlerex.thbao.common.port.TrainCityItemListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The cities whose name contains the query, or whose pinyin starts with it; a tap goes to the
 * callback.
 */
public class TrainSearchFragment extends Fragment {

    private final List<TrainCityItem> all = new ArrayList<>();
    private final List<TrainCityItem> found = new ArrayList<>();
    private TrainCityItemListener callBack;
    private ArrayAdapter<String> adapter;
    private TextView tvEmpty;
    /**
     * Starts empty, so no results show until a query arrives.
     */
    private String query = "";

    public void setCallBackListener(TrainCityItemListener callBack) {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_search, container, false);
        ListView listView = view.findViewById(R.id.lv_search_city);
        tvEmpty = view.findViewById(R.id.tv_search_empty);
        adapter = new ArrayAdapter<>(inflater.getContext(), R.layout.item_train_city);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            if (callBack != null) {
                callBack.onClickItem(found.get(position));
            }
        });
        filter();
        return view;
    }

    public void bindDatas(List<TrainCityItem> datas) {
        all.clear();
        all.addAll(datas);
        filter();
    }

    public void bindQueryText(String text) {
        // The query is trimmed and lowercased with a fixed locale, e.g. " BJ " becomes "bj"; a
        // null text throws here.
        query = text.trim().toLowerCase(Locale.ROOT);
        filter();
    }

    private void filter() {
        found.clear();
        if (!query.isEmpty()) {
            for (TrainCityItem item : all) {
                // The name test is a case-sensitive substring match; pinyin has its spaces removed
                // first, so "bei jing" matches the query "beij".
                if (item.getCityName().contains(query) || item.getPinyin().replace(" ", "").startsWith(query)) {
                    found.add(item);
                }
            }
        }
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (TrainCityItem item : found) {
            adapter.add(item.getCityName());
        }
        // The empty note shows only for a nonempty query with no hits, never for an empty query.
        tvEmpty.setVisibility(found.isEmpty() && !query.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
