/*
 * Connects the fragment's view fields to the views of its inflated layout and sends clicks on
 * eleven of those views to the fragment's handler methods. The constructor does all of this in one
 * pass: for each id it looks the view up under source, casts it to the field's declared type and
 * stores it on target. For the clickable ids it also keeps the raw view and attaches a debouncing
 * listener. unbind undoes both halves, first clearing the fragment's fields and then detaching the
 * listeners, and may run only once per binding.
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

public class MealPrepNewAdvanceSearchFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private MealPrepNewAdvanceSearchFragment target;

  /**
   * Each ...View field keeps the clickable view itself, so unbind can still remove its listener
   * after the fragment's matching field has been set to null.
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
   * Must run on the main thread after source has been inflated. An id that is absent from source
   * makes Utils.findRequiredView or findRequiredViewAsType throw, and a view of the wrong class
   * makes the cast throw, so the layout and the fragment's field types have to stay in step. The
   * description string passed with each id only appears in that error message.
   */
  @UiThread
  public MealPrepNewAdvanceSearchFragment_ViewBinding(final MealPrepNewAdvanceSearchFragment target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are first looked up as plain View, so the same reference can be cast into
    // the fragment field, kept for unbind and given a listener; the local view variable is reused
    // for each of them.
    view = Utils.findRequiredView(source, R.id.imgRightBack, "field 'imgRightBack' and method 'onBackButton'");
    target.imgRightBack = Utils.castView(view, R.id.imgRightBack, "field 'imgRightBack'", ImageView.class);
    imgRightBackView = view;
    // Butterknife's DebouncingOnClickListener ignores a click that arrives before the previous
    // debounced click has been re-enabled on the main thread. That flag is shared by every such
    // listener, so two quick taps on different bound views fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
    // Views that are only referenced and never clicked are found and cast in one call and get no
    // listener, so unbind only has to clear their fields.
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
    // tvLower, tvModerate and tvHigh all call the same onRangeClick and pass the tapped view; that
    // argument is the only thing telling the handler which of the three was pressed.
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
    // The four start-type views (like, not like, protein source, carb source) share
    // onStartTypeClick the same way; adding another one needs an id, a ...View field here and a
    // matching release in unbind.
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
    // btSearch, ib_close and ib_close_search_meals call handlers that take no argument, so the
    // clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.btSearch, "field 'btSearch' and method 'onSearchClick'");
    target.btSearch = Utils.castView(view, R.id.btSearch, "field 'btSearch'", Button.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // The resource id is ib_close while the field is ibClose; the id is what has to match the
    // layout resource, as with rv_ingredient_list and rv_meal_list below.
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onIngredientListClose'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIngredientListClose();
      }
    });
    // etSearchBox and edtSearchText are both cast to the app's EditTextOswaldRegular, so the
    // layout has to declare that class or a subclass for them.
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
    // Last field bound; any binding added to the constructor needs a matching null assignment in
    // unbind.
    target.llMealMeasurement = Utils.findRequiredViewAsType(source, R.id.llMealMeasurement, "field 'llMealMeasurement'", LinearLayout.class);
  }

  /**
   * A subclass binding that overrides unbind must call this version, or these fields and listeners
   * are never released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is cleared before anything else, so a
    // repeated call stops at the null check instead of running the teardown twice.
    MealPrepNewAdvanceSearchFragment target = this.target;
    // Calling unbind a second time on the same binding throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the fragment's references into the view tree; after this
    // the fragment must not use these fields without checking for null.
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

    // Listeners are removed through the retained views rather than the fragment's fields, which
    // are already null here; this also releases the anonymous listeners, which hold on to target.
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
    // The last retained view is released; every ...View field set in the constructor is cleared
    // here, so a new clickable binding needs the same pair of lines.
    ibCloseSearchMealsView.setOnClickListener(null);
    ibCloseSearchMealsView = null;
  }
}
