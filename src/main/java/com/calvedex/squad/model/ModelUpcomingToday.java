/*
 * Pairs a sticky-header Category with one recent event. It provides a comparator that groups pairs
 * by category id and, within one category, orders them by the event's start date. The comparator
 * parses both start-date strings with the pattern yyyy-MM-dd'T'HH:mm:ss on every comparison, so
 * the dates must arrive in that form.
 */
package com.calvedex.squad.model;

import android.util.Log;

import com.calvedex.squad.stickyheader.Category;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class ModelUpcomingToday {

    private Category category;
    private TodayPageModel.RecentEvent recentEvent;

    public ModelUpcomingToday() {

    }

    public ModelUpcomingToday(Category category, TodayPageModel.RecentEvent recentEvent) {
        this.category = category;
        this.recentEvent = recentEvent;
        // Calls category.getId() for a log line, so this constructor needs a non-null category.
        Log.e("const", category.getId() + "?");
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Returns the stored recent event.
     */
    public TodayPageModel.RecentEvent getTodoModel() {
        return recentEvent;
    }

    /**
     * Orders by category id (RECENT before UPCOMING, as the Today list shows them), then by start
     * date, newest first.
     */
    public static Comparator<ModelUpcomingToday> cModelToDoList = new Comparator<ModelUpcomingToday>() {
        @Override
        public int compare(ModelUpcomingToday llistModelToDoList, ModelUpcomingToday rlistModelToDoList) {
            // Stays 0 when either side or its category is null, so such pairs compare as equal.
            int output = 0;
            if (llistModelToDoList != null && llistModelToDoList.getCategory() != null && rlistModelToDoList != null && rlistModelToDoList.getCategory() != null) {
                if (llistModelToDoList.getCategory().getId() == rlistModelToDoList.getCategory().getId()) {
                    // A new formatter is built for each comparison. It expects text such as a
                    // date, the letter T, then hours, minutes and seconds.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    String date1 = llistModelToDoList.recentEvent.getStartDate();
                    String date2 = rlistModelToDoList.recentEvent.getStartDate();
                    Date dateObj1 = null, dateObj2 = null;
                    try {
                        dateObj1 = formatter.parse(date1);
                        dateObj2 = formatter.parse(date2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    //sort descending order
                    output = dateObj2.compareTo(dateObj1);

                } else {
                    // Pairs in different categories sort by ascending id, for example 1 before 2,
                    // whatever their dates.
                    output = Integer.compare(llistModelToDoList.getCategory().getId(), rlistModelToDoList.getCategory().getId());
                }
            }
            return output;

        }
    };

}
