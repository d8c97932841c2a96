package com.zenratro.core.data.models

/**
 * Base of the payloads stored as a screen's collections.
 */
abstract class CollectionType
