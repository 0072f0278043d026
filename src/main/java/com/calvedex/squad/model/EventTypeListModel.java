/*
 * Pairs an event type id with its display name, both strings, and renders as that name.
 */
package com.calvedex.squad.model;

public class EventTypeListModel {
    private String EventTypeId;
    private String EventTypeName;

    /**
     * Returns only the name, so any list that shows items via toString displays it; null until
     * setEventTypeName runs.
     */
    @Override
    public String toString() {
        return getEventTypeName();
    }

    public String getEventTypeId() {
        return EventTypeId;
    }

    public void setEventTypeId(String eventTypeId) {
        EventTypeId = eventTypeId;
    }

    public String getEventTypeName() {
        return EventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        EventTypeName = eventTypeName;
    }


}
