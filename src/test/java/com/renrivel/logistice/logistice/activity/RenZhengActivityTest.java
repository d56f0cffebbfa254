/*
 * Tests driver and car certification end to end. A new user logs in, opens RenZhengActivity from
 * 我的 and then one certification screen, picks an image that is uploaded, fills the rows through
 * their input dialogs and commits. The open helper stores the MainActivity controller and the 我的
 * status label in fields that the tests read afterwards, so it must run first in each test.
 * Results are checked in the server's user data, in 我的 and in the park list, and a shadow lets
 * ImageView show a picked file Uri.
 */
package com.renrivel.logistice.logistice.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.TestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Driver and car certification, opened from 我的 through RenZhengActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RenZhengActivityTest.FileImageDecoder.class)
public class RenZhengActivityTest {

    /** Robolectric's ImageDecoder lacks SDK 35's file form, which ImageView.setImageURI uses for a file Uri. */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source src) {
            // Decodes the file by reading a stream on the same descriptor and passing it, with a
            // 4096-byte scratch buffer, to the shadow's input-stream decoder.
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[4096], src);
        }
    }

    /**
     * Set by open for the logged-in user; the tests use it for the user id, the park tab and a
     * pause and resume of 我的.
     */
    private ActivityController<MainActivity> main;
    private TextView status;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void driverCertificationUploadsHeadSubmitsAndMeShowsCertified() throws Exception {
        RenZhengDriverActivity driver = open(R.id.renzheng_driver_tv, RenZhengDriverActivity.class);
        // The driver screen asks for permission to write external storage as it opens.
        assertTrue(Arrays.asList(shadowOf(driver).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        TestSupport.tap(driver, R.id.commit_tv);
        // A commit with nothing filled in names the missing head first.
        assertEquals("头像未上传成功请稍后", ShadowToast.getTextOfLatestToast());
        File head = pick(driver, R.id.set_head_group);
        assertNotNull(((ImageView) driver.findViewById(R.id.head_img)).getDrawable());
        type(driver, R.id.set_nickname_group, "张师傅");
        type(driver, R.id.set_sex_group, "男");
        type(driver, R.id.set_idcard_group, "310101199001011234");
        type(driver, R.id.set_companyname_group, "顺达物流");
        type(driver, R.id.set_companyadds_group, "上海市浦东新区");
        TestSupport.tap(driver, R.id.commit_tv);
        // All rows are filled but the referral code is empty, and that is refused next.
        assertEquals("请输入推荐码", ShadowToast.getTextOfLatestToast());
        ((EditText) driver.findViewById(R.id.tuijian_code_edt)).setText("TJ001");
        TestSupport.tap(driver, R.id.commit_tv);
        TestSupport.waitFor(driver::isFinishing);
        // showedToast looks at every toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast("认证成功"));

        JSONObject data = new JSONObject(TestSupport.post(TestSupport.USER_URL, "s_type", "getUserInfoById",
                "userId", main.get().getUserID(), "type", "0")).getJSONObject("data");
        // The server's user data must show type 2 after the commit.
        assertEquals("2", data.getString("type"));
        // The head the server serves must equal the picked file byte for byte, so the upload must
        // send the file unchanged.
        assertArrayEquals(Files.readAllBytes(head.toPath()), new OkHttpClient().newCall(
                new Request.Builder().url(data.getString("head_image")).build()).execute().body().bytes());
        assertEquals("张师傅 男 310101199001011234 顺达物流 上海市浦东新区 TJ001", data.getString("username") + " "
                + data.getString("sex") + " " + data.getString("idNo") + " " + data.getString("company") + " "
                + data.getString("company_addr") + " " + data.getString("code"));
        // 已认证 is expected only after MainActivity passes through pause and resume.
        main.pause().resume();
        assertEquals("已认证", status.getText().toString());
    }

    @Test
    public void carCertificationUploadsLicenceAndTheCarIsInPark() throws Exception {
        RenZhengCarActivity car = open(R.id.renzheng_car_tv, RenZhengCarActivity.class);
        TestSupport.tap(car, R.id.commit_tv);
        assertEquals("行驶证未上传成功请稍后", ShadowToast.getTextOfLatestToast());
        pick(car, R.id.set_driver_card_group);
        assertNotNull(((ImageView) car.findViewById(R.id.driver_card_img)).getDrawable());
        // newPhone gives 11 digits, so substring(6) keeps the last five: 13912345678 gives
        // 沪A45678, a plate that changes with each new phone.
        String plate = "沪A" + TestSupport.newPhone().substring(6);
        type(car, R.id.set_plate_num_group, plate);
        type(car, R.id.set_plate_type_group, "解放");
        type(car, R.id.set_cartype_group, "厢式");
        type(car, R.id.set_catlength_group, "9.6米");
        TestSupport.tap(car, R.id.commit_tv);
        TestSupport.waitFor(car::isFinishing);
        assertTrue(ShadowToast.showedToast("认证成功"));

        TestSupport.tap(main.get(), R.id.park_tab);
        ListView list = main.get().findViewById(R.id.mListView);
        // The park list fills from the server, so the test waits until the adapter exists and has
        // a row.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.type_two_tv);
        // The new car is expected in the first row: the plate, five spaces, then the length, plate
        // type and car type values joined by slashes.
        assertEquals(plate + "     9.6米/解放/厢式", row.getText().toString());
    }

    @Test
    public void driverCertificationTravelsOverHttps() throws Exception {
        RenZhengDriverActivity driver = open(R.id.renzheng_driver_tv, RenZhengDriverActivity.class);
        // Set after opening, so only the upload and the commit run with plain HTTP failing. The
        // other rows stay empty, and only the head and referral code are filled.
        TestSupport.cleartextFails();
        try {
            pick(driver, R.id.set_head_group);
            ((EditText) driver.findViewById(R.id.tuijian_code_edt)).setText("TJ002");
            TestSupport.tap(driver, R.id.commit_tv);
            TestSupport.waitFor(driver::isFinishing);
        } finally {
            TestSupport.offline(false);
        }
    }

    /** A new user logs in from the start, sees 未认证用户 in 我的 and taps it, then the entry. */
    private <T extends Activity> T open(int entry, Class<T> screen) throws Exception {
        // Stores the controller here and, below, the status label, in the fields the tests read
        // later.
        main = TestSupport.startLoggedIn(TestSupport.newUser("secret123"), "secret123");
        TestSupport.tap(main.get(), R.id.userinfo_tab);
        // settle gives the tab's content time to appear before the status is read.
        TestSupport.settle();
        status = main.get().findViewById(R.id.renzheng_tv);
        assertEquals("未认证用户", status.getText().toString());
        TestSupport.tap(main.get(), R.id.renzheng_group);
        Activity renZheng = TestSupport.started(main.get(), RenZhengActivity.class);
        renZheng.findViewById(entry).performClick();
        return TestSupport.started(renZheng, screen);
    }

    /** Taps the picker row, answers its ACTION_GET_CONTENT with a PNG file, waits for 上传成功. */
    private static File pick(Activity activity, int row) throws Exception {
        TestSupport.tap(activity, row);
        Intent request = shadowOf(activity).getNextStartedActivity();
        // The picker row must ask for content with ACTION_GET_CONTENT; its result is then
        // delivered by hand.
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // A temporary 40×30 PNG file serves as the picked image; its Uri is a file Uri, which the
        // shadow above lets ImageView decode.
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The result starts an upload, and the 上传成功 toast marks it done.
        TestSupport.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        return file;
    }

    /** Taps the row and types the value into the input dialog it opens. */
    private static void type(Activity activity, int row, String value) {
        TestSupport.tap(activity, row);
        // The row opens an AlertDialog whose editText takes the value; the positive button applies
        // it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so that whatever the positive click posted runs before the next row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
