package com.zenratro.common.extensions

import android.view.Window

import com.zenratro.common.internal.adapters.DecibelTransitionListenerAdapter

/**
 * Extension function to add transition listener to window.
 *
 * @receiver *Window* -> Window.
 * @param listener -> *TransitionListener* -> Transition listener for native transition.
 */
internal fun Window.addTransitionListeners(listener: DecibelTransitionListenerAdapter) {
  // Null transitions are skipped. One adapter is attached to all eight so it sees every window
  // transition. Transitions are read now, so any set later get no listener.
  enterTransition?.addListener(listener)
  exitTransition?.addListener(listener)
  reenterTransition?.addListener(listener)
  returnTransition?.addListener(listener)
  sharedElementEnterTransition?.addListener(listener)
  sharedElementExitTransition?.addListener(listener)
  sharedElementReenterTransition?.addListener(listener)
  sharedElementReturnTransition?.addListener(listener)
}

/**
 * Extension function to remove transition listener from window.
 *
 * @receiver *Window* -> Window.
 * @param listener -> *TransitionListener* -> Transition listener for native transition.
 */
internal fun Window.removeTransitionListeners(listener: DecibelTransitionListenerAdapter) {
  // Removal matches by listener, so pass the same adapter instance that was added.
  enterTransition?.removeListener(listener)
  exitTransition?.removeListener(listener)
  reenterTransition?.removeListener(listener)
  returnTransition?.removeListener(listener)
  sharedElementEnterTransition?.removeListener(listener)
  sharedElementExitTransition?.removeListener(listener)
  sharedElementReenterTransition?.removeListener(listener)
  sharedElementReturnTransition?.removeListener(listener)
}
