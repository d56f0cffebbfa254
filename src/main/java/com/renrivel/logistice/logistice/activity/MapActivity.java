/*
 * Shows the text stored under location_key in location_file and refreshes it whenever anything in
 * that preferences file changes. The listener is registered in onCreate and removed in onDestroy,
 * so updates arrive only while this screen exists.
 */
package com.renrivel.logistice.logistice.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.utils.SPUtils;

/**
 * 货物定位: shows the goods' location that OrderFragment stores, as soon as it is stored.
 */
public class MapActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private TextView locationTv;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        locationTv = findViewById(R.id.location_tv);
        preferences = getSharedPreferences("location_file", MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(this);
        showLocation();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        showLocation();
    }

    private void showLocation() {
        // Shows empty text until a location is stored. A change to any key in the file triggers
        // this same read.
        locationTv.setText((String) SPUtils.get(this, "location_file", "location_key", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering here, the preferences would keep calling back into a finished
        // screen.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }
}
