/*
 * A Spinner that replaces its dropdown with an AlertDialog of check boxes. setItems must run
 * first: it sets the names, the placeholder text, the listener and the initial ticks. Ticks update
 * one shared array in place while the dialog is open. Closing the dialog by any route runs
 * onCancel, which refreshes the one-entry adapter text and reports the array.
 */
package com.calvedex.squad.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

/**
 * A spinner whose tap opens a list of check boxes. The names picked are shown joined by commas (allText when
 * none is picked) and handed to the listener, as one flag per item, when the list closes.
 */
public class MultiSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private List<String> items;
    /**
     * One flag per entry of items, at the same index; setItems builds a new array each time.
     */
    private boolean[] selected;
    private String allText;
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context) {
        super(context);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Fills the list; the items named in selectedItems start ticked. */
    public void setItems(List<String> items, String allText, MultiSpinnerListener listener, List<String> selectedItems) {
        this.items = items;
        this.allText = allText;
        this.listener = listener;
        // Ticks are matched by name, so duplicate names in items are both ticked when
        // selectedItems contains that name.
        selected = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            selected[i] = selectedItems != null && selectedItems.contains(items.get(i));
        }
        showText();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The dialog was given this same array, so ticks persist into the next opening and the
        // listener sees the live array rather than a copy.
        selected[which] = isChecked;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // OK calls cancel, so OK, back and outside taps all end here; every close reports the
        // current flags, and unticked changes are never rolled back.
        showText();
        if (listener != null) {
            listener.onItemsSelected(selected);
        }
    }

    @Override
    public boolean performClick() {
        // Before setItems, a tap is consumed and nothing opens.
        if (items == null) {
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMultiChoiceItems(items.toArray(new CharSequence[items.size()]), selected, this);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setOnCancelListener(this);
        builder.show();
        return true;
    }

    /**
     * Needs items to be set. With items A, B and C and A and C ticked, it shows "A,C"; with
     * nothing ticked, it shows allText.
     */
    private void showText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i]) {
                if (text.length() > 0) {
                    text.append(",");
                }
                text.append(items.get(i));
            }
        }
        String shown = text.length() > 0 ? text.toString() : allText;
        // The adapter holds a single entry, so the spinner always displays exactly this text.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{shown}));
    }
}
