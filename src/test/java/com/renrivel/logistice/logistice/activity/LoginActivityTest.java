/*
 * Tests login through LoginActivity against the test server. It checks what a certified user's
 * login stores in MainActivity and shared preferences and shows in 我的, the refusals for empty
 * fields and a wrong password, and that login still works when plain HTTP is made to fail. Users
 * are made on the server through TestSupport before the app touches them.
 */
package com.renrivel.logistice.logistice.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.TestSupport;
import com.renrivel.logistice.logistice.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void loginStoresTheUserAndMeShowsIt() throws Exception {
        // The head URL comes back from the server's upload, so the certified user's stored head
        // can be compared with it below.
        String head = uploadPng();
        String phone = TestSupport.certifiedUser("李四", head, "1", "T1", "c", "a");
        MainActivity main = TestSupport.startLoggedIn(phone, "secret123").get();

        assertTrue(main.getIsLogin());
        assertEquals(TestSupport.userId(phone, "secret123"), main.getUserID());
        assertEquals(head, main.getHead());
        // The expected service phone follows the server.kfPhone property, and falls back to the
        // literal when the property is unset.
        assertEquals(System.getProperty("server.kfPhone", "4008008888"), main.getKFPhone());
        assertEquals("李四", SPUtils.get(main, "login_response", "username", ""));

        TestSupport.tap(main, R.id.userinfo_tab);
        assertEquals("李四", ((TextView) main.findViewById(R.id.nickname_tv)).getText().toString());
        assertEquals(phone, ((TextView) main.findViewById(R.id.tel_tv)).getText().toString());
        // The head image arrives later, so the test waits for the ImageView to get a drawable
        // rather than asserting at once.
        TestSupport.waitFor(() -> ((ImageView) main.findViewById(R.id.head_img)).getDrawable() != null);
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        String phone = TestSupport.newUser("secret123");
        Activity login = TestSupport.started(Robolectric.setupActivity(MainActivity.class), LoginActivity.class);
        login.findViewById(R.id.login_btn).performClick();
        // Asserted straight after the click with no waiting, so the empty-field checks must run on
        // the main thread before any request.
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.password_edt)).setText("secret124");
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves the screen open and the login flag unset.
        assertFalse(login.isFinishing());
        assertFalse(((LoginActivity) login).getIsLogin());
    }

    @Test
    public void loginTravelsOverHttps() throws Exception {
        String phone = TestSupport.newUser("secret123");
        // Only http is routed to the dead proxy, so login can complete only over https. The
        // finally block clears the proxy properties because they are JVM-wide.
        TestSupport.cleartextFails();
        try {
            TestSupport.login(phone, "secret123");
        } finally {
            TestSupport.offline(false);
        }
    }

    /** Uploads a small PNG as the head and returns its URL. */
    private static String uploadPng() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 20×20 PNG is sent as the multipart field head; the server's JSON answer carries the
        // stored image's URL in msg.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("head", "h.png",
                RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build();
        return new JSONObject(new OkHttpClient().newCall(new Request.Builder().url("http://logistics.example/car/upload.php")
                .post(body).build()).execute().body().string()).getString("msg");
    }
}
