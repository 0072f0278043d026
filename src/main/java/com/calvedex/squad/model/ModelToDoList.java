/*
 * Pairs a sticky-header Category with one reminder entry so a mixed list can be grouped by
 * category. It also supplies a comparator that orders such pairs by category id alone.
 */
package com.calvedex.squad.model;

import com.calvedex.squad.stickyheader.Category;

import java.util.Comparator;

public class ModelToDoList {

    private Category category;
    private TodayPageModel.ReminderModel todoModel;

    public ModelToDoList(Category category, TodayPageModel.ReminderModel todoModel) {
        this.category = category;
        this.todoModel = todoModel;
    }


    public Category getCategory() {
        return category;
    }

    public TodayPageModel.ReminderModel getTodoModel() {
        return todoModel;
    }

    public ModelToDoList() {

    }

    /**
     * Sorts by ascending category id by returning the id difference. For example, ids 1 and 3 give
     * -2, so the pair with id 1 comes first. Pairs with equal ids, or where either side or its
     * category is null, compare as equal.
     */
    public static Comparator<ModelToDoList> cModelToDoList = new Comparator<ModelToDoList>() {
        @Override
        public int compare(ModelToDoList llistModelToDoList, ModelToDoList rlistModelToDoList) {
            if (llistModelToDoList != null && llistModelToDoList.getCategory() != null && rlistModelToDoList != null && rlistModelToDoList.getCategory() != null) {
                if (llistModelToDoList.getCategory().getId() != rlistModelToDoList.getCategory().getId()) {
                    return llistModelToDoList.getCategory().getId() - rlistModelToDoList.getCategory().getId();
                }
            }
            return 0;

        }
    };
}
