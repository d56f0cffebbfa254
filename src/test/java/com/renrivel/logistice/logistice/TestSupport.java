package com.renrivel.logistice.logistice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.renrivel.logistice.logistice.activity.LoginActivity;
import com.renrivel.logistice.logistice.activity.MainActivity;

import freightserver.FreightServer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the server replacement, waiting with the main looper idled, and users
 * made on the server.
 */
public final class TestSupport {

    public static final String USER_URL = "http://logistics.example/car/user.php";
    /**
     * Phones start at 13900000000 plus a time-derived offset below 90000000, so they stay 11
     * digits (up to 13989999999) and repeated runs against one server rarely reuse a number.
     * Example: offset 12345678 makes the first phone 13912345679.
     */
    private static final AtomicLong PHONES = new AtomicLong(13900000000L + (System.nanoTime() / 1000) % 90000000L);

    private TestSupport() {
    }

    public static void startServer() {
        FreightServer.ensureStarted();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is fixed before the first pass, so slow conditions share the same 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling comes before the check so callbacks already posted to the main thread can
            // make the condition true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met on the last pass still succeeds.
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            sleep();
        }
    }

    /** Idles the main looper for a while, for answers that change nothing to wait on. */
    public static void settle() {
        // 25 rounds of idle plus 20 ms sleep give roughly half a second for answers to land.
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

    /** Offline (true): the app's requests go to a proxy that nothing answers, so they fail; false undoes it. */
    public static void offline(boolean offline) {
        for (String scheme : new String[] {"http", "https"}) {
            if (offline) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", "9");
            } else {
                // Clearing both schemes also undoes cleartextFails, which sets only the http pair.
                System.clearProperty(scheme + ".proxyHost");
                System.clearProperty(scheme + ".proxyPort");
            }
        }
    }

    /** Cleartext HTTP fails as offline(true) makes it, while https still reaches the server; offline(false) undoes it. */
    public static void cleartextFails() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
    }

    /** Runs the action while the server replacement holds every answer (it waits on its records' lock). */
    public static void whileServerHolds(Runnable action) throws Exception {
        // Read by reflection, so renaming the field in FreightServer breaks this only at run time;
        // get(null) needs it to be static.
        Field lock = FreightServer.class.getDeclaredField("LOCK");
        lock.setAccessible(true);
        // While this thread holds the monitor, server threads that take it block, so requests made
        // by the action stay unanswered until it returns.
        synchronized (lock.get(null)) {
            action.run();
        }
    }

    public static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** The last code the SMS log holds for the phone. */
    public static String smsCode(String phone) throws Exception {
        // Each log line is expected as three space-separated fields with the phone second and the
        // code third; others are skipped.
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("server.smsLog")), StandardCharsets.UTF_8);
        // Scanning from the end returns the newest code when one phone was sent several.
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
        // Arguments are key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        // execute is synchronous and string() reads the whole answer, so this blocks until the
        // server replies.
        return new OkHttpClient().newCall(new Request.Builder().url(url).post(body.build()).build())
                .execute().body().string();
    }

    /** Registers a new user on the server with the password; returns its phone. */
    public static String newUser(String password) throws Exception {
        String phone = newPhone();
        // Must come before registering: smsCode below throws unless the log already holds a line
        // for this phone.
        post(USER_URL, "s_type", "userBack", "phone", phone);
        post(USER_URL, "s_type", "userRegister", "phone", phone, "pwd", password, "type", "0", "code", smsCode(phone));
        return phone;
    }

    /** The user's id, as the server's login answers it. */
    public static String userId(String phone, String password) throws Exception {
        // Throws JSONException if the answer carries no data object, as when the login is refused.
        return new JSONObject(post(USER_URL, "s_type", "userLogin", "phone", phone, "pwd", password, "type", "0"))
                .getJSONObject("data").getString("id");
    }

    /** A new user, password secret123, certified on the server with these data; returns its phone. */
    public static String certifiedUser(String name, String head, String idNo, String code, String company,
            String address) throws Exception {
        String phone = newUser("secret123");
        // The sex is always 男 for users made here.
        post(USER_URL, "s_type", "userInfo", "userId", userId(phone, "secret123"), "username", name, "sex", "男",
                "head_image", head, "code", code, "idNo", idNo, "company", company, "company_addr", address);
        return phone;
    }

    /** Logs in through LoginActivity, as a user does. */
    public static void login(String phone, String password) {
        logIn(Robolectric.setupActivity(LoginActivity.class), phone, password);
    }

    private static void logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        ((EditText) login.findViewById(R.id.password_edt)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // Finishing is the only success signal; a refused login fails here after 10 s.
        waitFor(login::isFinishing);
    }

    /**
     * Clicks the view, then idles the main looper: ButterKnife's click listeners ignore every click
     * until a runnable posted by the last one has run.
     */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app and logs in through the LoginActivity it opens, as a new user does. */
    public static ActivityController<MainActivity> startLoggedIn(String phone, String password) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up MainActivity without a login starts LoginActivity, which started checks and
        // builds.
        logIn(started(main.get(), LoginActivity.class), phone, password);
        return main;
    }

    /** Builds and shows the activity that `from` started last, checking that it is of the class. */
    public static <T extends Activity> T started(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so a second call sees the one started after
        // it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built with the started intent so its extras reach the new activity.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
