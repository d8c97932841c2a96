package com.galvador.wallet;

/**
 * EventBus event: The bundles that conflict with the active ones changed; product rows redraw their buy state.
 */
public class ConflictingBundlesEvent {
}
