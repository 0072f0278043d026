/*
 * Shows Fitbit activity data as an expandable list in which each group is an activity and its
 * children are name and value rows, and lets the user enter a manual value for one activity.
 * Binding sets up two actions. A long press on a group asks the owning fragment to reload in swap
 * mode. The add button on a child row opens an entry dialog. The dialog's input goes to
 * EditFitbitData, which turns it into one number and posts it to the server; on success the
 * hosting MainActivity replaces the screen with a fresh fragment for the same date, filter and
 * device type.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.FitBitMyDataFragment;
import com.calvedex.squad.model.FitbitSubModelNew;
import com.calvedex.squad.model.response.FitbitGetActivityDataModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FitBitMyDataAdapter extends ExpandableRecyclerViewAdapter<FitBitMyDataAdapter.ParentViewHolder, FitBitMyDataAdapter.ChildHolder> {

    Context context;
    /**
     * The long-press handler searches this list for the group's type id; the index it finds is a
     * position in this list.
     */
    List<FitbitGetActivityDataModel.Details.ActivityDatum> lstActivityData;
    /**
     * Handed unchanged to the fragment when a long press starts swap mode.
     */
    List<FitbitGetActivityDataModel.Details.ActivityDatum> globalLstActivityData;

    FitBitMyDataFragment fitBitMyDataFragment;
    /**
     * Keyed by activity type id; the first string of each entry is the dialog's header text, so it
     * needs an entry for every type id that can open the dialog.
     */
    HashMap<Integer, List<String>> hashFitbitType;
    HashMap<Integer, Integer> hashFitbitDrawable;

    /**
     * Sent as CallDate with each edit and passed back to the reloaded fragment, so the same day is
     * shown after saving.
     */
    String CALLDATE;
    /**
     * Both are unboxed into the reload bundle after a successful save, so they must be non-null by
     * then; only deviceTypeId is also sent in the request.
     */
    Integer deviceTypeId, globalSelectedSquadFilterValue;
    SharedPreference sharedPreference;
    private FinisherServiceImpl finisherService;
    /**
     * Kept as a field so the asynchronous Retrofit callbacks can dismiss the dialog shown when the
     * request starts.
     */
    private ProgressDialog progressDialog;

    public FitBitMyDataAdapter(List<? extends ExpandableGroup> groups, Context context,
                               List<FitbitGetActivityDataModel.Details.ActivityDatum> lstActivityData, List<FitbitGetActivityDataModel.Details.ActivityDatum> globalLstActivityData,
                               FitBitMyDataFragment fitBitMyDataFragment,
                               HashMap<Integer, List<String>> hashFitbitType,
                               HashMap<Integer, Integer> hashFitbitDrawable,
                               String CALLDATE, Integer globalSelectedSquadFilterValue, Integer deviceTypeId, List<FitbitGetActivityDataModel.Details.ActivityDatum> activityData) {
        super(groups);
        this.context = context;

        this.lstActivityData = lstActivityData;
        this.globalLstActivityData = globalLstActivityData;
        this.fitBitMyDataFragment = fitBitMyDataFragment;
        this.hashFitbitType = hashFitbitType;
        this.hashFitbitDrawable = hashFitbitDrawable;
        this.CALLDATE = CALLDATE;
        this.deviceTypeId = deviceTypeId;
        this.globalSelectedSquadFilterValue = globalSelectedSquadFilterValue;
        sharedPreference = new SharedPreference(context);
        finisherService = new FinisherServiceImpl(context);

        // Calls size(), so lstActivityData must not be null when the adapter is built.
        Log.e("ACTIVITYSIZE", lstActivityData.size() + ">>>>>>>>.");
    }

    @Override
    public ParentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.parent_fitbit_layout_my_activity, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public ChildHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.child_fitbit_layout_my_activity, parent, false);
        return new ChildHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildHolder holder,
                                      int flatPosition,
                                      final ExpandableGroup group,
                                      int childIndex) {

        // Every item in a group is cast to FitbitSubModelNew, so groups must hold only that type.
        final FitbitSubModelNew subTitle = ((FitbitSubModelNew) group.getItems().get(childIndex));

        // Child 0 holds the group's type id, so it is collapsed to zero height rather than shown.
        // Child 1 is the only row with a visible add button. Because holders are recycled, the
        // else branches restore the height and llTop and reset the button state on reuse.
        if (childIndex == 0) {
            holder.root.getLayoutParams().height = 0;
            holder.llTop.setVisibility(View.GONE);
        }else  if (childIndex == 1) {
            holder.root.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.llTop.setVisibility(View.VISIBLE);
            holder.imgAdd.setVisibility(View.VISIBLE);
        }else {
            holder.root.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.llTop.setVisibility(View.VISIBLE);
            holder.imgAdd.setVisibility(View.INVISIBLE);
        }


        holder.txtSubtitle.setText(subTitle.getName());
        holder.txtSubtitleVal.setText(subTitle.getId());

        // A new listener is set on every bind so that a recycled holder acts for the group it now
        // shows, not for the one it showed before.
        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The group's first item carries the activity type id
                FitbitSubModelNew subTitle = ((FitbitSubModelNew) group.getItems().get(0));

                // The type id is parsed as an integer, so that first item's id must be a numeric
                // string.
                openDialogForEdit(Integer.parseInt(subTitle.getId()));
            }
        });
    }

    @Override
    public void onBindGroupViewHolder(ParentViewHolder holder, int flatPosition, final ExpandableGroup group) {
        holder.txtTitle.setText(group.getTitle());

        // A long press on an activity other than the featured one opens swap mode with it
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Matches by text: a typeId of 11 becomes "11" and is compared with the first
                // item's id. The isEmpty check keeps get(0) from running on an empty group.
                for (int i = 0; i < lstActivityData.size() && !group.getItems().isEmpty(); i++) {
                    if ((lstActivityData.get(i).getTypeId() + "").equals(((FitbitSubModelNew) group.getItems().get(0)).getId())) {
                        // Returning true consumes the long press; if no activity matches, false is
                        // returned and the press is not consumed.
                        fitBitMyDataFragment.loadAdapter(globalLstActivityData, "SWAP", i);
                        return true;
                    }
                }
                return false;
            }
        });

        // The icon is chosen by the group's index in the list, which expanded groups above don't
        // shift. Indexes past 5 keep whatever icon the recycled holder last had.
        int groupIndex = getGroups().indexOf(group);
        if (groupIndex == 0)
            holder.imgType.setBackground(context.getResources().getDrawable(R.drawable.steps_at));
        else if (groupIndex == 1)
            holder.imgType.setBackground(context.getResources().getDrawable(R.drawable.fire_at));
        else if (groupIndex == 2)
            holder.imgType.setBackground(context.getResources().getDrawable(R.drawable.location_at));
        else if (groupIndex == 3)
            holder.imgType.setBackground(context.getResources().getDrawable(R.drawable.glass_at));
        else if (groupIndex == 4)
            holder.imgType.setBackground(context.getResources().getDrawable(R.drawable.reminder_at));
        else if (groupIndex == 5)
            holder.imgType.setBackground(context.getResources().getDrawable(R.drawable.heart_at));
    }


    /**
     * Keeps the root view so the bind step can change the height of the whole row, not just its
     * inner layout.
     */
    public class ChildHolder extends ChildViewHolder {

        private TextView txtSubtitle, txtSubtitleVal;
        private LinearLayout llTop;
        private ImageView imgAdd;
        private View root;

        public ChildHolder(View itemView) {
            super(itemView);
            root = itemView;
            txtSubtitle = (TextView) itemView.findViewById(R.id.txtSubtitle);
            txtSubtitleVal = (TextView) itemView.findViewById(R.id.txtSubtitleVal);
            imgAdd = (ImageView) itemView.findViewById(R.id.imgAdd);
            llTop = (LinearLayout) itemView.findViewById(R.id.llTop);
        }
    }

    public class ParentViewHolder extends GroupViewHolder {

        private TextView txtTitle;
        private ImageView imgType, imgExpandCollapse;

        public ParentViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            imgType = (ImageView) itemView.findViewById(R.id.imgType);
            imgExpandCollapse = (ImageView) itemView.findViewById(R.id.imgExpandCollapse);
        }

        /**
         * The icon tracks the state: a minus while the group is open, a plus after it closes.
         */
        @Override
        public void expand() {
            imgExpandCollapse.setBackgroundResource(R.drawable.ic_remove_white_24dp);
        }

        @Override
        public void collapse() {
            imgExpandCollapse.setBackgroundResource(R.drawable.ic_add_white);
        }
    }

    /**
     * Builds the entry dialog for one type id. The type id decides whether there are one or two
     * input fields and which unit labels they show.
     */
    private void openDialogForEdit(final Integer TYPEID) {

        final Dialog dialog = new Dialog(context, R.style.DialogThemeAnother);
        dialog.setContentView(R.layout.dialog_fitbitmydata);

        TextView txtSelectedType = (TextView) dialog.findViewById(R.id.txtSelectedType);
        TextView txtUnitLeft = (TextView) dialog.findViewById(R.id.txtUnitLeft);
        TextView txtUnitRight = (TextView) dialog.findViewById(R.id.txtUnitRight);

        RelativeLayout rlLeft = (RelativeLayout) dialog.findViewById(R.id.rlLeft);
        RelativeLayout rlRight = (RelativeLayout) dialog.findViewById(R.id.rlRight);
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rlCancel);
        RelativeLayout rlOk = (RelativeLayout) dialog.findViewById(R.id.rlOk);

        final EditText edtLeft = (EditText) dialog.findViewById(R.id.edtLeft);
        final EditText edtRight = (EditText) dialog.findViewById(R.id.edtRight);

        txtSelectedType.setText(hashFitbitType.get(TYPEID).get(0));

        // Types 6 and 9 take hours and minutes and type 10 takes litres and millilitres. Every
        // other type hides the right field, so only the left value is used.
        if (TYPEID == 6 || TYPEID == 9) {
            txtUnitLeft.setText("hrs");
            txtUnitRight.setText("mins");
        } else if (TYPEID == 10) {
            txtUnitLeft.setText("l");
            txtUnitRight.setText("ml");
        } else if (TYPEID == 2) {
            rlRight.setVisibility(View.GONE);
            txtUnitLeft.setText("km");
        } else if (TYPEID == 11) {
            rlRight.setVisibility(View.GONE);
            txtUnitLeft.setText("Steps");
        } else {
            rlRight.setVisibility(View.GONE);
            txtUnitLeft.setText("");
        }

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });

        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog closes before the input is parsed, so it disappears even when nothing
                // can be sent.
                dialog.dismiss();

                // An empty field counts as 0.0. For example, "1.5" on the left with the right
                // field hidden or blank calls EditFitbitData(type, 1.5, 0.0). If both fields are
                // empty, parsing the empty right text throws, the exception is caught and no
                // request is made.
                if (edtLeft.getText().toString().equals("")) {
                    try {
                        EditFitbitData(TYPEID, 0.0, Double.parseDouble(edtRight.getText().toString()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (edtRight.getText().toString().equals("")) {
                    try {
                        EditFitbitData(TYPEID, Double.parseDouble(edtLeft.getText().toString()), 0.0);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        EditFitbitData(TYPEID, Double.parseDouble(edtLeft.getText().toString()), Double.parseDouble(edtRight.getText().toString()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        dialog.show();
    }


    /**
     * Merges the two inputs into one value in the type's base unit and posts it with the user,
     * session, date and device.
     */
    private void EditFitbitData(Integer TYPEID, Double firstEdit, Double seconDEdit) {
        double totalValue = 0;

        // Time types are sent in minutes, water in millilitres
        if (TYPEID == 6 || TYPEID == 9) {
            // Example: 1 hour and 30 minutes gives 1 * 60 + 30 = 90.
            totalValue = firstEdit * 60;
            totalValue += seconDEdit;
        } else if (TYPEID == 10) {
            // Example: 1 litre and 250 ml gives 1 * 1000 + 250 = 1250.
            totalValue = firstEdit * 1000;
            totalValue += seconDEdit;
        } else {
            // Single-field types ignore the second value even if it is non-zero.
            totalValue = firstEdit;
        }

        // Without a connection only a toast appears; no progress dialog is shown and no request is
        // made.
        if (Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");

            HashMap<String, Object> hashReq = new HashMap<>();
            // The stored ids are parsed as integers, so they must be saved as numeric strings
            // before an edit can be sent; the empty default would make parseInt throw.
            hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("ActivityType", TYPEID);
            hashReq.put("CallDate", CALLDATE);
            hashReq.put("Value", totalValue);
            hashReq.put("Key", Util.KEY);
            hashReq.put("DeviceTypeId", deviceTypeId);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));

            Call<JsonObject> jsonObjectCall = finisherService.editFitbitData(hashReq);
            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so they can update the UI directly.
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    // The progress dialog is dismissed whatever the result, before the body is
                    // checked.
                    progressDialog.dismiss();

                    if (response.body() != null) {
                        // Only a body whose Success flag is true gives feedback. A null body or a
                        // false flag ends silently with just the progress dialog dismissed.
                        if (response.body().get("Success").getAsBoolean()) {
                            Util.showToast(context, "Successfully Saved");

                            Bundle bundle = new Bundle();
                            bundle.putString("FITBITCALENDARDATE", CALLDATE);
                            bundle.putInt("SQUADFILTERVALUE", globalSelectedSquadFilterValue);
                            bundle.putInt("DEVICETYPE", deviceTypeId);
                            ((MainActivity) context).loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);

                        }
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A network failure gives no message; the user sees only the progress dialog
                    // close.
                    progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(context, Util.networkMsg);
        }

    }

}
