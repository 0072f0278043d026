/*
 * Builds the expandable header row for one goal in a PlaceHolderView list and shows how far the
 * goal has run between its create date and due date. The constructor works out the percentage once
 * and stores it. onResolve then puts the title, date text and progress into the views the library
 * has injected. Expand and collapse change the arrow, the separators and the add-action row, and
 * report the new state to the owning list fragment under the row's parent position. Live rows and
 * expired rows report through separate fragment methods.
 */
package com.calvedex.squad.placeviewholder;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditGoalFragment;
import com.calvedex.squad.fragment.accountabilitybuddy.MyBuddiesShowGoalListFragment;
import com.calvedex.squad.util.CaseConverter;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;
import com.mindorks.placeholderview.annotations.expand.SingleTop;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Parent
@Layout(R.layout.header_layout_accountability)
@SingleTop
public class HeaderViewAccountability {
    /**
     * Filled in by the library. Its string form is the key passed to the list fragment on expand
     * and collapse.
     */
    @ParentPosition
    private int mParentPosition;

    /**
     * Read only for the log line in onExpand.
     */
    @ChildPosition
    private int mChildPosition;

    @View(R.id.subtitle)
    TextView subtitle;
    @View(R.id.title)
    TextView title;
    @View(R.id.subtitleDate)
    TextView subtitleDate;
    @View(R.id.vwSep)
    android.view.View vwSep;

    @View(R.id.llAddAction)
    LinearLayout llAddAction;
    @View(R.id.vwSepAdd)
    android.view.View vwSepAdd;
    @View(R.id.llParentBlock)
    android.view.View llParentBlock;
    @View(R.id.image_view_expand)
    ImageView image_view_expand;
    @View(R.id.pb_horizontal)
    ProgressBar pb_horizontal;
    @View(R.id.tv_progress_horizontal)
    TextView tv_progress_horizontal;

    private Context mContext;

    private String mHeaderText;
    private String date;
    private boolean expire;
    private boolean ISLIVEDATA;
    private Integer GOALID;

    private static String TAG = "HeaderView";
    /**
     * Stays at 0 unless both dates parse or the goal is expired. After the constructor it is
     * always between 0 and 100.
     */
    private int percent = 0;

    String createDate = "", duedate = "";
    /**
     * Both createDate and duedate are parsed with this pattern, so each must start with a
     * yyyy-MM-dd form.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date crDate = null;
    Date dueDate = null;

    /**
     * A value of 0 makes onExpand show the add-action row and its separator.
     */
    private int size = 0;

    MyBuddiesShowGoalListFragment listFragment;


