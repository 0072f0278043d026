/*
 * Fragment that shows the latest body weight and composition, body measurements, and reference top
 * and pant clothing records, and lets the user add, edit, search or delete each of them.
 * onCreateView reads the unit preference, binds the views and click listeners, sets up the toolbar
 * and starts four independent Retrofit fetches. Each fetch's callback stores its response model in
 * a field and writes its values into that section's text views. The click handlers read those
 * stored models, so edit and delete for a section do nothing until that section's fetch has
 * returned a body. Every navigation goes through MainActivity.loadFragment, which replaces this
 * screen with AddEditBodyComposition, CompareResultHomeFragment, BodyCompositionFragment or a home
 * screen.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.BodyCompositionTrackSingle;
import com.calvedex.squad.model.response.DeleteTrackCompareModel;
import com.calvedex.squad.model.response.RefTopPantTrack;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds four sections (weight, measurements, reference top, reference pant), and each has its own
 * fetch method, its own result model field, its own date field and its own setResultFor method.
 */
public class LatestResultTrack extends Fragment {
    /**
     * Value labels filled from the server responses; the "ans" and "Ans" prefixes are mixed but
     * all are bound in initView by matching view ids.
     */
    private TextView ansWeight, ansBodyFatKg, ansBodyFat, ansLean, ansDateWeight, ansDateMeasurements,
            ansChest, AnsStomach, ansHeap, ansLeg, ansArm, ansTotal, ansBrand, AnsSize, ansHow,
            ansDateReferenceTop, ansDateReferencePant, ansBrandReferencePant, AnsSizeReferencePant,
            ansHowReferencePant;
    private ImageButton imgWeight, imgMeasure, imgRefTop, imgRefPant;
    private RelativeLayout rlEditWeight, rlEditMeasurements, rlEditReferenceTop, rlEditReferencePant,
            rlSearchWeight, rlSearchMeasurements, rlSearchReferenceTop, rlSearchReferencePant,
            rlDeleteWeight, rlDeleteMeasurements, rlDeleteReferenceTop, rlDeleteReferencePant;
    /**
     * These stay null until the matching fetch returns a non-null body, and the edit and delete
     * click handlers test them for null before use.
     */
    private BodyCompositionTrackSingle dataModelWeight = null, dataModelMeasure = null;
    private RefTopPantTrack dataRefTop, dataRefPant;
    /**
     * Optional dates sent as the "Date" request key when non-empty; each is reset to "" after a
     * successful response, so the next fetch of that section asks for the latest record without a
     * date.
     */
    private String getDateWeight = "", getDateMeasure = "", getDateRefTop = "", getDateRefTopPant = "";
    private TextView txBodyFatK, txLeanMuscle, txtChest, txtStomach, txHeap, txLeg, txtArm, txtTotal;
    private String origin = "";
    /**
     * Sent as "UnitPreference" in all four fetch requests; stays 0 when the stored "unitp" value
     * cannot be parsed.
     */
    int unitPrepref = 0;
    SharedPreference sharedPreference = new SharedPreference(getActivity());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_latest_result_track, container, false);
        SharedPreference preference = new SharedPreference(getActivity());
        try {
            // If "unitp" was never stored, parseInt("") throws, the exception is only printed, and
            // unitPrepref keeps its default of 0.
            unitPrepref = Integer.parseInt(preference.read("unitp", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initView must run before the fetches are started, because their callbacks write into the
        // views it binds.
        initView(view);
        funToolBar();
        // The four fetches are enqueued together and can complete in any order; each shows its own
        // progress dialog and touches only its own model and labels.
        getBodyWeightApi();
        getBodyMeasurementApi();
        getBodyRefrenceTopApi();
        getBodyRefrencePantApi();

        return view;
    }

    /**
     * Fetches the single latest weight and body-fat record; on a non-null body it stores the
     * model, clears getDateWeight and fills the weight section, while a null body or a failure
     * only dismisses the dialog.
     */
    public void getBodyWeightApi() {
        if (Connection.checkConnection(getActivity())) {
            // The dialog is dismissed in both onResponse and onFailure, so it closes whichever way
            // the call ends.
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            // User id and session id come from shared preferences and fall back to "" when absent;
            // the request is still sent in that case.
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            hashReq.put("UnitPreference", unitPrepref);
            // The Date key is left out entirely rather than sent empty, so the server receives no
            // date filter.
            if (!getDateWeight.equals(""))
                hashReq.put("Date", getDateWeight);

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<BodyCompositionTrackSingle> serverCall = finisherService.getBodyWeightSingle(hashReq);
            serverCall.enqueue(new Callback<BodyCompositionTrackSingle>() {
                @Override
                public void onResponse(Call<BodyCompositionTrackSingle> call, Response<BodyCompositionTrackSingle> response) {
                    progressDialog.dismiss();
                    Log.e("success weight", "su");
                    // A response with a non-success HTTP status has a null body, so it falls
                    // through here and leaves the labels and model unchanged.
                    if (response.body() != null) {
                        Log.e("success weight 111", "su");
                        dataModelWeight = response.body();
                        getDateWeight = "";
                        setResultForWeight(dataModelWeight);
                    }
                }

                @Override
                public void onFailure(Call<BodyCompositionTrackSingle> call, Throwable t) {
                    t.printStackTrace();
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {

            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Same request shape as the weight fetch but calls the measurements endpoint; the result has
     * the same model type and fills chest, stomach, hips, leg, arm and total.
     */
    public void getBodyMeasurementApi() {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            hashReq.put("UnitPreference", unitPrepref);
            // getDateMeasure is only cleared in this file, so without another setter this branch
            // sends no Date key.
            if (!getDateMeasure.equals(""))
                hashReq.put("Date", getDateMeasure);
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<BodyCompositionTrackSingle> serverCall = finisherService.BodyMeasurementsSingle(hashReq);
            serverCall.enqueue(new Callback<BodyCompositionTrackSingle>() {
                @Override
                public void onResponse(Call<BodyCompositionTrackSingle> call, Response<BodyCompositionTrackSingle> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                        dataModelMeasure = response.body();
                        getDateMeasure = "";
                        setResultForMeasurement(dataModelMeasure);
                    }
                }

                @Override
                public void onFailure(Call<BodyCompositionTrackSingle> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {

            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Fetches the latest reference top record with the same request keys, storing it in dataRefTop
     * and filling the top section.
     */
    public void getBodyRefrenceTopApi() {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            hashReq.put("UnitPreference", unitPrepref);
            if (!getDateRefTop.equals(""))
                hashReq.put("Date", getDateRefTop);

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            // The top and pant fetches share the RefTopPantTrack model and differ only in the
            // service method and in which fields and labels receive the result.
            Call<RefTopPantTrack> serverCall = finisherService.GetBodyRefrenceTop(hashReq);
            serverCall.enqueue(new Callback<RefTopPantTrack>() {
                @Override
                public void onResponse(Call<RefTopPantTrack> call, Response<RefTopPantTrack> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                        dataRefTop = response.body();
                        getDateRefTop = "";
                        setResultForRefTop(dataRefTop);
                    }
                }

                @Override
                public void onFailure(Call<RefTopPantTrack> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {

            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Fetches the latest reference pant record, storing it in dataRefPant and filling the pant
     * section.
     */
    public void getBodyRefrencePantApi() {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            hashReq.put("UnitPreference", unitPrepref);
            if (!getDateRefTopPant.equals(""))
                hashReq.put("Date", getDateRefTopPant);

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<RefTopPantTrack> serverCall = finisherService.GetBodyRefrencePant(hashReq);
            serverCall.enqueue(new Callback<RefTopPantTrack>() {
                @Override
                public void onResponse(Call<RefTopPantTrack> call, Response<RefTopPantTrack> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                        dataRefPant = response.body();
                        getDateRefTopPant = "";
                        setResultForRefPant(dataRefPant);
                    }
                }

                @Override
                public void onFailure(Call<RefTopPantTrack> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {

            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Fills the pant section from the cloth model; each value is checked for null separately, so a
     * missing field leaves that label with the layout's text.
     */
    private void setResultForRefPant(RefTopPantTrack dataModelPant) {

        if (dataModelPant.getBodyClothModel().getBrand() != null)
            ansBrandReferencePant.setText(dataModelPant.getBodyClothModel().getBrand() + "");

        if (dataModelPant.getBodyClothModel().getPantSize() != null)
            AnsSizeReferencePant.setText(dataModelPant.getBodyClothModel().getPantSize() + "");

        // Feel codes map to labels: 1 Tighter, 2 Looser, 3 The Same, 4 Start Reference; any other
        // value leaves the label unchanged, for example a feel of 5 shows whatever text was there
        // before.
        if (dataModelPant.getBodyClothModel().getFeel() != null) {
            if (dataModelPant.getBodyClothModel().getFeel() == 1)
                ansHowReferencePant.setText("Tighter");
            if (dataModelPant.getBodyClothModel().getFeel() == 2)
                ansHowReferencePant.setText("Looser");
            if (dataModelPant.getBodyClothModel().getFeel() == 3)
                ansHowReferencePant.setText("The Same");
            if (dataModelPant.getBodyClothModel().getFeel() == 4)
                ansHowReferencePant.setText("Start Reference");
        }

        // The added date arrives as text and is reformatted through changeDateFormat before
        // display.
        if (dataModelPant.getBodyClothModel().getDateAdded() != null)
            ansDateReferencePant.setText(changeDateFormat(dataModelPant.getBodyClothModel().getDateAdded() + ""));


    }

    /**
     * Fills the top section with the same rules as the pant section, using the same feel code
     * mapping onto ansHow.
     */
    private void setResultForRefTop(RefTopPantTrack dataModelTop) {

        if (dataModelTop.getBodyClothModel().getBrand() != null)
            ansBrand.setText(dataModelTop.getBodyClothModel().getBrand() + "");

        // The top size shown here is read from the model's getPantSize field, as the shared cloth
        // model exposes it under that name.
        if (dataModelTop.getBodyClothModel().getPantSize() != null)
            AnsSize.setText(dataModelTop.getBodyClothModel().getPantSize() + "");

        if (dataModelTop.getBodyClothModel().getFeel() != null) {
            if (dataModelTop.getBodyClothModel().getFeel() == 1)
                ansHow.setText("Tighter");
            if (dataModelTop.getBodyClothModel().getFeel() == 2)
                ansHow.setText("Looser");
            if (dataModelTop.getBodyClothModel().getFeel() == 3)
                ansHow.setText("The Same");
            if (dataModelTop.getBodyClothModel().getFeel() == 4)
                ansHow.setText("Start Reference");
        }

        if (dataModelTop.getBodyClothModel().getDateAdded() != null)
            ansDateReferenceTop.setText(changeDateFormat(dataModelTop.getBodyClothModel().getDateAdded()));

    }

    /**
     * Writes each measurement into its label as a string built by appending ""; null fields are
     * skipped rather than shown as "null".
     */
    private void setResultForMeasurement(BodyCompositionTrackSingle dataModelMeasure) {
        if (dataModelMeasure.getBodyCompositionWeight().getChest() != null)
            ansChest.setText(dataModelMeasure.getBodyCompositionWeight().getChest() + "");

        if (dataModelMeasure.getBodyCompositionWeight().getStomach() != null)
            AnsStomach.setText(dataModelMeasure.getBodyCompositionWeight().getStomach() + "");

        if (dataModelMeasure.getBodyCompositionWeight().getHips() != null)
            ansHeap.setText(dataModelMeasure.getBodyCompositionWeight().getHips() + "");

        if (dataModelMeasure.getBodyCompositionWeight().getLeg() != null)
            ansLeg.setText(dataModelMeasure.getBodyCompositionWeight().getLeg() + "");

        if (dataModelMeasure.getBodyCompositionWeight().getArm() != null)
            ansArm.setText(dataModelMeasure.getBodyCompositionWeight().getArm() + "");

        if (dataModelMeasure.getBodyCompositionWeight().getTotal() != null)
            ansTotal.setText(dataModelMeasure.getBodyCompositionWeight().getTotal() + "");

        if (dataModelMeasure.getBodyCompositionWeight().getDateAdded() != null)
            ansDateMeasurements.setText(changeDateFormat(dataModelMeasure.getBodyCompositionWeight().getDateAdded()));

    }

    /**
     * Fills the weight section: body weight, fat mass, fat percentage, lean muscle and the
     * formatted date, skipping any null field.
     */
    private void setResultForWeight(BodyCompositionTrackSingle dataModelWeight) {
        Log.e("success weight 2222", "su");
        if (dataModelWeight.getBodyCompositionWeight().getBodyWeight() != null)
            ansWeight.setText(dataModelWeight.getBodyCompositionWeight().getBodyWeight() + "");

        if (dataModelWeight.getBodyCompositionWeight().getBodyFatKgs() != null)
            ansBodyFatKg.setText(dataModelWeight.getBodyCompositionWeight().getBodyFatKgs() + "");

        if (dataModelWeight.getBodyCompositionWeight().getBodyFatPercentage() != null)
            ansBodyFat.setText(dataModelWeight.getBodyCompositionWeight().getBodyFatPercentage() + "");

        if (dataModelWeight.getBodyCompositionWeight().getMuscleKg() != null)
            ansLean.setText(dataModelWeight.getBodyCompositionWeight().getMuscleKg() + "");

        if (dataModelWeight.getBodyCompositionWeight().getDateAdded() != null)
            ansDateWeight.setText(changeDateFormat(dataModelWeight.getBodyCompositionWeight().getDateAdded()));

    }


    /**
     * Binds every view from the inflated layout, appends unit suffixes to the headings, and
     * attaches all click handlers for the four sections.
     */
    private void initView(View view) {

//        All Answer Text
        ansWeight = (TextView) view.findViewById(R.id.ansWeight);
        ansBodyFatKg = (TextView) view.findViewById(R.id.ansBodyFatKg);
        ansBodyFat = (TextView) view.findViewById(R.id.ansBodyFat);
        ansLean = (TextView) view.findViewById(R.id.ansLean);
        ansDateWeight = (TextView) view.findViewById(R.id.ansDateWeight);
        ansDateMeasurements = (TextView) view.findViewById(R.id.ansDateMeasurements);
        ansChest = (TextView) view.findViewById(R.id.ansChest);
        AnsStomach = (TextView) view.findViewById(R.id.AnsStomach);
        ansHeap = (TextView) view.findViewById(R.id.ansHeap);
        ansLeg = (TextView) view.findViewById(R.id.ansLeg);
        ansArm = (TextView) view.findViewById(R.id.ansArm);
        ansTotal = (TextView) view.findViewById(R.id.ansTotal);
        ansBrand = (TextView) view.findViewById(R.id.ansBrand);
        AnsSize = (TextView) view.findViewById(R.id.AnsSize);
        ansHow = (TextView) view.findViewById(R.id.ansHow);
        ansDateReferenceTop = (TextView) view.findViewById(R.id.ansDateReferenceTop);
        ansDateReferencePant = (TextView) view.findViewById(R.id.ansDateReferencePant);
        ansBrandReferencePant = (TextView) view.findViewById(R.id.ansBrandReferencePant);
        AnsSizeReferencePant = (TextView) view.findViewById(R.id.AnsSizeReferencePant);
        ansHowReferencePant = (TextView) view.findViewById(R.id.ansHowReferencePant);

//        All Button
        imgWeight = (ImageButton) view.findViewById(R.id.imgWeight);
        imgMeasure = (ImageButton) view.findViewById(R.id.imgMeasure);
        imgRefTop = (ImageButton) view.findViewById(R.id.imgRefTop);
        imgRefPant = (ImageButton) view.findViewById(R.id.imgRefPant);

//        Edit Button
        rlEditWeight = (RelativeLayout) view.findViewById(R.id.rlEditWeight);
        rlEditMeasurements = (RelativeLayout) view.findViewById(R.id.rlEditMeasurements);
        rlEditReferenceTop = (RelativeLayout) view.findViewById(R.id.rlEditReferenceTop);
        rlEditReferencePant = (RelativeLayout) view.findViewById(R.id.rlEditReferencePant);

//        Search Button
        rlSearchWeight = (RelativeLayout) view.findViewById(R.id.rlSearchWeight);
        rlSearchMeasurements = (RelativeLayout) view.findViewById(R.id.rlSearchMeasurements);
        rlSearchReferenceTop = (RelativeLayout) view.findViewById(R.id.rlSearchReferenceTop);
        rlSearchReferencePant = (RelativeLayout) view.findViewById(R.id.rlSearchReferencePant);

//        Delete Button
        rlDeleteWeight = (RelativeLayout) view.findViewById(R.id.rlDeleteWeight);
        rlDeleteMeasurements = (RelativeLayout) view.findViewById(R.id.rlDeleteMeasurements);
        rlDeleteReferenceTop = (RelativeLayout) view.findViewById(R.id.rlDeleteReferenceTop);
        rlDeleteReferencePant = (RelativeLayout) view.findViewById(R.id.rlDeleteReferencePant);

//        TextView of Measurements

        txBodyFatK = (TextView) view.findViewById(R.id.txBodyFatK);
        txLeanMuscle = (TextView) view.findViewById(R.id.txLeanMuscle);

        txtChest = (TextView) view.findViewById(R.id.txtChest);
        txtStomach = (TextView) view.findViewById(R.id.txtStomach);
        txHeap = (TextView) view.findViewById(R.id.txHeap);
        txLeg = (TextView) view.findViewById(R.id.txLeg);
        txtArm = (TextView) view.findViewById(R.id.txtArm);
        txtTotal = (TextView) view.findViewById(R.id.txtTotal);

        // Runs after the heading views are bound, because updateUnit appends to their current
        // text.
        updateUnit();

        // Edit serialises the stored model to JSON with Gson and passes it under "data" together
        // with a mode string, which AddEditBodyComposition receives as its bundle.
        rlEditWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataModelWeight != null) {
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("mode", "weight_edit");
                    bundle.putString("data", gson.toJson(dataModelWeight));
                    ((MainActivity) getActivity()).loadFragment(new AddEditBodyComposition(), "AddEditBodyComposition", bundle);
                }
            }
        });
        // Add weight passes the currently displayed weight text as "wepre"; if the fetch has not
        // returned yet this is the layout's initial text for ansWeight.
        imgWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("mode", "weight_add");
                bundle.putString("wepre", ansWeight.getText().toString());
                ((MainActivity) getActivity()).loadFragment(new AddEditBodyComposition(), "AddEditBodyComposition", bundle);
            }
        });
        rlEditMeasurements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataModelMeasure != null) {
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("mode", "measure_edit");
                    bundle.putString("data", gson.toJson(dataModelMeasure));
                    ((MainActivity) getActivity()).loadFragment(new AddEditBodyComposition(), "AddEditBodyComposition", bundle);
                }
            }
        });
        // Add for measurements and pants opens the editor without checking any stored model, while
        // add for the top section below requires dataRefTop to be loaded.
        imgMeasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("mode", "measure_add");
                ((MainActivity) getActivity()).loadFragment(new AddEditBodyComposition(), "AddEditBodyComposition", bundle);
            }
        });
        // Opens the editor in "ref_top_add" mode only once the top fetch has stored a model;
        // before that the click does nothing.
        imgRefTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataRefTop != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mode", "ref_top_add");
                    ((MainActivity) getActivity()).loadFragment(new AddEditBodyComposition(), "AddEditBodyComposition", bundle);
                }

            }
        });

        rlEditReferenceTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataRefTop != null) {
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("mode", "ref_top_edit");
                    bundle.putString("data", gson.toJson(dataRefTop));
                    ((MainActivity) getActivity()).loadFragment(new AddEditBodyComposition(), "AddEditBodyComposition", bundle);
                }
            }
        });
        // Opens the editor in "ref_pant_add" mode with no data and no precondition.
        imgRefPant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("mode", "ref_pant_add");
                ((MainActivity) getActivity()).loadFragment(new AddEditBodyComposition(), "AddEditBodyComposition", bundle);
            }
        });
        rlEditReferencePant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataRefPant != null) {
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("mode", "ref_pant_edit");
                    bundle.putString("data", gson.toJson(dataRefPant));
                    ((MainActivity) getActivity()).loadFragment(new AddEditBodyComposition(), "AddEditBodyComposition", bundle);
                }

            }
        });

