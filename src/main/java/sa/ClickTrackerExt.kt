package sa

import android.view.View

/** Reports a tap on this view, as [ClickTracker.track] does. */
fun View.clickTracker() = ClickTracker.track(this)
