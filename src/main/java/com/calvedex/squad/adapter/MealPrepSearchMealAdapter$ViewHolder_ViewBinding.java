/*
 * Binds the row views of a MealPrepSearchMealAdapter.ViewHolder to the IDs in the inflated row,
 * and releases them again. The constructor fills all fourteen fields from the source view. unbind
 * clears them and is allowed once per binding; a second call throws.
 */
package com.calvedex.squad.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.TextViewOswaldRegular;

public class MealPrepSearchMealAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled until unbind sets it to null; that null is how a repeated unbind
   * is detected.
   */
  private MealPrepSearchMealAdapter.ViewHolder target;

  @UiThread
  public MealPrepSearchMealAdapter$ViewHolder_ViewBinding(MealPrepSearchMealAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the ID to exist in source and the view to have the given class, or it
    // fails with an error naming the quoted field. So the row layout must define every one of
    // these IDs with a matching view type.
    target.imgMealPic = Utils.findRequiredViewAsType(source, R.id.imgMealPic, "field 'imgMealPic'", ImageView.class);
    target.txtRecipeName = Utils.findRequiredViewAsType(source, R.id.txtRecipeName, "field 'txtRecipeName'", TextViewOswaldRegular.class);
    target.rlSelectMeal = Utils.findRequiredViewAsType(source, R.id.rlSelectMeal, "field 'rlSelectMeal'", RelativeLayout.class);
    target.rlEditMeal = Utils.findRequiredViewAsType(source, R.id.rlEditMeal, "field 'rlEditMeal'", RelativeLayout.class);
    target.llSelectEditMeal = Utils.findRequiredViewAsType(source, R.id.llSelectEditMeal, "field 'llSelectEditMeal'", LinearLayout.class);
    target.imgClick = Utils.findRequiredViewAsType(source, R.id.imgClick, "field 'imgClick'", ImageView.class);
    target.txtTimeTaken = Utils.findRequiredViewAsType(source, R.id.txtTimeTaken, "field 'txtTimeTaken'", TextViewOswaldRegular.class);
    target.imgCalorie = Utils.findRequiredViewAsType(source, R.id.imgCalorie, "field 'imgCalorie'", ImageView.class);
    target.txtCalories = Utils.findRequiredViewAsType(source, R.id.txtCalories, "field 'txtCalories'", TextViewOswaldRegular.class);
    target.rlUpdateMealSettings = Utils.findRequiredViewAsType(source, R.id.rlUpdateMealSettings, "field 'rlUpdateMealSettings'", RelativeLayout.class);
    target.rlEditRecipe = Utils.findRequiredViewAsType(source, R.id.rlEditRecipe, "field 'rlEditRecipe'", RelativeLayout.class);
    target.llEditUpdateSettings = Utils.findRequiredViewAsType(source, R.id.llEditUpdateSettings, "field 'llEditUpdateSettings'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.txtSelectMeal = Utils.findRequiredViewAsType(source, R.id.txtSelectMeal, "field 'txtSelectMeal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the views can still be nulled
    // after this binding is marked as cleared.
    MealPrepSearchMealAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference lets the holder outlive its row without keeping that row's view
    // tree reachable through these fields.
    target.imgMealPic = null;
    target.txtRecipeName = null;
    target.rlSelectMeal = null;
    target.rlEditMeal = null;
    target.llSelectEditMeal = null;
    target.imgClick = null;
    target.txtTimeTaken = null;
    target.imgCalorie = null;
    target.txtCalories = null;
    target.rlUpdateMealSettings = null;
    target.rlEditRecipe = null;
    target.llEditUpdateSettings = null;
    target.llMain = null;
    target.txtSelectMeal = null;
  }
}
