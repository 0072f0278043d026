/*
 * Lists each exercise day in a column for the day's second session and lets the user move or swap
 * that session to another day. In an adapter built with swapStatus false, tapping a row opens a
 * dialog whose move/swap choice saves the row position under "COLOUMNTWOPOS" and calls the page
 * fragment. In an adapter built with swapStatus true, every row except the saved one shows an
 * overlay. Tapping a row there sends the saved row and the tapped row to the session service, and
 * the activity reloads the page on success. The saved position must be written before a swap-mode
 * adapter binds or sends, because both parse it as an integer.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.CustomProgramPageSevenFragment;
import com.calvedex.squad.model.response.SquadUserExerciseDay;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomProgramSevenColoumnTwoAdapter extends RecyclerView.Adapter<CustomProgramSevenColoumnTwoAdapter.ViewHolder> {
    /**
     * Rows in display order; a row's adapter position is the day number sent as DayFrom or DayTo.
     */
    List<SquadUserExerciseDay> squadUserExerciseDays;
    Context context;
    CustomProgramPageSevenFragment customProgramPageSevenFragment;
    /**
     * Fixed for the adapter's lifetime; it picks both the overlay layout and what a row tap does.
     */
    boolean swapStatus;
    SharedPreference sharedPreference;
    /**
     * hashSessionType maps a session type id to the label shown on the row.
     */
    HashMap<Integer, String> hashSessionType, hashBodyType;
    SessionServiceImpl sessionService;
    /**
     * Kept as a field so the async callback can dismiss the dialog it opened.
     */
    ProgressDialog progressDialog;

    public CustomProgramSevenColoumnTwoAdapter(Context context, List<SquadUserExerciseDay> squadUserExerciseDays, CustomProgramPageSevenFragment customProgramPageSevenFragment, boolean swapStatus, HashMap<Integer, String> hashSessionType, HashMap<Integer, String> hashBodyType) {
        this.context = context;
        this.squadUserExerciseDays = squadUserExerciseDays;
        this.customProgramPageSevenFragment = customProgramPageSevenFragment;
        this.swapStatus = swapStatus;
        this.hashSessionType = hashSessionType;
        this.hashBodyType = hashBodyType;
        sharedPreference = new SharedPreference(context);
        sessionService = new SessionServiceImpl(context);
    }

    @Override
    public CustomProgramSevenColoumnTwoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_customprogrampageseven, parent, false);
        CustomProgramSevenColoumnTwoAdapter.ViewHolder viewHolder = new CustomProgramSevenColoumnTwoAdapter.ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomProgramSevenColoumnTwoAdapter.ViewHolder holder, final int position) {
        // This column never shows the bottom session text.
        holder.txtSessionBottom.setVisibility(View.GONE);
        if (!swapStatus)
            holder.rlOverlay.setVisibility(View.GONE);
        else {
            // The saved source row gets no overlay, so it can't be picked as its own target; every
            // other row is a target.
            if (Integer.parseInt(sharedPreference.read("COLOUMNTWOPOS", "")) == position)
                holder.rlOverlay.setVisibility(View.GONE);
            else {
                holder.rlOverlay.setVisibility(View.VISIBLE);
                // The target label depends on whether the target day already has a second session:
                // swap when it has one, move when it is empty.
                if (squadUserExerciseDays.get(position).getSession2Type() != null) {
                    holder.txtOverlay.setText("Click to swap with this session");
                } else {
                    holder.txtOverlay.setText("Click to move here");
                }
            }
        }
        // llSession is shown for a row with a session and hidden for an empty row, so a recycled
        // holder always takes the state of the row it is bound to.
        if (squadUserExerciseDays.get(position).getSession2Type() != null) {
            holder.llSession.setVisibility(View.VISIBLE);
            holder.txtSessionTop.setTextColor(Color.parseColor("#FF00A5"));
            // The label is looked up by type id; an id missing from the map gives a null label.
            holder.txtSessionTop.setText(hashSessionType.get(squadUserExerciseDays.get(position).getSession2Type()));
        } else {
            holder.llSession.setVisibility(View.GONE);
        }

        // The listener keeps the position from bind time, and that value is what gets sent as the
        // target day.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!swapStatus)
                    openDialogForSwap(position);
                else
                    swapOrMoveSession(position);
            }
        });
    }

    private void openDialogForSwap(final int position) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeAnother);
        dialog.setContentView(R.layout.dialog_customprogramsevenmoveswap);
        RelativeLayout rlMoveSwap = (RelativeLayout) dialog.findViewById(R.id.rlMoveSwap);
        RelativeLayout rlEdit = (RelativeLayout) dialog.findViewById(R.id.rlEdit);
        ImageView imgCross = (ImageView) dialog.findViewById(R.id.imgCross);
        // The edit choice is hidden, so the dialog offers only move/swap and close.
        rlEdit.setVisibility(View.GONE);
        rlMoveSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Stored as a decimal string, e.g. row 3 is saved as "3", and later read back with
                // Integer.parseInt.
                sharedPreference.write("COLOUMNTWOPOS", "", position + "");
                customProgramPageSevenFragment.showOverlayAndCancelSwapButtonSecondColoumn();
            }
        });
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void swapOrMoveSession(final int rowPos) {
        // Without a connection no request is made and only a toast is shown.
        if (Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            // Both days are zero-based adapter positions, e.g. saved row 2 and tapped row 5 send
            // DayFrom 2 and DayTo 5.
            hashReq.put("DayFrom", Integer.parseInt(sharedPreference.read("COLOUMNTWOPOS", "")));
            hashReq.put("DayTo", rowPos);
            hashReq.put("IsFbw", true);
            Call<JsonObject> jsonObjectCall = sessionService.swapOrMoveSession(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The progress dialog is dismissed on every outcome, in both callbacks.
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // Only a body with Success true reloads a fresh page fragment; a false
                        // flag or a null body leaves this list as it is, still in swap mode.
                        if (response.body().get("Success").getAsBoolean()) {
                            (((MainActivity) context)).loadFragment(new CustomProgramPageSevenFragment(), "CustomProgramPageSeven", null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }

    @Override
    public int getItemCount() {
        return squadUserExerciseDays.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSessionTop, txtSessionBottom, txtOverlay;
        public RelativeLayout rlOverlay, rlRoot;
        public LinearLayout llSession;

        public ViewHolder(View itemView) {
            super(itemView);
            txtSessionTop = (TextView) itemView.findViewById(R.id.txtSessionTop);
            txtSessionBottom = (TextView) itemView.findViewById(R.id.txtSessionBottom);
            txtOverlay = (TextView) itemView.findViewById(R.id.txtOverlay);
            llSession = (LinearLayout) itemView.findViewById(R.id.llSession);
            rlOverlay = (RelativeLayout) itemView.findViewById(R.id.rlOverlay);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
        }
    }
}
