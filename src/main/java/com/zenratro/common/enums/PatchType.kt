package com.zenratro.common.enums

/**
 * Enum class to define all patch types.
 *
 * @property value -> *String* -> This property contains the string representing the patch type.
 */
enum class PatchType(val value: String) {
    /**
     * Values mix short codes and full words and are not derived from the names, so match on the
     * exact, case-sensitive value.
     */
    GOAL("goal"),
    APPLICATION_ERROR("applicationError"),
    DIMENSION("dimension"),
    APP_MISC("aM"),
    CONNECTION_TYPE("cT"),
    CRASH("crash"),
    FORM_ELEMENT("form-element"),
    FORM_META("form-meta"),
    FORM_VIEW("form-view"),
    FIELD_VIEW("field-view"),
    FORM_VIEW_ERROR("form-view-error"),
    FIELD_VIEW_ERROR("field-view-error"),
    TOUCH_END("tE"),
    TOUCH_MOVE("tM"),
    TOUCH_BEGIN("tB"),
    TOUCH_NOT_STARTED("NotStarted"),
    SCREEN_END("aE"),
    SCREEN_START("screen"),
    PERFORMANCE("performance")
}
