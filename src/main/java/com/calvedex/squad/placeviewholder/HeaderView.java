/*
 * Drives one expandable goal header row in a PlaceHolderView list. The constructor parses the
 * goal's create and due dates into a progress percent. onResolve binds the image, title, date and
 * progress bar, and it uses the parent fragment's mode ("RIGHT", "LEFT" or anything else) and
 * origin position to decide which overlay labels to show. The fragment holds the shared state: the
 * mode, the origin row and the expanded positions. Clicking the left overlay records this row as
 * the origin and switches to RIGHT mode, and clicking the right overlay on another row asks the
 * fragment to swap the two positions. Other clicks open AddEditGoalFragment either directly or
 * after fetching the goal list.
 */
package com.calvedex.squad.placeviewholder;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditGoalFragment;
import com.calvedex.squad.fragment.VisionGoalActionFragment;
import com.calvedex.squad.model.response.MyGoalListResponseModel;
import com.calvedex.squad.util.CaseConverter;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SetLocalNotificationForGoal;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Layout(R.layout.header_layout)
@Parent
public class HeaderView {
    private static String TAG = HeaderView.class.getSimpleName();
    @View(R.id.title)
    TextView title;
    @View(R.id.subtitle)
    TextView subtitle;
    @View(R.id.subtitleDate)
    TextView subtitleDate;
    @View(R.id.imgPic)
    ImageView imgPic;
    @View(R.id.rlOverlay)
    RelativeLayout rlOverlay;
    @View(R.id.rlMainBlock)
    RelativeLayout rlMainBlock;
    @View(R.id.vwSep)
    android.view.View vwSep;
    @View(R.id.vwSepAdd)
    android.view.View vwSepAdd;
    @View(R.id.txtOverlayRight)
    TextView txtOverlayRight;
    @View(R.id.txtOverlayLeft)
    TextView txtOverlayLeft;

    @View(R.id.pb_horizontal)
    ProgressBar pb_horizontal;
    @View(R.id.tv_progress_horizontal)
    TextView tv_progress_horizontal;
    /**
     * Computed once in the constructor; every mode branch of onResolve passes it to postProgress.
     */
    private int percent = 0;

    @View(R.id.rlEditSession)
    RelativeLayout rlEditSession;
    @View(R.id.llAddAction)
    LinearLayout llAddAction;
    @View(R.id.image_view_expand)
    ImageView image_view_expand;
    /**
     * Filled in by the PlaceHolderView library, and used to tell the fragment which row was
     * clicked, expanded or collapsed.
     */
    @ParentPosition
    private int mParentPosition;
    @ChildPosition
    private int mChildPosition;
    private Context mContext;
    private String mHeaderText;
    private String date;
    /**
     * When true, the percent is forced to 100 and expanding never shows the add-action row.
     */
    private boolean expire;
    String createDate = "";
    String duedate = "";
    /**
     * Dates must start in yyyy-MM-dd form; other text throws ParseException, which the constructor
     * catches.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date crDate = null, dueDate = null;
    VisionGoalActionFragment parentFragment;
    /**
     * Expanding shows the add-action row only while this is 0 and the goal has not expired.
     */
    private int size = 0;
    private String mode = "";
    private int golId = 0;
    private String picture;


