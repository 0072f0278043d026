/*
 * Shows and edits one day's water intake in a dialog sized to 70% of the screen, keeping
 * millilitres in the stored entry and litres on screen. Once the view is built, setUpView picks
 * the entry in the supplied GetWaterModel whose date string matches selectedDate, or starts a zero
 * entry with a 2200 mL goal, and setDataToViews prints its litres and its percentage of the goal.
 * The plus and minus buttons change the amount by 0.1 L directly, or by 0.1, 0.5, 0.75 or 1 L
 * through a second dialog, then hand the entry to setAddUpdateWaterTrackerToApi. That method posts
 * the entry to the server and, on success, replaces the model's track list with the returned entry
 * and redraws the views. The context, preferences and GetWaterModel must be supplied before the
 * dialog is shown.
 */
package com.calvedex.squad.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.model.response.AddUpdateWaterTrackResponse;
import com.calvedex.squad.model.response.GetWaterModel;
import com.calvedex.squad.model.response.TrackList;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.TextViewOswaldLight;
import com.calvedex.squad.view.TextViewOswaldMedium;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The tracker's constructor takes arguments, so the lint check against such fragment constructors
 * is turned off here; the system uses the empty one when it re-creates the dialog.
 */
@SuppressLint("ValidFragment")
public class AddWaterDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Null only when the system re-created the fragment through the empty constructor;
     * onCreateView relies on that to close such an instance.
     */
    private Context context;
    private LayoutInflater inflater;
    private TextViewOswaldMedium tvDate,tvPercent,tvWaterVolume;
    /**
     * Header format for selectedDate, a weekday, day and full month name; matching and saving use
     * yyyy-MM-dd instead.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("EEE dd MMMM");
    /**
     * Day being viewed; each save stamps both date fields of the entry with it.
     */
    private Date selectedDate;
    private ImageView imgCustomPlus, imgDefaultPlus, imgClose,imgMinusDefault,imgCustomMinus;
    private OnOptionSetListner listner;
    private GetWaterModel getWaterModel;
    /**
     * Entry being edited, with its amount in millilitres; set in setUpView and changed by each
     * button before saving, and a successful save doesn't reassign it.
     */
    private TrackList model;
    /**
     * Working amount in litres for the 0.1 L buttons; recomputed from model on each press and
     * reset to 0 on close and after a successful save.
     */
    private double volume = 00;
    /**
     * Supplies the stored UserID for new entries and the UserSessionID sent with each save.
     */
    SharedPreference sharedPreference;
    public void setListner(OnOptionSetListner listner) {
        this.listner = listner;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Must be called before the view is created, because setUpView reads its track list and streak
     * counts without a null check.
     */
    public void setGetWaterModel(GetWaterModel getWaterModel) {
        this.getWaterModel = getWaterModel;
    }

    public AddWaterDialog() {
    }

    public AddWaterDialog(Context context, SharedPreference sharedPreference) {
        this.context = context;
        this.sharedPreference=sharedPreference;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // One the system re-creates (after a rotation or a restart) has none of the tracker's
        // context, day, data or listener, so it closes and leaves the tracker under it.
        if (context == null) {
            setShowsDialog(false);
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_add_water_level, container);
        setUpView(view);
        return view;
    }

    private void setUpView(View view) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestFeature must run before the dialog's content is set, which DialogFragment does
        // only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // The window takes 70% of each screen dimension, so 1080 x 1920 pixels gives 756 x 1344.
        Double width = metrics.widthPixels * 0.7;
        Double height = metrics.heightPixels * 0.7;

        getDialog().getWindow().setLayout(width.intValue(), height.intValue());
        tvDate = view.findViewById(R.id.tvDate);
        tvPercent = view.findViewById(R.id.tvPercent);
        tvWaterVolume = view.findViewById(R.id.tvWaterVolume);
        imgCustomPlus = view.findViewById(R.id.imgAddNormal);
        imgDefaultPlus = view.findViewById(R.id.imgAdd100Ml);
        imgClose = view.findViewById(R.id.imgClose);
        imgMinusDefault= view.findViewById(R.id.imgMinus100Ml);
        imgCustomMinus= view.findViewById(R.id.imgMinus);

        imgDefaultPlus.setOnClickListener(this);
        imgCustomPlus.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        imgMinusDefault.setOnClickListener(this);
        imgCustomMinus.setOnClickListener(this);


        // Start from a blank entry so that model is never null in the click handlers. If no entry
        // matches the selected day, it is replaced by a new entry below.
        model=new TrackList();
        boolean found=false;
        // With no selectedDate the header shows a fallback message and the lookup below is
        // skipped, so a new entry is made.
        tvDate.setText(selectedDate != null ? dateFormat.format(selectedDate) : "Something went wrong");

        // Matching compares each entry's date string with selectedDate formatted as yyyy-MM-dd,
        // ignoring case; the first match wins.
        if(getWaterModel.getTrackList().size() >0 && selectedDate != null){
            // Only an entry for the selected day is shown; otherwise a new entry is made below
            for (TrackList listModel:getWaterModel.getTrackList()) {
                String date=new SimpleDateFormat("yyyy-MM-dd").format(selectedDate);
                if (listModel.getIntakeDateAsString().equalsIgnoreCase(date)) {
                    model=listModel;
                    found=true;
                    // The matched entry takes the outer model's streak counts so that it carries
                    // them along with its own data.
                    model.setLastStreakCoun(getWaterModel.getLastStreakCount());
                    model.setTopStreakCount(getWaterModel.getTopStreakCount());
                    Log.e("DateClicked","true");
                    setDataToViews(model);
                    break;
                }
            }
        }
        if(!found){
            // This branch runs when no entry matched the selected day. The new entry is stamped with today's
            // date, not selectedDate, but every later save overwrites both dates with
            // selectedDate.
            TrackList list=new TrackList();
            list.setAmount(0.0);
            // The stored UserID must parse as an integer, or Integer.valueOf throws here and setup
            // stops.
            list.setUserId(Integer.valueOf(sharedPreference.read("UserID","")));
            list.setTopStreakCount(getWaterModel.getTopStreakCount());
            list.setLastStreakCoun(getWaterModel.getLastStreakCount());
            // The goal defaults to 2200 mL, the same fallback setDataToViews uses.
            list.setGoalAmount(2200);
            list.setIntakeDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(Calendar.getInstance().getTime()));
            list.setIntakeDateAsString(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
            model=list;
            setDataToViews(model);
        }

    }

    /**
     * Prints the entry's amount in litres and its share of the goal, falling back to 2200 mL when
     * the goal is zero or less. For 1500 mL against 2200 mL the texts are "1.5 Litres" and
     * "(68.18%)", since 68.1818 is rounded to two decimals. It takes the entry as a parameter so
     * the server's returned entry can be shown without touching the field.
     */
    private void setDataToViews(TrackList model) {

                    if (model != null) {
                try {
                    double drank = model.getAmount() / 1000;
                    double drankOriginal = model.getAmount();
                    double total = 2200;
                    if (model.getGoalAmount() > 0){
                        total = (double) model.getGoalAmount();
                    }

                    Log.e("Total", String.valueOf(total)+"  Got: "+model.getGoalAmount());
                    double percentage = (100 * drankOriginal / total);
                    Log.e("Data", "Drank:"+String.valueOf(drank)+"   Percentage: "+String.valueOf(percentage));
                    String strPercent = "(" + String.valueOf(roundTwoDecimals(percentage)) + "%)";
                    tvWaterVolume.setText(strPercent);
                    String strDrank = String.valueOf(drank)+" Litres";
                    tvPercent.setText(strDrank);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }

    /**
     * Buttons are told apart by identity against the bound image views.
     */
    @Override
    public void onClick(View view) {
        // Close only resets volume and tells the listener; the dialog isn't dismissed here, so
        // closing it is up to the host.
        if (view == imgClose) {
            volume=0;
            if (listner!= null){
                listner.onDismiss();
            }
        } else if (view == imgCustomPlus) {
            showCustomDialog("add");
        }
        else if (view == imgDefaultPlus){
            // A negative stored amount counts as zero before adding. The sum is rounded back to
            // millilitres to drop floating-point noise: from 200 mL, 0.2 + 0.1 gives
            // 0.30000000000000004, times 1000 about 300.00000000000006, which is saved as 300.0.
            if(model.getAmount() < 0){
                model.setAmount(0.0);
            }
            volume = model.getAmount()/1000;
            volume = volume + 0.1;
            Log.e("Volume", String.valueOf(volume*1000));
            try{
                model.setAmount(roundTwoDecimals(volume*1000));
                model.setIntakeDate(new SimpleDateFormat("yyyy-MM-dd").format(selectedDate));
                model.setIntakeDateAsString(new SimpleDateFormat("yyyy-MM-dd").format(selectedDate));
                Log.e("Model", new Gson().toJson(model, TrackList.class));
                setAddUpdateWaterTrackerToApi(model, "default");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else if (view == imgCustomMinus){
            showCustomDialog("remove");
        }
        else if (view == imgMinusDefault){
            // This mirrors the add step with -0.1 L. A result below zero is saved as zero.
            if(model.getAmount() < 0){
                model.setAmount(0.0);
            }
            volume = model.getAmount()/1000;
            volume = volume - 0.1;
            Log.e("Volume", String.valueOf(volume*1000));
            try{
                model.setAmount(roundTwoDecimals(volume*1000));
                model.setIntakeDate(new SimpleDateFormat("yyyy-MM-dd").format(selectedDate));
                model.setIntakeDateAsString(new SimpleDateFormat("yyyy-MM-dd").format(selectedDate));
                Log.e("Model", new Gson().toJson(model, TrackList.class));
                setAddUpdateWaterTrackerToApi(model, "default");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Rounds to at most two decimals by formatting and parsing back; US symbols keep the decimal
     * separator a dot so Double.valueOf can parse it under any default locale. DecimalFormat's
     * default HALF_EVEN rounding applies, so 68.1818 becomes 68.18.
     */
    double roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(twoDForm.format(d));
    }

    /**
     * Opens a second dialog with four fixed steps; type "add" adds them and any other value
     * subtracts. vol holds the current amount in litres in a one-element array so the anonymous
     * click listeners can update it.
     */
    public void showCustomDialog(final String type) {
        final double[] vol = {0.0};
        if(model.getAmount() < 0){
            model.setAmount(0.0);
            vol[0] = model.getAmount()/1000;
            roundTwoDecimals((float) (vol[0]*100));
        }
        else {
            vol[0] = model.getAmount()/1000;
            roundTwoDecimals((float) (vol[0]*100));
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_water_level_custom, null);

        final AlertDialog custom = new AlertDialog.Builder(context).create();
        custom.setView(view);
        custom.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final TextViewOswaldLight tvDrank = (TextViewOswaldLight) view.findViewById(R.id.tvDrank);
        final TextViewOswaldLight tvTitle = view.findViewById(R.id.tvAddWater);

        if(type.equalsIgnoreCase("add")){
            tvTitle.setText(" Add Water");
        }else if(type.equalsIgnoreCase("remove")){
            tvTitle.setText("Subtract Water");
        }
        String strDrank = "You've Drank " + vol[0]+"L of 2.2L";
        tvDrank.setText(strDrank);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                custom.dismiss();

            }
        });

        // Each option steps vol in float precision, shows the rounded litres, stores them as
        // millilitres, closes this dialog and saves. From 1.5 L, adding 0.1 as a float gives about
        // 1.6000000238, which rounds to 1.6 and is saved as 1600.0.
        view.findViewById(R.id.ll_One).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type.equalsIgnoreCase("add")){
                    vol[0] = (float) (vol[0] + 0.1);
                }else {
                    vol[0] = (float) (vol[0] - 0.1);
                }
                String strDrank = "You've Drank " + roundTwoDecimals(vol[0])+"L of 2.2L";
                tvDrank.setText(strDrank);
                try{
                    model.setAmount(roundTwoDecimals(vol[0])*1000);
                    model.setIntakeDate(new SimpleDateFormat("yyyy-MM-dd").format(selectedDate));
                    model.setIntakeDateAsString(new SimpleDateFormat("yyyy-MM-dd").format(selectedDate));
                    Log.e("Model", new Gson().toJson(model, TrackList.class));
                    custom.dismiss();
                    setAddUpdateWaterTrackerToApi(model, "default");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Same as the first option with a 0.5 L step.
        view.findViewById(R.id.ll_Two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type.equalsIgnoreCase("add")){
                    vol[0] = (float) (vol[0] + 0.5);
                }else {
                    vol[0] = (float) (vol[0] - 0.5);
                }
                String strDrank = "You've Drank " + roundTwoDecimals(vol[0])+"L of 2.2L";
                tvDrank.setText(strDrank);
                try{
                    model.setAmount(roundTwoDecimals(vol[0])*1000);
                    model.setIntakeDate(new SimpleDateFormat("yyyy-MM-dd").format(selectedDate));
                    model.setIntakeDateAsString(new SimpleDateFormat("yyyy-MM-dd").format(selectedDate));
                    Log.e("Model", new Gson().toJson(model, TrackList.class));
                    custom.dismiss();
                    setAddUpdateWaterTrackerToApi(model, "default");
                }catch (Exception e){
                    e.printStackTrace();
                }               }
        });
        // Same as the first option with a 0.75 L step.
        view.findViewById(R.id.ll_Three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type.equalsIgnoreCase("add")){
                    vol[0] = (float) (vol[0] + 0.75);
                }else {
                    vol[0] = (float) (vol[0] - 0.75);
                }
                String strDrank = "You've Drank " + roundTwoDecimals(vol[0])+"L of 2.2L";
                tvDrank.setText(strDrank);
                try{
                    model.setAmount(roundTwoDecimals(vol[0])*1000);
                    model.setIntakeDate(new SimpleDateFormat("yyyy-MM-dd").format(selectedDate));
                    model.setIntakeDateAsString(new SimpleDateFormat("yyyy-MM-dd").format(selectedDate));
                    Log.e("Model", new Gson().toJson(model, TrackList.class));
                    custom.dismiss();
                    setAddUpdateWaterTrackerToApi(model, "default");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Same as the first option with a 1 L step.
        view.findViewById(R.id.ll_Four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type.equalsIgnoreCase("add")){
                    vol[0] = (float) (vol[0] + 1);
                }else {
                    vol[0] = (float) (vol[0] - 1);
                }
                String strDrank = "You've Drank " + roundTwoDecimals(vol[0])+"L of 2.2L";
                tvDrank.setText(strDrank);
                try{
                    model.setAmount(roundTwoDecimals(vol[0])*1000);
                    model.setIntakeDate(new SimpleDateFormat("yyyy-MM-dd").format(selectedDate));
                    model.setIntakeDateAsString(new SimpleDateFormat("yyyy-MM-dd").format(selectedDate));
                    Log.e("Model", new Gson().toJson(model, TrackList.class));
                    custom.dismiss();
                    setAddUpdateWaterTrackerToApi(model, "default");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        custom.show();
    }

    /**
     * Clamps the amount, then, only when Connection reports a network, wraps the entry as
     * TrackModel with the app key and session ID and posts it, with a progress dialog that either
     * callback closes; with no network it only shows a toast and nothing is sent.
     */
    private void setAddUpdateWaterTrackerToApi(TrackList model, String type) {
        // Taking off more than was drunk leaves none, not a negative amount.
        if(model.getAmount() < 0){
            model.setAmount(0.0);
        }
        Log.e("Date", model.getIntakeDate());
        Log.e("Volume", String.valueOf(model.getAmount()));
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            Gson gson = new Gson();
            // The entry is serialised by Gson, parsed by org.json and parsed again into a Gson
            // tree, which is nested as TrackModel beside Key and UserSessionID.
            String jsonString = gson.toJson(model);
            JsonObject request = new JsonObject();
            try {
                JSONObject trackModelObject = new JSONObject(jsonString);
                JsonParser jsonParser = new JsonParser();
                JsonObject gsonObject = (JsonObject) jsonParser.parse(trackModelObject.toString());
                request.add("TrackModel", gsonObject);
                request.addProperty("Key", Util.KEY);
                request.addProperty("UserSessionID", sharedPreference.read("UserSessionID",""));

                Log.e("Request", request.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<AddUpdateWaterTrackResponse> serverCall = finisherService.addWaterTrackerData(request);
            serverCall.enqueue(new Callback<AddUpdateWaterTrackResponse>() {
                @Override
                public void onResponse(Call<AddUpdateWaterTrackResponse> call, Response<AddUpdateWaterTrackResponse> response) {
                    // Retrofit gives a null body for non-2xx responses, so those, like a false
                    // success flag, only close the progress dialog.
                    AddUpdateWaterTrackResponse trackResponse = response.body();
                    progressDialog.dismiss();
                    if(trackResponse != null && trackResponse.getSuccessFlag()) {
                        Log.e("Saving", "Success...");
                        try {
                                // On success the track list becomes a one-item list holding just
                                // the returned entry, dropping any other days it held, and the
                                // views show the server's amount; a null returned entry reaches
                                // setDataToViews, which skips it.
                                ArrayList<TrackList> list=new ArrayList<>();
                                list.add(trackResponse.getTrackModel());
                                getWaterModel.setTrackList(list);
                                volume=0;
                                setDataToViews(trackResponse.getTrackModel());

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddUpdateWaterTrackResponse> call, Throwable t) {
                    // Network or parsing failures are only logged; the edited amount stays on
                    // model and the views keep their previous values.
                    Log.e("post_error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Host callbacks set through setListner; the close button calls onDismiss.
     */
    public interface OnOptionSetListner{
        void onOptionSelected(TrackList model);
        void onDismiss();
        void onClickWithType(TrackList model, String type);
    }
}
