/*
 * Shows personal challenges as rows and lets the user join one through a network call. Binding
 * fills in the name, a squad icon, a day count taken from the created and end timestamps, an
 * optional description and both dates formatted for display. Tapping the join area calls
 * joinSquadChallengeApiCall. That method sends the stored user and session ids with the challenge
 * id to one of two FinisherServiceImpl endpoints, picked by whether the challenge was created by a
 * squad. On success the row is removed from the list and MainActivity loads a new
 * PersonalChallengeFragment.
 */
package com.calvedex.squad.adapter.personalchallenge;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.PersonalChallengeFragment;
import com.calvedex.squad.model.response.GetPersonalChallengeResponse;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalChallengeListAdapter extends RecyclerView.Adapter<PersonalChallengeListAdapter.MyViewHolder> {
    Context context;

    LayoutInflater layoutInflater;
    /**
     * The field holds the caller's list itself, so removing a row after a successful join shrinks
     * that list for the caller as well.
     */
    List<GetPersonalChallengeResponse.Detail> detailList;
    /**
     * Display format: weekday name followed by day/month/year, in the default locale.
     */
    SimpleDateFormat showDateFormat = new SimpleDateFormat("EEEE dd/MM/yyyy");
    /**
     * Wire format of getCreatedAt and getEnddate. The pattern holds no time zone, so parsing uses
     * the device's default zone.
     */
    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SharedPreference sharedPreference;
    String TYPE;
    FinisherServiceImpl finisherService;

    public PersonalChallengeListAdapter(Context context, List<GetPersonalChallengeResponse.Detail> detailList, String TYPE) {
        this.context = context;
        this.detailList = detailList;
        this.TYPE = TYPE;
        sharedPreference = new SharedPreference(context);
        finisherService = new FinisherServiceImpl(context);
        layoutInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtPersonalChallengeName;
        private TextView txtDays;
        private TextView txtStartDate;
        private TextView txtEndDate;
        private TextView txtDescription;
        private RelativeLayout rlJoin;
        private ImageView imgShowAshy;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtPersonalChallengeName = (TextView) itemView.findViewById(R.id.txtPersonalChallengeName);
            txtDays = (TextView) itemView.findViewById(R.id.txtDays);
            txtStartDate = (TextView) itemView.findViewById(R.id.txtStartDate);
            txtEndDate = (TextView) itemView.findViewById(R.id.txtEndDate);
            txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
            rlJoin = (RelativeLayout) itemView.findViewById(R.id.rlJoin);
            imgShowAshy = (ImageView) itemView.findViewById(R.id.imgShowAshy);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_personal_challenge_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        try {
            holder.txtPersonalChallengeName.setText(detailList.get(position).getHabitName());
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        try {
            // The squad icon shows only for a true flag. A null Boolean throws on unboxing, and
            // the catch then hides the icon, so a recycled row never keeps a stale icon.
            if (detailList.get(position).getIsSquadCreated()) {
                holder.imgShowAshy.setVisibility(View.VISIBLE);
            } else {
                holder.imgShowAshy.setVisibility(View.GONE);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            holder.imgShowAshy.setVisibility(View.GONE);
        }

        try {
            // Both dates must parse for the count to be set; if either fails, txtDays keeps its
            // previous text.
            Date startDate = simpleDateFormatReq.parse(detailList.get(position).getCreatedAt());
            Date endDate = simpleDateFormatReq.parse(detailList.get(position).getEnddate());

            String diffInDays = differenceInDays(startDate, endDate) + " DAYS";
            holder.txtDays.setText(diffInDays);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // Visibility is set on both branches because rows are recycled; a null description
            // hides the view.
            if (detailList.get(position).getDescription() != null) {
                holder.txtDescription.setVisibility(View.VISIBLE);
                holder.txtDescription.setText(detailList.get(position).getDescription());
            } else {
                holder.txtDescription.setVisibility(View.GONE);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            holder.txtDescription.setVisibility(View.GONE);
        }

        try {
            // Start and end dates are parsed again for display, each in its own try so one bad
            // string does not block the other.
            holder.txtStartDate.setText(showDateFormat.format(simpleDateFormatReq.parse(detailList.get(position).getCreatedAt())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            holder.txtEndDate.setText(showDateFormat.format(simpleDateFormatReq.parse(detailList.get(position).getEnddate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.rlJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on, and the success callback
                // removes that index.
                joinSquadChallengeApiCall(detailList.get(position).getActionId(), position, detailList.get(position).getIsSquadCreated());
            }
        });
    }

    @Override
    public int getItemCount() {
        return detailList.size();
    }

    /**
     * Counts whole days inclusively: the millisecond gap is divided by 86,400,000 with integer
     * division, then 1 is added. A start and end two days apart at the same hour give 2 + 1 = 3.
     * An end 23 hours after the start gives 0 + 1 = 1, and an end a day or more before the start
     * gives zero or less.
     */
    private int differenceInDays(Date date1, Date date2) {
        long diff = date2.getTime() - date1.getTime();
        long days = diff / (24 * 60 * 60 * 1000) + 1;

        return (int) days;
    }

    private void joinSquadChallengeApiCall(Integer challengeId, final int position, Boolean isSquadCreated) {
        // With no connection, only a toast with Util.networkMsg appears and no request is sent.
        if (Connection.checkConnection(context)) {
            // The modal dialog is dismissed in both onResponse and onFailure, so it closes
            // whatever the outcome.
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<>();
            // Each stored id is read as a string and parsed to int, so all four values must be
            // decimal integers when a join is tapped.
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("AbbbcUserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            hashReq.put("AbbbcUserSessionId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            hashReq.put("ChallengeId", challengeId);

            Call<JsonObject> jsonObjectCall;
            // A squad-created challenge goes to joinSquadChallenge and any other goes to
            // joinChallenge; both take the same request map.
            if (isSquadCreated) {
                jsonObjectCall = finisherService.joinSquadChallenge(hashReq);
            } else {
                jsonObjectCall = finisherService.joinChallenge(hashReq);
            }

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // Success requires a non-null body with a true "Success" field. Any other
                    // response only closes the dialog and shows no message.
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        Util.showToast(context, "Successfully Joined");
                        // The row leaves detailList before notifyItemRemoved, so the item count
                        // agrees with the removal animation. The context is then cast to
                        // MainActivity, so this adapter must be created with that activity.
                        detailList.remove(position);
                        notifyItemRemoved(position);
                        ((MainActivity) context).loadFragment(new PersonalChallengeFragment(), "PersonalChallenge", null);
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
}
