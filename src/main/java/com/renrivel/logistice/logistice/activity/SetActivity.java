/*
 * Logs out by clearing the stored login flag and then closing.
 */
package com.renrivel.logistice.logistice.activity;

import android.os.Bundle;
import android.view.View;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.utils.SPUtils;

/**
 * 设置: logging out.
 */
public class SetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        findViewById(R.id.logout_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag is reset; the id, name and phone that LoginActivity stored stay in
                // their file.
                SPUtils.put(SetActivity.this, IS_LOGIN_FILE, IS_LOGIN_KEY, false);
                finish();
            }
        });
    }
}
