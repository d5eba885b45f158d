/*
 * Adds a header to the indexable city list whose single content row is a RecyclerView grid. The
 * grid's adapter, ChipAdapter, reads the shared hotList, so setHotList replaces that list and
 * refreshes the grid without touching the outer list. The header's own data strings are never
 * bound; the chips come only from hotList. Taps read callBack when they happen, so it may be set
 * before or after the chips are shown.
 */
package com.fenlerex.thbao.book_train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_train.bean.TrainCityItem;
import com.fenlerex.thbao.common.port.TrainCityItemListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

/**
 * A header of the city list: one row holding a grid of city chips (spanCount a line); a tap on a
 * chip goes to the callback.
 */
public class TrainHotCityAdapter extends IndexableHeaderAdapter<String> {

    private final Context context;
    private final int spanCount;
    private final List<TrainCityItem> hotList = new ArrayList<>();
    private final ChipAdapter chipAdapter = new ChipAdapter();
    private TrainCityItemListener callBack;

    public TrainHotCityAdapter(Context context, String index, String indexTitle, List<String> datas, int spanCount) {
        super(index, indexTitle, datas);
        this.context = context;
        this.spanCount = spanCount;
    }

    public void setCallBack(TrainCityItemListener callBack) {
        this.callBack = callBack;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show; a null list throws at addAll.
     */
    public void setHotList(List<TrainCityItem> list) {
        hotList.clear();
        hotList.addAll(list);
        chipAdapter.notifyDataSetChanged();
    }

    /**
     * Uses spanCount as the header's view type, so a header with a different column count gets a
     * different type.
     */
    @Override
    public int getItemViewType() {
        return spanCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // The grid layout's root must be a RecyclerView; wrapping it in TextHolder works because
        // nothing on this path casts it to TextView.
        RecyclerView grid = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.item_train_city_grid, parent, false);
        grid.setLayoutManager(new GridLayoutManager(context, spanCount));
        grid.setAdapter(chipAdapter);
        return new TrainAllCityAdapter.TextHolder(grid);
    }

    /**
     * Left empty because the grid is wired to chipAdapter at creation and its content comes from
     * hotList, not from entity.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {
    }

    private class ChipAdapter extends RecyclerView.Adapter<TrainAllCityAdapter.TextHolder> {
        @NonNull
        @Override
        public TrainAllCityAdapter.TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TrainAllCityAdapter.TextHolder(LayoutInflater.from(context).inflate(R.layout.item_train_city_chip, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TrainAllCityAdapter.TextHolder holder, int position) {
            // position indexes hotList directly, which holds because getItemCount returns
            // hotList.size().
            TrainCityItem item = hotList.get(position);
            ((TextView) holder.itemView).setText(item.getCityName());
            holder.itemView.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.onClickItem(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return hotList.size();
        }
    }
}
