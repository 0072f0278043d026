package com.calvedex.squad.stickyheader;

import com.calvedex.squad.model.ModelToDoList;

/**
 * The title row of one section in the Today to-do list.
 */
public class Header extends ModelToDoList {

    /**
     * Extends ModelToDoList so section title rows can sit in the same list as the to-do rows.
     */
    private String header;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
