/*
 * Password reset screen. It validates the phone number, new password, confirmation and SMS code.
 * It posts OkHttp form requests either to ask for a code (s_type "userBack") or to reset the
 * password (s_type "userReset"). Network callbacks run off the main thread, so they only send
 * message codes to handler. The handler's callback shows toasts, finishes the screen after a
 * successful reset, and starts a TimeCount that locks the code button for 60 seconds. onDestroy
 * unbinds the views and cancels any running timer.
 */
package com.renrivel.logistice.logistice.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.username_edt)
    EditText usernameEdt;
    @Bind(R.id.code_edt)
    EditText codeEdt;
    @Bind(R.id.password_edt)
    EditText passwordEdt;
    @Bind(R.id.confirm_edt)
    EditText confirmEdt;
    @Bind(R.id.get_code_btn)
    Button getCodeBtn;
    /**
     * Set only after a code is sent. onDestroy cancels it so no later tick touches the unbound
     * button.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.get_code_btn, R.id.forget_password_btn})
    @Override
    public void onClick(View v) {
        // All four fields are read and trimmed on every click, even though each branch uses only
        // some of them.
        String username = usernameEdt.getText().toString().trim();
        String password = passwordEdt.getText().toString().trim();
        String confirm = confirmEdt.getText().toString().trim();
        String code = codeEdt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.get_code_btn:
                // Only the length is checked, so any 11-character entry, such as "13800000000",
                // passes.
                if (username.length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    getCode();
                }
                break;
            case R.id.forget_password_btn:
                // The checks run in order and stop at the first failure. For example, an 11-digit
                // phone with "abc" as both password and confirmation passes the earlier checks and
                // fails at the 8-character minimum.
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(confirm)) {
                    Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(confirm)) {
                    Toast.makeText(this, "两次输入不一致", Toast.LENGTH_SHORT).show();
                } else if (username.length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (password.length() < 8) {
                    Toast.makeText(this, "密码最少为8位", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    changePassword();
                }
                break;
        }
    }

    /**
     * Posts s_type "userBack" with the phone text. The reply is parsed as JSON whose "data" member
     * holds the status.
     */
    private void getCode() {
        OkHttpClient client = new OkHttpClient();
        client.newBuilder();
        FormBody body = new FormBody.Builder()
                .add("s_type", "userBack")
                .add("phone", usernameEdt.getText().toString())
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url("https://logistics-api.example/car/user.php")
                .build();
        Call call = client.newCall(request);
        // OkHttp runs these callbacks on a worker thread, so the UI work is left to handler on the
        // main thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, so the body can be read only once.
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    String data = object.getString("data");
                    // A "data" value of "1" means the code was sent and anything else shows
                    // failure, as does a reply without "data".
                    if (data.equals("1")) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        });

    }

    @Override
    public void back(View view) {
        super.back(view);
    }

    /**
     * Posts the phone, the new password, the code and a fixed type of "0" under s_type
     * "userReset".
     */
    private void changePassword() {
        OkHttpClient client = new OkHttpClient();
        client.newBuilder();
        FormBody body = new FormBody.Builder()
                .add("s_type", "userReset")
                .add("phone", usernameEdt.getText().toString())
                .add("pwd", passwordEdt.getText().toString())
                .add("type", "0")
                .add("code", codeEdt.getText().toString())
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url("https://logistics-api.example/car/user.php")
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read outside the try block, so an IOException here goes to OkHttp
                // rather than to the failure message.
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    String isSuccess = object.getString("data");
                    // Only "1" triggers the success message; other values show nothing, parse
                    // errors 发送失败.
                    if (isSuccess.equals("1")) {
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(2);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls getCodeBtn, and the handler's null check relies on that when a reply
        // arrives late.
        ButterKnife.unbind(this);
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what 0 means password changed, 1 means code sent, anything else means sending
            // (or the reset) failed.
            if (msg.what == 0) {
                Toast.makeText(ForgetActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            } else if (msg.what == 1) {
                Toast.makeText(ForgetActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                // A 60 s countdown with 1 s ticks; the button is enabled again in onFinish. None
                // once unbind has cleared the button (the screen was left before the reply).
                if (getCodeBtn != null) {
                    timeCount = new TimeCount(60000, 1000);
                    timeCount.start();
                }
            } else {
                Toast.makeText(ForgetActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * onTick is called every countDownInterval ms until millisInFuture has elapsed, and then
         * onFinish is called.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the label, the clickability and the drawable background that the ticks
            // replaced.
            getCodeBtn.setText("重新获取验证码");
            getCodeBtn.setClickable(true);
            getCodeBtn.setBackground(getResources().getDrawable(R.drawable.btn_location_backg));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates, so 59500 ms left shows "(59)". The button is greyed out
            // and made unclickable again on every tick.
            getCodeBtn.setBackgroundColor(Color.parseColor("#B6B6D8"));
            getCodeBtn.setClickable(false);
            getCodeBtn.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }
}
