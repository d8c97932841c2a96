package com.zenratro.common.enums

/**
 * Enum class to define all types of Element regarding Form masking.
 *
 * @property value -> *String* -> This property defines the title of different widgets used in mobile.
 */
internal enum class FormElementType(val value: String) {
  /**
   * Several values equal FormWidgetsElementType strings, such as button and seekbar; TEXT and
   * OTHER have no counterpart there.
   */
  TEXT("text"),
  BUTTON("button"),
  CHECKBOX("checkbox"),
  SWITCH("switch"),
  RADIO_GROUP("radiogroup"),
  RADIO_BUTTON("radiobutton"),
  DATE_PICKER("datepicker"),
  IMAGE_BUTTON("imagebutton"),
  SEEK_BAR("seekbar"),
  SPINNER("spinner"),
  PROGRESS_BAR("progressbar"),
  OTHER("other")
}
