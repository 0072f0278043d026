/*
 * Shows a form for adding one item to the shopping list: a name, a quantity and one category
 * picked from checkboxes. On creation it reads the week date from the arguments, fetches the
 * categories from the server, stores them in lstCheckBoxModels and lays them out two per row.
 * Checking a box clears every model flag, sets the chosen one and rebuilds all rows, so at most
 * one model is ever checked. Save validates the three inputs and posts them with the week date; a
 * successful save or Cancel returns to NourishShoppingListFragment with the same CALENDERDATE
 * bundle.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.GetShoppingIngredientCategoryModel;
import com.calvedex.squad.model.response.GetSquadShoppingListModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NourishShoppingListAddtoListFragment extends Fragment {
    TextView txtCancel;
    EditText edtItemName, edtItemQuantity;
    RelativeLayout rlSave;
    LinearLayout llDynamicCheckBoxes;
    /**
     * Category models in server order; they decide which category is selected, are read by save
     * and are redrawn into views by populateCheckBoxes.
     */
    ArrayList<CustomCheckBoxModel> lstCheckBoxModels = new ArrayList<>();
    /**
     * Inflater taken from the activity in onCreateView and reused for every checkbox row.
     */
    LayoutInflater inflaterLayout = null;
    /**
     * Week start date passed in under the CALENDERDATE key, sent with the new item and handed back
     * on each return to the list screen; it stays empty if the argument is absent.
     */
    String CALENDERDATE = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_nourishshoppinglist_addtolist, null);
        // Adjusts the shared activity toolbar before this fragment's own views are bound.
        funToolBar();
        txtCancel = rootView.findViewById(R.id.txtCancel);
        edtItemName = rootView.findViewById(R.id.edtItemName);
        edtItemQuantity = rootView.findViewById(R.id.edtItemQuantity);
        llDynamicCheckBoxes = rootView.findViewById(R.id.llDynamicCheckBoxes);
        rlSave = rootView.findViewById(R.id.rlSave);
        inflaterLayout = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (getArguments() != null && getArguments().containsKey("CALENDERDATE")) {
            CALENDERDATE = getArguments().getString("CALENDERDATE");
        }
        // Starts the asynchronous category fetch; the checkboxes appear only when its response
        // arrives, so until then save reports a missing category.
        getShoppingIngredientCategory();
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the first checked model's text, which is the only checked one because
                // selection is exclusive; it stays empty when nothing is checked or the categories
                // have not loaded.
                String SELECTEDCHECKBOXTEXT = "";
                for (int i = 0; i < lstCheckBoxModels.size(); i++) {
                    if (lstCheckBoxModels.get(i).isCheckBoxStatus()) {
                        SELECTEDCHECKBOXTEXT = lstCheckBoxModels.get(i).getCheckBoxText();
                        break;
                    }
                }
                // Checks run in the order name, quantity, category, so only the first missing
                // field is reported; the text is compared as typed, so input made only of spaces
                // passes.
                if (edtItemName.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please Enter Name", Toast.LENGTH_SHORT).show();
                } else if (edtItemQuantity.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please Enter Quantity", Toast.LENGTH_SHORT).show();
                } else if (SELECTEDCHECKBOXTEXT.equals("")) {
                    Toast.makeText(getActivity(), "Please Select Category", Toast.LENGTH_SHORT).show();
                } else {
                    // addSquadShoppingList reads the selected category again itself instead of
                    // taking the value found here.
                    addSquadShoppingList();
                }
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards the entered fields and reloads the list screen with the same
                // week date.
                Bundle fragmentBundle = new Bundle();
                fragmentBundle.putString("CALENDERDATE", CALENDERDATE);
                ((MainActivity) getActivity()).loadFragment(new NourishShoppingListFragment(), "NourishShoppingList", fragmentBundle);
            }
        });
        return rootView;
    }

    /**
     * Requests the category list and turns each returned ingredient category into an unchecked
     * model appended to lstCheckBoxModels, then draws them. Without a connection it only shows the
     * network toast. The progress dialog closes on both response and failure; a failure, an
     * unsuccessful body or an empty list leaves the models unchanged and draws nothing.
     */
    private void getShoppingIngredientCategory() {
        if (Util.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            // The stored session id must parse as an int; an empty or non-numeric value makes
            // parseInt throw NumberFormatException before any request is sent.
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            Call<GetShoppingIngredientCategoryModel> categoryModelCall = sessionService.getShoppingIngredientCategory(hashReq);
            categoryModelCall.enqueue(new Callback<GetShoppingIngredientCategoryModel>() {
                @Override
                public void onResponse(Call<GetShoppingIngredientCategoryModel> call, Response<GetShoppingIngredientCategoryModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().getSuccess() && response.body().getIngredients() != null && response.body().getIngredients().size() > 0) {
                        for (int i = 0; i < response.body().getIngredients().size(); i++) {
                            NourishShoppingListAddtoListFragment.CustomCheckBoxModel customCheckBoxModel = new NourishShoppingListAddtoListFragment.CustomCheckBoxModel();
                            customCheckBoxModel.setCheckBoxText(response.body().getIngredients().get(i).getIngredientCategory());
                            customCheckBoxModel.setCheckBoxStatus(false);
                            // Models are appended to whatever the list already holds rather than
                            // replacing it.
                            lstCheckBoxModels.add(customCheckBoxModel);
                        }
                        populateCheckBoxes();
                    }
                }

                @Override
                public void onFailure(Call<GetShoppingIngredientCategoryModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Rebuilds the whole checkbox area from the models, two per row, with index i on the left and
     * i + 1 on the right. With five categories, rows start at i = 0, 2 and 4, and the last row's
     * right slot is hidden.
     */
    private void populateCheckBoxes() {
        llDynamicCheckBoxes.removeAllViews();
        // Stepping by 2 up to size - 1 visits every even index; an empty list draws no rows.
        for (int i = 0; i <= lstCheckBoxModels.size() - 1; i += 2) {
            View addView = inflaterLayout.inflate(R.layout.dynamic_checkbox_list, null);
            CheckBox chkLeft = addView.findViewById(R.id.chkLeft);
            CheckBox chkRight = addView.findViewById(R.id.chkRight);
            if (lstCheckBoxModels.get(i) != null) {
                chkLeft.setText(lstCheckBoxModels.get(i).getCheckBoxText());
                if (lstCheckBoxModels.get(i).isCheckBoxStatus()) {
                    // The checked state is set before the listener is attached, so restoring it
                    // here does not fire onCheckedChanged and start another rebuild.
                    chkLeft.setChecked(true);
                } else {
                    chkLeft.setChecked(false);
                }
                // Copies the loop index into a final local so the listener can capture it.
                final int finalI = i;
                chkLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking clears every flag, marks this model and redraws so the box that
                        // was checked before shows as unchecked; unchecking only clears the flags,
                        // which leaves no category selected.
                        if (isChecked) {
                            resetAllCheckBoxes();
                            lstCheckBoxModels.get(finalI).setCheckBoxStatus(true);
                            populateCheckBoxes();
                        } else {
                            resetAllCheckBoxes();
                        }
                    }
                });
            }
            // With an odd count the last row has no partner, so get(i + 1) throws
            // IndexOutOfBoundsException and the catch hides the right checkbox.
            try {
                if (lstCheckBoxModels.get(i + 1) != null) {
                    chkRight.setText(lstCheckBoxModels.get(i + 1).getCheckBoxText());
                    if (lstCheckBoxModels.get(i + 1).isCheckBoxStatus()) {
                        chkRight.setChecked(true);
                    } else {
                        chkRight.setChecked(false);
                    }
                    // Captures the row's left index; the listener adds one to reach the right-hand
                    // model.
                    final int finalI1 = i;
                    chkRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                resetAllCheckBoxes();
                                lstCheckBoxModels.get(finalI1 + 1).setCheckBoxStatus(true);
                                populateCheckBoxes();
                            } else {
                                resetAllCheckBoxes();
                            }
                        }
                    });
                } else {
                    chkRight.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                chkRight.setVisibility(View.GONE);
            }

            // Rows are added in order, so categories read left to right, then top to bottom.
            llDynamicCheckBoxes.addView(addView);
        }
    }

    /**
     * Clears the selected flag on every model without touching the views; callers redraw when the
     * screen has to show the change.
     */
    private void resetAllCheckBoxes() {
        for (int i = 0; i < lstCheckBoxModels.size(); i++) {
            lstCheckBoxModels.get(i).setCheckBoxStatus(false);
        }
    }

    /**
     * Holds one category's label and whether it is the selected one; the setters return this so
     * calls can be chained.
     */
    private class CustomCheckBoxModel {
        String checkBoxText = "";
        boolean checkBoxStatus = false;

        public String getCheckBoxText() {
            return checkBoxText;
        }

        public NourishShoppingListAddtoListFragment.CustomCheckBoxModel setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        public boolean isCheckBoxStatus() {
            return checkBoxStatus;
        }

        public NourishShoppingListAddtoListFragment.CustomCheckBoxModel setCheckBoxStatus(boolean checkBoxStatus) {
            this.checkBoxStatus = checkBoxStatus;
            return this;
        }
    }

    /**
     * Sends the new item with user id, session id, key, week date, chosen category, name and
     * quantity. The category is read from the models at call time. Only a successful body with a
     * non-empty shopping list navigates back to the list with the week date; any other outcome
     * just closes the progress dialog and keeps the form on screen.
     */
    private void addSquadShoppingList() {
        if (Util.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            String SELECTEDCHECKBOXTEXT = "";
            for (int i = 0; i < lstCheckBoxModels.size(); i++) {
                if (lstCheckBoxModels.get(i).isCheckBoxStatus()) {
                    SELECTEDCHECKBOXTEXT = lstCheckBoxModels.get(i).getCheckBoxText();
                    break;
                }
            }
            HashMap<String, Object> hashReq = new HashMap<>();
            // Both ids are stored as strings in shared preferences and must be numeric for
            // parseInt.
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("WeekStartDate", CALENDERDATE);
            hashReq.put("Category", SELECTEDCHECKBOXTEXT);
            hashReq.put("Name", edtItemName.getText().toString());
            // Quantity is sent as the raw text and is not parsed to a number.
            hashReq.put("ItemQuantity", edtItemQuantity.getText().toString());
            Call<GetSquadShoppingListModel> objectCall = sessionService.addSquadShoppingList(hashReq);
            objectCall.enqueue(new Callback<GetSquadShoppingListModel>() {
                @Override
                public void onResponse(Call<GetSquadShoppingListModel> call, Response<GetSquadShoppingListModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().getSuccess() && response.body().getShoppingList().size() > 0) {
                        Bundle fragmentBundle = new Bundle();
                        fragmentBundle.putString("CALENDERDATE", CALENDERDATE);
                        ((MainActivity) getActivity()).loadFragment(new NourishShoppingListFragment(), "NourishShoppingList", fragmentBundle);
                    }
                }

                @Override
                public void onFailure(Call<GetSquadShoppingListModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Configures the activity toolbar for this screen. It hides the notification, filter, right
     * back, header, help and calendar views, shows the left back and circle back images and sets a
     * white background. The toolbar is looked up in the activity, so it must already exist when
     * onCreateView runs. The logo listener runs the promotional dialogs, ignoring any exception,
     * then loads the welcome checklist when compChk reads "false" and the home fragment otherwise.
     */
    private void funToolBar() {
        Toolbar tb = getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = tb.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = tb.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = tb.findViewById(R.id.imgRightBack);
        ImageView imgFilter = tb.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = tb.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = tb.findViewById(R.id.imgHelp);
        ImageView imgCalender = tb.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = tb.findViewById(R.id.frameNotification);
        TextView txtPageHeader = tb.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(false);
        imgRightBack.setEnabled(false);


        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.ic_save_black_24dp);
        imgRightBack.setVisibility(View.GONE);
        txtPageHeader.setVisibility(View.GONE);

        imgLeftBack.setVisibility(View.VISIBLE);


        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
            imgCircleBack.setVisibility(View.VISIBLE);
        } else {
            imgCircleBack.setVisibility(View.VISIBLE);
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        tb.setBackgroundColor(Color.parseColor("#FFFFFF"));

        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        tb.setBackgroundColor(Color.parseColor("#FFFFFF"));

        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {

                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });

        // Returns to the list screen with the current week date, as Cancel does.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle fragmentBundle = new Bundle();
                fragmentBundle.putString("CALENDERDATE", CALENDERDATE);
                ((MainActivity) getActivity()).loadFragment(new NourishShoppingListFragment(), "NourishShoppingList", fragmentBundle);
            }
        });

    }
}
