/*
 * Registration screen: it checks the phone, password, confirmation and verification-code inputs
 * locally, then posts them, and it can also request a code for the entered phone. ButterKnife
 * injects the views in onCreate and releases them in onDestroy. Both buttons route into onClick,
 * which reads all four inputs and branches on the clicked id. A successful code request starts a
 * 60-second TimeCount that disables the button and shows the seconds left, then restores it;
 * onDestroy cancels that timer. A successful registration response closes the activity.
 */
package com.renrivel.logistice.logistice.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.https.MyCallBack;
import com.renrivel.logistice.logistice.https.XHttpRequest;
import com.renrivel.logistice.logistice.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class RegisterActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Holds the countdown started after a code is sent so onDestroy can cancel it; stays null
     * until the first successful send.
     */
    private TimeCount count;
    @Bind(R.id.username_edt)
    EditText usernameEdt;
    @Bind(R.id.password_edt)
    EditText passwordEdt;
    @Bind(R.id.confirm_edt)
    EditText confirmEdt;
    @Bind(R.id.tishi_tv)
    TextView tishiTv;
    @Bind(R.id.code_edt)
    EditText codeEdt;
    @Bind(R.id.get_code_btn)
    Button getCodeBtn;
    private Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message message)
        {
            TimeCount count = new TimeCount(60 * 1000, 1000);
            count.start();
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Characters 10–13 and 20–23 of the tishi string are coloured blue by fixed offsets, so
        // editing that string's text moves the highlight, and setSpan throws if the string is
        // shorter than 24 characters.
        SpannableStringBuilder style = new SpannableStringBuilder(getResources().getString(R.string.tishi));
        style.setSpan(new ForegroundColorSpan(Color.BLUE), 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.BLUE), 20, 24, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tishiTv.setText(style);
    }

    @OnClick({R.id.get_code_btn, R.id.register_btn})
    @Override
    public void onClick(View view)
    {
        // Inputs are trimmed, so surrounding spaces don't count toward the length checks below; an
        // 11-digit number padded with spaces still passes the phone test.
        String username = usernameEdt.getText().toString().trim();
        String password = passwordEdt.getText().toString().trim();
        String confirm = confirmEdt.getText().toString().trim();
        String code = codeEdt.getText().toString().trim();
        switch (view.getId())
        {
            case R.id.get_code_btn:
                // Only the length is checked: any 11 characters pass, digits or not.
                if (username.length() != 11)
                {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else
                {
                    getCode();
                }

                break;
            case R.id.register_btn:
                // The checks run in this order and stop at the first failure, so each click shows
                // one toast at most; empty fields are reported before the mismatch, phone-length
                // and 8-character minimum checks.
                if (TextUtils.isEmpty(username))
                {
                    Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password))
                {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(confirm))
                {
                    Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(confirm))
                {
                    Toast.makeText(this, "两次输入不一致", Toast.LENGTH_SHORT).show();
                } else if (username.length() != 11)
                {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (password.length() < 8)
                {
                    Toast.makeText(this, "密码最少为8位", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(code))
                {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else
                {
                    // Phone and password go out trimmed, while the code is read again from the
                    // field as typed; type is always sent as 0.
                    RequestParams requestParams = new RequestParams("https://api.example/car/user.php");
                    requestParams.addBodyParameter("s_type", "userRegister");
                    requestParams.addBodyParameter("phone", username);
                    requestParams.addBodyParameter("pwd", password);
                    requestParams.addBodyParameter("type", "0");
                    requestParams.addBodyParameter("code", codeEdt.getText().toString());
                    XHttpRequest.getInstance().httpPost(this, requestParams, new MyCallBack()
                    {
                        @Override
                        public void onCallBack(boolean isSuccess, Object o)
                        {
                            // A transport failure and a data value of -1 end in the same failure
                            // toast; any other data value counts as success and closes the screen.
                            if (!isSuccess)
                            {
                                Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                            } else
                            {
                                try
                                {
                                    // getString throws JSONException when the data key is absent,
                                    // which lands in the catch and is reported as a failure.
                                    JSONObject jobj = new JSONObject(o.toString());
                                    if (jobj.getString("data").equals("-1"))
                                    {
                                        Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                                    } else
                                    {
                                        Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                    Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Posts the phone, read untrimmed, to request a code; a loading dialog stays up until the
     * callback, which dismisses it first on every outcome.
     */
    private void getCode()
    {
        CommonUtils.getLoading(this, "发送中....");
        RequestParams requestParams = new RequestParams("https://api.example/car/user.php");
        requestParams.addBodyParameter("s_type", "userBack");
        requestParams.addBodyParameter("phone", usernameEdt.getText().toString());
        XHttpRequest.getInstance().httpPost(this, requestParams, new MyCallBack()
        {
            @Override
            public void onCallBack(boolean isSuccess, Object o)
            {
                CommonUtils.dismiss();
                if (isSuccess)
                {
                    try
                    {
                        JSONObject jobj = new JSONObject(o.toString());
                        // Only a data value of exactly "1" counts as sent. Anything else,
                        // including a missing key caught below, shows the failure toast and starts
                        // no countdown.
                        if (jobj.getString("data").equals("1"))
                        {
                            Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                            // No countdown once the screen is gone (unbind at destroy clears the button).
                            if (getCodeBtn != null)
                            {
                                count = new TimeCount(60 * 1000, 1000);
                                count.start();
                            }
                        } else
                        {
                            Toast.makeText(RegisterActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                        Toast.makeText(RegisterActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    Toast.makeText(RegisterActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void back(View view)
    {
        super.back(view);
    }

    /**
     * Drives the resend button. Each tick greys and disables it and shows the seconds left, and
     * onFinish restores its label, clickability and background. It touches getCodeBtn directly,
     * with no null check of its own.
     */
    class TimeCount extends CountDownTimer
    {
        public TimeCount(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish()
        {// 计时完毕时触发
            getCodeBtn.setText("重新获取验证码");
            getCodeBtn.setClickable(true);
            getCodeBtn.setBackground(getResources().getDrawable(R.drawable.btn_location_backg));
        }


        @Override
        public void onTick(long millisUntilFinished)
        {// 计时过程显示
            getCodeBtn.setBackgroundColor(Color.parseColor("#B6B6D8"));
            getCodeBtn.setClickable(false);
            // Integer division truncates, so 59,400 ms left shows 59.
            getCodeBtn.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }

    @Override
    protected void onDestroy()
    {
        // unbind nulls the view fields, and the timer is cancelled within the same main-thread
        // call, so no tick runs against the cleared button afterward.
        super.onDestroy();
        ButterKnife.unbind(this);
        if (count != null)
        {
            count.cancel();
        }

    }
}
