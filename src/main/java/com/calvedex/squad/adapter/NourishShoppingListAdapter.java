/*
 * Renders one section of a sectioned shopping-list RecyclerView: a header, one row per ingredient
 * and a footer with two toggle buttons. Each row's quantity text comes from the item's converted,
 * metric and imperial quantities, all scaled by the serve count. Which format is used depends on
 * the stored "unitp" preference and on whether the section header contains "No Measure". Ticking a
 * row's checkbox does not call the service directly; it queues a ShoppingModel through the parent
 * fragment's setters, and updateSquadShopping sends that queued list in one request. The footer
 * copies its button visibility onto the parent fragment's own buttons and reports clicks through
 * OnToggleButtonListener.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.fragment.NourishShoppingListFragment;
import com.calvedex.squad.listener.OnItemUpdateListener;
import com.calvedex.squad.listener.OnToggleButtonListener;
import com.calvedex.squad.model.ShoppingModel;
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

public class NourishShoppingListAdapter extends StatelessSection {
    private OnItemUpdateListener onItemUpdateListener;
    private OnToggleButtonListener onToggleButtonListener;
    private Context mContext;
    /**
     * Shown while updateSquadShopping's request is in flight, and dismissed in both the response
     * and the failure callback.
     */
    private Dialog progressDialog;
    /**
     * Section title. When it contains "No Measure", every binding method treats the section as
     * unmeasured: quantities are hidden and the header is restyled.
     */
    private String header = "";
    /**
     * Backing list for the rows. getContentItemsTotal returns its size, so it must be non-null
     * before the section is shown. The checkbox handlers write purchased and already-have flags
     * straight back into its elements.
     */
    private List<GetSquadShoppingListModel.ShoppingList> lstShoppingList = null;
    /**
     * Pick the footer button labels. Both flags are assigned only in the constructor, so the
     * labels change only when a new section is built with new values.
     */
    private boolean showCompletedFields = true;
    private boolean showUnmeasuredFields = true;
    String CALENDERDATE;
    int FILTERPOSITION;
    private NourishShoppingListFragment parentFragment;
    SharedPreference sharedPreference;
    SessionServiceImpl sessionService;
    /**
     * Multiplier applied to every displayed quantity. For example, a metric quantity of 150 with
     * SERVECOUNT 2 is shown as 300.00 (two decimals, default locale).
     */
    int SERVECOUNT;
    /**
     * Decide whether the footer buttons, and the parent fragment's matching buttons, are visible.
     */
    boolean innerShowCompleted = false;
    boolean innerHideMeasured = false;

    /**
     * outerShowCompleted and outerShowUnmeasured only pick the footer button labels;
     * tmpShowCompleted and tmpHideMeasured decide whether those buttons, and the matching buttons
     * on the fragment, are visible at all.
     */
    public NourishShoppingListAdapter(Context mContext, String header, List<GetSquadShoppingListModel.ShoppingList> lstShoppingList, String currentDate, int filterPosition, NourishShoppingListFragment parentTmp,boolean outerShowCompleted,boolean outerShowUnmeasured,int serveCount, boolean tmpShowCompleted,boolean tmpHideMeasured) {
        // StatelessSection takes its layouts in the order header, footer, item, which matches the
        // three view holder factories below.
        super(R.layout.adapter_header_shopping_list, R.layout.adapter_footer_shopping_list, R.layout.adapter_shoppinglist);
        this.mContext = mContext;
        this.header = header;
        this.lstShoppingList = lstShoppingList;
        this.CALENDERDATE = currentDate;
        this.FILTERPOSITION = filterPosition;
        this.parentFragment = parentTmp;
        sharedPreference = new SharedPreference(mContext);
        sessionService = new SessionServiceImpl(mContext);
        this.showCompletedFields = outerShowCompleted;
        this.showUnmeasuredFields = outerShowUnmeasured;
        this.SERVECOUNT = serveCount;
        this.innerShowCompleted = tmpShowCompleted;
        this.innerHideMeasured = tmpHideMeasured;
    }

    /**
     * The parent fragment receives this listener on every checkbox change, and it is notified
     * after a successful save.
     */
    public void setOnItemUpdateListener(OnItemUpdateListener onItemUpdateListener) {
        this.onItemUpdateListener = onItemUpdateListener;
    }

    /**
     * Must be set before the footer's unmeasured button is clicked, because that click calls it
     * directly.
     */
    public void setOnToggleButtonListener(OnToggleButtonListener onToggleButtonListener) {
        this.onToggleButtonListener = onToggleButtonListener;
    }

    @Override
    public int getContentItemsTotal() {
        return lstShoppingList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new NourishShoppingListVH(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new NourishShoppingListHeaderVH(view);
    }

    /**
     * Fills a row's ingredient name and quantity text, then its two checkboxes. The first branch
     * depends on whether the item has a conversion; inside it, the "unitp" value ("0", "1" or
     * anything else) and the "No Measure" header choose the format. Every path sets the ingredient
     * name. A path that builds no quantity either hides the quantity view (unmeasured sections) or
     * shows "As Needed".
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        NourishShoppingListVH itemHolder = (NourishShoppingListVH) holder;
        String convertedValue = "";
        String showValue = "";
        String ingredient = "";

        // Items with a conversion unit other than the metric unit show the converted quantity first
        if (lstShoppingList.get(position).getConversionNum() != 0.0 && !lstShoppingList.get(position).getConversionUnit().equals(lstShoppingList.get(position).getUnitMetric())) {

            // With a conversion, preferences "0" and "1" both put the converted value first and
            // the metric figure in parentheses; only "0" may add an imperial figure.
            if (sharedPreference.read("unitp", "").equals("0")) {

                String convertedQuantity = "";

                if (!header.contains("No Measure")) {

                    // A null or zero metric quantity leaves convertedQuantity empty, so the row
                    // falls through to "As Needed" below.
                    if (!(lstShoppingList.get(position).getQuantityMetric() == null) && !(lstShoppingList.get(position).getQuantityMetric() == 0)) {

                        // Values up to 1 become a fraction label: 0.5 becomes "1/2", and 0.0
                        // becomes "As Needed", which the check below passes through unchanged.
                        if (lstShoppingList.get(position).getConvertedQuantity() <= 1) {

                            convertedValue = lstShoppingList.get(position).getConvertedQuantity().toString();
                            showValue = changeToHalfQuarter(Double.parseDouble(convertedValue));

                        } else {

                            showValue = lstShoppingList.get(position).getConvertedQuantity().toString();

                        }

                        double tmpVal = lstShoppingList.get(position).getQuantityMetric();

                        tmpVal = tmpVal * SERVECOUNT;

                        ingredient = lstShoppingList.get(position).getIngredient();

                        if (showValue.equals("As Needed")) {

                            convertedQuantity = showValue;

                        } else {

                            try {

                                // A decimal label is scaled. For example, showValue "2.0" with
                                // SERVECOUNT 3 gives "6.0", followed by the conversion unit, then
                                // the metric quantity times 3 to two decimals in parentheses.
                                convertedQuantity = String.format("%s %s ( %s %s )", String.valueOf(Double.parseDouble(showValue) * SERVECOUNT), lstShoppingList.get(position).getConversionUnit(), String.format(Locale.getDefault(), "%.2f", tmpVal), lstShoppingList.get(position).getUnitMetric());

                            } catch (Exception e) {

                                // Reached when showValue is a fraction label such as "1/2", which
                                // parseDouble rejects. The label is kept as is, while the metric
                                // figure in parentheses is still multiplied by SERVECOUNT.
                                e.printStackTrace();
                                convertedQuantity = String.format("%s %s ( %s %s )", String.valueOf(showValue), lstShoppingList.get(position).getConversionUnit(), String.format(Locale.getDefault(), "%.2f", tmpVal), lstShoppingList.get(position).getUnitMetric());

                            }

                        }



                        // Only this first branch appends the imperial figure (the imperial quantity
                        // scaled by the serve count), and only when the imperial unit differs from
                        // the metric one.
                        if(!lstShoppingList.get(position).getUnitImperial().equals(lstShoppingList.get(position).getUnitMetric())){
                            convertedQuantity = String.format("%s or ( %s %s )", convertedQuantity, String.format(Locale.getDefault(), "%.2f", lstShoppingList.get(position).getQuantityImperial() * SERVECOUNT), lstShoppingList.get(position).getUnitImperial());
                        }

                    } else {

                        ingredient = lstShoppingList.get(position).getIngredient();
                    }

                }else{
                    ingredient = lstShoppingList.get(position).getIngredient();
                }

                itemHolder.txtShoppingList.setText(ingredient);

                // An empty result here means the section is unmeasured or the metric quantity was
                // missing or zero.
                if (!TextUtils.isEmpty(convertedQuantity)) {

                    itemHolder.txtShoppingQuantity.setText(convertedQuantity);

                } else {

                    if (header.contains("No Measure")) {

                        itemHolder.txtShoppingQuantity.setVisibility(View.GONE);

                    } else {

                        itemHolder.txtShoppingQuantity.setText("As Needed");
                    }
                }

            } else if (sharedPreference.read("unitp", "").equals("1")) {

                // Builds the same text as the "0" branch, except that no imperial figure is
                // appended.
                String convertedQuantity = "";

                if (!header.contains("No Measure")) {

                    if (!(lstShoppingList.get(position).getQuantityMetric() == null) && !(lstShoppingList.get(position).getQuantityMetric() == 0)) {

                        if (lstShoppingList.get(position).getConvertedQuantity() <= 1) {

                            convertedValue = lstShoppingList.get(position).getConvertedQuantity().toString();
                            showValue = changeToHalfQuarter(Double.parseDouble(convertedValue));

                        } else {

                            showValue = lstShoppingList.get(position).getConvertedQuantity().toString();

                        }

                        double tmpVal = lstShoppingList.get(position).getQuantityMetric();

                        tmpVal = tmpVal * SERVECOUNT;

                        ingredient = lstShoppingList.get(position).getIngredient();

                        if (showValue.equals("As Needed")) {

                            convertedQuantity = showValue;

                        } else {

                            try {

                                convertedQuantity = String.format("%s %s ( %s %s )", String.valueOf(Double.parseDouble(showValue) * SERVECOUNT), lstShoppingList.get(position).getConversionUnit(), String.format(Locale.getDefault(), "%.2f", tmpVal), lstShoppingList.get(position).getUnitMetric());

                            } catch (Exception e) {

                                e.printStackTrace();
                                convertedQuantity = String.format("%s %s ( %s %s )", showValue, lstShoppingList.get(position).getConversionUnit(), String.format(Locale.getDefault(), "%.2f", tmpVal), lstShoppingList.get(position).getUnitMetric());

                            }
                        }

                    } else {

                        ingredient = lstShoppingList.get(position).getIngredient();
                    }

                }else{
                    ingredient = lstShoppingList.get(position).getIngredient();
                }

                itemHolder.txtShoppingList.setText(ingredient);

                if (!TextUtils.isEmpty(convertedQuantity)) {

                    itemHolder.txtShoppingQuantity.setText(convertedQuantity);

                } else {

                    if (header.contains("No Measure")) {

                        itemHolder.txtShoppingQuantity.setVisibility(View.GONE);

                    } else {

                        itemHolder.txtShoppingQuantity.setText("As Needed");
                    }
                }

            } else {

                // Any other preference value puts the imperial quantity and unit in the
                // parentheses instead of the metric ones.
                String convertedQuantity = "";

                if (!header.contains("No Measure")) {

                    // doubleValue is called directly on both getters, so neither quantity may be
                    // null here, and both must be nonzero to build a quantity.
                    if (lstShoppingList.get(position).getQuantityMetric().doubleValue() != 0.0 && lstShoppingList.get(position).getQuantityImperial().doubleValue() != 0.0) {

                        if (lstShoppingList.get(position).getConvertedQuantity() <= 1) {

                            convertedValue = lstShoppingList.get(position).getConvertedQuantity().toString();
                            showValue = changeToHalfQuarter(Double.parseDouble(convertedValue));

                        } else {

                            showValue = lstShoppingList.get(position).getConvertedQuantity().toString();

                        }

                        // The figure in parentheses is the imperial quantity times SERVECOUNT; for
                        // example, 8 with SERVECOUNT 2 gives 16.00.
                        double tmpVal = lstShoppingList.get(position).getQuantityImperial();

                        tmpVal = tmpVal * SERVECOUNT;

                        ingredient = lstShoppingList.get(position).getIngredient();

                        if (showValue.equals("As Needed")) {

                            convertedQuantity = showValue;

                        } else {

                            try {

                                convertedQuantity = String.format("%s %s ( %s %s )", String.valueOf(Double.parseDouble(showValue) * SERVECOUNT), lstShoppingList.get(position).getConversionUnit(), String.format(Locale.getDefault(), "%.2f", tmpVal), lstShoppingList.get(position).getUnitImperial());

                            } catch (Exception e) {

                                e.printStackTrace();
                                convertedQuantity = String.format("%s %s ( %s %s )", String.valueOf(showValue), lstShoppingList.get(position).getConversionUnit(), String.format(Locale.getDefault(), "%.2f", tmpVal), lstShoppingList.get(position).getUnitImperial());

                            }
                        }

                    } else {

                        ingredient = lstShoppingList.get(position).getIngredient();
                    }

                }else{
                    ingredient = lstShoppingList.get(position).getIngredient();
                }

                itemHolder.txtShoppingList.setText(ingredient);

                if (!TextUtils.isEmpty(convertedQuantity)) {

                    itemHolder.txtShoppingQuantity.setText(convertedQuantity);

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

                // Without a conversion, preference "0" shows the converted quantity with the
                // metric unit and may add an imperial figure after it.
                String convertedQuantity = "";

                ingredient = "";

                if (!header.contains("No Measure")) {

                    if (!(lstShoppingList.get(position).getQuantityMetric() == null) && !(lstShoppingList.get(position).getQuantityMetric() == 0)) {

                        ingredient = lstShoppingList.get(position).getIngredient();

                        // The test uses the scaled value, but the fraction label is taken from the
                        // unscaled one. Converted 0.4 with SERVECOUNT 2 gives 0.8, so the label is
                        // changeToHalfQuarter(0.4) = "1/2". Converted 1.5 with SERVECOUNT 2 prints
                        // "3.0".
                        if (lstShoppingList.get(position).getConvertedQuantity() * SERVECOUNT <= 1) {

                            convertedValue = changeToHalfQuarter(lstShoppingList.get(position).getConvertedQuantity());

                        }else {

                            convertedValue = String.valueOf(lstShoppingList.get(position).getConvertedQuantity() * SERVECOUNT);
                        }

                        convertedQuantity = convertedValue + " " + lstShoppingList.get(position).getUnitMetric();

                    } else {

                        ingredient = lstShoppingList.get(position).getIngredient();
                    }

                    // The imperial figure is added only when the imperial quantity is nonzero and
                    // its unit equals the metric unit, with no space between number and unit.
                    if (!(lstShoppingList.get(position).getQuantityImperial() == null) && !(lstShoppingList.get(position).getQuantityImperial() == 0)) {

                        double tmpVal = lstShoppingList.get(position).getQuantityImperial();

                        tmpVal = tmpVal * SERVECOUNT;

                        if (lstShoppingList.get(position).getUnitImperial().equals(lstShoppingList.get(position).getUnitMetric())) {
                            convertedQuantity = String.format("%s ( %s%s )", convertedQuantity, String.format(Locale.getDefault(), "%.2f", tmpVal), lstShoppingList.get(position).getUnitImperial());
                        }

                    }

                }else{
                    ingredient = lstShoppingList.get(position).getIngredient();
                }

                itemHolder.txtShoppingList.setText(ingredient);

                if (!TextUtils.isEmpty(convertedQuantity)) {

                    itemHolder.txtShoppingQuantity.setText(convertedQuantity);

                } else {

                    if (header.contains("No Measure")) {

                        itemHolder.txtShoppingQuantity.setVisibility(View.GONE);

                    } else {

                        itemHolder.txtShoppingQuantity.setText("As Needed");
                    }
                }

            } else if (sharedPreference.read("unitp", "").equals("1")) {

                // Preference "1" without a conversion shows only the scaled metric quantity. For
                // example, 250 with SERVECOUNT 2 gives "500.00" directly followed by the metric
                // unit.
                if (!header.contains("No Measure")) {

                    if (!(lstShoppingList.get(position).getQuantityMetric() == null) && !(lstShoppingList.get(position).getQuantityMetric() == 0)) {

                        double tmpVal = lstShoppingList.get(position).getQuantityMetric();

                        tmpVal = tmpVal * SERVECOUNT;

                        itemHolder.txtShoppingList.setText(lstShoppingList.get(position).getIngredient());

                        itemHolder.txtShoppingQuantity.setText(String.format("%s%s", String.format(Locale.getDefault(), "%.2f", tmpVal), lstShoppingList.get(position).getUnitMetric()));

                    } else {

                        itemHolder.txtShoppingList.setText(lstShoppingList.get(position).getIngredient());

                        itemHolder.txtShoppingQuantity.setText("As Needed");
                    }

                }else {
                    itemHolder.txtShoppingList.setText(lstShoppingList.get(position).getIngredient());

                    itemHolder.txtShoppingQuantity.setVisibility(View.GONE);
                }

            } else {

                // Other preference values show the scaled imperial quantity, with a space before
                // the imperial unit.
                if (!header.contains("No Measure")) {

                    if (!(lstShoppingList.get(position).getQuantityImperial() == null) && !(lstShoppingList.get(position).getQuantityImperial() == 0)) {

                        double tmpVal = lstShoppingList.get(position).getQuantityImperial();

                        tmpVal = tmpVal * SERVECOUNT;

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


        // Purchased rows are disabled and drawn at half opacity; other rows are set back to
        // enabled and full opacity, because RecyclerView reuses holders across items.
        if (lstShoppingList.get(position).getIsPurchased()) {
            itemHolder.chkPurchased.setChecked(true);
            toggleItemType(itemHolder.rlDetails, false, 0.5f);
        } else {
            itemHolder.chkPurchased.setChecked(false);
            toggleItemType(itemHolder.rlDetails, true, 1f);
        }

        if (lstShoppingList.get(position).getIsAlreadyHave()) {
            itemHolder.chkAlreadyhaveIt.setChecked(true);
        } else {
            itemHolder.chkAlreadyhaveIt.setChecked(false);
        }


        // Changing the checkbox only queues a "P" model on the parent fragment and updates the
        // local item. The request itself is built later from the fragment's queue in
        // updateSquadShopping.
        itemHolder.chkPurchased.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            ShoppingModel shoppingModel = new ShoppingModel();
            shoppingModel.setPurOrAlr("P");
            shoppingModel.setPurOrAlrValue(isChecked);
            shoppingModel.setShoppingId(lstShoppingList.get(position).getId());
            parentFragment.setArrShoppingModel(shoppingModel);
            parentFragment.setArrInterface(onItemUpdateListener);
            parentFragment.setArrListForInterface(lstShoppingList.get(position));
            lstShoppingList.get(position).setIsPurchased(isChecked);
        });

        // "A" marks an already-have change; updateSquadShopping matches both codes
        // case-insensitively.
        itemHolder.chkAlreadyhaveIt.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            ShoppingModel shoppingModel = new ShoppingModel();
            shoppingModel.setPurOrAlr("A");
            shoppingModel.setPurOrAlrValue(isChecked);
            shoppingModel.setShoppingId(lstShoppingList.get(position).getId());
            parentFragment.setArrShoppingModel(shoppingModel);
            parentFragment.setArrInterface(onItemUpdateListener);
            parentFragment.setArrListForInterface(lstShoppingList.get(position));
            lstShoppingList.get(position).setIsAlreadyHave(isChecked);
            // The filter image appears once a change is queued, and is hidden again when the
            // fragment reports an empty queue.
            if(parentFragment.getImgFilter().getVisibility() == View.GONE){
                parentFragment.getImgFilter().setVisibility(View.VISIBLE);
            }
            if (parentFragment.getArrShoppingModel().size() <= 0) {
                parentFragment.getImgFilter().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Applies the enabled state and alpha together, so a purchased row both looks faded and is
     * marked disabled.
     */
    private void toggleItemType(RelativeLayout itemHolder, boolean enable, float alpha) {
        itemHolder.setEnabled(enable);
        itemHolder.setAlpha(alpha);
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterVH(view);
    }

    /**
     * Labels come from the outer flags and visibility from the inner flags. Visibility is also
     * copied to the parent fragment's buttons, and their shared container is shown when either
     * button is.
     */
    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        FooterVH vh = (FooterVH) holder;

        if (showCompletedFields) vh.btCompleted.setText(mContext.getString(R.string.hide_completed));
        else vh.btCompleted.setText(mContext.getString(R.string.show_completed));
        if (showUnmeasuredFields)
            vh.btUnmeasured.setText(mContext.getString(R.string.hide_unmeasured_ingredients));
        else
            vh.btUnmeasured.setText(mContext.getString(R.string.show_unmeasured_ingredients));
        if (innerShowCompleted) {
            vh.btCompleted.setVisibility(View.VISIBLE);
            parentFragment.btCompleted.setVisibility(View.VISIBLE);
        } else {
            vh.btCompleted.setVisibility(View.GONE);
            parentFragment.btCompleted.setVisibility(View.GONE);
        }
        if (innerHideMeasured) {
            vh.btUnmeasured.setVisibility(View.VISIBLE);
            parentFragment.btUnmeasured.setVisibility(View.VISIBLE);
        } else {
            vh.btUnmeasured.setVisibility(View.GONE);
            parentFragment.btUnmeasured.setVisibility(View.GONE);
        }
        if (innerShowCompleted || innerHideMeasured) {
            parentFragment.llCompletedUnmeasured.setVisibility(View.VISIBLE);
        } else {
            parentFragment.llCompletedUnmeasured.setVisibility(View.GONE);
        }

        // A click does not change local state. It reports the opposite of the flag this section
        // was built with, and the owner of the listener decides what to rebuild.
        vh.btCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onToggleButtonListener != null) {
                    onToggleButtonListener.onCompleteToggle(!showCompletedFields);
                }
            }
        });
        vh.btUnmeasured.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onToggleButtonListener.onNoMeasureToggle(!showUnmeasuredFields);
            }
        });
    }

    /**
     * Sends every model queued on the parent fragment in one request, not only the change passed
     * in; the passed item and flag are applied to that item only after a successful response.
     * Needs a network connection and a numeric session id stored under "ABBBCOnlineUserSessionId",
     * because Integer.parseInt throws otherwise.
     */
    public void updateSquadShopping(GetSquadShoppingListModel.ShoppingList shoppingList, String PurOrAlr, boolean PurOrAlrValue) {

        if (Util.checkConnection(mContext)) {

            progressDialog = ProgressDialog.show(mContext, "", "Please wait...");

            HashMap<String, Object> hashReq = new HashMap<>();

            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

            hashReq.put("Key", Util.KEY_ABBBC);

            JSONArray jsonArray = new JSONArray();

            // Each queued change becomes an object with ShoppingId, PurOrAlr and PurOrAlrValue. A
            // JSONException drops that one entry instead of aborting the request.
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

            // The call runs asynchronously, so the progress dialog stays up until one of the two
            // callbacks fires.
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // A null body or a false "Success" leaves the item unchanged and shows no
                    // message. The body must contain "Success", since getAsBoolean is called on it
                    // directly.
                    if (response.body() != null) {
                        if (response.body().get("Success").getAsBoolean()) {
                            Util.showToast(mContext, "Successfully Saved");
                            // Without a listener, the save still shows the toast, but the item's
                            // flag is not updated here.
                            if (onItemUpdateListener != null) {
                                if (PurOrAlr.equalsIgnoreCase("p"))
                                    shoppingList.setIsPurchased(PurOrAlrValue);
                                else if (PurOrAlr.equalsIgnoreCase("a"))
                                    shoppingList.setIsAlreadyHave(PurOrAlrValue);
                                onItemUpdateListener.onItemUpdate(shoppingList, 1);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A failed call only closes the dialog; the queued models and item flags stay
                    // as they were.
                    progressDialog.dismiss();
                }
            });
        } else {

            Util.showToast(mContext, Util.networkMsg);

        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // Unmeasured sections show the fixed title "Unmeasured" in pink on white, with the border
        // visible. Other sections show the header text in white on pink, with the border hidden.
        NourishShoppingListHeaderVH headerHolder = (NourishShoppingListHeaderVH) holder;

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
     * Maps a quantity to a quarter-step label: 0 gives "As Needed", up to 0.37 gives "1/4", up to
     * 0.62 gives "1/2", up to 0.87 gives "3/4", and anything else gives "1". So 0.7 gives "3/4",
     * and both 1.4 and negative values give "1".
     */
    public String changeToHalfQuarter(double convertedNumber) {

        String mainString = "";

        if (convertedNumber == 0.0) {

            mainString = "As Needed";

        } else if (convertedNumber > 0.0 && convertedNumber <= 0.37) {

            mainString = "1/4";

        } else if (convertedNumber > 0.37 && convertedNumber <= 0.62) {

            mainString = "1/2";

        } else if (convertedNumber > 0.62 && convertedNumber <= 0.87) {

            mainString = "3/4";

        } else {

            mainString = "1";
        }

        return mainString;
    }

    /**
     * ButterKnife fills these buttons through the generated binding class. The bind call in the
     * constructor must complete before onBindFooterViewHolder reads them.
     */
    class FooterVH extends RecyclerView.ViewHolder {

        @BindView(R.id.btCompleted)
        Button btCompleted;
        @BindView(R.id.btUnmeasured)
        Button btUnmeasured;

        FooterVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each holder looks up its views once, so later binds reuse them for whichever item the holder
     * shows.
     */
    class NourishShoppingListVH extends RecyclerView.ViewHolder {
        private final TextView txtShoppingList, txtShoppingQuantity;
        private final CheckBox chkPurchased, chkAlreadyhaveIt;
        private final RelativeLayout rlDetails;
        private final View itemView;

        public NourishShoppingListVH(View itemView) {
            super(itemView);
            txtShoppingList = itemView.findViewById(R.id.txtShoppingList);
            txtShoppingQuantity = itemView.findViewById(R.id.txtShoppingListQuantity);
            chkPurchased = itemView.findViewById(R.id.chkPurchased);
            chkAlreadyhaveIt = itemView.findViewById(R.id.chkAlreadyhaveIt);
            rlDetails = itemView.findViewById(R.id.rlDetails);
            this.itemView = itemView;
        }
    }

    /**
     * Holds the title and the border view that onBindHeaderViewHolder shows or hides, depending on
     * whether the section is unmeasured.
     */
    class NourishShoppingListHeaderVH extends RecyclerView.ViewHolder {
        private final TextView txtHeader;
        private final View viewBorder;

        NourishShoppingListHeaderVH(View itemView) {
            super(itemView);
            txtHeader = (TextView) itemView.findViewById(R.id.txtHeader);
            viewBorder = itemView.findViewById(R.id.borderView);
        }
    }
}
