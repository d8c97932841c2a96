package com.galvador.wallet;

/**
 * EventBus event: The product catalogues are being synced again; lists reload from the store.
 */
public class ProductsSyncEvent {
}
