package com.galvador.wallet.ui.onBoarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.history.HistSession;
import com.galvador.wallet.ui.web.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import zb.Navigator;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private HistSession session;

    @Before
    public void setUp() throws Exception {
        session = HistSession.start();
    }

    @Test
    public void pagesThenNextLeadsToTheWelcomeScreen() {
        OnboardingActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.on_boarding_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.onboarding_first_title),
                ((TextView) activity.findViewById(R.id.boarding_title)).getText().toString());

        activity.findViewById(R.id.i_have_a_sim_btn).performClick();
        // Advancing the main looper's clock by five seconds lets delayed work posted by the button
        // click run before the started intent is checked.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The next screen is named by a deep-link URI ending in "://screen/" plus the WELCOME
        // route, not by a component class.
        assertTrue(next.getDataString().endsWith("://screen/" + Navigator.WELCOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensTheOrderSimPage() throws Exception {
        setOrderSimLink(session.url("order-sim"));
        OnboardingActivity activity = open();
        activity.findViewById(R.id.get_a_sim_btn).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The web view receives the configured link under the "extra:url" extra.
        assertEquals(session.url("order-sim"), next.getStringExtra("extra:url"));
    }

    @Test
    public void skipWithoutAnOrderSimPageGoesToTheWelcomeScreen() throws Exception {
        setOrderSimLink("");
        OnboardingActivity activity = open();
        activity.findViewById(R.id.get_a_sim_btn).performClick();

        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("://screen/" + Navigator.WELCOME));
    }

    /**
     * Writes the link into the backend's configuration as links.orderSim, then fetches the app
     * configuration again so the app sees the new value.
     */
    private void setOrderSimLink(String url) throws Exception {
        JsonObject links = new JsonObject();
        links.addProperty("orderSim", url);
        session.state().configuration.add("links", links);
        session.fetchAppConfiguration();
    }

    private OnboardingActivity open() {
        Intent intent = new Navigator(session.context).intentFor(Navigator.ONBOARDING);
        return Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
    }
}
