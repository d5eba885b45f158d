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
 * A search bar (view_tr_search): a back button, the search icon and field, and a cancel button.
 */
public class TrSearchView extends LinearLayout {

    public EditText mEtSearch;
    public View mBtCancelSearch;
    private final View btnBack;
    private final ImageView ivSearch;

    public TrSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tr_search, this, true);
        btnBack = findViewById(R.id.btn_back);
        ivSearch = findViewById(R.id.iv_search);
        mEtSearch = findViewById(R.id.et_search);
        mBtCancelSearch = findViewById(R.id.bt_cancel_search);
    }

    public void showBtnBack(boolean show) {
        btnBack.setVisibility(show ? VISIBLE : GONE);
    }

    public EditText getEtSearch() {
        return mEtSearch;
    }

    public ImageView getSearchImg() {
        return ivSearch;
    }
}