//        search btn
        rlSearchWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("SEARCHTYPE", "WEIGHT");
                ((MainActivity) getActivity()).loadFragment(new CompareResultHomeFragment(), "CompareResultHome", bundle);
            }
        });
        rlSearchMeasurements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("SEARCHTYPE", "MEASUREMENT");
                ((MainActivity) getActivity()).loadFragment(new CompareResultHomeFragment(), "CompareResultHome", bundle);
            }
        });
        rlSearchReferenceTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("SEARCHTYPE", "REFERENCE_TOP");
                ((MainActivity) getActivity()).loadFragment(new CompareResultHomeFragment(), "CompareResultHome", bundle);
            }
        });
        rlSearchReferencePant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("SEARCHTYPE", "REFERENCE_PANT");
                ((MainActivity) getActivity()).loadFragment(new CompareResultHomeFragment(), "CompareResultHome", bundle);
            }
        });
        // As with edit, delete does nothing until the weight fetch has returned a body; the other
        // three delete buttons behave the same for their own record.
        rlDeleteWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                origin = "weight";
                if (dataModelWeight != null)
                    deleteBodyCompositionApi(dataModelWeight.getBodyCompositionWeight().getBodyCompositionId());

            }
        });
        rlDeleteMeasurements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                origin = "measure";
                if (dataModelMeasure != null)
                    deleteBodyCompositionApi(dataModelMeasure.getBodyCompositionWeight().getBodyCompositionId());

            }
        });
        rlDeleteReferenceTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                origin = "top";
                if (dataRefTop != null)
                    deleteReferencApi(dataRefTop.getBodyClothModel().getReferenceClothDataId());

            }
        });
        rlDeleteReferencePant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                origin = "pant";
                if (dataRefPant != null)
                    deleteReferencApi(dataRefPant.getBodyClothModel().getReferenceClothDataId());

            }
        });


    }

    /**
     * Appends unit suffixes to the section headings: kg and cm when funIfMetric is true, lb and
     * inches otherwise; since the headings come from a freshly inflated layout, each view creation
     * adds the suffix once.
     */
    private void updateUnit() {
        if (funIfMetric()) {
            txBodyFatK.setText(txBodyFatK.getText() + " (kg) ");
            txLeanMuscle.setText(txLeanMuscle.getText() + " (kg) ");
            txtChest.setText(txtChest.getText() + " (cm) ");
            txtStomach.setText(txtStomach.getText() + " (cm) ");
            txHeap.setText(txHeap.getText() + " (cm) ");
            txLeg.setText(txLeg.getText() + " (cm) ");
            txtArm.setText(txtArm.getText() + " (cm) ");
            txtTotal.setText(txtTotal.getText() + " (cm) ");
        } else {
            txBodyFatK.setText(txBodyFatK.getText() + " (lb) ");
            txLeanMuscle.setText(txLeanMuscle.getText() + " (lb) ");
            txtChest.setText(txtChest.getText() + " (inches) ");
            txtStomach.setText(txtStomach.getText() + " (inches) ");
            txHeap.setText(txHeap.getText() + " (inches) ");
            txLeg.setText(txLeg.getText() + " (inches) ");
            txtArm.setText(txtArm.getText() + " (inches) ");
            txtTotal.setText(txtTotal.getText() + " (inches) ");
        }
    }

    /**
     * Converts a server timestamp such as year-month-day hour:minute:second into day, full month
     * name and four-digit year joined by dashes; the month name follows the device's default
     * locale.
     */
    private String changeDateFormat(String date) {
        SimpleDateFormat sdfReq = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfGet = new SimpleDateFormat("dd-MMMM-yyyy");
        Date reqDate = null;
        try {
            // If parsing fails the exception is only printed and reqDate stays null before it is
            // formatted.
            reqDate = sdfReq.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdfGet.format(reqDate);
    }

    /**
     * Deletes one weight or measurement record by id; the request carries only Key, UserSessionID
     * and DataId, without the user id used by the fetches.
     */
    private void deleteBodyCompositionApi(int id) {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            // The id comes from the record the fetch stored, so it always belongs to the entry
            // currently shown.
            hashReq.put("DataId", id);

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<DeleteTrackCompareModel> serverCall = finisherService.deleteBodyComposition(hashReq);
            serverCall.enqueue(new Callback<DeleteTrackCompareModel>() {
                @Override
                public void onResponse(Call<DeleteTrackCompareModel> call, Response<DeleteTrackCompareModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                        // When the server reports no success nothing is shown, so the user sees
                        // only the progress dialog close.
                        if (response.body().getSuccess()) {
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                            alertDialogCustom.ShowDialog("Alert", "Success", true);
                            // Only the confirm action navigates: it returns to
                            // BodyCompositionFragment, and cancel leaves this screen as it is.
                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String string) {
                                    ((MainActivity) getActivity()).loadFragment(new BodyCompositionFragment(), "Body", null);
                                }

                                @Override
                                public void onCancel(String string) {

                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Call<DeleteTrackCompareModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {

            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Deletes a reference top or pant record with the same request keys and success handling as
     * deleteBodyCompositionApi, but through the reference delete endpoint.
     */
    private void deleteReferencApi(int id) {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            hashReq.put("DataId", id);

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            // Both reference sections share this endpoint; the DataId alone tells the server which
            // record to remove.
            Call<DeleteTrackCompareModel> serverCall = finisherService.deleteRefrence(hashReq);
            serverCall.enqueue(new Callback<DeleteTrackCompareModel>() {
                @Override
                public void onResponse(Call<DeleteTrackCompareModel> call, Response<DeleteTrackCompareModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                            alertDialogCustom.ShowDialog("Alert", "Success", true);
                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String string) {
                                    ((MainActivity) getActivity()).loadFragment(new BodyCompositionFragment(), "Body", null);
                                }

                                @Override
                                public void onCancel(String string) {

                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Call<DeleteTrackCompareModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Installs the back-key handling each time the fragment resumes, because the listener is
     * attached to the fragment's root view.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and hold focus, or it would not receive
        // key events and the listener below would never fire.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Back is acted on and consumed; the key-down returns false, so
                // navigation to BodyCompositionFragment happens once per press.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((MainActivity) getActivity()).loadFragment(new BodyCompositionFragment(), "BodyComposition", null);
                    return true;
                } else
                    return false;
            }
        });
    }

    /**
     * Adjusts the activity's shared toolbar for this screen: hides the notification, filter,
     * header, left back, help and calendar views, shows the right back button and the circle back
     * view, and sets a white background.
     */
    private void funToolBar() {
        Toolbar toolbarHome = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbarHome.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbarHome.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbarHome.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbarHome.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbarHome.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbarHome.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbarHome.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbarHome.findViewById(R.id.frameNotification);

        TextView txtPageHeader = (TextView) toolbarHome.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        // Because the toolbar belongs to the activity, each screen that uses it sets these
        // visibilities itself; nothing here restores them when leaving.
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);

        imgLeftBack.setVisibility(View.GONE);

        // Whichever subscription flags are stored, every branch of this check ends with
        // imgCircleBack visible.
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else {
            if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE"))
                imgCircleBack.setVisibility(View.VISIBLE);
            else
                imgCircleBack.setVisibility(View.VISIBLE);
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbarHome.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The logo shows the activity's promotional dialogs and then goes to the welcome checklist
        // or the home screen.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                // Only the exact stored string "false" for compChk selects the checklist; a
                // missing value reads as "" and goes to HomeFragment.
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
        // Right back picks its destination from the arguments this fragment was opened with,
        // falling back to BodyCompositionFragment when none match or there are no arguments.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keys are tested in order SRC, TODAY, NEWHOME, so if a bundle holds both SRC and
                // TODAY the track screen wins; the SRC branch also resets the stored track
                // navigation to TrackAllFragment at position 0.
                if (getArguments() != null && getArguments().containsKey("SRC")) {
                    SharedPreference sharedPreference = new SharedPreference(getActivity());
                    sharedPreference.write("track_nav", "", "TrackAllFragment");
                    sharedPreference.write("track_nav_pos", "", "0");
                    ((MainActivity) getActivity()).funTabBarforTrack();
                    ((MainActivity) getActivity()).loadFragment(new TrackAllFragment(), "TrackAllFragment", null);
                } else if (getArguments() != null && getArguments().containsKey("TODAY")) {
                    ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "TodayFragment", null);
                } else if (getArguments() != null && getArguments().containsKey("NEWHOME")) {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", getArguments());
                } else

                    ((MainActivity) getActivity()).loadFragment(new BodyCompositionFragment(), "BodyComposition", null);


            }
        });
    }

    /**
     * Decides which unit suffixes the headings get from the stored "unitp" string rather than from
     * the parsed unitPrepref field.
     */
    private boolean funIfMetric() {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        // "0" or "1" count as metric, and any other value including a missing one counts as
        // imperial; for example "2" gives lb and inches, while a missing value also makes
        // unitPrepref 0 for the requests.
        if (sharedPreference.read("unitp", "").equals("0") || sharedPreference.read("unitp", "").equals("1")) {
            return true;
        } else
            return false;
    }


}
