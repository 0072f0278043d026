/*
 * Shows one column of a weekly exercise program as RecyclerView rows, one row per
 * SquadUserExerciseDay, and lets the user edit, move or swap a day's session. Outside swap mode,
 * tapping a row stores its position in SharedPreference under "COLOUMNONEPOS" and opens an options
 * dialog. Choosing move/swap there asks the fragment to show overlays. An adapter built with
 * swapStatus true then reads that stored position back, and a tap on a target row sends both
 * positions to swapOrMoveSession. The edit path collects an equipment type and a new session, then
 * calls quickSwapExerciseSession. Both network calls reload the page fragment through MainActivity
 * when the server reports success.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class CustomProgramSevenColoumnOneAdapter extends RecyclerView.Adapter<CustomProgramSevenColoumnOneAdapter.ViewHolder> {
    /**
     * Backing rows, read by position in every bind and click handler. Its size is the item count.
     */
    List<SquadUserExerciseDay> squadUserExerciseDays;
    CustomProgramPageSevenFragment customProgramPageSevenFragment;
    Context context;
    /**
     * Fixed for this adapter's lifetime. When true, every row except the source row gets an
     * overlay, and taps run a swap or move instead of opening the options dialog.
     */
    boolean swapStatus;
    /**
     * Labels keyed by session type id and body type id. Every id present in the rows must have an
     * entry, because the looked-up label is uppercased directly with no null check.
     */
    HashMap<Integer, String> hashSessionType, hashBodyType;
    SharedPreference sharedPreference;
    SessionServiceImpl sessionService;
    /**
     * Shared by both network methods and replaced on each call, so the callbacks dismiss whichever
     * dialog was shown most recently.
     */
    ProgressDialog progressDialog;
    /**
     * Kept on the adapter, not on the dialog, so a choice made in one edit dialog is still set
     * when the next edit dialog opens. It is sent unchanged as EquipmentType.
     */
    private int selectedEquipmentType = -1;  //-1=none selected, 1=gym, 2=body weight, 3=strap

    public CustomProgramSevenColoumnOneAdapter(Context context, List<SquadUserExerciseDay> squadUserExerciseDays, CustomProgramPageSevenFragment customProgramPageSevenFragment, boolean swapStatus, HashMap<Integer, String> hashSessionType, HashMap<Integer, String> hashBodyType) {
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
    public CustomProgramSevenColoumnOneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_customprogrampageseven, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Log.e("print ht type,",squadUserExerciseDays.get(position).getSession1Type()+"??"+position+"?");
        // Outside swap mode the overlay is always hidden. Both branches set visibility explicitly,
        // so recycled holders don't keep a stale overlay state.
        if (!swapStatus)
            holder.rlOverlay.setVisibility(View.GONE);
        else {
            // The stored position is the source row chosen before swap mode, so that row gets no
            // overlay and is not offered as a target. This requires a prior tap to have written
            // the key, since parsing the empty-string default throws NumberFormatException.
            if (Integer.parseInt(sharedPreference.read("COLOUMNONEPOS", "")) == position)
                holder.rlOverlay.setVisibility(View.GONE);
            else {
                holder.rlOverlay.setVisibility(View.VISIBLE);
                // An empty day (no session type) can only receive a move; an occupied day is
                // swapped.
                if (squadUserExerciseDays.get(position).getSession1Type()==null)
                    holder.txtOverlay.setText("Click to move here");
                else holder.txtOverlay.setText("Click to swap with this session");
            }
        }

        // A null session type marks a day with no session, and its session block is hidden
        // entirely.
        if (squadUserExerciseDays.get(position).getSession1Type()!=null) {
            holder.llSession.setVisibility(View.VISIBLE);

            // For type 1, the bottom line prefers NewSessionType and falls back to the body-type
            // label. If both are null, the bottom text is left as it was.
            if (squadUserExerciseDays.get(position).getSession1Type() == 1) {
                Log.e("alpha ","---"+position);
                holder.txtSessionTop.setText(hashSessionType.get(1).toUpperCase());
                if (squadUserExerciseDays.get(position).getNewSessionType() != null)
                    holder.txtSessionBottom.setText("- " + squadUserExerciseDays.get(position).getNewSessionType().toUpperCase());
                else if (squadUserExerciseDays.get(position).getBodyType() != null)
                    holder.txtSessionBottom.setText("- " + hashBodyType.get(squadUserExerciseDays.get(position).getBodyType()).toUpperCase());
            }

            else {
                // Personalised sessions of other types are dimmed to 40% opacity on both lines.
                if (squadUserExerciseDays.get(position).getIsPersonalised()) {
                    Log.e("alpha set", "---"+position);
                    holder.txtSessionTop.setAlpha(0.4f);
                    holder.txtSessionBottom.setAlpha(0.4f);
                }
                holder.txtSessionTop.setText(hashSessionType.get(squadUserExerciseDays.get(position).getSession1Type()).toUpperCase());
                if (squadUserExerciseDays.get(position).getNewSessionType() != null)
                    holder.txtSessionBottom.setText("- " +squadUserExerciseDays.get(position).getNewSessionType().toUpperCase());
            }

            // Only types 2, 3 and 4 get an equipment suffix, appended to the label already set
            // above. For example, a top label "X" with EquipmentTypeId 2 becomes "X (BW)"; ids 1
            // and 3 give "(EQ)" and "(SS)", and any other id leaves the label unchanged.
            if (squadUserExerciseDays.get(position).getSession1Type()>1 && squadUserExerciseDays.get(position).getSession1Type()<5) {

                String tmp=holder.txtSessionTop.getText().toString();
                if(squadUserExerciseDays.get(position).getEquipmentTypeId()!=null){
                    int equipId=squadUserExerciseDays.get(position).getEquipmentTypeId();
                    if(equipId==2){
                        tmp= tmp+" (BW)";
                    }
                    if(equipId==3){
                        tmp= tmp+" (SS)";
                    }
                    if(equipId==1){
                        tmp= tmp+" (EQ)";
                    }
                }
                holder.txtSessionTop.setText(tmp);
            }
        } else {
            holder.llSession.setVisibility(View.GONE);
        }

        // The listener captures the bind-time position, and swapOrMoveSession sends that position
        // as the day index.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!swapStatus) {
                    // The position is recorded even for an empty day, where no dialog opens. A
                    // later swap mode treats the last tapped row as its source.
                    sharedPreference.write("COLOUMNONEPOS", "", position + "");
                    if (squadUserExerciseDays.get(position).getSession1Type() != null)
                        openDialogOptions(squadUserExerciseDays.get(position).getSession1Type(), squadUserExerciseDays.get(position).getBodyType(), squadUserExerciseDays.get(position).getDay(), squadUserExerciseDays.get(position).getIsPersonalised());
                }
                else
                    swapOrMoveSession(position);
            }
        });
    }

    /**
     * Builds the per-row options dialog with three controls: edit (opens a second dialog to choose
     * a replacement session), move/swap (hands off to the fragment's swap mode) and close. The
     * row's current type, body type and day are passed through to quickSwapExerciseSession as the
     * origin values.
     */
    private void openDialogOptions(final Integer sessionType, final Integer bodyType, final Integer dayNumber, Boolean isPersonalised) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeAnother);
        dialog.setContentView(R.layout.dialog_customprogramsevenmoveswap);
        RelativeLayout rlMoveSwap = (RelativeLayout) dialog.findViewById(R.id.rlMoveSwap);
        final RelativeLayout rlEdit = (RelativeLayout) dialog.findViewById(R.id.rlEdit);
        ImageView imgCross = (ImageView) dialog.findViewById(R.id.imgCross);

        // Combined with the next check, the edit option ends up hidden only for a session that is
        // not type 1 and is personalised. For type 1, the layout's own visibility is left as it
        // is.
        if(sessionType!=1)
            rlEdit.setVisibility(View.GONE);

        if (sessionType != 1 && !isPersonalised)
            rlEdit.setVisibility(View.VISIBLE);


        rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit dialog replaces the options dialog. The outer dialog is dismissed only
                // after the new one is shown.
                final Dialog dialogN = new Dialog(context, R.style.DialogThemeAnother);
                dialogN.setContentView(R.layout.fragment_edit_filter_exercise);
                dialogN.show();
                dialog.dismiss();
                ImageView imgPrevious = (ImageView) dialogN.findViewById(R.id.imgPrevious);
                imgPrevious.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        dialogN.dismiss();
                    }
                });

                final  LinearLayout llbodyW=(LinearLayout)dialogN.findViewById(R.id.llbodyW);
                final  LinearLayout rlSquadStrap=(LinearLayout)dialogN.findViewById(R.id.rlSquadStrap);
                final  LinearLayout  llGym=(LinearLayout)dialogN.findViewById(R.id.llGym);

                final LinearLayout  llBodyTick=(LinearLayout)dialogN.findViewById(R.id.llBodyTick);
                final LinearLayout  llStrapTick=(LinearLayout)dialogN.findViewById(R.id.llStrapTick);
                final LinearLayout  llGYMTick=(LinearLayout)dialogN.findViewById(R.id.llGYMTick);

                final TextView txtBody=(TextView)dialogN.findViewById(R.id.txtBody);
                final TextView txtStrap=(TextView)dialogN.findViewById(R.id.txtStrap);
                final TextView txtGym=(TextView)dialogN.findViewById(R.id.txtGym);


                final LinearLayout llWeightLower=(LinearLayout)dialogN.findViewById(R.id.llWeightLower);
                final LinearLayout llWeightUpper=(LinearLayout)dialogN.findViewById(R.id.llWeightUpper);
                final LinearLayout llWeightFull=(LinearLayout)dialogN.findViewById(R.id.llWeightFull);
                final LinearLayout llWeightHit=(LinearLayout)dialogN.findViewById(R.id.llWeightHit);
                final LinearLayout llPilates=(LinearLayout)dialogN.findViewById(R.id.llPilates);
                final LinearLayout llYoga=(LinearLayout)dialogN.findViewById(R.id.llYoga);



                // The three equipment buttons act as a single-choice group. The tapped one is
                // filled pink with its tick shown and white text, the other two are reset to the
                // outlined drawable with hidden ticks and pink text, and selectedEquipmentType
                // records 1, 2 or 3.
                llbodyW.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedEquipmentType=2;
                        v.setBackgroundColor(Color.parseColor("#FF00A5"));
                        llBodyTick.setVisibility(View.VISIBLE);
                        txtBody.setTextColor(Color.WHITE);
                        rlSquadStrap.setBackground(context.getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                        llStrapTick.setVisibility(View.GONE);
                        txtStrap.setTextColor(Color.parseColor("#FF00A5"));

                        llGym.setBackground(context.getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                        llGYMTick.setVisibility(View.GONE);
                        txtGym.setTextColor(Color.parseColor("#FF00A5"));

                    }
                });

                rlSquadStrap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedEquipmentType=3;
                        v.setBackgroundColor(Color.parseColor("#FF00A5"));
                        llStrapTick.setVisibility(View.VISIBLE);
                        txtStrap.setTextColor(Color.WHITE);

                        llbodyW.setBackground(context.getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                        llBodyTick.setVisibility(View.GONE);
                        txtBody.setTextColor(Color.parseColor("#FF00A5"));

                        llGym.setBackground(context.getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                        llGYMTick.setVisibility(View.GONE);
                        txtGym.setTextColor(Color.parseColor("#FF00A5"));

                    }
                });

                llGym.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedEquipmentType=1;
                        v.setBackgroundColor(Color.parseColor("#FF00A5"));
                        llGYMTick.setVisibility(View.VISIBLE);
                        txtGym.setTextColor(Color.WHITE);

                        llbodyW.setBackground(context.getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                        llBodyTick.setVisibility(View.GONE);
                        txtBody.setTextColor(Color.parseColor("#FF00A5"));

                        rlSquadStrap.setBackground(context.getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                        llStrapTick.setVisibility(View.GONE);
                        txtStrap.setTextColor(Color.parseColor("#FF00A5"));

                    }
                });



                // Each session option is refused with a toast until an equipment type is chosen.
                // The first two arguments are the new body type and new session type: lower (2,1),
                // upper (3,1), full (1,1), HIIT (null,2), pilates (null,3) and yoga (null,4).
                llWeightLower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selectedEquipmentType==-1){
                            Util.showToast(context,"Please Select Equipment Type");
                        }else {
                            dialogN.dismiss();
                            quickSwapExerciseSession(2, 1, bodyType, sessionType, dayNumber);
                        }
                    }
                });

                llWeightUpper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selectedEquipmentType==-1){
                            Util.showToast(context,"Please Select Equipment Type");
                        }else {
                            dialogN.dismiss();
                            quickSwapExerciseSession(3, 1, bodyType, sessionType, dayNumber);
                        }
                    }
                });

                llWeightFull.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selectedEquipmentType==-1){
                            Util.showToast(context,"Please Select Equipment Type");
                        }else {
                        dialogN.dismiss();
                        quickSwapExerciseSession(1, 1, bodyType, sessionType, dayNumber);
                    }}
                });

                llWeightHit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selectedEquipmentType==-1){
                            Util.showToast(context,"Please Select Equipment Type");
                        }else {
                            dialogN.dismiss();
                            // Non-weight sessions send a null body type, so only the session type
                            // identifies them.
                            quickSwapExerciseSession(null, 2, bodyType, sessionType, dayNumber);
                        }
                    }
                });

                llPilates.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selectedEquipmentType==-1){
                            Util.showToast(context,"Please Select Equipment Type");
                        }else {
                            dialogN.dismiss();
                            quickSwapExerciseSession(null, 3, bodyType, sessionType, dayNumber);
                        }
                    }
                });

                llYoga.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selectedEquipmentType==-1){
                            Util.showToast(context,"Please Select Equipment Type");
                        }else {
                            dialogN.dismiss();
                            quickSwapExerciseSession(null, 4, bodyType, sessionType, dayNumber);
                        }
                    }
                });
            }
        });

        // No request is sent here. The source position was already stored when the row was tapped,
        // and the fragment switches into swap mode.
        rlMoveSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                customProgramPageSevenFragment.showOverlayAndCancelSwapButton();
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

    /**
     * Sends the new body and session type alongside the origin pair from the tapped row, with the
     * day number, a fixed step value of 7 and the current equipment choice. Without a connection
     * it only shows a toast.
     */
    private void quickSwapExerciseSession(Integer bodyType, Integer sessionType, Integer oldBodyType, Integer oldSessionType, Integer dayNumber) {
        if (Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<>();
            // User id and session id come from SharedPreference with empty-string defaults, so a
            // missing login still sends a request with empty values.
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("BodyType", bodyType);
            hashReq.put("SessionType", sessionType);
            hashReq.put("OriginBodyType", oldBodyType);
            hashReq.put("OriginSessionType", oldSessionType);
            hashReq.put("DayNumber", dayNumber);
            hashReq.put("UserStep", 7);
            hashReq.put("EquipmentType", selectedEquipmentType);

            Call<JsonObject> jsonObjectCall = sessionService.quickSwapExerciseSession(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // Only a non-null body whose Success field is true reloads the page with a
                    // fresh fragment. A false result or a failed call just dismisses the progress
                    // dialog, with no message to the user.
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        ((MainActivity) context).loadFragment(new CustomProgramPageSevenFragment(), "CustomProgramPageSeven", null);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else Util.showToast(context, Util.networkMsg);
    }

    /**
     * Moves or swaps the session from the stored source row to the tapped row. For example,
     * tapping row 2, choosing move/swap, then tapping row 5 sends DayFrom 2 and DayTo 5. Both
     * values are zero-based adapter positions, and IsFbw is always false here.
     */
    private void swapOrMoveSession(final int rowPos) {
        if (Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            // This reads the same stored key as the bind, so it throws if no row was tapped before
            // swap mode.
            hashReq.put("DayFrom", Integer.parseInt(sharedPreference.read("COLOUMNONEPOS", "")));
            hashReq.put("DayTo", rowPos);
            hashReq.put("IsFbw", false);

            Call<JsonObject> jsonObjectCall = sessionService.swapOrMoveSession(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // On success the whole fragment is rebuilt rather than the list being updated
                    // locally, so the rows reflect the server's new order.
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        ((MainActivity) context).loadFragment(new CustomProgramPageSevenFragment(), "CustomProgramPageSeven", null);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else Util.showToast(context, Util.networkMsg);
    }

    @Override
    public int getItemCount() {
        return squadUserExerciseDays.size();
    }

    /**
     * Caches the row's views once per inflated layout so binds avoid repeated findViewById
     * lookups. rlRoot takes the click, and rlOverlay with txtOverlay forms the swap-mode cover.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSessionTop, txtSessionBottom, txtOverlay;
        public LinearLayout llSession;
        public RelativeLayout rlOverlay, rlRoot;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtSessionTop = (TextView) itemLayoutView.findViewById(R.id.txtSessionTop);
            txtSessionBottom = (TextView) itemLayoutView.findViewById(R.id.txtSessionBottom);
            txtOverlay = (TextView) itemLayoutView.findViewById(R.id.txtOverlay);
            llSession = (LinearLayout) itemLayoutView.findViewById(R.id.llSession);
            rlOverlay = (RelativeLayout) itemLayoutView.findViewById(R.id.rlOverlay);
            rlRoot = (RelativeLayout) itemLayoutView.findViewById(R.id.rlRoot);

        }
    }
}
