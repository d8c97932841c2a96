package common

/**
 * True for a string with something besides blanks.
 */
val String?.hasText: Boolean
    get() = !this.isNullOrBlank()
