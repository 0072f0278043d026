/*
 * Renders one day of a custom nutrition plan as a section of a sectioned RecyclerView. The section
 * has a header showing the day's label and session count, and a single content row holding a grid
 * of that day's meal sessions. The grid adapter is built once in the constructor and reattached
 * whenever the row binds. Tapping the header's session area opens a dialog with four choices. Each
 * choice posts the chosen count to the session service, and only a successful reply updates the
 * held daily-session object and redraws the header.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.CustomNutritionPlanFragment;
import com.calvedex.squad.model.response.CustomNutritionPlanModel;
import com.calvedex.squad.model.response.SquadUserSessionCountListModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One section per day: the header and content layouts passed to StatelessSection drive
 * getHeaderViewHolder and getItemViewHolder, which wrap the inflated views in the two inner holder
 * classes.
 */
public class CustomNutritionPlanAdapter extends StatelessSection {

    private RecyclerView rvNutrition;
    private String[] arrDate = {"Friday 5th", "Satuday 6th", "Sunday 7th", "Monday 8th", "November 9th"};
    private Context context;
    private String header = "";
    private List<CustomNutritionPlanModel.SquadMealSession> customNutritionEach = null;
    /**
     * Seven minus the number of meal sessions given, e.g. 5 sessions gives 2; within this class it
     * is only written to the log.
     */
    int mealCount;
    CustomNutritionGridAdapter customNutritionGridAdapter = null;
    boolean isShopMode = false;
    SquadUserSessionCountListModel.SquadUserDailySession squadUserDailySession;
    private CustomNutritionPlanFragment parentFragment;

    public CustomNutritionPlanAdapter(RecyclerView rvNutrition, Context context,
                                      String header, List<CustomNutritionPlanModel.SquadMealSession> customNutritionEach, SquadUserSessionCountListModel.SquadUserDailySession squadUserDailySession, boolean isShopMode,
                                      CustomNutritionPlanFragment customNutritionPlanFragment) {
        super(R.layout.header_custom_nutrion_plan, R.layout.adapter_custom_nutrition);
        this.header = header;
        this.context = context;
        this.isShopMode = isShopMode;
        this.customNutritionEach = customNutritionEach;
        this.rvNutrition = rvNutrition;

        this.squadUserDailySession=squadUserDailySession;

        // Dereferences the session list at once, so the constructor needs a non-null list.
        mealCount = 7 - this.customNutritionEach.size();

        this.parentFragment=customNutritionPlanFragment;

        Log.e("print list before", this.customNutritionEach.size() + "?" + mealCount);

        Log.e("print list after", this.customNutritionEach.size() + "?" + mealCount);

        // Built once here and shared by every bind of the content row, so the grid shows the list
        // as it stood when passed to the constructor and the same mode, header and fragment.
        customNutritionGridAdapter = new CustomNutritionGridAdapter(CustomNutritionPlanAdapter.this.context, this.customNutritionEach, isShopMode, header,parentFragment);
    }

