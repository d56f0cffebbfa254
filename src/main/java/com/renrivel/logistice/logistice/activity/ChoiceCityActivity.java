/*
 * City picker screen. It shows a location button labelled "全国", six fixed city buttons, and a list
 * built from the "cityList" array in the city.json asset. Tapping a button returns the button's
 * text. Tapping a list row opens ChoiceCityCommonActivity with the row position, and when that
 * screen returns a "city" extra under request code 1, that city is returned. Every result goes
 * back through setRequest, which uses the caller's "requestCode" extra as the result code and then
 * finishes.
 */
package com.renrivel.logistice.logistice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.adapter.TextAdapter;
import com.renrivel.logistice.logistice.utils.AssetsUtils;
import com.renrivel.logistice.logistice.widget.CompleteListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceCityActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.location_btn)
    Button locationBtn;
    @Bind(R.id.city_one)
    Button oneBtn;
    @Bind(R.id.city_two)
    Button twoBtn;
    @Bind(R.id.city_three)
    Button threeBtn;
    @Bind(R.id.city_four)
    Button fourBtn;
    @Bind(R.id.city_five)
    Button fiveBtn;
    @Bind(R.id.city_six)
    Button sixBtn;
    @Bind(R.id.mListView)
    CompleteListView mListView;
    private int requestCode;
    /**
     * Static, so it holds the most recently parsed array across instances. It is replaced in each
     * onCreate.
     */
    public static JSONArray citisArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_city);
        ButterKnife.bind(this);
        // If city.json does not parse as JSON, the stack trace is printed and the list is left
        // without an adapter.
        try {
            String citys = AssetsUtils.getFromAssets(this, "city.json");
            citisArray = new JSONObject(citys).optJSONArray("cityList");
            mListView.setAdapter(new TextAdapter(this, citisArray));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Defaults to 9999 when the caller passed no "requestCode". setRequest later sends this
        // value back as the result code.
        requestCode = getIntent().getIntExtra("requestCode", 9999);
        // The location button is always labelled "全国", so tapping it returns "全国".
        locationBtn.setText("全国");
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChoiceCityActivity.this,ChoiceCityCommonActivity.class);
                // Only the row index is passed to the next screen, not the city data itself.
                intent.putExtra("position",position);
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    public void back(View view) {
        super.back(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 belongs to the list flow; its "city" extra is forwarded unchanged.
        // Backing out of the list gives no data and keeps this screen open.
        if (requestCode == 1 && data != null) {
            String city = data.getStringExtra("city");
            setRequest(city);
        }
    }

    /**
     * Each case returns the trimmed label of the tapped button. For example, a label " 上海 " is
     * returned as "上海".
     */
    @OnClick({R.id.location_btn, R.id.city_one,R.id.city_two,R.id.city_three,R.id.city_four,R.id.city_five,R.id.city_six})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_btn:
                setRequest(locationBtn.getText().toString().trim());
                break;
            case R.id.city_one:
                setRequest(oneBtn.getText().toString().trim());
                break;
            case R.id.city_two:
                setRequest(twoBtn.getText().toString().trim());
                break;
            case R.id.city_three:
                setRequest(threeBtn.getText().toString().trim());
                break;
            case R.id.city_four:
                setRequest(fourBtn.getText().toString().trim());
                break;
            case R.id.city_five:
                setRequest(fiveBtn.getText().toString().trim());
                break;
            case R.id.city_six:
                setRequest(sixBtn.getText().toString().trim());
                break;
        }

    }

    /**
     * The city goes under "city", and requestCode becomes the result code (for example 9999 when
     * the caller gave none). The MainActivity target starts nothing, because the intent only
     * carries data back to the caller.
     */
    private void setRequest(String city) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("city", city);
        setResult(requestCode, intent);
        finish();
    }
}
