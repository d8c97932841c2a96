/*
 * Routes process lifecycle events to LiveAssistEventListener: ON_START calls onMoveToForeground,
 * ON_STOP calls onMoveToBackground, other events are ignored, and nothing runs when intentsCalled
 * is set.
 */
package com.dornetix.liveassist;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LiveAssistEventListener_LifecycleAdapter implements GeneratedAdapter {
	final LiveAssistEventListener converter;
	
	LiveAssistEventListener_LifecycleAdapter(
			LiveAssistEventListener converter_param) {
		this.converter = converter_param;
	}

	@Override
	public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
			boolean intentsCalled, MethodCallsLogger logging) {
		boolean hasLogger = logging != null;
		if(intentsCalled) {
			return;
		}
		if(event == Lifecycle.Event.ON_START) {
			// With a MethodCallsLogger present, approveCall must agree before each call, so a
			// method does not run twice for one event.
			if(!hasLogger || logging.approveCall("onMoveToForeground", 1)) {
				converter.onMoveToForeground();
			}
			return;
		}
		if(event == Lifecycle.Event.ON_STOP) {
			if(!hasLogger || logging.approveCall("onMoveToBackground", 1)) {
				converter.onMoveToBackground();
			}
			return;
		}
	}
}
