/*
 * Robolectric test of FormView. It checks that children added to the form are moved into its own
 * scroll view, and that the fillViewport attribute reaches that scroll view. It also checks that
 * the progress bar stays a direct child of the form, hidden at first, so it sits over the scrolled
 * content.
 */
package com.galvador.android.ui.form;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvador.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormViewTest {

    @Test
    public void childrenGoIntoTheScrollViewAndTheProgressStaysOverIt() {
        ContextThemeWrapper context =
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FormView form = new FormView(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.fillViewport, "true").build());

        TextView field = new TextView(context);
        // addView is the plain ViewGroup call, yet the child is expected to end up under
        // getScrollView rather than under the form itself.
        form.addView(field);

        assertSame(form.getScrollView(), field.getParent());
        assertTrue(form.getScrollView().isFillViewport());
        assertTrue(form.getProgressView() instanceof ProgressBar);
        assertSame(form, form.getProgressView().getParent());
        assertTrue(form.getProgressView().getVisibility() == View.GONE);
    }
}
