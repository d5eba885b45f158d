/*
 * Shows server city matches in a ListView. Each row has the city name with the first match of the
 * current query tinted in the accent color, the province, and an optional tag and description that
 * collapse when empty. setItems swaps in a new list together with the query that produced it and
 * redraws. A tap reports the row position to the search listener and a CityItem built from the
 * city name to the item listener.
 */
package com.fenlerex.thbao.modules.conmon.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.common.port.CityItemListener;
import com.fenlerex.thbao.common.port.SerachCityListener;
import com.fenlerex.thbao.databinding.ItemApplyCitySearchBinding;
import com.fenlerex.thbao.modules.conmon.entity.ApplyCitySearchResult.ApplyCitySearchBean;
import com.fenlerex.thbao.modules.entity.city.CityItem;

import java.util.List;

/**
 * City search rows with the query highlighted in the city name; a tapped row is handed on as
 * its city.
 */
public class ApplyCitySearchAdapter extends BaseAdapter {

    private final Context context;
    private final CityItemListener itemListener;
    private SerachCityListener clickListener;
    private List<ApplyCitySearchBean> items;
    /**
     * Starts empty, so rows get no highlight until setItems supplies a query.
     */
    private String query = "";

    /**
     * items must not be null, because getCount calls size() on it.
     */
    public ApplyCitySearchAdapter(Context context, List<ApplyCitySearchBean> items, CityItemListener itemListener) {
        this.context = context;
        this.items = items;
        this.itemListener = itemListener;
    }

    public void setClickListener(SerachCityListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<ApplyCitySearchBean> items, String query) {
        this.items = items;
        this.query = query;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ApplyCitySearchBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its binding in its root view's tag, which is set on the next line,
        // so only new rows inflate.
        ItemApplyCitySearchBinding binding = convertView == null
                ? ItemApplyCitySearchBinding.inflate(LayoutInflater.from(context), parent, false)
                : (ItemApplyCitySearchBinding) convertView.getTag();
        binding.getRoot().setTag(binding);
        ApplyCitySearchBean bean = getItem(position);
        SpannableString city = new SpannableString(bean.getCity());
        // Only the first match is tinted, and matching is case-sensitive: city "Shanghai" with
        // query "hai" gives start 5 and tints characters 5 to 8. No match or an empty query gives
        // -1 and no span.
        int start = TextUtils.isEmpty(query) ? -1 : bean.getCity().indexOf(query);
        if (start >= 0) {
            city.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                    start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvCity.setText(city);
        binding.tvProvince.setText(bean.getProvince());
        binding.tag.setText(bean.getTag());
        binding.tag.setVisibility(TextUtils.isEmpty(bean.getTag()) ? View.GONE : View.VISIBLE);
        binding.content.setText(bean.getContent());
        binding.content.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        // The divider is hidden on the last row only.
        binding.line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        // The lambda captures this row's position and bean, so a recycled view gets fresh values
        // each time it is bound.
        binding.getRoot().setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.checkChild(position);
            }
            if (itemListener != null) {
                itemListener.onClickItem(new CityItem(bean.getCity()));
            }
        });
        return binding.getRoot();
    }
}
