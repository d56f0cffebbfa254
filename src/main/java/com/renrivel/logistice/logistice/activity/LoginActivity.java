/*
 * Logs in by phone and password. Empty fields are rejected on the spot; otherwise the pair is
 * posted to the login URL. On an answer whose "result" is "1", the user's id, name, phone and
 * avatar and the service phone are stored through SPUtils, the login flag is set, and the screen
 * closes. Any other answer, or text that does not parse, shows a failure toast. The register and
 * forgot-password links each open their own screen.
 */
package com.renrivel.logistice.logistice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.https.HttpUrls;
import com.renrivel.logistice.logistice.https.MyCallBack;
import com.renrivel.logistice.logistice.https.XHttpRequest;
import com.renrivel.logistice.logistice.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 登录: stores what BaseActivity and BaseFragment read, then closes.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdt;
    private EditText passwordEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEdt = findViewById(R.id.phone_edt);
        passwordEdt = findViewById(R.id.password_edt);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.register_tv).setOnClickListener(this);
        findViewById(R.id.forget_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // Both inputs are trimmed, so an entry of only spaces counts as empty and is
                // stopped by the checks in login.
                login(phoneEdt.getText().toString().trim(), passwordEdt.getText().toString().trim());
                break;
            case R.id.register_tv:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.forget_tv:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
        }
    }

    private void login(String phone, String password) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams(HttpUrls.LOGIN_URL);
        params.addBodyParameter("s_type", "userLogin");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("pwd", password);
        params.addBodyParameter("type", "0");
        XHttpRequest.getInstance().httpPost(this, params, new MyCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, Object result) {
                try {
                    // On failure XHttpRequest still hands over JSON text carrying a "msg" field,
                    // so parsing succeeds and control reaches the failure toast.
                    JSONObject job = new JSONObject(result.toString());
                    // Needs both a transport success and a "result" of "1"; anything else drops to
                    // the failure toast below.
                    if (isSuccess && "1".equals(job.optString("result"))) {
                        JSONObject data = job.getJSONObject("data");
                        // SetActivity writes false to this same file and key on logout.
                        SPUtils.put(LoginActivity.this, IS_LOGIN_FILE, IS_LOGIN_KEY, true);
                        SPUtils.put(LoginActivity.this, LOGIN_RESPONSE_FILE, LOGIN_RESPONSE_KEY, data.optString("id"));
                        SPUtils.put(LoginActivity.this, LOGIN_RESPONSE_FILE, USERNAME_KEY, data.optString("username"));
                        SPUtils.put(LoginActivity.this, LOGIN_RESPONSE_FILE, PHONE_KEY, data.optString("phone"));
                        SPUtils.put(LoginActivity.this, LOGIN_RESPONSE_FILE, LOGIN_DATA_HEAD, data.optString("head_image"));
                        // The service phone goes into its own file, named by PHONE_KEY, apart from
                        // the login data file.
                        SPUtils.put(LoginActivity.this, PHONE_KEY, "phone_num", job.optString("kf_phone"));
                        // The return right after finish keeps the failure toast from showing after
                        // a good login.
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached both for a refused or failed answer and after a JSON parse error.
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
