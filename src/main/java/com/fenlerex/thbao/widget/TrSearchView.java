package com.fenlerex.thbao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenlerex.thbao.R;

/**
 * A search bar (view_tr_search): an optional back button (btn_back), the search icon, the text
 * field and a cancel button; its users wire the buttons.
 */
public class TrSearchView extends LinearLayout {

    public EditText mEtSearch;
    public View mBtCancelSearch;
    private final View btnBack;
    private final ImageView searchImg;

    public TrSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tr_search, this, true);
        btnBack = findViewById(R.id.btn_back);
        searchImg = findViewById(R.id.iv_search_img);
        mEtSearch = findViewById(R.id.et_search);
        mBtCancelSearch = findViewById(R.id.tv_cancel_search);
    }

    public void showBtnBack(boolean show) {
        btnBack.setVisibility(show ? VISIBLE : GONE);
    }

    public EditText getEtSearch() {
        return mEtSearch;
    }

    public ImageView getSearchImg() {
        return searchImg;
    }
}
