/*
 * Tests the 我的 tab. A certified user sees 已认证, and logging out from 设置 finishes that screen and
 * clears MainActivity's login state, after which tapping a goods row starts LoginActivity. The
 * second test leaves the tab while the server holds its reply and checks that the driver-certified
 * flag is still stored through SPUtils.
 */
package com.renrivel.logistice.logistice.fragment;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.TestSupport;
import com.renrivel.logistice.logistice.activity.LoginActivity;
import com.renrivel.logistice.logistice.activity.MainActivity;
import com.renrivel.logistice.logistice.activity.SetActivity;
import com.renrivel.logistice.logistice.utils.SPUtils;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserinfoFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** 我的 of a certified user; 设置's log-out, after which a certified tap on a goods row asks to log in. */
    @Test
    public void meShowsCertifiedAndSettingsLogsOut() throws Exception {
        String phone = TestSupport.certifiedUser("王五", "", "1", "T1", "c", "a");
        // This publish gives the 找货 list a row to tap after logging out.
        ZhaoHuoFragmentTest.publish(TestSupport.userId(phone, "secret123"), "上海", "北京", "9.6米", "厢式");
        MainActivity main = TestSupport.startLoggedIn(phone, "secret123").get();

        TestSupport.tap(main, R.id.userinfo_tab);
        TextView status = main.findViewById(R.id.renzheng_tv);
        // The status arrives asynchronously, so the test waits for 已认证 instead of asserting.
        TestSupport.waitFor(() -> "已认证".equals(status.getText().toString()));

        TestSupport.tap(main, R.id.setting_tv);
        Activity set = TestSupport.started(main, SetActivity.class);
        set.findViewById(R.id.logout_tv).performClick();
        // Logging out finishes SetActivity during the click itself.
        assertEquals(true, set.isFinishing());
        assertFalse(main.getIsLogin());

        TestSupport.tap(main, R.id.zhaohuo_tab);
        ListView list = main.findViewById(R.id.mListView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The row is taken from the adapter's getView instead of from laid-out children; a tap
        // while logged out must start LoginActivity.
        list.getAdapter().getView(0, null, list).findViewById(R.id.common_group).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Leaving 我的 before its answer (the server held meanwhile): the answer is still stored. */
    @Test
    public void answerAfterLeavingMeIsStored() throws Exception {
        String phone = TestSupport.certifiedUser("周九", "", "1", "T1", "c", "a");
        MainActivity main = TestSupport.startLoggedIn(phone, "secret123").get();
        // Both taps happen while the reply is held, so it arrives after the tab has been left.
        TestSupport.whileServerHolds(() -> {
            TestSupport.tap(main, R.id.userinfo_tab);
            TestSupport.tap(main, R.id.zhaohuo_tab);
        });
        // The flag is stored under the user's id as renzheng_driver and reads as false until the
        // reply has been saved.
        TestSupport.waitFor(() -> (Boolean) SPUtils.get(main, main.getUserID(), "renzheng_driver", false));
    }
}
