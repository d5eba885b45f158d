/*
 * Binds each employee to a person row showing the name with the first match of the search keyword
 * tinted in the accent colour, the department, the company line and a check mark for selected
 * employees. The keyword and the company flag are held by the adapter and apply to every row, but
 * only when rows are bound again.
 */
package com.fenlerex.thbao.business_trip.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.common.data.db.entity.CreditEmployee;

import java.util.List;

/**
 * Person rows with a check mark for the picked ones; the search keyword is highlighted in the
 * name, and the company is shown in search results.
 */
public class AddTripPersonAdapter extends BaseQuickAdapter<CreditEmployee, BaseViewHolder> {

    /**
     * Empty by default, and setKeyword(null) behaves the same, so nothing is tinted until a
     * non-empty keyword is set.
     */
    private String keyword = "";
    private boolean showCom;

    public AddTripPersonAdapter(List<CreditEmployee> data) {
        super(R.layout.item_trip_person, data);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShowCom(boolean showCom) {
        this.showCom = showCom;
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditEmployee item) {
        // A null name becomes "", so the span text and indexOf always get a string.
        String name = item.getEmployeeName() == null ? "" : item.getEmployeeName();
        SpannableString text = new SpannableString(name);
        // Only the first match is tinted, and the match is case-sensitive; e.g. name "Zhang San"
        // with keyword "San" gives start 6, so the span covers 6..9.
        int start = TextUtils.isEmpty(keyword) ? -1 : name.indexOf(keyword);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)),
                    start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_name, text)
                .setText(R.id.tv_dept, item.getDeptName())
                .setText(R.id.tv_company, item.getCompanyName())
                .setGone(R.id.tv_company, showCom)
                .setVisible(R.id.iv_select, item.isSelected());
    }
}
