/*
 * Shows one header's meal sessions as grid cells on the custom nutrition plan and runs the server
 * calls that each cell's buttons start. The constructor puts the same list object into the parent
 * fragment's map under the header. Shop-mode check and serving changes therefore reach the row
 * objects that the fragment reads for saving, as long as that map entry is not replaced. getView
 * fills a cell and attaches its listeners. Repeat, delete, swap and never-show actions go through
 * dialogs to Retrofit calls on SessionServiceImpl. Their callbacks dismiss a progress dialog and
 * then change the list and call notifyDataSetChanged, redraw an icon, or load another fragment
 * through MainActivity.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditCustomNutritionMeal;
import com.calvedex.squad.fragment.CustomNutritionPlanFragment;
import com.calvedex.squad.fragment.NutritionRecipeFragment;
import com.calvedex.squad.fragment.SquadDailyMealDetailFragment;
import com.calvedex.squad.model.request.AvoidMealDataModel;
import com.calvedex.squad.model.response.CustomNutritionPlanModel;
import com.calvedex.squad.model.response.DeleteTrackCompareModel;
import com.calvedex.squad.model.response.GetMealsWithUserFlagsModel;
import com.calvedex.squad.model.response.UserFlagResponse;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every navigation path casts mContext to MainActivity, so the adapter must be built with a
 * MainActivity context. Otherwise taps on the cell body, the inner edit icon, advance search, or a
 * successful swap throw ClassCastException.
 */
public class CustomNutritionGridAdapter extends BaseAdapter {

    /**
     * Used to inflate cells, build dialogs and toasts, start Glide loads and create
     * SharedPreference and SessionServiceImpl instances.
     */
    private Context mContext;
    private final LayoutInflater inflater;
    /**
     * Created once in the constructor, so getView's notion of now is the moment the adapter was
     * built, not the moment a cell is drawn.
     */
    private Calendar calendar;
    /**
     * simpleDateFormat parses the meal timestamp using the 12-hour hh field. format reduces a Date
     * to its yyyy-MM-dd day, which is used for the same-day test.
     */
    private SimpleDateFormat simpleDateFormat, format;
    /**
     * Backing list for this header. Listener positions index into it, and both removal callbacks
     * shrink it before notifyDataSetChanged.
     */
    private List<CustomNutritionPlanModel.SquadMealSession> customNutritionEach;
    /**
     * Key under which this adapter's list sits in the parent fragment's map.
     */
    private String header;
    /**
     * Supplies the save bar that the check and count handlers reveal, and the header-to-list map
     * they write serving changes through.
     */
    private CustomNutritionPlanFragment parentFragment;
    /**
     * Shared by avoidMealToggleAll and getUserFlags. Their callbacks dismiss whatever dialog the
     * field holds when the reply arrives.
     */
    ProgressDialog progressDialog;
    /**
     * When true, each cell shows the check box and serving counter. When false, that block is
     * GONE.
     */
    boolean isShopMode = false;
    /**
     * These two are built once for the calls that use the fields. getMeals, removeSquadMealApi,
     * repeatSquadMealApi and squadUpdateMealForSession create their own local instances instead.
     */
    SharedPreference sharedPreference;
    SessionServiceImpl sessionService;
    /**
     * One-element array so the anonymous edit listener can flip it. It belongs to the adapter, so
     * every cell's edit icon reads and flips this one flag.
     */
    final boolean[] editStatus = {false};


    /**
     * The parent's getHmData() must return a usable map before this runs, because the constructor
     * writes this list into it at once.
     */
    public CustomNutritionGridAdapter(Context c, List<CustomNutritionPlanModel.SquadMealSession> customNutritionEach, boolean isShopMode, String header, CustomNutritionPlanFragment parentFragment) {
        mContext = c;
        this.customNutritionEach = customNutritionEach;
        calendar = Calendar.getInstance();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        format = new SimpleDateFormat("yyyy-MM-dd");
        this.isShopMode = isShopMode;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        sharedPreference = new SharedPreference(mContext);
        sessionService = new SessionServiceImpl(mContext);
        this.header = header;
        this.parentFragment = parentFragment;
        // The map now refers to this list itself, so getHmData().get(header).get(position) and
        // customNutritionEach.get(position) reach the same row object.
        this.parentFragment.getHmData().put(header, customNutritionEach);
    }

    @Override
    public int getCount() {
        Log.e("szzz", customNutritionEach.size() + "?");
        // The count follows the live list, so a removal followed by notifyDataSetChanged drops one
        // cell from the grid.
        return customNutritionEach.size();
    }

