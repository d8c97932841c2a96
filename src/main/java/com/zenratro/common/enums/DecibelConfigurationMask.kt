package com.zenratro.common.enums

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

/**
 * Enum class to define all types of widgets regarding masking.
 *
 * @property value -> *Class<out View>* -> This property contains the type of class which can contain masking.
 */
enum class DecibelConfigurationMask(val value: Class<out View>) {
  /**
   * EditText extends TextView, so an isInstance check against TEXT_VIEW's class also matches edit
   * text fields.
   */
  TEXT_VIEW(TextView::class.java),
  EDIT_TEXT(EditText::class.java),
  IMAGE_VIEW(ImageView::class.java),
  NO_MASK(TextView::class.java)
}
