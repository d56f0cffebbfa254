/*
 * Tests MainActivity's first start with no user logged in and the city set through the amap.city
 * system property. ZhaoHuoFragment appears, LoginActivity is started, and the city is stored and
 * shown. Each bottom tab then swaps in its fragment.
 */
package com.renrivel.logistice.logistice.activity;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.TestSupport;
import com.renrivel.logistice.logistice.fragment.FaHuoFragment;
import com.renrivel.logistice.logistice.fragment.ParkFragment;
import com.renrivel.logistice.logistice.fragment.UserinfoFragment;
import com.renrivel.logistice.logistice.fragment.ZhaoHuoFragment;
import com.renrivel.logistice.logistice.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Set before any activity starts; the test expects this city in the location_file
        // preference and in start_tv.
        System.setProperty("amap.city", "上海");
    }

    @After
    public void tearDown() {
        // System properties outlive the test, so clearing this one keeps the city from leaking
        // into other tests in the same JVM.
        System.clearProperty("amap.city");
    }

    @Test
    public void startShowsTabsStoresCitySwitchesFragmentsAndAsksLogin() {
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The first fragment may not be in main_container right after setup, so the test idles
        // until ZhaoHuoFragment is there.
        TestSupport.waitFor(() -> current(main) instanceof ZhaoHuoFragment);

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("上海", SPUtils.get(main, "location_file", "location_adds", ""));
        assertEquals("上海", ((TextView) main.findViewById(R.id.start_tv)).getText().toString());

        String[] labels = {"找货", "发货", "停车场", "我的"};
        int[] tabs = {R.id.zhaohuo_tab, R.id.fahuo_tab, R.id.park_tab, R.id.userinfo_tab};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(labels[i], ((RadioButton) main.findViewById(tabs[i])).getText().toString());
        }
        Class<?>[] shown = {FaHuoFragment.class, ParkFragment.class, UserinfoFragment.class, ZhaoHuoFragment.class};
        // Clicks go to the other three tabs first and back to 找货 last, so switching back to the
        // starting fragment is covered too.
        int[] order = {R.id.fahuo_tab, R.id.park_tab, R.id.userinfo_tab, R.id.zhaohuo_tab};
        for (int i = 0; i < order.length; i++) {
            main.findViewById(order[i]).performClick();
            TestSupport.settle();
            assertTrue(shown[i].getSimpleName(), shown[i].isInstance(current(main)));
        }
        // start_tv is looked up inside the fragment now shown, so the city must still appear after
        // the round of switches.
        assertEquals("上海", ((TextView) current(main).getView().findViewById(R.id.start_tv)).getText().toString());
    }

    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
