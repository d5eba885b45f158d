// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), written for this project: only the members the app calls.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A FrameLayout holding a RecyclerView that lists, in order: each header adapter (its title row,
 * then its rows), then the IndexableAdapter's entities grouped under A-Z (then '#') by the first
 * letter of their index field. Chinese index text is turned into pinyin with the platform's ICU
 * Han-Latin transliterator (API 29+); text that gives no Latin letter goes under '#'. A side bar
 * of the group labels scrolls to a group when touched.
 */
public class IndexableLayout extends FrameLayout {
    /** Groups by first letter and keeps the input order inside a letter. */
    public static final int MODE_FAST = 0;
    /** Groups by first letter and sorts inside a letter by the whole pinyin/index text. */
    public static final int MODE_ALL_LETTERS = 2;

    private static final int TYPE_TITLE = Integer.MAX_VALUE, TYPE_CONTENT = Integer.MAX_VALUE - 1;
    /** First-character readings for place names that the transliterator reads otherwise. */
    private static final String PLACE_CHARS = "长厦重蚌乐六朝";
    private static final String[] PLACE_READINGS = {"chang", "xia", "chong", "beng", "le", "lu", "chao"};
    private static Object transliterator;

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final ListAdapter listAdapter = new ListAdapter();
    private TextView overlay;
    private IndexableAdapter<?> adapter;
    private final List<IndexableHeaderAdapter<?>> headers = new ArrayList<>();
    private final List<Integer> headerTypes = new ArrayList<>();
    private final List<Row> entityRows = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private int compareMode = MODE_FAST;

    /** One list row: a title, an entity, or a header adapter's item. */
    private static class Row {
        int type, originalPosition;
        String title, index, key;
        Object item;
        IndexableHeaderAdapter<?> header;
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(listAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        indexBar.setVisibility(GONE);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** MODE_FAST or MODE_ALL_LETTERS. */
    public void setCompareMode(int mode) {
        compareMode = mode;
        onDataChanged(true);
    }

    /** Shows the touched side-bar label in a box at the centre while the bar is touched. */
    public void setOverlayStyle_Center() {
        if (overlay != null) return;
        float dp = getResources().getDisplayMetrics().density;
        overlay = new TextView(getContext());
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        GradientDrawable box = new GradientDrawable();
        box.setColor(0x99000000);
        box.setCornerRadius(8 * dp);
        overlay.setBackground(box);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams((int) (72 * dp), (int) (72 * dp), Gravity.CENTER));
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (this.adapter != null) this.adapter.layout = null;
        this.adapter = adapter;
        adapter.layout = this;
        onDataChanged(true);
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> header) {
        int type = header.getItemViewType();
        while (type == TYPE_TITLE || type == TYPE_CONTENT || headerTypes.contains(type)) type++;
        headers.add(header);
        headerTypes.add(type);
        header.layout = this;
        onDataChanged(false);
    }

    /** Rebuilds the rows; entities are regrouped only when they changed. */
    void onDataChanged(boolean entitiesChanged) {
        if (entitiesChanged) regroup();
        rows.clear();
        for (int h = 0; h < headers.size(); h++) {
            IndexableHeaderAdapter<?> header = headers.get(h);
            int first = rows.size();
            if (header.getIndexTitle() != null && adapter != null) rows.add(row(TYPE_TITLE, header.getIndexTitle(), null));
            for (Object item : header.getItems()) {
                Row r = row(headerTypes.get(h), null, item);
                r.header = header;
                rows.add(r);
            }
            if (rows.size() > first) rows.get(first).index = header.getIndex();
        }
        rows.addAll(entityRows);
        listAdapter.notifyDataSetChanged();
        indexBar.update();
    }

    private static Row row(int type, String title, Object item) {
        Row r = new Row();
        r.type = type;
        r.title = title;
        r.item = item;
        return r;
    }

    private void regroup() {
        entityRows.clear();
        if (adapter == null) return;
        List<? extends IndexableEntity> items = adapter.getItems();
        List<Row> sorted = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            IndexableEntity entity = items.get(i);
            if (entity == null) continue;
            String pinyin = pinyinOf(entity.getFieldIndexBy());
            entity.setFieldPinyinIndexBy(pinyin);
            char c = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            Row r = row(TYPE_CONTENT, (c >= 'A' && c <= 'Z') ? String.valueOf(c) : "#", entity);
            r.key = pinyin;
            r.originalPosition = i;
            sorted.add(r);
        }
        Comparator<Row> byLetter = Comparator.comparing(r -> r.title.equals("#") ? "[" : r.title);
        sorted.sort(compareMode == MODE_ALL_LETTERS ? byLetter.thenComparing(r -> r.key) : byLetter);
        String letter = null;
        for (Row r : sorted) {
            if (!r.title.equals(letter)) {
                letter = r.title;
                Row title = row(TYPE_TITLE, letter, null);
                title.index = letter;
                entityRows.add(title);
            }
            entityRows.add(r);
        }
    }

