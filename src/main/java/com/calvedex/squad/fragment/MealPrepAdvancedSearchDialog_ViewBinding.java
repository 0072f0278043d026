/*
 * Wires the views of a MealPrepAdvancedSearchDialog layout into the dialog's fields and routes
 * their clicks to its handler methods, then undoes both on demand. The constructor looks up each
 * view by resource id inside the given root and casts it to the field's type. For clickable views
 * it also installs a debouncing listener that calls back into the target. References to those
 * clickable views are kept in private fields so that unbind can detach the listeners later. Unbind
 * may be called once, after construction; it nulls every view field on the target and clears the
 * listeners.
 */
package com.calvedex.squad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.EditTextOswaldRegular;

/**
 * Holds the bound target from construction until unbind; a null target marks the bindings as
 * already cleared.
 */
public class MealPrepAdvancedSearchDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how unbind detects a second call.
   */
  private MealPrepAdvancedSearchDialog target;

  /**
   * Each of these View fields keeps a clickable view whose listener the constructor installed, so
   * that unbind can remove that listener; nothing else in this class reads them.
   */
  private View imgRightBackView;

  private View tvLowerView;

  private View tvModerateView;

  private View tvHighView;

  private View tvStartTypeLikeView;

  private View tvStartTypeNotLikeView;

  private View tvStartTypeProteinSourceView;

  private View tvStartTypeCarbSourceView;

  private View btSearchView;

  private View ibCloseView;

  private View ibCloseSearchMealsView;

  /**
   * Must run on the UI thread. Every lookup is required: if the layout under source lacks one of
   * the ids, or the view there is not of the expected class, the Utils call throws with a message
   * built from its description string, and binding stops there.
   */
  @UiThread
  public MealPrepAdvancedSearchDialog_ViewBinding(final MealPrepAdvancedSearchDialog target,
      View source) {
    // Stored before any lookup so unbind can reach the target later; the parameter is final
    // because the anonymous listeners below capture it.
    this.target = target;

    // Reused for each clickable view: it is looked up untyped, cast into the target field,
    // remembered in its own field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.imgRightBack, "field 'imgRightBack' and method 'onBackButton'");
    target.imgRightBack = Utils.castView(view, R.id.imgRightBack, "field 'imgRightBack'", ImageView.class);
    imgRightBackView = view;
    // The debouncing listener ignores a click that arrives before the re-enable it posts after a
    // previous click has run, so a quick double tap on back calls onBackButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
    // Views that only need a field and get no listener are fetched and cast in a single call.
    target.llPrefContent = Utils.findRequiredViewAsType(source, R.id.llPrefContent, "field 'llPrefContent'", LinearLayout.class);
    target.llPreferences = Utils.findRequiredViewAsType(source, R.id.llPreferences, "field 'llPreferences'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llFoodContent = Utils.findRequiredViewAsType(source, R.id.llFoodContent, "field 'llFoodContent'", LinearLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    target.imgCircleBack = Utils.findRequiredViewAsType(source, R.id.imgCircleBack, "field 'imgCircleBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    // The three range labels share onRangeClick and pass the clicked view through, so the handler
    // can tell Lower, Moderate and High apart; a tap on tvHigh, for example, calls onRangeClick
    // with tvHigh.
    view = Utils.findRequiredView(source, R.id.tvLower, "field 'tvLower' and method 'onRangeClick'");
    target.tvLower = Utils.castView(view, R.id.tvLower, "field 'tvLower'", TextView.class);
    tvLowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRangeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvModerate, "field 'tvModerate' and method 'onRangeClick'");
    target.tvModerate = Utils.castView(view, R.id.tvModerate, "field 'tvModerate'", TextView.class);
    tvModerateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRangeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHigh, "field 'tvHigh' and method 'onRangeClick'");
    target.tvHigh = Utils.castView(view, R.id.tvHigh, "field 'tvHigh'", TextView.class);
    tvHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRangeClick(p0);
      }
    });
    target.llSelectRange = Utils.findRequiredViewAsType(source, R.id.llSelectRange, "field 'llSelectRange'", LinearLayout.class);
    target.llRange = Utils.findRequiredViewAsType(source, R.id.llRange, "field 'llRange'", LinearLayout.class);
    target.llViewContent = Utils.findRequiredViewAsType(source, R.id.llViewContent, "field 'llViewContent'", LinearLayout.class);
    target.llMealTypeContent = Utils.findRequiredViewAsType(source, R.id.llMealTypeContent, "field 'llMealTypeContent'", LinearLayout.class);
    target.llViewFav = Utils.findRequiredViewAsType(source, R.id.llViewFav, "field 'llViewFav'", LinearLayout.class);
    target.llFoodILikeContent = Utils.findRequiredViewAsType(source, R.id.llFoodILikeContent, "field 'llFoodILikeContent'", LinearLayout.class);
    // The four start-type labels (like, not like, protein source, carb source) all route to
    // onStartTypeClick with the clicked view, in the same pattern as the range labels.
    view = Utils.findRequiredView(source, R.id.tvStartTypeLike, "field 'tvStartTypeLike' and method 'onStartTypeClick'");
    target.tvStartTypeLike = Utils.castView(view, R.id.tvStartTypeLike, "field 'tvStartTypeLike'", TextView.class);
    tvStartTypeLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTypeClick(p0);
      }
    });
    target.llFoodILike = Utils.findRequiredViewAsType(source, R.id.llFoodILike, "field 'llFoodILike'", LinearLayout.class);
    target.llFoodINotLikeContent = Utils.findRequiredViewAsType(source, R.id.llFoodINotLikeContent, "field 'llFoodINotLikeContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStartTypeNotLike, "field 'tvStartTypeNotLike' and method 'onStartTypeClick'");
    target.tvStartTypeNotLike = Utils.castView(view, R.id.tvStartTypeNotLike, "field 'tvStartTypeNotLike'", TextView.class);
    tvStartTypeNotLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTypeClick(p0);
      }
    });
    target.llFoodINotLike = Utils.findRequiredViewAsType(source, R.id.llFoodINotLike, "field 'llFoodINotLike'", LinearLayout.class);
    target.llProteinSourcesContent = Utils.findRequiredViewAsType(source, R.id.llProteinSourcesContent, "field 'llProteinSourcesContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStartTypeProteinSource, "field 'tvStartTypeProteinSource' and method 'onStartTypeClick'");
    target.tvStartTypeProteinSource = Utils.castView(view, R.id.tvStartTypeProteinSource, "field 'tvStartTypeProteinSource'", TextView.class);
    tvStartTypeProteinSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTypeClick(p0);
      }
    });
    target.llProteinSources = Utils.findRequiredViewAsType(source, R.id.llProteinSources, "field 'llProteinSources'", LinearLayout.class);
    target.llCarbSourcesContent = Utils.findRequiredViewAsType(source, R.id.llCarbSourcesContent, "field 'llCarbSourcesContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStartTypeCarbSource, "field 'tvStartTypeCarbSource' and method 'onStartTypeClick'");
    target.tvStartTypeCarbSource = Utils.castView(view, R.id.tvStartTypeCarbSource, "field 'tvStartTypeCarbSource'", TextView.class);
    tvStartTypeCarbSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTypeClick(p0);
      }
    });
    target.llCarbSources = Utils.findRequiredViewAsType(source, R.id.llCarbSources, "field 'llCarbSources'", LinearLayout.class);
    // Search, back and the two close buttons call handlers that take no argument, so the clicked
    // view p0 is dropped.
    view = Utils.findRequiredView(source, R.id.btSearch, "field 'btSearch' and method 'onSearchClick'");
    target.btSearch = Utils.castView(view, R.id.btSearch, "field 'btSearch'", Button.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // Resource ids here are snake_case while the fields are camelCase; the description strings use
    // the field name, so a missing ib_close is reported as field 'ibClose'.
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onIngredientListClose'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIngredientListClose();
      }
    });
    // Both search boxes must be the app's EditTextOswaldRegular; a plain EditText at this id makes
    // the cast throw.
    target.etSearchBox = Utils.findRequiredViewAsType(source, R.id.etSearchBox, "field 'etSearchBox'", EditTextOswaldRegular.class);
    target.rvIngredientList = Utils.findRequiredViewAsType(source, R.id.rv_ingredient_list, "field 'rvIngredientList'", RecyclerView.class);
    target.llMealPrepIngredientList = Utils.findRequiredViewAsType(source, R.id.llMealPrepIngredientList, "field 'llMealPrepIngredientList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_close_search_meals, "field 'ibCloseSearchMeals' and method 'onMealSearchClose'");
    target.ibCloseSearchMeals = Utils.castView(view, R.id.ib_close_search_meals, "field 'ibCloseSearchMeals'", ImageButton.class);
    ibCloseSearchMealsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMealSearchClose();
      }
    });
    target.rvMealList = Utils.findRequiredViewAsType(source, R.id.rv_meal_list, "field 'rvMealList'", RecyclerView.class);
    target.llMealPrepSearchList = Utils.findRequiredViewAsType(source, R.id.llMealPrepSearchList, "field 'llMealPrepSearchList'", LinearLayout.class);
    target.llDynamicSpecificRange = Utils.findRequiredViewAsType(source, R.id.llDynamicSpecificRange, "field 'llDynamicSpecificRange'", LinearLayout.class);
    target.edtSearchText = Utils.findRequiredViewAsType(source, R.id.edtSearchText, "field 'edtSearchText'", EditTextOswaldRegular.class);
    target.imgReset = Utils.findRequiredViewAsType(source, R.id.imgReset, "field 'imgReset'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llBottomMainSearch = Utils.findRequiredViewAsType(source, R.id.llBottomMainSearch, "field 'llBottomMainSearch'", LinearLayout.class);
    target.rlSave = Utils.findRequiredViewAsType(source, R.id.rlSave, "field 'rlSave'", RelativeLayout.class);
    target.rlApplyToMultiple = Utils.findRequiredViewAsType(source, R.id.rlApplyToMultiple, "field 'rlApplyToMultiple'", RelativeLayout.class);
    // This is the last lookup; once the constructor returns, every view field it assigned on the
    // target is non-null, because each lookup either finds its view or throws.
    target.llMealMeasurement = Utils.findRequiredViewAsType(source, R.id.llMealMeasurement, "field 'llMealMeasurement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MealPrepAdvancedSearchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a repeated call fails at the check above instead of
    // running the cleanup again.
    this.target = null;

    // Nulls every view field the constructor set, so the target no longer holds the view
    // hierarchy; target code that reads these fields after unbind gets null.
    target.imgRightBack = null;
    target.llPrefContent = null;
    target.llPreferences = null;
    target.llContent = null;
    target.llFoodContent = null;
    target.imgLogo = null;
    target.imgFilter = null;
    target.imgCircleBack = null;
    target.toolbar = null;
    target.appbar = null;
    target.title = null;
    target.rlHeader = null;
    target.tvLower = null;
    target.tvModerate = null;
    target.tvHigh = null;
    target.llSelectRange = null;
    target.llRange = null;
    target.llViewContent = null;
    target.llMealTypeContent = null;
    target.llViewFav = null;
    target.llFoodILikeContent = null;
    target.tvStartTypeLike = null;
    target.llFoodILike = null;
    target.llFoodINotLikeContent = null;
    target.tvStartTypeNotLike = null;
    target.llFoodINotLike = null;
    target.llProteinSourcesContent = null;
    target.tvStartTypeProteinSource = null;
    target.llProteinSources = null;
    target.llCarbSourcesContent = null;
    target.tvStartTypeCarbSource = null;
    target.llCarbSources = null;
    target.btSearch = null;
    target.ibClose = null;
    target.etSearchBox = null;
    target.rvIngredientList = null;
    target.llMealPrepIngredientList = null;
    target.ibCloseSearchMeals = null;
    target.rvMealList = null;
    target.llMealPrepSearchList = null;
    target.llDynamicSpecificRange = null;
    target.edtSearchText = null;
    target.imgReset = null;
    target.rlSearch = null;
    target.llBottom = null;
    target.llBottomMainSearch = null;
    target.rlSave = null;
    target.rlApplyToMultiple = null;
    target.llMealMeasurement = null;

    // Removing each listener drops the anonymous instance that captured target, and then the saved
    // view is released. These fields are non-null here because a constructor that failed to set
    // them threw, and left no binding to unbind.
    imgRightBackView.setOnClickListener(null);
    imgRightBackView = null;
    tvLowerView.setOnClickListener(null);
    tvLowerView = null;
    tvModerateView.setOnClickListener(null);
    tvModerateView = null;
    tvHighView.setOnClickListener(null);
    tvHighView = null;
    tvStartTypeLikeView.setOnClickListener(null);
    tvStartTypeLikeView = null;
    tvStartTypeNotLikeView.setOnClickListener(null);
    tvStartTypeNotLikeView = null;
    tvStartTypeProteinSourceView.setOnClickListener(null);
    tvStartTypeProteinSourceView = null;
    tvStartTypeCarbSourceView.setOnClickListener(null);
    tvStartTypeCarbSourceView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
    ibCloseSearchMealsView.setOnClickListener(null);
    ibCloseSearchMealsView = null;
  }
}
