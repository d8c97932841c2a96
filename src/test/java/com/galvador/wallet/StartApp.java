/*
 * Starts the wallet app under Robolectric for a manual look at its first screen. start brings up
 * the backend at the app's configured base URL, optionally signs in, and drives MainActivity
 * through its lifecycle from the launcher intent. If create already finished the activity, only
 * the intent it handed over is reported. Otherwise it waits for the balance to fill in, then
 * prints the text of the visible TextViews, walking the view tree depth first with print.
 */
package com.galvador.wallet;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvador.wallet.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendState;
import backend.WalletBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (not a test of the suite: run it with -Dtest=StartApp). Starts the
 * wallet backend stand-in, signs in its demo user unless -Dstart.user=new, starts the launcher
 * activity under Robolectric and prints what the first screen shows, or which screen the launch
 * handed over to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        WalletApp app = (WalletApp) RuntimeEnvironment.getApplication();
        // Brought up before any sign-in or launch, at the base URL taken from the app's resources.
        WalletBackend.ensureRunning(app.getString(R.string.wallet_api_base_url));
        // When start.user is unset, or set to anything other than new, the demo user is signed in.
        if (!"new".equals(System.getProperty("start.user"))) {
            app.getAppComponent().sessionManager().logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent is passed so MainActivity gets the same intent a home-screen launch
        // would give it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher);
        MainActivity activity = controller.create().get();
        // An activity that finishes already in create has redirected the launch; the data of the
        // next started intent shows where it went.
        if (activity.isFinishing()) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            System.out.println("[app] the launch handed over to " + (next != null ? next.getData() : "nothing"));
            return;
        }
        // postCreate is driven explicitly, because the controller's create does not run it.
        controller.start().postCreate(null).resume().visible();
        TextView amount = activity.findViewById(R.id.main_balance);
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds in all, until the balance text
        // is non-empty. Each round idles the main looper so that posted results reach the view. If
        // the text stays empty, the screen is printed anyway.
        for (int i = 0; i < 100 && amount.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("[app] first screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("[app] opened on top: " + next.getData());
        }
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree, so text inside
        // hidden containers is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[app]   " + ((TextView) view).getText());
        }
        // Children are visited in index order, so the output follows the order of the layout.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
