/*
 * Shows one week's shopping list for the user's meal plan, fetched from the server for the Monday
 * that starts the week held in calendarGlobal, with a server-side filter (All, Got It, Still To
 * Get) and a serve count from 1 to 10. Each successful fetch refills shoppingLists, and
 * PopulationTask groups those items by ingredient category on a background thread into sectioned
 * adapters for the plan list and, outside custom mode, the personal list. Section adapters report
 * ticks back through setArrShoppingModel, setArrInterface and setArrListForInterface, and
 * updateSquadShopping sends all pending changes in one batch and then clears them. Changing the
 * week never reloads in place: each week control builds a fresh instance whose arguments carry the
 * new Monday, the custom flag and the serve count. A failed fetch triggers meal plan generation
 * and a refetch, while an empty list under All leads to the custom plan screen or to the
 * unfinished nutrition setup step.
 */
package com.calvedex.squad.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.adapter.NourishOtherShoppingListAdapter;
import com.calvedex.squad.adapter.NourishShoppingListAdapter;
import com.calvedex.squad.fragment.setprograms.SetProgramsFragmentNew;
import com.calvedex.squad.listener.OnItemUpdateListener;
import com.calvedex.squad.listener.OnToggleButtonListener;
import com.calvedex.squad.model.ShoppingModel;
import com.calvedex.squad.model.response.GetShoppingIngredientCategoryModel;
import com.calvedex.squad.model.response.GetSquadShoppingListModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.ButtonSemiBold;
import com.calvedex.squad.view.TextViewSemiBold;
import com.google.gson.JsonObject;
import com.leanplum.Leanplum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NourishShoppingListFragment extends Fragment implements OnToggleButtonListener, OnItemUpdateListener {
  View view;
  /**
   * Labels for the filter spinner. The chosen position is sent unchanged as ShoppingPref, so index
   * 0 is All, 1 is Got It and 2 is Still To Get.
   */
  ArrayList<String> arrFilterFlag;
  ArrayList<String> arrFilterFlagServe;
  ArrayList<String> arrIngredientCategory;
  ProgressDialog progressDialog1;
  EditText edtItemName, edtQuantity;
  TextView txtCountGame, tvSaveData, txtNextWeek, txtHeaderShopping, txtWeekDate;
  TextViewSemiBold tvServe;
  RecyclerView recyclerShoppingList, recyclerOtherShoppingList;
  LinearLayout llGame, llAddItem;
  Spinner spShoppingListFilter, spShoppingListFilterServe, spCategory;
  RelativeLayout llShoppingListContent, rlCancel, rlSave, rlNextWeek, rlCurrentWeekNew;
  ImageView imgLogo, imgLeftBack, imgRightBack, imgNext, ivServeNext, ivServePrev,
      imgOtherAdd, imgPrevious, imgAdd;
  public ButtonSemiBold btCompleted, btUnmeasured;
  FinisherServiceImpl finisherService;
  private Dialog progressDialog;
  Calendar calendarGlobal;
  SharedPreference sharedPreference;
  SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
  /**
   * format and headerFormat render the same Monday: format gives the yyyy-MM-dd key that is sent
   * to the server and passed between fragment instances, and headerFormat gives the dd/MM/yyyy
   * text of the week label.
   */
  SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
  SimpleDateFormat headerFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
  SessionServiceImpl sessionService;
  String currentDate;
  RelativeLayout rlSaveData, rlAddToList;
  /**
   * filterPosition is the filter spinner position and also the ShoppingPref value of every list
   * request.
   */
  int filterPosition = 0, filterSelectionFirst = 0;
  /**
   * Stays 0, the All position. Comparing filterPosition with it tells whether an empty answer
   * means the whole week is empty, and week navigation passes it so that a new week always opens
   * on All.
   */
  int filterPositionAll = 0;
  /**
   * customMode holds the Custom argument and is compared with the string "true"; any other value,
   * including the empty default, means the standard list.
   */
  String filterChange = "", customMode = "";
  /**
   * Both maps are rebuilt by PopulationTask and map a category header to its items, one for plan
   * items and one for personal items. Their keys match the header lists that the task returns, and
   * those lists fix the section order.
   */
  HashMap<String, List<GetSquadShoppingListModel.ShoppingList>> globalHashMap, globalHashMapOther;
  private SectionedRecyclerViewAdapter sectionAdapter, sectionAdapterOther;
  /**
   * shoppingLists is the working copy: sections are built from it, and updates and deletions edit
   * it. duplicateShoppingLists only gains items and is read to set the adapters' inner flags.
   */
  private List<GetSquadShoppingListModel.ShoppingList> shoppingLists = new ArrayList<>(),
      duplicateShoppingLists = new ArrayList<>();
  /**
   * Pending ticks not yet saved, at most one per shopping id. A non-empty list enables the save
   * button and makes each navigation control ask before leaving.
   */
  private ArrayList<ShoppingModel> arrShoppingModel = new ArrayList<>();
  /**
   * arrInterface and arrListForInterface are parallel lists. After a save, the listener at index k
   * is told about the item at index k, so both must be appended together and in the same order.
   */
  private ArrayList<OnItemUpdateListener> arrInterface = new ArrayList<>();
  private ArrayList<GetSquadShoppingListModel.ShoppingList> arrListForInterface = new ArrayList<>();
  private CountDownTimer cntr_aCounter = null;
  private HashMap<String, Object> mapObj;
  /**
   * counterVar is the number shown on the countdown screen. firstSelectedVar counts filter spinner
   * callbacks so that the first one, caused by setSelection, does not reload.
   */
  int counterVar = 10, firstSelectedVar = 0;
  /**
   * Set only when the user chooses to save from a back action. It makes a successful save navigate
   * away instead of staying on this screen.
   */
  private boolean saveChk = false;
  ImageView imgFilter = null;
  /**
   * Serves from 1 to 10. The value is not sent in the list request; it is handed to every plan
   * section adapter instead.
   */
  private int serveCount = 1;
  /**
   * Cleared by the serve spinner's first callback; from then on every selection reloads the list.
   */
  private boolean isFirstTimeServe = true;
  private String parentContoller = "";
  private NestedScrollView nsv;
  /**
   * True while a reload comes from a serve change. It makes getSquadShoppingList show and dismiss
   * its progress dialog, and onPostExecute clears it after reapplying the filter selection.
   */
  boolean serveChange = false;
  private TextView txtCatchLine;
  /**
   * Both flags start true, so completed and unmeasured items show until a toggle hides them.
   * PopulationTask reads them, and each section adapter receives them.
   */
  private boolean showCompletedFields = true;
  private boolean showUnmeasuredFields = true;
  private boolean boolShowingCurrentWeek = true, boolShowingNextWeek = false;
  private RelativeLayout rlOther;
  /**
   * The running section build, or null. populateShoppingList starts a build only when this is
   * null, and the task clears it when it finishes or is cancelled.
   */
  private PopulationTask populationTask;
  /**
   * Step number from checkUserProgramStep. It stays null if that call fails or never runs, and
   * squadNutritionSettingStep then treats it like steps 1 and 2.
   */
  private Integer programStepNumber;
  public LinearLayout llCompletedUnmeasured;

  public int getServeCount() {
    return serveCount;
  }

  public void setServeCount(int serveCount) {
    this.serveCount = serveCount;
  }

  public ImageView getImgFilter() {
    return imgFilter;
  }

  public void setImgFilter(ImageView imgFilter) {
    this.imgFilter = imgFilter;
  }

  public ArrayList<GetSquadShoppingListModel.ShoppingList> getArrListForInterface() {
    return arrListForInterface;
  }

  /**
   * Appends rather than replaces, despite the setter name. Pair each call with setArrInterface so
   * that indices stay aligned.
   */
  public void setArrListForInterface(GetSquadShoppingListModel.ShoppingList arrListForInterface) {
    this.arrListForInterface.add(arrListForInterface);
  }

  public ArrayList<OnItemUpdateListener> getArrInterface() {
    return arrInterface;
  }

  /**
   * Also appends. The listener's index must match its item's index in arrListForInterface.
   */
  public void setArrInterface(OnItemUpdateListener onItemUpdateListener) {
    this.arrInterface.add(onItemUpdateListener);
  }

  public ArrayList<ShoppingModel> getArrShoppingModel() {
    return arrShoppingModel;
  }

  /**
   * Toggles the pending change for one shopping id, so a second report for the same id cancels the
   * first. For example, ticking item 42 adds it (size 1, save enabled), and unticking it removes
   * it again (size 0, save disabled).
   */
  public void setArrShoppingModel(ShoppingModel shoppingModel) {
    final int index = getShoppingModel(shoppingModel);
    if (index != -1) {
      this.arrShoppingModel.remove(index);
    } else {
      this.arrShoppingModel.add(shoppingModel);
    }

    toggleSaveButton();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // onCreate runs once per instance, while onCreateView can run again with the cached view, so
    // this analytics event fires once per instance.
    Leanplum.track("Nourish_Android_Opened shopping list");
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The inflated view is kept in a field, so a later onCreateView on the same instance skips all
    // setup and the list fetch; the else branch only rebinds the shared toolbar.
    if (view == null) {
      view = inflater.inflate(R.layout.fragment_nourishshoppinglist, null);

      funToolBar();

      llShoppingListContent = (RelativeLayout) view.findViewById(R.id.llShoppingListContent);
      ivServeNext = (ImageView) view.findViewById(R.id.ivServeNext);
      ivServePrev = (ImageView) view.findViewById(R.id.ivServePrev);
      tvServe = (TextViewSemiBold) view.findViewById(R.id.tvServe);
      rlAddToList = (RelativeLayout) view.findViewById(R.id.rlAddToList);

      rlSaveData = (RelativeLayout) view.findViewById(R.id.rlSaveData);
      tvSaveData = (TextView) view.findViewById(R.id.tvSaveData);
      btCompleted = (ButtonSemiBold) view.findViewById(R.id.btCompleted);
      btUnmeasured = (ButtonSemiBold) view.findViewById(R.id.btUnmeasured);
      imgPrevious = (ImageView) view.findViewById(R.id.imgPrevious);
      nsv = (NestedScrollView) view.findViewById(R.id.nsv);
      imgNext = (ImageView) view.findViewById(R.id.imgNext);
      imgAdd = (ImageView) view.findViewById(R.id.imgAdd);
      txtCatchLine = (TextView) view.findViewById(R.id.txtCatchLine);
      txtWeekDate = (TextView) view.findViewById(R.id.txtWeekDate);
      txtCountGame = (TextView) view.findViewById(R.id.txtCountGame);
      rlOther = (RelativeLayout) view.findViewById(R.id.rlOther);

      recyclerShoppingList = (RecyclerView) view.findViewById(R.id.recyclerShoppingList);
      recyclerOtherShoppingList =
          (RecyclerView) view.findViewById(R.id.recyclerOtherShoppingList);
      spShoppingListFilter = (Spinner) view.findViewById(R.id.spShoppingListFilter);
      spShoppingListFilterServe = (Spinner) view.findViewById(R.id.spShoppingListFilterServe);

      sessionService = new SessionServiceImpl(getActivity());
      sharedPreference = new SharedPreference(getActivity());
      arrFilterFlag = new ArrayList<>();
      arrFilterFlagServe = new ArrayList<>();
      globalHashMap = new HashMap<>();
      globalHashMapOther = new HashMap<>();
      sectionAdapter = new SectionedRecyclerViewAdapter();
      sectionAdapterOther = new SectionedRecyclerViewAdapter();
      llAddItem = (LinearLayout) view.findViewById(R.id.llAddItem);
      llGame = (LinearLayout) view.findViewById(R.id.llGame);
      spCategory = (Spinner) view.findViewById(R.id.spCategory);
      edtItemName = (EditText) view.findViewById(R.id.edtItemName);
      edtQuantity = (EditText) view.findViewById(R.id.edtQuantity);
      rlCancel = (RelativeLayout) view.findViewById(R.id.rlCancel);
      rlSave = (RelativeLayout) view.findViewById(R.id.rlSave);
      txtHeaderShopping = (TextView) view.findViewById(R.id.txtHeaderShopping);
      rlCurrentWeekNew = (RelativeLayout) view.findViewById(R.id.rlCurrentWeekNew);
      rlNextWeek = (RelativeLayout) view.findViewById(R.id.rlNextWeek);
      txtNextWeek = (TextView) view.findViewById(R.id.txtNextWeek);
      llCompletedUnmeasured = (LinearLayout) view.findViewById(R.id.llCompletedUnmeasured);
      arrIngredientCategory = new ArrayList<>();
      finisherService = new FinisherServiceImpl(getActivity());

      // Labels are set before any list exists, so both buttons start with their hide labels, which
      // match the initial true flags.
      toggleIngredientButtons();

      // After each layout pass, progressDialog1 is dismissed whenever the list has a first visible
      // row, that is, whenever findFirstVisibleItemPosition is not -1.
      final LinearLayoutManager layoutManager =
          new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
              super.onLayoutChildren(recycler, state);
              int firstVisibleItemPosition = findFirstVisibleItemPosition();
              if (firstVisibleItemPosition == 0 || firstVisibleItemPosition != -1) {
                if (progressDialog1 != null) progressDialog1.dismiss();
              }
            }
          };

      recyclerShoppingList.setLayoutManager(layoutManager);
      recyclerOtherShoppingList.setLayoutManager(
          new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

      // Order matters: the position is sent as ShoppingPref, so reordering these entries changes
      // what the server is asked for.
      arrFilterFlag.add("All");
      arrFilterFlag.add("Got It");
      arrFilterFlag.add("Still To Get");

      // Builds ten entries, "1 serve" to "10 serve". Spinner position i therefore stands for i+1
      // serves, and serveCount N is entry N-1.
      for (int i = 1; i <= 10; i++) {
        arrFilterFlagServe.add(i + " serve");
      }

      // Moves the calendar to the Monday of the current week, with Monday as the first day. A
      // Sunday therefore maps to the Monday six days earlier, not the next day. currentDate keeps
      // this Monday so that later code can tell whether another week is shown.
      calendarGlobal = Calendar.getInstance();
      calendarGlobal.setFirstDayOfWeek(Calendar.MONDAY);
      calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
      currentDate = format.format(calendarGlobal.getTime());

      populateServeSpinner();

      // Save starts disabled until setArrShoppingModel records a change.
      rlSaveData.setEnabled(false);

      // With no arguments none of this runs: serveCount stays 1 from its initializer, the week
      // label keeps its layout text and the standard list is used.
      if (getArguments() != null) {
        if (getArguments().containsKey("CALENDERDATE")) {
          Log.e("DATEDATE", getArguments().getString("CALENDERDATE") + ">>>>>>>>");
          if (!getArguments().getString("CALENDERDATE").equals("")) {

            try {
              // An unparsable date is logged, and the current week's Monday is kept.
              Date comingDate = format.parse(getArguments().getString("CALENDERDATE"));
              calendarGlobal.setTime(comingDate);
            } catch (ParseException e) {
              e.printStackTrace();
            }

            // A passed date shows the list container at once instead of waiting for the countdown
            // to end.
            llShoppingListContent.setVisibility(View.VISIBLE);
          }
        }
        if (getArguments().containsKey("FILTERPOSITION")) {
          filterPosition = getArguments().getInt("FILTERPOSITION");
        }
        if (getArguments().containsKey("FILTERCHANGE")) {
          filterChange = getArguments().getString("FILTERCHANGE");
        }

        // Only rlNextWeek sets NEXTWEEK. The new instance highlights the next-week tab and
        // disables it so it can't be pressed again, and it shows the week label text carried over
        // from the previous instance.
        if (getArguments().containsKey("NEXTWEEK")) {
          txtNextWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
          txtWeekDate.setTextColor(getResources().getColor(R.color.text_color));
          txtWeekDate.setText(getArguments().getString("PREVIOUS_WEEK_TEXT"));
          rlNextWeek.setEnabled(false);
          rlCurrentWeekNew.setEnabled(true);
        } else {
          txtNextWeek.setTextColor(getResources().getColor(R.color.text_color));
          txtWeekDate.setTextColor(getResources().getColor(R.color.colorPrimary));
          rlNextWeek.setEnabled(true);
          rlCurrentWeekNew.setEnabled(false);
        }

        // Custom mode hides the personal items panel. A Week argument is applied after
        // CALENDERDATE, so it wins when both are given.
        if (getArguments().containsKey("Custom")) {
          customMode = getArguments().getString("Custom");
          txtCatchLine.setText("Hold Tight \n "
              + "your CUSTOM SHOPPING LIST" + "\n is being created");
          rlOther.setVisibility(View.GONE);

          if (getArguments().containsKey("Week")) {
            try {
              calendarGlobal.setTime(format.parse(getArguments().getString("Week")));
            } catch (ParseException e) {
              e.printStackTrace();
            }
          }
        }

        // Week changes always pass the serve count, so it carries across weeks; without the
        // argument the count resets to 1.
        if (getArguments().containsKey("serveCount")) {
          Log.e("serve count--", getArguments().getInt("serveCount") + "?");
          setServeCount(getArguments().getInt("serveCount"));
          tvServe.setText(serveCount + " SERVE");
        } else {
          setServeCount(1);
          tvServe.setText(serveCount + " SERVE");
        }

        // A non-empty Parent matters only when leaving: with nothing pending, the back key then
        // opens the custom plan screen in week view.
        if (getArguments().containsKey("Parent")) {
          parentContoller = getArguments().getString("Parent");
        }

        // Sets the label and next arrow for the shown week, depending on whether it is the current
        // Monday. In custom mode the current week reads CUSTOM LIST. Any other week gets the SHOP
        // LIST header and, unless NEXTWEEK supplied the label, a Week - dd/MM/yyyy label.
        if (customMode.equals("true")) {
          if (currentDate.equals(format.format(calendarGlobal.getTime()))) {
            txtHeaderShopping.setText("CUSTOM LIST");
          } else {
            txtHeaderShopping.setText("SHOP LIST");

            if (getArguments() != null && !getArguments().containsKey("NEXTWEEK")) {
              txtWeekDate.setText(
                  String.format(Locale.getDefault(), "Week - %s",
                      headerFormat.format(calendarGlobal.getTime()))
              );
            }

            // Builds the Monday after the current one. When that is the shown week the next arrow
            // is hidden, so forward navigation stops one week ahead. This custom branch uses
            // INVISIBLE, which keeps the arrow's space, while the standard branch uses GONE.
            final Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            calendar.add(Calendar.DAY_OF_YEAR, 7);
            final String after7Days = format.format(calendar.getTime());
            if (after7Days.equals(format.format(calendarGlobal.getTime()))) {
              imgNext.setVisibility(View.INVISIBLE);
            } else {
              imgNext.setVisibility(View.VISIBLE);
            }
          }
        } else {
          // The standard current week is labelled This Week. A successful fetch may later replace
          // this with the program name and week number from the server.
          if (currentDate.equals(format.format(calendarGlobal.getTime()))) {
            if (getArguments() != null && !getArguments().containsKey("NEXTWEEK")) {
              txtWeekDate.setText("This Week");
            }
          } else {

            if (getArguments() != null && !getArguments().containsKey("NEXTWEEK")) {
              txtWeekDate.setText(
                  String.format("Week - %s", headerFormat.format(calendarGlobal.getTime()))
              );
            }

            final Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            calendar.add(Calendar.DAY_OF_YEAR, 7);
            final String after7Days = format.format(calendar.getTime());
            if (after7Days.equals(format.format(calendarGlobal.getTime()))) {
              imgNext.setVisibility(View.GONE);
            } else {
              imgNext.setVisibility(View.VISIBLE);
            }
          }
        }
      }

      Log.e("print customMode--", customMode + "???");

      // Each button flips its flag, relabels itself and rebuilds the sections from shoppingLists
      // without a new request.
      btCompleted.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          showCompletedFields = !showCompletedFields;
          toggleIngredientButtons();
          populateShoppingList();
        }
      });

      btUnmeasured.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          showUnmeasuredFields = !showUnmeasuredFields;
          toggleIngredientButtons();
          populateShoppingList();
        }
      });

      //CURRENT WEEK
      rlCurrentWeekNew.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // With unsaved ticks the user is asked first. The onDone branch saves but leaves saveChk
          // false, so the week does not change and the user must tap again. The onCancel branch
          // moves on and drops the pending ticks.
          if (getArrShoppingModel().size() > 0) {
            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
            alertDialogCustom.ShowDialog("Alert?",
                "You may have some unsaved data.Do you want to save?", true);
            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
              @Override
              public void onDone(String LoginText) {
                updateSquadShopping();
              }

              @Override
              public void onCancel(String CancelText) {
                Bundle bundle = new Bundle();
                // Moves the shown Monday back seven days. This tab is enabled only in the
                // next-week view, so it returns to the current week.
                calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendarGlobal.add(Calendar.DAY_OF_YEAR, -7);
                Log.e("BEFORE7DAYS", format.format(calendarGlobal.getTime()));
                if (getArguments() != null) {
                  if (getArguments().containsKey("FROMSETPROGRAM")) {
                    bundle.putString("FROMSETPROGRAM", "TRUE");
                  }
                }
                bundle.putString("CALENDERDATE", format.format(calendarGlobal.getTime()));
                // A new week always opens on All, because filterPositionAll is passed rather than
                // the current filter. The Custom flag and the serve count are carried over.
                bundle.putInt("FILTERPOSITION", filterPositionAll);
                if (customMode.equals("true")) {
                  bundle.putString("Custom", "true");
                }
                bundle.putInt("serveCount", serveCount);
                ((MainActivity) getActivity()).loadFragment(new NourishShoppingListFragment(),
                    "NourishShoppingList", bundle);
              }
            });
          } else {
            // Same navigation as the onCancel branch above, for when nothing is pending.
            Bundle bundle = new Bundle();
            calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            calendarGlobal.add(Calendar.DAY_OF_YEAR, -7);
            Log.e("BEFORE7DAYS", format.format(calendarGlobal.getTime()));
            if (getArguments() != null) {
              if (getArguments().containsKey("FROMSETPROGRAM")) {
                bundle.putString("FROMSETPROGRAM", "TRUE");
              }
            }
            bundle.putString("CALENDERDATE", format.format(calendarGlobal.getTime()));
            bundle.putInt("FILTERPOSITION", filterPositionAll);
            if (customMode.equals("true")) {
              bundle.putString("Custom", "true");
            }
            bundle.putInt("serveCount", serveCount);
            ((MainActivity) getActivity()).loadFragment(new NourishShoppingListFragment(),
                "NourishShoppingList", bundle);
          }
        }
      });

      //NEXT WEEK
      rlNextWeek.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Same pattern as the current-week tab but seven days forward. It adds NEXTWEEK, and it
          // passes the current label text as PREVIOUS_WEEK_TEXT so the new instance can mark the
          // tab and keep the label.
          if (getArrShoppingModel().size() > 0) {
            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
            alertDialogCustom.ShowDialog("Alert?",
                "You may have some unsaved data.Do you want to save?", true);
            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
              @Override
              public void onDone(String LoginText) {
                updateSquadShopping();
              }

              @Override
              public void onCancel(String CancelText) {
                Bundle bundle = new Bundle();
                calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendarGlobal.add(Calendar.DAY_OF_YEAR, +7);
                Log.e("AFTER7DAYS", format.format(calendarGlobal.getTime()));

                if (getArguments() != null) {
                  if (getArguments().containsKey("FROMSETPROGRAM")) {
                    bundle.putString("FROMSETPROGRAM", "TRUE");
                  }
                }
                bundle.putString("CALENDERDATE", format.format(calendarGlobal.getTime()));
                bundle.putInt("FILTERPOSITION", filterPositionAll);
                bundle.putString("NEXTWEEK", "TRUE");
                bundle.putString("PREVIOUS_WEEK_TEXT", txtWeekDate.getText().toString());
                if (customMode.equals("true")) {
                  bundle.putString("Custom", "true");
                }
                bundle.putInt("serveCount", serveCount);
                ((MainActivity) getActivity()).loadFragment(new NourishShoppingListFragment(),
                    "NourishShoppingList", bundle);
              }
            });
          } else {
            Bundle bundle = new Bundle();
            calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            calendarGlobal.add(Calendar.DAY_OF_YEAR, +7);
            Log.e("AFTER7DAYS", format.format(calendarGlobal.getTime()));

            if (getArguments() != null) {
              if (getArguments().containsKey("FROMSETPROGRAM")) {
                bundle.putString("FROMSETPROGRAM", "TRUE");
              }
            }
            bundle.putString("CALENDERDATE", format.format(calendarGlobal.getTime()));
            bundle.putString("NEXTWEEK", "TRUE");
            bundle.putString("PREVIOUS_WEEK_TEXT", txtWeekDate.getText().toString());
            bundle.putInt("FILTERPOSITION", filterPositionAll);
            if (customMode.equals("true")) {
              bundle.putString("Custom", "true");
            }
            bundle.putInt("serveCount", serveCount);
            ((MainActivity) getActivity()).loadFragment(new NourishShoppingListFragment(),
                "NourishShoppingList", bundle);
          }
        }
      });

      //SAVE DATA
      rlSaveData.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Sends every pending tick. The button is disabled whenever nothing is pending, as set
          // by toggleSaveButton.
          updateSquadShopping();
        }
      });

      //LESS
      ivServePrev.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // A running build is cancelled first because populateShoppingList refuses to start while
          // populationTask is set. onCancelled clears the field, so the build after the new
          // response can run.
          if (populationTask != null
              && populationTask.getStatus() == AsyncTask.Status.RUNNING) {
            populationTask.cancel(true);
          }

          // The lower bound is 1 serve. The upper bound below is the list size, 10 serves.
          if (serveCount > 1) {
            // Example: at 3 serves a tap sets 2, refetches the list and shows 2 SERVE; at 1 serve
            // the tap does nothing.
            serveCount -= 1;
            setServeCount(serveCount);
            serveChange = true;
            getSquadShoppingList();
            tvServe.setText(serveCount + " SERVE");
          }
        }
      });

      //MORE
      ivServeNext.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          if (populationTask != null
              && populationTask.getStatus() == AsyncTask.Status.RUNNING) {
            populationTask.cancel(true);
          }

          // Example: at 9 serves a tap gives 10 and a refetch, and serveChange makes that refetch
          // show a progress dialog.
          if (serveCount < arrFilterFlagServe.size()) {
            serveCount += 1;
            setServeCount(serveCount);
            serveChange = true;
            getSquadShoppingList();
            tvServe.setText(serveCount + " SERVE");
          }
        }
      });

      spShoppingListFilterServe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
          // Position i is i+1 serves. The first callback, fired when the adapter is attached,
          // only shows the current serve count, so it neither resets the passed count nor
          // causes a reload.
          if (!isFirstTimeServe) {
            serveCount = i + 1;
            setServeCount(serveCount);
            tvServe.setText(serveCount + " SERVE");
            serveChange = true;
            getSquadShoppingList();
          } else {
            tvServe.setText(serveCount + " SERVE");
            isFirstTimeServe = false;
          }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
      });

      //FILTER
      ArrayAdapter<String> adapterFlag =
          new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, arrFilterFlag);
      adapterFlag.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      spShoppingListFilter.setAdapter(adapterFlag);
      // Restores the passed filter before the listener is attached. The resulting first callback
      // is skipped through firstSelectedVar, because the list is fetched once at the end of setup
      // anyway.
      spShoppingListFilter.setSelection(filterPosition);
      spShoppingListFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

          // getSquadShoppingList sends this position as ShoppingPref, so each later selection
          // triggers a new server query rather than a local filter.
          filterPosition = spShoppingListFilter.getSelectedItemPosition();
          if (firstSelectedVar != 0) {
            getSquadShoppingList();
          }
          firstSelectedVar++;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
      });

      // The previous arrow shows only for weeks after the stored joining date; it is hidden on the
      // joining week itself and on any earlier week. If the stored date can't be parsed, the
      // exception is logged and the arrow keeps its layout visibility.
      try {
        Date joiningDate =
            format.parse(sharedPreference.read("SESSIONJOININGDATE", ""));
        Log.e("JOININGDATE",
            sharedPreference.read("SESSIONJOININGDATE", "") + ">>>>>>>>>.");
        calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String calenderGlobalStr = format.format(calendarGlobal.getTime());
        Log.e("CALENDERGLOBAL", calenderGlobalStr + ">>>>>>>>>.");
        if (calenderGlobalStr.equals(sharedPreference.read("SESSIONJOININGDATE", ""))) {
          imgPrevious.setVisibility(View.INVISIBLE);
        } else {
          if (calendarGlobal.getTime().compareTo(joiningDate) > 0) {
            imgPrevious.setVisibility(View.VISIBLE);
          } else {
            imgPrevious.setVisibility(View.INVISIBLE);
          }
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }

      imgPrevious.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          // Same as the current-week tab: moves back seven days and asks first when ticks are
          // pending. The onDone branch saves without moving.
          if (getArrShoppingModel().size() > 0) {
            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
            alertDialogCustom.ShowDialog("Alert?",
                "You may have some unsaved data.Do you want to save?", true);
            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
              @Override
              public void onDone(String LoginText) {
                updateSquadShopping();
              }

              @Override
              public void onCancel(String CancelText) {
                Bundle bundle = new Bundle();
                calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendarGlobal.add(Calendar.DAY_OF_YEAR, -7);
                Log.e("BEFORE7DAYS", format.format(calendarGlobal.getTime()));
                if (getArguments() != null) {
                  if (getArguments().containsKey("FROMSETPROGRAM")) {
                    bundle.putString("FROMSETPROGRAM", "TRUE");
                  }
                }
                bundle.putString("CALENDERDATE", format.format(calendarGlobal.getTime()));
                bundle.putInt("FILTERPOSITION", filterPositionAll);
                if (customMode.equals("true")) {
                  bundle.putString("Custom", "true");
                }
                bundle.putInt("serveCount", serveCount);
                ((MainActivity) getActivity()).loadFragment(new NourishShoppingListFragment(),
                    "NourishShoppingList", bundle);
              }
            });
          } else {
            Bundle bundle = new Bundle();
            calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            calendarGlobal.add(Calendar.DAY_OF_YEAR, -7);
            Log.e("BEFORE7DAYS", format.format(calendarGlobal.getTime()));
            if (getArguments() != null) {
              if (getArguments().containsKey("FROMSETPROGRAM")) {
                bundle.putString("FROMSETPROGRAM", "TRUE");
              }
            }
            bundle.putString("CALENDERDATE", format.format(calendarGlobal.getTime()));
            bundle.putInt("FILTERPOSITION", filterPositionAll);
            if (customMode.equals("true")) {
              bundle.putString("Custom", "true");
            }
            bundle.putInt("serveCount", serveCount);
            ((MainActivity) getActivity()).loadFragment(new NourishShoppingListFragment(),
                "NourishShoppingList", bundle);
          }
        }
      });

      imgNext.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Moves forward seven days. Unlike the next-week tab it does not pass NEXTWEEK, so the
          // new instance computes its own week label and tab state.
          if (getArrShoppingModel().size() > 0) {
            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
            alertDialogCustom.ShowDialog("Alert?",
                "You may have some unsaved data.Do you want to save?", true);
            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
              @Override
              public void onDone(String LoginText) {
                updateSquadShopping();
              }

              @Override
              public void onCancel(String CancelText) {
                Bundle bundle = new Bundle();
                calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendarGlobal.add(Calendar.DAY_OF_YEAR, +7);
                Log.e("AFTER7DAYS", format.format(calendarGlobal.getTime()));

                if (getArguments() != null) {
                  if (getArguments().containsKey("FROMSETPROGRAM")) {
                    bundle.putString("FROMSETPROGRAM", "TRUE");
                  }
                }
                bundle.putString("CALENDERDATE", format.format(calendarGlobal.getTime()));
                bundle.putInt("FILTERPOSITION", filterPositionAll);
                if (customMode.equals("true")) {
                  bundle.putString("Custom", "true");
                }
                bundle.putInt("serveCount", serveCount);
                ((MainActivity) getActivity()).loadFragment(new NourishShoppingListFragment(),
                    "NourishShoppingList", bundle);
              }
            });
          } else {
            Bundle bundle = new Bundle();
            calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            calendarGlobal.add(Calendar.DAY_OF_YEAR, +7);
            Log.e("AFTER7DAYS", format.format(calendarGlobal.getTime()));

            if (getArguments() != null) {
              if (getArguments().containsKey("FROMSETPROGRAM")) {
                bundle.putString("FROMSETPROGRAM", "TRUE");
              }
            }
            bundle.putString("CALENDERDATE", format.format(calendarGlobal.getTime()));
            bundle.putInt("FILTERPOSITION", filterPositionAll);
            if (customMode.equals("true")) {
              bundle.putString("Custom", "true");
            }
            bundle.putInt("serveCount", serveCount);
            ((MainActivity) getActivity()).loadFragment(new NourishShoppingListFragment(),
                "NourishShoppingList", bundle);
          }
        }
      });

      //Add to list click
      rlAddToList.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Bundle bundle = new Bundle();
          // Passes the shown Monday so that the add screen works on the same week.
          bundle.putString("CALENDERDATE", format.format(calendarGlobal.getTime()));
          ((MainActivity) getActivity()).loadFragment(new NourishShoppingListAddtoListFragment(),
              "NourishShoppingListAddtoList", bundle);
        }
      });

      //Add item cancel click
      rlCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          llAddItem.setVisibility(View.GONE);
        }
      });

      //Add item save click
      rlSave.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Position 0 of spCategory is the Select a Category placeholder added by
          // getShoppingIngredientCategory, so it counts as no choice.
          if (edtItemName.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please Enter Name", Toast.LENGTH_SHORT).show();
          } else if (edtQuantity.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please Enter Quantity", Toast.LENGTH_SHORT).show();
          } else if (spCategory.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), "Please Select Category", Toast.LENGTH_SHORT).show();
          } else {
            addSquadShoppingList();
          }
        }
      });

      // Initial fetch. initGameView runs alongside it, and the countdown screen stays up until its
      // timer ends or PopulationTask reveals the list.
      getSquadShoppingList();

      initGameView();
    } else {
      // The view is reused here. The toolbar is shared, so its views and listeners are rebound for
      // this fragment, and the right back button is enabled at once because no countdown runs.
      funToolBar();
      imgRightBack.setClickable(true);
      imgRightBack.setEnabled(true);
    }
    return view;
  }

  private void populateServeSpinner() {
    // Puts the ten serve entries on the spinner without choosing a selection. Other code sets the
    // visible serve label from serveCount.
    ArrayAdapter<String> adapterFlagServe =
        new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, arrFilterFlagServe);
    adapterFlagServe.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spShoppingListFilterServe.setAdapter(adapterFlagServe);
  }

  private void addSquadShoppingList() {
    // Adds a user item to the shown week. On success the returned items are appended to
    // shoppingLists and the sections are rebuilt without a full refetch.
    if (Util.checkConnection(getActivity())) {
      progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
      HashMap<String, Object> hashReq = new HashMap<>();
      hashReq.put("UserId",
          Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
      hashReq.put("UserSessionID",
          Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
      hashReq.put("Key", Util.KEY_ABBBC);

      // WeekStartDate must be the Monday key, the same one that getSquadShoppingList sends.
      calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

      hashReq.put("WeekStartDate",
          format.format(calendarGlobal.getTime()));
      // The index lines up with the spinner because arrIngredientCategory is the spinner's own
      // list.
      hashReq.put("Category", arrIngredientCategory.get(spCategory.getSelectedItemPosition()));
      hashReq.put("Name", edtItemName.getText().toString());
      hashReq.put("ItemQuantity", edtQuantity.getText().toString());
      final Call<GetSquadShoppingListModel> objectCall = sessionService.addSquadShoppingList(hashReq);
      objectCall.enqueue(new Callback<GetSquadShoppingListModel>() {
        @Override
        public void onResponse(Call<GetSquadShoppingListModel> call,
            Response<GetSquadShoppingListModel> response) {
          dismissProgress();
          // A success with an empty list leaves the form open and changes nothing.
          if (response.body() != null && response.body().getSuccess() && response.body()
              .getShoppingList().size() > 0) {
            llAddItem.setVisibility(View.GONE);
            shoppingLists.addAll(response.body().getShoppingList());
            populateShoppingList();
          }
        }

        @Override public void onFailure(Call<GetSquadShoppingListModel> call, Throwable t) {
          dismissProgress();
        }
      });
    } else {
      Util.showToast(getActivity(), Util.networkMsg);
    }
  }

  private void getShoppingIngredientCategory() {
    // Scrolls at the start and again after the form appears, because the form becomes visible only
    // once the categories arrive.
    nsv.post(new Runnable() {
      @Override
      public void run() {
        nsv.fullScroll(View.FOCUS_DOWN);
      }
    });

    if (Util.checkConnection(getActivity())) {
      progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
      HashMap<String, Object> hashReq = new HashMap<>();
      hashReq.put("UserSessionID",
          Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
      hashReq.put("Key", Util.KEY_ABBBC);
      final Call<GetShoppingIngredientCategoryModel> categoryModelCall =
          sessionService.getShoppingIngredientCategory(hashReq);
      categoryModelCall.enqueue(new Callback<GetShoppingIngredientCategoryModel>() {
        @Override public void onResponse(Call<GetShoppingIngredientCategoryModel> call,
            Response<GetShoppingIngredientCategoryModel> response) {
          dismissProgress();
          if (response.body() != null && response.body().getSuccess() && response.body()
              .getIngredients() != null && response.body().getIngredients().size() > 0) {
            // The placeholder goes first so that spinner index 0 means no category; the categories
            // follow in the order the server sent them.
            arrIngredientCategory.add("Select a Category");
            for (int i = 0; i < response.body().getIngredients().size(); i++) {
              arrIngredientCategory.add(response.body().getIngredients().get(i).getIngredientCategory());
            }
            ArrayAdapter<String> adapterIngredientcat =
                new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_textbold, arrIngredientCategory);
            adapterIngredientcat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCategory.setAdapter(adapterIngredientcat);

            llAddItem.setVisibility(View.VISIBLE);
            // Pan mode shifts the window so that the focused field of the form stays above the
            // keyboard.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            scrollViewToBottom();
          }
        }

        @Override public void onFailure(Call<GetShoppingIngredientCategoryModel> call, Throwable t) {
          dismissProgress();
        }
      });
    } else {
      Util.showToast(getActivity(), Util.networkMsg);
    }
  }

  private void scrollViewToBottom() {
    nsv.post(new Runnable() {
      @Override
      public void run() {
        nsv.fullScroll(View.FOCUS_DOWN);
      }
    });
  }

  private void getSquadShoppingList() {

    // Fetches the shown week's list. The progress dialog is shown only when a date was passed or
    // the serve count changed; a first load without a date relies on the countdown screen instead.
    if (Util.checkConnection(getActivity())) {

      if (getArguments() != null) {
        if (getArguments().containsKey("CALENDERDATE")) {
          if (!serveChange) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
          }
        }
      }

      if (serveChange) {
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
      }

      HashMap<String, Object> hashReq = new HashMap<>();
      hashReq.put("UserId",
          Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
      hashReq.put("UserSessionID",
          Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
      hashReq.put("Key", Util.KEY_ABBBC);
      // Snaps back to Monday before building the key, so the request always names the week start.
      calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

      hashReq.put("WeekStartDate", format.format(calendarGlobal.getTime()));
      // Asks the server for the chosen filter's list (All, Got It or Still To Get).
      hashReq.put("ShoppingPref", filterPosition);

      // Rounding follows the stored APPLY_ROUNDING preference; any value other than TRUE sends
      // false.
      if (sharedPreference.read("APPLY_ROUNDING", "").equals("TRUE")) {
        hashReq.put("ApplyRounding", true);
      } else {
        hashReq.put("ApplyRounding", false);
      }

      final Call<GetSquadShoppingListModel> listModelCall;

      // Custom mode reads from a separate endpoint with the same request body.
      if (customMode.equals("true")) {
        listModelCall = sessionService.getSquadShoppingListCustom(hashReq);
      } else {
        listModelCall = sessionService.getSquadShoppingList(hashReq);
      }

      listModelCall.enqueue(new Callback<GetSquadShoppingListModel>() {
        @Override public void onResponse(Call<GetSquadShoppingListModel> call,
            Response<GetSquadShoppingListModel> response) {
          // Mirrors the show conditions above, so a dialog is closed only when this request opened
          // one.
          if (getArguments() != null) {
            if (getArguments().containsKey("CALENDERDATE")) {
              if (!serveChange) {
                dismissProgress();
              }
            }
          }

          if (serveChange) {
            dismissProgress();
          }

          // A missing body or a false success goes to generateSquadUserMealPlans, which refetches
          // once generation reports success.
          if (response.body() != null && response.body().getSuccess()) {
            // The maps and the working list are cleared before refilling, so no items from a
            // previous week, filter or serve count remain.
            globalHashMap.clear();
            globalHashMapOther.clear();
            shoppingLists.clear();

            if (response.body().getProgramName() != null && response.body().getWeekNumber() != null) {
              if (getArguments() != null && !getArguments().containsKey("NEXTWEEK")) {
                // The server's program name and week number replace the local label, joined with
                // no space before WEEK; for example, program P and week 3 give PWEEK - 3. This is
                // skipped when NEXTWEEK supplied the label.
                txtWeekDate.setText(response.body().getProgramName().toString() + "WEEK - " + response
                    .body().getWeekNumber().toString());
              }
            }

            if (response.body().getShoppingList().size() >= 0) {
              shoppingLists.addAll(response.body().getShoppingList());
              duplicateShoppingLists.addAll(response.body().getShoppingList());

              populateShoppingList();
              // populateShoppingList skips an empty answer, so an empty filter clears the sections here.
              if (response.body().getShoppingList().size() == 0) {
                sectionAdapter.removeAllSections();
                sectionAdapterOther.removeAllSections();
                sectionAdapter.notifyDataSetChanged();
                sectionAdapterOther.notifyDataSetChanged();
              }

              // An empty custom list (under All; a filter may be empty) leads to the plan builder
              // either way. Confirming opens the week view for this Monday, and cancelling opens
              // the default plan screen.
              if (customMode.equals("true") && filterPosition == filterPositionAll
                  && response.body().getShoppingList().size() == 0) {
                final AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                alertDialogCustom.ShowDialog("Alert",
                    "Your Custom Shopping List for this week has not been created yet. Would you like to create one ?",
                    true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                  @Override
                  public void onDone(String LoginText) {
                    // Both branches call clearCacheForParticularFragment before loading the plan
                    // screen, and only this branch passes CREATE_CUSTOM_SHOPPING.
                    Bundle bundle = new Bundle();
                    bundle.putString("CREATE_CUSTOM_SHOPPING", "TRUE");
                    bundle.putString("CALENDERDATE", format.format(calendarGlobal.getTime()));
                    bundle.putString("OPENWEEKVIEW", "TRUE");
                    ((MainActivity)getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                    ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),
                        "CustomNutritionPlan", bundle);
                  }

                  @Override
                  public void onCancel(String CancelText) {
                    Bundle bundle = new Bundle();
                    ((MainActivity)getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                    ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),
                        "CustomNutritionPlan", bundle);
                  }
                });
              } else {
                // An empty standard list under All triggers checkUserProgramStep, which sends the
                // user to whichever nutrition setup step is still unfinished.
                if (filterPosition == filterPositionAll && response.body().getShoppingList().size() == 0) {
                  checkUserProgramStep();
                }
              }
            } else {
              if (filterPosition == filterPositionAll && response.body().getShoppingList().size() == 0) {
                generateSquadUserMealPlans();
              }
            }
          } else {
            generateSquadUserMealPlans();
          }
        }

        @Override public void onFailure(Call<GetSquadShoppingListModel> call, Throwable t) {

          // On failure only the dialog is closed, and the list keeps what it showed. serveChange
          // stays set until the next completed build clears it.
          if (getArguments() != null) {
            if (getArguments().containsKey("CALENDERDATE")) {
              dismissProgress();
            }
          }

          if (serveChange) {
            dismissProgress();
          }
        }
      });
    } else {
      Util.showToast(getActivity(), Util.networkMsg);
    }
  }

  /**
   * Closes whichever dialog was stored last in progressDialog, and does nothing when no dialog was
   * made or it is already closed.
   */
  private void dismissProgress() {
    if (progressDialog != null) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    }
  }

  private void populateShoppingList() {
    // Requests made while a build runs are dropped rather than queued. An empty list builds
    // nothing and leaves the old sections on screen, so callers that can get an empty answer clear
    // the sections themselves.
    if (!shoppingLists.isEmpty()) {
      if (populationTask == null) {
        populationTask = new PopulationTask();
        populationTask.execute();
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Applies an item change reported by a row. Type 2 removes the item with the same id; any other
   * type copies its already-have and purchased flags onto the stored item. Only the first id match
   * is touched, and a null item or an empty list makes the call a no-op with no rebuild.
   */
  private synchronized void updateListAsync(GetSquadShoppingListModel.ShoppingList object, int type) {
    if (object != null) {
      if (shoppingLists != null && !shoppingLists.isEmpty()) {
        int matchedIndex = -1;

        for (int i = 0; i < shoppingLists.size(); i++) {
          if (shoppingLists.get(i).getId().intValue() == object.getId().intValue()) {

            // type 2 means the item was deleted
            if (type == 2) {
              matchedIndex = i;
            } else {
              shoppingLists.get(i).setIsAlreadyHave(object.getIsAlreadyHave());
              shoppingLists.get(i).setIsPurchased(object.getIsPurchased());
            }
            break;
          }
        }

        if (type == 2 && matchedIndex != -1) {
          shoppingLists.remove(matchedIndex);
        }

        // The rebuild uses the updated list, and it is skipped if a build is already running, as
        // populateShoppingList shows.
        populateShoppingList();
      }
    }
  }

  private void generateSquadUserMealPlans() {

    // Asks the server to generate meal plans for the shown week, then refetches the list when it
    // reports Success. A failure or a false Success ends here with no message.
    if (Connection.checkConnection(getActivity())) {

      final SharedPreference sharedPreference = new SharedPreference(getActivity());
      final SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
      final SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

      HashMap<String, Object> hashReq = new HashMap<>();
      hashReq.put("UserId",
          Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
      hashReq.put("Key", Util.KEY_ABBBC);
      // RunDate uses a date-time pattern, unlike the yyyy-MM-dd WeekStartDate of the list
      // requests. Its time part comes from calendarGlobal: the current time of day, or midnight
      // when a date argument was parsed.
      hashReq.put("RunDate", sessionDateFormat.format(calendarGlobal.getTime()));
      hashReq.put("exerciseStep", 0);
      hashReq.put("UserSessionID",
          Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

      final Call<JsonObject> objectCall = sessionService.generateSquadUserMealPlans(hashReq);
      objectCall.enqueue(new Callback<JsonObject>() {
        @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
          if (response.body() != null) {
            if (response.body().get("Success").getAsBoolean()) {
              Log.e("api call c", "xxx");

              getSquadShoppingList();
            }
          }
        }

        @Override public void onFailure(Call<JsonObject> call, Throwable t) {

        }
      });
    } else {
      Util.showToast(getActivity(), Util.networkMsg);
    }
  }

  private void initGameView() {
    // Counts down for ten seconds. counterVar starts at 10 and each tick shows it after
    // decrementing, so the first tick shows 9. At the end the game panel is hidden, the list is
    // shown and the right back button and logo are enabled.
    cntr_aCounter = new CountDownTimer(10000, 1000) {
      // 1000 = 1 second interval
      @Override
      public void onTick(long millisUntilFinished) {
        txtCountGame.setText(
            String.format(Locale.getDefault(), "%d", --counterVar)
        );
      }

      @Override
      public void onFinish() {
        llGame.setVisibility(View.GONE);
        llShoppingListContent.setVisibility(View.VISIBLE);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        imgLogo.setClickable(true);
        imgLogo.setEnabled(true);
      }
    };
    cntr_aCounter.start();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The root view must be focusable and focused to receive key events, so this is redone on
    // every resume before the listener is set.
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener(new View.OnKeyListener() {
      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on key up handles each back press once, and returning true consumes it so
        // that other back handling does not run.
        if (event.getAction() == KeyEvent.ACTION_UP) {
          if (keyCode == KeyEvent.KEYCODE_BACK) {
            // handle back

            if (getArrShoppingModel().size() > 0) {
              AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
              alertDialogCustom.ShowDialog("Alert?",
                  "You may have some unsaved data.Do you want to save?", true);
              alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                @Override
                public void onDone(String LoginText) {
                  // saveChk makes a successful save leave the screen, as handled in
                  // updateSquadShopping; onCancel below leaves without saving.
                  saveChk = true;
                  updateSquadShopping();
                }

                @Override
                public void onCancel(String CancelText) {
                  // FROMSETPROGRAM sends the user to the program screen; otherwise both remaining
                  // branches load the custom plan screen without week view.
                  if (getArguments() != null) {
                    if (getArguments().containsKey("FROMSETPROGRAM")) {
                      ((MainActivity) getActivity()).loadFragment(new SetProgramsFragmentNew(),
                          "SetPrograms", null);
                    } else {
                      if (!customMode.equals("true") && parentContoller.equals("")) {
                        Bundle bundle = new Bundle();
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                        ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),
                            "CustomNutritionPlan", bundle);
                      } else {
                        Bundle bundle = new Bundle();
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                        ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),
                            "CustomNutritionPlan", bundle);
                      }
                    }
                  } else {
                    Bundle bundle = new Bundle();
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                    ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),
                        "CustomNutritionPlan", bundle);
                  }
                }
              });
            } else {
              if (getArguments() != null) {
                if (getArguments().containsKey("FROMSETPROGRAM")) {
                  ((MainActivity) getActivity()).loadFragment(new SetProgramsFragmentNew(),
                      "SetPrograms", null);
                } else {
                  // Only this path, with nothing pending, uses parentContoller and customMode: a
                  // custom list or a given Parent opens the plan screen in week view.
                  if (!customMode.equals("true") && parentContoller.equals("")) {
                    Bundle bundle = new Bundle();
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                    ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),
                        "CustomNutritionPlan", bundle);
                  } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("OPENWEEKVIEW", "TRUE");
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                    ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),
                        "CustomNutritionPlan", bundle);
                  }
                }
              } else {
                Bundle bundle = new Bundle();
                ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),
                    "CustomNutritionPlan", bundle);
              }
            }

            return true;
          }
        }
        return false;
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  private void funToolBar() {
    // The toolbar belongs to the activity, so every view and listener here is rebound each time
    // this fragment builds or reuses its view, replacing what other screens set.
    final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(null);
    imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
    imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
    imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
    imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
    ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
    ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
    ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
    FrameLayout frameNotification =
        (FrameLayout) toolbar.findViewById(R.id.frameNotification);
    TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);

    // On a new view the right back button stays disabled until the countdown finishes, which is
    // where it is enabled again. A reused view enables it in onCreateView.
    imgRightBack.setClickable(false);
    imgRightBack.setEnabled(false);
    frameNotification.setVisibility(View.GONE);
    imgFilter.setVisibility(View.GONE);
    // imgFilter is given the save icon but stays hidden, and updateSquadShopping hides it again
    // after a save.
    imgFilter.setBackgroundResource(R.drawable.ic_save_black_24dp);
    imgRightBack.setVisibility(View.GONE);
    txtPageHeader.setVisibility(View.GONE);
    imgLeftBack.setVisibility(View.VISIBLE);

    // All four branches make the circle back button visible.
    if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {

      if (Util.isSevenDayOver(getActivity())) {
        imgCircleBack.setVisibility(View.VISIBLE);
      } else {
        imgCircleBack.setVisibility(View.VISIBLE);
      }
    } else {
      if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
        imgCircleBack.setVisibility(View.VISIBLE);
      } else {
        imgCircleBack.setVisibility(View.VISIBLE);
      }
    }

    imgHelp.setVisibility(View.GONE);
    imgCalender.setVisibility(View.GONE);
    toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

    // imgHelp is hidden above, but its listener chooses a video by the Custom argument and by
    // whether the end drawer is open.
    imgHelp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getArguments().containsKey("Custom")) {
          if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(Gravity.END)) {
            Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
            intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408257.m3u8?s=eb4b9b3ed9aff17c0a6b8297ad209d7c8d6ed8d6");
            getActivity().startActivity(intent);
          } else {
            Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
            intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408106.m3u8?s=13672bb1dcb8878e60d773c7be9e40d6ddd5a7a4");
            getActivity().startActivity(intent);
          }
        } else {
          if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(Gravity.END)) {

            Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
            intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408257.m3u8?s=eb4b9b3ed9aff17c0a6b8297ad209d7c8d6ed8d6");
            getActivity().startActivity(intent);
          } else {

            Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
            intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408344.m3u8?s=1d6dff9551d0dd7625b4e7ae6c73b4ae42ebcc97");
            getActivity().startActivity(intent);
          }
        }
      }
    });

    imgLogo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // When compChk is false, the user goes to the checklist without being asked about unsaved
        // ticks. Otherwise pending ticks prompt first, and onDone here saves without leaving
        // because saveChk stays false.
        if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
          ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(),
              "WelcomeScrenCheckLIstFragment", null);
        } else {
          if (getArrShoppingModel().size() > 0) {
            final AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
            alertDialogCustom.ShowDialog("Alert?",
                "You may have some unsaved data.Do you want to save?", true);
            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
              @Override
              public void onDone(String LoginText) {
                updateSquadShopping();
              }

              @Override
              public void onCancel(String CancelText) {
                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home",
                    null);
              }
            });
          } else {
            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home",
                null);
          }
        }
      }
    });
    // These later calls override the earlier ones, so the right back button ends visible and the
    // left one hidden.
    imgRightBack.setVisibility(View.VISIBLE);
    imgLeftBack.setVisibility(View.GONE);

    imgRightBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Works like the back key, but NEWHOME is checked first and passes this fragment's own
        // arguments on to the home screen. Both remaining branches load the custom plan screen
        // without week view.
        if (getArrShoppingModel().size() > 0) {
          AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
          alertDialogCustom.ShowDialog("Alert?",
              "You may have some unsaved data.Do you want to save?", true);
          alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
            @Override
            public void onDone(String LoginText) {
              saveChk = true;
              updateSquadShopping();
            }

            @Override
            public void onCancel(String CancelText) {
              if (getArguments() != null) {
                if (getArguments().containsKey("NEWHOME")) {
                  ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home",
                      getArguments());
                } else if (getArguments().containsKey("FROMSETPROGRAM")) {
                  ((MainActivity) getActivity()).loadFragment(new SetProgramsFragmentNew(),
                      "SetPrograms", null);
                } else {
                  if (!customMode.equals("true") && parentContoller.equals("")) {
                    Bundle bundle = new Bundle();
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                    ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),
                        "CustomNutritionPlan", bundle);
                  } else {
                    Bundle bundle = new Bundle();
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                    ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),
                        "CustomNutritionPlan", bundle);
                  }
                }
              } else {
                Bundle bundle = new Bundle();
                ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),
                    "CustomNutritionPlan", bundle);
              }
            }
          });
        } else {
          if (getArguments() != null) {
            if (getArguments().containsKey("NEWHOME")) {
              ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home",
                  getArguments());
            } else if (getArguments().containsKey("FROMSETPROGRAM")) {
              ((MainActivity) getActivity()).loadFragment(new SetProgramsFragmentNew(),
                  "SetPrograms", null);
            } else {
              if (!customMode.equals("true") && parentContoller.equals("")) {
                Bundle bundle = new Bundle();
                ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),
                    "CustomNutritionPlan", bundle);
              } else {
                Bundle bundle = new Bundle();
                ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),
                    "CustomNutritionPlan", bundle);
              }
            }
          } else {
            Bundle bundle = new Bundle();
            ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
            ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),
                "CustomNutritionPlan", bundle);
          }
        }
      }
    });
  }

  /**
   * Sends every pending tick in one request. On success it tells each registered row listener
   * about its item with type 1, clears the three pending lists and disables save. saveChk then
   * decides whether to leave: compChk false or origin chk goes to the checklist, no origin goes to
   * the Nourish home, and any other origin stays here.
   */
  public void updateSquadShopping() {
    if (Util.checkConnection(getActivity())) {
      progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

      JSONObject rootobject = new JSONObject();
      try {
        rootobject.put("UserSessionID",
            Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        rootobject.put("Key", Util.KEY_ABBBC);
        if (customMode.equals("true")) {
          rootobject.put("IsCustom", true);
        } else {
          rootobject.put("IsCustom", false);
        }
        JSONArray jsonArray = new JSONArray();
        // Each entry carries the shopping id, the PurOrAlr selector and its boolean value exactly
        // as the row reported them.
        for (int p = 0; p < getArrShoppingModel().size(); p++) {
          JSONObject jsonObject = new JSONObject();
          try {
            jsonObject.put("ShoppingId",
                getArrShoppingModel().get(p).getShoppingId());
            jsonObject.put("PurOrAlr",
                getArrShoppingModel().get(p).getPurOrAlr());
            jsonObject.put("PurOrAlrValue",
                getArrShoppingModel().get(p).isPurOrAlrValue());
            jsonArray.put(jsonObject);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        rootobject.put("ShoppingData", jsonArray);
        // Util.jsonToMap turns the tree into the map that updateSquadShoppingNew is given,
        // matching the map bodies of the other requests.
        mapObj = (HashMap) Util.jsonToMap(rootobject);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      final Call<JsonObject> jsonObjectCall = sessionService.updateSquadShoppingNew(mapObj);
      jsonObjectCall.enqueue(new Callback<JsonObject>() {
        @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
          dismissProgress();

          if (response.body() != null) {
            if (response.body().get("Success").getAsBoolean()) {
              Util.showDialog(getActivity(), "Alert", "Successfully Saved", false);
              ((MainActivity) getActivity()).refershGamePoint(getActivity());
              getImgFilter().setVisibility(View.GONE);

              // Index k pairs the k-th listener with the k-th item, and type 1 means an update
              // rather than a delete. Null listeners are skipped but still keep their slot.
              for (int k = 0; k < getArrInterface().size(); k++) {
                if (getArrInterface().get(k) != null) {
                  getArrInterface().get(k)
                      .onItemUpdate(getArrListForInterface().get(k), 1);
                }
              }

              // These lists are cleared only after the listener loop, which reads both parallel
              // lists.
              getArrInterface().clear();
              getArrShoppingModel().clear();
              getArrListForInterface().clear();

              toggleSaveButton();

              if (saveChk) {
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                  ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(),
                      "WelcomeScrenCheckLIstFragment", null);
                } else {
                  if (getArguments() != null) {
                    if (getArguments().containsKey("origin")) {
                      if (getArguments().getString("origin").equals("chk")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(),
                            "WelcomeScrenCheckLIstFragment", null);
                      }
                    } else {
                      ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                    }
                  } else {
                    ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                  }
                }
              }
            } else {
              Util.showDialog(getActivity(), "Alert", "An error occurred", false);
            }
          }
        }

        @Override public void onFailure(Call<JsonObject> call, Throwable t) {
          dismissProgress();
        }
      });
    } else {
      Util.showToast(getActivity(), Util.networkMsg);
    }
  }

  /**
   * serveCount N is entry N-1 of arrFilterFlagServe, so it must be between 1 and 10. One serve
   * disables the previous button and ten serves disable the next button.
   */
  private void setFilterServeQuery() {
    // The label comes from the list entry, so 3 serves shows "3 serve", unlike the "3 SERVE" text
    // that the click handlers write.
    if (serveCount >= 1 && arrFilterFlagServe.get(serveCount - 1) != null) {
      if (serveCount == 1) {
        toggleServeButtons(false, true);
      } else if (serveCount == arrFilterFlagServe.size()) {
        toggleServeButtons(true, false);
      } else if (serveCount < arrFilterFlagServe.size()) {
        toggleServeButtons(true, true);
      }

      tvServe.setText(arrFilterFlagServe.get(serveCount - 1));
    }
  }

  private void toggleServeButtons(boolean enabledPrev, boolean enabledNext) {
    ivServePrev.setAlpha(enabledPrev ? 1F : .5F);
    ivServePrev.setEnabled(enabledPrev);
    ivServeNext.setAlpha(enabledNext ? 1F : .5F);
    ivServeNext.setEnabled(enabledNext);
  }

  /**
   * Uses the enabled look (filled capsule, white text, full opacity) whenever a tick is pending,
   * and otherwise the outlined capsule, pink text and half opacity. It is called after every
   * change to arrShoppingModel and after a save.
   */
  private void toggleSaveButton() {
    if (arrShoppingModel.size() > 0) {
      rlSaveData.setEnabled(true);
      rlSaveData.setBackgroundResource(R.drawable.capsule_pink_whole);
      tvSaveData.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
      rlSaveData.setAlpha(1F);
    } else {
      rlSaveData.setEnabled(false);
      rlSaveData.setBackgroundResource(R.drawable.capsule_pink);
      tvSaveData.setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));
      rlSaveData.setAlpha(.5F);
    }
  }

  /**
   * Linear search by shopping id that returns the first matching index, or -1 when none matches.
   */
  private int getShoppingModel(ShoppingModel shoppingModel) {
    int index = -1;

    for (int i = 0; i < arrShoppingModel.size(); i++) {
      final ShoppingModel model = arrShoppingModel.get(i);
      if (model.getShoppingId() == shoppingModel.getShoppingId()) {
        index = i;
        break;
      }
    }

    return index;
  }

  /**
   * Section adapters call this with the new value rather than a toggle request, so the fragment's
   * flag and both labels follow the adapter.
   */
  @Override public void onCompleteToggle(Boolean show) {
    showCompletedFields = show;
    populateShoppingList();
    toggleIngredientButtons();
  }

  @Override public void onNoMeasureToggle(Boolean show) {
    showUnmeasuredFields = show;
    populateShoppingList();
    toggleIngredientButtons();
  }

  /**
   * Each label names the action that a tap performs; while items are shown, the button offers to
   * hide them.
   */
  private void toggleIngredientButtons() {
    if (showCompletedFields) {
      btCompleted.setText(getActivity().getString(R.string.hide_completed));
    } else {
      btCompleted.setText(getActivity().getString(R.string.show_completed));
    }

    if (showUnmeasuredFields) {
      btUnmeasured.setText(getActivity().getString(R.string.hide_unmeasured_ingredients));
    } else {
      btUnmeasured.setText(getActivity().getString(R.string.show_unmeasured_ingredients));
    }
  }

  /**
   * Plan section rows call this directly on the main thread, while personal rows go through
   * UpdateAsyncTask. Other object types are ignored.
   */
  @Override public void onItemUpdate(Object o, int type) {
    if (o instanceof GetSquadShoppingListModel.ShoppingList) {
      updateListAsync((GetSquadShoppingListModel.ShoppingList) o, type);
    }
  }

  /**
   * Runs when a standard list is empty under All. Unlike the list requests it reads the UserID and
   * UserSessionID preferences and uses Util.KEY. A reply with StepNumber and a failure both move
   * on to squadNutritionSettingStep, which picks the screen, while a reply without StepNumber
   * stops here.
   */
  private void checkUserProgramStep() {
    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
    final HashMap<String, Object> reqHash = new HashMap<>();
    reqHash.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
    reqHash.put("Key", Util.KEY);
    reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID",
        "")));

    final Call<JsonObject> jsonObjectCall = finisherService.checkUserProgramStep(reqHash);
    jsonObjectCall.enqueue(new Callback<JsonObject>() {
      @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        progressDialog.dismiss();
        if (response.body() != null && response.body().get("StepNumber") != null) {
          programStepNumber = response.body().get("StepNumber").getAsInt();
          squadNutritionSettingStep();
        }
      }

      @Override public void onFailure(Call<JsonObject> call, Throwable t) {
        progressDialog.dismiss();
        squadNutritionSettingStep();
      }
    });
  }

  /**
   * Stores the nutrition step in NUTRITIONSTEPNUMBER and opens its screen: 0 opens the custom plan
   * screen with Timer, 1 and 2 dietary preferences, 3 meal frequency, 4 meal variety and 5 plan
   * selection, and any other number opens nothing. For -1, programStepNumber decides: 0 or above 2
   * gives dietary preferences, while 1, 2 or null give the goal page.
   */
  private void squadNutritionSettingStep() {
    if (Connection.checkConnection(getActivity())) {
      progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
      final HashMap<String, Object> hashReq = new HashMap<>();
      hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
      hashReq.put("Key", Util.KEY);
      hashReq.put("UserSessionID",
          Integer.parseInt(sharedPreference.read("UserSessionID", "")));
      final Call<JsonObject> jsonObjectCall = finisherService.squadNutritionSettingStep(hashReq);
      jsonObjectCall.enqueue(new Callback<JsonObject>() {
        @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
          progressDialog.dismiss();
          if (response.body() != null) {
            if (response.body().get("SuccessFlag").getAsBoolean()) {
              final int nutritionStepNo = response.body().get("StepNumber").getAsInt();
              sharedPreference.write("NUTRITIONSTEPNUMBER", "",
                  String.valueOf(nutritionStepNo));

              if (nutritionStepNo == 0) {
                final CustomNutritionPlanFragmentNew customNutritionPlanFragment = new CustomNutritionPlanFragmentNew();
                final Bundle bundle = new Bundle();
                bundle.putBoolean("Timer", true);
                if (getArguments() != null) {
                  if (getArguments().containsKey("origin")) {
                    if (getArguments().getString("origin").equals("chk")) {
                      bundle.putString("origin", "chk");
                    }
                  }
                }
                // The arguments go on the fragment itself while loadFragment gets null, and only
                // an origin of chk is forwarded.
                customNutritionPlanFragment.setArguments(bundle);
                ((MainActivity) getActivity()).loadFragment(customNutritionPlanFragment,
                    "CustomNutritionPlan", null);
              } else if (nutritionStepNo == 1) {
                ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment(),
                    "NutritionDieteryPref", null);
              } else if (nutritionStepNo == -1) {
                if (programStepNumber != null && (programStepNumber == 0 || programStepNumber > 2)) {
                  ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment()
                      , "NutritionDieteryPref", null);
                } else {
                  ((MainActivity) getActivity()).loadFragment(new NutritionSettingsPageOneGoalFragment(),
                      "NutritionSettingsPageOneGoal", null);
                }
              } else if (nutritionStepNo == 2) {
                ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment()
                    , "NutritionDieteryPref", null);
              } else if (nutritionStepNo == 3) {
                ((MainActivity) getActivity()).loadFragment(
                    new NutritionChooseMealFrequencyFragment(), "NutritionChooseMealFrequency", null);
              } else if (nutritionStepNo == 4) {
                ((MainActivity) getActivity()).loadFragment(new NutritionMealVarietyFragment(),
                    "NutritionMealVariety", null);
              } else if (nutritionStepNo == 5) {
                ((MainActivity) getActivity()).loadFragment(new NutritionSelectMealPlanFragment(),
                    "NutritionSelectMealPlan", null);
              }
            }
          }
        }

        @Override public void onFailure(Call<JsonObject> call, Throwable t) {
          progressDialog.dismiss();
        }
      });
    } else {
      Util.showToast(getActivity(), Util.networkMsg);
    }
  }

  /**
   * Builds the sections from shoppingLists on a background thread and installs them on the main
   * thread. Headers come back as two ordered lists, while the items go into globalHashMap and
   * globalHashMapOther keyed by header. populationTask ensures that only one build runs at a time,
   * and the task clears that field when it finishes or is cancelled.
   */
  @SuppressLint("StaticFieldLeak")
  class PopulationTask extends AsyncTask<Void, Void, Object[]> {
    private PopulationTask() {
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();

      // The first build replaces the countdown screen with the list, even before the timer ends.
      llGame.setVisibility(View.GONE);
      llShoppingListContent.setVisibility(View.VISIBLE);

      // The maps are cleared here, on the main thread, before doInBackground refills them.
      globalHashMap.clear();
      globalHashMapOther.clear();

      // The serve buttons stay disabled during the build so that a new serve request can't start
      // midway; onPostExecute enables them again.
      ivServePrev.setEnabled(false);
      ivServeNext.setEnabled(false);

      if (progressDialog != null && !progressDialog.isShowing() ||
          progressDialog1 != null && !progressDialog1.isShowing()) {
        progressDialog.show();
      }
    }

    @Override
    protected void onCancelled() {
      super.onCancelled();

      populationTask = null;
    }

    @Override
    protected Object[] doInBackground(Void... voids) {
      // When unmeasured items are hidden they are left out entirely, so their No Measure headers
      // are not created either.
      final List<GetSquadShoppingListModel.ShoppingList> tmpList = new ArrayList<>();

      for (final GetSquadShoppingListModel.ShoppingList list : shoppingLists) {
        if (list.getIsNoMeasure() && !showUnmeasuredFields) {
          continue;
        }

        tmpList.add(list);
      }

      // A null result tells onPostExecute to keep the current sections; it still re-enables the
      // buttons and closes the dialogs.
      if (tmpList.isEmpty()) {
        return null;
      }

      final List<String> headerList = new ArrayList<>();
      final List<String> headerListOther = new ArrayList<>();

      // Header order follows first appearance in the list. A measured plan item adds its category.
      // An unmeasured plan item adds category + "No Measure", placed right after the category when
      // the category is new and otherwise at the end. Example: Dairy measured, Dairy unmeasured
      // and Fruit unmeasured give Dairy, DairyNo Measure, Fruit, FruitNo Measure, where Fruit gets
      // an empty section.
      for (int i = 0; i < tmpList.size(); i++) {
        final GetSquadShoppingListModel.ShoppingList currentList = tmpList.get(i);
        String header = currentList.getIngredientCategory();

        if (!currentList.getIsPersonal() && !currentList.getIsNoMeasure()) {
          if (!headerList.contains(header)) {
            headerList.add(header);
          }
        } else if (!currentList.getIsPersonal() && currentList.getIsNoMeasure()) {
          if (headerList.size() == 0 || headerList.indexOf(header) == -1) {
            headerList.add(header);
            final int matchedIndex = headerList.indexOf(header);
            headerList.add(matchedIndex + 1, String.format("%sNo Measure", header));
          } else {
            if (!headerList.contains(String.format("%sNo Measure", header))) {
              headerList.add(String.format("%sNo Measure", header));
            }
          }
        } else if (currentList.getIsPersonal() && !currentList.getIsNoMeasure()) {
          // Personal unmeasured items add no header, so they appear only when a measured personal
          // item in the same category created one.
          if (!headerListOther.contains(header)) {
            headerListOther.add(header);
          }
        }
      }

      // Each header gets a fresh list. Purchased items are skipped when completed ones are hidden,
      // which affects plan sections only.
      for (int j = 0; j < headerList.size(); j++) {
        final String header = headerList.get(j);
        final List<GetSquadShoppingListModel.ShoppingList> shoppingList = new ArrayList<>();

        for (int k = 0; k < tmpList.size(); k++) {
          final GetSquadShoppingListModel.ShoppingList currentList = tmpList.get(k);

          if (!showCompletedFields) {
            if (currentList.getIsPurchased()) {
              continue;
            }
          }

          final String ingredientCategory = currentList.getIngredientCategory();
          // Plain headers take measured plan items with exactly that category, while No Measure
          // headers take unmeasured plan items whose category the header contains.
          if (!header.contains("No Measure") && !currentList.getIsPersonal() && !currentList.getIsNoMeasure()) {
            if (ingredientCategory.equals(header)) {
              shoppingList.add(currentList);
            }
          } else if (header.contains("No Measure") && !currentList.getIsPersonal() && currentList.getIsNoMeasure()) {
            if (header.contains(ingredientCategory)) {
              shoppingList.add(currentList);
            }
          }
        }

        // Header strings are unique, so globalHashMap ends with one entry per header and the same
        // size as headerList, which onPostExecute relies on.
        globalHashMap.put(header, shoppingList);
      }

      // Personal sections take every personal item with that category, measured or not, and ignore
      // the completed filter.
      for (int i = 0; i < headerListOther.size(); i++) {
        final List<GetSquadShoppingListModel.ShoppingList> shoppingListList = new ArrayList<>();

        for (int p = 0; p < tmpList.size(); p++) {
          if (tmpList.get(p).getIngredientCategory().equals(headerListOther.get(i))) {
            if (tmpList.get(p).getIsPersonal()) {
              shoppingListList.add(tmpList.get(p));
            }
          }
        }

        globalHashMapOther.put(headerListOther.get(i), shoppingListList);
      }

      return new Object[]{headerList, headerListOther};
    }

    @Override
    protected void onPostExecute(Object[] objects) {
      super.onPostExecute(objects);

      // A null result, meaning nothing to show, skips all rebuilding.
      if (objects != null && objects.length == 2) {
        // Old sections are removed and the adapters notified before new ones are added, so no rows
        // from a previous build remain.
        sectionAdapter.removeAllSections();
        sectionAdapterOther.removeAllSections();

        sectionAdapter.notifyDataSetChanged();
        sectionAdapterOther.notifyDataSetChanged();

        // Index i of headerList names the i-th section; the loop below runs globalHashMap.size()
        // times, which equals the list's length.
        final List<String> headerList = new ArrayList<>((ArrayList<String>) objects[0]);
        final List<String> headerListOther = new ArrayList<>((ArrayList<String>) objects[1]);

        if (globalHashMap.size() > 0) {
          for (int i = 0; i < globalHashMap.size(); i++) {
            boolean innerShowCompleted = false, innerHideMeasured = false;

            // These two flags come out the same for every section: true if any item kept in
            // duplicateShoppingLists is purchased or unmeasured. They go to each adapter alongside
            // the current show flags.
            for (int j = 0; j < duplicateShoppingLists.size(); j++) {
              if (duplicateShoppingLists.get(j).getIsPurchased()) {
                innerShowCompleted = true;
              }
              if (duplicateShoppingLists.get(j).getIsNoMeasure()) {
                innerHideMeasured = true;
              }
            }

            // Each section gets this fragment as its listener for ticks and toggles, plus the
            // shown week key, the filter and the serve count.
            NourishShoppingListAdapter shoppingListAdapter =
                new NourishShoppingListAdapter(getActivity(), headerList.get(i),
                    globalHashMap.get(headerList.get(i)),
                    format.format(calendarGlobal.getTime()),
                    filterPosition,
                    NourishShoppingListFragment.this,
                    showCompletedFields,
                    showUnmeasuredFields,
                    serveCount,
                    innerShowCompleted,
                    innerHideMeasured);
            shoppingListAdapter.setOnItemUpdateListener(NourishShoppingListFragment.this);
            shoppingListAdapter.setOnToggleButtonListener(NourishShoppingListFragment.this);

            sectionAdapter.addSection(shoppingListAdapter);
          }
          // Detaching and then reattaching the adapter makes the RecyclerView rebind from the
          // rebuilt sections.
          recyclerShoppingList.setAdapter(null);
          recyclerShoppingList.setAdapter(sectionAdapter);
          recyclerShoppingList.setNestedScrollingEnabled(false);

          // After a serve reload the filter spinner is set back to the current filter and
          // serveChange is cleared.
          if (serveChange) {
            spShoppingListFilter.setSelection(filterPosition);
            serveChange = false;
          }
        }

        // Personal sections are built only outside custom mode; in custom mode the panel is hidden
        // instead.
        if (!customMode.equals("true")) {
          if (globalHashMapOther.size() > 0) {
            for (int i = 0; i < globalHashMapOther.size(); i++) {
              NourishOtherShoppingListAdapter shoppingListAdapter =
                  new NourishOtherShoppingListAdapter(getActivity(), headerListOther.get(i),
                      globalHashMapOther.get(headerListOther.get(i)),
                      format.format(calendarGlobal.getTime()), filterPosition);

              // Personal rows report changes through UpdateAsyncTask instead of directly, and
              // those changes end in updateListAsync just like plan rows.
              shoppingListAdapter.setOnItemUpdateListener(new OnItemUpdateListener() {
                @Override
                public void onItemUpdate(Object o, int type) {
                  if (o != null) {
                    if (o instanceof GetSquadShoppingListModel.ShoppingList) {
                      new UpdateAsyncTask(type, (GetSquadShoppingListModel.ShoppingList) o)
                          .execute();
                    }
                  }
                }
              });

              sectionAdapterOther.addSection(shoppingListAdapter);
            }
            recyclerOtherShoppingList.setAdapter(null);
            recyclerOtherShoppingList.setAdapter(sectionAdapterOther);
            recyclerOtherShoppingList.setNestedScrollingEnabled(false);
          }
        } else {
          Log.e("other", "gone");
          rlOther.setVisibility(View.GONE);
        }
      }

      // Runs for both a built result and an empty one.
      ivServePrev.setEnabled(true);
      ivServeNext.setEnabled(true);

      if (progressDialog != null) {
        if (progressDialog.isShowing()) {
          dismissProgress();
        }
      }

      if (progressDialog1 != null) {
        if (progressDialog1.isShowing()) {
          progressDialog1.dismiss();
        }
      }

      // Clearing the field lets the next populateShoppingList call start a new build.
      populationTask = null;
    }
  }

  /**
   * Defers an update from a personal row. The background step only checks that shoppingLists has
   * items, and the update itself runs in onPostExecute on the main thread through updateListAsync.
   */
  @SuppressLint("StaticFieldLeak")
  private class UpdateAsyncTask extends AsyncTask<Void, Void, Boolean> {
    private int type;
    private final GetSquadShoppingListModel.ShoppingList o;

    UpdateAsyncTask(int type, GetSquadShoppingListModel.ShoppingList o) {
      this.type = type;
      this.o = o;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
      return !(shoppingLists == null || shoppingLists.isEmpty());
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
      super.onPostExecute(aBoolean);
      if (aBoolean) {
        updateListAsync(o, type);
      }
    }
  }
}
