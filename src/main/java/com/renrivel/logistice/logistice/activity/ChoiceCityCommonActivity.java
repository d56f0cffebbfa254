/*
 * Lists the cities of one province, taken from the city array that ChoiceCityActivity holds, and
 * hands the tapped city's name back to the caller. The province index arrives in the intent. The
 * same captured array feeds both the adapter and the click handler, so a row and the name it
 * returns always match.
 */
package com.renrivel.logistice.logistice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renrivel.logistice.logistice.BaseActivity;
import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.adapter.TextAdapter;

import org.json.JSONArray;

/**
 * The cities of the province that ChoiceCityActivity passes by its "position"; a tap returns the
 * city under "city".
 */
public class ChoiceCityCommonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_city_common);
        // Without a "position" extra, the first province (index 0) is shown.
        int position = getIntent().getIntExtra("position", 0);
        final JSONArray cities = ChoiceCityActivity.citisArray.optJSONObject(position).optJSONArray("city");
        ListView listView = findViewById(R.id.mListView);
        listView.setAdapter(new TextAdapter(this, cities));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The row position indexes the same array that the adapter displays, so the name
                // returned is the one on the tapped row.
                intent.putExtra("city", cities.optJSONObject(position).optString("name"));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
