/*
 * Lists card types in a bottom popup and offers a static lookup from a key to its name; both read
 * the same two resource arrays, names and integer keys paired by index. The constructor copies the
 * names into an ArrayAdapter and keeps the CardType list, so a tapped row position picks the
 * matching CardType. A tap dismisses the popup before telling the listener; the cancel view only
 * dismisses.
 */
package com.fenlerex.thbao.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenlerex.thbao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The card (paper) types to pick from, at the bottom of the screen; a pick closes it and tells the
 * listener.
 */
public class PsgCardTypeWindow extends PopupWindow {

    public interface OnCardTypeListener {
        void onSelect(CardType bean);
    }

    /**
     * A card type: its name and key.
     */
    public static class CardType {
        private final String description;
        /**
         * The integer key from insur_card_type_keys at the same index as the name.
         */
        private final int keyInt;

        CardType(String description, int keyInt) {
            this.description = description;
            this.keyInt = keyInt;
        }

        public String getDescription() {
            return description;
        }

        public int getKeyInt() {
            return keyInt;
        }
    }

    private final Context context;
    private OnCardTypeListener listener;

    /**
     * type names what the papers are for (3: an insured person); the card types are the app's list.
     */
    public PsgCardTypeWindow(Context context, int type) {
        super(LayoutInflater.from(context).inflate(R.layout.layout_bottom_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // types and names share indexes, which lets the click position below pick the CardType
        // shown in that row.
        List<CardType> types = getCardTypes(context);
        List<String> names = new ArrayList<>();
        for (CardType cardType : types) {
            names.add(cardType.getDescription());
        }
        ListView listView = getContentView().findViewById(R.id.lv_bottom_list);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                // position indexes the adapter's names, which are in the same order as types.
                listener.onSelect(types.get(position));
            }
        });
        getContentView().findViewById(R.id.tv_bottom_cancel).setOnClickListener(v -> dismiss());
    }

    public void setListener(OnCardTypeListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The context must be an Activity, since its decor view is the anchor.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static List<CardType> getCardTypes(Context context) {
        String[] names = context.getResources().getStringArray(R.array.insur_card_type_names);
        // The loop runs over names, so keys must hold at least as many entries or the lookup
        // throws.
        int[] keys = context.getResources().getIntArray(R.array.insur_card_type_keys);
        List<CardType> types = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            types.add(new CardType(names[i], keys[i]));
        }
        return types;
    }

    /**
     * The name of a card type key, or "" for an unknown one.
     */
    public static String getDescription(Context context, String key) {
        // Reloads both arrays from resources on every call.
        for (CardType cardType : getCardTypes(context)) {
            // Keys are compared as decimal strings, so "03" or " 3" does not match 3, and a null
            // key matches nothing and yields "".
            if (String.valueOf(cardType.getKeyInt()).equals(key)) {
                return cardType.getDescription();
            }
        }
        return "";
    }
}
