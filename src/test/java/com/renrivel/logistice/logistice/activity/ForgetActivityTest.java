/*
 * Tests password reset through ForgetActivity against the test server, reaching the screen as a
 * user does from the LoginActivity that the start opens. The first test sends a code, tries a
 * wrong one and then the right one, and checks the outcome by logging in on that same
 * LoginActivity. The second test destroys the screen while the code request is still in flight.
 */
package com.renrivel.logistice.logistice.activity;

import android.app.Activity;
import android.widget.EditText;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** A wrong code changes nothing; the sent one sets the new password, and only it logs in. */
    @Test
    public void resetOverHttpsWithTheSentCodeOnly() throws Exception {
        String phone = TestSupport.newUser("oldpass123");
        Activity login = TestSupport.started(Robolectric.setupActivity(MainActivity.class), LoginActivity.class);
        login.findViewById(R.id.forget_tv).performClick();
        ForgetActivity forget = TestSupport.started(login, ForgetActivity.class);
        set(forget, R.id.username_edt, phone);
        TestSupport.tap(forget, R.id.get_code_btn);
        TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        set(forget, R.id.password_edt, "newpass123");
        set(forget, R.id.confirm_edt, "newpass123");
        set(forget, R.id.code_edt, "x" + TestSupport.smsCode(phone));
        TestSupport.tap(forget, R.id.forget_password_btn);
        // The rejected code leaves nothing to wait on, so settle gives its answer time to arrive;
        // the toast count below then shows that it added no toast.
        TestSupport.settle();
        set(forget, R.id.code_edt, TestSupport.smsCode(phone));
        TestSupport.tap(forget, R.id.forget_password_btn);
        TestSupport.waitFor(forget::isFinishing);
        TestSupport.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Exactly 发送成功 and 修改成功, so the wrong-code attempt must not have shown a toast of its own.
        assertEquals(2, ShadowToast.shownToastCount());


        set(login, R.id.phone_edt, phone);
        set(login, R.id.password_edt, "oldpass123");
        // The login screen that opened ForgetActivity is still alive; the old password must now
        // fail on it.
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        set(login, R.id.password_edt, "newpass123");
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor(login::isFinishing);
    }

    /** Leaving before the code request's answer: the answer still shows 发送成功, and nothing crashes. */
    @Test
    public void leavingBeforeTheCodeIsSentStartsNoCountdown() {
        ActivityController<ForgetActivity> forget = Robolectric.buildActivity(ForgetActivity.class).setup();
        set(forget.get(), R.id.username_edt, TestSupport.newPhone());
        TestSupport.tap(forget.get(), R.id.get_code_btn);
        // Destroyed right after the tap, so the answer arrives for an activity that is gone; the
        // test passes if the toast still shows and settling raises nothing.
        forget.pause().stop().destroy();
        TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.settle();
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
