package com.fenlerex.thbao.modules.main;

import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.fenlerex.thbao.AppTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.main.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void homeOpensWithFourTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_btn1)).isChecked());
        assertEquals(0, pager.getCurrentItem());
    }
}
