/*
 * Full-screen dialog that renders a parcelable status state through a StatusView and reports
 * button clicks and dismissals to whatever StatusListener it can find. A builder carries the
 * state: BaseStatusBuilder.show either updates a matching dialog already under the tag through
 * attachTo, or replaces it with a new fragment whose arguments hold the builder under "arg.state".
 * On creation the fragment restores the state from saved instance state or arguments, binds its
 * views and shows the state without animation; later setState calls animate. Each listener
 * callback gets the state's id.
 */
package com.galvador.wallet.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.payment.addCredit.AddCreditState;
import com.galvador.wallet.ui.view.StatusView;

import java.util.List;

/**
 * Fragment that blocks the UI and displays the state.
 * The fragment is shown through a {@link BaseStatusBuilder}.
 */
public class StatusDialogFragment<T extends StatusDialogFragment.BaseStatusBuilder> extends DialogFragment implements StatusView.ButtonClickListener {

    @BindView(R.id.status_view)
    StatusView<T> statusView;

    /**
     * The builder being shown; it survives recreation through onSaveInstanceState and
     * restoreState.
     */
    private T state;

    /**
     * Set when the back key reaches the dialog, then reported and reset in onDismiss, so the
     * listener can tell a back dismissal from other ones.
     */
    private boolean backPressed;

    public StatusDialogFragment() {
        setStyle(STYLE_NORMAL, R.style.StatusDialogTheme_FullScreen);
    }

    protected void setBackPressed(boolean backPressed) {
        this.backPressed = backPressed;
    }

