/*
 * Routes process lifecycle events to DefaultChatNotificationHandler: ON_START calls
 * onMoveToForeground, ON_STOP calls onMoveToBackground, and other events are ignored. Nothing runs
 * when intentsCalled is set.
 */
package com.dornetix.liveassist;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DefaultChatNotificationHandler_LifecycleAdapter implements GeneratedAdapter {
	final DefaultChatNotificationHandler converter;
	
	DefaultChatNotificationHandler_LifecycleAdapter(
			DefaultChatNotificationHandler converter_param) {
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
			// When a MethodCallsLogger is passed, approveCall must agree first, which stops one
			// method running twice for the same event.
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
