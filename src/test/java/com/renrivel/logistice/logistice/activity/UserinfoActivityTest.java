/*
 * Drives the user-info screens against the test server. In the first test a certified user opens
 * their own info from the 我的 tab and dials the service number, and DriverDataActivity is built
 * directly with another user's id. In the second, the same screen loads while cleartext HTTP is
 * made to fail, and going offline produces the 获取失败 toast. assertShows maps the expected values,
 * in order, onto six TextViews and waits on the first before comparing, because the data arrives
 * asynchronously.
 */
package com.renrivel.logistice.logistice.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserinfoActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** My info from 我的 once certified, its 客服电话; then DriverDataActivity for another user's id. */
    @Test
    public void myInfoAndDriverDataShowServerDataAndDialTheServiceNumber() throws Exception {
        String phone = TestSupport.certifiedUser("赵六", "", "310101198001010011", "TJ100", "安达运输", "北京市朝阳区");
        MainActivity main = TestSupport.startLoggedIn(phone, "secret123").get();
        TestSupport.tap(main, R.id.userinfo_tab);
        // The certification status is loaded asynchronously, so the test waits for 已认证 and only
        // then taps the group.
        TestSupport.waitFor(() -> "已认证".equals(((TextView) main.findViewById(R.id.renzheng_tv)).getText().toString()));
        TestSupport.tap(main, R.id.renzheng_group);
        UserinfoActivity info = TestSupport.started(main, UserinfoActivity.class);
        assertShows(info, "赵六", phone, "310101198001010011", "TJ100", "安达运输", "北京市朝阳区");
        TestSupport.tap(info, R.id.call_phone_btn);
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected number is the server.kfPhone system property when it is set, and 4008008888
        // when it is not.
        assertEquals("tel:" + System.getProperty("server.kfPhone", "4008008888"), dial.getDataString());

        String other = TestSupport.certifiedUser("钱七", "", "320101198502020022", "TJ200", "顺丰", "南京市");
        // The id extra is looked up from the other user's phone and password, so the screen shows
        // that user's data rather than the logged-in user's.
        Activity data = Robolectric.buildActivity(DriverDataActivity.class, new Intent().putExtra("id",
                TestSupport.userId(other, "secret123"))).setup().get();
        assertShows(data, "钱七", other, "320101198502020022", "TJ200", "顺丰", "南京市");
    }

    /** The data comes over https (cleartext HTTP failing); offline, 获取失败 is shown. */
    @Test
    public void infoTravelsOverHttpsAndAFailureIsShown() throws Exception {
        String phone = TestSupport.certifiedUser("孙八", "", "3", "TJ3", "c", "a");
        Intent id = new Intent().putExtra("id", TestSupport.userId(phone, "secret123"));
        TestSupport.cleartextFails();
        try {
            // These values are loaded while cleartext requests fail, so they can only have come
            // over the encrypted connection.
            assertShows(Robolectric.buildActivity(DriverDataActivity.class, id).setup().get(), "孙八", phone, "3", "TJ3", "c", "a");
            TestSupport.offline(true);
            // A second activity is built from the same intent while offline, and only its failure
            // toast is checked.
            Robolectric.buildActivity(DriverDataActivity.class, id).setup();
            TestSupport.waitFor(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Offline mode is reset in finally so that a failed assertion does not leave later
            // tests without a network.
            TestSupport.offline(false);
        }
    }

    /**
     * Values must follow the order of ids: name, phone, ID number, code, company name, company
     * address. Only the name field is waited on, and the other five are then compared at once, so
     * all six are expected from the same reply.
     */
    private static void assertShows(Activity activity, String... values) {
        int[] ids = {R.id.name_tv, R.id.phone_tv, R.id.card_num, R.id.code_num, R.id.company_name, R.id.company_adds};
        TestSupport.waitFor(() -> values[0].equals(((TextView) activity.findViewById(ids[0])).getText().toString()));
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], ((TextView) activity.findViewById(ids[i])).getText().toString());
        }
    }
}
