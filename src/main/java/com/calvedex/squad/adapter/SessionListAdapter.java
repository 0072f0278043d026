/*
 * Shows workout sessions as rows with title, duration, workout type, body area, a body-area icon
 * and a favourite heart. Rows come from a plain session list, or, when origin is "Personal", from
 * favourite entries that wrap a session. Tapping a row opens the session overview through
 * MainActivity, or, in ADCP mode, writes the pick into the caller's bundle for the custom-program
 * form. Tapping the heart sends a favourite toggle with ids from shared preferences and sets the
 * icon from the returned status. One ProgressDialog field is shown before each request and
 * dismissed in its callbacks.
 */
package com.calvedex.squad.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddUpdateCustomProgramFragment;
import com.calvedex.squad.fragment.SessionOverviewFragment;
import com.calvedex.squad.model.response.CountDoneModel;
import com.calvedex.squad.model.response.FavoriteSessionList;
import com.calvedex.squad.model.response.Session;
import com.calvedex.squad.model.response.SubmitWorkResponse;
import com.calvedex.squad.model.response.ToggleModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionListAdapter extends RecyclerView.Adapter<SessionListAdapter.ViewHolder> {

    /**
     * lstFavFilterData is the list rows are bound from when origin is "Personal", and the list
     * getItemCount counts unless origin is "custom".
     */
    List<FavoriteSessionList> lstFavFilterData,lstFavData;
    List<Session> lstSession=new ArrayList<>();

    private Context context;
    private ProgressDialog progressDialog;
    SharedPreference sharedPreference;
    /**
     * Picks the data source: exactly "Personal" binds and handles clicks against lstFavFilterData,
     * and any other value uses lstSession. The constructor overwrites this default, so a null
     * argument makes every equals call on it throw.
     */
    private String origin="";
    /**
     * The caller's bundle, possibly null. When its SRC is ADCP, a row tap writes the selected
     * session's id, type, body area and title into this same object and passes it on.
     */
    private Bundle originBundle;

    /**
     * Forwarded as RECEIVESTRING to the overview only when non-empty. It must not be null, because
     * the click handler calls equals on it.
     */
    String reveiveString;



    /**
     * Holds each favourite's session id, in the order of lstFavFilterData at construction. Later
     * removals from that list are not mirrored here.
     */
    ArrayList<Integer> lstFavId=new ArrayList<>();

    public SessionListAdapter(Context context, List<Session> lstSession, List<FavoriteSessionList>lstFavFilterData, List<FavoriteSessionList> lstFavData, String origin, Bundle getoriginBundle, String reveiveString) {
        this.context=context;
        this.lstFavFilterData = lstFavFilterData;
        this.lstSession = lstSession;
        this.lstFavData=lstFavData;
        this.sharedPreference=new SharedPreference(context);
        this.origin=origin;
        this.originBundle=getoriginBundle;
        this.reveiveString=reveiveString;



        // Requires lstFavFilterData to be non-null even when the rows come from lstSession.
        for(int i=0;i<lstFavFilterData.size();i++){
            lstFavId.add(lstFavFilterData.get(i).getSessionId());
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sessionlist_new, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if(!origin.equals("Personal")) {
            holder.txtSession.setText(lstSession.get(position).getSessionTitle());
            holder.txtTime.setText(lstSession.get(position).getDuration() + " min");
            holder.txtWorkoutType.setText(lstSession.get(position).getWorkoutType());
            holder.txtWorkoutArea.setText(lstSession.get(position).getBodyArea());
            if (lstSession.get(position).getFavourite()) {
                holder.imgFav.setImageResource(R.drawable.favourite_active);
            } else {
                holder.imgFav.setImageResource(R.drawable.favourite_disable);
            }

            // Icon mapping: "LowerBody" gets the lower-body icon, and "Core" and "UpperBody" share
            // the upper-body icon. "FullBody" and any other value get the full-body icon. A null
            // body area throws at the first equals.
            if (lstSession.get(position).getBodyArea().equals("LowerBody")) {
                holder.imgType.setImageResource(R.drawable.lower_body_t);
            } else if (lstSession.get(position).getBodyArea().equals("FullBody")) {
                holder.imgType.setImageResource(R.drawable.full_boday_t);
            } else if (lstSession.get(position).getBodyArea().equals("Core")) {
                holder.imgType.setImageResource(R.drawable.upper_body_t);
            }else if (lstSession.get(position).getBodyArea().equals("UpperBody")) {
                holder.imgType.setImageResource(R.drawable.upper_body_t);
            }else {
                holder.imgType.setImageResource(R.drawable.full_boday_t);
            }
        }
        else {

            // Favourite entries keep the session in a nested workout object, so every field is
            // read through getWorkoutObject().
            holder.txtSession.setText(lstFavFilterData.get(position).getWorkoutObject().getSessionTitle());
            holder.txtTime.setText(lstFavFilterData.get(position).getWorkoutObject().getDuration()+" min");
            holder.txtWorkoutType.setText(lstFavFilterData.get(position).getWorkoutObject().getWorkoutType());
            holder.txtWorkoutArea.setText(lstFavFilterData.get(position).getWorkoutObject().getBodyArea());
            if(lstFavFilterData.get(position).getWorkoutObject().getFavourite()){
                holder.imgFav.setImageResource(R.drawable.favourite_active);
            }
            else {
                holder.imgFav.setImageResource(R.drawable.favourite_disable);
            }

            if(lstFavFilterData.get(position).getWorkoutObject().getBodyArea().equals("LowerBody")){
                holder.imgType.setImageResource(R.drawable.lower_body_t);
            }
            else if(lstFavFilterData.get(position).getWorkoutObject().getBodyArea().equals("FullBody")){
                holder.imgType.setImageResource(R.drawable.full_boday_t);
            }
            else if(lstFavFilterData.get(position).getWorkoutObject().getBodyArea().equals("Core")) {
                holder.imgType.setImageResource(R.drawable.upper_body_t);
            }
            else if(lstFavFilterData.get(position).getWorkoutObject().getBodyArea().equals("UpperBody")) {
                holder.imgType.setImageResource(R.drawable.upper_body_t);
            }else {
                holder.imgType.setImageResource(R.drawable.full_boday_t);
            }

        }


        // position is captured when the row is bound. It stays correct because each removal in
        // toggleFavApi is followed by notifyDataSetChanged, which rebinds every row with fresh
        // listeners.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context must be a MainActivity. When allowAccess returns false, the tap does
                // nothing.
                boolean allowAccess = ((MainActivity) context).allowAccess();
                try {
                    if (allowAccess) {
                        Bundle bundle = new Bundle();

                        if(!origin.equals("Personal")) {
                            // Appending "" turns the id into text, giving "null" for a null id.
                            // The favourites branch instead calls toString, which throws into the
                            // catch below on a null id.
                            bundle.putString("exerciseId", lstSession.get(position).getExerciseSessionId() + "");


                            if(!reveiveString.equals("")){
                                bundle.putString("RECEIVESTRING",reveiveString);
                            }

                            if (originBundle != null) {
                                // advsc marks that a session was picked for the custom program.
                                // The form reads these keys from the same bundle it handed over.
                                if (originBundle.containsKey("SRC") && originBundle.getString("SRC").equals("ADCP")) {
                                    originBundle.putString("exerciseIdForCustom", lstSession.get(position).getExerciseSessionId() + "");
                                    originBundle.putString("workouttype", lstSession.get(position).getWorkoutType());
                                    originBundle.putString("bodyarea", lstSession.get(position).getBodyArea());
                                    originBundle.putString("name", lstSession.get(position).getSessionTitle());
                                    originBundle.putString("advsc", "true");
                                }
                            }
                        }
                        else {
                            bundle.putString("exerciseId", lstFavFilterData.get(position).getWorkoutObject().getExerciseSessionId().toString());

                            if(!reveiveString.equals("")){
                                bundle.putString("RECEIVESTRING",reveiveString);
                            }

                            if (originBundle != null) {
                                if (originBundle.containsKey("SRC") && originBundle.getString("SRC").equals("ADCP")) {
                                    originBundle.putString("exerciseIdForCustom", lstFavFilterData.get(position).getWorkoutObject().getExerciseSessionId().toString());
                                    originBundle.putString("workouttype", lstFavFilterData.get(position).getWorkoutObject().getWorkoutType());
                                    originBundle.putString("bodyarea", lstFavFilterData.get(position).getWorkoutObject().getBodyArea());
                                    originBundle.putString("name", lstFavFilterData.get(position).getWorkoutObject().getSessionTitle());
                                    originBundle.putString("advsc", "true");
                                }
                            }
                        }


                        // ADCP mode hands the caller's bundle, now carrying the selected session,
                        // back to AddUpdateCustomProgramFragment. The local bundle built above is
                        // not used on this path.
                        if (originBundle != null && originBundle.containsKey("SRC") && originBundle.getString("SRC").equals("ADCP")) {
                            ((MainActivity) context).loadFragment(new AddUpdateCustomProgramFragment(), "AddUpdateCustomProgramFragment", originBundle);
                        }else {

                            if(!origin.equals("Personal")) {
                                // completeid carries the same session id as exerciseId.
                                bundle.putString("completeid", lstSession.get(position).getExerciseSessionId().toString());
                            }
                            else {
                                bundle.putString("completeid", lstFavFilterData.get(position).getWorkoutObject().getExerciseSessionId().toString());
                            }

                            if (originBundle != null) {
                                if (originBundle.containsKey("SRC") && originBundle.getString("SRC").equals("ADCP")) {

                                }
                            }
                            // Tells the overview it was opened from this list.
                            bundle.putString("FROMFRAGMENT","SESSIONLIST");
                            ((MainActivity) context).loadFragment(new SessionOverviewFragment(), "SessionOverview", bundle);

                        }
                    }
                } catch (Exception e) {
                    // Exceptions raised while building the bundle or loading a fragment are
                    // printed, and the tap then has no other effect.
                    e.printStackTrace();
                }

            }
        });

        holder.rlFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user with no stored email, treated as unregistered, gets the registration
                // dialog instead of a toggle request.
                if (sharedPreference.read("USEREMAIL","").equals("")){
                    ((MainActivity)context).openDialogForRegisterUser(null,"");
                }else {
                    if(!origin.equals("Personal")) {

                        // holder.imgFav is passed so the callback can set this row's icon
                        // directly, without rebinding.
                        toggleFavApi(lstSession.get(position).getExerciseSessionId(), holder.imgFav, position);
                    }
                    else {
                        toggleFavApi(lstFavFilterData.get(position).getWorkoutObject().getExerciseSessionId(), holder.imgFav, position);

                    }
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        int returnSize=0;
        // "custom" in any letter case counts lstSession, and every other origin counts
        // lstFavFilterData. For example, origin "Personal" with 4 favourites gives 4 rows.
        if(origin.equalsIgnoreCase("custom")){
            returnSize=lstSession.size();
        }else {
            Log.e("print filter data size",lstFavFilterData.size()+"?");
            returnSize=lstFavFilterData.size();
        }
        return returnSize;
    }

    /**
     * Without a connection, only a network toast is shown. Otherwise it shows the wait dialog and
     * sends user id, key, user session id and session id asynchronously. Retrofit on Android
     * delivers the callbacks on the main thread, so they can touch views.
     */
    private void toggleFavApi (Integer SessionId, final ImageView imgFav, final int position){
        if (com.calvedex.squad.util.Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            HashMap<String, Object> hashMap = new HashMap<>();
            // The stored ids are parsed as integers, so an empty or non-numeric value throws
            // NumberFormatException before any request is sent.
            hashMap.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashMap.put("Key", Util.KEY_ABBBC);
            hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            hashMap.put("SessionId", SessionId);
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<ToggleModel> favoriteToggleCall = sessionService.favoriteSessionToggle(hashMap);
            favoriteToggleCall.enqueue(new Callback<ToggleModel>() {
                @Override
                public void onResponse(Call<ToggleModel> call, Response<ToggleModel> response) {
                    // Dismissing first means every outcome clears the dialog, including a null
                    // body from an HTTP error.
                    progressDialog.dismiss();
                    if (response.body() != null) {

                        if (response.body().getSuccess()) {

                            // The server's status, not the previous icon, decides the heart: true
                            // means the session is now a favourite.
                            if (response.body().getStatus()) {
                                imgFav.setImageResource(R.drawable.favourite_active);
                            } else {
                                imgFav.setImageResource(R.drawable.favourite_disable);
                            }

                            // In the favourites list an un-favourited item disappears
                            if (origin.equals("Personal")) {

                                // Removal happens on any successful toggle in the favourites list,
                                // whatever the status. For example, removing position 1 of [A,B,C]
                                // leaves [A,C], and the full notify rebinds C at position 1.
                                lstFavFilterData.remove(position);
                                notifyDataSetChanged();

                            }
                        } else
                            Util.showToast(context, "An error occurred");
                    }
                }

                @Override
                public void onFailure(Call<ToggleModel> call, Throwable t) {
                    // On a network failure only the dialog is dismissed, so the icon keeps its old
                    // state.
                    progressDialog.dismiss();
                }
            });
        } else
            Util.showToast(context, Util.networkMsg);
    }

    /**
     * Uses the same connection check, wait dialog and request shape as toggleFavApi, but sends
     * both stored ids as raw strings rather than parsed integers.
     */
    private void countDoneApi (Integer SessionId, final TextView txtCount, final int position){
        if (com.calvedex.squad.util.Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId",""));
            hashMap.put("Key", Util.KEY_ABBBC);
            hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId",""));
            hashMap.put("SessionId", SessionId);
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<CountDoneModel> countDoneCall = sessionService.countSessionDone(hashMap);
            countDoneCall.enqueue(new Callback<CountDoneModel>() {
                @Override
                public void onResponse(Call<CountDoneModel> call, Response<CountDoneModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {

                        }else
                            Util.showToast(context, "An error occurred");
                    }
                }

                @Override
                public void onFailure(Call<CountDoneModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else
            Util.showToast(context, Util.networkMsg);
    }


    /**
     * Sends the stored ids as strings, with the session under ExerciseSessionId. On success it
     * relabels txtStat to "Resubmit" and shows a confirmation dialog; an unsuccessful body gets an
     * error toast.
     */
    private void submitApi (Integer SessionId, final TextView txtStat, final int position){
        if (com.calvedex.squad.util.Connection.checkConnection(context)) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId",""));
            hashMap.put("Key", Util.KEY_ABBBC);
            hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId",""));
            hashMap.put("ExerciseSessionId", SessionId);
            SessionServiceImpl sessionService = new SessionServiceImpl(context);
            Call<SubmitWorkResponse> submitWorkoutCall = sessionService.submitWorkout(hashMap);
            submitWorkoutCall.enqueue(new Callback<SubmitWorkResponse>() {
                @Override
                public void onResponse(Call<SubmitWorkResponse> call, Response<SubmitWorkResponse> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {

                            txtStat.setText("Resubmit");
                            new Util().showDialog(context,"dev1.fitness-app.example says:","Your workout has been submitted and will be reviewed by our team soon",false);


                        }else
                            Util.showToast(context, "An error occurred");
                    }
                }

                @Override
                public void onFailure(Call<SubmitWorkResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else
            Util.showToast(context, Util.networkMsg);
    }


    /**
     * Only the title, time, type and area texts, the two icons, and the root and favourite
     * containers are looked up from the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSession,txtTime,txtWorkoutType,txtWorkoutArea;
        RelativeLayout rlRoot;
        public ImageView imgType,imgFav;
        private CheckBox chkTick;
        public RelativeLayout rlSubmit,rlDone,rlEdit,rlFav;
        public TextView txtSubmit,txtCount;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);


            txtSession = (TextView) itemLayoutView.findViewById(R.id.txtSession);
            rlRoot = (RelativeLayout) itemLayoutView.findViewById(R.id.rlRoot);
            imgType = (ImageView) itemLayoutView.findViewById(R.id.imgType);
            imgFav = (ImageView) itemLayoutView.findViewById(R.id.imgFav);
            rlFav = (RelativeLayout) itemLayoutView.findViewById(R.id.rlFav);
            txtWorkoutArea=(TextView)itemLayoutView.findViewById(R.id.txtWorkoutArea);
            txtWorkoutType=(TextView)itemLayoutView.findViewById(R.id.txtWorkoutType);
            txtTime=(TextView)itemLayoutView.findViewById(R.id.txtTime);

        }
    }


}
