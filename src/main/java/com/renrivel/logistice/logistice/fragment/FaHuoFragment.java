/*
 * Screen for shipping goods, split into a publish form and a list of the user's own orders that
 * the two tab buttons switch between. Picker activities fill the city, vehicle and goods-type
 * fields through onActivityResult, and publicOrder validates the form and posts it. getData pages
 * the order list in with footer-driven loading, and list rows can delete or republish an order.
 * Every OkHttp callback runs off the main thread, so it reports through handler using message
 * codes, and handler then updates views, mList and adapter.
 */
package com.renrivel.logistice.logistice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrivel.logistice.logistice.BaseFragment;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.activity.ChoiceCityActivity;
import com.renrivel.logistice.logistice.activity.ChoiceLengthActivity;
import com.renrivel.logistice.logistice.activity.ChoiceTypeActivity;
import com.renrivel.logistice.logistice.adapter.OrderAdapter;
import com.renrivel.logistice.logistice.bean.OrderBean;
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

public class FaHuoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes for the picker activities; onActivityResult matches on them to choose which
     * field receives the picked value.
     */
    private static final int FAHUO_START = 7;
    private static final int FAHUO_END = 8;
    private static final int FAHUO_TYPE = 21;
    private static final int THINS_TYPE = 29;

    @Bind(R.id.mListView)
    ListView mListView;
    @Bind(R.id.fabu_group)
    ScrollView fabuGroup;
    @Bind(R.id.fabu_btn)
    Button fabuBtn;
    @Bind(R.id.not_fabu_btn)
    Button notFabuBtn;
    @Bind(R.id.start_tv)
    TextView startTv;
    @Bind(R.id.end_tv)
    TextView endTv;
    @Bind(R.id.length_tv)
    EditText lengthTv;
    @Bind(R.id.type_tv)
    EditText typeTv;
    @Bind(R.id.num_tv)
    EditText numTv;
    @Bind(R.id.price_tv)
    EditText priceTv;
    @Bind(R.id.beizhu_tv)
    EditText beizhuTv;
    private OrderAdapter adapter;
    private List<OrderBean> mList;
    private String length;
    private String type;
    /**
     * Static, so every instance of this fragment shares one page counter. onCreateView resets it
     * to 0, and getData sets it to the page it last loaded.
     */
    private static int PAGE;
    private View footerView;
    private String thingsType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fahuo, null);
        ButterKnife.bind(this, rootView);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null);
        // Starts paging from the first page each time the view is rebuilt, so the footer's
        // next-page tap asks for page 1.
        PAGE = 0;
        // The footer is added before any adapter is set; getData re-adds it if a short page
        // removed it earlier.
        mListView.addFooterView(footerView);
        reset(true);
        // Uses the stored location as the start city when one was saved; an empty stored value
        // falls back to the nationwide default text.
        String adds = (String) SPUtils.get(getActivity(), "location_file", "location_adds", "");
        if (!adds.equals("") && adds != null){
            startTv.setText(adds);
        }else {
            startTv.setText("全国");
        }


        // Each tap on the footer asks for the page after the last one loaded, e.g. PAGE 0 requests
        // "1". getData updates PAGE only after a successful response, so a failed request can be
        // retried with the same tap.
        footerView.findViewById(R.id.loading_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(String.valueOf(PAGE + 1));
            }
        });
        return rootView;
    }

    /**
     * Restores the form after a successful publish. The start city goes back to the nationwide
     * default rather than the stored location, and the end city goes back to the placeholder that
     * publicOrder rejects.
     */
    private void reset() {
        startTv.setText("全国");
        endTv.setText("请选择到达地");
        lengthTv.setText("");
        typeTv.setText("");
        numTv.setText("");
        priceTv.setText("");
        beizhuTv.setText("");
    }

    /**
     * Sends an existing order's values as a new goodsSet post, turning each null bean field into
     * an empty form value. The reply is judged by HTTP status alone: code 1 shows success and
     * clears the form, and code 2 shows the publish failure toast.
     */
    private void rePost(String sCity, String tCity, String length, String weight, String type, String price, String remarks, String carType) {
        OkHttpClient client = new OkHttpClient();
        client.newBuilder();

        RequestBody body = new FormBody.Builder()
                .add("s_type","goodsSet")
                .add("s_city",sCity == null ? "" : sCity)
                .add("t_city",tCity == null ? "" : tCity)
                .add("length",length == null ? "" :length)
                .add("weight",weight == null ? "" : weight)
                .add("type", type == null ? "" :type)
                .add("price",price == null ? "" :price)
                .add("remarks",remarks == null ? "" : remarks)
                .add("carType",carType == null ? "" : carType)
                .add("userId",getUserID())
                .build();
        Request request = new Request.Builder()
                .url("https://logistics.example/car/goods.php")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("result", e.toString());
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CommonUtils.dismiss();
                // Closing before reading the status is fine because isSuccessful only reads the
                // status code already parsed, and the body is never needed.
                response.close();
                boolean ok = response.isSuccessful();
                Message msg = Message.obtain();
                if (ok){
                    msg.what = 1;
                }else {
                    msg.what = 2;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Posts a goodsDelete for the order id. On success it sends code 10 with the row position in
     * arg1 so handler removes that row; any failure sends code 11.
     */
    private void deleteItem(String id, final int position) {
        OkHttpClient client = new OkHttpClient();
        client.newBuilder();
        RequestBody body = new FormBody.Builder()
                .add("s_type","goodsDelete")
                .add("id",id == null ? "" : id)
                .add("userId",getUserID())
                .build();
        Request request = new Request.Builder()
                .url("https://logistics.example/car/goods.php")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(11);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read before the status check because the body can be consumed only once; a
                // failed status then ignores the text.
                String str = response.body().string();
                Message msg = Message.obtain();
                if (response.isSuccessful()){
                    try {
                        JSONObject job = new JSONObject(str);
                        // A missing or null "data" counts as a failure; otherwise a value of -1
                        // means the server refused and any other number means deleted.
                        if (job.isNull("data")){
                            msg.what = 11;
                            handler.sendMessage(msg);
                            return;
                        }
                        int data = job.getInt("data");
                        if (data == -1){
                            msg.what = 11;
                        }else {
                            msg.arg1 = position;
                            msg.what = 10;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg.what = 11;
                    }
                }else {
                    msg.what = 11;
                }
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Loads one page of the user's orders, twenty at a time, sending the page string as "top".
     * Page "0" replaces mList and later pages append to it. Either way code 3 then rebuilds the
     * adapter over the updated list.
     */
    private void getData(String page) {
        // A previous short page removes the footer, so loading again, such as a tab switch back to
        // page 0, restores it before the request.
        if (mListView.getFooterViewsCount() == 0) mListView.addFooterView(footerView);
        CommonUtils.getLoading(getActivity(), "加载中.....");
        OkHttpClient client = new OkHttpClient();
        client.newBuilder();
        RequestBody body = new FormBody.Builder()
                .add("s_type","goodsOrder")
                .add("userId", getUserID())
                .add("top",page)
                .add("num", "20")
                .add("state","")
                .build();
        Request request = new Request.Builder()
                .url("https://logistics.example/car/goods.php")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CommonUtils.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CommonUtils.dismiss();
                String str = response.body().string();
                Message msg = Message.obtain();
                Message msg1 = Message.obtain();
                boolean successful = response.isSuccessful();
                try {
                    if (successful){
                        JSONObject job = new JSONObject(str);
                        if (!job.isNull("data")){
                            JSONArray data = job.getJSONArray("data");
                            // A page with fewer than 20 rows means nothing follows, so the footer
                            // is removed. For 45 orders, pages 0 and 1 return 20 each and keep the
                            // footer, and page 2 returns 5 and removes it. That message carries
                            // arg2 20 with what 0, so handler reaches the footer branch.
                            if (data.toString().equals("[]") || data.length() < 20) {
                                msg1.arg2 = 20;
                                handler.sendMessage(msg1);
                            }
                            Gson gson = GsonUtils.getGson();
                            // PAGE moves forward only here, after a successful parse, and it is
                            // set to exactly the page just loaded.
                            PAGE = Integer.parseInt(page);
                            if (PAGE != 0){
                                List<OrderBean> list = gson.fromJson(data.toString(), new TypeToken<List<OrderBean>>() {
                                }.getType());
                                // Appending is posted to handler instead of done on this network
                                // thread. Because it is queued before code 3, the list already
                                // holds the new rows when setadapter runs.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mList.addAll(list);
                                    }
                                });
                            }else {
                                // Page 0 swaps in a whole new list; the adapter built in
                                // setadapter holds this new list only after code 3 arrives.
                                mList = gson.fromJson(data.toString(), new TypeToken<List<OrderBean>>() {
                                }.getType());
                            }
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Runs callback results on the thread that created the handler. Code 1 means published, 3
     * means a page is ready, 10 means deleted at arg1 and 11 means delete failed. Any other code
     * with arg2 20 removes the footer, and everything else, such as code 2, shows the publish
     * failure toast. Codes are tested before arg2, so the footer signal works only with a what
     * value outside those four.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1){
                Toast.makeText(mListView.getContext(), "发布成功", Toast.LENGTH_SHORT).show();
                reset();
            }else if (msg.what == 3){
                setadapter();
            }else if (msg.what == 10){
                        mList.remove(msg.arg1);
                        adapter.notifyDataSetChanged();
            }else if (msg.what == 11){
                        Toast.makeText(mListView.getContext(), "删除失败", Toast.LENGTH_SHORT).show();

            }else if (msg.arg2 == 20){
                mListView.removeFooterView(footerView);
            } else {
                Toast.makeText(mListView.getContext(), "发布失败", Toast.LENGTH_SHORT).show();
            }
            // Returning false lets the Handler's own handleMessage run afterwards; it does nothing
            // here.
            return false;
        }
    });

    /**
     * Checks the fields in screen order and stops at the first empty one with a toast naming it.
     * The destination also fails while it still shows its placeholder text. Remarks are optional.
     * Only when every check passes does it show the loading dialog and post goodsSet.
     */
    private void publicOrder() {
        if (TextUtils.isEmpty(startTv.getText().toString())){
            Toast.makeText(getActivity(), "请选择出发地", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(endTv.getText().toString()) || endTv.getText().toString().equals("请选择到达地")) {
            Toast.makeText(getActivity(), "请选择到达地", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(lengthTv.getText().toString())) {
            Toast.makeText(getActivity(), "请选择车长车型", Toast.LENGTH_SHORT).show();
            return;
        }

        String str = typeTv.getText().toString();
        if (TextUtils.isEmpty(str)){
            Toast.makeText(getActivity(), "请输入货物类型", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(numTv.getText().toString())) {
            Toast.makeText(getActivity(), "请输入货物数量", Toast.LENGTH_SHORT).show();
            return;
        }

        String strs = priceTv.getText().toString();
        if (TextUtils.isEmpty(strs)){
            Toast.makeText(getActivity(), "请输入运费", Toast.LENGTH_SHORT).show();
            return;
        }
        CommonUtils.getLoading(getActivity(), "发布中");
        //若都不为空 进行发布处理
        OkHttpClient client = new OkHttpClient();
        client.newBuilder();
        // The vehicle field holds length and car type joined by "、" from the length picker; for
        // "A、B" this gives length A and carType B. A value without the separator sends an empty
        // carType, and the limit of 2 keeps any later separators inside carType.
        String[] lengthType = lengthTv.getText().toString().split("、", 2);

        RequestBody body = new FormBody.Builder()
                .add("s_type","goodsSet")
                .add("s_city", startTv.getText().toString())
                .add("t_city",endTv.getText().toString())
                .add("length",lengthType[0])
                .add("type",typeTv.getText().toString())
                .add("carType",lengthType.length > 1 ? lengthType[1] : "")
                .add("weight",numTv.getText().toString())
                .add("quantity", numTv.getText().toString())
                .add("price",priceTv.getText().toString())
                .add("remarks",beizhuTv.getText().toString())
                .add("userId",getUserID())
                .build();
        Request request = new Request.Builder()
                .url("https://logistics.example/car/goods.php")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("result", e.toString());
                CommonUtils.dismiss();
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CommonUtils.dismiss();
                String str = response.body().string();
                try {
                    Message msg = Message.obtain();
                    JSONObject job = new JSONObject(str);
                    String data = job.getString("data");
                    // Success requires the JSON "data" value to read as "1". A missing key, an
                    // unparsable body or any other value ends in code 2, and so does a network
                    // failure.
                    if (data.equals("1")){
                        msg.what = 1;
                    }else {
                        msg.what = 2;
                    }
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    handler.sendEmptyMessage(2);
                }
            }
        });

    }


    /**
     * Builds a fresh adapter over the current mList after each loaded page, which also resets the
     * list's scroll position. The row buttons reach back here by position: delete calls
     * deleteItem, and republish copies the row's fields into rePost.
     */
    private void setadapter() {
        adapter = new OrderAdapter(getActivity(), mList,5);
        mListView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OrderAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View v, OrderAdapter.ViewHolder holder, int position) {
                switch (v.getId()) {
                    case R.id.bottom_one_tv:
                        Toast.makeText(getActivity(),"1111", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.bottom_two_tv:
                        //删除
                        deleteItem(mList.get(position).getId(), position);
                        break;
                    case R.id.bottom_three_tv:
                        //重新发布
                        OrderBean bean = mList.get(position);
                        rePost(bean.getS_city(), bean.getT_city(), bean.getLength(), bean.getWeight(), bean.getType(), bean.getPrice(), bean.getRemark(), bean.getCarType());
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Keeps exactly one of the two tab buttons selected; true marks the publish tab.
     */
    private void reset(boolean isOn) {
        if (isOn) {
            fabuBtn.setSelected(true);
            notFabuBtn.setSelected(false);
        } else {
            fabuBtn.setSelected(false);
            notFabuBtn.setSelected(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result returns null data, which leaves every field unchanged.
        if (data != null){
            switch (requestCode) {
                case FAHUO_START:
                    String city = data.getStringExtra("city");
                    startTv.setText(city);
                    break;

                case FAHUO_END:
                    String city1 = data.getStringExtra("city");
                    endTv.setText(city1);
                    break;
                case FAHUO_TYPE:
                    // Stores the picked length and type and shows them joined by "、", the
                    // separator publicOrder splits on when it posts.
                    length = data.getStringExtra("length");
                    type = data.getStringExtra("type");
                    lengthTv.setText(length+ "、" + type);
                    break;
                case THINS_TYPE:
                    thingsType = data.getStringExtra("type");
                    typeTv.setText(thingsType);
                default:
                    break;
            }
        }
    }

    /**
     * Single click entry for all seven bound ids. The two tabs swap which of the form and the list
     * is visible, and each picker is started with its request code, both as the result code and as
     * a "requestCode" extra.
     */
    @Override
    @OnClick({R.id.fabu_btn, R.id.not_fabu_btn, R.id.start_tv, R.id.end_tv,R.id.choice_length_group,R.id.public_btn,R.id.choice_type_group})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabu_btn:
                fabuGroup.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                reset(true);
                break;

            case R.id.not_fabu_btn:
                // Switching to the list always reloads from page 0, so it replaces mList and
                // rebuilds the adapter rather than keeping earlier pages.
                getData("0");
                fabuGroup.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                reset(false);
                break;

            case R.id.start_tv:
                startActivityForResult(new Intent(getActivity(), ChoiceCityActivity.class)
                        .putExtra("requestCode",FAHUO_START), FAHUO_START);
                break;

            case R.id.end_tv:
                startActivityForResult(new Intent(getActivity(), ChoiceCityActivity.class)
                        .putExtra("requestCode",FAHUO_END), FAHUO_END);
                break;

            case R.id.choice_length_group:
                startActivityForResult(new Intent(getActivity(), ChoiceLengthActivity.class)
                        .putExtra("requestCode", FAHUO_TYPE), FAHUO_TYPE);
                break;

            case R.id.choice_type_group:
                startActivityForResult(new Intent(getActivity(), ChoiceTypeActivity.class)
                        .putExtra("requestCode", THINS_TYPE), THINS_TYPE);
                break;

            case R.id.public_btn:
                publicOrder();
                break;
            default:
                break;
        }
    }
}
