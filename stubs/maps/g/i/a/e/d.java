package g.i.a.e;

import android.view.View;

/**
 * Stand-in for a vendor view helper (a closed UI library of the first commit's maker, not
 * published) that SelectCountryActivity applies to its country list: b(list) styled the list.
 * Here it leaves the list as the layout makes it.
 */
public final class d {

    private d() {
    }

    public static void b(View list) {
    }
}
