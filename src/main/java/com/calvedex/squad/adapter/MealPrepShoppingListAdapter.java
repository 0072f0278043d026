/*
 * Builds one section of a sectioned RecyclerView shopping list: a header row, one row per
 * ingredient, and a footer with two toggle buttons. Each row shows the ingredient name and a
 * quantity. The quantity text depends on the stored "unitp" preference and on whether the item has
 * a conversion unit, and amounts are scaled by the parent fragment's serve count. Checking a box
 * writes the change into the item and records a ShoppingModel in the parent fragment's pending
 * list. updateSquadShopping later posts that whole pending list to the server. Tapping a row asks
 * the server which meals use the ingredient and lists them in a dialog. The footer buttons report
 * the flipped visibility flags to an OnToggleButtonListener.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.fragment.MealPrepHelperDetailFragment;
import com.calvedex.squad.listener.OnItemUpdateListener;
import com.calvedex.squad.listener.OnToggleButtonListener;
import com.calvedex.squad.model.ShoppingModel;
import com.calvedex.squad.model.mealprep.GetSquadUserWeeklyFoodPrepList;
import com.calvedex.squad.model.mealprep.MealPrepFoodDetail;
import com.calvedex.squad.model.response.GetSquadShoppingListModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MealPrepShoppingListAdapter extends StatelessSection {

    /**
     * A header containing "No Measure" puts the whole section into unmeasured mode. The header
     * then reads "Unmeasured", and rows hide the quantity line or leave it empty.
     */
    private String header = "";
    private List<GetSquadShoppingListModel.ShoppingList> lstShoppingList = null;
    /**
     * Shared by getFoodPrepIngredientMeal and updateSquadShopping. Each request overwrites it, and
     * each callback dismisses whatever dialog the field holds when the response arrives.
     */
    private Dialog progressDialog;

    private Context mContext;
    String CALENDERDATE;
    int FILTERPOSITION;
    private MealPrepHelperDetailFragment parentFragment;
    SharedPreference sharedPreference;
    SessionServiceImpl sessionService;

    /**
     * True means completed items are currently shown. Only the constructor sets this flag; it
     * picks the footer label and is negated when reported to the toggle listener.
     */
    private boolean showCompletedFields = true;
    private boolean showUnmeasuredFields = true;
    private OnToggleButtonListener onToggleButtonListener;
    /**
     * Sent as "FoodPerpId" when requesting the meals that use an ingredient.
     */
    Integer FOODPREPID;

    /**
     * Notified with code 1 when the purchased box changes and after a successful save. Nothing is
     * notified when no listener is set.
     */
    private OnItemUpdateListener onItemUpdateListener;

    public void setOnItemUpdateListener(OnItemUpdateListener onItemUpdateListener) {
        this.onItemUpdateListener = onItemUpdateListener;
    }


    public void setOnToggleButtonListener(OnToggleButtonListener onToggleButtonListener) {
        this.onToggleButtonListener = onToggleButtonListener;
    }

    /**
     * The three layouts passed to the section are its header, footer and item layouts, in that
     * order. The list is kept as given, not copied, so the checkbox handlers change the caller's
     * items in place.
     */
    public MealPrepShoppingListAdapter(Context mContext, String header, List<GetSquadShoppingListModel.ShoppingList> lstShoppingList, String CALENDERDATE, int FILTERPOSITION, MealPrepHelperDetailFragment mealPrepHelperDetailFragment, boolean showCompletedFields, boolean showUnmeasuredFields, Integer FOODPREPID) {
        super(R.layout.adapter_header_shopping_list, R.layout.adapter_footer_shopping_list, R.layout.adapter_shoppinglist);
        this.mContext = mContext;
        this.header = header;
        this.lstShoppingList = lstShoppingList;
        this.CALENDERDATE = CALENDERDATE;
        this.FILTERPOSITION = FILTERPOSITION;
        this.parentFragment = mealPrepHelperDetailFragment;
        sharedPreference = new SharedPreference(mContext);
        sessionService = new SessionServiceImpl(mContext);
        this.showCompletedFields = showCompletedFields;
        this.showUnmeasuredFields = showUnmeasuredFields;
        this.FOODPREPID = FOODPREPID;
    }


    @Override
    public int getContentItemsTotal() {
        // The list must not be null, because the row count is read straight from it.
        return lstShoppingList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ShoppingListVH(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderVH(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ShoppingListVH itemHolder = (ShoppingListVH) holder;
        final GetSquadShoppingListModel.ShoppingList currentModel = lstShoppingList.get(position);

        // Conversion branch: used when the item has a non-zero conversion number and a conversion
        // unit that differs from its metric unit. The converted quantity is shown in the
        // conversion unit, followed by a serve-scaled amount in parentheses.
        if (currentModel.getConversionNum() != 0 && !currentModel.getConversionUnit().equals(currentModel.getUnitMetric())) {
            // "0" shows the converted value with the metric amount and may add an
            // imperial-labelled alternative. "1" shows only the metric amount. Any other value
            // uses the imperial amount.
            if (sharedPreference.read("unitp", "").equals("0")) {
                String tmpQuantity = "";
                String tmpIngredient;
                if (!header.contains("No Measure")) {
                    if (lstShoppingList.get(position).getQuantityMetric() != null && lstShoppingList.get(position).getQuantityMetric() != 0) {
                        String tempValue;
                        // A converted quantity up to 1 becomes a fraction, so 0.5 becomes "1/2"
                        // and 0 becomes "As Needed". This value is not scaled by the serve count,
                        // although the amount in parentheses is.
                        if (lstShoppingList.get(position).getConvertedQuantity() <= 1) {
                            tempValue = changeToHalfQuarter(lstShoppingList.get(position).getConvertedQuantity());
                        } else {
                            tempValue = lstShoppingList.get(position).getConvertedQuantity().toString();
                        }
                        double tmpVal = lstShoppingList.get(position).getQuantityMetric();
                        // Example: a metric quantity of 120 with a serve count of 2 gives 240,
                        // printed as "240.00". The decimal separator follows the device locale.
                        tmpVal = tmpVal * parentFragment.getServeCount();
                        tmpIngredient = lstShoppingList.get(position).getIngredient();
                        // "As Needed" comes only from a converted quantity of 0. In that case the
                        // text is just "As Needed", with no amount in parentheses.
                        if (tempValue.equals("As Needed")) {
                            tmpQuantity = tempValue;
                        } else {
                            tmpQuantity = tempValue + " " + lstShoppingList.get(position).getConversionUnit() + " ( " + String.format(Locale.getDefault(), "%.2f", tmpVal) + " " + lstShoppingList.get(position).getUnitMetric() + " )";
                        }

                        // Appends a second parenthesised amount, labelled with the imperial unit,
                        // only when the imperial and metric unit names differ.
                        if (!lstShoppingList.get(position).getUnitImperial().equals(lstShoppingList.get(position).getUnitMetric())) {
                            tmpQuantity = tmpQuantity + " or ( " + String.format(Locale.getDefault(), "%.2f", tmpVal) + " " + lstShoppingList.get(position).getUnitImperial() + " )";
                        }

                    } else {
                        tmpIngredient = lstShoppingList.get(position).getIngredient();
                    }
                } else {
                    tmpIngredient = lstShoppingList.get(position).getIngredient();
                }
                itemHolder.txtShoppingList.setText(tmpIngredient);
                // An empty quantity means the section is unmeasured or the metric quantity is null
                // or zero. The line is hidden in an unmeasured section; otherwise it reads "As
                // Needed".
                if (!TextUtils.isEmpty(tmpQuantity)) {
                    itemHolder.txtShoppingQuantity.setText(tmpQuantity);
                } else {
                    if (header.contains("No Measure")) {
                        itemHolder.txtShoppingQuantity.setVisibility(View.GONE);
                    } else {
                        itemHolder.txtShoppingQuantity.setText("As Needed");
                    }

                }

            } else if (sharedPreference.read("unitp", "").equals("1")) {
                String tmpQuantity = "";
                String tmpIngredient;
                if (!header.contains("No Measure")) {
                    if (lstShoppingList.get(position).getQuantityMetric() != null && lstShoppingList.get(position).getQuantityMetric() != 0) {
                        String tempValue;
                        if (lstShoppingList.get(position).getConvertedQuantity() <= 1) {
                            tempValue = changeToHalfQuarter(lstShoppingList.get(position).getConvertedQuantity());
                        } else {
                            tempValue = lstShoppingList.get(position).getConvertedQuantity().toString();
                        }
                        double tmpVal = lstShoppingList.get(position).getQuantityMetric();
                        tmpVal = tmpVal * parentFragment.getServeCount();
                        tmpIngredient = lstShoppingList.get(position).getIngredient();
                        if (tempValue.equals("As Needed")) {
                            tmpQuantity = tempValue;
                        } else {
                            tmpQuantity = tempValue + " " + lstShoppingList.get(position).getConversionUnit() + " ( " + String.format(Locale.getDefault(), "%.2f", tmpVal) + " " + lstShoppingList.get(position).getUnitMetric() + " )";

                        }
                    } else {
                        tmpIngredient = lstShoppingList.get(position).getIngredient();
                    }
                } else {
                    tmpIngredient = lstShoppingList.get(position).getIngredient();
                }
                itemHolder.txtShoppingList.setText(tmpIngredient);
                if (!TextUtils.isEmpty(tmpQuantity)) {
                    itemHolder.txtShoppingQuantity.setText(tmpQuantity);
                } else {
                    if (header.contains("No Measure")) {
                        itemHolder.txtShoppingQuantity.setVisibility(View.GONE);
                    } else {
                        itemHolder.txtShoppingQuantity.setText("As Needed");
                    }

                }

            } else {
                String tmpQuantity = "";
                String tmpIngredient;
                if (!header.contains("No Measure")) {
                    // Here both the metric and the imperial quantity must be non-zero before any
                    // quantity text is built.
                    if (lstShoppingList.get(position).getQuantityMetric() != 0 && lstShoppingList.get(position).getQuantityImperial() != 0) {
                        String tempValue;
                        if (lstShoppingList.get(position).getConvertedQuantity() <= 1) {
                            tempValue = changeToHalfQuarter(lstShoppingList.get(position).getConvertedQuantity());
                        } else {
                            tempValue = lstShoppingList.get(position).getConvertedQuantity().toString();
                        }

                        double tmpVal = lstShoppingList.get(position).getQuantityImperial();
                        tmpVal = tmpVal * parentFragment.getServeCount();
                        tmpIngredient = lstShoppingList.get(position).getIngredient();
                        if (tempValue.equals("As Needed")) {
                            tmpQuantity = tempValue;
                        } else {
                            tmpQuantity = tempValue + " " + lstShoppingList.get(position).getConversionUnit() + " ( " + String.format(Locale.getDefault(), "%.2f", tmpVal) + " " + lstShoppingList.get(position).getUnitImperial() + " )";
                        }

                    } else {
                        tmpIngredient = lstShoppingList.get(position).getIngredient();
                    }
                } else {
                    tmpIngredient = lstShoppingList.get(position).getIngredient();
                }
                itemHolder.txtShoppingList.setText(tmpIngredient);
                if (!TextUtils.isEmpty(tmpQuantity)) {
                    itemHolder.txtShoppingQuantity.setText(tmpQuantity);
                } else {
                    if (header.contains("No Measure")) {
                        itemHolder.txtShoppingQuantity.setVisibility(View.GONE);
                    } else {
                        itemHolder.txtShoppingQuantity.setText("As Needed");
                    }
                }

            }
        } else {
            if (sharedPreference.read("unitp", "").equals("0")) {
                String tmpQuantity = "";
                String tmpIngredient = "";
                if (!header.contains("No Measure")) {
                    if (currentModel.getQuantityMetric() != null && currentModel.getQuantityMetric() != 0) {
                        tmpIngredient = currentModel.getIngredient();
                        // The test uses the converted quantity times the serve count, but the
                        // fraction uses the unscaled value. For example, 0.3 with 2 serves gives
                        // 0.6, which takes this path, and changeToHalfQuarter(0.3) returns "1/4".
                        if (currentModel.getConvertedQuantity() * parentFragment.getServeCount() <= 1) {
                            tmpQuantity = changeToHalfQuarter(currentModel.getConvertedQuantity()) + " " + currentModel.getUnitMetric();
                        } else {
                            tmpQuantity = String.valueOf(currentModel.getConvertedQuantity() * parentFragment.getServeCount()) + " " + currentModel.getUnitMetric();
                        }
                    } else {
                        tmpIngredient = currentModel.getIngredient();
                    }
                    // The imperial amount is appended only when the imperial unit name equals the
                    // metric one. The "%s ( %s%s )" pattern puts no space between the amount and
                    // the unit.
                    if (currentModel.getQuantityImperial() != null && currentModel.getQuantityImperial() != 0) {
                        double tmpVal = currentModel.getQuantityImperial();
                        tmpVal = tmpVal * parentFragment.getServeCount();
                        if (currentModel.getUnitImperial().equals(currentModel.getUnitMetric())) {
                            tmpQuantity = String.format("%s ( %s%s )", tmpQuantity, String.format(Locale.getDefault(), "%.2f", tmpVal), currentModel.getUnitImperial());
                        }
                    }
                } else {
                    // In an unmeasured section the ingredient name goes into the quantity line,
                    // and the name line receives the empty tmpIngredient.
                    tmpQuantity = currentModel.getIngredient();
                }
                itemHolder.txtShoppingList.setText(tmpIngredient);
                if (!TextUtils.isEmpty(tmpQuantity)) {
                    itemHolder.txtShoppingQuantity.setText(tmpQuantity);
                } else {
                    if (header.contains("No Measure")) {
                        itemHolder.txtShoppingQuantity.setVisibility(View.GONE);
                    } else {
                        itemHolder.txtShoppingQuantity.setText("As Needed");
                    }
                }

            } else if (sharedPreference.read("unitp", "").equals("1")) {
                if (!header.contains("No Measure")) {
                    if (lstShoppingList.get(position).getQuantityMetric() != null && lstShoppingList.get(position).getQuantityMetric() != 0) {
                        double tmpVal = lstShoppingList.get(position).getQuantityMetric();
                        tmpVal = tmpVal * parentFragment.getServeCount();
                        itemHolder.txtShoppingList.setText(lstShoppingList.get(position).getIngredient());
                        itemHolder.txtShoppingQuantity.setText(String.format("%s%s", String.format(Locale.getDefault(), "%.2f", tmpVal), lstShoppingList.get(position).getUnitMetric()));
                    } else {
                        itemHolder.txtShoppingList.setText(lstShoppingList.get(position).getIngredient());
                        itemHolder.txtShoppingQuantity.setText("As Needed");
                    }
                } else {
                    itemHolder.txtShoppingList.setText(lstShoppingList.get(position).getIngredient());
                    itemHolder.txtShoppingQuantity.setVisibility(View.GONE);
                }
            } else {
                if (!header.contains("No Measure")) {
                    if (lstShoppingList.get(position).getQuantityImperial() != null && lstShoppingList.get(position).getQuantityImperial() != 0) {
                        double tmpVal = lstShoppingList.get(position).getQuantityImperial();
                        tmpVal = tmpVal * parentFragment.getServeCount();
                        itemHolder.txtShoppingList.setText(lstShoppingList.get(position).getIngredient());
                        itemHolder.txtShoppingQuantity.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.2f", tmpVal), lstShoppingList.get(position).getUnitImperial()));
                    } else {
                        itemHolder.txtShoppingList.setText(lstShoppingList.get(position).getIngredient());
                        itemHolder.txtShoppingQuantity.setText("As Needed");
                    }
                } else {
                    itemHolder.txtShoppingList.setText(lstShoppingList.get(position).getIngredient());
                    itemHolder.txtShoppingQuantity.setVisibility(View.GONE);
                }

            }
        }

        // position is the one captured at bind time, so the tap fetches meals for that item's
        // ingredient id.
        itemHolder.llDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFoodPrepIngredientMeal(lstShoppingList.get(position).getIngredientId());
            }
        });
        // Purchased rows are shown at half opacity with the details layout disabled. Other rows
        // are enabled at full opacity. The checked states are set before this bind's listeners are
        // attached, so these calls do not reach the listeners below.
        if (lstShoppingList.get(position).getIsPurchased()) {
            itemHolder.chkPurchased.setChecked(true);
            toggleItemType(itemHolder.rlDetails, false, 0.5f);
        } else {
            itemHolder.chkPurchased.setChecked(false);
            toggleItemType(itemHolder.rlDetails, true, 1);
        }
        if (lstShoppingList.get(position).getIsAlreadyHave()) {
            itemHolder.chkAlreadyhaveIt.setChecked(true);
        } else {
            itemHolder.chkAlreadyhaveIt.setChecked(false);
        }
        // Nothing is sent to the server here. The change goes into the item and the parent
        // fragment's pending list, and updateSquadShopping sends it later. "P" marks a purchased
        // change.
        itemHolder.chkPurchased.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            ShoppingModel shoppingModel = new ShoppingModel();
            shoppingModel.setPurOrAlr("P");
            shoppingModel.setPurOrAlrValue(isChecked);
            shoppingModel.setShoppingId(lstShoppingList.get(position).getId());
            // The parent fragment is also given the listener and the item, so it can call
            // updateSquadShopping with them later.
            parentFragment.setArrShoppingModel(shoppingModel);
            parentFragment.setArrInterface(onItemUpdateListener);
            parentFragment.setArrListForInterface(lstShoppingList.get(position));
            lstShoppingList.get(position).setIsPurchased(isChecked);
            if (onItemUpdateListener != null) {
                onItemUpdateListener.onItemUpdate(shoppingModel, 1);
            }
        });

        // "A" marks an already-have change. Unlike the purchased box, it does not notify
        // onItemUpdateListener.
        itemHolder.chkAlreadyhaveIt.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            ShoppingModel shoppingModel = new ShoppingModel();
            shoppingModel.setPurOrAlr("A");
            shoppingModel.setPurOrAlrValue(isChecked);
            shoppingModel.setShoppingId(lstShoppingList.get(position).getId());
            parentFragment.setArrShoppingModel(shoppingModel);
            parentFragment.setArrInterface(onItemUpdateListener);
            parentFragment.setArrListForInterface(lstShoppingList.get(position));
            lstShoppingList.get(position).setIsAlreadyHave(isChecked);
            // The filter image is shown first and then hidden again if the parent's pending list
            // is empty. It therefore stays visible only while changes are pending.
            if (parentFragment.getImgFilter().getVisibility() == View.GONE) {
                parentFragment.getImgFilter().setVisibility(View.VISIBLE);
            }

            if (parentFragment.getArrShoppingModel().size() <= 0) {
                parentFragment.getImgFilter().setVisibility(View.GONE);
            }
        });

    }

    /**
     * Runs only when a connection is available; otherwise it shows the network toast. It sends the
     * stored session and user ids, which must be numeric strings or parseInt throws. The meal
     * dialog opens only for a successful response with at least one meal.
     */
    private void getFoodPrepIngredientMeal(Integer ingredientId) {
        if (Util.checkConnection(mContext)) {
            progressDialog = ProgressDialog.show(mContext, "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("IngredientId", ingredientId);
            hashReq.put("FoodPerpId", FOODPREPID);
            Call<MealPrepFoodDetail> mealPrepFoodDetailCall = sessionService.getFoodPrepIngredientMeal(hashReq);
            mealPrepFoodDetailCall.enqueue(new Callback<MealPrepFoodDetail>() {
                @Override
                public void onResponse(Call<MealPrepFoodDetail> call, Response<MealPrepFoodDetail> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().getSuccess()) {
                        if (response.body().getGetSquadUserWeeklyFoodPrepList() != null && response.body().getGetSquadUserWeeklyFoodPrepList().size() > 0) {
                            openDialogForShowingMeal(response.body().getGetSquadUserWeeklyFoodPrepList());
                        }
                    }
                }

                @Override
                public void onFailure(Call<MealPrepFoodDetail> call, Throwable t) {
                    // On failure the dialog is dismissed and nothing is shown to the user.
                    progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(mContext, Util.networkMsg);
        }

    }

    /**
     * Builds a title-less dialog with one inflated text row per meal name, added to llDynamicMeal
     * in list order. The cross icon closes it.
     */
    private void openDialogForShowingMeal(List<GetSquadUserWeeklyFoodPrepList> lstPrepList) {
        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_foodprep_showmeal);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ImageView imgCross = (ImageView) dialog.findViewById(R.id.imgCross);
        LinearLayout llDynamicMeal = (LinearLayout) dialog.findViewById(R.id.llDynamicMeal);

        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        for (int i = 0; i < lstPrepList.size(); i++) {
            // Inflated without a parent, so the root's layout parameters come from the
            // LinearLayout when the view is added.
            View dynamicView = inflater.inflate(R.layout.dynamic_foodprep_showmeal, null);
            TextView txtDynamicMeal = (TextView) dynamicView.findViewById(R.id.txtDynamicMeal);
            txtDynamicMeal.setText(lstPrepList.get(i).getMealName().toString());
            llDynamicMeal.addView(dynamicView);

        }
        dialog.show();
    }

    /**
     * Sets the enabled state and opacity together, so a row looks dimmed exactly when it is
     * disabled.
     */
    private void toggleItemType(RelativeLayout rlDetails, boolean enabled, float alpha) {
        rlDetails.setEnabled(enabled);
        rlDetails.setAlpha(alpha);
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterVH(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        FooterVH vh = (FooterVH) holder;

        // A true flag means the items are visible, so the button offers to hide them. A false flag
        // offers to show them.
        if (showCompletedFields) {
            vh.btCompleted.setText(mContext.getString(R.string.hide_completed));
        } else {
            vh.btCompleted.setText(mContext.getString(R.string.show_completed));
        }
        if (showUnmeasuredFields) {
            vh.btUnmeasured.setText(mContext.getString(R.string.hide_unmeasured_ingredients));
        } else {
            vh.btUnmeasured.setText(mContext.getString(R.string.show_unmeasured_ingredients));
        }
    }

    /**
     * Sends every entry in the parent fragment's pending list, not only the given item. PurOrAlr
     * is matched without regard to case, so "p" sets purchased and "a" sets already-have on
     * success.
     */
    public void updateSquadShopping(final GetSquadShoppingListModel.ShoppingList shoppingList, final String PurOrAlr, boolean PurOrAlrValue) {
        if (Util.checkConnection(mContext)) {
            progressDialog = ProgressDialog.show(mContext, "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            JSONArray jsonArray = new JSONArray();
            // An entry that throws JSONException is logged and left out of the array. The
            // remaining entries are still sent.
            for (int p = 0; p < parentFragment.getArrShoppingModel().size(); p++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ShoppingId", parentFragment.getArrShoppingModel().get(p).getShoppingId());
                    jsonObject.put("PurOrAlr", parentFragment.getArrShoppingModel().get(p).getPurOrAlr());
                    jsonObject.put("PurOrAlrValue", parentFragment.getArrShoppingModel().get(p).isPurOrAlrValue());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            hashReq.put("ShoppingData", jsonArray);
            Call<JsonObject> jsonObjectCall = sessionService.updateSquadShopping(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // The success toast and the local update happen only when the body's "Success"
                    // is true. A null body or a failed call only dismisses the dialog.
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        Util.showToast(mContext, "Successfully Saved");
                        // The item is updated locally only when a listener is set. Without one,
                        // the server is updated but shoppingList is not.
                        if (onItemUpdateListener != null) {
                            if (PurOrAlr.equalsIgnoreCase("p")) {
                                shoppingList.setIsPurchased(PurOrAlrValue);
                            } else if (PurOrAlr.equalsIgnoreCase("a")) {
                                shoppingList.setIsAlreadyHave(PurOrAlrValue);
                            }
                            onItemUpdateListener.onItemUpdate(shoppingList, 1);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(mContext, Util.networkMsg);
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final HeaderVH headerHolder = (HeaderVH) holder;
        // Both branches set the text, text colour, background and border. A recycled header holder
        // is therefore fully reset for either kind of section.
        if (header.contains("No Measure")) {
            headerHolder.txtHeader.setText("Unmeasured");
            headerHolder.txtHeader.setTextColor(ContextCompat.getColor(mContext, R.color.pink));
            ((ViewGroup) headerHolder.txtHeader.getParent()).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            headerHolder.viewBorder.setVisibility(View.VISIBLE);
        } else {
            headerHolder.txtHeader.setText(header);
            headerHolder.txtHeader.setTextColor(Color.parseColor("#ffffff"));
            ((ViewGroup) headerHolder.txtHeader.getParent()).setBackgroundColor(ContextCompat.getColor(mContext, R.color.pink));
            headerHolder.viewBorder.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each row view once by id. The itemView field hides the holder's inherited field of
     * the same name.
     */
    class ShoppingListVH extends RecyclerView.ViewHolder {

        private final TextView txtShoppingList;
        private final TextView txtShoppingQuantity;
        private final CheckBox chkPurchased;
        private final CheckBox chkAlreadyhaveIt;
        private final RelativeLayout rlDetails;
        LinearLayout llDesc;
        private final View itemView;

        /**
         * txtShoppingQuantity is bound to the txtShoppingListQuantity id, not an id with a
         * matching name.
         */
        public ShoppingListVH(View itemView) {
            super(itemView);
            txtShoppingList = itemView.findViewById(R.id.txtShoppingList);
            txtShoppingQuantity = itemView.findViewById(R.id.txtShoppingListQuantity);
            chkPurchased = itemView.findViewById(R.id.chkPurchased);
            chkAlreadyhaveIt = itemView.findViewById(R.id.chkAlreadyhaveIt);
            rlDetails = itemView.findViewById(R.id.rlDetails);
            llDesc = itemView.findViewById(R.id.llDesc);
            this.itemView = itemView;

        }
    }


    class HeaderVH extends RecyclerView.ViewHolder {

        private final TextView txtHeader;
        private final View viewBorder;

        HeaderVH(View itemView) {
            super(itemView);
            txtHeader = itemView.findViewById(R.id.txtHeader);
            viewBorder = itemView.findViewById(R.id.borderView);

        }
    }

    /**
     * Its button fields are filled by ButterKnife.bind through the binding class, which also sends
     * clicks on either button to onToggleClick.
     */
    class FooterVH extends RecyclerView.ViewHolder {

        @BindView(R.id.btCompleted)
        Button btCompleted;

        @BindView(R.id.btUnmeasured)
        Button btUnmeasured;

        FooterVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @OnClick({R.id.btCompleted, R.id.btUnmeasured})
        public void onToggleClick(View v) {
            // Tells the buttons apart by reference and reports the negated flag. The adapter's own
            // flags are not changed, so the footer labels change only when a section built with
            // the new flags is bound.
            if (v == btCompleted) {
                if (onToggleButtonListener != null) {
                    onToggleButtonListener.onCompleteToggle(!showCompletedFields);
                }
            } else if (v == btUnmeasured) {
                if (onToggleButtonListener != null) {
                    onToggleButtonListener.onNoMeasureToggle(!showUnmeasuredFields);
                }
            }
        }
    }

    // Rounds a quantity of at most one to a quarter fraction for display; zero means "As Needed".
    public String changeToHalfQuarter(double tempValue) {
        String temp;
        // Ranges: (0, 0.37] gives "1/4", (0.37, 0.62] gives "1/2", and (0.62, 0.87] gives "3/4".
        // Anything else, including negatives and values above 1, gives "1". For example, 0.7
        // returns "3/4".
        if (tempValue == 0) {
            temp = "As Needed";
        } else if (tempValue > 0 && tempValue <= 0.37) {
            temp = "1/4";
        } else if (tempValue > 0.37 && tempValue <= 0.62) {
            temp = "1/2";
        } else if (tempValue > 0.62 && tempValue <= 0.87) {
            temp = "3/4";
        } else {
            temp = "1";
        }
        return temp;
    }
}
