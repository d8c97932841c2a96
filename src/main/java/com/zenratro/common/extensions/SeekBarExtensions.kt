package com.zenratro.common.extensions

import android.widget.SeekBar

/**
 * Observing the configuration changes of Seek bar
 * @param afterProgressChanged -> *(Int) -> Unit* -> Returns changed progress of Seek bar.
 */

fun SeekBar.afterProgressChanged(afterProgressChanged: (Int) -> Unit) {
  // A SeekBar holds one listener, so this replaces any earlier one. Since fromUser is ignored, it
  // fires for user and programmatic changes alike.
  this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
      afterProgressChanged.invoke(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }

  })
}
