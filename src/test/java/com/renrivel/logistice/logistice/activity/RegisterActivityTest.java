/*
 * Tests registration through RegisterActivity against the test server, opening it as a new user
 * does from the start's LoginActivity. The tests cover a full registration with the SMS code and
 * its countdown, and a second registration of the same phone. They also cover the local refusals,
 * and registering while plain HTTP fails after an earlier screen was destroyed mid-request. SMS
 * codes are read back from the server's log through TestSupport.smsCode.
 */
package com.renrivel.logistice.logistice.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.TestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void registerWithSmsCodeThenSamePhoneFails() throws Exception {
        String phone = TestSupport.newPhone();
        RegisterActivity register = open();
        fill(register, phone, "secret123", "secret123");
        TestSupport.tap(register, R.id.get_code_btn);
        TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        Button getCode = register.findViewById(R.id.get_code_btn);
        String first = getCode.getText().toString();
        // Once the code is sent, the get-code button shows a countdown label of the form (N)
        // 秒后可重新发送.
        assertTrue(first, first.matches("\\(\\d+\\) 秒后可重新发送"));
        // Advances the main looper's clock by 3 s, running whatever the countdown posted for that
        // span without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Compared as text: with the same digit count, (57) sorts before (60), so a smaller string
        // means the count went down.
        assertTrue(getCode.getText().toString().compareTo(first) < 0);
        ((EditText) register.findViewById(R.id.code_edt)).setText(TestSupport.smsCode(phone));
        TestSupport.tap(register, R.id.register_btn);
        TestSupport.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The server confirms the account: a login with this phone and password answers result 1.
        assertEquals("1", new JSONObject(TestSupport.post(TestSupport.USER_URL, "s_type", "userLogin",
                "phone", phone, "pwd", "secret123", "type", "0")).getString("result"));

        RegisterActivity again = open();
        fill(again, phone, "secret123", "secret123");
        TestSupport.tap(again, R.id.get_code_btn);
        TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) again.findViewById(R.id.code_edt)).setText(TestSupport.smsCode(phone));
        TestSupport.tap(again, R.id.register_btn);
        // The code request for a registered phone still succeeds; only the registration is
        // refused, and the screen stays open.
        TestSupport.waitFor(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void wrongPhoneOrUnequalPasswordsAreRefused() {
        RegisterActivity register = open();
        // Ten digits, so the phone is rejected locally; the toast is asserted right after the tap,
        // without waiting.
        fill(register, "1390000000", "secret123", "secret123");
        TestSupport.tap(register, R.id.get_code_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.code_edt)).setText("123456");
        // The register button checks the phone as well, even with a code entered.
        TestSupport.tap(register, R.id.register_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(register, TestSupport.newPhone(), "secret123", "secret124");
        TestSupport.tap(register, R.id.register_btn);
        // With a valid phone, an unequal password and confirmation are refused at once.
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }

    /** With cleartext HTTP failing: leaving before the code is sent crashes nothing; registering works. */
    @Test
    public void codeAndRegistrationTravelOverHttpsAndLeavingEarlyCrashesNothing() throws Exception {
        String phone = TestSupport.newPhone();
        TestSupport.cleartextFails();
        try {
            ActivityController<RegisterActivity> left = Robolectric.buildActivity(RegisterActivity.class).setup();
            // The passwords stay empty, since only the phone is needed to request a code.
            fill(left.get(), phone, "", "");
            TestSupport.tap(left.get(), R.id.get_code_btn);
            // The screen is destroyed while the code request is in flight; its answer must still
            // show 发送成功 without crashing.
            left.pause().stop().destroy();
            TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
            TestSupport.settle();
            RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
            fill(register, phone, "secret123", "secret123");
            ((EditText) register.findViewById(R.id.code_edt)).setText(TestSupport.smsCode(phone));
            TestSupport.tap(register, R.id.register_btn);
            TestSupport.waitFor(register::isFinishing);
        } finally {
            TestSupport.offline(false);
        }
    }

    /** Opens RegisterActivity as a new user does: the start shows LoginActivity, then 注册. */
    private static RegisterActivity open() {
        // With no user logged in, MainActivity's start opens LoginActivity, which
        // TestSupport.started then builds.
        Activity main = Robolectric.setupActivity(MainActivity.class);
        Activity login = TestSupport.started(main, LoginActivity.class);
        login.findViewById(R.id.register_tv).performClick();
        return TestSupport.started(login, RegisterActivity.class);
    }

    private static void fill(Activity register, String phone, String password, String confirm) {
        ((EditText) register.findViewById(R.id.username_edt)).setText(phone);
        ((EditText) register.findViewById(R.id.password_edt)).setText(password);
        ((EditText) register.findViewById(R.id.confirm_edt)).setText(confirm);
    }
}