    /**
     * Lookup order is the parent fragment, then the host activity, then the first listener among
     * the activity's fragments. Returns null when none matches, and callers then skip the
     * callback.
     */
    public StatusListener getStatusListener() {
        if (getParentFragment() instanceof StatusListener) {
            return (StatusListener) getParentFragment();
        } else if (getActivity() instanceof StatusListener) {
            return (StatusListener) getActivity();
        } else if (getActivity() != null) {
            List<Fragment> fgs = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fg : fgs) {
                if (fg instanceof StatusListener) {
                    return (StatusListener) fg;
                }
            }
        }
        return null;
    }

    public T getState() {
        return state;
    }

    public StatusView<T> getStatusView() {
        return statusView;
    }

    @Override
    public void onButtonClick(int status) {
        // Reports the state's id to the listener, then dismisses, which also fires onDismiss with
        // backPressed as it currently stands.
        StatusListener listener = getStatusListener();
        if (listener != null) {
            listener.onButtonClicked(state.getId());
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setContentView(getLayoutId());
        ButterKnife.bind(this, dialog);

        // Must run before setupStatusView, which displays the state.
        restoreState(savedInstanceState);

        // Returning false lets the key go on to the dialog's normal handling, so back still
        // dismisses it when cancelable; the flag only records the cause.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                backPressed = true;
            }
            return false;
        });

        setupStatusView(statusView);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        StatusListener listener = getStatusListener();
        if (listener != null) {
            // backPressed is reset only when a listener was found.
            listener.onDismissed(state.getId(), backPressed);
            backPressed = false;
        }
    }

    protected void setupStatusView(StatusView<T> statusView) {
        statusView.setButtonClickListener(this);
        // First display is not animated, since the dialog is only now appearing.
        bindStatus(state, false);
    }

    private void bindStatus(T state, boolean animate) {
        statusView.showState(state, animate);
    }

    protected void restoreState(Bundle savedInstanceState) {
        // A state already set wins, then saved instance state; the arguments that show() filled
        // are the fallback for first creation.
        if (state == null && savedInstanceState != null) {
            state = savedInstanceState.getParcelable("arg.state");
        }
        if (state == null) {
            state = getArguments().getParcelable("arg.state");
        }
    }

    public void setState(T state) {
        // Called when a builder's show finds this dialog already under its tag; the new state is
        // animated in.
        this.state = state;
        bindStatus(state, true);
    }

    /**
     * Subclasses may supply another layout, but it must still contain R.id.status_view, because
     * the binding requires it.
     */
    protected int getLayoutId() {
        return R.layout.popup_status;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the arguments, so restoreState reads both sources the same way.
        outState.putParcelable("arg.state", state);
    }

    /**
     * Both callbacks get the state id; onDismissed also says whether the back key was pressed
     * before dismissal.
     */
    public interface StatusListener {
        void onDismissed(int status, boolean backPressed);

        void onButtonClicked(int status);
    }

    /**
     * Base status builder that should be extended by all the status dialogs builder.
     */
    public static abstract class BaseStatusBuilder<T extends BaseStatusBuilder, F extends StatusDialogFragment<?>>
            extends StatusView.StateBuilder<T> implements Parcelable {

        /**
         * Defaults to true; it travels in the parcel after the parent's fields.
         */
        private boolean cancelable = true;

        public BaseStatusBuilder(int status) {
            super(status);
        }

        public T setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return self();
        }

        public boolean isCancelable() {
            return cancelable;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            // Written as 1 or 0 and read back as nonzero-means-true by the Parcel constructor, so
            // the write order here must match the read order there.
            parcel.writeInt(cancelable ? 1 : 0);
        }

        public BaseStatusBuilder(AddCreditState standardState) {
            super(standardState);
        }

        /**
         * Updates the fragment already shown under the tag, or replaces anything else there with a new one.
         */
        public void show(BaseWalletActivity activity, String tag) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // Example: a loading builder shown under "dlg.status" and then a positive one under
            // the same tag finds a StatusDialogFragment there, so matchesFragment is true and the
            // open dialog is updated in place. A non-matching fragment under the tag is removed
            // first and a new dialog is created.
            if (!matchesFragment(fragment)) {
                if (fragment != null) {
                    activity.removeFragment(tag);
                }
                F newFragment = createFragment();
                Bundle args = new Bundle();
                // The builder itself is the argument; restoreState reads it back under the same
                // key.
                args.putParcelable("arg.state", this);
                newFragment.setArguments(args);
                // Cancelability is set on the DialogFragment, so it applies to its dialog through
                // the framework.
                newFragment.setCancelable(isCancelable());
                activity.showDialog(newFragment, tag);
            } else {
                //noinspection unchecked
                attachTo((F) fragment);
            }
        }

        public BaseStatusBuilder(Parcel in) {
            super(in);
            cancelable = in.readInt() != 0;
        }

        public void show(BaseWalletActivity activity) {
            show(activity, "dlg.status");
        }

        /**
         * The unchecked cast lets setters return the concrete builder type for chaining; it holds
         * as long as each subclass names itself as T.
         */
        private T self() {
            //noinspection unchecked
            return (T) this;
        }

        /**
         * show() relies on these three: which fragments count as a match, how to push this state
         * into one, and how to create a new one.
         */
        protected abstract void attachTo(F fragment);

        protected abstract boolean matchesFragment(Fragment fragment);

        protected abstract F createFragment();
    }

    /**
     * Builder for the default status dialog.
     */
    public static class StatusBuilder extends BaseStatusBuilder<StatusBuilder,
            StatusDialogFragment<StatusBuilder>> {

        public static StatusBuilder loading(int status) {
            // Loading state: a progress indicator with a loading title.
            return new StatusBuilder(status).withProgress().withTitleRes(R.string.loading);
        }

        /**
         * positive and negative differ only in their icon; both carry a back-to-wallet button.
         */
        public static StatusBuilder positive(int status) {
            return new StatusBuilder(status)
                    .withIconRes(R.drawable.ic_positive)
                    .withButtonRes(R.string.back_to_wallet);
        }

        public static StatusBuilder negative(int status) {
            return new StatusBuilder(status)
                    .withIconRes(R.drawable.ic_negative)
                    .withButtonRes(R.string.back_to_wallet);
        }

        @Override
        protected boolean matchesFragment(Fragment fragment) {
            // instanceof also accepts subclasses of StatusDialogFragment, so any status dialog
            // under the tag is updated rather than replaced.
            return fragment instanceof StatusDialogFragment;
        }

        @Override
        protected StatusDialogFragment<StatusBuilder> createFragment() {
            return new StatusDialogFragment<>();
        }

        @Override
        protected void attachTo(StatusDialogFragment<StatusBuilder> fragment) {
            fragment.setState(this);
        }

        public StatusBuilder(int status) {
            super(status);
        }

        public StatusBuilder(Parcel in) {
            super(in);
        }

        /**
         * Lets the framework rebuild the builder from arguments and saved state through the Parcel
         * constructor.
         */
        public static final Creator<StatusBuilder> CREATOR = new Creator<StatusBuilder>() {
            @Override
            public StatusBuilder createFromParcel(Parcel in) {
                return new StatusBuilder(in);
            }

            @Override
            public StatusBuilder[] newArray(int size) {
                return new StatusBuilder[size];
            }
        };

        public StatusBuilder(AddCreditState standardState) {
            super(standardState);
        }
    }
}
