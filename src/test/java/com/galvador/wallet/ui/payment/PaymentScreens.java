package com.galvador.wallet.ui.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.BackendState;
import backend.WalletBackend;

/**
 * What the payment screen tests share: the backend stand-in, a signed-in demo user, the home
 * screen, waiting for background calls, and finding views by their text.
 */
final class PaymentScreens {

    private PaymentScreens() {
    }

    static WalletApp app() {
        return (WalletApp) RuntimeEnvironment.getApplication();
    }

    static BackendState backend() throws Exception {
        return WalletBackend.ensureRunning(app().getString(R.string.wallet_api_base_url)).state();
    }

    static void signIn() throws Exception {
        backend();
        app().getAppComponent().sessionManager().logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
    }

    /** The signed-in user's home screen, shown. */
    static MainActivity home() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        return controller.setup().get();
    }

    /**
     * Runs what the last taps left queued (ButterKnife re-enables taps by a queued task; a test
     * that ends before it runs would leave taps disabled for the next test).
     */
    static void settle() {
        ShadowLooper.idleMainLooper();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen a start intent names (its link's first path part). */
    static String screenOf(Intent intent) {
        return intent.getData().getPathSegments().get(0);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // background calls take real time; delayed tasks (polling) need the looper's clock moved
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The first visible view under root showing exactly this text, or null. */
    static TextView findText(View root, CharSequence text) {
        if (root instanceof TextView && root.isShown() && text.toString().equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The payment screen of a product of the demo number, as add credit opens it.
     */
    static Intent paymentIntent(String productId, String name, String price, int amount) throws Exception {
        com.galvador.wallet.api.model.MSISDN msisdn = new yb.ConfigStore(app(), new hb.TokenRepository(app())).getSelectedMsisdn();
        return new zb.Navigator(app()).intentFor("payment").putExtra("ex.payment.info", new bc.PaymentInfo(
                new com.galvador.android.payments.api.PaymentProduct(productId, name, price, amount), msisdn, false));
    }

    /** The payment the stand-in started last. */
    static BackendState.Payment lastPayment() throws Exception {
        BackendState.Payment last = null;
        for (BackendState.Payment payment : backend().payments.values()) {
            last = payment;
        }
        return last;
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
