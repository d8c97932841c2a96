package com.galvador.wallet.ui.history.adapter.item;

/**
 * One entry of a history list (a charge, a payment or a bill).
 */
public interface HistoryItem {
}
