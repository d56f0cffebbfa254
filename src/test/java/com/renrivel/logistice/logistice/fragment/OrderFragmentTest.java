/*
 * Tests OrderActivity, opened from see_order_tv by a shipper. Each tab asks for its own order
 * state, and a finished order's row buttons open MapActivity at the load, dial the driver and open
 * DriverDataActivity. The second test covers paging: a failed load is retried with 加载更多, each tab
 * keeps its own rows and footer, and a page that arrives after a tab switch is dropped. footers
 * returns the ListView's footer count, which in these checks is 1 beside a full page of 20 and 0
 * beside an empty list.
 */
package com.renrivel.logistice.logistice.fragment;

import android.view.View;
import android.widget.ListView;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.activity.*;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.renrivel.logistice.logistice.TestSupport.*;
import static com.renrivel.logistice.logistice.fragment.ZhaoHuoFragmentTest.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.city");
    }

    @Test
    public void tabsAskTheirStatesAndFinishedOrderLocatesCallsAndShowsDriver() throws Exception {
        String shipper = newUser(PW);
        String shipperId = id(shipper);
        publish(shipperId, "那曲", "成都", "6.8米", "厢式");
        publish(shipperId, "噶尔", "成都", "6.8米", "厢式");
        String driver = newUser(PW);
        String driverId = id(driver);
        post(USER_URL, "s_type", "userInfo", "userId", driverId, "username", "赵师傅", "code", "C2");
        accept("噶尔", driverId);
        login(shipper, PW);
        MainActivity main = main("");
        click(main, R.id.see_order_tv);
        OrderActivity orders = started(main, OrderActivity.class);
        // The first tab shows only the 那曲 load, which nobody accepted.
        waitFor(() -> rows(orders) == 1);
        assertEquals("那曲", texts(row(orders, 0), R.id.start_tv));

        click(orders, R.id.finish_tv);
        // The row count is 1 on both tabs, so the wait also checks the start city to be sure the
        // new tab's rows have arrived.
        waitFor(() -> rows(orders) == 1 && texts(row(orders, 0), R.id.start_tv).equals("噶尔"));
        View row = row(orders, 0);
        assertEquals("货物定位|联系司机|司机资料", texts(row, R.id.bottom_one_tv, R.id.bottom_two_tv, R.id.bottom_three_tv));
        click(row, R.id.bottom_one_tv);
        MapActivity map = started(orders, MapActivity.class);
        // The map's location text is the load's start city.
        waitFor(() -> texts(map, R.id.location_tv).equals("噶尔"));
        click(row, R.id.bottom_two_tv);
        // The dial goes to the phone of the driver who accepted the load.
        assertDials(orders, driver);
        click(row, R.id.bottom_three_tv);
        DriverDataActivity data = started(orders, DriverDataActivity.class);
        // Name and phone come from the driver's userInfo post above.
        waitFor(() -> texts(data, R.id.name_tv, R.id.phone_tv).equals("赵师傅|" + driver));

        click(orders, R.id.retreat_tv);
        // None of this shipper's orders falls into the retreat tab.
        waitFor(() -> rows(orders) == 0);
    }

    @Test
    public void failedLoadsAskTheirPageAgainAndTabsKeepTheirOwnRowsAndFooter() throws Exception {
        String shipper = newUser(PW);
        String shipperId = id(shipper);
        for (int i = 0; i < 21; i++) {
            publish(shipperId, "和田", "成都", "6.8米", "厢式");
            publish(shipperId, "阿勒泰", "成都", "6.8米", "厢式");
        }
        accept("阿勒泰", id(newUser(PW)));
        login(shipper, PW);
        MainActivity main = main("");
        click(main, R.id.see_order_tv);
        OrderActivity orders;
        offline(true);
        try {
            orders = started(main, OrderActivity.class);
            // The first page request fails offline, and the wait ends once the loading dialog
            // closes.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            offline(false);
        }
        // a failed first page: 加载更多 asks it again
        click(orders, R.id.loading_tv);
        // The retry fills a full page of 20 rows and adds the footer for a further page.
        waitFor(() -> rows(orders) == 20 && footers(orders) == 1);
        click(orders, R.id.retreat_tv);
        // Switching to an empty tab clears both the rows and the footer.
        waitFor(() -> rows(orders) == 0 && footers(orders) == 0);
        // a full first page after a short one keeps the footer
        click(orders, R.id.finish_tv);
        waitFor(() -> rows(orders) == 20 && footers(orders) == 1);
        offline(true);
        try {
            // A failed next page keeps the 20 rows, and the following tap asks for the same page
            // again, adding the 21st row.
            click(orders, R.id.loading_tv);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            offline(false);
        }
        click(orders, R.id.loading_tv);
        waitFor(() -> rows(orders) == 21);
        // The 21st row is the only one on the second page.
        assertEquals("阿勒泰", texts(row(orders, 20), R.id.start_tv));

        click(orders, R.id.unfinish_tv);
        waitFor(() -> rows(orders) == 20 && footers(orders) == 1);
        // the server holds both requests until the tab is switched: the old tab's page is dropped
        whileServerHolds(() -> {
            click(orders, R.id.loading_tv);
            click(orders, R.id.finish_tv);
        });
        // After the switch the finished tab shows its own first page, recognised by 阿勒泰 at row 0.
        waitFor(() -> rows(orders) == 20 && texts(row(orders, 0), R.id.start_tv).equals("阿勒泰"));
        // settle lets the held load-more reply arrive; the unchanged 20 rows and single footer
        // show it was not added to the new tab.
        settle();
        assertEquals(20, rows(orders));
        assertEquals(1, footers(orders));
    }

    private static int footers(OrderActivity orders) {
        return ((ListView) orders.findViewById(R.id.mListView)).getFooterViewsCount();
    }
}
