/*
 * Shows a list of entries fetched with one POST that asks for the first batch of up to 1000 rows
 * matching the search text. The list loads once on creation with an empty term, and again on
 * pull-to-refresh or the keyboard search action. Each successful reply replaces mList and builds a
 * new ParkAdapter. The city button opens a chooser, and the city it returns is shown as the button
 * text. The more button reveals an overlay group, and a tap on that group hides it. Views are
 * unbound in onDestroy, and late callbacks test the bound fields for null and return early.
 */
package com.renrivel.logistice.logistice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrivel.logistice.logistice.BaseFragment;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.activity.ChoiceCityActivity;
import com.renrivel.logistice.logistice.adapter.ParkAdapter;
import com.renrivel.logistice.logistice.bean.ParkBean;
import com.renrivel.logistice.logistice.https.MyCallBack;
import com.renrivel.logistice.logistice.https.XHttpRequest;
import com.renrivel.logistice.logistice.utils.CallUtils;
import com.renrivel.logistice.logistice.utils.CommonUtils;
import com.renrivel.logistice.logistice.utils.GsonUtils;
import com.renrivel.logistice.logistice.widget.RefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 停车场
 */

public class ParkFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.null_area_group)
    ViewGroup nullAreaGroup;
    @Bind(R.id.mListView)
    ListView mListView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.choice_city_btn)
    Button choiceCityBtn;
    @Bind(R.id.search_edt)
    EditText searchEdt;

    /**
     * The same code is passed as an extra and as the result request code, and onActivityResult
     * matches on it.
     */
    private static final int PARK_LOCATION = 9;
    private String chargeMode;
    /**
     * Static, so every instance shares it. A successful reply replaces it; rows are never
     * appended.
     */
    public static List<ParkBean> mList;
    /**
     * The last parsed "data" array; it is only used to build mList.
     */
    private JSONArray data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_park, null);
        ButterKnife.bind(this, rootView);
        mListView.setOnItemClickListener(this);
        // An empty term is the first load, before any search text is typed.
        getData("");

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with the search text, then hides the spinner after 3 seconds with a toast.
                getData(searchEdt.getText().toString());
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Dropped when the fragment was left in the meantime (its views are unbound).
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        Toast.makeText(getActivity(), "刷新完成", Toast.LENGTH_SHORT).show();
                    }
                }, 3000);
            }
        });

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action reloads. Returning false leaves the event unconsumed, so
                // the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData(searchEdt.getText().toString());
                }
                return false;
            }
        });


        return rootView;
    }

    private void getData(String content) {
        CommonUtils.getLoading(getActivity(), "加载中...");
        RequestParams request = new RequestParams("https://logistics-api.example/car/user.php");
        request.addBodyParameter("s_type", "carResource");
        // top and num are fixed, so every load asks for the same first batch, filtered only by
        // term.
        request.addBodyParameter("top", "1");
        request.addBodyParameter("num", "1000");
        request.addBodyParameter("term",content);//查询内容
        XHttpRequest.getInstance().httpPost(getActivity(), request, new MyCallBack() {

            @Override
            public void onCallBack(boolean isSuccess, Object object) {
                // The dialog is dismissed before the null check, so it closes even when the
                // fragment has been left.
                CommonUtils.dismiss();
                // An answer that comes after the fragment was left (its views are unbound) is dropped.
                if (mListView == null) {
                    return;
                }
                try {
                    // The body is parsed as JSON for both outcomes. A failure body without "msg"
                    // throws JSONException, which is caught below, so no toast appears.
                    JSONObject json = new JSONObject(object.toString());
                    if (!isSuccess) {
                        Toast.makeText(getActivity(), json.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        // A result of "-1" keeps the previous list and adapter on screen. A
                        // missing "result" key throws and is caught below.
                        if (!json.getString("result").equals("-1")) {
                            data = json.getJSONArray("data");
                            Gson gson = GsonUtils.getGson();
                            mList = gson.fromJson(data.toString(), new TypeToken<List<ParkBean>>() {
                            }.getType());
                            setadapter();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setadapter() {
        // A new adapter is built on each load instead of updating the old one.
        ParkAdapter adapter = new ParkAdapter(getActivity(), mList);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, the bound view fields are null, which the refresh runnable and the request
        // callback test.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Only a returned Intent with the matching request code updates
        // the button.
        if (data != null) {
            switch (requestCode) {
                case PARK_LOCATION:
                    String city = data.getStringExtra("city");
                    choiceCityBtn.setText(city);
                    break;
            }
        }
    }

    @OnClick({R.id.choice_city_btn, R.id.more_btn, R.id.null_area_group, R.id.saoyisao_btn, R.id.card_btn, R.id.kefu_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choice_city_btn:
                Intent intent = new Intent(getActivity(), ChoiceCityActivity.class).putExtra("requestCode", PARK_LOCATION);
                startActivityForResult(intent, PARK_LOCATION);
                break;
            // The overlay is shown here, and its own click case below hides it.
            case R.id.more_btn:
                nullAreaGroup.setVisibility(View.VISIBLE);
                break;
            case R.id.null_area_group:
                nullAreaGroup.setVisibility(View.GONE);
                break;
            case R.id.saoyisao_btn:
                Toast.makeText(getActivity(), "开发ing", Toast.LENGTH_SHORT).show();
                break;
            case R.id.card_btn:  //车卡
                Toast.makeText(getActivity(), "开发ing", Toast.LENGTH_SHORT).show();
                break;
            case R.id.kefu_btn:  //客服电话
                // A fixed service number is dialled through CallUtils.
                CallUtils.getInstance().callPhone(getActivity(), "5550100");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shows a login prompt when getIsLogin is false; otherwise this handler takes no action.
        if (!getIsLogin()) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }
}
