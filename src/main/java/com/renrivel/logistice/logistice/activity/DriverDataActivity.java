package com.renrivel.logistice.logistice.activity;

/**
 * The data of the user passed under "id" (a driver), shown as UserinfoActivity shows the logged-in
 * user's.
 */
public class DriverDataActivity extends UserinfoActivity {

    @Override
    public String getUserID() {
        return getIntent().getStringExtra("id");
    }
}
