/*
 * Shows two single-choice lists, car lengths and car types, and closes only when one of each has
 * been picked. Each tap stores its pick in a field and calls returnWhenChosen, which sends both
 * values back once both are present. A second tap on the same list before that point simply
 * replaces the earlier pick.
 */
package com.renrivel.logistice.logistice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;

/**
 * Picks a car length and a car type and returns them under "length" and "type", using the caller's
 * request code as the result code, as ChoiceTypeActivity does.
 */
public class ChoiceLengthActivity extends BaseActivity {

    private static final String[] LENGTHS = {"4.2米", "5.2米", "6.8米", "7.6米", "9.6米", "13米", "17.5米"};
    private static final String[] TYPES = {"平板", "高栏", "厢式", "冷藏", "危险品"};

    private int requestCode;
    /**
     * Stays null until a length row is tapped; returnWhenChosen waits on it, and on type below.
     */
    private String length;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_length);
        // 9999 is used when the caller passes no request code, and that value becomes the result
        // code.
        requestCode = getIntent().getIntExtra("requestCode", 9999);
        ListView lengthList = findViewById(R.id.length_list);
        ListView typeList = findViewById(R.id.type_list);
        lengthList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        typeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lengthList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, LENGTHS));
        typeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, TYPES));
        lengthList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                length = LENGTHS[position];
                returnWhenChosen();
            }
        });
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type = TYPES[position];
                returnWhenChosen();
            }
        });
    }

    /**
     * Finishes only when both picks are set. For example, tapping 6.8米 and then 厢式 finishes on the
     * second tap, with "6.8米" and "厢式" as the extras.
     */
    private void returnWhenChosen() {
        if (length != null && type != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("length", length);
            intent.putExtra("type", type);
            // The request code is returned as the result code instead of RESULT_OK, so the caller
            // tells the answer apart by that value.
            setResult(requestCode, intent);
            finish();
        }
    }
}
