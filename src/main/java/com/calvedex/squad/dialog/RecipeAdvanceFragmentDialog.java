/*
 * Collects advanced recipe search filters in a dialog and returns them as one JSON string to the
 * fragment that opened it. Each checkbox listener writes its key into the shared globalSearchJson
 * when checked and removes it when unchecked, so the object only ever holds active filters. When
 * the view is built, the ingredient names are fetched asynchronously into a multi-select spinner,
 * whose callback keeps selectedIngredients as a comma-separated string. Apply then adds the
 * calorie, time and ingredient fields, sends the JSON to the target fragment's onActivityResult,
 * and dismisses the dialog; the back area only dismisses.
 */
package com.calvedex.squad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.model.response.GetIngredientsModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.MultiSpinner;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecipeAdvanceFragmentDialog extends DialogFragment {

    CheckBox chkGlutenFree, chkDiaryFree, chkNoRedMeat,chkLacto, chkPescatarin, chkVageterian, chkNoSeaFood;

    CheckBox chkFodmap,chkPaleo,chkNoEggs,chkNoNuts,chkNoLegumes;

    EditText edtMaxCal, edtMinCal, edtTimeToTake;

    Button btnApply;

    MultiSpinner spAvailableIngredient;

    RelativeLayout rlBack;

    /**
     * Ingredient names in response order; a name's position here matches its index in the
     * spinner's selected array, which onItemsSelected relies on.
     */
    ArrayList<String> arrIngredientsList;

    /**
     * Passed to the spinner with the items and logged on apply; nothing in this class adds to it.
     */
    ArrayList<String> arrSelectedIngredients;

    ProgressDialog progressDialog;

    SessionServiceImpl sessionService;

    SharedPreference sharedPreference;

    /**
     * Comma-joined names of the chosen ingredients, rebuilt on each spinner selection; empty means
     * no ingredient filter is sent.
     */
    String selectedIngredients="";

    /**
     * Accumulates the active filters between checkbox toggles and apply; it is created fresh in
     * onCreateView, so a rebuilt view starts with no filters.
     */
    JSONObject globalSearchJson;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params on the XML root are not resolved against
        // a container.
        View v = inflater.inflate(R.layout.fragmentdialog_recipe_advancesearch, null);

        chkGlutenFree = (CheckBox) v.findViewById(R.id.chkGlutenFree);
        chkDiaryFree = (CheckBox) v.findViewById(R.id.chkDiaryFree);
        chkNoRedMeat = (CheckBox) v.findViewById(R.id.chkNoRedMeat);
        chkLacto = (CheckBox) v.findViewById(R.id.chkLacto);
        chkPescatarin = (CheckBox)v.findViewById(R.id.chkPescatarin);
        chkVageterian = (CheckBox)v.findViewById(R.id.chkVageterian);
        chkNoSeaFood = (CheckBox) v.findViewById(R.id.chkNoSeaFood);

        chkFodmap = (CheckBox) v.findViewById(R.id.chkFodmap);
        chkPaleo = (CheckBox)v.findViewById(R.id.chkPaleo);
        chkNoEggs = (CheckBox)v.findViewById(R.id.chkNoEggs);
        chkNoNuts = (CheckBox)v.findViewById(R.id.chkNoNuts);
        chkNoLegumes = (CheckBox)v.findViewById(R.id.chkNoLegumes);

        edtMinCal = (EditText) v.findViewById(R.id.edtMinCal);
        edtMaxCal = (EditText) v.findViewById(R.id.edtMaxCal);
        edtTimeToTake = (EditText) v.findViewById(R.id.edtTimeToTake);

        spAvailableIngredient = (MultiSpinner) v.findViewById(R.id.spAvailableIngredient);

        btnApply = (Button) v.findViewById(R.id.btnApply);

        rlBack = (RelativeLayout) v.findViewById(R.id.rlBack);

        // The service and preference helpers are created per view, before getIngredientsList needs
        // them.
        sessionService = new SessionServiceImpl(getActivity());
        sharedPreference = new SharedPreference(getActivity());

        arrIngredientsList = new ArrayList<>();
        arrSelectedIngredients = new ArrayList<>();

        globalSearchJson = new JSONObject();

        // Starts the network fetch now; the spinner items are filled in later by the Retrofit
        // callback, after all listeners below are in place.
        getIngredientsList();

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDilog();
            }
        });


        // Checked stores true; unchecked puts null, which in org.json removes the key, so a
        // cleared box sends no GlutenFree field at all rather than false.
        chkGlutenFree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chkGlutenFree.isChecked()) {
                    try {
                        globalSearchJson.put("GlutenFree", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        globalSearchJson.put("GlutenFree", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Same pattern as gluten-free, but the box ID says Diary while the JSON key written is
        // DairyFree.
        chkDiaryFree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chkDiaryFree.isChecked()) {
                    try {
                        globalSearchJson.put("DairyFree", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        globalSearchJson.put("DairyFree", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        chkNoRedMeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chkNoRedMeat.isChecked()) {
                    try {
                        globalSearchJson.put("NoRedMeat", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        globalSearchJson.put("NoRedMeat", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Lacto, pescatarian and vegetarian all write the one Vegetarian key with codes 2, 4 and
        // 3. The key holds the code of whichever box was checked last, and unchecking any of the
        // three removes it.
        chkLacto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chkLacto.isChecked())
                {
                    try {
                        globalSearchJson.put("Vegetarian",2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        globalSearchJson.put("Vegetarian",null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // Checking this after lacto replaces the stored Vegetarian value 2 with 4.
        chkPescatarin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chkPescatarin.isChecked())
                {
                    try {
                        globalSearchJson.put("Vegetarian",4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        globalSearchJson.put("Vegetarian",null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // Writes 3 into the shared Vegetarian key; unchecking clears it whatever the other two
        // boxes show.
        chkVageterian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chkVageterian.isChecked())
                {
                    try {
                        globalSearchJson.put("Vegetarian",3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        globalSearchJson.put("Vegetarian",null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // Checked adds NoSeaFood true; unchecked removes the key.
        chkNoSeaFood.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chkNoSeaFood.isChecked())
                {
                    try {
                        globalSearchJson.put("NoSeaFood",true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        globalSearchJson.put("NoSeaFood",null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // The remaining boxes follow the true-or-removed pattern, each with its own key.
        chkFodmap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chkFodmap.isChecked())
                {
                    try {
                        globalSearchJson.put("FodmapFriendly",true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        globalSearchJson.put("FodmapFriendly",null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        chkPaleo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chkPaleo.isChecked())
                {
                    try {
                        globalSearchJson.put("PaleoFriendly",true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        globalSearchJson.put("PaleoFriendly",null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        chkNoEggs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chkNoEggs.isChecked())
                {
                    try {
                        globalSearchJson.put("NoEggs",true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        globalSearchJson.put("NoEggs",null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        chkNoNuts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chkNoNuts.isChecked())
                {
                    try {
                        globalSearchJson.put("NoNuts",true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        globalSearchJson.put("NoNuts",null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        chkNoLegumes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chkNoLegumes.isChecked())
                {
                    try {
                        globalSearchJson.put("NoLegumes",true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        globalSearchJson.put("NoLegumes",null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });


        // Text fields are read only here, not as they change, so the values at the moment of apply
        // are what get sent.
        btnApply.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Blank fields add nothing. A value such as "1500" is stored as 1500.0; text that
                 // does not parse throws NumberFormatException, which is caught, so that field is
                 // left out and apply goes on.
                 if (!edtMaxCal.getText().toString().equals("")) {
                     try {
                         globalSearchJson.put("MaxCalories", Double.parseDouble(edtMaxCal.getText().toString()));
                     } catch (JSONException | NumberFormatException e) {
                         e.printStackTrace();
                     }
                 }
                 if(!edtMinCal.getText().toString().equals("")){
                     try {
                         globalSearchJson.put("MinCalories",Double.parseDouble(edtMinCal.getText().toString()));
                     } catch (JSONException | NumberFormatException e) {
                         e.printStackTrace();
                     }
                 }
                 // The time entered is sent under MaxTimeToPrepare, parsed as a double like the
                 // calorie bounds.
                 if(!edtTimeToTake.getText().toString().equals("")){
                     try {
                         globalSearchJson.put("MaxTimeToPrepare",Double.parseDouble(edtTimeToTake.getText().toString()));
                     } catch (JSONException | NumberFormatException e) {
                         e.printStackTrace();
                     }
                 }
                 // Sent as one comma-separated string, for example "Egg,Salt", not as a JSON
                 // array.
                 if(!selectedIngredients.equals("")){
                     try {
                         globalSearchJson.put("SearchIngredients",selectedIngredients);
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                 }
                 if(globalSearchJson!=null){
                     Log.e("SELECTEDINGREDIENT", selectedIngredients+">>>>>>"+arrSelectedIngredients.size());
                     // Hand the search filters back to the fragment that opened this dialog
                     Intent intent = new Intent();
                     // The filters travel as the JSON string under ADVANCEJSON; the receiver must
                     // parse it back.
                     Bundle bundle = new Bundle();
                     bundle.putString("ADVANCEJSON", globalSearchJson.toString());
                     intent.putExtras(bundle);
                     // The opener must have set this dialog's target fragment and request code;
                     // the result is delivered by calling that fragment's onActivityResult
                     // directly with RESULT_OK.
                     getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,intent);
                 }
                 // Reached whether or not the result was sent, so apply always ends by trying to
                 // close the dialog.
                 closeDilog();
             }
         });
        return v;
    }

    /**
     * Loads the ingredient names for the spinner. With no connection it only shows a toast, so the
     * spinner gets no items and no ingredient filter can be chosen.
     */
    private void getIngredientsList() {
        if (Connection.checkConnection(getActivity())) {
            // Shown before the request and dismissed in both onResponse and onFailure, so every
            // outcome of the call closes it.
            progressDialog= ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> reqhash = new HashMap<>();
            // The stored user and session IDs must be integer strings; a missing value reads as
            // the empty default, and Integer.parseInt throws NumberFormatException here.
            reqhash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId","")));
            reqhash.put("Key", Util.KEY_ABBBC);
            reqhash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId","")));
            Call<GetIngredientsModel> modelCall = sessionService.getIngredients(reqhash);
            // Runs asynchronously; on Android, Retrofit delivers these callbacks on the main
            // thread, so views can be touched in them.
            modelCall.enqueue(new Callback<GetIngredientsModel>() {
                @Override
                public void onResponse(Call<GetIngredientsModel> call, Response<GetIngredientsModel> response) {
                        progressDialog.dismiss();
                    // Items are only loaded when the body exists, reports success and has at least
                    // one ingredient; any other response just dismisses the progress dialog.
                    if(response.body()!=null && response.body().getSuccess() && response.body().getIngredients()!=null && response.body().getIngredients().size()>0){
                        // Appends names in response order; a repeat fetch would append to the same
                        // list instead of replacing it.
                        for(int i=0; i <response.body().getIngredients().size(); i++){
                            arrIngredientsList.add(response.body().getIngredients().get(i).getIngredientName());
                        }
                        spAvailableIngredient.setItems(arrIngredientsList, "", new MultiSpinner.MultiSpinnerListener() {
                            @Override
                            public void onItemsSelected(boolean[] selected) {
                                // Rebuild the comma-separated list of chosen ingredient names
                                selectedIngredients="";
                                for(int count = 0; count < selected.length; count++){
                                    if(selected[count]){
                                        // A separator comes before every name except the first, so
                                        // the string has no leading or trailing comma.
                                        if(!selectedIngredients.equals("")){
                                            selectedIngredients=selectedIngredients+",";
                                            selectedIngredients=selectedIngredients+arrIngredientsList.get(count);
                                        }else {
                                            selectedIngredients = arrIngredientsList.get(count);
                                        }
                                    }
                                }
                            }
                        }, arrSelectedIngredients);
                    }
                }

                // A failed call leaves the list empty and shows no message.
                @Override
                public void onFailure(Call<GetIngredientsModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is created by the base class and then changed, not built from scratch.
        Dialog mDialog= super.onCreateDialog(savedInstanceState);
        // requestFeature only works before the window's content is set, which is why it runs here,
        // as the dialog is created, rather than after the view is attached.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return mDialog;
    }

    /**
     * Shared by the back area and apply. It dismisses only if the dialog is currently showing, so
     * a second call after dismissal does nothing.
     */
    public void closeDilog(){
        if(this.getDialog().isShowing()){
            this.getDialog().dismiss();
        }
    }
}
