package com.galvador.wallet;

/**
 * EventBus event: The product catalogues were loaded again; lists reload from the store.
 */
public class ProductsUpdatedEvent {
}
