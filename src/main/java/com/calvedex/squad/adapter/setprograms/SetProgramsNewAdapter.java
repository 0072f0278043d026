/*
 * Binds a list of program entries into cards showing name, banner image, date range and a status
 * capsule whose style depends on the status text. Each card has two tap targets. Tapping the card
 * opens a dialog that renders the entry's HTML description. Tapping the capsule serializes the
 * entry with Gson, along with the owning fragment's first active program if it has one, and asks
 * MainActivity to show a fresh details fragment. Both the click handlers cast the context to
 * MainActivity, so the adapter must be created with that activity.
 */
package com.calvedex.squad.adapter.setprograms;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.setprograms.SetProgramsDetailsFragment;
import com.calvedex.squad.fragment.setprograms.SetProgramsFragmentNew;
import com.calvedex.squad.model.response.SquadMiniProgramMasterModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;

public class SetProgramsNewAdapter extends RecyclerView.Adapter<SetProgramsNewAdapter.MyViewHolder> {
    Context context;
    /**
     * The constructor stores this list reference as given, and both getItemCount and every bind
     * read from it, so any change to the list shows only after the RecyclerView is notified.
     */
    List<SquadMiniProgramMasterModel.CompiledProgramListUnique> lstActivePrograms;
    String TYPE;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SimpleDateFormat requiredFormat = new SimpleDateFormat("dd MMMM yyyy");
    /**
     * Read only when the capsule is tapped, to supply the first entry of its active-program list
     * to the details screen.
     */
    SetProgramsFragmentNew setProgramsFragmentNew;
    Integer previousPosition = null;
    boolean checkCurrentProgramRunningBlue = false;

    SessionServiceImpl sessionService;
    SharedPreference sharedPreference;

    public SetProgramsNewAdapter(Context context, List<SquadMiniProgramMasterModel.CompiledProgramListUnique> lstActivePrograms, String TYPE, SetProgramsFragmentNew setProgramsFragmentNew) {
        this.context = context;
        this.lstActivePrograms = lstActivePrograms;
        this.TYPE = TYPE;
        this.setProgramsFragmentNew = setProgramsFragmentNew;
        sessionService = new SessionServiceImpl(context);
        sharedPreference = new SharedPreference(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_setprograms_new, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.txtProgramName.setText(lstActivePrograms.get(position).getProgramName());

        Util.downloadphotowithGlide(context, holder.imgProgrambanner, lstActivePrograms.get(position).getProgramImageUrl());
        holder.txtProgramsDate.setText(lstActivePrograms.get(position).getStartEndDate());
        // Calls equals on getStatus directly, so a null status throws a NullPointerException here.
        // Any status other than the three matched leaves the capsule's background, color and text
        // as the layout or the previously bound row left them.
        if (lstActivePrograms.get(position).getStatus().equals("QUEUED")) {
            // QUEUED and IN PROGRESS share the outlined green capsule with black text, while START
            // gets the filled green capsule with white text.
            holder.rlProgramAction.setBackground(context.getResources().getDrawable(R.drawable.drawble_green_capsule_empty));
            holder.txtPStatus.setTextColor(Color.parseColor("#000000"));
            holder.txtPStatus.setText(lstActivePrograms.get(position).getStatus());
        } else if (lstActivePrograms.get(position).getStatus().equals("IN PROGRESS")) {
            holder.rlProgramAction.setBackground(context.getResources().getDrawable(R.drawable.drawble_green_capsule_empty));
            holder.txtPStatus.setTextColor(Color.parseColor("#000000"));
            holder.txtPStatus.setText(lstActivePrograms.get(position).getStatus());
        } else if (lstActivePrograms.get(position).getStatus().equals("START")) {
            holder.rlProgramAction.setBackground(context.getResources().getDrawable(R.drawable.capsule_green));
            holder.txtPStatus.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtPStatus.setText(lstActivePrograms.get(position).getStatus());
        }

        // Each listener captures the position it was bound with and reads the list at that index
        // when tapped.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry with a null description makes the card tap do nothing.
                if (lstActivePrograms.get(position).getDescription() != null) {
                    openDescriptionDialog(lstActivePrograms.get(position).getDescription());
                }
            }
        });

        holder.rlProgramAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).clearCacheForParticularFragment(new SetProgramsDetailsFragment());
                Bundle bundle;
                bundle = new Bundle();
                Gson gson = new Gson();
                // The whole entry travels to the details fragment as a JSON string under
                // PROGRAM_MODEL.
                bundle.putString("PROGRAM_MODEL", gson.toJson(lstActivePrograms.get(position)));
                // The active model is added only when the fragment's list is non-empty. With an
                // empty list, the bundle carries PROGRAM_MODEL alone.
                if (setProgramsFragmentNew.lstActivePrograms.size() > 0)
                    bundle.putString("PROGRAM_ACTIVE_MODEL", gson.toJson(setProgramsFragmentNew.lstActivePrograms.get(0)));
                ((MainActivity) context).loadFragment(new SetProgramsDetailsFragment(), "SetProgramsDetails", bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstActivePrograms.size();
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse these references
     * instead of searching the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtProgramName, txtProgramsDate;
        private ImageView imgProgrambanner;
        private CardView cardView;
        private RelativeLayout rlProgramAction;
        private TextView txtPStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtProgramName = itemView.findViewById(R.id.txtProgramName);
            txtProgramsDate = itemView.findViewById(R.id.txtProgramsDate);
            imgProgrambanner = itemView.findViewById(R.id.imgProgrambanner);
            cardView = itemView.findViewById(R.id.cardView);
            rlProgramAction = itemView.findViewById(R.id.rlProgramAction);
            txtPStatus = itemView.findViewById(R.id.txtPStatus);

        }
    }

    private void openDescriptionDialog(String strDescription) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        // The title feature must be removed before setContentView, or requestWindowFeature throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_setprograms_description);
        ImageView imgCross = dialog.findViewById(R.id.imgCross);
        WebView webDescription = dialog.findViewById(R.id.webDescription);
        // The cross icon is the dialog's explicit close control and dismisses the dialog.
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // With a null base URL, the description string is rendered directly as UTF-8 HTML, and a
        // null history URL is passed as well.
        webDescription.loadDataWithBaseURL(null, strDescription, "text/html", "UTF-8", null);
        dialog.show();
    }
}
