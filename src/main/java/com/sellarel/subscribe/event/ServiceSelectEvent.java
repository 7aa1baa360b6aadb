/*
 * Carries one ServiceInfo from whoever posts the event to the handler that opens it; the reference
 * is fixed once the event is constructed.
 */
package com.sellarel.subscribe.event;

import com.sellarel.subscribe.model.ServiceInfo;

/**
 * Asks the home page to open the given service.
 */
public class ServiceSelectEvent {
    private final ServiceInfo service;

    public ServiceSelectEvent(ServiceInfo service) {
        this.service = service;
    }

    public ServiceInfo getService() {
        return service;
    }
}