    public HeaderViewAccountability(Context context, String headerText, String date, String createDate, String duedate, boolean expire, int size, boolean ISLIVEDATA, MyBuddiesShowGoalListFragment listFragment, Integer GOALID) {
        mContext = context;
        mHeaderText = headerText;
        this.date = date;
        this.createDate = createDate;
        this.duedate = duedate;
        this.expire = expire;
        this.size = size;
        this.ISLIVEDATA = ISLIVEDATA;
        this.listFragment = listFragment;
        this.GOALID = GOALID;


        // The parse errors are only printed. If either date fails to parse, crDate or dueDate
        // stays null, and the progress math below is skipped, leaving percent at 0.
        try {
            crDate = simpleDateFormat.parse(createDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            dueDate = simpleDateFormat.parse(duedate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        if (crDate != null && dueDate != null) {
        // Millisecond gaps are turned into whole days by integer division by 86,400,000, which
        // drops partial days. For a 10-day goal created 4 days ago, diffDays is 10 and
        // diffDaysToday is 4.
        long diff = dueDate.getTime() - crDate.getTime();
        long todaydiff = new Date().getTime() - crDate.getTime();
        long diffDays = diff / (24 * 60 * 60 * 1000);
        long diffDaysToday = todaydiff / (24 * 60 * 60 * 1000);

        int diffDayInt = (int) diffDays;
        int diffDayIntToday = (int) diffDaysToday;

        // On the day of creation the elapsed days count as 1, so progress starts above zero. A
        // 10-day goal then shows 100 / 10 = 10.
        if (diffDayIntToday == 0) {
            diffDayIntToday = 1;
        }

        // Scaling by 100 before the integer division keeps whole-percent precision. For example, 4
        // * 100 / 10 = 40, while 4 / 10 * 100 would give 0.
        diffDayIntToday = diffDayIntToday * 100;

        // A goal whose due day is its create day is treated as 1 day long, which avoids a division
        // by zero. The result is then the elapsed days times 100, and the clamp below caps it.
        if (diffDayInt == 0) {
            diffDayInt = 1;
        }

        percent = diffDayIntToday / diffDayInt;

        // A create date in the future gives a negative value, and a date past due gives more than
        // 100. Both are clamped into the range 0 to 100.
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        } else {
            percent = percent;
        }
        }

        // An expired goal always shows full progress, even if its dates did not parse.
        if (expire) {
            percent = 100;
        }

    }

    @Resolve
    private void onResolve() {

        CaseConverter caseConverter = new CaseConverter();
        // The header text is lower-cased first, so CaseConverter works from lower-case input.
        title.setText(caseConverter.camelCase(mHeaderText.toLowerCase()));
        subtitleDate.setText(this.date);

        postProgress(percent);

        title.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The mode and flag extras, together with the buddy fields read from the list
                // fragment, open the goal in a read-only view from the accountability screen.
                // mContext must be a MainActivity for the cast to succeed.
                Bundle b = new Bundle();
                // GOALID is unboxed here, so it must not be null when the title is tapped.
                b.putInt("goal_edit", GOALID);
                b.putString("mode", "goal");
                b.putString("view", "true");
                b.putString("FROMACCOUNTABILITY", "TRUE");
                b.putInt("BUDDYUSERID", listFragment.buudyUserId);
                b.putString("BUDDYNAME", listFragment.buddyName);
                b.putString("BUDDYEMAIL", listFragment.buddyEmail);
                b.putString("BUDDYPROFILEPIC", listFragment.buddyProfilePic);
                ((MainActivity) mContext).loadFragment(new AddEditGoalFragment(), "AddEditGoal", b);
            }
        });


    }

    /**
     * The arrow flips to point up and the top separator is hidden. The add-action row appears only
     * when the goal has no children (size is 0).
     */
    @Expand
    private void onExpand() {
        image_view_expand.setBackgroundResource(R.drawable.up_blue);
        vwSep.setVisibility(android.view.View.GONE);

        if (size == 0) {
            llAddAction.setVisibility(android.view.View.VISIBLE);
            vwSepAdd.setVisibility(android.view.View.VISIBLE);
        } else {
            llAddAction.setVisibility(android.view.View.GONE);
            vwSepAdd.setVisibility(android.view.View.GONE);
        }
        // The fragment keeps live and expired rows apart, so the same parent position goes to
        // whichever method matches this row's ISLIVEDATA.
        if (ISLIVEDATA) {
            listFragment.handleExpandCollapseStateLIVE(mParentPosition + "", true);
        } else {
            listFragment.handleExpandCollapseStateEXPIRED(mParentPosition + "", true);
        }

        Log.e("child pos---", mChildPosition + "?");


    }

    /**
     * Reverses onExpand: the arrow points down, the add-action row is always hidden whatever size
     * is, and the fragment is told the row is closed.
     */
    @Collapse
    private void onCollapse() {
        image_view_expand.setBackgroundResource(R.drawable.down_blue);
        llAddAction.setVisibility(android.view.View.GONE);
        vwSepAdd.setVisibility(android.view.View.GONE);
        vwSep.setVisibility(android.view.View.VISIBLE);
        if (ISLIVEDATA) {
            listFragment.handleExpandCollapseStateLIVE(mParentPosition + "", false);
        } else {
            listFragment.handleExpandCollapseStateEXPIRED(mParentPosition + "", false);
        }
    }


    /**
     * The bar and the label show the same integer. For example, 40 becomes a bar value of 40 and
     * the text "40 %".
     */
    private void postProgress(final int progress) {
        final String strProgress = String.valueOf(progress) + " %";
        pb_horizontal.setProgress(progress);
        tv_progress_horizontal.setText(strProgress);
    }

}
