/*
 * Drives the profile overview, the screens it starts for the address, the address finder and
 * personal details, and the Dutch and German detail screens used when moving to post-paid. All of
 * it runs against the backend state that SignedInApp provides. That state outlives each test, so a
 * test that edits the demo account's stored profile first copies the part it touches and puts it
 * back in a finally block. Child screens are not launched. The test reads the intent the shadow
 * recorded, builds the child activity from it and returns its result with receiveResult, standing
 * in for the system's round trip.
 */
package com.galvador.wallet.ui.profile;

import static com.galvador.wallet.ui.profile.SignedInApp.backend;
import static com.galvador.wallet.ui.profile.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.address.Address;
import com.galvador.wallet.ui.changeEmail.selectSim.SelectSimEmailActivity;
import com.galvador.wallet.ui.profile.address.UserAddressActivity;
import com.galvador.wallet.ui.profile.addressFinder.AddressFinderActivity;
import com.galvador.wallet.ui.profile.details.UserDetailsActivity;
import com.galvador.wallet.ui.profile.update.germany.UpdateProfileDeActivity;
import com.galvador.wallet.ui.profile.update.netherlands.UpdateProfileNlActivity;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendState;
import bc.MigrationPayment;
import dialogs.DateDialog;
import zb.Navigator;

