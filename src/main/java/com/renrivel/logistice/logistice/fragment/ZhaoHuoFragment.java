/*
 * Lists freight offers page by page, filtered by start city, end city and length/type. getData
 * posts the three filter labels and a page number to the server. On reply it replaces or extends
 * mList and signals handler, which rebuilds the adapter on the main thread. A footer view offers
 * the next page and is removed when a page comes back short. Filter changes arrive through
 * onActivityResult from the chooser screens that onClick opens, and each change reloads from page
 * 0.
 */
package com.renrivel.logistice.logistice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrivel.logistice.logistice.BaseFragment;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.activity.ChoiceCityActivity;
import com.renrivel.logistice.logistice.activity.ChoiceLengthActivity;
import com.renrivel.logistice.logistice.activity.OrderActivity;
import com.renrivel.logistice.logistice.adapter.ZhaoHuoAdapter;
import com.renrivel.logistice.logistice.bean.ZhaoHuoBean;
import com.renrivel.logistice.logistice.utils.CommonUtils;
import com.renrivel.logistice.logistice.utils.GsonUtils;
import com.renrivel.logistice.logistice.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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

public class ZhaoHuoFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Request codes for the three chooser screens. Each code is passed both to
     * startActivityForResult and as the requestCode extra, and onActivityResult matches on it.
     */
    private static final int START = 11;
    private static final int END = 12;
    private static final int TYPE = 13;

    @Bind(R.id.mListView)
    ListView mListView;
    @Bind(R.id.start_tv)
    TextView startTv;
    @Bind(R.id.end_tv)
    TextView endTv;
    @Bind(R.id.type_tv)
    TextView typeTv;

    private View footerView;
    /**
     * Holds the number of the last page loaded. Because it is static, every instance of this
     * fragment shares it. A tap on the footer asks for PAGE + 1.
     */
    private static int PAGE;

    private List<ZhaoHuoBean> mList = new ArrayList<>();

    /**
     * what 1 rebuilds the adapter, what 2 shows a load-failure toast, and arg2 20 removes the
     * footer. A short page sends its arg2 message, whose what is 0, before the what 1 message, so
     * the footer is gone before the list is redrawn.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if(message.what==1){
                setAdapter();
            }
            if(message.what==2){
                Toast.makeText(mListView.getContext(),"加载失败",Toast.LENGTH_SHORT).show();
            }
            if(message.arg2==20){
                mListView.removeFooterView(footerView);
            }
            return false;
        }
    });

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhaohuo,null);
        ButterKnife.bind(this,view);


        // The saved location is read before the first request because getData sends startTv's text
        // as s_city. With nothing saved, the label falls back to "全国".
        String addsFromHome = (String)SPUtils.get(getActivity(),"location_file","location_adds","");
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more,null);

        // The static value may still hold a page from an earlier instance, so it is reset here.
        PAGE=0;
        mListView.addFooterView(footerView);
        if(!addsFromHome.equals("") && addsFromHome!=null){
            startTv.setText(addsFromHome);
        }else{
            startTv.setText("全国");
        }
        getData("0");
        // Example: once pages 0 and 1 have loaded, PAGE is 1 and the tap asks for top "2".
        footerView.findViewById(R.id.loading_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData(String.valueOf(PAGE + 1));
            }
        });

        return view;
    }

    /**
     * 获取货源列表
     */
    private void getData(String page) {
        // An earlier short page may have removed the footer. It is put back here so that a reload
        // after a filter change can offer more pages again.
        if (mListView.getFooterViewsCount() == 0) mListView.addFooterView(footerView);
        CommonUtils.getLoading(getActivity(),"加载中.....");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.newBuilder();
        // top carries the page number and num the page size. The filters are sent exactly as the
        // labels currently display them.
        RequestBody requestBody = new FormBody.Builder()
                .add("s_type", "goodsList")
                .add("top",page)
                .add("num","20")//每页20条
                .add("s_city",startTv.getText().toString())
                .add("t_city",endTv.getText().toString())
                .add("length",typeTv.getText().toString())
                .build();

        Request request = new Request.Builder()
                .url("https://freight.example/car/goods.php")
                .post(requestBody)
                .build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CommonUtils.dismiss();
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    CommonUtils.dismiss();
                    String responseBody = response.body().string();

                    JSONObject responses = new JSONObject(responseBody);
                    if(!responses.isNull("data")) {
                        JSONArray dataArray = responses.getJSONArray("data");
                        // With 20 rows per page, a reply of, say, 15 rows or an empty array means
                        // no further page, so the footer is removed. Exactly 20 rows keeps the
                        // footer even when nothing follows.
                        if (dataArray.toString().equals("[]") || dataArray.length() < 20) {
                            Message message = Message.obtain();
                            message.arg2 = 20;
                            handler.sendMessage(message);
                        }
                        Gson gson = GsonUtils.getGson();
                        // PAGE advances only when a reply with data arrives. After a failed
                        // request, the next tap asks for the same page again.
                        PAGE = Integer.parseInt(page);
                        if (PAGE != 0) {
                            List<ZhaoHuoBean> list = gson.fromJson(dataArray.toString(), new TypeToken<List<ZhaoHuoBean>>() {
                            }.getType());
                            // The append is posted to the main thread, and the what 1 message is
                            // queued after it on the same handler, so the adapter is built from
                            // the extended list. Page 0 instead replaces mList outright on the
                            // network thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mList.addAll(list);
                                }
                            });
                        } else {
                            mList = gson.fromJson(dataArray.toString(), new TypeToken<List<ZhaoHuoBean>>() {
                            }.getType());
                        }
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        });

    }

    private void setAdapter(){
        // A new adapter is set on every load, so the whole list is redrawn from mList.
        mListView.setAdapter(new ZhaoHuoAdapter(getActivity(),mList));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String addsFromResult;
        // When the chooser returns no intent, nothing changes.
        if(data!=null){
            switch (requestCode){
                case START:
                    addsFromResult = data.getStringExtra("city");
                    startTv.setText(addsFromResult);
                    PAGE=0;
                    getData("0");
                    break;
                case END:
                    addsFromResult = data.getStringExtra("city");
                    endTv.setText(addsFromResult);
                    PAGE=0;
                    getData("0");
                    break;
                case TYPE:
                    String length = data.getStringExtra("length");
                    String type = data.getStringExtra("type");
                    // The label joins length and type with "、", and getData sends this combined
                    // text as length.
                    typeTv.setText(length+"、"+type);
                    getData("0");
                    PAGE=0;
                    break;
            }
        }
    }

    @OnClick({ R.id.see_order_tv, R.id.start_group, R.id.end_group, R.id.length_type_group})
    public void onClick(View v) {
        switch (v.getId()) {
            // The request code goes out both as an extra and as the result code, so the chooser
            // can tell which filter it is serving.
            case R.id.end_group://选择终点城市
                startActivityForResult(new Intent(getActivity(), ChoiceCityActivity.class).putExtra("requestCode",END),END);
                break;
            case R.id.start_group://选择起点城市
                startActivityForResult(new Intent(getActivity(), ChoiceCityActivity.class).putExtra("requestCode",START),START);
                break;
            case R.id.length_type_group:
                startActivityForResult(new Intent(getActivity(), ChoiceLengthActivity.class).putExtra("requestCode",TYPE),TYPE);
                break;
            case R.id.see_order_tv:
                startActivity(new Intent(getActivity(),OrderActivity.class));
                break;
        }
    }
}
