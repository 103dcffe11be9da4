// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveUnitController.
package com.fyber.inneractive.sdk.external;

/**
 * Getter returns a field defaulting to null.
 */
public class InneractiveUnitController {
    InneractiveContentController selectedContentController;

    public interface EventsListener {
    }

    public static class EventsListenerAdapter implements EventsListener {
    }

    public InneractiveContentController getSelectedContentController() {
        return selectedContentController;
    }
}
