/*
 * Shows a Tips notice on its own screen, with the title in the title bar and the content in the
 * text view. Without a "tips" extra, only the back control is set up.
 */
package com.fenlerex.thbao.widget.dialog;

import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.entity.Tips;

/**
 * The full text of a booking notice (extra "tips").
 */
public class Codiv19RuleDialogActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plain_info;
    }

    @Override
    public void initView() {
        setBack();
        // A missing extra, or one that is not a Tips, is not handled here; only null is checked
        // below.
        Tips tips = (Tips) getIntent().getSerializableExtra("tips");
        if (tips != null) {
            setTitleText(tips.getTitle());
            ((TextView) findViewById(R.id.tv_info)).setText(tips.getContent());
        }
    }
}
