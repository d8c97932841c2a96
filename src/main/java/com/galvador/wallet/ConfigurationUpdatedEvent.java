package com.galvador.wallet;

/**
 * EventBus event: The remote configuration changed; screens redraw what depends on it.
 */
public class ConfigurationUpdatedEvent {
}
