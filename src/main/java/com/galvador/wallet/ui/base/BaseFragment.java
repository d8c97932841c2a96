/*
 * Gives the app's fragments a shared lifecycle. onCreate takes one FragmentComponent from the
 * hosting BaseAnalyticsActivity and passes it to three empty injection hooks. onCreateView asks
 * four view hooks in turn and binds ButterKnife to the first view returned, and that binding is
 * released in onDestroyView. onStart and onStop register the fragment on the default EventBus only
 * when a subclass declares an @Subscribe method. Work queued through runWhenReady waits in a list
 * until the next onResume runs it.
 */
package com.galvador.wallet.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvador.wallet.di.FragmentComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's fragments. It injects the fragment from its activity's component through
 * each of the hooks fragments override, makes the view through whichever view hook the fragment
 * overrides, binds its views, and registers it on the EventBus while started when it subscribes.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set only when a view hook returned a view; onDestroyView unbinds and clears it so a later
     * view gets a fresh binding.
     */
    private Unbinder unbinder;
    /**
     * Actions waiting for onResume, kept in the order runWhenReady queued them.
     */
    private final List<Runnable> pending = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBaseActivity casts the host, so the activity must be a BaseAnalyticsActivity whose
        // component exists before this fragment's onCreate.
        FragmentComponent component = getBaseActivity().getActivityComponent().fragmentComponent();
        // All three hooks receive the same component, so overriding any one of them injects the
        // fragment; overriding several injects it more than once.
        inject(component);
        injectComponent(component);
        injectDependencies(component);
    }

    protected void inject(FragmentComponent component) {
    }

    protected void injectComponent(FragmentComponent component) {
    }

    protected void injectDependencies(FragmentComponent component) {
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first hook to return non-null wins and the later ones are not called; if all four
        // return null the fragment has no view and nothing is bound.
        View view = createContentView(inflater, container, savedInstanceState);
        if (view == null) {
            view = createView(inflater, container, savedInstanceState);
        }
        if (view == null) {
            view = inflateView(inflater, container, savedInstanceState);
        }
        if (view == null) {
            view = onCreateContentView(inflater, container, savedInstanceState);
        }
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (subscribes()) {
            // EventBus throws when a class with no @Subscribe method is registered, which is why
            // subscribes() is checked first.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Checking isRegistered rather than subscribes() unregisters the fragment only when
        // onStart actually registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The copy is taken and the queue cleared before any action runs, so actions added during
        // the loop are not iterated over in this pass.
        List<Runnable> ready = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : ready) {
            r.run();
        }
    }

    /**
     * Runs the action now when the fragment is resumed, else as soon as it resumes.
     */
    protected void runWhenReady(Runnable action) {
        if (isResumed()) {
            action.run();
        } else {
            pending.add(action);
        }
    }

    /**
     * Runs the action while the fragment has its views; dropped when they are gone.
     */
    protected void runOnView(Runnable action) {
        if (getView() != null) {
            action.run();
        }
    }

    public BaseAnalyticsActivity getBaseActivity() {
        return (BaseAnalyticsActivity) getActivity();
    }

    public BaseWalletActivity getWalletActivity() {
        return (BaseWalletActivity) getActivity();
    }

    public void showDialog(DialogFragment dialog, String tag) {
        // After the state is saved, committing the dialog would fail, so in that case the dialog
        // is not shown at all.
        if (!getChildFragmentManager().isStateSaved()) {
            dialog.show(getChildFragmentManager(), tag);
        }
    }

    /**
     * Shows and dismisses this fragment's dialogs by tag.
     */
    public DialogManager getDialogManager() {
        // A new wrapper is made on each call; every instance acts on this fragment's child
        // fragment manager.
        return new DialogManager();
    }

    public class DialogManager {

        public void showDialog(DialogFragment dialog, String tag) {
            BaseFragment.this.showDialog(dialog, tag);
        }

        public void dismissDialog(String tag) {
            // Looks the tag up among the child fragments; a missing tag or a fragment that is not
            // a dialog does nothing, and dismissAllowingStateLoss still works after the state is
            // saved.
            Fragment dialog = getChildFragmentManager().findFragmentByTag(tag);
            if (dialog instanceof DialogFragment) {
                ((DialogFragment) dialog).dismissAllowingStateLoss();
            }
        }
    }

    private boolean subscribes() {
        // getDeclaredMethods sees only each class's own methods, so the walk goes from the
        // concrete class up to, but not into, BaseFragment; a subscriber declared in an
        // intermediate parent still counts.
        for (Class<?> c = getClass(); c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
