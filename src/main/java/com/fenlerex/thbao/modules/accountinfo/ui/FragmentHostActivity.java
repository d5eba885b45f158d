/*
 * Hosts one fragment, picked by class name, under the title bar. open packs the fragment's class
 * name and a title string resource into the extras and starts this screen. initView reads them
 * back, wires the back button and sets the title. It builds the fragment through the fragment
 * manager's factory only when the container is still empty.
 */
package com.fenlerex.thbao.modules.accountinfo.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.utils.UIHelper;

/**
 * A screen that only shows one fragment under a title bar.
 */
public class FragmentHostActivity extends BaseActivity {

    private static final String EXTRA_FRAGMENT = "fragment";
    private static final String EXTRA_TITLE = "title";

    public static void open(Context context, Class<? extends Fragment> fragment, int title) {
        Bundle bundle = new Bundle();
        // Only the class name goes in the bundle, so the factory must be able to build the
        // fragment from that name alone.
        bundle.putString(EXTRA_FRAGMENT, fragment.getName());
        bundle.putInt(EXTRA_TITLE, title);
        UIHelper.jumpActivity(context, FragmentHostActivity.class, bundle);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    public void initView() {
        setBack();
        setTitleText(getIntent().getIntExtra(EXTRA_TITLE, 0));
        FragmentManager manager = getSupportFragmentManager();
        // After a restart the manager has put the fragment back already.
        if (manager.findFragmentById(R.id.fragment_container) == null) {
            Fragment fragment = manager.getFragmentFactory().instantiate(getClassLoader(),
                    getIntent().getStringExtra(EXTRA_FRAGMENT));
            manager.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