    @Override
    public int getContentItemsTotal() {
        // The whole day's meals sit in one grid, so the section always has exactly one content
        // row.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new MyItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyItemViewHolder itemHolder = (MyItemViewHolder) holder;

        // Reattaches the adapter and resizes the grid through Util on every bind, since a recycled
        // row view may have held another section's grid.
        if (customNutritionGridAdapter != null) {
            itemHolder.gridCustom.setAdapter(customNutritionGridAdapter);
            new Util().setDynamicHeight(itemHolder.gridCustom);
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new MyHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder) {
        final MyHeaderViewHolder headerHolder = (MyHeaderViewHolder) holder;
        headerHolder.txtHeader.setText(header);


        // Maps the count to icon and label: -1 means as per exercise plan (icon cleared), 0 none,
        // 1 and 2 their counts; any other value leaves the image and text as the recycled view had
        // them.
        if (squadUserDailySession.getNoOfSessions()==-1) {
            headerHolder.imgSession.setBackground(null);
            headerHolder.txtSession.setText("As per Exercise Plan");
        } else if (squadUserDailySession.getNoOfSessions()==0) {
            headerHolder.imgSession.setBackgroundResource(R.drawable.dumbl_two_stop);
            headerHolder.txtSession.setText("No Session");

        } else  if (squadUserDailySession.getNoOfSessions()==1) {
            headerHolder.imgSession.setBackgroundResource(R.drawable.dumbl_two);
            headerHolder.txtSession.setText("1 Session");
        } else if (squadUserDailySession.getNoOfSessions()==2) {
            headerHolder.imgSession.setBackgroundResource(R.drawable.dumbl_three);
            headerHolder.txtSession.setText("2 Sessions");
        }


        // The holder is handed down so that a successful save can redraw this very header without
        // rebinding the section.
        headerHolder.llSessionInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForSession(headerHolder);

            }
        });
    }

    /**
     * Each of the four rows sends its fixed count (0, 1, 2 or -1) to saveSquadUserSessionCount;
     * the dialog itself is only closed by the cancel icon or by that method once a connection is
     * found.
     */
    private  void showDialogForSession( final MyHeaderViewHolder headerHolder){
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_showsessioncount);
        final RelativeLayout rlNoSession=(RelativeLayout) dialog.findViewById(R.id.rlNoSession);
        final RelativeLayout rlOneSession=(RelativeLayout) dialog.findViewById(R.id.rlOneSession);
        final RelativeLayout rlTwoSession=(RelativeLayout) dialog.findViewById(R.id.rlTwoSession);
        final RelativeLayout rlAsPerExercisePlan=(RelativeLayout) dialog.findViewById(R.id.rlAsPerExercisePlan);
        ImageView imgCancel = (ImageView) dialog.findViewById(R.id.imgCancel);


        rlNoSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSquadUserSessionCount(0,dialog,headerHolder);
            }
        });

        rlOneSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSquadUserSessionCount(1,dialog,headerHolder);
            }
        });
        rlTwoSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSquadUserSessionCount(2,dialog,headerHolder);
            }
        });
        rlAsPerExercisePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveSquadUserSessionCount(-1,dialog,headerHolder);
            }
        });

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Needs the context to be MainActivity because of the cast; removes only the first fragment in
     * its arrFragment list whose class simple name contains MealMatchListFragment, and the break
     * stops the loop right after the removal so the shifted indices are never walked.
     */
    private void clearCacheFragment() {

        for (int p = 0; p < ((MainActivity) context).arrFragment.size(); p++) {
            if (((MainActivity) context).arrFragment.get(p).getClass().getSimpleName().contains("MealMatchListFragment")) {
                ((MainActivity) context).arrFragment.remove(p);
                Log.e("Removed--", 90 + "");
                break;
            }
        }
    }


    /**
     * When offline, the choice dialog stays open and only a network toast is shown; when online,
     * the dialog closes, a progress dialog covers the call, and the request is sent
     * asynchronously.
     */
    private void saveSquadUserSessionCount( final Integer NoOfSessions, final Dialog dialog,final MyHeaderViewHolder headerHolder) {
        if (Connection.checkConnection(context)) {
            dialog.dismiss();
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(context);
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            HashMap<String,Object> hashReq = new HashMap<>() ;
            // Both ids are kept in SharedPreference as strings and parsed to integers here, so the
            // request carries numeric UserId and UserSessionID values.
            hashReq.put("UserId",Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId","")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("NoOfSessions", NoOfSessions);
            // The date comes from the held daily session, so the count is saved for the day this
            // header shows.
            hashReq.put("SessionDate", squadUserDailySession.getSessionDate());
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId","")));

            Call<JsonObject> jsonObjectCall = sessionService.saveSquadUserSessionCount(hashReq);

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    progressDialog.dismiss();
                    // A null body or a Success flag of false only dismisses the progress dialog,
                    // leaving the model and header at the old count.
                    if (response.body()!=null) {
                        if(response.body().get("Success").getAsBoolean()){

                            // The cached fragment is dropped and the model updated before the
                            // header is redrawn, and the redraw below reads the count back from
                            // the model just set.
                            clearCacheFragment();
                            squadUserDailySession.setNoOfSessions(NoOfSessions);
                            // Same count-to-icon mapping as onBindHeaderViewHolder; both must
                            // change together or a rebind would show something different from the
                            // post-save view.
                            if (squadUserDailySession.getNoOfSessions()==-1) {
                                headerHolder.imgSession.setBackground(null);
                                headerHolder.txtSession.setText("As per Exercise Plan");
                            } else if (squadUserDailySession.getNoOfSessions()==0) {
                                headerHolder.imgSession.setBackgroundResource(R.drawable.dumbl_two_stop);
                                headerHolder.txtSession.setText("No Session");

                            } else  if (squadUserDailySession.getNoOfSessions()==1) {
                                headerHolder.imgSession.setBackgroundResource(R.drawable.dumbl_two);
                                headerHolder.txtSession.setText("1 Session");
                            } else if (squadUserDailySession.getNoOfSessions()==2) {
                                headerHolder.imgSession.setBackgroundResource(R.drawable.dumbl_three);
                                headerHolder.txtSession.setText("2 Sessions");
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A transport failure only dismisses the progress dialog; nothing is retried
                    // and the header keeps its previous count.
                    progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(context, Util.networkMsg);
        }

    }


    /**
     * Holds the content row's grid; rlRoot is looked up but not used within this class.
     */
    class MyItemViewHolder extends RecyclerView.ViewHolder {

        GridView gridCustom;
        RelativeLayout rlRoot;

        public MyItemViewHolder(View itemView) {
            super(itemView);

            gridCustom = (GridView) itemView.findViewById(R.id.gridCustom);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);

        }

    }

    /**
     * Holds the header views that onBindHeaderViewHolder and the save callback both write to.
     */
    class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView txtHeader;
        public TextView txtSession;
        public LinearLayout llSessionInfo;
        public ImageView imgSession;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            txtHeader = (TextView) itemView.findViewById(R.id.txtHeader);
            txtSession = (TextView) itemView.findViewById(R.id.txtSession);
            llSessionInfo = (LinearLayout) itemView.findViewById(R.id.llSessionInfo);
            imgSession = (ImageView) itemView.findViewById(R.id.imgSession);

        }
    }


}
