/*
 * Tests the park tab, which lists the cars of certified drivers. A row shows the owner's name, the
 * plate with length, brand and type, the creation date and a head image, and its call icon dials
 * the owner. Other tests cover plate search, pull-to-refresh using the search text, the city
 * chooser, the more menu, the service call, a row tap while logged out, and leaving the tab during
 * a refresh. certifiedCar creates each car through the user, upload and car endpoints. openPark
 * must run first, because it sets main and park, which click and search use.
 */
package com.renrivel.logistice.logistice.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.TestSupport;
import com.renrivel.logistice.logistice.activity.ChoiceCityActivity;
import com.renrivel.logistice.logistice.activity.MainActivity;


import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Base64;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParkFragmentTest {

    /**
     * Base64 text that certifiedCar decodes and uploads as the head image.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    /**
     * Both fields stay null until openPark sets them.
     */
    private MainActivity main;
    private ParkFragment park;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void parkTabListsCertifiedCarsAndRowDialsOwner() throws Exception {
        String plate = "沪A" + TestSupport.newPhone();
        String phone = certifiedCar("车主" + plate, plate);
        openPark();

        View row = park.mListView.getChildAt(0);
        assertEquals("车主" + plate, text(row, R.id.park_name_tv));
        // Plate, five spaces, then length, brand and type as certifiedCar posted them: 9.6, 解放,
        // 厢式.
        assertEquals(plate + "     9.6/解放/厢式", text(row, R.id.type_two_tv));
        // The expected date is the created field from a carResource query with term set to the
        // plate, so the row must show that value unchanged.
        String created = new JSONObject(TestSupport.post(TestSupport.USER_URL, "s_type", "carResource", "top", "1", "num", "1", "term", plate))
                .getJSONArray("data").getJSONObject(0).getString("created");
        assertEquals(created, text(row, R.id.date_tv));
        ImageView head = row.findViewById(R.id.head_img);
        // The head image loads asynchronously, so the test waits for a drawable instead of
        // asserting.
        TestSupport.waitFor(() -> head.getDrawable() != null);

        row.findViewById(R.id.call_phone_img).performClick();
        // The dial intent is started through the hosting activity, so it is read from main.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    @Test
    public void searchShowsOnlyMatchesAndNoMatchKeepsList() throws Exception {
        String plate = "苏B" + TestSupport.newPhone();
        certifiedCar("司机", plate);
        certifiedCar("司机", "苏B" + TestSupport.newPhone());
        openPark();
        // With more than one row before searching, a count of 1 afterwards shows the search
        // filtered the list.
        assertTrue(park.mListView.getAdapter().getCount() > 1);

        search(plate);
        TestSupport.waitFor(() -> park.mListView.getAdapter().getCount() == 1);
        // settle lets any later reply land before the row's text is read.
        TestSupport.settle();
        assertTrue(text(park.mListView.getChildAt(0), R.id.type_two_tv).startsWith(plate));

        search("无此车" + plate);
        TestSupport.settle();
        // A search with no match leaves the previous single result in place instead of emptying
        // the list.
        assertEquals(1, park.mListView.getAdapter().getCount());
        // mList is static on ParkFragment and holds the cars behind the shown rows.
        assertEquals(plate, ParkFragment.mList.get(0).getCarBrandNum());
    }

    @Test
    public void pullToRefreshReloadsWithSearchTextThenSaysDone() throws Exception {
        certifiedCar("司机", "浙C" + TestSupport.newPhone());
        openPark();
        String plate = "浙C" + TestSupport.newPhone();
        certifiedCar("司机", plate);
        // The search text is set but not submitted, so only the refresh below can use it.
        park.searchEdt.setText(plate);

        // The listener sits in SwipeRefreshLayout's private mListener field and is read by
        // reflection so onRefresh can be called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, as a real pull would, so the isRefreshing checks below
        // mean something.
        park.refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(park.refreshLayout)).onRefresh();
        TestSupport.waitFor(() -> park.mListView.getAdapter().getCount() == 1
                && ParkFragment.mList.get(0).getCarBrandNum().equals(plate));
        // The spinner still shows after the data arrives; it stops only after a delay.
        assertTrue(park.refreshLayout.isRefreshing());

        // Advancing the main looper three seconds runs the delayed stop and the 刷新完成 toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(park.refreshLayout.isRefreshing());
        assertEquals("刷新完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cityMenuServiceAndRowTapWhenLoggedOut() throws Exception {
        certifiedCar("司机", "粤D" + TestSupport.newPhone());
        openPark();
        // Clearing the queue makes the next started activity the one the city button starts.
        shadowOf(main).clearNextStartedActivities();

        park.choiceCityBtn.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ChoiceCityActivity.class.getName(), started.getComponent().getClassName());
        // The chooser is built from the exact intent main started, and its result is then handed
        // back to main through receiveResult.
        ActivityController<ChoiceCityActivity> chooser = Robolectric.buildActivity(ChoiceCityActivity.class, started).setup();
        chooser.get().findViewById(R.id.city_one).performClick();
        TestSupport.settle();
        shadowOf(main).receiveResult(started, shadowOf(chooser.get()).getResultCode(), shadowOf(chooser.get()).getResultIntent());
        assertEquals("北京", park.choiceCityBtn.getText().toString());

        click(R.id.more_btn);
        // more_btn shows nullAreaGroup, and tapping that group hides it again.
        assertEquals(View.VISIBLE, park.nullAreaGroup.getVisibility());
        click(R.id.null_area_group);
        assertEquals(View.GONE, park.nullAreaGroup.getVisibility());

        click(R.id.kefu_btn);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
        int[] soon = {R.id.saoyisao_btn, R.id.card_btn};
        for (int id : soon) {
            // The toast is reset before each tap so that one button's toast cannot satisfy the
            // next check.
            ShadowToast.reset();
            click(id);
            assertEquals("开发ing", ShadowToast.getTextOfLatestToast());
        }

        ShadowToast.reset();
        park.mListView.performItemClick(park.mListView.getChildAt(0), 0, 0);
        // This test never logs in, so tapping a row only shows 请先登录.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheTabWhileRefreshingKeepsTheAppRunning() throws Exception {
        certifiedCar("司机", "闽E" + TestSupport.newPhone());
        openPark();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(park.refreshLayout);
        // The server holds the refresh reply until the tab has been switched, so it arrives after
        // the park fragment has been replaced.
        TestSupport.whileServerHolds(() -> {
            refresh.onRefresh();
            main.findViewById(R.id.zhaohuo_tab).performClick();
            TestSupport.settle();
        });
        TestSupport.settle();
        // The delayed refresh stop runs after the fragment is detached; the test passes if nothing
        // throws and the fragment is no longer added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(park.isAdded());
    }

    /** Opens the 停车場 tab of the started app and waits for its list. */
    private void openPark() {
        main = Robolectric.setupActivity(MainActivity.class);
        TestSupport.settle();
        main.findViewById(R.id.park_tab).performClick();
        // The tab swaps fragments asynchronously, so the test waits until the container holds a
        // ParkFragment.
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ParkFragment);
        park = (ParkFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The rows are drawn only after the first page arrives.
        TestSupport.waitFor(() -> park.mListView.getChildCount() > 0);
    }

    private void search(String term) {
        park.searchEdt.setText(term);
        // This calls onEditorAction with the keyboard's search action instead of tapping a button.
        park.searchEdt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void click(int id) {
        // The view is looked up inside the fragment, and settle runs any work the click posted.
        park.getView().findViewById(id).performClick();
        TestSupport.settle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A new user certified as driver (name, head image) and with a certified car; returns its phone. */
    private static String certifiedCar(String name, String plate) throws Exception {
        String phone = TestSupport.newUser("pw1234");
        // Logging in with type 0 returns the new user's id, which the posts below need.
        String id = new JSONObject(TestSupport.post(TestSupport.USER_URL, "s_type", "userLogin", "phone", phone, "pwd", "pw1234", "type", "0"))
                .getJSONObject("data").getString("id");
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), Base64.getDecoder().decode(PNG));
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("head", "h.png", png).build();
        // The image is sent as the multipart field "head"; the msg field of the reply is reused as
        // both head_image and the car image.
        String head = new JSONObject(new OkHttpClient().newCall(new Request.Builder().url("http://logistics.example/car/upload.php")
                .post(form).build()).execute().body().string()).getString("msg");
        // The code is "C" plus the user id, so each user's code differs.
        TestSupport.post(TestSupport.USER_URL, "s_type", "userInfo", "username", name, "sex", "男", "userId", id,
                "head_image", head, "code", "C" + id, "idNo", "1", "company", "", "company_addr", "");
        TestSupport.post("http://api.example/car/car.php", "s_type", "car", "carBrandNum", plate, "carBrandType", "解放",
                "carType", "厢式", "carLength", "9.6", "userId", id, "image", head);
        return phone;
    }
}
