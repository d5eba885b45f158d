/*
 * Feeds the indexable list: the library asks for a title holder per letter group and a content
 * holder per city. Both holders wrap a single TextView, so binding just casts itemView and sets
 * either the group's index letter or the city name.
 */
package com.fenlerex.thbao.book_train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_train.bean.TrainCityItem;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * The A-Z list of all train cities: a letter row over each group, one row a city.
 */
public class TrainAllCityAdapter extends IndexableAdapter<TrainCityItem> {

    private final LayoutInflater inflater;

    public TrainAllCityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // The title layout's root must be a TextView, because onBindTitleViewHolder casts itemView
        // straight to one.
        return new TextHolder(inflater.inflate(R.layout.item_train_city_title, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // The same rule holds for the city row layout, cast in onBindContentViewHolder.
        return new TextHolder(inflater.inflate(R.layout.item_train_city, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView).setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, TrainCityItem entity) {
        ((TextView) holder.itemView).setText(entity.getCityName());
    }

    /** A holder whose view is one TextView. */
    public static class TextHolder extends RecyclerView.ViewHolder {
        /**
         * Also reused by TrainHotCityAdapter for its grid row and its chips, which need no extra
         * view references.
         */
        public TextHolder(View itemView) {
            super(itemView);
        }
    }
}
