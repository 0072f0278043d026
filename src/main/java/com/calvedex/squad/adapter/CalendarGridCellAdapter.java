/*
 * The constructor fixes the month's shape once: the weekday of the 1st gives the number of blank
 * cells before it, and the month's length gives the number of day cells. getView maps a position
 * back to a day and looks up that day's record by its yyyy-MM-dd string. setCellListners reports
 * the month name at once.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.response.TrackList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The cells of a month calendar (Sunday first) for the water tracker. month is 1-based. Each day cell shows the day
 * number and, when the list holds a record for that day, the water drunk in litres; a day whose record meets its goal
 * is marked. Tapping a day reports it as yyyy-MMMM-dd.
 */
public class CalendarGridCellAdapter extends BaseAdapter {

    private Context context;
    private int textViewResourceId;
    private int month, year;
    private int leadingBlanks;
    private int daysInMonth;
    private ArrayList<TrackList> list = new ArrayList<>();
    private OnGridCellListners cellListners;

    public CalendarGridCellAdapter(Context context, int textViewResourceId, int month, int year) {
        this.context = context;
        this.textViewResourceId = textViewResourceId;
        this.month = month;
        this.year = year;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Calendar.SUNDAY is 1, so a month that starts on a Wednesday (4) gets 3 blanks, and one
        // that starts on a Sunday gets 0.
        leadingBlanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void setList(ArrayList<TrackList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setCellListners(OnGridCellListners cellListners) {
        this.cellListners = cellListners;
        // Fires the callback immediately with the month name in the default locale, so the
        // listener must be non-null and ready to receive it when it is set.
        cellListners.onCurrentMonthSettle(new SimpleDateFormat("MMMM", Locale.getDefault()).format(dateOf(1).getTime()));
    }

    @Override
    public int getCount() {
        // The grid has no trailing blanks: a 31-day month with 3 leading blanks has 34 cells.
        return leadingBlanks + daysInMonth;
    }

    @Override
    public Object getItem(int position) {
        // Blank cells map to null, the others to the 1-based day; for example, with 3 blanks,
        // position 5 is day 3.
        return position < leadingBlanks ? null : position - leadingBlanks + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.water_calendar_gridcell, parent, false);
        }
        TextView gridcell = (TextView) row.findViewById(textViewResourceId);
        // A recycled row may still carry the text, selection and listener of a day cell, so all
        // three are reset.
        if (position < leadingBlanks) {
            gridcell.setText("");
            gridcell.setSelected(false);
            gridcell.setOnClickListener(null);
            return row;
        }
        final int day = position - leadingBlanks + 1;
        final Calendar date = dateOf(day);
        // Records are matched as yyyy-MM-dd strings, which differs from the yyyy-MMMM-dd form sent
        // to the listener.
        TrackList record = recordOf(new SimpleDateFormat("yyyy-MM-dd").format(date.getTime()));
        if (record != null && record.getAmount() > 0) {
            // The amount is divided by 1000 for litres; for example, 1500 shows as "1.5L" under
            // the day number.
            gridcell.setText(day + "\n" + (record.getAmount() / 1000.0) + "L");
            // Selected only when a positive goal exists and is met; a null or zero goal never
            // marks the day.
            gridcell.setSelected(record.getGoalAmount() != null && record.getGoalAmount() > 0
                    && record.getAmount() >= record.getGoalAmount());
        } else {
            gridcell.setText(String.valueOf(day));
            gridcell.setSelected(false);
        }
        gridcell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cellListners != null) {
                    cellListners.onGridDateSelectedListner(new SimpleDateFormat("yyyy-MMMM-dd").format(date.getTime()));
                }
            }
        });
        return row;
    }

    private Calendar dateOf(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    private TrackList recordOf(String date) {
        for (TrackList trackList : list) {
            if (date.equals(trackList.getIntakeDateAsString())) {
                return trackList;
            }
        }
        return null;
    }

    public interface OnGridCellListners {
        void onCurrentMonthSettle(String month);

        void onGridDateSelectedListner(String date);
    }
}
