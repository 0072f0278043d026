/*
 * Shows a week of habit checkboxes in a RecyclerView and turns each checkbox toggle into a pending
 * save request on the owning fragment. The constructor parses the selected date and derives seven
 * consecutive day dates from it. onBindViewHolder draws one habit per row: title, type, an "X of
 * Y" counter and an eye icon. It then enables each day's boxes by comparing the adapter's creation
 * time with that day, and picks which boxes show from the habit type id. It clears old listeners,
 * sets the checked states, then attaches fresh listeners. Each listener changes the row's counter
 * and appends a ToggleDailyCheckModel to the fragment's arrToggleCheckSave list.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.fragment.HabbitBuilderFragment;
import com.calvedex.squad.model.HabbitBuilderChecklistModel;
import com.calvedex.squad.model.request.ToggleDailyCheckModel;
import com.calvedex.squad.util.SharedPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Adapter with one row per entry of getWeekllCheckList(). Every row holds two rows of seven day
 * checkboxes (first and second row), and the habit type decides which of them are visible. The day
 * dates, the "now" calendar and the fragment reference are fields shared by every bind and every
 * listener this adapter creates.
 */
public class HabbitBuilderAdapter extends RecyclerView.Adapter<HabbitBuilderAdapter.MyViewHolder> {
    private Context context;
    /**
     * Backing model for all rows. getItemCount, onBindViewHolder and every checkbox listener read
     * the same object, and the listeners change its per-row checked counters in place.
     */
    private HabbitBuilderChecklistModel lsthabbitBuilderChecklistModel;
    SharedPreference sharedPreference;
    /**
     * Raw date string passed in. It must match sessionDateFormat, because the constructor parses
     * it with that pattern to get monDate.
     */
    String selectedDate;
    /**
     * Used both to parse the selected date and to format each day's date into the check date of a
     * toggle request, so saved requests use the same "yyyy-MM-dd'T'HH:mm:ss" layout as the input
     * string.
     */
    SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Scratch calendar used only in the constructor to step from one day date to the next.
     */
    Calendar globalCalendar = Calendar.getInstance();
    /**
     * Set to the current time once, when the adapter is created, and never updated. Every bind
     * compares day dates against this fixed instant, so a day does not become enabled while the
     * adapter lives past it.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Owning fragment, whose fields this adapter reads and changes directly: progressDialog on the
     * last bind, and arrToggleCheckSave, boolBlink and imgSave in every listener, plus
     * blinkStart().
     */
    HabbitBuilderFragment habbitBuilderFragment;

    /**
     * The seven consecutive dates of the shown week, starting from the parsed selected date.
     * Listeners format them into check dates, and binding uses all but monDate to decide whether a
     * day's boxes are enabled.
     */
    Date monDate, tueDate, wedDate, thuDate, friDate, satDate, sunDate;

    /**
     * Builds the adapter and fixes the week's dates once. A SharedPreference is created from the
     * context so that listeners can read the stored user id later.
     */
    public HabbitBuilderAdapter(Context context, HabbitBuilderChecklistModel lsthabbitBuilderChecklistModel, String selectedDate, HabbitBuilderFragment habbitBuilderFragment) {
        this.context = context;
        this.lsthabbitBuilderChecklistModel = lsthabbitBuilderChecklistModel;
        this.selectedDate = selectedDate;
        this.habbitBuilderFragment = habbitBuilderFragment;
        this.sharedPreference = new SharedPreference(context);
        try {
            // The selected date is the first day of the week; the following six days are derived from it.
            monDate = sessionDateFormat.parse(selectedDate);

            // The scratch calendar starts at the parsed first day, and each later add moves it
            // forward by exactly one day before the next date is read.
            this.globalCalendar.setTime(monDate);
            // Adding to DAY_OF_YEAR carries into the year when needed. A first day two days before
            // the end of a year gives a Wednesday date in the next year, because Calendar.add
            // adjusts the larger fields.
            this.globalCalendar.add(Calendar.DAY_OF_YEAR, 1);
            tueDate = globalCalendar.getTime();

            globalCalendar.add(Calendar.DAY_OF_YEAR, 1);
            wedDate = globalCalendar.getTime();

            globalCalendar.add(Calendar.DAY_OF_YEAR, 1);
            thuDate = globalCalendar.getTime();

            globalCalendar.add(Calendar.DAY_OF_YEAR, 1);
            friDate = globalCalendar.getTime();

            globalCalendar.add(Calendar.DAY_OF_YEAR, 1);
            satDate = globalCalendar.getTime();

            globalCalendar.add(Calendar.DAY_OF_YEAR, 1);
            // After six single-day steps, sunDate is six days after monDate. Each getTime()
            // returns a new Date, so the seven fields do not share one changing object.
            sunDate = globalCalendar.getTime();
        } catch (ParseException e) {
            // When the selected string does not match the pattern, the exception is only printed
            // and all seven day fields stay null.
            e.printStackTrace();
        }

    }

