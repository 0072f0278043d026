package com.calvedex.squad.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reminder dialog for the vision board: starts from the board's reminder in the "MODEL"
 * argument (JSON) and hands the chosen reminder, switched on, to mListener.
 */
public class CustomReminderDialogForEditVisionBoard extends CustomReminderDialogAri {

    /**
     * This field hides the parent's. Callers set this one, and onCreateView replaces the parent's
     * with a wrapper.
     */
    public onSubmitListener mListener;

    public interface onSubmitListener {
        void setOnSubmitListener(JSONObject arg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // MODEL is copied into "action_edit" before the parent reads its arguments, so the
            // parent starts from the board's reminder.
            getArguments().putString("action_edit", getArguments().getString("MODEL"));
        }
        // Adds HasReminder = true to every result before passing it to this class's listener.
        super.mListener = new CustomReminderDialogAri.onSubmitListener() {
            @Override
            public void setOnSubmitListener(JSONObject arg) {
                try {
                    arg.put("HasReminder", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mListener != null) {
                    mListener.setOnSubmitListener(arg);
                }
            }
        };
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
