/*
 * Renders one titled section of a sectioned RecyclerView shopping list, showing each ingredient
 * with its quantity and purchased box, and sends purchase toggles and deletions to the server. The
 * section library sizes the section from getContentItemsTotal, builds holders through the two
 * factory methods, then calls the bind methods, which attach listeners leading to
 * updateSquadShopping or removeSquadShoppingItem. Both requests show a modal wait dialog and post
 * a map holding the item id, the session id and a key. When the response body reports Success, the
 * item goes to the registered OnItemUpdateListener with code 1 for an update or 2 for a removal.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.listener.OnItemUpdateListener;
import com.calvedex.squad.model.response.GetSquadShoppingListModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Nourish section shopping list.
 */
public class NourishOtherShoppingListAdapter extends StatelessSection {
    private Context mContext;
    private String header = "";
    /**
     * The section's row count is this list's size, so it must be non-null once the section is
     * attached; rows read items from it by position.
     */
    private List<GetSquadShoppingListModel.ShoppingList> lstShoppingList = null;
    SharedPreference sharedPreference;
    SessionServiceImpl sessionService;
    /**
     * Both requests share this field; each call stores a new dialog, and the callbacks dismiss
     * whichever one it holds when they run.
     */
    private Dialog progressDialog;
    /**
     * May stay null: a successful update then still shows its toast but leaves the item's flag
     * unchanged, and a removal has no further effect.
     */
    private OnItemUpdateListener onItemUpdateListener;
    String CALENDERDATE;
    int FILTERPOSITION;


    /**
     * StatelessSection inflates the first layout for the header holder and the second for each
     * item holder.
     */
    public NourishOtherShoppingListAdapter(Context context, String header, List<GetSquadShoppingListModel.ShoppingList> shoppingLists, String CalDate, int filterPos) {
        super(R.layout.adapter_header_shopping_list, R.layout.adapter_shoppinglist);
        this.mContext = context;
        this.header = header;
        this.lstShoppingList = shoppingLists;
        this.CALENDERDATE = CalDate;
        this.FILTERPOSITION = filterPos;
        sharedPreference = new SharedPreference(context);
        sessionService = new SessionServiceImpl(context);
    }

    public void setOnItemUpdateListener(OnItemUpdateListener onItemUpdateListener) {
        this.onItemUpdateListener = onItemUpdateListener;
    }

    @Override
    public int getContentItemsTotal() {
        // An empty list yields a section showing only its header.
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

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NourishShoppingListVH itemHolder = (NourishShoppingListVH) viewHolder;

        // Rows in this section hide the already-have box and show the delete icon, so only
        // purchase toggles and deletion are offered.
        itemHolder.chkAlreadyhaveIt.setVisibility(View.GONE);
        itemHolder.imgDelete.setVisibility(View.VISIBLE);

        // Either way the row shows the ingredient, and a quantity of "2 cups" displays as " (2
        // cups )".
        if (sharedPreference.read("unitp", "").equals("1") || sharedPreference.read("unitp", "").equals("0")) {
            itemHolder.txtShoppingList.setText(lstShoppingList.get(position).getIngredient());
            itemHolder.txtShoppingQuantity.setText(String.format(" (%s )", lstShoppingList.get(position).getItemQuantity()));
        } else {
            itemHolder.txtShoppingList.setText(lstShoppingList.get(position).getIngredient());
            itemHolder.txtShoppingQuantity.setText(String.format(" (%s )", lstShoppingList.get(position).getItemQuantity()));
        }

        // A recycled holder still carries the previous item's listener; detach it before setting the state
        itemHolder.chkPurchased.setOnCheckedChangeListener(null);
        if (lstShoppingList.get(position).getIsPurchased()) {
            itemHolder.chkPurchased.setChecked(true);
        } else {
            itemHolder.chkPurchased.setChecked(false);
        }
        // The hidden already-have box is still kept in step with the model.
        if (lstShoppingList.get(position).getIsAlreadyHave()) {
            itemHolder.chkAlreadyhaveIt.setChecked(true);
        } else {
            itemHolder.chkAlreadyhaveIt.setChecked(false);
        }

        // The listener is attached after the state is set, so only later changes fire it; it sends
        // "P" with the box's new value.
        itemHolder.chkPurchased.setOnCheckedChangeListener((compoundButton, b) -> {
            updateSquadShopping(lstShoppingList.get(position), "P", itemHolder.chkPurchased.isChecked());
        });

        // Deletion goes to the server first, and the row stays until the listener reacts to code
        // 2.
        itemHolder.imgDelete.setOnClickListener(v -> {
            removeSquadShoppingItem(lstShoppingList.get(position));
        });

    }

