/*
 * Shows the signed-in user's profile page. onCreateView inflates and binds the layout, then starts
 * a background POST that fetches the user record. onResume fills the labels and head image from
 * values returned by the base class getters. The network reply saves the verification flag and the
 * username through SPUtils and, when the user is verified, signals handler so the label changes on
 * the main thread. onClick sends each bound view either to an activity or to a toast.
 */
package com.renrivel.logistice.logistice.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrivel.logistice.logistice.BaseFragment;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.activity.RenZhengActivity;
import com.renrivel.logistice.logistice.activity.SetActivity;
import com.renrivel.logistice.logistice.activity.UserinfoActivity;
import com.renrivel.logistice.logistice.utils.HttpLoadImg;
import com.renrivel.logistice.logistice.utils.SPUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserinfoFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.nickname_tv)
    TextView nicknameTv;
    @Bind(R.id.renzheng_tv)
    TextView renzhengTv;
    @Bind(R.id.tel_tv)
    TextView telTv;
    @Bind(R.id.head_img)
    ImageView headImg;
    /**
     * Runs on the thread that created the fragment, so it is the only path by which the network
     * callback reaches a view. Message 1 means the server reported type "2". Returning false lets
     * Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==1){
                renzhengTv.setText("已认证");
            }
            return false;
        }
    });

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userinfo,null);
        // Binding has to happen before onResume or any handler message, because both write into
        // the bound views.
        ButterKnife.bind(this,view);
        getData();
        return view;
    }

    /**
     * 获取用户信息
     */
    private void getData() {
        // Taken here: the answer comes on OkHttp's thread, maybe after the fragment has left.
        final Context context = getActivity().getApplicationContext();
        // The id is read once and reused when the flag is saved, so the stored flag is keyed by
        // the same user the request asked about.
        final String userId = getUserID();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.newBuilder();
        RequestBody requestBody = new FormBody.Builder()
                .add("s_type", "getUserInfoById")
                .add("userId",getUserID())
                .add("type","1")
                .build();

        Request request = new Request.Builder()
                .url("https://freight.example/car/user.php")
                .post(requestBody)
                .build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A reply that is not JSON, or that lacks result or type, throws before anything
                // is stored. A reply that lacks the nested data.username throws only after the
                // flag has already been saved.
                String responseBody = response.body().string();
                try {
                    JSONObject responses = new JSONObject(responseBody);
                    if(responses.getString("result").equals("1")){
                        JSONObject data = responses.getJSONObject("data");
                        String type= data.getString("type");//2 已认证
                        // Example: type "2" gives true, posts message 1 and stores true. Any other
                        // type, such as "1", stores false and leaves the label as onResume set it.
                        boolean isRenzheng = (type.equals("2"));
                        if(isRenzheng){
                            handler.sendEmptyMessage(1);
                        }
                        SPUtils.put(context,userId,"renzheng_driver",isRenzheng);
                        // The username sits one level deeper, at data.data.username, and is saved
                        // under "login_response".
                        SPUtils.put(context,"login_response","username",data.getJSONObject("data").getString("username"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The labels are refilled from the getters on every resume. Values saved by getData
        // therefore appear on the next resume, except the verified label, which the handler can
        // also set at once.
        if(getIsRenzheng()){
            renzhengTv.setText("已认证");
        }else{
            renzhengTv.setText("未认证用户");
        }
        String headImgUrl = getHead();
        // When no URL is available, the image view keeps whatever the layout shows.
        if(headImgUrl!=null){
            HttpLoadImg.loadImg(getActivity(),headImgUrl,headImg);

        }

        nicknameTv.setText(getUserName());
        telTv.setText(getPhone());

    }

    @OnClick({R.id.setting_tv, R.id.renzheng_group, R.id.money_group, R.id.coupon_group, R.id.guanggao_img,R.id.baoxian_btn, R.id.etc_btn, R.id.jisuan_btn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.setting_tv:
                startActivityForResult(new Intent(getActivity(), SetActivity.class),120);
                break;

            case R.id.renzheng_group:

                // The stored flag, read at the moment of the tap, decides the destination:
                // verified users go to the profile screen and all others go to the verification
                // screen.
                if(getIsRenzheng()){
                    startActivity(new Intent(getActivity(),UserinfoActivity.class));

                }else{
                    startActivity(new Intent(getActivity(),RenZhengActivity.class));
                }

                break;
            case R.id.money_group:
                Toast.makeText(getActivity(),"这个是钱包",Toast.LENGTH_LONG).show();
                break;
            case R.id.coupon_group:
                Toast.makeText(getActivity(),"这个是优惠券",Toast.LENGTH_LONG).show();
                break;
            case R.id.guanggao_img:
                Toast.makeText(getActivity(),"这个是个广告",Toast.LENGTH_LONG).show();
                break;

            case R.id.baoxian_btn:
                Toast.makeText(getActivity(),"该功能正在测试,请稍等！",Toast.LENGTH_LONG).show();
                break;
            case R.id.etc_btn:
                Toast.makeText(getActivity(),"该功能正在测试,请稍等！",Toast.LENGTH_LONG).show();
                break;
            case R.id.jisuan_btn:
                Toast.makeText(getActivity(),"该功能正在测试,请稍等！",Toast.LENGTH_LONG).show();
                break;
        }
    }

}
