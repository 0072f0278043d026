/*
 * Shows a number picker inside an alert dialog and reports the chosen value through a listener.
 * The bounds default to 1 and 30 and can be replaced through arguments. OK reports the value, and
 * every dismissal then calls onClose.
 */
package com.calvedex.squad.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.NumberPicker;

import com.calvedex.squad.video.DemoApplication;

public class NumberPickerDialog extends DialogFragment {

    /**
     * Default bounds, used when no arguments are given or a key is missing.
     */
    private static final int MIN = 1;
    private static final int MAX = 30;
    private NumberPicker numberPicker;
    private OnValueChangeListener valueChangeListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        numberPicker = new NumberPicker(getActivity());
        numberPicker.setMinValue(MIN);
        numberPicker.setMaxValue(MAX);

        // Each bound is overridden only when present in the arguments.
        if (getArguments() != null){
            numberPicker.setMinValue(getArguments().getInt(DemoApplication.NUMBER_PICKER_MIN,MIN));
            numberPicker.setMaxValue(getArguments().getInt(DemoApplication.NUMBER_PICKER_MAX,MAX));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose a number");
        // Calls the listener without a null check, so setValueChangeListener must be called before
        // the user can press OK.
        builder.setPositiveButton("OK",(dialog,which) -> {
            valueChangeListener.onValueChange(numberPicker.getValue());
        });
        builder.setNegativeButton("CANCEL",(dialog,which) -> dialog.dismiss());
        builder.setView(numberPicker);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (valueChangeListener != null) {
            valueChangeListener.onClose();
        }
    }

    public interface OnValueChangeListener{
        void onValueChange(int newVal);
        void onClose();
    }

    public OnValueChangeListener getValueChangeListener(){
        return valueChangeListener;
    }

    public void setValueChangeListener(OnValueChangeListener valueChangeListener){
        this.valueChangeListener = valueChangeListener;
    }
}
