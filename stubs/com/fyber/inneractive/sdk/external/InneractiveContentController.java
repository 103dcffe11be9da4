// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveContentController.
package com.fyber.inneractive.sdk.external;

/**
 * Stores one listener; setting null clears it.
 */
public class InneractiveContentController {
    EventsListener eventsListener;

    public interface EventsListener {
    }

    public EventsListener getEventsListener() {
        return eventsListener;
    }

    public void setEventsListener(EventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }
}
