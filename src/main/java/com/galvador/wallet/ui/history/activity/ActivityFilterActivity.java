/*
 * Lists the allowed filters from the intent as single-choice rows, checks the current one, and
 * finishes with RESULT_OK as soon as a row is tapped.
 */
package com.galvador.wallet.ui.history.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseAnalyticsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter screen of the charges: the allowed filters ("allowed.filters"), the current one
 * checked ("currently.selected.filter"); the picked one goes back by its ordinal under
 * "new.selected.filter".
 */
public class ActivityFilterActivity extends BaseAnalyticsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charges_filter);
        ArrayList<ChargesFilter> allowed = getIntent().getParcelableArrayListExtra("allowed.filters");
        ChargesFilter current = getIntent().getParcelableExtra("currently.selected.filter");
        // A missing extra gives an empty list, so the screen shows no rows.
        List<ChargesFilter> filters = allowed != null ? allowed : new ArrayList<>();

        List<String> labels = new ArrayList<>();
        for (ChargesFilter filter : filters) {
            labels.add(getString(filter.getLabel()));
        }
        ListView list = findViewById(R.id.charges_filter_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, labels));
        // Unparcelled filters are the same enum constants, so contains and indexOf find them by
        // identity.
        if (current != null && filters.contains(current)) {
            list.setItemChecked(filters.indexOf(current), true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The filter's ordinal goes back, not the row position: with allowed [ALL, DATA],
            // tapping row 1 returns 3.
            setResult(RESULT_OK, new Intent().putExtra("new.selected.filter", filters.get(position).ordinal()));
            finish();
        });
    }
}
