// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), written for this project: only the members the app calls.
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows shown above the lettered entities: a title row (indexTitle, drawn by the IndexableAdapter's
 * title holder; none when null) and then one row per item. index is its label in the side bar.
 */
public abstract class IndexableHeaderAdapter<T> {
    private final String index, indexTitle;
    private final List<T> datas;
    IndexableLayout layout;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    /**
     * View type of this header's rows. Header adapters returning the same value still get holders
     * of their own (the layout shifts a repeated value).
     */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    String getIndex() {
        return index;
    }

    String getIndexTitle() {
        return indexTitle;
    }

    List<T> getItems() {
        return datas;
    }

    /** Redraws this header's rows (the item list is read again). */
    public void notifyDataSetChanged() {
        if (layout != null) layout.onDataChanged(false);
    }
}
