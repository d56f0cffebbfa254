/*
 * Shows the signed-in user's profile and offers a call button. onCreate binds the views and starts
 * getData, which posts the user id to user.php on OkHttp's background thread. The response's data
 * object goes to handler, created with the activity on the main thread, which either writes six
 * values into the TextViews or shows a failure toast. The button dials the number from getKFPhone.
 */
package com.renrivel.logistice.logistice.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.utils.CallUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserinfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.card_num)
    TextView cardNumTv;
    @Bind(R.id.code_num)
    TextView codeNumTv;
    @Bind(R.id.company_name)
    TextView companyNameTv;
    @Bind(R.id.company_adds)
    TextView companyAddsTv;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every failure path uses sendEmptyMessage, which leaves obj null, so this null check
            // alone separates failure from success.
            if (msg.obj == null) {
                Toast.makeText(UserinfoActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                return false;
            }
            try {
                // obj is the JSONObject from the callback, re-parsed from its string form.
                // optString puts an empty string in place of any missing key instead of throwing.
                JSONObject data = new JSONObject(msg.obj.toString());
                nameTv.setText(data.optString("username"));
                phoneTv.setText(data.optString("tel"));
                cardNumTv.setText(data.optString("idNo"));
                codeNumTv.setText(data.optString("code"));
                companyNameTv.setText(data.optString("company"));
                companyAddsTv.setText(data.optString("company_addr"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
        getData();
    }

    private void getData() {
        OkHttpClient client = new OkHttpClient();
        client.newBuilder();
        RequestBody body = new FormBody.Builder()
                .add("s_type", "getUserInfoById")
                .add("userId", getUserID())
                .add("type", "0")
                .build();
        Request request = new Request.Builder()
                .url("https://logistics.example/car/user.php")//请求接口
                .post(body)//传递请求体
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, on the OkHttp thread; the views are touched only later,
                // on the handler's thread.
                String responseText = response.body().string();
                Message msg = Message.obtain();

                try {
                    JSONObject job = new JSONObject(responseText);
                    // Only a result equal to the string 1 counts as success. Any other value, or a
                    // missing result or data key, leads to message 0 and the failure toast.
                    if (job.getString("result").equals("1")) {
                        JSONObject data = job.getJSONObject("data");
                        msg.obj = data;
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }

            }
        });
    }

    @Override
    public void back(View v) {
        super.back(v);
    }

    @Override
    @OnClick(R.id.call_phone_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_phone_btn:
                // The number dialled comes from getKFPhone, not from the profile's tel value.
                CallUtils.getInstance().callPhone(UserinfoActivity.this, getKFPhone());
                break;
        }
    }


}
