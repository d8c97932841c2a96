/*
 * Robolectric tests of the country picker opened through the navigator's intent. Without calling
 * codes, it shows one plain row per market and returns the tapped country's ISO code as the
 * activity result. With calling codes, it shows the full list with sticky headers and scrolls to
 * the preselected country. The helper indexOf finds a country's row by its ISO code.
 */
package com.galvador.wallet.ui.selectCountry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvador.android.utils.country.Country;
import com.galvador.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import zb.Navigator;

@RunWith(RobolectricTestRunner.class)
public class SelectCountryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void shortListReturnsTheTappedCountry() {
        // Short list, without calling codes, with NL preselected.
        SelectCountryActivity activity = open(false, "NL");
        ListView list = activity.findViewById(R.id.country_selector_list);
        ListAdapter adapter = list.getAdapter();
        // One row per entry of the markets array, so this list has no header rows.
        assertEquals(context.getResources().getStringArray(R.array.select_country_markets).length, adapter.getCount());
        int germany = indexOf(adapter, "DE");
        list.performItemClick(list.getChildAt(germany), germany, adapter.getItemId(germany));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen ISO code comes back under the "result:country" extra.
        assertEquals("DE", shadowOf(activity).getResultIntent().getStringExtra("result:country"));
    }

    @Test
    public void longListWithCallingCodesHasStickyHeadersAndTakesTheCodeInAnyCase() {
        // The preselected code is given in lower case with spaces around it, and the test expects
        // it to match GB.
        SelectCountryActivity activity = open(true, " gb ");
        StickyListHeadersListView list = activity.findViewById(R.id.country_selector_list);
        // More than 200 rows means the full country list, not the markets array.
        assertTrue(list.getAdapter().getCount() > 200);
        // Idles the looper so any scroll the activity posted has run before positions are read.
        ShadowLooper.idleMainLooper();
        // The index is looked up in the wrapped ListView's adapter, because the visible positions
        // checked below come from that list.
        int britain = indexOf(list.getWrappedList().getAdapter(), "GB");
        // Scrolled down to the country chosen before.
        assertTrue(list.getFirstVisiblePosition() > 0);
        assertTrue(list.getFirstVisiblePosition() <= britain && britain <= list.getLastVisiblePosition());
    }

    private SelectCountryActivity open(boolean showCode, String iso) {
        return Robolectric.buildActivity(SelectCountryActivity.class,
                new Navigator(context).selectCountryIntent(showCode, iso)).setup().get();
    }

    /**
     * Returns -1 when no row matches. Rows that are not Country objects are skipped.
     */
    private static int indexOf(ListAdapter adapter, String iso) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Country && iso.equals(((Country) adapter.getItem(i)).getCode())) {
                return i;
            }
        }
        return -1;
    }
}
