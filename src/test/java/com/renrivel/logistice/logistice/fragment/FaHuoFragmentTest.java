/*
 * Covers the 发货 tab: publishing a load through the city, length and type choosers, the checks for
 * a missing destination and a missing price, the reset of the form after success, and the
 * own-goods list behind not_fabu_btn with delete, repost and paging. fahuo logs in, starts
 * MainActivity with a city, switches to the tab and waits for the publish button. publishToast
 * taps publish and waits for a given toast, so each publish outcome is checked by its text. The
 * shared helpers publish, accept, rows, row and texts come from ZhaoHuoFragmentTest and
 * TestSupport.
 */
package com.renrivel.logistice.logistice.fragment;

import android.app.Activity;
import android.widget.EditText;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.activity.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.renrivel.logistice.logistice.TestSupport.*;
import static com.renrivel.logistice.logistice.fragment.ZhaoHuoFragmentTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FaHuoFragmentTest {

    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.city");
    }

    private static MainActivity fahuo(String phone, String city) {
        login(phone, PW);
        MainActivity main = main(city);
        click(main, R.id.fahuo_tab);
        // The publish button is found only once the tab's view is attached, which marks the switch
        // as done.
        waitFor(() -> main.findViewById(R.id.public_btn) != null);
        return main;
    }

    private static void publishToast(MainActivity main, String toast) {
        click(main, R.id.public_btn);
        // This waits instead of asserting because the publish toast follows a network reply.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void publishThroughChoosersNeedsEndAndPriceThenResetsAndLists() throws Exception {
        MainActivity main = fahuo(newUser(PW), "上海");
        // The start field begins with the city passed to main.
        assertEquals("上海", texts(main, R.id.start_tv));
        // The chooser's location button sets the start to 全国, as the next assertion shows.
        choose(main, () -> click(main, R.id.start_tv), ChoiceCityActivity.class, c -> click(c, R.id.location_btn));
        assertEquals("全国", texts(main, R.id.start_tv));
        // With no destination chosen, publishing stops at the 请选择到达地 check.
        publishToast(main, "请选择到达地");

        // The final assertion below shows that this choice sets the start to 日喀则.
        chooseCity(main, R.id.start_tv, 25, 1);
        choose(main, () -> click(main, R.id.end_tv), ChoiceCityActivity.class, c -> {
            // backing out of a province's cities keeps the city chooser open
            choose(c, () -> tap(c, R.id.mListView, 0), ChoiceCityCommonActivity.class, Activity::finish);
            assertFalse(c.isFinishing());
            click(c, R.id.city_five);
        });
        choose(main, () -> click(main, R.id.choice_length_group), ChoiceLengthActivity.class, c -> {
            // Length row 4 and type row 1 together give 9.6米、高栏 in length_tv.
            tap(c, R.id.length_list, 4);
            tap(c, R.id.type_list, 1);
        });
        // Going back from the type chooser with null leaves the type as 木材.
        choose(main, () -> click(main, R.id.choice_type_group), ChoiceTypeActivity.class, c -> c.back(null));
        assertEquals("日喀则|杭州|9.6米、高栏|木材", texts(main, R.id.start_tv, R.id.end_tv, R.id.length_tv, R.id.type_tv));
        ((EditText) main.findViewById(R.id.num_tv)).setText("12");
        // The weight is set but the price is empty, so publishing stops at 请输入运费.
        publishToast(main, "请输入运费");

        ((EditText) main.findViewById(R.id.price_tv)).setText("900");
        ((EditText) main.findViewById(R.id.beizhu_tv)).setText("易碎");
        publishToast(main, "发布成功");
        // After success the start returns to 全国, not to the 上海 given to main; the end shows its
        // hint again, and the other fields are empty.
        assertEquals("全国|请选择到达地|||||", texts(main, R.id.start_tv, R.id.end_tv, R.id.length_tv, R.id.type_tv,
                R.id.num_tv, R.id.price_tv, R.id.beizhu_tv));
        click(main, R.id.not_fabu_btn);
        waitFor(() -> rows(main) == 1);
        // The listed row shows only the car-type part 高栏, and the remark is prefixed with "备注: ".
        assertEquals("日喀则|杭州|木材|12|高栏|900|备注: 易碎", texts(row(main, 0), R.id.start_tv, R.id.end_tv,
                R.id.type_tv, R.id.weight_tv, R.id.car_type_tv, R.id.price_tv, R.id.remark_tv));
        // the length goes with the car type: the find list's length filter matches both
        click(main, R.id.zhaohuo_tab);
        // The same length-and-type choice plus start city still matches the one row, which shows
        // the stored length carries both parts.
        choose(main, () -> click(main, R.id.length_type_group), ChoiceLengthActivity.class, c -> {
            tap(c, R.id.length_list, 4);
            tap(c, R.id.type_list, 1);
        });
        chooseCity(main, R.id.start_group, 25, 1);
        waitFor(() -> rows(main) == 1);
    }

    @Test
    public void myGoodsDeleteOnlyMineAndRepost() throws Exception {
        String shipper = newUser(PW);
        String shipperId = id(shipper);
        publish(shipperId, "林芝", "北京", "7.6米", "厢式");
        publish(shipperId, "山南", "北京", "7.6米", "厢式");
        String driver = newUser(PW);
        accept("山南", id(driver));

        MainActivity main = fahuo(driver, "");
        click(main, R.id.not_fabu_btn);
        waitFor(() -> rows(main) == 1);
        // The driver's only row is a load they did not publish, so bottom_two_tv's delete is
        // refused with 删除失败 and the row stays.
        click(row(main, 0), R.id.bottom_two_tv);
        waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(main));

        // Logging in as the shipper on the same activity changes whose list not_fabu_btn loads.
        login(shipper, PW);
        click(main, R.id.not_fabu_btn);
        waitFor(() -> rows(main) == 2);
        click(row(main, 0), R.id.bottom_two_tv);
        waitFor(() -> rows(main) == 1);
        // Row 0 was the newer 山南 load, so deleting it leaves 林芝.
        assertEquals("林芝", texts(row(main, 0), R.id.start_tv));
        // bottom_three_tv republishes the row, so the list then holds 林芝 twice.
        click(row(main, 0), R.id.bottom_three_tv);
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        click(main, R.id.not_fabu_btn);
        waitFor(() -> rows(main) == 2);
        assertEquals("林芝|林芝", texts(row(main, 0), R.id.start_tv) + "|" + texts(row(main, 1), R.id.start_tv));
    }

    @Test
    public void publishWithATypedLengthFailsOfflineThenSucceeds() throws Exception {
        MainActivity main = fahuo(newUser(PW), "墨竹工卡");
        choose(main, () -> click(main, R.id.end_tv), ChoiceCityActivity.class, c -> click(c, R.id.city_five));
        ((EditText) main.findViewById(R.id.length_tv)).setText("9.6米、高栏");
        ((EditText) main.findViewById(R.id.type_tv)).setText("木材");
        ((EditText) main.findViewById(R.id.num_tv)).setText("12");
        ((EditText) main.findViewById(R.id.price_tv)).setText("900");
        offline(true);
        try {
            publishToast(main, "发布失败");
            // After the offline failure the progress dialog is closed, not left showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            offline(false);
        }
        // The form keeps its values after the failure, so the same tap succeeds once the network
        // is back.
        publishToast(main, "发布成功");
        // A direct goods-list query by start city and the typed length returns exactly one row, so
        // the length was stored as typed.
        assertEquals(1, new JSONObject(post(GOODS_URL, "s_type", "goodsList", "top", "0", "num", "20", "s_city", "墨竹工卡",
                "t_city", "", "length", "9.6米、高栏")).getJSONArray("data").length());
    }

    @Test
    public void myGoodsLoadMoreOnTheMainThread() throws Exception {
        String shipper = newUser(PW);
        // 21 loads is one more than the first page of 20 rows.
        for (int i = 0; i < 21; i++) {
            publish(id(shipper), "那曲", "北京", "7.6米", "厢式");
        }
        MainActivity main = fahuo(shipper, "");
        click(main, R.id.not_fabu_btn);
        waitFor(() -> rows(main) == 20);
        // Index 20 is the footer after the 20 rows; it holds loading_tv.
        click(row(main, 20), R.id.loading_tv);
        // The pause lets the next-page reply arrive before checking that the shown count has not
        // changed off the main thread.
        Thread.sleep(1000);
        assertEquals(20, rows(main)); // the shown list grows on the main thread only
        waitFor(() -> rows(main) == 21);
    }
}