    /**
     * Replaces the backing model that later binds, counts and listeners read. It does not notify
     * the RecyclerView itself, so rows show the new data only once the adapter is notified or the
     * rows rebind.
     */
    public void setLstData(HabbitBuilderChecklistModel lsthabbitBuilderChecklistModel) {

        this.lsthabbitBuilderChecklistModel = lsthabbitBuilderChecklistModel;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout without attaching it, because the RecyclerView attaches the view
        // itself. The holder then looks up all of the row's widgets once.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_habbit_builder, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Fills one row in several steps, in this order: header texts and counter, enabled state per
     * day, eye icon, clearing old listeners, type-specific visibility and checked states, and
     * finally new listeners. The order matters because setChecked calls made while listeners are
     * still attached would count as user toggles and queue save requests.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // When the last row is bound, the fragment's progress dialog is closed if it is still
        // showing. With a list of five habits this happens when position 4 binds. An empty list
        // binds no row, so the dialog is not closed here.
        if (position == lsthabbitBuilderChecklistModel.getWeekllCheckList().size() - 1) {
            if (habbitBuilderFragment.progressDialog.isShowing()) {
                habbitBuilderFragment.progressDialog.dismiss();
            }
        }
        // The habit name and type name come straight from the row's model entry. The type name is
        // wrapped as "(name )" with a space before the closing parenthesis.
        holder.txtTitle.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitName());
        holder.txtType.setText("(" + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitTypeName() + " )");
        // Counter text is "checked of total". A row with 3 shown-checked and 7 total reads "3 of
        // 7", and the listeners below rewrite it with the same format after each toggle.
        holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());

        // A day's boxes are enabled only if the adapter's creation time is strictly after that
        // day's date. With Tuesday at midnight of the second day, an adapter created any time
        // later that day enables Tuesday, while one created the day before leaves it disabled.
        // Monday's boxes are never enabled or disabled here, so they keep their layout or recycled
        // state.
        if (calendar.getTime().after(tueDate)) {
            holder.chkTue1st.setEnabled(true);
            holder.chkTue2nd.setEnabled(true);
        } else {
            holder.chkTue1st.setEnabled(false);
            holder.chkTue2nd.setEnabled(false);
        }

        // Same rule for Wednesday: enabled once the creation time passes wedDate, which is two
        // days after the parsed first day.
        if (calendar.getTime().after(wedDate)) {
            holder.chkWed1st.setEnabled(true);
            holder.chkWed2nd.setEnabled(true);
        } else {
            holder.chkWed1st.setEnabled(false);
            holder.chkWed2nd.setEnabled(false);
        }

        // Thursday follows the same strictly-after comparison against thuDate.
        if (calendar.getTime().after(thuDate)) {
            holder.chkThu1st.setEnabled(true);
            holder.chkThu2nd.setEnabled(true);
        } else {
            holder.chkThu1st.setEnabled(false);
            holder.chkThu2nd.setEnabled(false);
        }

        // Friday follows the same strictly-after comparison against friDate.
        if (calendar.getTime().after(friDate)) {
            holder.chkFri1st.setEnabled(true);
            holder.chkFri2nd.setEnabled(true);
        } else {
            holder.chkFri1st.setEnabled(false);
            holder.chkFri2nd.setEnabled(false);
        }

        // Saturday follows the same strictly-after comparison against satDate.
        if (calendar.getTime().after(satDate)) {
            holder.chkSat1st.setEnabled(true);
            holder.chkSat2nd.setEnabled(true);
        } else {
            holder.chkSat1st.setEnabled(false);
            holder.chkSat2nd.setEnabled(false);
        }

        // Sunday is last in the week. Its boxes are enabled only when the adapter was created
        // after sunDate, that is, when the whole shown week has reached its final day.
        if (calendar.getTime().after(sunDate)) {
            holder.chkSun1st.setEnabled(true);
            holder.chkSun2nd.setEnabled(true);
        } else {
            holder.chkSun1st.setEnabled(false);
            holder.chkSun2nd.setEnabled(false);
        }

        // A visible habit gets the open-eye background and a hidden one gets the closed-eye
        // background. Both branches set the icon, so a recycled holder never keeps the previous
        // row's icon.
        if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getVisible() == true) {
            // Passing 0 removes the current background before the new drawable is applied.
            holder.imgEye.setBackgroundResource(0);
            holder.imgEye.setBackgroundResource(R.drawable.eye_h);
        } else {
            holder.imgEye.setBackgroundResource(0);
            holder.imgEye.setBackgroundResource(R.drawable.eye_close_h);
        }

        // Must run before any setChecked below. A recycled holder still carries listeners whose
        // captured position belongs to another row, and they would change that row's counter and
        // queue a save for it.
        clearCheckListeners(holder);

        // Type 2 uses both rows of boxes. It is the only branch that shows llWkBottom and
        // llWkBottomVal, and it sets all fourteen checked states.
        if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitTypeId() == 2) {
            holder.llWkBottom.setVisibility(View.VISIBLE);
            holder.llWkBottomVal.setVisibility(View.VISIBLE);
            // Visibility is reset explicitly because a recycled holder may come from a type 3, 4
            // or 5 row where some first-row boxes were hidden.
            showFirstRow(holder);
            // Weekly check entries are read by index in day order: 0 for Monday through 6 for
            // Sunday. This branch reads indexes up to 6, so it expects at least seven entries in
            // getWeeklyCheck().
            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(0).getCheckStatus()) {
                holder.chkMon1st.setChecked(true);
            } else {
                holder.chkMon1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(1).getCheckStatus()) {
                holder.chkTue1st.setChecked(true);
            } else {
                holder.chkTue1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(2).getCheckStatus()) {
                holder.chkWed1st.setChecked(true);
            } else {
                holder.chkWed1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(3).getCheckStatus()) {
                holder.chkThu1st.setChecked(true);
            } else {
                holder.chkThu1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(4).getCheckStatus()) {
                holder.chkFri1st.setChecked(true);
            } else {
                holder.chkFri1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(5).getCheckStatus()) {
                holder.chkSat1st.setChecked(true);
            } else {
                holder.chkSat1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(6).getCheckStatus()) {
                holder.chkSun1st.setChecked(true);
            } else {
                holder.chkSun1st.setChecked(false);
            }

            // The second row mirrors the first row day by day, but reads getCheckStatus2nd() from
            // the same seven entries.
            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(0).getCheckStatus2nd()) {
                holder.chkMon2nd.setChecked(true);
            } else {
                holder.chkMon2nd.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(1).getCheckStatus2nd()) {
                holder.chkTue2nd.setChecked(true);
            } else {
                holder.chkTue2nd.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(2).getCheckStatus2nd()) {
                holder.chkWed2nd.setChecked(true);
            } else {
                holder.chkWed2nd.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(3).getCheckStatus2nd()) {
                holder.chkThu2nd.setChecked(true);
            } else {
                holder.chkThu2nd.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(4).getCheckStatus2nd()) {
                holder.chkFri2nd.setChecked(true);
            } else {
                holder.chkFri2nd.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(5).getCheckStatus2nd()) {
                holder.chkSat2nd.setChecked(true);
            } else {
                holder.chkSat2nd.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(6).getCheckStatus2nd()) {
                holder.chkSun2nd.setChecked(true);
            } else {
                holder.chkSun2nd.setChecked(false);
            }
        } else if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitTypeId() == 1) {
            holder.llWkBottom.setVisibility(View.GONE);
            holder.llWkBottomVal.setVisibility(View.GONE);
            // All seven first-row boxes are made visible again, because a recycled holder may have
            // hidden some of them.
            showFirstRow(holder);
            // The seven first-row states are read from indexes 0 to 6, as in the type 2 branch.
            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(0).getCheckStatus()) {
                holder.chkMon1st.setChecked(true);
            } else {
                holder.chkMon1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(1).getCheckStatus()) {
                holder.chkTue1st.setChecked(true);
            } else {
                holder.chkTue1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(2).getCheckStatus()) {
                holder.chkWed1st.setChecked(true);
            } else {
                holder.chkWed1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(3).getCheckStatus()) {
                holder.chkThu1st.setChecked(true);
            } else {
                holder.chkThu1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(4).getCheckStatus()) {
                holder.chkFri1st.setChecked(true);
            } else {
                holder.chkFri1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(5).getCheckStatus()) {
                holder.chkSat1st.setChecked(true);
            } else {
                holder.chkSat1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(6).getCheckStatus()) {
                holder.chkSun1st.setChecked(true);
            } else {
                holder.chkSun1st.setChecked(false);
            }
        } else if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitTypeId() == 3) {
            holder.llWkBottom.setVisibility(View.GONE);
            holder.llWkBottomVal.setVisibility(View.GONE);
            // The visibility checks run inside a try. If any of them throws, for example because
            // getTotalCount() returns null, the error is printed and the remaining boxes keep the
            // visibility they already had.
            try {

                // Each day is tested by its number, 1 for Monday up to 7 for Sunday. If
                // getTotalCount() contains "1" and "3" and the total is 2, only Monday and
                // Wednesday show. With a total of 0 every box is hidden, whatever the day list
                // holds.
                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getTotalCount().contains("1") &&
                        lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber() > 0) {
                    holder.chkMon1st.setVisibility(View.VISIBLE);
                } else {
                    holder.chkMon1st.setVisibility(View.GONE);
                }

                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getTotalCount().contains("2") &&
                        lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber() > 0) {
                    holder.chkTue1st.setVisibility(View.VISIBLE);
                } else {
                    holder.chkTue1st.setVisibility(View.GONE);
                }

                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getTotalCount().contains("3") &&
                        lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber() > 0) {
                    holder.chkWed1st.setVisibility(View.VISIBLE);
                } else {
                    holder.chkWed1st.setVisibility(View.GONE);
                }

                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getTotalCount().contains("4") &&
                        lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber() > 0) {
                    holder.chkThu1st.setVisibility(View.VISIBLE);
                } else {
                    holder.chkThu1st.setVisibility(View.GONE);
                }

                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getTotalCount().contains("5") &&
                        lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber() > 0) {
                    holder.chkFri1st.setVisibility(View.VISIBLE);
                } else {
                    holder.chkFri1st.setVisibility(View.GONE);
                }

                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getTotalCount().contains("6") &&
                        lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber() > 0) {
                    holder.chkSat1st.setVisibility(View.VISIBLE);
                } else {
                    holder.chkSat1st.setVisibility(View.GONE);
                }

                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getTotalCount().contains("7") &&
                        lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber() > 0) {
                    holder.chkSun1st.setVisibility(View.VISIBLE);
                } else {
                    holder.chkSun1st.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Only visibility is guarded by the try. The checked states below are still set
                // after an exception.
                e.printStackTrace();
            }
            // Checked states are set for all seven boxes, including hidden ones, from indexes 0 to
            // 6, so the list must still hold seven entries for this type.
            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(0).getCheckStatus()) {
                holder.chkMon1st.setChecked(true);
            } else {
                holder.chkMon1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(1).getCheckStatus()) {
                holder.chkTue1st.setChecked(true);
            } else {
                holder.chkTue1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(2).getCheckStatus()) {
                holder.chkWed1st.setChecked(true);
            } else {
                holder.chkWed1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(3).getCheckStatus()) {
                holder.chkThu1st.setChecked(true);
            } else {
                holder.chkThu1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(4).getCheckStatus()) {
                holder.chkFri1st.setChecked(true);
            } else {
                holder.chkFri1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(5).getCheckStatus()) {
                holder.chkSat1st.setChecked(true);
            } else {
                holder.chkSat1st.setChecked(false);
            }

            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(6).getCheckStatus()) {
                holder.chkSun1st.setChecked(true);
            } else {
                holder.chkSun1st.setChecked(false);
            }
        } else if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitTypeId() == 5)
        {
            // Type 5 hides the second row and six of the first-row boxes, and shows at most one
            // box in Thursday's slot.
            holder.llWkBottom.setVisibility(View.GONE);
            holder.llWkBottomVal.setVisibility(View.GONE);

            // Thursday's box is left out of these calls because it is the one this type may show.
            holder.chkMon1st.setVisibility(View.GONE);
            holder.chkTue1st.setVisibility(View.GONE);
            holder.chkWed1st.setVisibility(View.GONE);

            holder.chkFri1st.setVisibility(View.GONE);
            holder.chkSat1st.setVisibility(View.GONE);
            holder.chkSun1st.setVisibility(View.GONE);

            // The single box appears only when the row has at least one weekly check entry. Its
            // state comes from entry 0, whatever the day of the box it is shown in.
            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().size() > 0) {
                holder.chkThu1st.setVisibility(View.VISIBLE);
                // Index 0 is read here even though the box sits in Thursday's place, so a toggle
                // still queues a request dated thuDate through the Thursday listener.
                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(0).getCheckStatus()) {
                    holder.chkThu1st.setChecked(true);
                } else {
                    holder.chkThu1st.setChecked(false);
                }
            } else {
                // With no weekly check entries, no box is shown at all for this row, and
                // Thursday's checked state is left unchanged.
                holder.chkThu1st.setVisibility(View.GONE);
            }
        }
        else if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitTypeId() == 4) {
            // Type 4 behaves like type 3, but only when the row has weekly check entries.
            // Otherwise every first-row box is hidden.
            holder.llWkBottom.setVisibility(View.GONE);
            holder.llWkBottomVal.setVisibility(View.GONE);
            // This size check guards only against an empty list. The checked-state reads below
            // still go up to index 6.
            if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().size() > 0) {
                try {
                    // Same day-number rule as type 3: a box shows when its day number, 1 to 7,
                    // appears in getTotalCount() and the total is above zero.
                    if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getTotalCount().contains("1") &&
                            lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber() > 0) {
                        holder.chkMon1st.setVisibility(View.VISIBLE);
                    } else {
                        holder.chkMon1st.setVisibility(View.GONE);
                    }

                    if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getTotalCount().contains("2") &&
                            lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber() > 0) {
                        holder.chkTue1st.setVisibility(View.VISIBLE);
                    } else {
                        holder.chkTue1st.setVisibility(View.GONE);
                    }

                    if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getTotalCount().contains("3") &&
                            lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber() > 0) {
                        holder.chkWed1st.setVisibility(View.VISIBLE);
                    } else {
                        holder.chkWed1st.setVisibility(View.GONE);
                    }

                    if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getTotalCount().contains("4") &&
                            lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber() > 0) {
                        holder.chkThu1st.setVisibility(View.VISIBLE);
                    } else {
                        holder.chkThu1st.setVisibility(View.GONE);
                    }

                    if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getTotalCount().contains("5") &&
                            lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber() > 0) {
                        holder.chkFri1st.setVisibility(View.VISIBLE);
                    } else {
                        holder.chkFri1st.setVisibility(View.GONE);
                    }

                    if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getTotalCount().contains("6") &&
                            lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber() > 0) {
                        holder.chkSat1st.setVisibility(View.VISIBLE);
                    } else {
                        holder.chkSat1st.setVisibility(View.GONE);
                    }

                    if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getTotalCount().contains("7") &&
                            lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber() > 0) {
                        holder.chkSun1st.setVisibility(View.VISIBLE);
                    } else {
                        holder.chkSun1st.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A failure here leaves the remaining boxes' visibility as it was. The checked
                    // states below are still applied.
                    e.printStackTrace();
                }
                // Seven first-row states from indexes 0 to 6, as in the other types that show a
                // full week.
                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(0).getCheckStatus()) {
                    holder.chkMon1st.setChecked(true);
                } else {
                    holder.chkMon1st.setChecked(false);
                }

                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(1).getCheckStatus()) {
                    holder.chkTue1st.setChecked(true);
                } else {
                    holder.chkTue1st.setChecked(false);
                }

                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(2).getCheckStatus()) {
                    holder.chkWed1st.setChecked(true);
                } else {
                    holder.chkWed1st.setChecked(false);
                }

                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(3).getCheckStatus()) {
                    holder.chkThu1st.setChecked(true);
                } else {
                    holder.chkThu1st.setChecked(false);
                }

                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(4).getCheckStatus()) {
                    holder.chkFri1st.setChecked(true);
                } else {
                    holder.chkFri1st.setChecked(false);
                }

                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(5).getCheckStatus()) {
                    holder.chkSat1st.setChecked(true);
                } else {
                    holder.chkSat1st.setChecked(false);
                }

                if (lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getWeeklyCheck().get(6).getCheckStatus()) {
                    holder.chkSun1st.setChecked(true);
                } else {
                    holder.chkSun1st.setChecked(false);
                }
            }
            else {
                // An empty weekly check list hides all first-row boxes. Their checked states are
                // not touched, and nothing is read from the model for them.
                holder.chkMon1st.setVisibility(View.GONE);
                holder.chkTue1st.setVisibility(View.GONE);
                holder.chkWed1st.setVisibility(View.GONE);
                holder.chkThu1st.setVisibility(View.GONE);
                holder.chkFri1st.setVisibility(View.GONE);
                holder.chkSat1st.setVisibility(View.GONE);
                holder.chkSun1st.setVisibility(View.GONE);
            }
        }
        else {
            // Any other type id only logs an error. Visibility and checked states stay as the
            // recycled holder last had them, although the header, counter, enabled states and icon
            // were already updated above.
            Log.e("ELSEELSEELSE", ">>>>>>>>>>>");
        }

        // Listeners are attached after the checked states are set. Listeners from an earlier bind
        // are cleared first, so they do not fire for those calls. position is captured at
        // bind time, so the listener updates the row that was bound here.
        holder.chkMon1st.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Monday, first row. Checking adds one to the row's shown-checked count and unchecking
            // subtracts one, with no bounds check, so repeated unchecks can take it below zero.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() + 1);
                } else {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() - 1);
                }
                // The counter text is rebuilt from the model right away, so the row shows the new
                // count without a rebind.
                holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                        + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());

                // Every toggle queues a new request. Checking then unchecking the same box adds
                // two entries for the same habit and day, and the fragment receives both.
                ToggleDailyCheckModel toggleDailyCheckModel = new ToggleDailyCheckModel();
                // The user id is read from preferences on each toggle and parsed as an int, so the
                // stored "UserID" value must be numeric or parseInt throws inside the listener.
                toggleDailyCheckModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                // The check date is the formatted Monday date, in the same pattern as the selected
                // date string.
                toggleDailyCheckModel.setCheckDate(sessionDateFormat.format(monDate));
                toggleDailyCheckModel.setHabitId(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitId());
                // Type 0 marks a first-row toggle. The second-row listeners below send 1 instead,
                // with the same date and habit.
                toggleDailyCheckModel.setType(0);
                // Requests go into the fragment's shared list, which every listener of every row
                // appends to.
                habbitBuilderFragment.arrToggleCheckSave.add(toggleDailyCheckModel);
                // The save indicator is shown and the blink started only while boolBlink is false.
                // Toggles that follow in the same state do not restart the blink, and the flag
                // itself is changed outside this adapter.
                if (habbitBuilderFragment.boolBlink == false) {
                    habbitBuilderFragment.imgSave.setVisibility(View.VISIBLE);
                    habbitBuilderFragment.blinkStart();
                }
            }
        });

        // Tuesday, first row. It changes the count the same way and queues a type 0 request dated
        // tueDate.
        holder.chkTue1st.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() + 1);
                } else {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() - 1);
                }
                holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                        + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());
                ToggleDailyCheckModel toggleDailyCheckModel = new ToggleDailyCheckModel();
                toggleDailyCheckModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                // Only the date differs from the Monday listener. It comes from tueDate, which is
                // one day after monDate.
                toggleDailyCheckModel.setCheckDate(sessionDateFormat.format(tueDate));
                toggleDailyCheckModel.setHabitId(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitId());
                toggleDailyCheckModel.setType(0);
                habbitBuilderFragment.arrToggleCheckSave.add(toggleDailyCheckModel);
                if (habbitBuilderFragment.boolBlink == false) {
                    habbitBuilderFragment.imgSave.setVisibility(View.VISIBLE);
                    habbitBuilderFragment.blinkStart();
                }
            }
        });

        // Wednesday, first row. It queues a type 0 request dated wedDate.
        holder.chkWed1st.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() + 1);
                } else {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() - 1);
                }
                holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                        + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());
                ToggleDailyCheckModel toggleDailyCheckModel = new ToggleDailyCheckModel();
                toggleDailyCheckModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                toggleDailyCheckModel.setCheckDate(sessionDateFormat.format(wedDate));
                toggleDailyCheckModel.setHabitId(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitId());
                toggleDailyCheckModel.setType(0);
                habbitBuilderFragment.arrToggleCheckSave.add(toggleDailyCheckModel);
                if (habbitBuilderFragment.boolBlink == false) {
                    habbitBuilderFragment.imgSave.setVisibility(View.VISIBLE);
                    habbitBuilderFragment.blinkStart();
                }
            }
        });

        // Thursday, first row. For type 5 rows this is also the single shown box, so its toggles
        // are dated thuDate even though the state came from entry 0.
        holder.chkThu1st.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() + 1);
                } else {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() - 1);
                }
                holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                        + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());
                ToggleDailyCheckModel toggleDailyCheckModel = new ToggleDailyCheckModel();
                toggleDailyCheckModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                toggleDailyCheckModel.setCheckDate(sessionDateFormat.format(thuDate));
                toggleDailyCheckModel.setHabitId(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitId());
                toggleDailyCheckModel.setType(0);
                habbitBuilderFragment.arrToggleCheckSave.add(toggleDailyCheckModel);
                if (habbitBuilderFragment.boolBlink == false) {
                    habbitBuilderFragment.imgSave.setVisibility(View.VISIBLE);
                    habbitBuilderFragment.blinkStart();
                }
            }
        });

        // Friday, first row. It queues a type 0 request dated friDate.
        holder.chkFri1st.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() + 1);
                } else {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() - 1);
                }
                holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                        + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());
                ToggleDailyCheckModel toggleDailyCheckModel = new ToggleDailyCheckModel();
                toggleDailyCheckModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                toggleDailyCheckModel.setCheckDate(sessionDateFormat.format(friDate));
                toggleDailyCheckModel.setHabitId(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitId());
                toggleDailyCheckModel.setType(0);
                habbitBuilderFragment.arrToggleCheckSave.add(toggleDailyCheckModel);
                if (habbitBuilderFragment.boolBlink == false) {
                    habbitBuilderFragment.imgSave.setVisibility(View.VISIBLE);
                    habbitBuilderFragment.blinkStart();
                }
            }
        });

        // Saturday, first row. It queues a type 0 request dated satDate.
        holder.chkSat1st.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() + 1);
                } else {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() - 1);
                }

                holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                        + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());
                ToggleDailyCheckModel toggleDailyCheckModel = new ToggleDailyCheckModel();
                toggleDailyCheckModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                toggleDailyCheckModel.setCheckDate(sessionDateFormat.format(satDate));
                toggleDailyCheckModel.setHabitId(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitId());
                toggleDailyCheckModel.setType(0);
                habbitBuilderFragment.arrToggleCheckSave.add(toggleDailyCheckModel);
                if (habbitBuilderFragment.boolBlink == false) {
                    habbitBuilderFragment.imgSave.setVisibility(View.VISIBLE);
                    habbitBuilderFragment.blinkStart();
                }
            }
        });

        // Sunday, first row. It queues a type 0 request dated sunDate, the last day of the shown
        // week.
        holder.chkSun1st.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() + 1);
                } else {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() - 1);
                }
                holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                        + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());
                ToggleDailyCheckModel toggleDailyCheckModel = new ToggleDailyCheckModel();
                toggleDailyCheckModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                toggleDailyCheckModel.setCheckDate(sessionDateFormat.format(sunDate));
                toggleDailyCheckModel.setHabitId(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitId());
                toggleDailyCheckModel.setType(0);
                habbitBuilderFragment.arrToggleCheckSave.add(toggleDailyCheckModel);
                if (habbitBuilderFragment.boolBlink == false) {
                    habbitBuilderFragment.imgSave.setVisibility(View.VISIBLE);
                    habbitBuilderFragment.blinkStart();
                }
            }
        });

        // Monday, second row. It shares the row's single shown-checked counter with the first row,
        // so a type 2 row with both Monday boxes checked has added two to it.
        holder.chkMon2nd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() + 1);
                } else {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() - 1);
                }
                holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                        + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());

                ToggleDailyCheckModel toggleDailyCheckModel = new ToggleDailyCheckModel();
                toggleDailyCheckModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                toggleDailyCheckModel.setCheckDate(sessionDateFormat.format(monDate));
                toggleDailyCheckModel.setHabitId(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitId());
                // Type 1 marks the second row. Apart from the type, the request matches the one
                // from the first-row Monday box.
                toggleDailyCheckModel.setType(1);
                habbitBuilderFragment.arrToggleCheckSave.add(toggleDailyCheckModel);
                if (habbitBuilderFragment.boolBlink == false) {
                    habbitBuilderFragment.imgSave.setVisibility(View.VISIBLE);
                    habbitBuilderFragment.blinkStart();
                }
            }
        });

        // Tuesday, second row. It changes the same row counter and queues a type 1 request dated
        // tueDate.
        holder.chkTue2nd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() + 1);

                } else {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() - 1);
                }
                holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                        + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());

                ToggleDailyCheckModel toggleDailyCheckModel = new ToggleDailyCheckModel();
                toggleDailyCheckModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                toggleDailyCheckModel.setCheckDate(sessionDateFormat.format(tueDate));
                toggleDailyCheckModel.setHabitId(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitId());
                toggleDailyCheckModel.setType(1);
                habbitBuilderFragment.arrToggleCheckSave.add(toggleDailyCheckModel);
                if (habbitBuilderFragment.boolBlink == false) {
                    habbitBuilderFragment.imgSave.setVisibility(View.VISIBLE);
                    habbitBuilderFragment.blinkStart();
                }
            }
        });

        // Wednesday, second row. It queues a type 1 request dated wedDate.
        holder.chkWed2nd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() + 1);
                } else {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() - 1);
                }
                holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                        + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());

                ToggleDailyCheckModel toggleDailyCheckModel = new ToggleDailyCheckModel();
                toggleDailyCheckModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                toggleDailyCheckModel.setCheckDate(sessionDateFormat.format(wedDate));
                toggleDailyCheckModel.setHabitId(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitId());
                toggleDailyCheckModel.setType(1);
                habbitBuilderFragment.arrToggleCheckSave.add(toggleDailyCheckModel);
                if (habbitBuilderFragment.boolBlink == false) {
                    habbitBuilderFragment.imgSave.setVisibility(View.VISIBLE);
                    habbitBuilderFragment.blinkStart();
                }
            }
        });

        // Thursday, second row. It queues a type 1 request dated thuDate.
        holder.chkThu2nd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() + 1);
                } else {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() - 1);
                }
                holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                        + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());

                ToggleDailyCheckModel toggleDailyCheckModel = new ToggleDailyCheckModel();
                toggleDailyCheckModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                toggleDailyCheckModel.setCheckDate(sessionDateFormat.format(thuDate));
                toggleDailyCheckModel.setHabitId(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitId());
                toggleDailyCheckModel.setType(1);
                habbitBuilderFragment.arrToggleCheckSave.add(toggleDailyCheckModel);
                if (habbitBuilderFragment.boolBlink == false) {
                    habbitBuilderFragment.imgSave.setVisibility(View.VISIBLE);
                    habbitBuilderFragment.blinkStart();
                }
            }
        });

        // Friday, second row. It queues a type 1 request dated friDate.
        holder.chkFri2nd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() + 1);
                } else {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() - 1);
                }
                holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                        + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());

                ToggleDailyCheckModel toggleDailyCheckModel = new ToggleDailyCheckModel();
                toggleDailyCheckModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                toggleDailyCheckModel.setCheckDate(sessionDateFormat.format(friDate));
                toggleDailyCheckModel.setHabitId(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitId());
                toggleDailyCheckModel.setType(1);
                habbitBuilderFragment.arrToggleCheckSave.add(toggleDailyCheckModel);
                if (habbitBuilderFragment.boolBlink == false) {
                    habbitBuilderFragment.imgSave.setVisibility(View.VISIBLE);
                    habbitBuilderFragment.blinkStart();
                }
            }
        });

        // Saturday, second row. It queues a type 1 request dated satDate.
        holder.chkSat2nd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() + 1);
                } else {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() - 1);
                }

                holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                        + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());

                ToggleDailyCheckModel toggleDailyCheckModel = new ToggleDailyCheckModel();
                toggleDailyCheckModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                toggleDailyCheckModel.setCheckDate(sessionDateFormat.format(satDate));
                toggleDailyCheckModel.setHabitId(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitId());
                toggleDailyCheckModel.setType(1);
                habbitBuilderFragment.arrToggleCheckSave.add(toggleDailyCheckModel);
                if (habbitBuilderFragment.boolBlink == false) {
                    habbitBuilderFragment.imgSave.setVisibility(View.VISIBLE);
                    habbitBuilderFragment.blinkStart();
                }
            }
        });

        // Sunday, second row. It queues a type 1 request dated sunDate.
        holder.chkSun2nd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() + 1);
                } else {
                    HabbitBuilderChecklistModel.WeekllCheckList wl = lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position);
                    wl.setShowCheckedNumber(wl.getShowCheckedNumber() - 1);
                }

                holder.txtNumberChecked.setText(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowCheckedNumber()
                        + " of " + lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getShowTotalCheckedNumber());


                ToggleDailyCheckModel toggleDailyCheckModel = new ToggleDailyCheckModel();
                toggleDailyCheckModel.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                toggleDailyCheckModel.setCheckDate(sessionDateFormat.format(sunDate));
                toggleDailyCheckModel.setHabitId(lsthabbitBuilderChecklistModel.getWeekllCheckList().get(position).getHabitId());
                toggleDailyCheckModel.setType(1);
                habbitBuilderFragment.arrToggleCheckSave.add(toggleDailyCheckModel);
                if (habbitBuilderFragment.boolBlink == false) {
                    habbitBuilderFragment.imgSave.setVisibility(View.VISIBLE);
                    habbitBuilderFragment.blinkStart();
                }
            }
        });

    }

    /**
     * Makes all seven first-row boxes visible. Types 1 and 2 call it before setting states,
     * undoing any hiding left behind by a type 3, 4 or 5 row that used the same holder earlier.
     */
    private void showFirstRow(MyViewHolder holder) {
        holder.chkMon1st.setVisibility(View.VISIBLE);
        holder.chkTue1st.setVisibility(View.VISIBLE);
        holder.chkWed1st.setVisibility(View.VISIBLE);
        holder.chkThu1st.setVisibility(View.VISIBLE);
        holder.chkFri1st.setVisibility(View.VISIBLE);
        holder.chkSat1st.setVisibility(View.VISIBLE);
        holder.chkSun1st.setVisibility(View.VISIBLE);
    }

    /**
     * Detaches the listeners from all fourteen boxes. This must come before the bind's setChecked
     * calls, because setChecked notifies an attached listener whenever the state actually changes,
     * which would change counters and queue requests that the user never made.
     */
    private void clearCheckListeners(MyViewHolder holder) {
        holder.chkMon1st.setOnCheckedChangeListener(null);
        holder.chkTue1st.setOnCheckedChangeListener(null);
        holder.chkWed1st.setOnCheckedChangeListener(null);
        holder.chkThu1st.setOnCheckedChangeListener(null);
        holder.chkFri1st.setOnCheckedChangeListener(null);
        holder.chkSat1st.setOnCheckedChangeListener(null);
        holder.chkSun1st.setOnCheckedChangeListener(null);
        holder.chkMon2nd.setOnCheckedChangeListener(null);
        holder.chkTue2nd.setOnCheckedChangeListener(null);
        holder.chkWed2nd.setOnCheckedChangeListener(null);
        holder.chkThu2nd.setOnCheckedChangeListener(null);
        holder.chkFri2nd.setOnCheckedChangeListener(null);
        holder.chkSat2nd.setOnCheckedChangeListener(null);
        holder.chkSun2nd.setOnCheckedChangeListener(null);
    }

    /**
     * The row count is the size of the weekly check list in the current model, so it follows
     * whatever setLstData last installed.
     */
    @Override
    public int getItemCount() {
        return lsthabbitBuilderChecklistModel.getWeekllCheckList().size();
    }

    /**
     * Caches the row's widgets once per inflated view, so binds reuse them instead of looking them
     * up again. Its fields are read only by the adapter's bind and listener code.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtType;
        private TextView txtNumberChecked;
        private ImageView imgEye;

        /**
         * Containers for the second row. Only type 2 rows make them visible, and every other
         * handled type sets them to GONE.
         */
        private LinearLayout llWkBottom, llWkBottomVal;

        /**
         * First-row boxes in day order, Monday to Sunday. Their listeners send type 0 requests.
         */
        private CheckBox chkMon1st, chkTue1st, chkWed1st, chkThu1st, chkFri1st, chkSat1st, chkSun1st;
        /**
         * Second-row boxes in the same day order. Their listeners send type 1 requests, and their
         * states come from getCheckStatus2nd().
         */
        private CheckBox chkMon2nd, chkTue2nd, chkWed2nd, chkThu2nd, chkFri2nd, chkSat2nd, chkSun2nd;

        /**
         * Every widget id must exist in the inflated row layout and have the cast type, because
         * each lookup result is stored without a check.
         */
        public MyViewHolder(final View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtType = (TextView) itemView.findViewById(R.id.txtType);
            txtNumberChecked = (TextView) itemView.findViewById(R.id.txtNumberChecked);
            imgEye = (ImageView) itemView.findViewById(R.id.imgEye);

            llWkBottom = (LinearLayout) itemView.findViewById(R.id.llWkBottom);
            llWkBottomVal = (LinearLayout) itemView.findViewById(R.id.llWkBottomVal);

            chkMon1st = (CheckBox) itemView.findViewById(R.id.chkMon1st);
            chkTue1st = (CheckBox) itemView.findViewById(R.id.chkTue1st);
            chkWed1st = (CheckBox) itemView.findViewById(R.id.chkWed1st);
            chkThu1st = (CheckBox) itemView.findViewById(R.id.chkThu1st);
            chkFri1st = (CheckBox) itemView.findViewById(R.id.chkFri1st);
            chkSat1st = (CheckBox) itemView.findViewById(R.id.chkSat1st);
            chkSun1st = (CheckBox) itemView.findViewById(R.id.chkSun1st);

            chkMon2nd = (CheckBox) itemView.findViewById(R.id.chkMon2nd);
            chkTue2nd = (CheckBox) itemView.findViewById(R.id.chkTue2nd);
            chkWed2nd = (CheckBox) itemView.findViewById(R.id.chkWed2nd);
            chkThu2nd = (CheckBox) itemView.findViewById(R.id.chkThu2nd);
            chkFri2nd = (CheckBox) itemView.findViewById(R.id.chkFri2nd);
            chkSat2nd = (CheckBox) itemView.findViewById(R.id.chkSat2nd);
            chkSun2nd = (CheckBox) itemView.findViewById(R.id.chkSun2nd);


        }
    }
}
