package com.renrivel.logistice.logistice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;

/**
 * Returns a goods type under the extra "type", using the caller's request code as the result code.
 */
public class ChoiceTypeActivity extends BaseActivity {

    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_length);
        requestCode = getIntent().getIntExtra("requestCode",9999);
    }

    @Override
    public void back(View view) {
        // Both the back button and the back key return the fixed value "木材"; setResultData
        // finishes after setting the result, which a finish before it would lose.
        setResultData("木材");

    }

    private void setResultData(String typeData ){
        Intent intent =new Intent(this,MainActivity.class);
        intent.putExtra("type", typeData);
        setResult(requestCode, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The result is set before the default back handling finishes the screen.
                setResultData("木材");
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
