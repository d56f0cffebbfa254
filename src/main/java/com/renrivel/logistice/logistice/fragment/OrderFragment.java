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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrivel.logistice.logistice.BaseFragment;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.activity.DriverDataActivity;
import com.renrivel.logistice.logistice.activity.MapActivity;
import com.renrivel.logistice.logistice.adapter.OrderAdapter;
import com.renrivel.logistice.logistice.bean.OrderBean;
import com.renrivel.logistice.logistice.utils.CallUtils;
import com.renrivel.logistice.logistice.utils.CommonUtils;
import com.renrivel.logistice.logistice.utils.GsonUtils;
import com.renrivel.logistice.logistice.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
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

/**
 * 订单
 */

public class OrderFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Page index of the list currently shown. It is static, so every instance shares it, and
     * onCreateView sets it back to 0.
     */
    private static int PAGE;
    /**
     * Tab code that is passed to OrderAdapter; "load more" asks the tab's request state. Tab codes
     * are not always the same as the request state: finished is 2 here but is requested as "1".
     */
    private static int STATE;
    @Bind(R.id.unfinish_tv)
    TextView unFinishTv;
    @Bind(R.id.finish_tv)
    TextView finishTv;
    @Bind(R.id.retreat_tv)
    TextView retreatTv;
    @Bind(R.id.tousu_tv)
    TextView tousuTv;
    @Bind(R.id.mListView)
    ListView mListView;
    private List<OrderBean> mList;
    private View footerView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with a null parent, so layout params from the root of
        // fragment_order are not applied.
        View rootView = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, rootView);
        //新增底布局做点击加载更多
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null);
        // PAGE and STATE are reset here because they are static and would otherwise keep their
        // values from an earlier view.
        PAGE = 0;
        STATE = 0;
        // The footer is added before the first setAdapter call. Later it is removed once a page
        // comes back with fewer than 20 rows, and added back on a tab switch.
        mListView.addFooterView(footerView);
        reset();
        getData("0", String.valueOf(PAGE));
        unFinishTv.setSelected(true);
        footerView.findViewById(R.id.loading_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is advanced before the request is sent (onFailure sets it back). onResponse
                // reads PAGE to decide whether to append to mList or replace it.
                PAGE = PAGE + 1;
                getData(STATE == 2 ? "1" : STATE == 3 ? "2" : String.valueOf(STATE), String.valueOf(PAGE));
            }
        });

        return rootView;
    }

    /**
     * Fetches one page of 20 orders. A page of 0 replaces mList and any other page appends to it.
     * Both page and state are sent as strings in the form fields "top" and "state".
     */
    private void getData(String state, String page) {
        CommonUtils.getLoading(getActivity(), "加载中。。。。");
        // The tab this request is for: a reply that comes after a switch to another tab is dropped.
        final int tab = STATE;

        OkHttpClient okHttpClient = new OkHttpClient();
        // The builder returned here is discarded, so the client keeps its default settings.
        okHttpClient.newBuilder();
        RequestBody requestBody = new FormBody.Builder()
                .add("s_type", "goodsOrder")
                .add("state", state)
                .add("userId", getUserID())
                .add("top", page)
                .add("num", "20")    //每次增加的数量
                .build();
        Request request = new Request.Builder()
                .url("https://logistics-api.example/car/goods.php")
                .post(requestBody)
                .build();
        // The callback runs on an OkHttp background thread. All view work is handed to handler,
        // which was created on the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request closes the loading dialog and, if its tab is still shown, sets
                // PAGE to the page before it (-1 for a first page), so "load more" asks it again.
                CommonUtils.dismiss();
                if (tab == STATE) {
                    PAGE = Integer.parseInt(page) - 1;
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String r = response.body().string();
                if (tab != STATE) {
                    return;
                }
                try {
                    JSONObject job = new JSONObject(r);
                    if (!job.isNull("data")) {
                        JSONArray data = job.getJSONArray("data");
                        // A short or empty page means there are no more rows. arg2 = 20 tells
                        // handler to remove the "load more" footer.
                        if (data.toString().equals("[]") || data.length() < 20) {
                            Message message = Message.obtain();
                            message.arg2 = 20;
                            handler.sendMessage(message);
                        }
                        Gson gson = GsonUtils.getGson();
                        // The PAGE read here is the value at response time; a reply for another
                        // tab has been dropped above.
                        if (PAGE != 0) {
                            List<OrderBean> list = gson.fromJson(data.toString(), new TypeToken<List<OrderBean>>() {
                            }.getType());
                            // Added on the main thread, where the adapter reads the list.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mList.addAll(list);
                                }
                            });
                        } else {
                            mList = gson.fromJson(data.toString(), new TypeToken<List<OrderBean>>() {
                            }.getType());
                        }
                        // what = 1 closes the loading dialog and rebuilds the adapter. It is only
                        // sent when "data" is present. If "data" is null, the dialog stays open.
                        Message message = Message.obtain();
                        message.what = 1;   //表示成功
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtils.dismiss();
                }
            }
        });
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The two checks are independent. A single message could close the dialog, rebind the
            // adapter and also remove the footer.
            if (msg.what == 1) {
                CommonUtils.dismiss();
                setadapter();
            }
            if (msg.arg2 == 20)
                mListView.removeFooterView(footerView);
            return false;
        }
    });

    private void setadapter() {
        // A new adapter is created on every page. Each call to setAdapter resets the scroll
        // position to the top.
        OrderAdapter adapter = new OrderAdapter(getActivity(), mList, STATE);
        mListView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OrderAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, OrderAdapter.ViewHolder holder, int position) {
                switch (view.getId()) {
                    case R.id.bottom_one_tv:
                        // The location request is asynchronous, so MapActivity starts before the
                        // result is saved to preferences.
                        getLocationData(mList.get(position).getId());
                        startActivity(new Intent(getActivity(), MapActivity.class));
                        break;
                    case R.id.bottom_two_tv:
                        CallUtils.getInstance().callPhone(getActivity(), mList.get(position).getTel());
                        break;
                    case R.id.bottom_three_tv:
                        Intent intent = new Intent(getActivity(), DriverDataActivity.class);
                        intent.putExtra("id", mList.get(position).getG_userid());

                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void reset() {
        unFinishTv.setSelected(false);
        finishTv.setSelected(false);
        retreatTv.setSelected(false);
        tousuTv.setSelected(false);
    }

    @OnClick({R.id.unfinish_tv, R.id.finish_tv, R.id.retreat_tv, R.id.tousu_tv})
    @Override
    public void onClick(View view) {
        // Each tab click clears all highlights, restarts at page 0, adds back a footer that was
        // removed earlier and then selects one tab.
        reset();
        PAGE = 0;
        if (mListView.getFooterViewsCount() == 0) {
            mListView.addFooterView(footerView);
        }
        switch (view.getId()) {
            case R.id.unfinish_tv:
                // Mapping of tab to STATE and request state: unfinished 0/"0", finished 2/"1",
                // retreat 3/"2", complaint 4/"4".
                STATE = 0;
                getData("0", "0");
                unFinishTv.setSelected(true);
                break;
            case R.id.finish_tv:
                STATE = 2;
                getData("1", "0");
                finishTv.setSelected(true);
                break;
            case R.id.retreat_tv:
                STATE = 3;
                getData("2", "0");
                retreatTv.setSelected(true);
                break;
            case R.id.tousu_tv:
                STATE = 4;
                getData("4", "0");
                tousuTv.setSelected(true);
                break;
        }
    }

    /**
     * Fetches the location for the given id and saves the raw "data" string under
     * location_file/location_key. Failures are ignored.
     */
    private void getLocationData(String id) {
        // Kept for the reply, as getActivity() is null once the fragment has been detached.
        final Context context = getActivity();
        OkHttpClient client = new OkHttpClient();
        client.newBuilder();
        RequestBody body = new FormBody.Builder()
                .add("s_type", "getLocation")
                .add("userId", id)
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url("https://logistics-api.example/car/location.php").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String r = response.body().string();
                try {
                    JSONObject job = new JSONObject(r);
                    String data = job.getString("data");
                    SPUtils.put(context,"location_file","location_key",data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
