/*
 * Wires MealMatchAnalyseFragment to its layout in two passes. The first pass assigns every
 * required field by id and type from source. The second finds the days, weeks, date-from and
 * date-to views again and attaches debounced listeners that all call openDialog, each passing the
 * tapped view. These four views are also kept in this object, so unbind can detach their listeners
 * after it clears the fragment's fields. Each lookup throws if its id is missing or the view has
 * the wrong type, so the layout must contain all of them.
 */
package com.calvedex.squad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.NestedScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.ButtonOswaldRegular;
import com.calvedex.squad.view.TextViewOswaldRegular;
import iammert.com.expandablelib.ExpandableLayout;

/**
 * Binds the MealMatchAnalyseFragment fields to the views of its layout and routes taps on the days,
 * weeks and date fields to openDialog. unbind must be called at most once.
 */
public class MealMatchAnalyseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and it also serves as the flag that the bindings
     * are cleared.
     */
    private MealMatchAnalyseFragment target;

    /**
     * The four clickable views are held here, apart from the fragment's fields, because unbind
     * nulls those fields before removing the listeners.
     */
    private View tvDaysView;
    private View tvWeeksView;
    private View tvDatesFromView;
    private View tvDatesToView;

    @UiThread
    public MealMatchAnalyseFragment_ViewBinding(final MealMatchAnalyseFragment target, View source) {
        this.target = target;

        View view;
        // tvDatesFrom, tvDatesTo, tvDays and tvWeeks are looked up here for their fields and again
        // below for their listeners; both lookups return the same view.
        target.tvDatesFrom = Utils.findRequiredViewAsType(source, R.id.tv_dates_from, "field 'tvDatesFrom'", TextViewOswaldRegular.class);
        target.tvDatesTo = Utils.findRequiredViewAsType(source, R.id.tv_dates_to, "field 'tvDatesTo'", TextViewOswaldRegular.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextViewOswaldRegular.class);
        target.tvWeeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'tvWeeks'", TextViewOswaldRegular.class);
        target.llActionInTheLast = Utils.findRequiredViewAsType(source, R.id.ll_action_in_the_last, "field 'llActionInTheLast'", LinearLayout.class);
        target.llActionShowMeAll = Utils.findRequiredViewAsType(source, R.id.ll_action_show_me_all, "field 'llActionShowMeAll'", LinearLayout.class);
        target.llActionEmotion = Utils.findRequiredViewAsType(source, R.id.ll_action_emotion, "field 'llActionEmotion'", LinearLayout.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ButtonOswaldRegular.class);
        target.llAssociation = Utils.findRequiredViewAsType(source, R.id.ll_association, "field 'llAssociation'", LinearLayout.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLayout.class);
        target.tvTitleDates = Utils.findRequiredViewAsType(source, R.id.tv_title_dates, "field 'tvTitleDates'", TextViewOswaldRegular.class);
        target.tvTitleDays = Utils.findRequiredViewAsType(source, R.id.tv_title_days, "field 'tvTitleDays'", TextViewOswaldRegular.class);
        target.tvTitleWeeks = Utils.findRequiredViewAsType(source, R.id.tv_title_weeks, "field 'tvTitleWeeks'", TextViewOswaldRegular.class);
        target.tvTitleTo = Utils.findRequiredViewAsType(source, R.id.tv_title_to, "field 'tvTitleTo'", TextViewOswaldRegular.class);
        target.rlDates = Utils.findRequiredViewAsType(source, R.id.rl_dates, "field 'rlDates'", RelativeLayout.class);
        target.rlDays = Utils.findRequiredViewAsType(source, R.id.rl_days, "field 'rlDays'", RelativeLayout.class);
        target.rlWeeks = Utils.findRequiredViewAsType(source, R.id.rl_weeks, "field 'rlWeeks'", RelativeLayout.class);
        target.tvAssociationHeader = Utils.findRequiredViewAsType(source, R.id.tv_association_header, "field 'tvAssociationHeader'", TextViewOswaldRegular.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.rlDateRange = Utils.findRequiredViewAsType(source, R.id.rl_date_range, "field 'rlDateRange'", RelativeLayout.class);
        target.txtAnalyse = Utils.findRequiredViewAsType(source, R.id.txtAnalyse, "field 'txtAnalyse'", TextViewOswaldRegular.class);
        target.txtCalHistory = Utils.findRequiredViewAsType(source, R.id.txtCalHistory, "field 'txtCalHistory'", TextViewOswaldRegular.class);
        target.llInTheLast = Utils.findRequiredViewAsType(source, R.id.llInTheLast, "field 'llInTheLast'", LinearLayout.class);
        target.llShowMeAll = Utils.findRequiredViewAsType(source, R.id.llShowMeAll, "field 'llShowMeAll'", LinearLayout.class);
        target.llCalHistoryTotal = Utils.findRequiredViewAsType(source, R.id.llCalHistoryTotal, "field 'llCalHistoryTotal'", LinearLayout.class);
        target.rlDateLeft = Utils.findRequiredViewAsType(source, R.id.rlDateLeft, "field 'rlDateLeft'", RelativeLayout.class);
        target.txtDateLeft = Utils.findRequiredViewAsType(source, R.id.txtDateLeft, "field 'txtDateLeft'", TextViewOswaldRegular.class);
        target.rlDateRight = Utils.findRequiredViewAsType(source, R.id.rlDateRight, "field 'rlDateRight'", RelativeLayout.class);
        target.txtDateRight = Utils.findRequiredViewAsType(source, R.id.txtDateRight, "field 'txtDateRight'", TextViewOswaldRegular.class);
        // This is the last field lookup; every field the fragment needs is set before any click
        // listener exists.
        target.btn_search_Cal_History = Utils.findRequiredViewAsType(source, R.id.btn_search_Cal_History, "field 'btn_search_Cal_History'", ButtonOswaldRegular.class);

        // The description names only the method, because the field was bound above; it is the text
        // used in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_days, "method 'openDialog'");
        tvDaysView = view;
        // Debounced, so rapid repeated taps are dropped instead of each calling openDialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDialog(p0);
            }
        });

        // Same handler as the days view; openDialog receives the tapped view and can tell the two
        // apart.
        view = Utils.findRequiredView(source, R.id.tv_weeks, "method 'openDialog'");
        tvWeeksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDialog(p0);
            }
        });

        // The date-from view shares openDialog with the days and weeks views.
        view = Utils.findRequiredView(source, R.id.tv_dates_from, "method 'openDialog'");
        tvDatesFromView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDialog(p0);
            }
        });

        // The last of the four views routed to openDialog; its listener is removed last in unbind.
        view = Utils.findRequiredView(source, R.id.tv_dates_to, "method 'openDialog'");
        tvDatesToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDialog(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target already null and throws IllegalStateException before touching
        // any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        MealMatchAnalyseFragment target = this.target;
        // Cleared before the fields below, so the check above catches any repeat call.
        this.target = null;

        // Every field set in the constructor is nulled here, in the same order, so the fragment
        // holds no views after unbinding.
        target.tvDatesFrom = null;
        target.tvDatesTo = null;
        target.tvDays = null;
        target.tvWeeks = null;
        target.llActionInTheLast = null;
        target.llActionShowMeAll = null;
        target.llActionEmotion = null;
        target.btnSearch = null;
        target.llAssociation = null;
        target.nsv = null;
        target.expandableLayout = null;
        target.tvTitleDates = null;
        target.tvTitleDays = null;
        target.tvTitleWeeks = null;
        target.tvTitleTo = null;
        target.rlDates = null;
        target.rlDays = null;
        target.rlWeeks = null;
        target.tvAssociationHeader = null;
        target.rlHeader = null;
        target.rlDateRange = null;
        target.txtAnalyse = null;
        target.txtCalHistory = null;
        target.llInTheLast = null;
        target.llShowMeAll = null;
        target.llCalHistoryTotal = null;
        target.rlDateLeft = null;
        target.txtDateLeft = null;
        target.rlDateRight = null;
        target.txtDateRight = null;
        target.btn_search_Cal_History = null;

        // Listeners are removed through the saved views, so the views no longer call into the
        // fragment once it is unbound.
        tvDaysView.setOnClickListener(null);
        tvDaysView = null;
        tvWeeksView.setOnClickListener(null);
        tvWeeksView = null;
        tvDatesFromView.setOnClickListener(null);
        tvDatesFromView = null;
        tvDatesToView.setOnClickListener(null);
        tvDatesToView = null;
    }
}
