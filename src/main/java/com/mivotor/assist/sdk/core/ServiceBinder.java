package com.mivotor.assist.sdk.core;

import android.os.Binder;

/**
 * Local binder of AssistService: a client bound in the same process reaches the service through it.
 */
public class ServiceBinder extends Binder {
    private final AssistService service;

    public ServiceBinder(AssistService service) {
        this.service = service;
    }

    public AssistService getService() {
        return service;
    }
}
