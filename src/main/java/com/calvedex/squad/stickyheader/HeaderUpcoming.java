package com.calvedex.squad.stickyheader;

import com.calvedex.squad.model.ModelUpcomingToday;

/**
 * The title row of one section (recent or upcoming) in the Today events list.
 */
public class HeaderUpcoming extends ModelUpcomingToday {

    /**
     * Extends ModelUpcomingToday so title rows share the list with the event rows.
     */
    private String header;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
