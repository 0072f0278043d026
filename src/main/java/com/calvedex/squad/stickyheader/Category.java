package com.calvedex.squad.stickyheader;

/**
 * A section of the sticky-header lists on the Today page: an id that orders and groups the rows, and the title shown
 * for it.
 */
public class Category {

    /**
     * The id decides the section's order and which rows group under it; name is only the shown
     * title.
     */
    private int id;
    private String name;

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
