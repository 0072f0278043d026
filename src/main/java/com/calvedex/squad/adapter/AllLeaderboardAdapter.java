/*
 * Binds one card per FinalLeaderBoardModel in a RecyclerView, showing the challenge name, stage,
 * up to three top entrants with their scores, and favourite, share and see-more controls.
 * onBindViewHolder wires each card: see-more hands the whole list and the card's position to
 * IndividialLeaderboardFragment through MainActivity, favourite posts a toggle through
 * FinisherServiceImpl and stores the returned state in the model, and share renders the card to a
 * bitmap for the Facebook share dialog. The share-detail path fetches a finisher, fills shared
 * text fields, and only then calls openShareDialog, which reads them to build a share card. One
 * progress Dialog, built in the constructor, is dismissed when each network call answers or fails,
 * and the Context must be a MainActivity for the navigation and header casts.
 */
package com.calvedex.squad.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.IndividialLeaderboardFragment;
import com.calvedex.squad.fragment.WorkoutFragment;
import com.calvedex.squad.model.ExerciseListDetail;
import com.calvedex.squad.model.FinisherSingle;
import com.calvedex.squad.model.ScoreFinisherModel;
import com.calvedex.squad.model.response.FinalLeaderBoardModel;
import com.calvedex.squad.model.response.IndividualLeaderboardModel;
import com.calvedex.squad.model.response.ToggleFavouriteResponse;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The list is held by reference, so its models are edited in place when a favourite toggles and
 * when entrant counts are set during binding.
 */
public class AllLeaderboardAdapter extends RecyclerView.Adapter<AllLeaderboardAdapter.ViewHolder> {
    Context context;
    /**
     * Leaderboards shown, one card per element; also the source for the see-more bundle and for
     * the favourite and share lookups by position.
     */
    List<FinalLeaderBoardModel> lstfinalLeader;
    LayoutInflater layoutInflater;
    List<ScoreFinisherModel> lstScoreAll, lstScoreApproved;
    private String reps = "";
    private String count = "";
    private String txtReps = "";
    private String txtCount = "";
    private String txtVal = "";
    /**
     * Exercise names of the last fetched finisher joined by newlines; rebuilt by
     * makeServerCallForChallengeDetailsForShare before openShareDialog reads it.
     */
    private String txtAllExercise = "";
    /**
     * Instruction, scoring and title HTML of the last fetched finisher; each is replaced only when
     * the new response has a non-null value, so a null field keeps the earlier finisher's text.
     */
    String instructionText = "";
    String scroingText = "";
    String exerciseTitle = "";
    /**
     * Last finisher loaded by the share-detail call.
     */
    FinisherSingle finisherSingle = null;
    SharedPreference sharedPreference;
    FinisherServiceImpl finisherService;
    /**
     * Single progress dialog built once and reused by every network call in the adapter.
     */
    Dialog progressDialog;
    /**
     * Finisher id of the first leaderboard, set only when the list is non-empty at construction;
     * otherwise it stays 0.
     */
    int FinisherId;
    ShareDialog shareDialog;

