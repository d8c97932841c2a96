package com.zenratro.common.enums

/**
 * Enum class to define all types of layout.
 *
 * @property value -> *String* -> This property defines title of type of layout.
 */
internal enum class LayoutType(val value: String) {
    /**
     * Values are simple Android layout class names, cased as the classes are, not lowercase
     * titles.
     */
    RELATIVE("RelativeLayout"),
    LINEAR("LinearLayout"),
    TABLE("TableLayout"),
    FRAME("FrameLayout"),
    GRID("GridLayout"),
    OTHER("")
}
