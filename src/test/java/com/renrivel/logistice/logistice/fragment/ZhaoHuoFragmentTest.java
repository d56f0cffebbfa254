/*
 * Drives MainActivity's 找货 list against the test server. Goods are seeded with HTTP posts to
 * GOODS_URL through publish and accept. The app is opened with main, which sets the city that
 * AMapLocationClient will report. Filter screens are driven with choose: it runs the trigger,
 * takes the activity the host started, lets the lambda act on it and feeds that activity's result
 * back to the host, so a filter reaches the list the way a real return would. Because the list
 * fills asynchronously, every count is polled with waitFor on rows rather than read once.
 */
package com.renrivel.logistice.logistice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.activity.*;
import com.renrivel.logistice.logistice.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.renrivel.logistice.logistice.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find list; its helpers serve the other goods tests too. */
@RunWith(RobolectricTestRunner.class)
public class ZhaoHuoFragmentTest {

    /**
     * The single password for every user these tests create; id only finds users that were
     * registered with it.
     */
    public static final String PW = "pw123456";
    /**
     * The one goods endpoint; the s_type field picks the action: goodsSet, goodsList or
     * acceptGoods.
     */
    public static final String GOODS_URL = "http://logistics.example/car/goods.php";

    @Before
    public void setUp() {
        // Runs before each test, so the server is up before the first post.
        startServer();
    }

    @After
    public void tearDown() {
        // Clears the city that main set. With the property unset, AMapLocationClient reports an
        // empty city, which is a failed fix with error code 1, so the next test does not inherit
        // this test's location.
        System.clearProperty("amap.city");
    }

    public static String id(String phone) throws Exception {
        // Looks up a user's id with the shared password, so it only works for users created with
        // PW.
        return userId(phone, PW);
    }

    /** Goods of 木材, 10 t, 800 yuan, no remark, published on the server. */
    public static void publish(String userId, String from, String to, String length, String carType) throws Exception {
        // The fixed type, weight and price show up in the first test's row text as 木材/…/10/… and
        // 800.
        post(GOODS_URL, "s_type", "goodsSet", "userId", userId, "s_city", from, "t_city", to, "length", length,
                "carType", carType, "type", "木材", "weight", "10", "price", "800", "remarks", "");
    }

    public static void accept(String goodsFrom, String userId) throws Exception {
        // Lists the goods from goodsFrom with empty destination and length filters, then accepts
        // each one for userId. The listing starts at top 0 and asks for num 100, so any goods past
        // the hundredth stay unaccepted.
        JSONArray goods = new JSONObject(post(GOODS_URL, "s_type", "goodsList", "top", "0", "num", "100",
                "s_city", goodsFrom, "t_city", "", "length", "")).getJSONArray("data");
        for (int i = 0; i < goods.length(); i++) {
            post(GOODS_URL, "s_type", "acceptGoods", "id", goods.getJSONObject(i).getString("id"), "userId", userId);
        }
    }

    /** MainActivity started where the location stand-in reports the city; waits for the find list. */
    public static MainActivity main(String city) {
        // AMapLocationClient reads this property when its posted fix runs. An empty string gives a
        // fix with error code 1, so main("") starts without a located city.
        System.setProperty("amap.city", city);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // rows gives -1 until the list has an adapter, so rows(main) >= 0 only waits for the list
        // to exist, not for any rows.
        waitFor(() -> rows(main) >= 0);
        return main;
    }

    /** Certifies the logged-in driver on the server; the 我的 tab stores it; then back to 找货. */
    public static void certify(MainActivity main, String phone) throws Exception {
        String userId = id(phone);
        // Posts the driver's user info; prefixing the phone with C gives each driver a distinct
        // code.
        post(USER_URL, "s_type", "userInfo", "userId", userId, "username", "司机", "code", "C" + phone);
        click(main, R.id.userinfo_tab);
        // Polls the stored renzheng_driver flag under the user's id until it is true. If this wait
        // were skipped, a row click right after certify could still see an uncertified driver.
        waitFor(() -> (Boolean) SPUtils.get(main, userId, "renzheng_driver", false));
        click(main, R.id.zhaohuo_tab);
        // Coming back to the tab rebuilds the list, so this waits again for the adapter.
        waitFor(() -> rows(main) >= 0);
    }

