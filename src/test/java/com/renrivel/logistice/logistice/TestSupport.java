package com.renrivel.logistice.logistice;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.renrivel.logistice.logistice.activity.LoginActivity;

import freightserver.FreightServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the server replacement, waiting with the main looper idled, and users
 * made on the server.
 */
public final class TestSupport {

    public static final String USER_URL = "http://logistics.example/car/user.php";
    private static final AtomicLong PHONES = new AtomicLong(13900000000L + (System.nanoTime() / 1000) % 90000000L);

    private TestSupport() {
    }

    public static void startServer() {
        FreightServer.ensureStarted();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            sleep();
        }
    }

    /** Idles the main looper for a while, for answers that change nothing to wait on. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** The last code the SMS log holds for the phone. */
    public static String smsCode(String phone) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("server.smsLog")), StandardCharsets.UTF_8);
        for (int i = lines.size() - 1; i >= 0; i--) {
            String[] parts = lines.get(i).split(" ");
            if (parts.length == 3 && parts[1].equals(phone)) {
                return parts[2];
            }
        }
        throw new AssertionError("no code sent to " + phone);
    }

    /** Posts a form to the server and returns the answer's text. */
    public static String post(String url, String... keysAndValues) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new OkHttpClient().newCall(new Request.Builder().url(url).post(body.build()).build())
                .execute().body().string();
    }

    /** Registers a new user on the server with the password; returns its phone. */
    public static String newUser(String password) throws Exception {
        String phone = newPhone();
        post(USER_URL, "s_type", "userBack", "phone", phone);
        post(USER_URL, "s_type", "userRegister", "phone", phone, "pwd", password, "type", "0", "code", smsCode(phone));
        return phone;
    }

    /** Logs in through LoginActivity, as a user does. */
    public static void login(String phone, String password) {
        final Activity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        ((EditText) login.findViewById(R.id.password_edt)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
    }
}
