/*
 * Exercises the goods detail screen opened from a 找货 row. A shipper publishes two loads in 阿里, and
 * a certified driver opens one, checks every field, dials the shipper and tries the route and
 * complaint entries before accepting it. After a tab round trip only the other load is listed.
 * Accepting that one after a third user has taken it shows 接单失败 and keeps the screen open. The
 * second test shows that tapping call before any detail has loaded starts nothing. tearDown clears
 * the amap.city property so that a city from one test does not carry into the next.
 */
package com.renrivel.logistice.logistice.activity;

import android.content.Intent;

import com.renrivel.logistice.logistice.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.renrivel.logistice.logistice.TestSupport.*;
import static com.renrivel.logistice.logistice.fragment.ZhaoHuoFragmentTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZhaoHuoCommonActivityTest {

    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.city");
    }

    @Test
    public void detailShowsGoodsDialsComplainsAcceptsAndRefusesTakenGoods() throws Exception {
        String shipper = newUser(PW);
        String shipperId = id(shipper);
        // Gives the shipper a name and code; the name is the first part of username_soon in the
        // assertion below.
        post(USER_URL, "s_type", "userInfo", "userId", shipperId, "username", "王老板", "code", "C1");
        publish(shipperId, "阿里", "拉萨", "6.8米", "厢式");
        publish(shipperId, "阿里", "西宁", "4.2米", "平板");
        String driver = newUser(PW);
        login(driver, PW);
        MainActivity main = main("阿里");
        certify(main, driver);
        // Both published loads must be listed before a row is opened, and the list fills
        // asynchronously.
        waitFor(() -> rows(main) == 2);

        // Row 1 is the load published first, to 拉萨, as the expected texts show, so the newer 西宁
        // load sits at row 0.
        click(row(main, 1), R.id.common_group);
        ZhaoHuoCommonActivity detail = started(main, ZhaoHuoCommonActivity.class);
        waitFor(() -> !texts(detail, R.id.call_phone_tv).isEmpty());
        // The pieces are joined with '|'. The expected date is today's in yyyy-MM-dd, so the load
        // must be read on the day it was published. The name is followed by three spaces and the
        // date by two.
        assertEquals("王老板   " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "  发货2|来自阿里|阿里 - 拉萨"
                        + "|6.8米/木材/10/厢式|备注 : 暂无|6.8米/木材/10/800|" + shipper,
                texts(detail, R.id.username_soon, R.id.adds_tv, R.id.start_end_tv, R.id.type_tv, R.id.common_tv,
                        R.id.length_tv, R.id.call_phone_tv));
        click(detail, R.id.call_phone_tv);
        assertDials(detail, shipper);
        click(detail, R.id.see_line_img);
        assertEquals("查看路线开发中....", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.tousu_tv);
        TouSuActivity tousu = started(detail, TouSuActivity.class);
        click(tousu, R.id.call_kf_btn);
        assertDials(tousu, System.getProperty("server.kfPhone", "4008008888"));

        click(detail, R.id.accept_order_tv);
        // Waiting for the screen to finish keeps the toast check from running before the accept
        // reply arrives.
        waitFor(detail::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // Switching to 发货 and back reloads the find list, which should now hold only the untaken
        // 西宁 load.
        click(main, R.id.fahuo_tab);
        click(main, R.id.zhaohuo_tab);
        waitFor(() -> rows(main) == 1);
        assertEquals("阿里 - 西宁", texts(row(main, 0), R.id.start_end_tv));

        click(row(main, 0), R.id.common_group);
        ZhaoHuoCommonActivity taken = started(main, ZhaoHuoCommonActivity.class);
        // A third user accepts this load while its detail screen is open, so the driver's tap
        // below hits a load that is already taken.
        accept("阿里", id(newUser(PW)));
        click(taken, R.id.accept_order_tv);
        waitFor(() -> "接单失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(taken.isFinishing());
    }

    @Test
    public void callBeforeTheDetailHasLoadedDoesNothing() {
        // The network is offline from the start, so the detail for id "1" never loads; settle lets
        // the failed request finish before the tap.
        offline(true);
        try {
            ZhaoHuoCommonActivity detail = Robolectric.buildActivity(ZhaoHuoCommonActivity.class,
                    new Intent().putExtra("id", "1")).setup().get();
            settle();
            tap(detail, R.id.call_phone_tv);
            // With no loaded phone number, the call tap starts no activity.
            assertNull(shadowOf(detail).getNextStartedActivity());
        } finally {
            offline(false);
        }
    }
}