    /** Lower-case pinyin of text (Latin text is kept as is); "" when nothing is left. */
    private static String pinyinOf(String text) {
        if (text == null || text.trim().isEmpty()) return "";
        text = text.trim();
        if (text.charAt(0) < 0x80) return text.toLowerCase(Locale.ROOT);
        int place = PLACE_CHARS.indexOf(text.charAt(0));
        String first = place < 0 ? null : PLACE_READINGS[place];
        String rest = first == null ? text : text.substring(1);
        String latin = rest;
        try {
            // This stub turns Chinese into pinyin only through the platform's ICU transliterator,
            // so before API 29 Chinese index text gives no Latin letter and is grouped under '#'.
            // The IndexableRecyclerView library converts Chinese to pinyin itself with a bundled
            // pinyin converter, on any API level.
            if (transliterator == null) transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            latin = ((android.icu.text.Transliterator) transliterator).transliterate(rest);
        } catch (Throwable noIcu) {
            // Before API 29 there is no transliterator: such text falls under '#'.
        }
        if (first != null) latin = latin.isEmpty() ? first : first + " " + latin;
        return latin.trim().toLowerCase(Locale.ROOT);
    }

    private void scrollToIndex(int position) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        else recyclerView.scrollToPosition(position);
    }

    private class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) return adapter.onCreateTitleViewHolder(parent);
            if (viewType == TYPE_CONTENT) return adapter.onCreateContentViewHolder(parent);
            return headers.get(headerTypes.indexOf(viewType)).onCreateContentViewHolder(parent);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row r = rows.get(position);
            if (r.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, r.title);
            } else if (r.type == TYPE_CONTENT) {
                IndexableAdapter a = adapter;
                a.onBindContentViewHolder(holder, (IndexableEntity) r.item);
                if (a.getContentClickListener() != null) {
                    holder.itemView.setOnClickListener(v -> {
                        int current = holder.getBindingAdapterPosition();
                        if (current < 0 || a.getContentClickListener() == null) return;
                        Row clicked = rows.get(current);
                        a.getContentClickListener().onItemClick(v, clicked.originalPosition, current, clicked.item);
                    });
                }
            } else {
                ((IndexableHeaderAdapter) r.header).onBindContentViewHolder(holder, r.item);
            }
        }
    }

    /** The side bar: one label per group; touching a label scrolls to its group. */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<String> labels = new ArrayList<>();
        private final List<Integer> positions = new ArrayList<>();
        private final float pad;

        IndexBar(Context context) {
            super(context);
            pad = 6 * getResources().getDisplayMetrics().density;
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
            paint.setColor(0xFF666666);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        void update() {
            labels.clear();
            positions.clear();
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).index != null) {
                    labels.add(rows.get(i).index);
                    positions.add(i);
                }
            }
            setVisibility(labels.isEmpty() ? GONE : VISIBLE);
            requestLayout();
            invalidate();
        }

        private float cellHeight() {
            return Math.min(getHeight() / (float) Math.max(1, labels.size()), paint.getTextSize() * 1.6f);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            float width = 0;
            for (String label : labels) width = Math.max(width, paint.measureText(label));
            setMeasuredDimension(resolveSize((int) (width + 2 * pad), widthSpec), getDefaultSize(0, heightSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cell = cellHeight();
            float top = (getHeight() - cell * labels.size()) / 2;
            for (int i = 0; i < labels.size(); i++) {
                canvas.drawText(labels.get(i), getWidth() / 2f, top + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (overlay != null) overlay.setVisibility(GONE);
                return true;
            }
            if (labels.isEmpty()) return true;
            float cell = cellHeight();
            float top = (getHeight() - cell * labels.size()) / 2;
            int i = Math.max(0, Math.min(labels.size() - 1, (int) ((event.getY() - top) / cell)));
            scrollToIndex(positions.get(i));
            if (overlay != null) {
                overlay.setText(labels.get(i));
                overlay.setVisibility(VISIBLE);
            }
            return true;
        }
    }
}