    /** Runs the trigger, lets pick act on the chooser it starts and hands the chooser's answer back. */
    public static <T extends Activity> void choose(Activity host, Runnable trigger, Class<T> type, Consumer<T> pick) {
        trigger.run();
        // peek leaves the intent on the queue, so started can still take it; the intent is kept so
        // the result can be matched to it later.
        Intent started = shadowOf(host).peekNextStartedActivity();
        T chooser = started(host, type);
        pick.accept(chooser);
        // The pick must finish the chooser; a chooser that stays open has no result to hand back.
        assertTrue(chooser.isFinishing());
        // Delivers the chooser's result code and intent to the host's onActivityResult for the
        // intent it started.
        shadowOf(host).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** A province of the list, then one of its cities. */
    public static void chooseCity(Activity host, int trigger, int province, int city) {
        // The province chooser itself starts ChoiceCityCommonActivity, so choose is nested: the
        // inner result returns to the province screen, whose own result returns to host. Positions
        // index the lists as shown; for example, (30, 1) gives 克拉玛依 in the first test.
        choose(host, () -> click(host, trigger), ChoiceCityActivity.class, c -> choose(c, () -> tap(c, R.id.mListView, province),
                ChoiceCityCommonActivity.class, cc -> tap(cc, R.id.mListView, city)));
    }

    private static View view(Object in, int id) {
        // Lets the same id lookup work on a whole activity or inside a single list row.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
    }

    /** A tap once the main looper has run what is queued: ButterKnife lets one click through per loop. */
    public static void click(Object in, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        view(in, id).performClick();
    }

    /**
     * Passes a null view and uses position as the row id, so the app's item listener must not
     * depend on the clicked view.
     */
    public static void tap(Activity a, int listId, int position) {
        ((ListView) a.findViewById(listId)).performItemClick(null, position, position);
    }

    /** Rows shown by the activity's list, -1 before it has an adapter. */
    public static int rows(Activity a) {
        ListView list = a.findViewById(R.id.mListView);
        // Subtracts footers so the load-more footer is not counted as a row; for example, 20 goods
        // plus a footer give an adapter count of 21 and rows 20.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Row i of the list; the footer after the last row. */
    public static View row(Activity a, int i) {
        ListView list = a.findViewById(R.id.mListView);
        // Builds a fresh view from the adapter instead of finding the attached one. Index rows(a)
        // is the load-more footer.
        return list.getAdapter().getView(i, null, list);
    }

    /** The texts of the views, joined by "|". */
    public static String texts(Object in, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            // Adds the separator only before the second and later texts. Every id must be a
            // TextView; in the first test that includes call_phone_img, which shows the date.
            b.append(b.length() == 0 ? "" : "|").append(((TextView) view(in, id)).getText());
        }
        return b.toString();
    }

    public static void assertDials(Activity from, String phone) {
        Intent dial = shadowOf(from).getNextStartedActivity();
        // Compares action and data in one string, so a failing assertion shows both.
        assertEquals(Intent.ACTION_DIAL + " tel:" + phone, dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void listShowsGoodsFiltersAndDialsShipper() throws Exception {
        String shipper = newUser(PW);
        String shipperId = id(shipper);
        publish(shipperId, "克拉玛依", "成都", "9.6米", "高栏");
        publish(shipperId, "克拉玛依", "杭州", "4.2米", "平板");
        publish(shipperId, "克拉玛依", "成都", "4.2米", "平板");
        publish(shipperId, "奎屯", "成都", "4.2米", "平板");
        // An empty city makes the location fail, so only the chosen start city filters the list.
        MainActivity main = main("");

        chooseCity(main, R.id.start_group, 30, 1);
        assertEquals("克拉玛依", texts(main, R.id.start_tv));
        // Three of the four goods start in 克拉玛依; the one from 奎屯 is left out.
        waitFor(() -> rows(main) == 3);
        choose(main, () -> click(main, R.id.length_type_group), ChoiceLengthActivity.class, c -> {
            tap(c, R.id.length_list, 0);
            tap(c, R.id.type_list, 0);
        });
        // Of the three, only the two 4.2米/平板 goods, to 杭州 and 成都, pass the first length and type
        // entries.
        waitFor(() -> rows(main) == 2);
        choose(main, () -> click(main, R.id.end_group), ChoiceCityActivity.class, c -> click(c, R.id.city_six));
        // city_six must give 成都, since the one remaining row goes to 成都.
        waitFor(() -> rows(main) == 1);

        View row = row(main, 0);
        assertEquals("克拉玛依 - 成都|木材/4.2米/10/平板|4|800|" + new SimpleDateFormat("MM-dd").format(new Date()),
                texts(row, R.id.start_end_tv, R.id.common_tv, R.id.num_tv, R.id.price_tv, R.id.call_phone_img));
        click(row, R.id.call_phone_img);
        assertDials(main, shipper);
    }

    @Test
    public void rowOpensDetailOnlyForCertifiedLoggedInDriver() throws Exception {
        publish(id(newUser(PW)), "哈密", "北京", "6.8米", "厢式");
        String driver = newUser(PW);
        login(driver, PW);
        // Located in 哈密, so the one published good is listed with no filter chosen.
        MainActivity main = main("哈密");
        waitFor(() -> rows(main) == 1);
        click(row(main, 0), R.id.common_group);
        assertEquals("请先认证", ShadowToast.getTextOfLatestToast());

        certify(main, driver);
        waitFor(() -> rows(main) == 1);
        click(row(main, 0), R.id.common_group);
        started(main, ZhaoHuoCommonActivity.class);

        click(main, R.id.userinfo_tab);
        waitFor(() -> main.findViewById(R.id.setting_tv) != null);
        // Logging out happens in SetActivity, and its result is handed back before the tab switch.
        choose(main, () -> click(main, R.id.setting_tv), SetActivity.class, s -> click(s, R.id.logout_tv));
        click(main, R.id.zhaohuo_tab);
        waitFor(() -> rows(main) == 1);
        click(row(main, 0), R.id.common_group);
        started(main, LoginActivity.class);
    }

    @Test
    public void findListAndFinishedOrdersLoadMoreByTwenty() throws Exception {
        String shipper = newUser(PW);
        String shipperId = id(shipper);
        // Publishes 21 goods from each city, one more than a page of 20, so each list needs
        // exactly one load-more.
        for (int i = 0; i < 21; i++) {
            publish(shipperId, "吐鲁番", "上海", "13米", "高栏");
            publish(shipperId, "昌吉", "上海", "13米", "高栏");
        }
        accept("昌吉", id(newUser(PW)));

        MainActivity main = main("吐鲁番");
        waitFor(() -> rows(main) == 20);
        // Index 20 is the footer, one past the 20 shown rows.
        click(row(main, 20), R.id.loading_tv);
        waitFor(() -> rows(main) == 21);
        // The footer is gone once a page comes back with fewer than 20 goods.
        assertEquals(0, ((ListView) main.findViewById(R.id.mListView)).getFooterViewsCount());

        login(shipper, PW);
        click(main, R.id.see_order_tv);
        OrderActivity orders = started(main, OrderActivity.class);
        waitFor(() -> rows(orders) == 20);
        click(orders, R.id.finish_tv);
        // The finish tab is filled by the 21 昌吉 goods that accept took.
        waitFor(() -> rows(orders) == 20 && texts(row(orders, 0), R.id.start_tv).equals("昌吉"));
        click(row(orders, 20), R.id.loading_tv);
        waitFor(() -> rows(orders) == 21);
        assertEquals("昌吉", texts(row(orders, 20), R.id.start_tv));
    }

    @Test
    public void loadMoreOnTheMainThreadAndAWiderFilterBringsBackTheFooter() throws Exception {
        String shipperId = id(newUser(PW));
        for (int i = 0; i < 21; i++) {
            publish(shipperId, "托克逊", "上海", "13米", "高栏");
        }
        MainActivity main = main("托克逊");
        waitFor(() -> rows(main) == 20);
        click(row(main, 20), R.id.loading_tv);
        // Gives the background load time to finish while the main looper is not run.
        Thread.sleep(1000);
        assertEquals(20, rows(main)); // the shown list grows on the main thread only
        waitFor(() -> rows(main) == 21);
        ListView list = main.findViewById(R.id.mListView);
        assertEquals(0, list.getFooterViewsCount());
        // location_btn resets the start filter, and the list reloads from the first page.
        choose(main, () -> click(main, R.id.start_group), ChoiceCityActivity.class, c -> click(c, R.id.location_btn));
        waitFor(() -> rows(main) == 20);
        // A full first page of 20 brings the footer back.
        assertEquals(1, list.getFooterViewsCount());
    }
}
