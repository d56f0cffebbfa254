/*
 * One button dials the customer service number.
 */
package com.renrivel.logistice.logistice.activity;

import android.os.Bundle;
import android.view.View;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.utils.CallUtils;

/**
 * 投诉: complaints go to the service number.
 */
public class TouSuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tousu);
        findViewById(R.id.call_kf_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is looked up at the moment of each tap, not when the screen opens.
                CallUtils.getInstance().callPhone(TouSuActivity.this, getKFPhone());
            }
        });
    }
}
