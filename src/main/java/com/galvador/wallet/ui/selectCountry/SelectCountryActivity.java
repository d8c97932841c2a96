/*
 * Shows a list of countries to pick from and hands the pick back to the calling activity. onCreate
 * reads two intent extras, whether to show codes and a current ISO code, and passes them to the
 * injected presenter. When showCountries is called, it chooses a list container by list size; the
 * container sets the layout and binds the list. A tapped row goes to the presenter through
 * onCountryPicked. returnCountry, once called, sets the result and finishes. Each lifecycle method
 * calls its MonitoringCallback hook before calling its superclass method.
 */
package com.galvador.wallet.ui.selectCountry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.utils.country.Country;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;
import com.galvador.wallet.di.ActivityComponent;
import com.galvador.wallet.ui.base.BaseActivity;
import com.galvador.wallet.ui.selectCountry.di.SelectCountryModule;
import com.galvador.wallet.ui.selectCountry.di.component.SelectCountryComponent;
import com.galvador.wallet.ui.view.CountryListAdapter;

import java.util.List;

import javax.inject.Inject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import lib.monitoring.agent.callback.MonitoringCallback;

public class SelectCountryActivity extends BaseActivity implements SelectCountryView {
    @Inject SelectCountryPresenter presenter;

    @Override
    protected void inject(ActivityComponent component) {
        SelectCountryComponent countryComponent = component.selectCountryComponent();
        countryComponent.selectCountryModule(new SelectCountryModule(this));
        countryComponent.build().inject(this);
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.SELECT_COUNTRY;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        MonitoringCallback.onCreate(this);
        super.onCreate(savedInstanceState);
        // Missing extras fall back to false and null, so a bare launch shows no codes and no
        // current country.
        boolean showCode = getIntent().getBooleanExtra("extra:show.country.code", false);
        String iso = getIntent().getStringExtra("extra:iso");
        // presenter is used right after super.onCreate, so injection must have happened by then.
        presenter.start(showCode, iso);
    }

    @Override
    public void showCountries(List<Country> countries, boolean showCode, int currentIndex) {
        // Long lists get sticky section headers
        BaseListContainer container = countries.size() > 10 ? new LongListContainer() : new ShortListContainer();
        // The size test is strict: 11 countries get the sticky-header container and exactly 10 get
        // the plain one. The local container stays reachable because it is set as the list's click
        // listener.
        container.bind(this, showCode, countries, currentIndex);
    }

    @Override
    public void returnCountry(Country country) {
        Intent data = new Intent();
        // Only the country's getValue() result is returned, under the key result:country with
        // RESULT_OK; finish then closes the screen.
        data.putExtra("result:country", country.getValue());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        MonitoringCallback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        MonitoringCallback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        MonitoringCallback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        MonitoringCallback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        MonitoringCallback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        MonitoringCallback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        MonitoringCallback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        MonitoringCallback.onStop(this);
        super.onStop();
    }

    /**
     * The one path from a row tap to the presenter, shared by both containers.
     */
    private void onCountryPicked(Country country) {
        presenter.onCountrySelected(country);
    }

    /**
     * An inner, non-static class, so its subclasses call the enclosing activity's setContentView
     * and onCountryPicked directly. Each container acts as its own list's item click listener.
     */
    private abstract class BaseListContainer implements AdapterView.OnItemClickListener {
        CountryListAdapter createAdapter(Context context, List<Country> countries, boolean showCode) {
            return new CountryListAdapter(context, countries, showCode);
        }

        public abstract void bind(SelectCountryActivity activity, boolean showCode,
                                  List<Country> countries, int currentIndex);

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The enter and exit hooks wrap the handling in try/finally, so exit is reported even
            // if the cast or the presenter throws.
            MonitoringCallback.onItemClickEnter(view, position);
            try {
            // The adapter item must be a Country; any other type throws ClassCastException.
            Country item = (Country) parent.getAdapter().getItem(position);
            onCountryPicked(item);
            } finally {
                MonitoringCallback.onItemClickExit();
            }
        }
    }

    class ShortListContainer extends BaseListContainer {
        @BindView(R.id.country_selector_list) ListView listView;
        @Override
        public void bind(SelectCountryActivity activity, boolean showCode, List<Country> countries,
                         int currentIndex) {
            // The layout must be set before ButterKnife.bind, because binding looks up
            // country_selector_list among the activity's views and fails if it is absent.
            setContentView(R.layout.activity_select_country_no_headers);
            // Uses the activity's views as the root; ButterKnife finds the ShortListContainer
            // binding class, which fills listView.
            ButterKnife.bind(this, activity);
            listView.setAdapter(createAdapter(activity, countries, showCode));
            listView.setOnItemClickListener(this);
            g.i.a.e.d.b(listView);
            // Index 0 is skipped because the list already starts at the first row. For example,
            // currentIndex 5 makes row 5 the selection.
            if (currentIndex > 0 && listView != null) {
                listView.setSelection(currentIndex);
            }
        }
    }

    class LongListContainer extends BaseListContainer {
        @BindView(R.id.country_selector_list) StickyListHeadersListView listView;
        @Override
        public void bind(SelectCountryActivity activity, boolean showCode, List<Country> countries,
                         int currentIndex) {
            setContentView(R.layout.activity_select_country);
            ButterKnife.bind(this, activity);
            listView.setAdapter(createAdapter(activity, countries, showCode));
            // Fast scrolling adds a drag thumb for the long list, and rows are not drawn beneath
            // the pinned header.
            listView.setFastScrollEnabled(true);
            listView.setDrawingListUnderStickyHeader(false);
            listView.setOnItemClickListener(this);
            g.i.a.e.d.b(listView);
            // Same rule as the short list: only an index above 0 moves the list.
            if(currentIndex > 0 && listView != null) {
                listView.setSelection(currentIndex);
            }
        }

    }
}
