/*
 * Extends ModelToDoList with its own category and reminder. getCategory is overridden to return
 * the field stored here, which is null until setCategory is called.
 */
package com.calvedex.squad.stickyheader;

import com.calvedex.squad.model.ModelToDoList;
import com.calvedex.squad.model.TodayPageModel;

public class ContentItem extends ModelToDoList {

    private Category category;

    @Override
    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    private TodayPageModel.ReminderModel reminderModel;

    public TodayPageModel.ReminderModel getReminderModel() {
        return reminderModel;
    }

    public void setReminderModel(TodayPageModel.ReminderModel reminderModel) {
        this.reminderModel = reminderModel;
    }
}