    /**
     * Returns null and id 0 for every position. All handlers here read rows from
     * customNutritionEach by position instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Binds the cell at position. It reuses the holder from the view's tag, sets edit and delete
     * visibility from the meal date, shop controls, the extra icon, text, image and repeat icon.
     * It then attaches fresh listeners that capture this position and this holder, replacing those
     * left by the cell's previous row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final View rootview;
        GridVH vh;
        // A newly inflated cell gets a GridVH stored as its tag, and a recycled cell reads it
        // back. This way findViewById runs once per inflated view, not once per bind.
        if (convertView == null) {
            rootview = inflater.inflate(R.layout.grid_custom_nutrition, parent,
                    false);
            vh = new GridVH(rootview);
            rootview.setTag(vh);
        } else {
            rootview = convertView;
            vh = (GridVH) rootview.getTag();
        }
        Date currentDate = calendar.getTime();
        Date mealDate = null;
        String strMealDate = "";
        // If the date fails to parse, strMealDate stays "" and mealDate stays null, and the date
        // checks below leave both icons visible.
        try {
            Log.e("MEALDATE", customNutritionEach.get(position).getMealDate() + ">>>>>");
            // The meal date string must match yyyy-MM-dd hh:mm:ss. format then keeps only the day,
            // which is compared with today's day below.
            mealDate = simpleDateFormat.parse(customNutritionEach.get(position).getMealDate());
            strMealDate = format.format(mealDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A meal on today's day keeps edit and delete visible even if its time is already past.
        // For other days, only a date strictly before now hides them. For example, with now set at
        // construction in the afternoon, a meal at 8 today stays editable while one yesterday at
        // 11 is hidden.
        if (strMealDate.equals(format.format(calendar.getTime()))) {
            vh.ivEdit.setVisibility(View.VISIBLE);
            vh.ivDel.setVisibility(View.VISIBLE);
        } else {
            // Later days and unparsed dates both reach branches that show the icons. Each branch
            // sets visibility explicitly because a recycled cell keeps the previous row's values.
            if (mealDate != null && mealDate.before(currentDate)) {
                vh.ivEdit.setVisibility(View.INVISIBLE);
                vh.ivDel.setVisibility(View.INVISIBLE);
            } else {
                if (mealDate != null && mealDate.after(currentDate)) {
                    vh.ivEdit.setVisibility(View.VISIBLE);
                    vh.ivDel.setVisibility(View.VISIBLE);
                } else {
                    vh.ivEdit.setVisibility(View.VISIBLE);
                    vh.ivDel.setVisibility(View.VISIBLE);
                }
            }
        }

        // In shop mode a checked row shows its stored serving count. An unchecked row always shows
        // 0, whatever count its model holds.
        if (isShopMode) {
            vh.llShop.setVisibility(View.VISIBLE);
            if (customNutritionEach.get(position).isChecked()) {
                vh.imgCheck.setBackgroundResource(R.drawable.checked);
                vh.txtCount.setText(customNutritionEach.get(position).getNoofServe() + "");
            } else {
                vh.imgCheck.setBackgroundResource(R.drawable.check);
                vh.txtCount.setText("0");
            }
        } else {
            vh.llShop.setVisibility(View.GONE);
        }

        // Checking sets servings to 1 and unchecking sets them to 0. The text, this list's row and
        // the map's row all change together, so the plus and minus handlers, which read the count
        // back from the text, start from the matching value.
        vh.imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first change on the screen reveals the parent's save bar. Later taps skip
                // this block because the bar is no longer GONE, so the animation is started only
                // once.
                if (parentFragment.getRlSave().getVisibility() == View.GONE) {
                    // Alpha from 0 to 1, reversing and repeating without end, makes the bar blink.
                    // This handler uses 50 ms per pass, while plus and minus use 500 ms.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(50);
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    parentFragment.getRlSave().setVisibility(View.VISIBLE);
                    parentFragment.getRlSave().startAnimation(anim);
                }
                if (customNutritionEach.get(position).isChecked()) {
                    customNutritionEach.get(position).setChecked(false);
                    vh.imgCheck.setBackgroundResource(R.drawable.check);
                    vh.txtCount.setText("0");
                    customNutritionEach.get(position).setNoofServe(0);

                    parentFragment.getHmData().get(header).get(position).setChecked(false);
                    parentFragment.getHmData().get(header).get(position).setNoofServe(0);
                } else {
                    customNutritionEach.get(position).setChecked(true);
                    vh.txtCount.setText("1");
                    vh.imgCheck.setBackgroundResource(R.drawable.checked);
                    customNutritionEach.get(position).setNoofServe(1);
                    parentFragment.getHmData().get(header).get(position).setChecked(true);
                    parentFragment.getHmData().get(header).get(position).setNoofServe(1);
                }

            }
        });

        // Shows the extra icon only when the meal's classified id equals 2. Both branches set
        // visibility so recycled cells do not keep another row's icon.
        if (customNutritionEach.get(position).getMealDetails().getMealClassifiedID() == 2) {
            vh.ivNomeasureMeal.setVisibility(View.VISIBLE);
        } else {
            vh.ivNomeasureMeal.setVisibility(View.GONE);
        }

        // Adds one serving, but only to checked rows. The current count is parsed from txtCount,
        // so it relies on the text holding a number, which bind and the check handler ensure. For
        // example, text 2 becomes 3 in the text, this row and the map's row. Unchecked rows only
        // get the save-bar reveal.
        vh.imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentFragment.getRlSave().getVisibility() == View.GONE) {
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(500);
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    parentFragment.getRlSave().setVisibility(View.VISIBLE);
                    parentFragment.getRlSave().startAnimation(anim);
                }
                if (customNutritionEach.get(position).isChecked()) {
                    int currentCount = Integer.parseInt(vh.txtCount.getText()
                            .toString());
                    currentCount = currentCount + 1;
                    vh.txtCount.setText(currentCount + "");
                    customNutritionEach.get(position).setNoofServe(currentCount);
                    parentFragment.getHmData().get(header).get(position).setNoofServe(currentCount);
                    Log.e("plus", customNutritionEach.get(position).getNoofServe() + "??" + currentCount);

                    Log.e("print noserve", parentFragment.getHmData().get(header).get(position).getNoofServe() + "?");

                }
            }
        });

        // Removes one serving only when the row is checked and the shown count is at least 2, so a
        // checked row never drops below 1. For example, 2 becomes 1, and a further tap leaves 1.
        // Reaching 0 requires unchecking.
        vh.imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentFragment.getRlSave().getVisibility() == View.GONE) {
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(500);
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    parentFragment.getRlSave().setVisibility(View.VISIBLE);
                    parentFragment.getRlSave().startAnimation(anim);
                }
                if (customNutritionEach.get(position).isChecked() && Integer
                        .parseInt(vh.txtCount.getText().toString()) >= 2) {
                    int currentCount = Integer.parseInt(vh.txtCount.getText()
                            .toString());
                    currentCount = currentCount - 1;
                    vh.txtCount.setText(currentCount + "");
                    customNutritionEach.get(position).setNoofServe(currentCount);
                    parentFragment.getHmData().get(header).get(position).setNoofServe(currentCount);
                    Log.e("minus", customNutritionEach.get(position)
                            .getNoofServe() + "??" + currentCount);
                }
            }
        });
        // The position is stored in the view's id and read back on click as the row index for
        // legendDetailsDialog.
        vh.ivLegendDetail.setId(position);

        vh.ivLegendDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                legendDetailsDialog(vh.ivLegendDetail.getId());
            }
        });

        // Opens the repeat or never-show chooser for this row. The icon view is passed along so
        // the server's reply can redraw it.
        vh.ivRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForReapeat(position, vh.ivRepeat);
            }
        });

        // The delete dialog opens only for a non-null row.
        vh.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customNutritionEach.get(position) != null) {
                    showDialogForDelete(position);
                }
            }
        });

        // Opens the meal detail screen with Custom set to true, the meal id, the session id and
        // the meal date string as received. Because mealId is appended to an empty string, a null
        // id is sent as the text null rather than throwing.
        vh.llData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Custom", "true");
                bundle.putString("mealId", customNutritionEach.get(position).getMealId() + "");
                bundle.putInt("MEALSESSIONID", customNutritionEach.get(position)
                        .getMealSessionId());
                bundle.putString("squadDailyMealDate", customNutritionEach.get(position).getMealDate());
                ((MainActivity) mContext).clearCacheForParticularFragment(new SquadDailyMealDetailFragment());
                Fragment f = new SquadDailyMealDetailFragment();
                f.setArguments(bundle);
                ((MainActivity) mContext).loadFragment(f, "SquadDailyMealDetail", null);
            }
        });

        // Flips editStatus and shows or hides this cell's edit and swap panel to match. Since the
        // flag is adapter-wide, a tap on any cell acts on whatever value the last tap on any cell
        // left behind.
        vh.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!editStatus[0]) {
                    editStatus[0] = true;
                    vh.llSwapEdit.setVisibility(View.VISIBLE);
                } else {
                    editStatus[0] = false;
                    vh.llSwapEdit.setVisibility(View.GONE);
                }
            }
        });

        // Opens the add or edit screen for this meal. getMealId().toString() requires a non-null
        // meal id, unlike the detail tap, which uses string concatenation.
        vh.imgInnerEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Log.e("MEALIDDDDD", customNutritionEach.get(position).getMealId().toString() + ">>>>>");
                Log.e("MEALSESSIONIDDDDDDD", customNutritionEach.get(position).getMealSessionId() + ">>>>>");

                bundle.putString("mealId", customNutritionEach.get(position).getMealId().toString());
                bundle.putInt("mealSessionId", customNutritionEach.get(position).getMealSessionId());
                ((MainActivity) mContext).clearCacheForParticularFragment(new AddEditCustomNutritionMeal());
                Fragment f = new AddEditCustomNutritionMeal();
                f.setArguments(bundle);
                ((MainActivity) mContext).loadFragment(f, "AddEditCustomNutritionMeal", null);
            }
        });

        // Swap starts a chain of steps: fetch the user's flags, then fetch meals filtered by them,
        // then show the replace dialog. Each step runs only after the previous reply arrives.
        vh.imgInnerSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUserFlags(position, customNutritionEach.get(position).getMealSessionId());
            }
        });

        if (customNutritionEach.get(position) != null) {
            Log.e("pos 2", position + "?");
            vh.llData.setVisibility(View.VISIBLE);
            // The label is 1-based, so position 0 shows Meal 1 and position 2 shows Meal 3. The
            // numbers follow list order, so they shift after a removal.
            vh.grid_text_meal.setText(customNutritionEach.get(position).getMealDetails().getMealName());
            vh.grid_text_cat.setText("Meal " + (position + 1));

            // Glide caches every form of the photo on disk and shows the empty image both while
            // loading and when the load fails.
            Glide.with(mContext).load(customNutritionEach.get(position).getMealDetails().getPhotoPath()).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.empty_image)
                    .error(R.drawable.empty_image).into(vh.imageView);

            // The icon is reset from the row's repeat flag on every bind, so a recycled cell shows
            // this row's state. repeatSquadMealApi keeps the flag and the icon in step after a
            // change.
            if (customNutritionEach.get(position).getRepeatNextWeek()) {
                vh.ivRepeat.setBackgroundResource(0);
                vh.ivRepeat.setBackgroundResource(R.drawable.mp_repeat_toggle);
            } else {
                vh.ivRepeat.setBackgroundResource(0);
                vh.ivRepeat.setBackgroundResource(R.drawable.mp_repeat);
            }

        } else {
            Log.e("pos 1", position + "?");
            vh.llData.setVisibility(View.GONE);
        }

        return rootview;
    }

    /**
     * Holds a cell's child views, looked up once per inflated layout and kept as the view's tag.
     */
    private static class GridVH {

