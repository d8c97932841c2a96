package util

/** True for a string that is neither null nor empty. */
val String?.isNotNullOrEmpty: Boolean
    get() = !this.isNullOrEmpty()
