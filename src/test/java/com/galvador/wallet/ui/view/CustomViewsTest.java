/*
 * Robolectric tests of five custom views, each built in code inside one plain activity and driven
 * through clicks, text changes or looper time. Covered are the resend countdown button, the status
 * view with its states, the password strength view that gates a submit button, the marketing
 * preferences with their "all" switch, and the SIM list that reports only a usable SIM.
 */
package com.galvador.wallet.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.MarketingPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import ci.SimInfo;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A fresh activity for each test supplies the context and theme the views are built with.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void countDownButtonCountsSecondsAndEnablesAgain() {
        // The attribute set gives the button its label, "Resend".
        CountDownTimerButton button = new CountDownTimerButton(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Resend").build());
        int seconds = activity.getResources().getInteger(R.integer.resend_pin_timer_duration_sec);

        // A click disables the button and puts the remaining seconds before the label.
        button.performClick();
        assertFalse(button.isEnabled());
        assertEquals(seconds + " - Resend", button.getText().toString());

        // One second of looper time lowers the count by one, for example from seconds to seconds -
        // 1.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals((seconds - 1) + " - Resend", button.getText().toString());

        // Together with the first second, this idles seconds + 1 in all, which is past the end, so
        // the label is restored and the button enabled.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("Resend", button.getText().toString());
    }

    @Test
    public void statusViewShowsProgressThenResultAndReportsItsButton() {
        StatusView<StatusView.StateBuilder> statusView = new StatusView<>(activity, null);
        List<Integer> clicked = new ArrayList<>();
        // The listener receives the id of the state currently shown.
        statusView.setButtonClickListener(clicked::add);
        Button button = statusView.findViewById(R.id.status_button);

        // State 1 shows progress, so the icon and button are invisible.
        statusView.showState(new StatusView.StateBuilder<>(1).withProgress().withTitle("Paying"), false);
        assertEquals(View.VISIBLE, statusView.findViewById(R.id.status_progress).getVisibility());
        assertEquals(View.INVISIBLE, statusView.findViewById(R.id.status_icon).getVisibility());
        assertEquals(View.INVISIBLE, button.getVisibility());

        // State 2 has an icon and a button, so progress hides and the icon shows.
        statusView.showState(new StatusView.StateBuilder<>(2).withIconRes(R.drawable.ic_arrow_right_blue)
                .withTitle("Paid").withButtonRes(R.string.ok), false);
        assertEquals(View.INVISIBLE, statusView.findViewById(R.id.status_progress).getVisibility());
        assertEquals(View.VISIBLE, statusView.findViewById(R.id.status_icon).getVisibility());
        assertEquals("Paid", ((android.widget.TextView) statusView.findViewById(R.id.status_title)).getText().toString());
        button.performClick();
        // The click reports 2, the id of the state shown when the button was pressed.
        assertEquals(List.of(2), clicked);
    }

    @Test
    public void passwordStrengthEnablesSubmitOnlyForAStrongPassword() {
        PasswordStrengthView strength = new PasswordStrengthView(activity, null);
        EditText password = new EditText(activity);
        Button submit = new Button(activity);
        // Binding attaches the view to the field and the button; with the field empty, submit
        // starts disabled.
        strength.bind(password, submit);
        assertFalse(submit.isEnabled());

        // "password" meets the length rule but has no numeral, so submit stays disabled and the
        // match indicator stays gone.
        password.setText("password");
        assertFalse(submit.isEnabled());
        assertTrue(strength.findViewById(R.id.password_strength_length).isSelected());
        assertFalse(strength.findViewById(R.id.password_strength_numeral).isSelected());
        assertEquals(View.GONE, strength.findViewById(R.id.password_strength_match).getVisibility());

        // Changing one letter to a digit meets both rules, which enables submit and shows the
        // match indicator.
        password.setText("passw0rd");
        assertTrue(submit.isEnabled());
        assertEquals(View.VISIBLE, strength.findViewById(R.id.password_strength_match).getVisibility());
    }

    @Test
    public void marketingPrefsAllFollowsTheThreeChannels() {
        MarketingPrefsView prefs = new MarketingPrefsView(activity, null);
        // Checking "all" checks sms, email and phone.
        prefs.all.setChecked(true);
        assertTrue(prefs.sms.isChecked() && prefs.email.isChecked() && prefs.phone.isChecked());

        // Unchecking one channel clears "all" but leaves the other channels checked.
        prefs.sms.setChecked(false);
        assertFalse(prefs.all.isChecked());
        assertTrue(prefs.email.isChecked());

        // With all three channels checked again, "all" follows and becomes checked.
        prefs.sms.setChecked(true);
        assertTrue(prefs.all.isChecked());
    }

    @Test
    public void selectSimViewSelectsOnlyAnUsableSim() {
        SelectSimView selectSim = new SelectSimView(activity);
        activity.setContentView(selectSim);
        // The two SIMs differ only in their number and in the second boolean flag of SimInfo.
        SimInfo active = new SimInfo(new MSISDN(31612345678L, MSISDN.VERIFIED, true, null, new MarketingPreferences()), true, false, true, false);
        SimInfo blocked = new SimInfo(new MSISDN(31687654321L, MSISDN.VERIFIED, true, null, new MarketingPreferences()), true, true, true, false);
        List<SimInfo> selected = new ArrayList<>();
        // Both SIMs get the same description. The callback is a Kotlin function, so it returns
        // kotlin.Unit.
        selectSim.setSimInfos(List.of(active, blocked), sim -> "Linked number", sim -> {
            selected.add(sim);
            return kotlin.Unit.INSTANCE;
        });
        RecyclerView list = selectSim.findViewById(R.id.sim_list);
        // Measuring and laying out the list makes the RecyclerView create its child views; without
        // this, getChildCount would return 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        SimView first = (SimView) list.getChildAt(0);
        // The first SIM starts out selected and shows the text from the description provider.
        assertTrue(first.isSelected());
        assertEquals("Linked number", first.getSimDescription().toString());

        // A click on the second SIM is not reported to the callback.
        list.getChildAt(1).performClick();
        assertTrue(selected.isEmpty());
        first.performClick();
        // Only the click on the first SIM reaches the callback.
        assertEquals(List.of(active), selected);
    }
}
