package com.zenratro.common.enums

/**
 * Enum class to define all types of Element regarding Form masking.
 *
 * @property value -> *String* -> This property defines the title of different widgets used in mobile.
 */
internal enum class FormWidgetsElementType(val value: String) {
  EDIT_TEXT("edittext"),
  BUTTON("button"),
  CHECKBOX("checkbox"),
  SWITCH("switch"),
  SWITCH_COMPAT("switchcompat"),
  RADIO_GROUP("radiogroup"),
  RADIO_BUTTON("radiobutton"),
  DATE_PICKER("datepicker"),
  IMAGE_VIEW("imageview"),
  IMAGE_BUTTON("imagebutton"),
  IMAGE_SWITCHER("imageswitcher"),
  /**
   * TIME_PICKER_DIALOG's value has no dialog suffix. DATE_PICKER_DIALOG shares "datepicker" with
   * DATE_PICKER, so looking up an entry by value cannot tell those two apart.
   */
  TIME_PICKER_DIALOG("timepicker"),
  DATE_PICKER_DIALOG("datepicker"),
  SEEK_BAR("seekbar"),
  SPINNER("spinner"),
  PROGRESS_BAR("progressbar")
}