    /**
     * The context is later cast to MainActivity for navigation and the share header, so it must be
     * that activity; the ShareDialog comes from the caller and is reused for every share.
     */
    public AllLeaderboardAdapter(final Context context, List<FinalLeaderBoardModel> lstfinalLeader, ShareDialog shareDialog) {
        this.context = context;
        this.lstfinalLeader  = lstfinalLeader;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sharedPreference = new SharedPreference(context);
        finisherService = new FinisherServiceImpl(context);
        progressDialog = new Dialog(context, R.style.DialogTheme);
        progressDialog.setContentView(R.layout.dialog_progress);
        // Guards get(0) so an empty list can be passed without an IndexOutOfBoundsException.
        if(lstfinalLeader.size() > 0){
            FinisherId = lstfinalLeader.get(0).getFinisherID();
        }
        this.shareDialog = shareDialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_* attributes from XML are not
        // applied by the inflater.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mainleaderboard, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtChallengeName.setText(lstfinalLeader.get(position).getFinisherName());
        holder.llMain.setTag(position);
        holder.rlSeeMore.setTag(position);
        // Passes a new ArrayList copy of every leaderboard plus this card's position, so the
        // detail fragment receives all of them and knows which was tapped; putParcelableArrayList
        // needs the models to be Parcelable.
        holder.rlSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("ALLLEADERBOARD",new ArrayList<>(lstfinalLeader));
                bundle.putInt("POSITION",position);
                ((MainActivity) context).loadFragment(new IndividialLeaderboardFragment(),"LeaderBoardIndividual",bundle);
            }
        });
        // Builds e.g. "Stage 2-Timed" for level 2 and type name "Timed".
        holder .txtStage.setText("Stage "+lstfinalLeader.get(position).getLavel()+"-"+lstfinalLeader.get(position).getFinisherTypeName());
        Log.e("POSITION",(position)+">>>>>>");
            holder.llFavShare.setVisibility(View.VISIBLE);
            holder.imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing needs the Facebook app; without it an alert offers to open its store
                    // listing instead.
                    boolean installed = appInstalledOrNot("com.facebook.katana");
                    if (installed) {
                        //This is the view you want to grab
                        final View v1 = holder.rlOverAllMain;
                        // The cache is enabled only long enough to copy it; createBitmap makes an
                        // independent copy, which is why the cache can be turned off right after
                        // without losing the image.
                        v1.setDrawingCacheEnabled(true);
                        //convert to bitmap:
                        Bitmap b =  Bitmap.createBitmap(v1.getDrawingCache());
                        v1.setDrawingCacheEnabled(false); // clear drawing cache
                        //save
                        File dir = context.getCacheDir();
                        File image = null;
                        // The name is year, month, day, 12-hour hour and minute plus "_report.jpg"
                        // in the app cache directory, so two shares in the same minute use the
                        // same file name.
                        String timeStamp = new SimpleDateFormat("yyyyMMddhhmm'_report.jpg'").format(new Date());
                        image = new File(dir,timeStamp);
                        System.out.println("IMAGE>>>>>>>>" + image.getAbsolutePath()+">>>>");
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream(image);
                            // choose JPEG format
                            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //open facebook sharer view
                        SharePhoto photo = new SharePhoto.Builder().setBitmap(b).build();
                        SharePhotoContent content = new SharePhotoContent.Builder()
                                .addPhoto(photo)
                                .build();
                        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Alert");
                        builder.setMessage("Install Facebook App");
                        // Not cancelable, so the user must choose Ok or Cancel.
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ok opens the Facebook app's listing through a market: URI, which
                                // needs a store app to handle it.
                                Intent viewIntent =
                                        new Intent("android.intent.action.VIEW",
                                                Uri.parse("market://details?id=" + "com.facebook.katana"));
                                context.startActivity(viewIntent);
                                dialog.dismiss();
                            }
                        });

                        builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }


                }
            });

            holder.imgFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no connection a toast shows Util.networkMsg and no request is sent.
                    if (Util.checkConnection(context)) {
                        progressDialog.show();
                        HashMap<String, Object> hashMap = new HashMap<>();
                        // UserID and UserSessionID are stored as strings and parsed here; an empty
                        // or non-numeric stored value makes parseInt throw NumberFormatException
                        // before the request is built.
                        hashMap.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
                        hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
                        hashMap.put("Key", "YOUR_API_KEY");
                        // Uses the leaderboard at the position captured by this binding.
                        hashMap.put("FinisherId", lstfinalLeader.get(position).getFinisherID());
                        Call<ToggleFavouriteResponse> favCall = finisherService.favouriteCall(hashMap);
                        favCall.enqueue(new Callback<ToggleFavouriteResponse>() {
                            @Override
                            public void onResponse(Call<ToggleFavouriteResponse> call, Response<ToggleFavouriteResponse> response) {
                                // The progress dialog is dismissed on every response, including
                                // one with no body such as an HTTP error.
                                progressDialog.dismiss();
                                if (response.body() != null) {
                                    ToggleFavouriteResponse toggleFavouriteResponse = response.body();
                                    // The server's toggle flag is the new state: true sets the
                                    // active icon and isFavourite 1, false the disabled icon and
                                    // 0.
                                    if (toggleFavouriteResponse.isToggleFlag()) {
                                        holder.imgFavourite.setBackgroundResource(R.drawable.favourite_active);
                                        lstfinalLeader.get(position).setIsFavourite(1);
                                    } else {
                                        holder.imgFavourite.setBackgroundResource(R.drawable.favourite_disable);
                                        lstfinalLeader.get(position).setIsFavourite(0);
                                    }
                                    // notifyDataSetChanged rebinds every card, and binding reads
                                    // isFavourite from the model, so updating the model is what
                                    // keeps the icon after the rebind.
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailure(Call<ToggleFavouriteResponse> call, Throwable t) {
                                progressDialog.dismiss();
                            }
                        });
                    }else{
                        Toast.makeText(context,Util.networkMsg,Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Only an isFavourite of exactly 1 shows the active icon; null, 0 or any other value
            // shows the disabled one. Holders are recycled, so both branches must set the
            // background.
            if(lstfinalLeader.get(position).getIsFavourite() != null && lstfinalLeader.get(position).getIsFavourite() == 1){
                holder.imgFavourite.setBackgroundResource(R.drawable.favourite_active);
            }else{
                holder.imgFavourite.setBackgroundResource(R.drawable.favourite_disable);
            }

        //DYNAMIC SCORE DATA
        lstfinalLeader.get(position).getCount();
        Log.e("CHILDCOUNT",lstfinalLeader.get(position).getCount()+">>>>>>>>>>>>>");

        // The entrants list must be non-null; its order is taken as rank order, since each rank is
        // the index plus one.
        List<IndividualLeaderboardModel> arrIndividual =lstfinalLeader.get(position).getUserdetail();
        // Stores min(size, 5) back into the model's count, e.g. 8 entrants give 5 and 2 entrants
        // give 2.
        if(arrIndividual.size() >= 5){
            lstfinalLeader.get(position).setCount(5);
        }else{
            lstfinalLeader.get(position).setCount(arrIndividual.size());
        }
        // Clears rows left from the recycled holder's previous binding; without this, rows would
        // pile up on each rebind.
        holder.llDynamicScore.removeAllViews();
        for(int i = 0 ; i < arrIndividual.size() ; i++){

            // At most the first three entrants are drawn, e.g. 8 entrants give ranks 1 to 3.
            if(i==3){
                break;
            }
            String textDynamic = "";
            View viewGroup = layoutInflater.inflate(R.layout.adapter_leaderboard_new, null);
            TextView txtLeaderName = (TextView) viewGroup.findViewById(R.id.txtLeaderName);
            TextView txtLeaderDesp = (TextView) viewGroup.findViewById(R.id.txtLeaderDesp);
            TextView txtRank = (TextView) viewGroup.findViewById(R.id.txtRank);
            TextView txtCitySuburb = (TextView) viewGroup.findViewById(R.id.txtCitySuburb);
            LinearLayout llMain = (LinearLayout) viewGroup.findViewById(R.id.llMain);

            // A null city or suburb throws inside the try and is only logged; the text is set only
            // when both are non-empty, joined as "City / Suburb".
            try {
                if (!arrIndividual.get(i).getCity().equals("") && !arrIndividual.get(i).getSuburbs().equals("")) {
                    txtCitySuburb.setText(arrIndividual.get(i).getCity() + " / " + arrIndividual.get(i).getSuburbs());
                }
            }catch(Exception e){
                e.printStackTrace();
            }

            if(arrIndividual.get(i).getUserID() == Integer.parseInt(sharedPreference.read("UserID", ""))){
                llMain.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }else{
                llMain.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            txtRank.setText((i+1)+"");
            txtLeaderName.setText(arrIndividual.get(i).getFirstName() + " "+arrIndividual.get(i).getLastName());
            ArrayList<Integer> arrPriority = new ArrayList<>();
            // With no priority no score lines are added and the description stays empty.
            if(lstfinalLeader.get(position).getPriority() != null) {
                // split the priority number into its digits, most significant first
                int priority = lstfinalLeader.get(position).getPriority();
                // Digits are collected least significant first, then reversed; e.g. priority 213
                // collects 3,1,2 and reverses to [2,1,3], so the time line comes first, then the
                // unit score, then the response count. A priority of 0 or below yields no digits
                // and no lines.
                while (priority > 0) {
                    arrPriority.add(priority % 10);
                    priority /= 10;
                }
                Collections.reverse(arrPriority);
                for (int x = 0; x < arrPriority.size(); x++) {
                    // Digit 1 adds the unit name and the entrant's score, only when the
                    // leaderboard has a number order and a non-empty unit name; every added line
                    // is preceded by a newline, so the text starts with a line break.
                    if (arrPriority.get(x) == 1) {
                        if (lstfinalLeader.get(position).getNumberOrder() != null && !StringUtils.isEmpty(lstfinalLeader.get(position).getUnitName())) {
                            textDynamic += "\n";
                            textDynamic += lstfinalLeader.get(position).getUnitName() + " " + arrIndividual.get(i).getScore();
                        }
                    } else if (arrPriority.get(x) == 2) {
                        // Digit 2 splits the entrant's time on colons as hours, minutes and
                        // seconds and drops parts equal to "00"; e.g. "01:00:30" gives "Time  01
                        // hrs 30 sec". Parts after the third are ignored.
                        if (lstfinalLeader.get(position).getTimeOrder() != null && !StringUtils.isEmpty(arrIndividual.get(i).getTimetaken())) {
                            String[] arrTime = arrIndividual.get(i).getTimetaken().split(":");
                            String time = "Time ";
                            for (int j = 0; j < arrTime.length; j++) {
                                if (!arrTime[j].equals("00")) {
                                    if (j == 0) {
                                        time += " " + arrTime[j] + " hrs ";
                                    } else if (j == 1) {
                                        time += arrTime[j] + " min ";
                                    } else if (j == 2) {
                                        time += arrTime[j] + " sec";
                                    }
                                }
                            }
                            textDynamic += "\n";
                            textDynamic += time;
                        }
                    } else if (arrPriority.get(x) == 3) {
                        // Digit 3 adds the response unit name and the entrant's response count
                        // under the same kind of guard; any other digit adds nothing.
                        if (lstfinalLeader.get(position).getNumberResp() != null && !StringUtils.isEmpty(lstfinalLeader.get(position).getRespUnitname())) {
                            textDynamic += "\n";
                            textDynamic += " " + lstfinalLeader.get(position).getRespUnitname() + " " + arrIndividual.get(i).getRespCount();
                        }
                    }
                }
            }

            // Each entrant row is a fresh inflated view added to the card's score container in
            // rank order.
            txtLeaderDesp.setText(textDynamic);
            holder.llDynamicScore.addView(viewGroup);
        }

    }

    /**
     * Posts the same toggle request for the given finisher id and sets a yellow or plain star on
     * the given view from the returned flag. It dismisses the shared progress dialog on either
     * outcome but does not show it.
     */
    private void makeServerCallForFavouriteToggle(int finisherId, final ImageView imageView) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        hashMap.put("Key", "YOUR_API_KEY");
        hashMap.put("FinisherId", finisherId);
        Call<ToggleFavouriteResponse> favCall = finisherService.favouriteCall(hashMap);
        favCall.enqueue(new Callback<ToggleFavouriteResponse>() {
            @Override
            public void onResponse(Call<ToggleFavouriteResponse> call, Response<ToggleFavouriteResponse> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    ToggleFavouriteResponse toggleFavouriteResponse = response.body();
                    if(toggleFavouriteResponse.isToggleFlag()) {
                        imageView.setBackgroundResource(R.drawable.ic_star_yellow);
                    }else{
                        imageView.setBackgroundResource(R.drawable.ic_star);
                    }
                }
            }

            @Override
            public void onFailure(Call<ToggleFavouriteResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Fetches a finisher's detail and opens WorkoutFragment with it under the key "work"; like the
     * toggle helper it dismisses the progress dialog but does not show it.
     */
    private void makeServerCallForChallengeDetails(int FinisherId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        hashMap.put("Key", "YOUR_API_KEY");
        hashMap.put("FinisherId", FinisherId);

        Call<List<List<FinisherSingle>>> userCall = finisherService.getFinisherDetail(hashMap);
        userCall.enqueue(new Callback<List<List<FinisherSingle>>>() {
            @Override
            public void onResponse(Call<List<List<FinisherSingle>>> call, Response<List<List<FinisherSingle>>> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    List<List<FinisherSingle>> lstFinisher = response.body();
                    Log.e("SIZESIZESIZE", lstFinisher.size() + ">>>>>>>>>>");
                    // The body must hold at least one inner list with at least one finisher, or
                    // get(0) throws; only the first finisher of the first list is used.
                    List<FinisherSingle> lstFinisherSingle = lstFinisher.get(0);
                    FinisherSingle finisherSingle = lstFinisherSingle.get(0);
                    Bundle bun = new Bundle();
                    bun.putParcelable("work",finisherSingle);
                    ((MainActivity) context).loadFragment(new WorkoutFragment(),"Work",bun);
                }
            }

            @Override
            public void onFailure(Call<List<List<FinisherSingle>>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Holds the card's views, looked up once per inflated item so each bind avoids repeated
     * findViewById calls.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtChallengeName,txtStage,txtCitySuburb;
        public LinearLayout llMain, llFavShare,llDynamicScore;
        public ImageView imgFavourite, imgShare,imgFinisherName;
        public RelativeLayout rlMain,rlSeeMore,rlOverAllMain;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtChallengeName = (TextView) itemLayoutView.findViewById(R.id.txtChallengeName);
            txtStage = (TextView) itemLayoutView.findViewById(R.id.txtStage);
            txtCitySuburb = (TextView) itemLayoutView.findViewById(R.id.txtCitySuburb);
            llMain = (LinearLayout) itemLayoutView.findViewById(R.id.llMain);
            llFavShare = (LinearLayout) itemLayoutView.findViewById(R.id.llFavShare);
            llDynamicScore = (LinearLayout) itemLayoutView.findViewById(R.id.llDynamicScore);
            imgFavourite = (ImageView) itemLayoutView.findViewById(R.id.imgFavourite);
            imgShare = (ImageView) itemLayoutView.findViewById(R.id.imgShare);
            rlMain = (RelativeLayout) itemLayoutView.findViewById(R.id.rlMain);
            rlOverAllMain = (RelativeLayout) itemLayoutView.findViewById(R.id.rlOverAllMain);
            rlSeeMore = (RelativeLayout) itemLayoutView.findViewById(R.id.rlSeeMore);

        }
    }

    @Override
    public int getItemCount() {
        // One card per leaderboard.
        return lstfinalLeader.size();
    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, which is
     * turned into false; any other outcome means installed.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Shows the progress dialog, fetches the finisher's detail, copies its title, scoring,
     * instructions and exercise names into the shared fields, then opens the share card with the
     * given score text and position. The fields must be filled before openShareDialog runs, which
     * is why it is called inside onResponse. On failure or an empty body only the progress dialog
     * is dismissed.
     */
    private void makeServerCallForChallengeDetailsForShare(int FinisherId,final String info,final int position) {
        progressDialog.show();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        hashMap.put("Key", "YOUR_API_KEY");
        hashMap.put("FinisherId", FinisherId);
        // A new service is created for this call, replacing the one made in the constructor.
        finisherService = new FinisherServiceImpl(context);
        Call<List<List<FinisherSingle>>> userCall = finisherService.getFinisherDetail(hashMap);
        userCall.enqueue(new Callback<List<List<FinisherSingle>>>() {
            @Override
            public void onResponse(Call<List<List<FinisherSingle>>> call, Response<List<List<FinisherSingle>>> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    List<List<FinisherSingle>> lstFinisher = response.body();
                    Log.e("SIZESIZESIZE", lstFinisher.size() + ">>>>>>>>>>");
                    List<FinisherSingle> lstFinisherSingle = lstFinisher.get(0);
                    // Kept in the field, so later reads see the most recently answered fetch.
                    finisherSingle = lstFinisherSingle.get(0);
                    Bundle bun = new Bundle();
                    bun.putParcelable("work",finisherSingle);
                    Log.e("pr scoring",finisherSingle.getScoring()+"?");

                    if(finisherSingle.getInstruction()!=null){
                        instructionText = finisherSingle.getInstruction();
                    }
                    if(finisherSingle.getScoring()!=null){
                        scroingText = finisherSingle.getScoring();
                    }
                    if(finisherSingle.getFinisherName()!=null){
                        exerciseTitle=finisherSingle.getFinisherName();
                    }
                    // The share card lists this finisher's exercise names, one a line.
                    txtAllExercise = "";
                    // The newline goes only between names, e.g. three exercises give "A\nB\nC".
                    for(int p=0; p<finisherSingle.getExerciseListDetails().size();p++) {
                        ExerciseListDetail exerciseListDetail = finisherSingle.getExerciseListDetails().get(p);
                        if(p!=0) {
                            txtAllExercise += "\n";
                        }
                        txtAllExercise += exerciseListDetail.getExerciseName();
                    }
                    openShareDialog(info,position);

                }
            }

            @Override
            public void onFailure(Call<List<List<FinisherSingle>>> call, Throwable t) {
               progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds the share card from the shared text fields, the given score text under "My score",
     * and a logo chosen by leaderboard type; Share renders the scroll content to a bitmap for the
     * Facebook share dialog. It must run after the shared fields are filled.
     */
    private void openShareDialog(final String info, final int position) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_share);
        final TextView txtDynamic = (TextView) dialog.findViewById(R.id.txtDynamic);
        ScrollView llRoot = (ScrollView) dialog.findViewById(R.id.llRoot);
        TextView txtFinisherHeader = (TextView) dialog.findViewById(R.id.txtFinisherHeader);
        TextView txtFinisherName = (TextView) dialog.findViewById(R.id.txtFinisherName);
        TextView txtExerciseAns = (TextView) dialog.findViewById(R.id.txtExerciseAns);
        txtExerciseAns.setText(txtAllExercise);
        TextView txtInstructionAns = (TextView) dialog.findViewById(R.id.txtInstructionAns);
        TextView txtScroingAns = (TextView) dialog.findViewById(R.id.txtScroingAns);
        RelativeLayout rlShare = (RelativeLayout) dialog.findViewById(R.id.rlShare);
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rlCancel);

        ImageView imgLogo = (ImageView) dialog.findViewById(R.id.imgLogo);
        // Header is MainActivity's selected tag followed by " FINISHER".
        txtFinisherHeader.setText(((MainActivity)context).getSelectedTag()+" FINISHER");
        // Title, scoring and instructions are HTML and rendered through Html.fromHtml.
        txtFinisherName.setText(Html.fromHtml(exerciseTitle));
        txtScroingAns.setText(Html.fromHtml(scroingText));
        txtInstructionAns.setText(Html.fromHtml(instructionText));
        txtDynamic.setText("My score \n"+info);
         // Exact, case-sensitive matches: "FINISHER" and "Squad Elite" each get their own
         // thumbnail, and any other type gets the third.
         if(lstfinalLeader.get(position).getLederboardType().equals("FINISHER")){
            imgLogo.setBackgroundResource(R.drawable.finishers_thumb);
         }else if(lstfinalLeader.get(position).getLederboardType().equals("Squad Elite")){
            imgLogo.setBackgroundResource(R.drawable.squad_thumb);
         }else{
            imgLogo.setBackgroundResource(R.drawable.wow_thumb);
        }
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean installed = appInstalledOrNot("com.facebook.katana");
                // The dialog is dismissed before the capture; its views stay reachable through
                // dialog.findViewById for the rendering below.
                dialog.dismiss();
                if (installed) {
                    //This is the view you want to grab
                    final View v1 = dialog.findViewById(R.id.llRoot);
                    v1.setDrawingCacheEnabled(true);
                    //convert to bitmap:
                    Bitmap b = loadBitmapFromView(v1, ((ScrollView) v1).getChildAt(0).getWidth(), ((ScrollView) v1).getChildAt(0).getHeight());
                    v1.setDrawingCacheEnabled(false); // clear drawing cache
                    //save
                    File dir = context.getCacheDir();
                    File image = null;
                    String timeStamp = new SimpleDateFormat("yyyyMMddhhmm'_report.jpg'").format(new Date());
                    image = new File(dir,timeStamp);
                    System.out.println("IMAGE>>>>>>>>" + image.getAbsolutePath()+">>>>");
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(image);
                        // choose JPEG format
                        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //open facebook sharer view
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(b).build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Install Facebook App");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent viewIntent =
                                    new Intent("android.intent.action.VIEW",
                                            Uri.parse("market://details?id=" + "com.facebook.katana"));
                            context.startActivity(viewIntent);
                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of the given size. The view is laid out at its
     * layout params' width and height before drawing, and anything drawn beyond the bitmap's
     * bounds is not kept.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(c);
        return b;
    }
}
