/*
 * Hosts OrderFragment in its container.
 */
package com.renrivel.logistice.logistice.activity;

import android.os.Bundle;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.fragment.OrderFragment;

/**
 * 查看订单: shows OrderFragment.
 */
public class OrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Added only on a fresh start; after recreation the fragment manager restores it, and a
        // second add would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.order_container, new OrderFragment()).commit();
        }
    }
}
