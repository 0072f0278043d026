/*
 * Extends ModelUpcomingToday with its own category and recent event. CellForUpcoming calls
 * getCategory().getId(), so the category must be set before such an item is bound.
 */
package com.calvedex.squad.stickyheader;

import com.calvedex.squad.model.ModelUpcomingToday;
import com.calvedex.squad.model.TodayPageModel;

public class ContentItemUpcomin extends ModelUpcomingToday {

    private Category category;

    @Override
    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    private TodayPageModel.RecentEvent recentEvent;

    public TodayPageModel.RecentEvent getRecentEvent() {
        return recentEvent;
    }

    public void setRecentEvent(TodayPageModel.RecentEvent recentEvent) {
        this.recentEvent = recentEvent;
    }

}
