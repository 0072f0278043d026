/*
 * Full-screen dialog where the user types a weight and picks a date for a before photo and an
 * after photo. Tapping either date field opens a date picker tied to that field. The back icon,
 * the Done area and the hardware back key all only dismiss the dialog. Every dismissal then goes
 * through onDismiss, which sends the four field values, empty or not, to the target fragment with
 * result code 600.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.calvedex.squad.R;
import com.calvedex.squad.util.DatePickerControllerWeightPhoto;

import java.text.SimpleDateFormat;

public class WeightAddMyPhotoFragment extends DialogFragment {
    private RelativeLayout rlDone;
    private ImageButton imgBack;
    private EditText edtDateBefore,edtWeightbefore,edtDateAfter,edtWeightAfter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout holds both weight fields, both date fields, the back icon and the Done area
        // looked up in initview.
        View view=inflater.inflate(R.layout.fragment_weight_add_myphoto,container,false);

        // Removes the dialog title bar; this must run before the dialog gets its content, which is
        // why it sits here in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initview(view);
        return view;
    }

    private void initview(View view) {
        imgBack=(ImageButton)view.findViewById(R.id.imgBack);
        rlDone=(RelativeLayout)view.findViewById(R.id.rlDone);
        edtWeightbefore=(EditText)view.findViewById(R.id.edtWeightbefore);
        edtDateBefore=(EditText)view.findViewById(R.id.edtDateBefore);
        edtWeightAfter=(EditText)view.findViewById(R.id.edtWeightAfter);
        edtDateAfter=(EditText)view.findViewById(R.id.edtDateAfter);
        // The picker gets this field and an empty string; edtDateAfter below is wired the same
        // way.
        edtDateBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                new DatePickerControllerWeightPhoto(getActivity(), edtDateBefore, "",false);
            }
        });
        edtDateAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                new DatePickerControllerWeightPhoto(getActivity(), edtDateAfter, "",false);
            }
        });
        // Only dismisses; the result is sent from onDismiss, so Done and back return the same
        // data.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rlDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the dialog full screen with no title bar instead of as a floating window.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inside this Dialog subclass, dismiss() is the dialog's own, so the back key closes it
        // and still reaches onDismiss below.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
       super.onDismiss(dialog);
        // Runs on every dismissal, so the target always gets result 600, even when nothing was
        // entered.
        sendResult(600);
    }

    /**
     * A target fragment must be set, or getTargetFragment() returns null and this call fails.
     */
    private void sendResult(int resultCode) {
        Intent intent = new Intent();
        // Extra keys the target must read: dateBefore, dateAfter, weightBefore and weightAfter,
        // all plain strings.
        intent.putExtra("dateBefore", edtDateBefore.getText().toString());
        intent.putExtra("dateAfter", edtDateAfter.getText().toString());
        intent.putExtra("weightBefore", edtWeightbefore.getText().toString());
        intent.putExtra("weightAfter", edtWeightAfter.getText().toString());
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
        Log.e("result send-->","123");
    }
}