    private void removeSquadShoppingItem(GetSquadShoppingListModel.ShoppingList shoppingList) {
        if (Util.checkConnection(mContext)) {
            // The modal dialog blocks further taps until a callback dismisses it.
            progressDialog = ProgressDialog.show(mContext, "", "Please wait...");

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("ShoppingId", shoppingList.getId());
            // The session id is read from preferences as text and sent as an int; text that is not
            // a decimal integer makes parseInt throw before any request is made.
            hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            hashMap.put("Key", Util.KEY_ABBBC);
            Call<JsonObject> objectCall = sessionService.removeSquadShoppingItem(hashMap);
            objectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // A null body or a false Success leaves only the dismissed dialog and no
                        // other change.
                        if (response.body().get("Success").getAsBoolean()) {
                            if (onItemUpdateListener != null)
                                onItemUpdateListener.onItemUpdate(shoppingList, 2);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A network failure only closes the dialog; no message is shown and the row is
                    // left as it was.
                    progressDialog.dismiss();

                }
            });


        } else {
            // When offline, only a toast appears, with no dialog and no request.
            Util.showToast(mContext, Util.networkMsg);
        }

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
        NourishShoppingListHeaderVH headerHolder = (NourishShoppingListHeaderVH) viewHolder;
        // The header text is the string passed to the constructor.
        headerHolder.txtHeader.setText(header);
    }

    private void updateSquadShopping(GetSquadShoppingListModel.ShoppingList shoppingList, String PurOrAlr, boolean PurOrAlrValue) {
        if (Util.checkConnection(mContext)) {
            progressDialog = ProgressDialog.show(mContext, "", "Please wait...");

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("ShoppingId", shoppingList.getId());
            hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            hashMap.put("Key", Util.KEY_ABBBC);
            // "P" targets the purchased flag and "A" the already-have flag; the callback matches
            // these case-insensitively.
            hashMap.put("PurOrAlr", PurOrAlr);
            hashMap.put("PurOrAlrValue", PurOrAlrValue);
            Call<JsonObject> jsonObjectCall = sessionService.updateSquadShopping(hashMap);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().get("Success").getAsBoolean()) {
                            Util.showToast(mContext, "Successfully Saved");
                            if (onItemUpdateListener != null) {

                                // The local flag changes only after the server confirms and a
                                // listener is registered, so after a failed request the model
                                // keeps its old value and the next bind restores the box from it.
                                if (PurOrAlr.equalsIgnoreCase("p")) {
                                    shoppingList.setIsPurchased(PurOrAlrValue);

                                } else if (PurOrAlr.equalsIgnoreCase("a")) {
                                    shoppingList.setIsAlreadyHave(PurOrAlrValue);
                                }
                                // Code 1 marks an in-place update, as opposed to 2 for a removal.
                                onItemUpdateListener.onItemUpdate(shoppingList, 1);


                            }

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

    /**
     * Holds the title view of the section header.
     */
    class NourishShoppingListHeaderVH extends RecyclerView.ViewHolder {

        private final TextView txtHeader;

        public NourishShoppingListHeaderVH(View itemView) {
            super(itemView);
            txtHeader = (TextView) itemView.findViewById(R.id.txtHeader);

        }
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById
     * calls.
     */
    class NourishShoppingListVH extends RecyclerView.ViewHolder {

        private final TextView txtShoppingList, txtShoppingQuantity;
        private final CheckBox chkPurchased, chkAlreadyhaveIt;
        private final ImageView imgDelete;

        public NourishShoppingListVH(View itemView) {
            super(itemView);
            this.txtShoppingList = itemView.findViewById(R.id.txtShoppingList);
            this.txtShoppingQuantity = itemView.findViewById(R.id.txtShoppingListQuantity);
            this.chkPurchased = itemView.findViewById(R.id.chkPurchased);
            this.chkAlreadyhaveIt = itemView.findViewById(R.id.chkAlreadyhaveIt);
            this.imgDelete = itemView.findViewById(R.id.imgDelete);
        }
    }
}
