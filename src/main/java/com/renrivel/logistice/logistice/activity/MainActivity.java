/*
 * The home screen: a radio-group tab bar where each checked tab swaps a new fragment into the one
 * main container. On first creation it also starts a location lookup and shows the find-goods tab.
 * On every creation it sends a user who is not logged in to the login screen.
 */
package com.renrivel.logistice.logistice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.fragment.FaHuoFragment;
import com.renrivel.logistice.logistice.fragment.ParkFragment;
import com.renrivel.logistice.logistice.fragment.UserinfoFragment;
import com.renrivel.logistice.logistice.fragment.ZhaoHuoFragment;
import com.renrivel.logistice.logistice.location.GDLocationUtils;

/**
 * The launcher: four tabs, 找货 / 发货 / 停车场 / 我的, each showing its fragment in one container.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The city found here is what the find-goods and publish-goods screens start from.
        GDLocationUtils.getInstance().getLocationAdds(this);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.tab_group);
        tabs.setOnCheckedChangeListener(this);
        // Runs only on a fresh start; after recreation the fragment manager restores the fragment
        // that was showing, and this keeps it.
        if (savedInstanceState == null) {
            // Posted behind the location fix, so that the first screen starts from the city it stores.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    showFragment(new ZhaoHuoFragment());
                }
            });
        }
        // Checked on every creation, so a logged-out user is sent to the login screen again after,
        // for example, a rotation.
        if (!getIsLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each check builds a new fragment instance, so returning to a tab reloads it rather than
        // keeping its former state.
        switch (checkedId) {
            case R.id.zhaohuo_tab:
                showFragment(new ZhaoHuoFragment());
                break;
            case R.id.fahuo_tab:
                showFragment(new FaHuoFragment());
                break;
            case R.id.park_tab:
                showFragment(new ParkFragment());
                break;
            case R.id.userinfo_tab:
                showFragment(new UserinfoFragment());
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment the container holds, so only one tab's fragment is
        // there at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
