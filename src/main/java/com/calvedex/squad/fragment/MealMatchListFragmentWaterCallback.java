/*
 * Handles the server reply for a water-intake request. It closes the fragment's progress dialog
 * and stores the returned amount in the fragment. When type is "SHOW" it then opens a dialog where
 * the user steps a whole number up or down and submits it. transactionType chooses the header and
 * button text (1 add, 2 remove) and the sign of the amount handed to the fragment's saveWaterData,
 * together with the id from this reply's water data. The fragment's progressDialog must be set
 * before the call completes, since both callbacks dismiss it.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.model.response.WaterDataAddModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MealMatchListFragmentWaterCallback implements Callback<WaterDataAddModel> {
    /**
     * Fragment whose progress dialog, intake view and save method this callback uses.
     */
    final MealMatchListFragment fragment;
    /**
     * Only "SHOW" opens the edit dialog; any other value just refreshes the stored intake.
     */
    final String type;
    /**
     * 1 and 2 set add or remove wording; 2 also makes the submitted amount negative.
     */
    final int transactionType;

    MealMatchListFragmentWaterCallback(MealMatchListFragment fragment, String type, int transactionType) {
        this.fragment = fragment;
        this.type = type;
        this.transactionType = transactionType;
    }

    @Override
    public void onResponse(Call<WaterDataAddModel> call, Response<WaterDataAddModel> response) {
        // Dismissed before the body is checked, so the spinner closes whether or not the reply
        // succeeded.
        fragment.progressDialog.dismiss();
        // A null body or a false success flag leaves the intake unchanged and shows nothing to the
        // user.
        if (response.body() != null && response.body().getSuccessFlag()) {
            fragment.setWaterIntake(response.body().getWaterData().getAmount());
            if (type.equals("SHOW")) {
                final Dialog dialog = new Dialog(fragment.getActivity(), R.style.DialogThemeAnother);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_add_water);
                final ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
                final EditText edtWater = (EditText) dialog.findViewById(R.id.edtWater);
                final RelativeLayout rlWaterDecrease = (RelativeLayout) dialog.findViewById(R.id.rlWaterDecrease);
                final RelativeLayout rlWaterIncrease = (RelativeLayout) dialog.findViewById(R.id.rlWaterIncrease);
                final RelativeLayout rlWaterAdd = (RelativeLayout) dialog.findViewById(R.id.rlWaterAdd);
                RelativeLayout rlWaterCancel = (RelativeLayout) dialog.findViewById(R.id.rlWaterCancel);
                final TextView tvHeader = (TextView) dialog.findViewById(R.id.tvHeader);
                TextView tvTransactionType = (TextView) dialog.findViewById(R.id.tvWaterTransactionType);
                // The field starts at 0 with the cursor after the text, so typing appends to the
                // digit.
                edtWater.setText(String.valueOf(0));
                edtWater.setSelection(edtWater.getText().length());
                // Any other value keeps whatever header and label text the layout defines.
                if (transactionType == 1) {
                    tvHeader.setText(R.string.add_water);
                    tvTransactionType.setText(R.string.add);
                } else if (transactionType == 2) {
                    tvHeader.setText(R.string.remove_water);
                    tvTransactionType.setText(R.string.remove);
                }
                rlWaterDecrease.setOnClickListener(view -> {
                    try {
                        // Stepping down stops at 0. Text that does not parse as an int, such as
                        // empty or too-long input, is logged and the click does nothing.
                        if (Integer.parseInt(edtWater.getText().toString()) > 0)
                            edtWater.setText(String.valueOf(Integer.parseInt(edtWater.getText().toString()) - 1));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                });
                rlWaterIncrease.setOnClickListener(view -> {
                    try {
                        // No upper limit beyond what parses as an int; for example 5 becomes 6.
                        edtWater.setText(String.valueOf(Integer.parseInt(edtWater.getText().toString()) + 1));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                });
                imgClose.setOnClickListener(view -> dialog.cancel());
                rlWaterCancel.setOnClickListener(view -> dialog.cancel());
                // An empty field makes Add do nothing. Unparseable text is logged and ignored.
                rlWaterAdd.setOnClickListener(view -> {
                    try {
                        if (!edtWater.getText().toString().equals("")) {
                            int currentAmount = 0;
                            // The current intake comes from the Integer tag on txtMyIntakeWater,
                            // or 0 when no tag is set.
                            if (fragment.txtMyIntakeWater.getTag() != null)
                                currentAmount = (Integer) fragment.txtMyIntakeWater.getTag();
                            int amount = Integer.parseInt(edtWater.getText().toString());
                            // A removal larger than the current intake is refused. With intake 3,
                            // removing 5 shows the toast and sends nothing; removing 3 is allowed.
                            if (amount > currentAmount && transactionType == 2) {
                                Toast.makeText(fragment.getActivity(), "Cannot decrease water intake.", Toast.LENGTH_LONG).show();
                            } else {
                                // The sign is -1 only for transactionType 2. For example, removing
                                // 4 sends -4 and adding 4 sends 4.
                                int sign = 1;
                                if (transactionType == 0) {

                                } else if (transactionType == 2) {
                                    sign = -1;
                                }
                                // The id comes from the reply that opened this dialog, not from a
                                // fresh request.
                                fragment.saveWaterData(sign * amount, dialog, response.body().getWaterData().getId());
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void onFailure(Call<WaterDataAddModel> call, Throwable t) {
        // A failed call only closes the spinner; no message is shown and the intake is left as it
        // was.
        fragment.progressDialog.dismiss();
    }
}
