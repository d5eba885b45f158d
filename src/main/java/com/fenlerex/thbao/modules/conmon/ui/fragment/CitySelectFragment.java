/*
 * Builds one city-picker tab on an IndexableLayout. A location-and-history header and a hot-city
 * header sit above the full city list, which the library groups under letter titles. The fragment
 * owns three lists that the setters fill, and the setters may run before initWidget. initWidget
 * creates the adapters over those same list objects and then shows whatever is already stored.
 * Taps on header rows and list rows both report the CityItem to the listener.
 */
package com.fenlerex.thbao.modules.conmon.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.common.port.CityItemListener;
import com.fenlerex.thbao.modules.base.BaseFragment;
import com.fenlerex.thbao.modules.entity.city.CityItem;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableEntity;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * One tab of the city picker: the location-and-history and hot headers above the cities indexed
 * A-Z. The lists may arrive before the view exists; they are shown once it does. A tapped city
 * goes to the listener.
 */
public class CitySelectFragment extends BaseFragment {

    /**
     * Both click paths call this without a null check, so setCallBackListener must run before the
     * user can tap.
     */
    private CityItemListener listener;
    /**
     * initWidget uses this for the layout manager, so it must be set before the view is built.
     */
    private Context context;
    /**
     * These lists are cleared and refilled in place, never replaced, because the header adapters
     * keep references to the same objects.
     */
    private final List<CityItem> cityList = new ArrayList<>();
    private final List<CityItem> hotList = new ArrayList<>();
    private final List<CityItem> gpsList = new ArrayList<>();
    /**
     * The adapter and both headers stay null until initWidget. The setters check for that and only
     * store data until then.
     */
    private CityAdapter adapter;
    private CityHeaderAdapter hotHeader, gpsHeader;

    public void setCallBackListener(CityItemListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_city_select;
    }

    @Override
    protected void initWidget(View view) {
        IndexableLayout indexableLayout = view.findViewById(R.id.indexable_layout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(context));
        indexableLayout.setCompareMode(IndexableLayout.MODE_ALL_LETTERS);
        indexableLayout.setOverlayStyle_Center();
        adapter = new CityAdapter();
        // Unwraps the indexed entity back to its CityItem.
        adapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> listener.onClickItem(entity.city));
        indexableLayout.setAdapter(adapter);
        // The two headers get distinct view types, 1 and 2. They are added in this order, so the
        // location-and-history header sits above the hot cities.
        gpsHeader = new CityHeaderAdapter(getString(R.string.trip_city_gps_history), gpsList, 1);
        hotHeader = new CityHeaderAdapter(getString(R.string.trip_city_hot), hotList, 2);
        indexableLayout.addHeaderAdapter(gpsHeader);
        indexableLayout.addHeaderAdapter(hotHeader);
        // Shows any city list that setCityList stored before the view existed.
        showCities();
    }

    /**
     * list must not be null. Its items are copied, so later changes to the caller's list are not
     * shown.
     */
    public void setCityList(List<CityItem> list) {
        cityList.clear();
        cityList.addAll(list);
        showCities();
    }

    public void setHotList(List<CityItem> list) {
        show(hotList, list, hotHeader);
    }

    public void setGpsList(List<CityItem> list) {
        show(gpsList, list, gpsHeader);
    }

    /**
     * Before initWidget the header is null and only the stored data changes. The header built
     * later wraps the same list and shows it.
     */
    private void show(List<CityItem> target, List<CityItem> list, CityHeaderAdapter header) {
        target.clear();
        target.addAll(list);
        if (header != null) {
            header.notifyDataSetChanged();
        }
    }

    private void showCities() {
        if (adapter != null) {
            List<CityEntity> entities = new ArrayList<>();
            for (CityItem city : cityList) {
                entities.add(new CityEntity(city));
            }
            adapter.setDatas(entities);
        }
    }

    /**
     * Both item layouts must have a TextView root, because the holder and the bind methods cast
     * itemView to TextView.
     */
    private static RecyclerView.ViewHolder holder(ViewGroup parent, boolean title) {
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(title ? R.layout.item_city_title : R.layout.item_city_name, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    /** A city indexed by its name. */
    private static class CityEntity implements IndexableEntity {
        final CityItem city;

        CityEntity(CityItem city) {
            this.city = city;
        }

        @Override
        public String getFieldIndexBy() {
            return city.getNickName();
        }

        /**
         * Index values that the library computes are ignored, so the name always comes from the
         * city.
         */
        @Override
        public void setFieldIndexBy(String indexField) {
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
        }
    }

    private static class CityAdapter extends IndexableAdapter<CityEntity> {
        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            return holder(parent, true);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            return holder(parent, false);
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            ((TextView) holder.itemView).setText(indexTitle);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity) {
            ((TextView) holder.itemView).setText(entity.city.getNickName());
        }
    }

    /** A titled header, indexed by the title's first letter, one row per city. */
    private class CityHeaderAdapter extends IndexableHeaderAdapter<CityItem> {
        private final int viewType;

        CityHeaderAdapter(String title, List<CityItem> cities, int viewType) {
            // The title's first character is the header's index, so a title "Hot cities" files
            // under "H". An empty title would throw here.
            super(title.substring(0, 1), title, cities);
            this.viewType = viewType;
        }

        @Override
        public int getItemViewType() {
            return viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            return holder(parent, false);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityItem city) {
            ((TextView) holder.itemView).setText(city.getNickName());
            holder.itemView.setOnClickListener(v -> listener.onClickItem(city));
        }
    }
}
