/*
 * Shows one goods listing and lets the user contact the shipper, file a complaint or accept the
 * order. onCreate reads the listing id and fetches the listing with a background POST. The
 * callback parses the first element of "data" into bean and sends message 3 to handler, and
 * handler calls setData on the main thread to fill the views. Accepting sends a second POST with
 * the id and the user id: a "data" of "1" becomes message 1, which shows a toast and finishes the
 * screen, and anything else becomes message 2. bean and handler are shared between the network
 * threads and the UI thread.
 */
package com.renrivel.logistice.logistice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.bean.CommonBean;
import com.renrivel.logistice.logistice.utils.CallUtils;
import com.renrivel.logistice.logistice.utils.CommonUtils;
import com.renrivel.logistice.logistice.utils.GsonUtils;
import com.renrivel.logistice.logistice.utils.HttpLoadImg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoHuoCommonActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.start_end_tv)
    TextView startEndTv;
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.common_tv)
    TextView commonTv;
    @Bind(R.id.length_tv)
    TextView lengthTv;
    @Bind(R.id.call_phone_tv)
    TextView callTv;
    @Bind(R.id.start_end_two_tv)
    TextView startTv;
    @Bind(R.id.username_soon)
    TextView usernameSoonTv;
    @Bind(R.id.head_img)
    ImageView headImg;
    @Bind(R.id.adds_tv)
    TextView addsTv;

    /**
     * Listing id from the "id" extra, sent in both the detail request and the accept request.
     */
    private String id;
    /**
     * Written on the OkHttp callback thread and read on the UI thread only after message 3, or
     * when the call button checks it for null.
     */
    private CommonBean bean;
    private String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaohuo_common);
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        price = getIntent().getStringExtra("price");

        // The bean stays null until the fetch succeeds; the call button does nothing before then.
        getData(id);
    }

    /**
     * Requires bean to be non-null. It is only reached through message 3, which is sent after bean
     * is assigned. The type line ends with the car type, while lengthTv shows the same first three
     * values and ends with the price.
     */
    private void setData(){
        HttpLoadImg.loadImg(this,bean.getHead_image(),headImg);

        usernameSoonTv.setText(bean.getUsername()+"   "+ CommonUtils.getWantDate(bean.getPublish_date(),"yyyy-MM-dd")+"  发货"+bean.getU_goodsNum());
        startTv.setText(bean.getS_city()+" - "+bean.getT_city()+"  ");
        startEndTv.setText(bean.getS_city()+" - "+bean.getT_city());
        typeTv.setText(bean.getLength()+"/"+bean.getType()+"/"+bean.getWeight()+"/"+bean.getCarType());
        // A null or empty remark shows "暂无" instead of nothing or the text "null".
        commonTv.setText("备注 : " +(TextUtils.isEmpty(bean.getRemarks())?"暂无" :bean.getRemarks()));
        lengthTv.setText(bean.getLength()+"/"+bean.getType()+"/"+bean.getWeight()+"/"+bean.getPrice());
        callTv.setText(bean.getTel());
        addsTv.setText("来自"+bean.getS_city());

    }

    /**
     * enqueue runs the request off the main thread, so both callbacks report through handler
     * instead of touching views.
     */
    private void getData(String id){
        OkHttpClient client = new OkHttpClient();
        client.newBuilder();
        RequestBody body = new FormBody.Builder().add("s_type", "getGoodsById")
                .add("id", id)
                .build();
        Request request = new Request.Builder().url("https://logistics.example/car/goods.php").post(body).build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network or I/O failure becomes message 4, shown as a load failure.
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is dropped silently (its body closed), so the screen stays empty.
                if(response.isSuccessful()){
                    String s = response.body().string();
                    try {
                        JSONObject job = new JSONObject(s);
                        // A missing or null "data" key sends no message. Only the first array
                        // element is used, and an empty array makes getJSONObject(0) throw
                        // JSONException, which is caught below and shown as a load failure.
                        if(!job.isNull("data")){
                            JSONArray array = job.getJSONArray("data");
                            Gson gson = GsonUtils.getGson();
                            // The TypeToken gives Gson the CommonBean type to fill from that
                            // element's JSON text.
                            bean = gson.fromJson(array.getJSONObject(0).toString(), new TypeToken<CommonBean>(){}.getType());
                            // The message is sent only after bean is assigned, so handler never
                            // runs setData on a null bean.
                            Message msg = Message.obtain();
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(4);
                    }
                } else response.close();
            }
        });

    }

    /**
     * Sends the listing id together with getUserID() from BaseActivity. It does not wait for the
     * detail load, because it needs only id.
     */
    private void acceptOrder(){
        OkHttpClient client = new OkHttpClient();
        client.newBuilder();
        RequestBody body = new FormBody.Builder().add("s_type", "acceptGoods")
                .add("id", id)
                .add("userId", getUserID())
                .build();
        Request request = new Request.Builder().url("https://logistics.example/car/goods.php").post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unlike getData, this does not check the HTTP status. Any body is parsed, and a
                // body that is not JSON ends in the catch below as message 2.
                Message msg = Message.obtain();
                String s = response.body().string();
                try {
                    JSONObject job = new JSONObject(s);
                    // getString throws JSONException when "data" is missing, which also gives
                    // message 2. Only the exact string "1" counts as success, so "0" or "true" are
                    // failures.
                    if(job.getString("data").equals("1")){
                        msg.what = 1;
                    }else {
                        msg.what = 2;
                    }
                    handler.sendMessage(msg);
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
     * Bound to the main looper because it is created on the UI thread. 4 is a failed detail load;
     * any other what value than 1 or 3 is treated as an order failure.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // On success the screen closes itself, so the user goes back to the screen that opened
            // it.
            if (msg.what == 1){
                Toast.makeText(ZhaoHuoCommonActivity.this,"接单成功",Toast.LENGTH_SHORT).show();
                ZhaoHuoCommonActivity.this.finish();
            }
            else if (msg.what == 3){
                setData();
            }
            else if (msg.what == 4){
                Toast.makeText(ZhaoHuoCommonActivity.this,"加载失败",Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(ZhaoHuoCommonActivity.this,"接单失败",Toast.LENGTH_SHORT).show();
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here because it is not overridden.
            return false;
        }
    });

    /**
     * Reached from the debounced listeners that the view binder attaches to these four ids.
     */
    @OnClick({R.id.tousu_tv, R.id.see_line_img, R.id.call_phone_tv,R.id.accept_order_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tousu_tv:
                // Opens the complaint screen without passing the listing id.
                startActivity(new Intent(this,TouSuActivity.class));
                break;
            case R.id.see_line_img:
                Toast.makeText(this,"查看路线开发中....",Toast.LENGTH_SHORT).show();
                break;
            case R.id.call_phone_tv:
                if (bean != null) CallUtils.getInstance().callPhone(this,bean.getTel());
                break;
            case R.id.accept_order_tv:
                acceptOrder();
                break;
        }
    }
}
