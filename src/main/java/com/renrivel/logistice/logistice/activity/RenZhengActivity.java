/*
 * Offers two entries: one opens the driver certification screen and the other the car
 * certification screen. Both clicks go through onClick, which routes them by view id.
 */
package com.renrivel.logistice.logistice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;

/**
 * 认证: opens the driver or the car certification.
 */
public class RenZhengActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng);
        findViewById(R.id.renzheng_driver_tv).setOnClickListener(this);
        findViewById(R.id.renzheng_car_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view id other than these two falls through and does nothing.
        switch (v.getId()) {
            case R.id.renzheng_driver_tv:
                startActivity(new Intent(this, RenZhengDriverActivity.class));
                break;
            case R.id.renzheng_car_tv:
                startActivity(new Intent(this, RenZhengCarActivity.class));
                break;
        }
    }
}