/**
 * The profile overview as the main menu opens it, and the address screens it leads to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class ProfileScreensTest {

    private ProfileActivity openProfile() {
        // The intent comes from Navigator, the same way the main menu opens the profile.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Navigator(RuntimeEnvironment.getApplication()).intentFor(Navigator.PROFILE)).setup().get();
        TextView details = profile.findViewById(R.id.profile_details_container);
        // The details text gains the account's surname only after the profile has loaded. Every
        // test that starts here depends on this wait.
        waitFor(() -> details.getText().toString().contains("Lovelace"));
        return profile;
    }

    /** The demo account's stored profile; tests that change it put the address back after. */
    private static JsonObject storedProfile() {
        // Returns the live JSON object, so any edit made through it changes the backend's data
        // directly.
        return backend().accounts.get(BackendState.DEMO_EMAIL).profile;
    }

    private static JsonObject addressFinderConfig() {
        // The enabled flag here decides which screen the address button opens. When off, it opens
        // UserAddressActivity with request code 1. When on, it opens AddressFinderActivity with
        // request code 2.
        return backend().profileConfig.getAsJsonObject("address").getAsJsonObject("addressFinder");
    }

    @Test
    public void overviewShowsTheProfileAndTakesBackAnEditedAddress() {
        ProfileActivity profile = openProfile();
        // The preferences button is labelled with the account's e-mail address.
        assertEquals(BackendState.DEMO_EMAIL, ((TextView) profile.findViewById(R.id.profile_preferences_button)).getText().toString());
        // change e-mail, and the preferences of the selected number
        profile.findViewById(R.id.profile_contact_info_button).performClick();
        assertEquals(new android.content.ComponentName(profile, SelectSimEmailActivity.class),
                shadowOf(profile).getNextStartedActivity().getComponent());
        profile.findViewById(R.id.profile_preferences_button).performClick();
        // The preferences screen receives the selected number as an MSISDN parcelable.
        MSISDN number = shadowOf(profile).getNextStartedActivity().getParcelableExtra("extra_msisdn_to_manage");
        assertEquals(BackendState.DEMO_MSISDN, number.getMsisdn());

        profile.findViewById(R.id.profile_address_button).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(UserAddressActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The profile tells results apart by request code, and 1 is the address edit.
        assertEquals(1, edit.requestCode);

        TextView address = profile.findViewById(R.id.profile_address_container);
        String shown = address.getText().toString();
        // a cancelled edit leaves the address as it was
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        assertEquals(shown, address.getText().toString());

        Address edited = new Address();
        edited.setStreetName("Prinsengracht");
        edited.setHouseNumber("263");
        edited.setPostCode("1016 GV");
        edited.setCity("Amsterdam");
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("result:address", edited));
        // The returned Address is rendered with the street and house number joined by a space.
        assertTrue(address.getText().toString().contains("Prinsengracht 263"));
    }

    @Test
    public void editAddressChecksTheFieldsAndSavesToTheProfile() {
        // The address is copied before the edit and restored even if editAddress fails partway.
        JsonObject before = storedProfile().getAsJsonObject("address").deepCopy();
        try {
            editAddress();
        } finally {
            storedProfile().add("address", before);
        }
    }

    /**
     * Kept separate so the test above can wrap the whole flow in a single try and finally.
     */
    private void editAddress() {
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.profile_address_button).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivityForResult().intent;

        UserAddressActivity edit = Robolectric.buildActivity(UserAddressActivity.class, intent).setup().get();
        EditText city = edit.findViewById(R.id.address_city);
        EditText street = edit.findViewById(R.id.address_street);
        // A non-empty street means the stored address has loaded, so the edits below are made on
        // top of the loaded values.
        waitFor(() -> street.getText().length() > 0);

        // an empty required field is refused: its error shows and nothing is saved
        city.setText("");
        edit.findViewById(R.id.user_address_save).performClick();
        assertNotNull(city.getError());
        // Validation blocks the save, so the screen stays open with the error on the field.
        assertFalse(edit.isFinishing());

        city.setText("Utrecht");
        street.setText("Oudegracht");
        edit.findViewById(R.id.user_address_save).performClick();
        // Saving is asynchronous. The screen finishes only after the backend has accepted the
        // address.
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Address saved = shadowOf(edit).getResultIntent().getParcelableExtra("result:address");
        assertEquals("Utrecht", saved.getCity());
        JsonObject stored = storedProfile().getAsJsonObject("address");
        assertEquals("Oudegracht", stored.get("streetName").getAsString());
        // The country was never typed in, yet the saved address carries NL.
        assertEquals("NL", stored.get("country").getAsString());
    }

    @Test
    public void addressFinderLooksUpByPostcodeAndHouseNumber() {
        JsonObject before = storedProfile().getAsJsonObject("address").deepCopy();
        // Turns the finder on for this test only. The finally block sets it back to false.
        addressFinderConfig().addProperty("enabled", true);
        try {
            ProfileActivity profile = openProfile();
            profile.findViewById(R.id.profile_address_button).performClick();
            ShadowActivity.IntentForResult next = shadowOf(profile).getNextStartedActivityForResult();
            assertEquals(AddressFinderActivity.class.getName(), next.intent.getComponent().getClassName());
            assertEquals(2, next.requestCode);

            AddressFinderActivity finder = Robolectric.buildActivity(AddressFinderActivity.class, next.intent).setup().get();
            EditText zip = finder.findViewById(R.id.address_finder_zip_code);
            EditText house = finder.findViewById(R.id.address_finder_house_number);
            RecyclerView list = finder.findViewById(R.id.address_finder_list);

            // a malformed postcode is refused before any look-up
            zip.setText("10AB");
            house.setText("10");
            finder.findViewById(R.id.address_finder_search).performClick();
            assertNotNull(zip.getError());
            // The malformed postcode is refused before any look-up, so the result list stays
            // empty.
            assertEquals(0, list.getAdapter().getItemCount());

            // two addresses share the house number: picking one looks it up
            zip.setText("1011 AB");
            finder.findViewById(R.id.address_finder_search).performClick();
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            // Lays out the list so the second row's view holder exists and can be clicked.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            // Picking a row runs a second look-up for that single address, which is then shown in
            // the result field.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            TextView single = finder.findViewById(R.id.address_finder_result_address);
            waitFor(() -> single.getText().toString().contains("Damstraat 10B"));

            // Clicking the single result saves it to the profile, returns it as the screen's
            // result and finishes.
            single.performClick();
            waitFor(finder::isFinishing);
            Address saved = shadowOf(finder).getResultIntent().getParcelableExtra("result:address");
            assertEquals("10B", saved.getHouseNumber());
            assertEquals("1011AB", storedProfile().getAsJsonObject("address").get("postCode").getAsString());
        } finally {
            addressFinderConfig().addProperty("enabled", false);
            storedProfile().add("address", before);
        }
    }

    @Test
    public void personalDetailsAreCheckedThenSavedWithTheDateOfBirth() {
        // The whole profile is copied because this test may touch several personal fields at once.
        JsonObject before = storedProfile().deepCopy();
        try {
            ProfileActivity profile = openProfile();
            profile.findViewById(R.id.profile_personal_info_button).performClick();
            ShadowActivity.IntentForResult next = shadowOf(profile).getNextStartedActivityForResult();
            assertEquals(UserDetailsActivity.class.getName(), next.intent.getComponent().getClassName());
            // Request code 0 belongs to the personal details screen.
            assertEquals(0, next.requestCode);

            UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class, next.intent).setup().get();
            EditText firstName = details.findViewById(R.id.user_details_first_name);
            EditText lastName = details.findViewById(R.id.user_details_last_name);
            EditText dateOfBirth = details.findViewById(R.id.user_details_date_of_birth);
            // The first name appears once the stored details have loaded, so the edits below are
            // not overwritten.
            waitFor(() -> "Ada".equals(firstName.getText().toString()));

            // a required name left empty is refused
            lastName.setText("");
            details.findViewById(R.id.user_details_save).performClick();
            assertNotNull(lastName.getError());
            assertFalse(details.isFinishing());

            lastName.setText("King");
            // the date field opens the date picker; its date comes back to the field
            dateOfBirth.performClick();
            // Lets the fragment transaction commit, so the date picker can be found by its tag.
            ShadowLooper.idleMainLooper();
            assertNotNull(details.getSupportFragmentManager().findFragmentByTag("dlg.date"));
            ((DateDialog.FormHost) details).onDateSet(1990, 0, 15);
            assertEquals("15-01-1990", dateOfBirth.getText().toString());

            details.findViewById(R.id.user_details_save).performClick();
            waitFor(details::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
            PersonalData saved = shadowOf(details).getResultIntent().getParcelableExtra("result:personal.data");
            assertEquals("King", saved.getLastName());
            assertEquals("King", storedProfile().get("lastName").getAsString());
            // The backend stores the date of birth year first, so the test checks only its prefix.
            assertTrue(storedProfile().get("dob").getAsString().startsWith("1990-01-15"));
        } finally {
            // Each key is removed first and re-added only if it was present before, so a field the
            // test added does not remain.
            for (String key : new String[]{"firstName", "lastName", "dob", "title"}) {
                storedProfile().remove(key);
                if (before.has(key)) {
                    storedProfile().add(key, before.get(key));
                }
            }
        }
    }

    private static Intent updateProfileIntent(String country) {
        // The values match those the configurator puts into its payment: product 12, bolt-on 101,
        // no second list and €15.00.
        MigrationPayment payment = new MigrationPayment(BackendState.DEMO_MSISDN, 12, Collections.singletonList(101L),
                Collections.emptyList(), "€15.00", country);
        Navigator navigator = new Navigator(RuntimeEnvironment.getApplication());
        // DE selects the German details screen. Any other country selects the Dutch one.
        return navigator.intentFor("DE".equals(country) ? Navigator.UPDATE_PROFILE_DE : Navigator.UPDATE_PROFILE_NL)
                .putExtra("ex.pp_migration_payment", payment);
    }

    @Test
    public void dutchDetailsAreCompletedOnTheDetailsScreenThenSubmitted() {
        JsonObject before = storedProfile().deepCopy();
        // Removing the last name makes the profile incomplete, so the move cannot be submitted
        // yet.
        storedProfile().remove("lastName");
        try {
            UpdateProfileNlActivity update = Robolectric.buildActivity(UpdateProfileNlActivity.class, updateProfileIntent("NL"))
                    .setup().get();
            TextView details = update.findViewById(R.id.update_profile_nl_personal_details);
            waitFor(() -> details.getText().toString().contains("Ada"));
            // without a last name the move can't go on
            assertFalse(update.findViewById(R.id.update_profile_nl_submit).isEnabled());

            update.findViewById(R.id.update_profile_nl_details_button).performClick();
            ShadowActivity.IntentForResult edit = shadowOf(update).getNextStartedActivityForResult();
            assertEquals(UserDetailsActivity.class.getName(), edit.intent.getComponent().getClassName());
            // The flag tells the details screen it is part of the post-paid move.
            assertTrue(edit.intent.getBooleanExtra("ex.pp_migration", false));
            // Removes the same start from the plain queue. Otherwise the peekNextStartedActivity
            // wait below would see it instead of the payment screen.
            shadowOf(update).getNextStartedActivity();
            UserDetailsActivity form = Robolectric.buildActivity(UserDetailsActivity.class, edit.intent).setup().get();
            EditText firstName = form.findViewById(R.id.user_details_first_name);
            waitFor(() -> "Ada".equals(firstName.getText().toString()));
            ((EditText) form.findViewById(R.id.user_details_last_name)).setText("Byron");
            form.findViewById(R.id.user_details_save).performClick();
            waitFor(form::isFinishing);

            // Passes back exactly what the details form returned, including its result code.
            shadowOf(update).receiveResult(edit.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
            assertTrue(details.getText().toString().contains("Byron"));
            assertTrue(update.findViewById(R.id.update_profile_nl_submit).isEnabled());
            update.findViewById(R.id.update_profile_nl_submit).performClick();
            waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
            Intent payment = shadowOf(update).getNextStartedActivity();
            // The intent is put in the failure message so a wrong destination is visible.
            assertTrue(String.valueOf(payment), payment.getDataString().endsWith(Navigator.POST_PAID_PAYMENT));
            // The payment is passed on under this key, which is spelled differently from the one
            // the screen received.
            assertNotNull(payment.getParcelableExtra("ex.pp.migration.payment"));
            assertEquals("Byron", storedProfile().get("lastName").getAsString());
        } finally {
            storedProfile().remove("lastName");
            // Puts back only the last name. It is the only field this test removes or edits.
            storedProfile().add("lastName", before.get("lastName"));
        }
    }

    @Test
    public void dutchAddressEnteredWithoutAStoredOneIsSubmitted() {
        // remove returns the address it took out, and that is what the finally block puts back.
        JsonObject before = storedProfile().remove("address").getAsJsonObject();
        try {
            UpdateProfileNlActivity update = Robolectric.buildActivity(UpdateProfileNlActivity.class, updateProfileIntent("NL"))
                    .setup().get();
            TextView details = update.findViewById(R.id.update_profile_nl_personal_details);
            waitFor(() -> details.getText().toString().contains("Ada"));
            update.findViewById(R.id.update_profile_nl_address_button).performClick();
            ShadowActivity.IntentForResult edit = shadowOf(update).getNextStartedActivityForResult();
            // Removes the same start from the plain queue, so the wait after submitting sees only
            // the payment screen.
            shadowOf(update).getNextStartedActivity();
            Address entered = new Address();
            entered.setStreetName("Prinsengracht");
            entered.setHouseNumber("263");
            entered.setPostCode("1016GV");
            entered.setCity("Amsterdam");
            entered.setCountry("NL");
            shadowOf(update).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("result:address", entered));

            update.findViewById(R.id.update_profile_nl_submit).performClick();
            waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
            assertTrue(shadowOf(update).getNextStartedActivity().getDataString().endsWith(Navigator.POST_PAID_PAYMENT));
            // Submitting must also store the address entered on the child screen, since no stored
            // address existed before.
            assertTrue("the entered address was not saved", storedProfile().has("address"));
            assertEquals("1016GV", storedProfile().getAsJsonObject("address").get("postCode").getAsString());
        } finally {
            storedProfile().add("address", before);
        }
    }

    @Test
    public void germanDetailsWaitForACompleteProfile() {
        JsonObject before = storedProfile().deepCopy();
        // Without a last name the profile is incomplete. The German screen offers no way to
        // complete it.
        storedProfile().remove("lastName");
        try {
            UpdateProfileDeActivity update = Robolectric.buildActivity(UpdateProfileDeActivity.class, updateProfileIntent("DE"))
                    .setup().get();
            TextView email = update.findViewById(R.id.update_profile_de_email);
            waitFor(() -> BackendState.DEMO_EMAIL.equals(email.getText().toString()));
            View submit = update.findViewById(R.id.update_profile_de_submit);
            // the name can't be completed here: submitting stays off
            assertFalse(submit.isEnabled());
            submit.performClick();
            // The disabled button starts nothing, even when clicked.
            assertNull(shadowOf(update).getNextStartedActivity());

            // once the profile is complete, the screen it sent the user to hands back and it refreshes
            storedProfile().add("lastName", before.get("lastName"));
            // Request code 3 is the return from that screen. On RESULT_OK the screen reloads the
            // profile.
            shadowOf(update).callOnActivityResult(3, Activity.RESULT_OK, null);
            waitFor(submit::isEnabled);
            // After the reload, the name field shows the first and last name together.
            assertEquals("Ada Lovelace", ((TextView) update.findViewById(R.id.update_profile_de_name)).getText().toString());
            submit.performClick();
            waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
            assertTrue(shadowOf(update).getNextStartedActivity().getDataString().endsWith(Navigator.POST_PAID_PAYMENT));
        } finally {
            storedProfile().remove("lastName");
            storedProfile().add("lastName", before.get("lastName"));
        }
    }
}
