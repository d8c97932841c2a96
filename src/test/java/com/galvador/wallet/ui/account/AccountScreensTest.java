/*
 * Robolectric tests that log in the demo user against the local wallet backend and drive the
 * smaller account screens through their views. Each test starts a screen from the Navigator's
 * intent, types and clicks, then waits with Screens.waitFor for the screen to finish or a loading
 * dialog to go. It then reads what the backend recorded in its state. setUp logs in before every
 * test, so each screen runs for a signed-in user. The tests that change the demo number's
 * marketing preferences copy them first and put them back at the end.
 */
package com.galvador.wallet.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.ui.auth.login.LogInActivity;
import com.galvador.wallet.ui.communicationPreferences.CommunicationPreferencesActivity;
import com.galvador.wallet.ui.enterDetails.EnterDetailsActivity;
import com.galvador.wallet.ui.auth.Screens;
import com.galvador.wallet.ui.contactUs.ContactUsActivity;
import com.galvador.wallet.ui.feedback.FeedbackCategory;
import com.galvador.wallet.ui.feedback.ReportProblemActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendState;
import backend.WalletBackend;
import zb.Navigator;

/**
 * The smaller account screens (contact us, report a problem, enter name, marketing preferences)
 * as the signed-in user reaches them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private WalletApp app;
    /**
     * Read after each action to see what the screens sent (feedback entries, profile fields,
     * preferences); also used to add accounts.
     */
    private WalletBackend backend;
    private Navigator navigator;
    /**
     * The demo account's profile as returned by log-in; marketingPreferencesOfANumber takes its
     * first number from here.
     */
    private Profile profile;

    @Before
    public void setUp() throws Exception {
        app = (WalletApp) RuntimeEnvironment.getApplication();
        // Obtained for the base URL read from the app's own resources, so the backend serves the
        // address the app is configured with.
        backend = WalletBackend.ensureRunning(app.getString(R.string.wallet_api_base_url));
        // Logging in here gives every test a signed-in session before any screen starts.
        profile = app.getAppComponent().sessionManager().logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
        navigator = new Navigator(app);
    }

    @Test
    public void contactUsThenReportAProblem() throws Exception {
        // the menu's "Contact us" opens the screen by its name
        ContactUsActivity contactUs = Screens.start(ContactUsActivity.class, navigator.intentFor(Navigator.CONTACT_US));
        RecyclerView list = contactUs.findViewById(R.id.contact_us_list);
        // A RecyclerView binds no view holders until it is measured and laid out, so without these
        // two calls the lookup below would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Position 0 is the entry that opens the report form with no category preset, as the
        // FeedbackCategory.NONE extra checked next shows.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Screens.nextActivity(contactUs);
        assertEquals(FeedbackCategory.NONE, next.getSerializableExtra("ex.category"));
        ReportProblemActivity report = Screens.start(ReportProblemActivity.class, next);
        // Send stays disabled while no category is chosen.
        assertFalse(report.findViewById(R.id.report_problem_send).isEnabled());

        ((Spinner) report.findViewById(R.id.report_problem_spinner)).setSelection(FeedbackCategory.APP.ordinal());
        // A Spinner reports its selection through a posted callback, so the main looper must run
        // before the send button can reflect the choice.
        ShadowLooper.idleMainLooper();
        assertTrue(report.findViewById(R.id.report_problem_send).isEnabled());
        // no text: refused on the form, nothing sent
        int sent = backend.state().feedback.size();
        report.findViewById(R.id.report_problem_send).performClick();
        assertEquals(report.getString(R.string.error_field_required),
                ((TextInputLayout) report.findViewById(R.id.report_problem_description_layout)).getError().toString());

        ((EditText) report.findViewById(R.id.report_problem_description)).setText("The balance does not refresh");
        report.findViewById(R.id.report_problem_send).performClick();
        // Only once the screen finishes is the send complete, so the backend's feedback list is
        // read after this wait.
        Screens.waitFor(report::isFinishing);
        JsonObject body = backend.state().feedback.get(sent);
        assertEquals(FeedbackCategory.APP.ordinal(), body.get("category").getAsInt());
        assertEquals("The balance does not refresh", body.get("description").getAsString());
    }

    @Test
    public void newAccountEntersItsNameAfterLogIn() throws Exception {
        // Null first and last names leave the profile without a firstName, which is what brings up
        // the name screen after log-in.
        BackendState.Account account = backend.state().addAccount("no-name@example.com", "Name1234", null, null);
        LogInActivity logIn = Screens.start(LogInActivity.class, navigator.intentFor(Navigator.LOGIN));
        ((EditText) logIn.findViewById(R.id.email_input)).setText("no-name@example.com");
        ((EditText) logIn.findViewById(R.id.password_input)).setText("Name1234");
        logIn.findViewById(R.id.log_in_button).performClick();
        // the wallet opens with the request for a name on top
        Intent enterIntent = Screens.nextActivity(logIn);
        // Each call takes another started intent: the first gave the name screen and this second
        // one must be the wallet itself, so both were started by one log-in.
        assertEquals(com.galvador.wallet.ui.main.MainActivity.class.getName(), Screens.nextActivity(logIn).getComponent().getClassName());
        EnterDetailsActivity enter = Screens.start(EnterDetailsActivity.class, enterIntent);

        // the last name missing: refused on its field, nothing saved
        ((EditText) enter.findViewById(R.id.enter_details_first_name)).setText("Nora");
        enter.findViewById(R.id.enter_details_button).performClick();
        assertEquals(enter.getString(R.string.error_field_required),
                ((TextInputLayout) enter.findViewById(R.id.enter_details_last_name_container)).getError().toString());
        // The account's profile is the backend's live JSON, so a missing field here proves no save
        // reached it.
        assertFalse(account.profile.has("firstName"));

        ((EditText) enter.findViewById(R.id.enter_details_last_name)).setText("Named ");
        enter.findViewById(R.id.enter_details_button).performClick();
        Screens.waitFor(enter::isFinishing);
        assertEquals("Nora", account.profile.get("firstName").getAsString());
        assertEquals("Named", account.profile.get("lastName").getAsString());
    }

    @Test
    public void marketingPreferencesOfANumber() throws Exception {
        MSISDN number = profile.getMsisdns().get(0);
        // The same number's entry inside the backend's state; it is a live object, so the save
        // shows up in it directly.
        JsonObject entry = backend.state().accounts.get(BackendState.DEMO_EMAIL).profile.getAsJsonArray("msisdns").get(0).getAsJsonObject();
        // Copied because the entry is changed in place by the save; the copy is put back at the
        // end so later tests see the original preferences.
        JsonObject before = entry.getAsJsonObject("marketingPreferences").deepCopy();
        // what the SIM details' "communication preferences" row opens
        CommunicationPreferencesActivity screen = Screens.start(CommunicationPreferencesActivity.class,
                navigator.intentFor(Navigator.COMMUNICATION_PREFERENCES).putExtra("extra_msisdn_to_manage", number));
        // The loading dialog's fragment disappears once the preferences are loaded, and only then
        // do the boxes show the stored values.
        Screens.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dlg.communication.preferences.loading") == null);
        CheckBox sms = screen.findViewById(R.id.opt_in_group).findViewById(R.id.sms);
        assertFalse(sms.isChecked());

        sms.setChecked(true);
        // Changing a box is what enables saving.
        assertTrue(screen.findViewById(R.id.save_button).isEnabled());
        // leaving with a change asks first; saving it stores the number's choice
        screen.onBackPressed();
        // Runs the main looper so the confirmation dialog fragment is added before it is looked up
        // by tag.
        ShadowLooper.idleMainLooper();
        DialogFragment ask = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dlg.communication.preferences.save_changes");
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(screen::isFinishing);
        assertTrue(entry.getAsJsonObject("marketingPreferences").get("contactViaSms").getAsBoolean());
        entry.add("marketingPreferences", before);
    }

    @Test
    public void allBoxStaysClearWhileOnlySmsIsOn() throws Exception {
        JsonObject entry = backend.state().accounts.get(BackendState.DEMO_EMAIL).profile.getAsJsonArray("msisdns").get(0).getAsJsonObject();
        JsonObject before = entry.getAsJsonObject("marketingPreferences").deepCopy();
        // Only SMS on, e-mail and phone off: the case where the all box must stay clear.
        entry.add("marketingPreferences", JsonParser.parseString("{\"contactViaSms\":true,\"contactViaEmail\":false,\"contactViaPhone\":false}"));
        try {
            // The profile is loaded again so the number handed to the screen carries the
            // preferences just written, not those from setUp's log-in.
            MSISDN number = app.getAppComponent().sessionManager().loadProfile().getMsisdns().get(0);
            CommunicationPreferencesActivity screen = Screens.start(CommunicationPreferencesActivity.class,
                    navigator.intentFor(Navigator.COMMUNICATION_PREFERENCES).putExtra("extra_msisdn_to_manage", number));
            Screens.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dlg.communication.preferences.loading") == null);
            assertTrue(((CheckBox) screen.findViewById(R.id.opt_in_group).findViewById(R.id.sms)).isChecked());
            // The all box is expected ticked only when every channel is on; with one of three on
            // it must be clear.
            assertFalse("the all box is ticked", ((CheckBox) screen.findViewById(R.id.opt_in_group).findViewById(R.id.all)).isChecked());
        } finally {
            // Put back in finally, so a failing assertion still leaves the demo number's
            // preferences as they were.
            entry.add("marketingPreferences", before);
        }
    }
}