    /**
     * goalId is unboxed into golId, so passing null throws NullPointerException.
     */
    public HeaderView(VisionGoalActionFragment visionGoalActionFragment, Context context, String headerText, String date, String createDate, String duedate, boolean expire, int size, String mode, Integer goalId, String picture) {
        mContext = context;
        mHeaderText = headerText;
        this.date = date;
        this.createDate = createDate;
        this.duedate = duedate;
        this.expire = expire;
        this.size = size;
        this.mode = mode;
        this.golId = goalId;
        this.parentFragment = visionGoalActionFragment;
        this.picture = picture;
        try {
            // On a parse failure crDate stays null, and the elapsed-time progress is not computed.
            crDate = simpleDateFormat.parse(createDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            dueDate = simpleDateFormat.parse(duedate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If either date failed to parse, the ratio is skipped and the percent is 100 for an
        // expired goal and 0 otherwise.
        if (crDate == null || dueDate == null) {
            percent = expire ? 100 : 0;
            return;
        }
        // Share of the goal period that has elapsed since creation, clamped to 0..100
        long diffDays = (dueDate.getTime() - crDate.getTime()) / (24 * 60 * 60 * 1000);
        // Days elapsed since creation. Integer division truncates partial days, and the value is
        // negative if createDate is still ahead.
        long diffDaytoday = (new Date().getTime() - crDate.getTime()) / (24 * 60 * 60 * 1000);

        int diffday = (int) diffDays;
        int diffdaytoday = (int) diffDaytoday;
        // On the day of creation the elapsed count is raised to 1, so a 30-day goal shows 1*100/30
        // = 3 rather than 0.
        if (diffdaytoday == 0) {
            diffdaytoday = 1;
        }
        // Multiplying before dividing keeps integer precision: 12 days into a 30-day goal gives
        // 1200/30 = 40.
        percent = diffdaytoday * 100;
        // When the due date equals the create date, the divisor becomes 1 to avoid division by
        // zero, and the clamp below then caps the result at 100.
        if (diffday == 0) {
            diffday = 1;
        }
        percent = percent / diffday;
        // After the due date the ratio goes above 100, and before creation it is negative; both
        // are clamped.
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        } else {
            percent = percent;
        }
        // Expiry overrides whatever the date ratio gave.
        if (expire) {
            percent = 100;
        }
    }


    /**
     * The id must match a view in header_layout, or the click never fires.
     */
    @Click(R.id.txtOverlayLeft)
    private void onClick() {
        // Makes this row the origin and puts the fragment in RIGHT mode. When rows resolve in that
        // mode, this row hides both overlay labels and the other rows show txtOverlayRight.
        Log.e("print parent--", mParentPosition + "?");
        parentFragment.setOriginPos(mParentPosition);
        parentFragment.setMode("RIGHT");
        parentFragment.refresh("RIGHT");


    }

    @Expand
    private void onExpand() {
        // The position is recorded even if the views are not bound; the view changes happen only
        // when all four views are non-null.
        parentFragment.setArrExpandPos(mParentPosition);
        if (image_view_expand != null && vwSep != null && llAddAction != null && vwSepAdd != null) {
            image_view_expand.setBackgroundResource(R.drawable.expand_small);
            vwSep.setVisibility(android.view.View.GONE);

            if (size == 0 && !expire) {
                llAddAction.setVisibility(android.view.View.VISIBLE);
                vwSepAdd.setVisibility(android.view.View.VISIBLE);
            } else {
                llAddAction.setVisibility(android.view.View.GONE);
                vwSepAdd.setVisibility(android.view.View.GONE);

            }
        }
        Log.e("child pos---", mChildPosition + "?");
    }

    @Collapse
    private void onCollapse() {
        // Undoes onExpand: drops the position, restores the collapse icon, hides the add-action
        // row and shows the separator again.
        parentFragment.removeArrExpandPos(mParentPosition);
        image_view_expand.setBackgroundResource(R.drawable.collaspe_small);
        llAddAction.setVisibility(android.view.View.GONE);
        vwSepAdd.setVisibility(android.view.View.GONE);
        vwSep.setVisibility(android.view.View.VISIBLE);
    }

    @Resolve
    private void onResolve() {
        // Loads a half-size thumbnail first, and shows goal_got while the image loads or if the
        // load fails.
        Glide.with(mContext)
                .load(picture)
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.goal_got)
                .error(R.drawable.goal_got)
                .dontTransform()
                .dontAnimate()
                .into(imgPic);

        // getMode() must not return null, because equals is called on it.
        if (parentFragment.getMode().equals("RIGHT")) {
            rlOverlay.setVisibility(android.view.View.VISIBLE);
            rlMainBlock.setVisibility(android.view.View.VISIBLE);
            CaseConverter caseConverter = new CaseConverter();
            // The header text is lower-cased before camelCase; a null header throws here.
            title.setText(caseConverter.camelCase(mHeaderText.toLowerCase()));
            subtitleDate.setText(date);

            postProgress(percent);

            // Only the origin row hides both labels; every other row offers txtOverlayRight as a
            // swap target.
            if (parentFragment.getOriginPos() == mParentPosition) {
                txtOverlayRight.setVisibility(android.view.View.GONE);
                txtOverlayLeft.setVisibility(android.view.View.GONE);
            } else {
                txtOverlayRight.setVisibility(android.view.View.VISIBLE);
                txtOverlayLeft.setVisibility(android.view.View.GONE);
            }

        } else if (parentFragment.getMode().equals("LEFT")) {
            rlOverlay.setVisibility(android.view.View.VISIBLE);
            rlMainBlock.setVisibility(android.view.View.VISIBLE);
            txtOverlayLeft.setVisibility(android.view.View.VISIBLE);
            txtOverlayRight.setVisibility(android.view.View.GONE);
            CaseConverter caseConverter = new CaseConverter();
            title.setText(caseConverter.camelCase(mHeaderText.toLowerCase()));
            subtitleDate.setText(date);
            postProgress(percent);
        } else {
            // With any other mode, including the empty string set after a swap, the overlay is
            // hidden.
            rlOverlay.setVisibility(android.view.View.GONE);
            rlMainBlock.setVisibility(android.view.View.VISIBLE);
            CaseConverter caseConverter = new CaseConverter();
            title.setText(caseConverter.camelCase(mHeaderText.toLowerCase()));
            subtitleDate.setText(date);
            postProgress(percent);


        }

        // Completes the pick started by txtOverlayLeft: it clears the mode first, then swaps this
        // row with the origin. The listeners are reassigned on each resolve, replacing the earlier
        // ones.
        txtOverlayRight.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Log.e("swap--", mParentPosition + "---" + parentFragment.getOriginPos());
                parentFragment.setMode("");
                parentFragment.swapArray(mParentPosition, parentFragment.getOriginPos());
            }
        });

        // mContext must be a MainActivity, or the cast throws ClassCastException. The editor opens
        // with edit_click set to true.
        rlEditSession.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                Bundle bundle1 = new Bundle();
                bundle1.putInt("goal_edit", golId);

                bundle1.putString("mode", "goal");
                bundle1.putString("edit_click", "true");

                ((MainActivity) mContext).loadFragment(new AddEditGoalFragment(),
                        "AddEditGoal", bundle1);
            }
        });
        // Same target as the edit block, but it passes view instead of edit_click.
        title.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                Bundle bundle1 = new Bundle();
                bundle1.putInt("goal_edit", golId);

                bundle1.putString("mode", "goal");
                bundle1.putString("view", "true");

                ((MainActivity) mContext).loadFragment(new AddEditGoalFragment(),
                        "AddEditGoal", bundle1);
            }
        });



        // The add-action flow needs the goal list before it can open the editor.
        llAddAction.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                getMyGoalFromApi();
            }
        });
    }

    /**
     * For example, a percent of 40 sets the bar to 40 and the label to "40 %".
     */
    private void postProgress(int percent) {
        String strGoal = String.valueOf(percent) + " %";
        pb_horizontal.setProgress(percent);
        tv_progress_horizontal.setText(strGoal);
    }


    private void getMyGoalFromApi() {
        // When offline, only the network toast is shown and no request is sent.
        if (Connection.checkConnection(mContext)) {
            // Blocks the UI until the goal list request answers.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(mContext);

            // The request carries the stored user id, the app key and the session id.
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));

            FinisherServiceImpl finisherService = new FinisherServiceImpl(mContext);
            Call<MyGoalListResponseModel> serverCall = finisherService.getGoalList(hashReq);
            serverCall.enqueue(new Callback<MyGoalListResponseModel>() {
                @Override
                public void onResponse(Call<MyGoalListResponseModel> call, Response<MyGoalListResponseModel> response) {
                    // The dialog is dismissed first in both callbacks, so it closes whatever the
                    // outcome.
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    // Retrofit gives a null body for unsuccessful responses; in that case nothing
                    // happens beyond closing the dialog.
                    if (response.body() != null) {
                        MyGoalListResponseModel lstGoalData = response.body();
                        // A local notification is scheduled for each returned goal before
                        // navigating.
                        for (int i = 0; i < lstGoalData.getDetails().size(); i++) {
                            SetLocalNotificationForGoal.setNotificationForGoal(lstGoalData.getDetails().get(i), mContext);
                        }

                        Bundle bundle1 = new Bundle();
                        bundle1.putString("mode", "action");
                        Gson gson = new Gson();
                        bundle1.putString("associate", mHeaderText);
                        // The whole response is passed to the editor as a Gson JSON string,
                        // together with this row's header text and goal id.
                        bundle1.putString("goal", gson.toJson(lstGoalData));
                        bundle1.putInt("goalsrc", golId);

                        ((MainActivity) mContext).loadFragment(new AddEditGoalFragment(),
                                "AddEditGoal", bundle1);
                    }
                }

                @Override
                public void onFailure(Call<MyGoalListResponseModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                    // Shows the same network message as the offline branch.
                    Util.showToast(mContext, Util.networkMsg);
                }
            });
        } else {
            Util.showToast(mContext, Util.networkMsg);
        }
    }

}