        private TextView grid_text_meal, grid_text_cat, txtCount;
        private ImageView imageView, imgCheck, imgMinus, imgPlus, ivDel, ivLegendDetail, ivNomeasureMeal, ivEdit, ivRepeat, imgInnerEdit, imgInnerSwap;
        private RelativeLayout llData;
        private LinearLayout llShop, llRootView, llSwapEdit;

        GridVH(View rootView) {
            grid_text_meal = (TextView) rootView
                    .findViewById(R.id.grid_text_meal);
            grid_text_cat = (TextView) rootView
                    .findViewById(R.id.grid_text_cat);
            imageView = (ImageView) rootView.findViewById(R.id.grid_image);
            llData = (RelativeLayout) rootView.findViewById(R.id.llData);
            imgCheck = (ImageView) rootView.findViewById(R.id.imgCheck);
            imgMinus = (ImageView) rootView.findViewById(R.id.imgMinus);
            imgPlus = (ImageView) rootView.findViewById(R.id.imgPlus);
            txtCount = (TextView) rootView.findViewById(R.id.txtCount);
            llShop = (LinearLayout) rootView.findViewById(R.id.llShop);
            llRootView = (LinearLayout) rootView.findViewById(R.id.llRootView);
            ivDel = (ImageView) rootView.findViewById(R.id.ivDel);
            ivLegendDetail = (ImageView) rootView.findViewById(R.id.ivLegendDetail);
            ivNomeasureMeal = (ImageView) rootView.findViewById(R.id.ivNomeasureMeal);
            ivEdit = (ImageView) rootView.findViewById(R.id.ivEdit);
            ivRepeat = (ImageView) rootView.findViewById(R.id.ivRepeat);
            llSwapEdit = (LinearLayout) rootView.findViewById(R.id.llSwapEdit);
            imgInnerEdit = (ImageView) rootView.findViewById(R.id.imgInnerEdit);
            imgInnerSwap = (ImageView) rootView.findViewById(R.id.imgInnerSwap);
        }

    }

    /**
     * Shows a chooser for one row. Repeat first closes the chooser, then asks for confirmation in
     * an alert, and only a confirm calls repeatSquadMealApi. Never-show closes the chooser and
     * calls avoidMealToggleAll directly. The cross only closes.
     */
    private void openDialogForReapeat(final Integer position, final ImageView imgRepeat) {
        final Dialog dialog = new Dialog(mContext, R.style.DialogThemeAnother);
        dialog.setContentView(R.layout.dialog_reapeat_nutrition_meal);

        ImageView imgCross = (ImageView) dialog.findViewById(R.id.imgCross);
        RelativeLayout rlRepeat = (RelativeLayout) dialog.findViewById(R.id.rlRepeat);
        RelativeLayout rlNeverShow = (RelativeLayout) dialog.findViewById(R.id.rlNeverShow);

        rlRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(mContext);
                alertDialogCustom.ShowDialog("Alert!", "This meal will get repeated in your next week's plan, continue?", true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {

                    @Override
                    public void onDone(String title) {
                        // The row's current repeat flag is sent as the Repeat value. The icon then
                        // follows the checked value in the server's reply, not the value that was
                        // sent.
                        if (customNutritionEach.get(position) != null) {
                            repeatSquadMealApi(customNutritionEach.get(position)
                                    .getMealSessionId(), position, customNutritionEach.get(position).getRepeatNextWeek(), imgRepeat);

                        }
                    }

                    @Override
                    public void onCancel(String title) {
                    }
                });
            }
        });

        rlNeverShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                avoidMealToggleAll(position);
            }
        });

        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Marks the row's meal as avoided in one request holding four entries, for meal types 1
     * through 4, each with the same meal id. On a true Success the row is removed locally and the
     * grid redrawn. Without a connection the method returns silently, with no toast.
     */
    private void avoidMealToggleAll(final Integer pos) {
        if (Connection.checkConnection(mContext)) {
            progressDialog = ProgressDialog.show(mContext, "", "Please wait...");
            AvoidMealDataModel avoidMealDataModel = new AvoidMealDataModel();
            avoidMealDataModel.setKey(Util.KEY_ABBBC);
            // Both ids are parsed from preferences, so they must be stored as integer strings. The
            // empty default would make parseInt throw NumberFormatException.
            avoidMealDataModel.setUserId(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            avoidMealDataModel.setUserSessionID(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            List<AvoidMealDataModel.AvoidMealDatum> lstAvoidMeal = new ArrayList<>();
            for (int i = 1; i <= 4; i++) {
                // AvoidMealDatum is an inner class, so each entry needs an enclosing
                // AvoidMealDataModel instance to be created.
                AvoidMealDataModel.AvoidMealDatum avoidMealDatum = new AvoidMealDataModel().new AvoidMealDatum();
                avoidMealDatum.setMealType(i);
                avoidMealDatum.setAvoid(true);
                avoidMealDatum.setMealId(customNutritionEach.get(pos).getMealId());
                lstAvoidMeal.add(avoidMealDatum);
            }
            avoidMealDataModel.setAvoidMealData(lstAvoidMeal);

            Call<JsonObject> jsonObjectCall = sessionService.avoidMealToggleAll(avoidMealDataModel);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // The body must contain a Success field. Only a true value removes the
                        // row, and it is removed by object, so the row is found by equality rather
                        // than by index.
                        if (response.body().get("Success").getAsBoolean()) {
                            Util.showToast(mContext, "Successfully Saved");
                            customNutritionEach.remove(customNutritionEach.get(pos));
                            notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds a dialog of dietary badges for the row at pos. A block is shown, with its short code,
     * only when the meal's matching value is set. Blocks the code does not touch keep the
     * visibility given by the freshly inflated layout.
     */
    private void legendDetailsDialog(int pos) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_showlegenddetail);
        RelativeLayout rlCat1 = (RelativeLayout) dialog.findViewById(R.id.rlCat1);
        TextView txtCat1 = (TextView) dialog.findViewById(R.id.txtCat1);
        RelativeLayout rlCat2 = (RelativeLayout) dialog.findViewById(R.id.rlCat2);
        TextView txtCat2 = (TextView) dialog.findViewById(R.id.txtCat2);
        RelativeLayout rlCat3 = (RelativeLayout) dialog.findViewById(R.id.rlCat3);
        TextView txtCat3 = (TextView) dialog.findViewById(R.id.txtCat3);
        RelativeLayout rlCat4 = (RelativeLayout) dialog.findViewById(R.id.rlCat4);
        TextView txtCat4 = (TextView) dialog.findViewById(R.id.txtCat4);
        RelativeLayout rlCat5 = (RelativeLayout) dialog.findViewById(R.id.rlCat5);
        TextView txtCat5 = (TextView) dialog.findViewById(R.id.txtCat5);
        RelativeLayout rlCat6 = (RelativeLayout) dialog.findViewById(R.id.rlCat6);
        TextView txtCat6 = (TextView) dialog.findViewById(R.id.txtCat6);
        RelativeLayout rlCat7 = (RelativeLayout) dialog.findViewById(R.id.rlCat7);
        TextView txtCat7 = (TextView) dialog.findViewById(R.id.txtCat7);
        RelativeLayout rlCat8 = (RelativeLayout) dialog.findViewById(R.id.rlCat8);
        TextView txtCat8 = (TextView) dialog.findViewById(R.id.txtCat8);
        RelativeLayout rlCat9 = (RelativeLayout) dialog.findViewById(R.id.rlCat9);
        TextView txtCat9 = (TextView) dialog.findViewById(R.id.txtCat9);
        RelativeLayout rlCat10 = (RelativeLayout) dialog.findViewById(R.id.rlCat10);
        TextView txtCat10 = (TextView) dialog.findViewById(R.id.txtCat10);
        RelativeLayout rlCat11 = (RelativeLayout) dialog.findViewById(R.id.rlCat11);
        TextView txtCat11 = (TextView) dialog.findViewById(R.id.txtCat11);
        RelativeLayout rlCat12 = (RelativeLayout) dialog.findViewById(R.id.rlCat12);
        TextView txtCat12 = (TextView) dialog.findViewById(R.id.txtCat12);
        RelativeLayout rlCat14 = (RelativeLayout) dialog.findViewById(R.id.rlCat14);
        TextView txtCat14 = (TextView) dialog.findViewById(R.id.txtCat14);
        dialog.setTitle("LEGEND DETAILS");

        // getIsVegetarian is compared with 4, 3 and 2, and each value fills the first blocks
        // differently. For example, 3 shows blocks 1 to 3 as V, VL and VP, 2 shows VL and VP, and
        // any other value shows none of them.
        if (customNutritionEach.get(pos).getMealDetails().getIsVegetarian() == 4) {
            rlCat1.setVisibility(View.VISIBLE);
            txtCat1.setText("VP");
        } else if (customNutritionEach.get(pos).getMealDetails().getIsVegetarian() == 3) {
            rlCat1.setVisibility(View.VISIBLE);
            txtCat1.setText("V");
            rlCat2.setVisibility(View.VISIBLE);
            txtCat2.setText("VL");
            rlCat3.setVisibility(View.VISIBLE);
            txtCat3.setText("VP");
        } else if (customNutritionEach.get(pos).getMealDetails().getIsVegetarian() == 2) {
            rlCat1.setVisibility(View.VISIBLE);
            txtCat1.setText("VL");
            rlCat2.setVisibility(View.VISIBLE);
            txtCat2.setText("VP");
        }

        // The remaining checks are independent of each other, so a meal can show any combination
        // of these badges. Each getter is unboxed, so it must not return null.
        if (customNutritionEach.get(pos).getMealDetails().getIsDairyFree()) {
            rlCat4.setVisibility(View.VISIBLE);
            txtCat4.setText("DF");
        }

        if (customNutritionEach.get(pos).getMealDetails().getIsGlutenFree()) {
            rlCat5.setVisibility(View.VISIBLE);
            txtCat5.setText("GF");
        }

        if (customNutritionEach.get(pos).getMealDetails().getIsFodmapFriendly()) {
            rlCat6.setVisibility(View.VISIBLE);
            txtCat6.setText("FF");
        }

        if (customNutritionEach.get(pos).getMealDetails().getIsPaleo()) {
            rlCat7.setVisibility(View.VISIBLE);
            txtCat7.setText("PF");
        }

        if (customNutritionEach.get(pos).getMealDetails().getNoEggs()) {
            rlCat8.setVisibility(View.VISIBLE);
            txtCat8.setText("NE");
        }

        if (customNutritionEach.get(pos).getMealDetails().getNoNuts()) {
            rlCat9.setVisibility(View.VISIBLE);
            txtCat9.setText("NN");
        }

        if (customNutritionEach.get(pos).getMealDetails().getNoSeaFood()) {
            rlCat10.setVisibility(View.VISIBLE);
            txtCat10.setText("NS");
        }

        if (customNutritionEach.get(pos).getMealDetails().getNoLegumes()) {
            rlCat11.setVisibility(View.VISIBLE);
            txtCat11.setText("NL");
        }

        if (customNutritionEach.get(pos).getMealDetails().getHasWhiteMeat()) {
            rlCat12.setVisibility(View.VISIBLE);
            txtCat12.setText("NR");
        }

        if (customNutritionEach.get(pos).getMealDetails().getIsAntiOx()) {
            rlCat14.setVisibility(View.VISIBLE);
            txtCat14.setText("NC");
        }
        dialog.show();
    }

    /**
     * Fetches the user's flags and turns each flag with a positive value into a filter entry for
     * getMeals. For example, a Gluten Free flag with value 1 adds GlutenFree=true. Titles must
     * match exactly, and a flag with value 0 adds nothing. getMeals runs only when the body is
     * non-null. A failure just closes the progress dialog.
     */
    private void getUserFlags(final int position, final int mealSessionId) {
        if (Connection.checkConnection(mContext)) {
            progressDialog = ProgressDialog.show(mContext, "", "Please wait...");
            Call<UserFlagResponse> getUserFlagsCall = sessionService.getUserFlags(sharedPreference.read("ABBBCOnlineUserId", ""));
            getUserFlagsCall.enqueue(new Callback<UserFlagResponse>() {
                @Override
                public void onResponse(Call<UserFlagResponse> call, Response<UserFlagResponse> response) {
                    progressDialog.dismiss();
                    HashMap<String, Object> hashReq = new HashMap<>();
                    if (response.body() != null) {
                        for (int i = 0; i < response.body().getUserFlags().size(); i++) {
                            if (response.body().getUserFlags().get(i).getFlagTitle().equals("Gluten Free") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("GlutenFree", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("Dairy Free") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("DairyFree", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No Red Meat") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("NoRedMeat", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("Vegetarian") && response.body().getUserFlags().get(i).getValue() > 0) {
                                // Vegetarian and No SeaFood pass the flag's numeric value through,
                                // while the other flags put the boolean true.
                                hashReq.put("Vegetarian", response.body().getUserFlags().get(i).getValue());
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No SeaFood") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("NoSeaFood", response.body().getUserFlags().get(i).getValue());
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("FODMAP Friendly") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("FODMAPFriendly", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("Paleo Friendly") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("PaleoFriendly", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No Eggs") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("NoEggs", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No Nuts") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("NoNuts", true);
                            } else if (response.body().getUserFlags().get(i).getFlagTitle().equals("No Legumes") && response.body().getUserFlags().get(i).getValue() > 0) {
                                hashReq.put("NoLegumes", true);
                            }
                        }
                        // getMeals opens its own progress dialog, after this one has already been
                        // dismissed above.
                        getMeals(position, mealSessionId, hashReq);

                    }
                }

                @Override
                public void onFailure(Call<UserFlagResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(mContext, Util.networkMsg);
        }
    }

    /**
     * Adds the user, key, scope and session fields to the filter map from getUserFlags and
     * requests matching meals. The reply builds a replace dialog whose spinner lists the user's
     * own meals first and then all others, each group sorted by name without regard to case.
     * Saving hands the chosen meal to squadUpdateMealForSession.
     */
    private void getMeals(final int position, final int mealSessionId, HashMap<String, Object> hashReq) {
        if (Connection.checkConnection(mContext)) {
            // This local dialog hides the field, so the callbacks below dismiss only the dialog
            // opened here.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "Please wait...");
            final SharedPreference sharedPreference = new SharedPreference(mContext);

            // Identity fields are added to the same map that already holds the flag filters.
            // parseInt requires the stored ids to be numeric strings.
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("OnlyAbbbcOnline", false);
            hashReq.put("OnlySquad", true);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

            SessionServiceImpl sessionService = new SessionServiceImpl(mContext);
            Call<GetMealsWithUserFlagsModel> getMealsModelCall = sessionService.getMealsWithUserFlags(hashReq);
            getMealsModelCall.enqueue(new Callback<GetMealsWithUserFlagsModel>() {
                @Override
                public void onResponse(Call<GetMealsWithUserFlagsModel> call, Response<GetMealsWithUserFlagsModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        final Dialog dialog = new Dialog(mContext, R.style.DialogThemeAnother);
                        // requestFeature must run before setContentView, because Android rejects
                        // feature requests once content has been added.
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_sessionswapreplacemeal);
                        final Spinner spSwapReplaceMeal = (Spinner) dialog.findViewById(R.id.spSwapReplaceMeal);
                        final RelativeLayout rlSave = (RelativeLayout) dialog.findViewById(R.id.rlSave);
                        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rlCancel);
                        RelativeLayout rlAdvanceSearch = (RelativeLayout) dialog.findViewById(R.id.rlAdvanceSearch);
                        ImageView imgCancel = (ImageView) dialog.findViewById(R.id.imgCancel);
                        final ArrayList<String> arrMeal = new ArrayList<>();
                        final ArrayList<String> arrMealNotUserCreated = new ArrayList<>();
                        final ArrayList<GetMealsWithUserFlagsModel.Meal> mealArrayList = new ArrayList<>();
                        final ArrayList<GetMealsWithUserFlagsModel.Meal> mealArrayListnew = new ArrayList<>();

                        int i;
                        for (i = 0; i < response.body().getMeals().size(); i++) {
                            // A meal counts as the user's own when its detail's user id is
                            // non-null and equals the stored user id. The null test comes first so
                            // the comparison never unboxes null.
                            if (response.body().getMeals().get(i).getMealdetail().getUserId() != null &&
                                    response.body().getMeals().get(i).getMealdetail().getUserId() == Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", ""))) {
                                arrMeal.add(response.body().getMeals().get(i).getMealdetail().getMealName());
                                mealArrayList.add(response.body().getMeals().get(i));
                            } else {
                                arrMealNotUserCreated.add(response.body().getMeals().get(i).getMealdetail().getMealName());
                                mealArrayListnew.add(response.body().getMeals().get(i));
                            }
                        }
                        // Names and Meal objects are sorted separately using the same
                        // case-insensitive key. Collections.sort is stable and both lists start in
                        // the same order, so after sorting, index i of each name list still
                        // matches index i of its meal list.
                        Collections.sort(arrMealNotUserCreated, new Comparator<String>() {
                            @Override
                            public int compare(String s1, String s2) {
                                return s1.compareToIgnoreCase(s2);
                            }
                        });
                        Collections.sort(arrMeal, new Comparator<String>() {
                            @Override
                            public int compare(String s1, String s2) {
                                return s1.compareToIgnoreCase(s2);
                            }
                        });
                        Collections.sort(mealArrayList, new Comparator<GetMealsWithUserFlagsModel.Meal>() {
                            @Override
                            public int compare(GetMealsWithUserFlagsModel.Meal v1, GetMealsWithUserFlagsModel.Meal v2) {
                                return v1.getMealdetail().getMealName().compareToIgnoreCase(v2.getMealdetail().getMealName());
                            }
                        });
                        Collections.sort(mealArrayListnew, new Comparator<GetMealsWithUserFlagsModel.Meal>() {
                            @Override
                            public int compare(GetMealsWithUserFlagsModel.Meal v1, GetMealsWithUserFlagsModel.Meal v2) {
                                return v1.getMealdetail().getMealName().compareToIgnoreCase(v2.getMealdetail().getMealName());
                            }
                        });
                        // Appends the other meals after the user's own in both lists. For example,
                        // 2 own meals and 3 others give indexes 0 and 1 for own meals and 2 to 4
                        // for the others, in the names and the Meal objects alike.
                        for (i = 0; i < arrMealNotUserCreated.size(); i++) {
                            arrMeal.add(arrMealNotUserCreated.get(i));
                            mealArrayList.add(mealArrayListnew.get(i));
                        }

                        // The prompt at index 0 shifts every name by one, so spinner position p
                        // corresponds to mealArrayList index p-1.
                        arrMeal.add(0, "Select Meal for Replace");
                        final ArrayAdapter<String> mealAdapter = new ArrayAdapter<>(mContext,
                                android.R.layout.simple_spinner_dropdown_item, arrMeal);
                        spSwapReplaceMeal.setAdapter(mealAdapter);
                        rlSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Position 0 is the prompt and only shows a toast. Otherwise the
                                // new meal id is taken from mealArrayList at p-1, and the Meal
                                // object passed along is taken from the response's own list at
                                // p-1.
                                if (spSwapReplaceMeal.getSelectedItemPosition() != 0) {
                                    squadUpdateMealForSession(mealArrayList.get(spSwapReplaceMeal.getSelectedItemPosition() - 1).getMealdetail().getId(),
                                            mealSessionId, dialog, response.body().getMeals().get(spSwapReplaceMeal.getSelectedItemPosition() - 1), position);
                                } else {
                                    Toast.makeText(mContext, "Please select meal", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        rlCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        imgCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        // Closes the dialog and opens the recipe screen with the page tag, the
                        // session id, a meal slot and the meal date.
                        rlAdvanceSearch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("FROMPAGE", "CUSTOMNUTRITIONGRID");
                                bundle.putInt("MEALSESSIONID", mealSessionId);
                                // MEALPOS follows the first true flag, as the recipe screen lists
                                // them: lunch 0, breakfast 1, dinner 2, snack 3. If none is set, the
                                // key is left out.
                                if (customNutritionEach.get(position).getMealDetails().getIsBreakfast()) {
                                    bundle.putInt("MEALPOS", 1);
                                } else if (customNutritionEach.get(position).getMealDetails().getIsLunch()) {
                                    bundle.putInt("MEALPOS", 0);
                                } else if (customNutritionEach.get(position).getMealDetails().getIsDinner()) {
                                    bundle.putInt("MEALPOS", 2);
                                } else if (customNutritionEach.get(position).getMealDetails().getIsSnack()) {
                                    bundle.putInt("MEALPOS", 3);
                                }
                                // SWAPDATE is the meal date string as received from the plan, not
                                // the reformatted day used for the visibility test.
                                bundle.putString("SWAPDATE", customNutritionEach.get(position).getMealDate());
                                ((MainActivity) mContext).loadFragment(new NutritionRecipeFragment(), "NutritionRecipe", bundle);
                            }
                        });
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<GetMealsWithUserFlagsModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(mContext, Util.networkMsg);
        }
    }

    /**
     * Offers three choices for one row. Yes deletes the session on the server, replace runs the
     * same flag-then-meal chain as the swap icon, and no only closes the dialog.
     */
    private void showDialogForDelete(final int position) {
        final Dialog dialog = new Dialog(mContext);
        // Here too the no-title feature must be requested before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_customnutritiondelete);
        RelativeLayout rlReplaceMeal = (RelativeLayout) dialog.findViewById(R.id.rlReplaceMeal);
        RelativeLayout rlYes = (RelativeLayout) dialog.findViewById(R.id.rlYes);
        RelativeLayout rlNo = (RelativeLayout) dialog.findViewById(R.id.rlNo);
        rlYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                removeSquadMealApi(customNutritionEach.get(position).getMealSessionId(), position);
            }
        });
        rlNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rlReplaceMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getUserFlags(position, customNutritionEach.get(position).getMealSessionId());
            }
        });
        dialog.show();
    }

    /**
     * Removes one meal session on the server. On any non-null body, the row at that index is
     * dropped locally. The progress dialog is dismissed on every reply and in onFailure.
     * Unlike other calls, the ids are sent as the strings read from preferences.
     */
    private void removeSquadMealApi(Integer mealSessionId, final int position) {

        if (Connection.checkConnection(mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "Please wait...");
            final SharedPreference sharedPreference = new SharedPreference(mContext);
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("MealSessionId", mealSessionId);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));

            SessionServiceImpl sessionService = new SessionServiceImpl(mContext);
            Call<DeleteTrackCompareModel> serverCall = sessionService.squadRemoveUserMealSession(hashReq);
            serverCall.enqueue(new Callback<DeleteTrackCompareModel>() {
                @Override
                public void onResponse(Call<DeleteTrackCompareModel> call, Response<DeleteTrackCompareModel> response) {
                    Log.e("successdel", "su");
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // Because position is an int, this remove call takes an index. It removes
                        // whichever row sits at the position captured when the cell was bound.
                        customNutritionEach.remove(position);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<DeleteTrackCompareModel> call, Throwable t) {
                    t.printStackTrace();
                    Log.e("errordel", "err");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(mContext, Util.networkMsg);
        }
    }

    /**
     * Sends the row's current repeat flag for its session. The checked value from the reply is
     * then written to both the row and the icon passed in, so both follow the server even if they
     * differ from what was sent. A null body leaves both unchanged. The progress dialog is closed
     * on reply and on failure.
     */
    private void repeatSquadMealApi(Integer mealSessionId, final int position, boolean repeat, final ImageView imgRepeat) {

        if (Connection.checkConnection(mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "Please wait...");
            final SharedPreference sharedPreference = new SharedPreference(mContext);
            HashMap<String, Object> hashReq = new HashMap<>();
            // UserId and UserSessionID go as the stored strings here, the same way as in
            // removeSquadMealApi.
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("MealSessionId", mealSessionId);
            hashReq.put("Repeat", repeat);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));

            SessionServiceImpl sessionService = new SessionServiceImpl(mContext);
            Call<DeleteTrackCompareModel> serverCall = sessionService.squadRepeatMealNextWeek(hashReq);
            serverCall.enqueue(new Callback<DeleteTrackCompareModel>() {
                @Override
                public void onResponse(Call<DeleteTrackCompareModel> call, Response<DeleteTrackCompareModel> response) {
                    Log.e("successdel", "su");
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        DeleteTrackCompareModel repeatResponse = response.body();
                        // getChecked is unboxed both for the setter and for the test below, so the
                        // reply must carry a checked value.
                        customNutritionEach.get(position).setRepeatNextWeek(repeatResponse.getChecked());
                        if (repeatResponse.getChecked()) {
                            imgRepeat.setBackgroundResource(0);
                            imgRepeat.setBackgroundResource(R.drawable.mp_repeat_toggle);
                        } else {
                            imgRepeat.setBackgroundResource(0);
                            imgRepeat.setBackgroundResource(R.drawable.mp_repeat);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DeleteTrackCompareModel> call, Throwable t) {
                    t.printStackTrace();
                    Log.e("errordel", "err");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(mContext, Util.networkMsg);
        }
    }

    /**
     * Asks the server to put newMealId into the given session. When Success is true it closes the
     * swap dialog and loads a new CustomNutritionPlanFragment rather than changing this adapter's
     * list. When Success is false the swap dialog stays open, so another meal can be picked.
     */
    private void squadUpdateMealForSession(int newMealId, final int mealSessionId, final Dialog swapDialog, final GetMealsWithUserFlagsModel.Meal meal, final int position) {
        if (Connection.checkConnection(mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "Please wait...");
            final SharedPreference sharedPreference = new SharedPreference(mContext);
            HashMap<String, Object> hashReq = new HashMap<>();
            // UserId is parsed to an int here, while UserSessionID goes as the stored string.
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("MealSessionId", mealSessionId);
            hashReq.put("NewMealId", newMealId);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));

            SessionServiceImpl sessionService = new SessionServiceImpl(mContext);
            Call<JsonObject> jsonObjectCall = sessionService.squadUpdateMealForSession(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().get("Success").getAsBoolean()) {
                            swapDialog.dismiss();
                            ((MainActivity) mContext).loadFragment(new CustomNutritionPlanFragment(), "CustomNutritionPlan", null);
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
}
