/*
 * Shows a full-screen dialog where the user picks a country, then an optional state, then a city,
 * then possibly a suburb, and saves that choice. Each level is fetched asynchronously from the
 * service into its own cached list, and one shared bottom picker dialog with a RecyclerView shows
 * whichever list a row tap asks for. Picking a value clears every lower level and fetches the next
 * level quietly; the user then taps the next row to choose. Saving posts the suburb id with the
 * stored user and session ids, stores the chosen locale, and after one second asks the listener to
 * load the Connect screen before dismissing.
 */
package com.calvedex.squad.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.fragment.ConnectFragment;
import com.calvedex.squad.listener.OnLoadFragmentRequestListener;
import com.calvedex.squad.model.Locale;
import com.calvedex.squad.model.response.City;
import com.calvedex.squad.model.response.Country;
import com.calvedex.squad.model.response.Suburb;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.ButtonOswaldMedium;
import com.calvedex.squad.view.TextViewRaleWay;
import com.google.gson.JsonObject;
import com.leanplum.Leanplum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocaleDialogFragment extends DialogFragment {

    /**
     * Static so that the adapter's onCreateViewHolder can reach it. It is set in initWidgets, so
     * it holds the inflater of the most recently initialised instance's activity.
     */
    private static LayoutInflater layoutInflater;

    @BindView(R.id.txt_country_name)
    TextView txtCountryName;
    @BindView(R.id.txt_city_name)
    TextView txtCityName;
    @BindView(R.id.txt_state_name)
    TextView txtStateName;
    @BindView(R.id.txt_suburb_name)
    TextView txtSuburbName;

    @BindView(R.id.ll_country)
    LinearLayout llCountry;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.ll_suburb)
    LinearLayout llSuburb;

    @BindView(R.id.btn_save)
    ButtonOswaldMedium btnSave;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * When this is null, a successful save just dismisses the dialog without loading another
     * screen.
     */
    private OnLoadFragmentRequestListener onLoadFragmentRequestListener;
    /**
     * Built once in setListPopUp and reused by populateList for every level, with its adapter
     * replaced on each opening.
     */
    private Dialog dialogList;
    /**
     * Spinner shared by the four fetches and the save. Fetches show and hide it through handler
     * posts, while the save and its callbacks call it directly.
     */
    private ProgressDialog dialog;
    private Handler handler;
    private SharedPreference sharedPreference;

    private FinisherServiceImpl finisherService;

    /**
     * The four lists cache the last non-empty fetch for each level. A row tap opens the picker
     * straight away when its list is non-empty and fetches first when it is empty.
     */
    private List<Country> countries = new ArrayList<>();
    private List<String> states = new ArrayList<>();
    private List<City> cities = new ArrayList<>();
    private List<Suburb> suburbs = new ArrayList<>();

    /**
     * Tags that tell populateList, ListAdapter and the selection callback which of the four lists
     * is in use and which cast applies to its items.
     */
    private static final int TYPE_COUNTRY = 1;
    private static final int TYPE_STATE = 2;
    private static final int TYPE_CITY = 3;
    private static final int TYPE_SUBURB = 4;

    /**
     * The selected ids use 0 to mean nothing is chosen; onSaveClick rejects 0 for country or city,
     * and for suburb only while the suburb row is visible.
     */
    private int selectedCountry = 0;
    private int selectedCity = 0;
    private int selectedSuburb = 0;

    /**
     * An empty string means no state is chosen or the country has none. It is sent unchanged as
     * the state in the city query.
     */
    private String selectedState = "";

    public void setOnLoadFragmentRequestListener(OnLoadFragmentRequestListener onLoadFragmentRequestListener) {
        this.onLoadFragmentRequestListener = onLoadFragmentRequestListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before the dialog is created, giving a full-screen translucent window
        // with no title bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locale, container, false);
        // Views are bound before any fetch starts, so fetch callbacks that toggle the row layouts
        // find them set.
        ButterKnife.bind(this, view);
        initWidgets();
        return view;
    }

    /**
     * The order matters. handler and the progress dialog must exist before getCountryList calls
     * showProgress. Countries are prefetched without opening the picker, so the first country tap
     * can open it from the cache.
     */
    private void initWidgets() {
        setListPopUp();
        handler = new Handler(Looper.getMainLooper());
        finisherService = new FinisherServiceImpl(getActivity());
        layoutInflater = LayoutInflater.from(getActivity());
        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        sharedPreference = new SharedPreference(getActivity());
        getCountryList(false);
    }

    /**
     * Builds the reusable picker dialog with no title and a transparent background. Its window
     * spans the full width, wraps its content height and sits at the bottom of the screen. Any
     * exception is only printed.
     */
    private void setListPopUp() {
        try {
            dialogList = new Dialog(getActivity());
            dialogList.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogList.getWindow().getDecorView()
                    .setBackgroundResource(android.R.color.transparent);
            dialogList.setContentView(R.layout.layout_dialog_locality_list);
            Window window = dialogList.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // set the following two lines for displaying Alert Dialog
            // at bottom of the screen
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    /**
     * With no connection this shows the network toast and fetches nothing. A non-empty body
     * replaces countries, and a null or empty body leaves the old list untouched with no message.
     * loadChooser is true when a row tap found the cache empty, so the picker opens once the data
     * arrives.
     */
    private void getCountryList(final boolean loadChooser) {
        if (Util.checkConnection(getActivity())) {
            showProgress();
            Call<List<Country>> call = finisherService.getCountryList();
            call.enqueue(new Callback<List<Country>>() {
                @Override
                public void onResponse(Call<List<Country>> call, Response<List<Country>> response) {
                    // The spinner is hidden on every response, whether or not the body holds data.
                    if (dialog != null && dialog.isShowing())
                        LocaleDialogFragment.this.hideProgress();
                    if (response != null && response.body() != null && !response.body().isEmpty()) {
                        try {
                            if (dialog != null && dialog.isShowing())
                                LocaleDialogFragment.this.hideProgress();
                            countries.clear();
                            countries.addAll(response.body());
                            System.out.println(countries);
                            if (loadChooser) {
                                populateList(TYPE_COUNTRY);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<Country>> call, Throwable t) {
                    try {
                        if (dialog != null && dialog.isShowing())
                            LocaleDialogFragment.this.hideProgress();
                        t.printStackTrace();
                        Util.showToast(getActivity(), "Something went wrong, please try again later.");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Fetches the states of selectedCountry. If the body is null or empty, the country is treated
     * as having no states: the state row is hidden, selectedState is cleared and cities are
     * fetched directly for the country.
     */
    private void getStateList(final boolean loadChooser) {
        if (Util.checkConnection(getActivity())) {
            showProgress();
            Call<List<String>> call = finisherService.getStateList(selectedCountry);
            call.enqueue(new Callback<List<String>>() {
                @Override
                public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                    if (dialog != null && dialog.isShowing())
                        LocaleDialogFragment.this.hideProgress();
                    if (response != null && response.body() != null && !response.body().isEmpty()) {
                        try {
                            states.clear();
                            states.addAll(response.body());
                            System.out.println(states);
                            if (states.isEmpty()) {
                                llState.setVisibility(View.GONE);
                                selectedState = "";
                                getCityList(false);
                            } else {
                                // The state row becomes visible only when states arrive; the
                                // country selection handler hid it first.
                                llState.setVisibility(View.VISIBLE);
                                if (loadChooser) {
                                    populateList(TYPE_STATE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        llState.setVisibility(View.GONE);
                        selectedState = "";
                        // Example: if the state request for the chosen country returns an empty
                        // list, getCityList(false) runs with countryId set to that country and
                        // state set to "".
                        getCityList(false);
                    }
                }

                @Override
                public void onFailure(Call<List<String>> call, Throwable t) {
                    try {
                        if (dialog != null && dialog.isShowing())
                            LocaleDialogFragment.this.hideProgress();
                        t.printStackTrace();
                        Util.showToast(getActivity(), "Something went wrong, please try again later.");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Queries cities by country id and state name, where the state may be empty. A non-empty body
     * replaces cities and shows the city row. Otherwise nothing changes, and the row stays as the
     * last selection left it.
     */
    private void getCityList(final boolean loadChooser) {
        if (Util.checkConnection(getActivity())) {
            showProgress();
            HashMap<String, Object> map = new HashMap<>();
            map.put("countryId", selectedCountry);
            map.put("state", selectedState);
            Call<List<City>> call = finisherService.getCityList(map);
            call.enqueue(new Callback<List<City>>() {
                @Override
                public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                    if (dialog != null && dialog.isShowing())
                        LocaleDialogFragment.this.hideProgress();
                    if (response != null && response.body() != null && !response.body().isEmpty()) {
                        try {
                            cities.clear();
                            cities.addAll(response.body());
                            if (cities.isEmpty()) {
                                llCity.setVisibility(View.GONE);
                            } else {
                                llCity.setVisibility(View.VISIBLE);
                                if (loadChooser) {
                                    populateList(TYPE_CITY);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<City>> call, Throwable t) {
                    try {
                        if (dialog != null && dialog.isShowing())
                            LocaleDialogFragment.this.hideProgress();
                        t.printStackTrace();
                        Util.showToast(getActivity(), "Something went wrong, please try again later.");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Fetches the suburbs of the given city and shows the suburb row only when some arrive. A null
     * or empty body leaves suburbs and the row unchanged, so after a selection reset the row stays
     * hidden and the save does not require a suburb.
     */
    private void getSuburbList(final int cityId, final boolean loadChooser) {
        if (Util.checkConnection(getActivity())) {
            showProgress();
            HashMap<String, Object> map = new HashMap<>();
            map.put("cityId", cityId);
            Call<List<Suburb>> call = finisherService.getSuburbList(map);
            call.enqueue(new Callback<List<Suburb>>() {
                @Override
                public void onResponse(Call<List<Suburb>> call, Response<List<Suburb>> response) {
                    if (dialog != null && dialog.isShowing())
                        LocaleDialogFragment.this.hideProgress();
                    if (response != null && response.body() != null && !response.body().isEmpty()) {
                        try {
                            suburbs.clear();
                            suburbs.addAll(response.body());
                            if (suburbs.isEmpty()) {
                                llSuburb.setVisibility(View.GONE);
                            } else {
                                llSuburb.setVisibility(View.VISIBLE);
                                // A single entry with an empty name counts as a city with no real
                                // suburbs. The row is hidden again and that entry's id is selected
                                // automatically, so the save can proceed. Example: a body holding
                                // one suburb with a blank name sets selectedSuburb to its id and
                                // hides the row.
                                if (suburbs.size() == 1 && TextUtils.isEmpty(suburbs.get(0).getSquatSuburbName())) {
                                    llSuburb.setVisibility(View.GONE);
                                    selectedSuburb = suburbs.get(0).getSquatSuburbId();
                                } else if (loadChooser) {
                                    populateList(TYPE_SUBURB);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<Suburb>> call, Throwable t) {
                    try {
                        if (dialog != null && dialog.isShowing())
                            LocaleDialogFragment.this.hideProgress();
                        t.printStackTrace();
                        Util.showToast(getActivity(), "Something went wrong, please try again later.");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Posting to the main-looper handler lets fetch code call this from any thread. Because show
     * and dismiss posts run in the order they were posted, a hide posted after a show takes effect
     * after it.
     */
    private void showProgress() {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            };
            handler.post(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs with showProgress and uses the same handler.
     */
    private void hideProgress() {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            };
            handler.post(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early while the picker is already open, so repeated taps do not rebuild it.
     * Otherwise it sorts the chosen cached list in place by case-insensitive name, copies it into
     * a fresh list for a new adapter, wires the selection callback and the cancel row, then shows
     * the picker.
     */
    private void populateList(final int type) {
        if (dialogList != null && dialogList.isShowing())
            return;
        List<Object> objects = new ArrayList<>();
        if (type == TYPE_COUNTRY) {
            Collections.sort(countries, objectComparator);
            objects.addAll(countries);
        } else if (type == TYPE_STATE) {
            Collections.sort(states, objectComparator);
            objects.addAll(states);
        } else if (type == TYPE_CITY) {
            Collections.sort(cities, objectComparator);
            objects.addAll(cities);
        } else if (type == TYPE_SUBURB) {
            Collections.sort(suburbs, objectComparator);
            objects.addAll(suburbs);
        }
        RelativeLayout rlCancel = (RelativeLayout) dialogList.findViewById(R.id.rlCancel);
        RecyclerView rvList = (RecyclerView) dialogList.findViewById(R.id.rv_list);
        ListAdapter listAdapter = new ListAdapter(type, objects);
        // Each selection resets every level below it: rows are hidden, texts emptied and ids set
        // to 0. The next level is then fetched with loadChooser false, so its row reappears only
        // if data comes back. Example: picking a city sets selectedSuburb to 0, hides the suburb
        // row and calls getSuburbList for that city.
        listAdapter.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelect(Object object, int TYPE) {
                if (TYPE == TYPE_COUNTRY) {
                    Country country = (Country) object;
                    selectedCountry = country.getCountryID();
                    llState.setVisibility(View.GONE);
                    llCity.setVisibility(View.GONE);
                    llSuburb.setVisibility(View.GONE);
                    txtStateName.setText("");
                    txtCityName.setText("");
                    txtSuburbName.setText("");
                    selectedState = "";
                    selectedCity = 0;
                    selectedSuburb = 0;
                    getStateList(false);
                    txtCountryName.setText(country.getCountryName());
                } else if (TYPE == TYPE_STATE) {
                    String state = (String) object;
                    selectedState = state;
                    llCity.setVisibility(View.GONE);
                    llSuburb.setVisibility(View.GONE);
                    txtCityName.setText("");
                    txtSuburbName.setText("");
                    selectedCity = 0;
                    selectedSuburb = 0;
                    getCityList(false);
                    txtStateName.setText(state);
                } else if (TYPE == TYPE_CITY) {
                    City city = (City) object;
                    selectedCity = city.getSquadCityId();
                    llSuburb.setVisibility(View.GONE);
                    txtSuburbName.setText("");
                    selectedSuburb = 0;
                    getSuburbList(selectedCity, false);
                    txtCityName.setText(city.getSquadCityName());
                } else if (TYPE == TYPE_SUBURB) {
                    Suburb suburb = (Suburb) object;
                    selectedSuburb = suburb.getSquatSuburbId();
                    txtSuburbName.setText(suburb.getSquatSuburbName());
                }
                // The picker closes after any selection, and also when the cancel row is tapped.
                dialogList.dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(linearLayoutManager);
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvList.setAdapter(listAdapter);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogList.dismiss();
            }
        });
        dialogList.show();
    }

    /**
     * Opens the country picker only if countries are already cached; otherwise the tap does
     * nothing.
     */
    @OnClick(R.id.btn_login)
    public void onLoginClick(View view) {
        if (!countries.isEmpty()) {
            populateList(TYPE_COUNTRY);
        }
    }

    /**
     * The four row handlers follow one pattern. Each opens its picker from the cache, or fetches
     * with loadChooser true so the picker opens when the data arrives.
     */
    @OnClick(R.id.ll_country)
    public void onCountryClick(View view) {
        if (!countries.isEmpty()) {
            populateList(TYPE_COUNTRY);
        } else {
            getCountryList(true);
        }
    }

    @OnClick(R.id.ll_state)
    public void onStateClick(View view) {
        if (!states.isEmpty()) {
            populateList(TYPE_STATE);
        } else {
            getStateList(true);
        }
    }

    @OnClick(R.id.ll_city)
    public void onCityClick() {
        if (!cities.isEmpty()) {
            populateList(TYPE_CITY);
        } else {
            getCityList(true);
        }
    }

    @OnClick(R.id.ll_suburb)
    public void onSuburbClick() {
        if (!suburbs.isEmpty()) {
            populateList(TYPE_SUBURB);
        } else {
            // Uses selectedCity as it stands. If no city was picked this is 0.
            getSuburbList(selectedCity, true);
        }
    }

    /**
     * Requires nonzero country and city ids, and requires a suburb only while its row is visible.
     * A hidden row means the city had no suburbs or a single unnamed one that was selected
     * automatically.
     */
    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        if (selectedCountry == 0 || selectedCity == 0) {
            Util.showDialog(getActivity(), "Error", "Fields can not be empty.", false);
        } else {
            if (llSuburb.getVisibility() == View.VISIBLE && selectedSuburb == 0) {
                Util.showDialog(getActivity(), "Error", "Fields can not be empty.", false);
                return;
            }
            if (finisherService == null) {
                finisherService = new FinisherServiceImpl(getActivity());
            }
            if (dialog != null && !dialog.isShowing())
                dialog.show();
            try {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("SuburbId", selectedSuburb);
                // UserID and UserSessionID are stored as strings and parsed here. If a value read
                // is not a number, parseInt throws, and the outer catch dismisses the spinner and
                // shows the error toast without sending anything.
                jsonObject.addProperty("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
                jsonObject.addProperty("Key", Util.KEY);
                jsonObject.addProperty("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
                Call<JsonObject> updateSuburb = finisherService.updateSuburb(jsonObject);
                updateSuburb.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            if (response.body() != null) {
                                // A body whose Success field is true counts as saved. Any other
                                // body shows the server's ErrorMessage, and a null body shows the
                                // generic error.
                                if (response.body().get("Success").getAsBoolean()) {
                                    // refresh the user points
                                    ((MainActivity) getActivity()).refershGamePoint(getActivity());
                                    // The saved locale pairs the selected ids with the names
                                    // currently shown in the text views, which hold the last
                                    // selections or are empty for reset levels.
                                    Locale locale = new Locale();
                                    locale.setCityId(selectedCity);
                                    locale.setCityName(txtCityName.getText().toString());
                                    locale.setCountryId(selectedCountry);
                                    locale.setCountryName(txtCountryName.getText().toString());
                                    locale.setSubrubId(selectedSuburb);
                                    locale.setSubrubName(txtSuburbName.getText().toString());
                                    SharedPreference.saveObjectToSharedPreference(getActivity(), "LocaleUser", "Locale", locale);
                                    // Two analytics events are recorded for each successful save.
                                    Leanplum.track("Connect_Android_Set Country");
                                    Leanplum.track("Connect_Android_Set Region");
                                    // show delay
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs one second after the save succeeds. It opens
                                            // the Connect screen through the listener, if one is
                                            // set, and dismisses this dialog.
                                            closeDialog(true);
                                        }
                                    }, 1000);
                                } else {
                                    Util.showToast(getActivity(), response.body().get("ErrorMessage").getAsString());
                                }
                            } else {
                                Util.showToast(getActivity(), getString(R.string.something_went_wrong_message));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        t.printStackTrace();
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        Util.showToast(getActivity(), getString(R.string.something_went_wrong_message));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                Util.showToast(getActivity(), getString(R.string.something_went_wrong_message));
            }
        }
    }

    /**
     * Asks the listener to load a new ConnectFragment titled "Connect" only when doOpenConnect is
     * true and a listener is set. It then dismisses the dialog in every case.
     */
    private void closeDialog(boolean doOpenConnect) {
        if (doOpenConnect) {
            if (onLoadFragmentRequestListener != null) {
                onLoadFragmentRequestListener.onLoadFragmentRequest(new ConnectFragment(), "Connect", null);
            }
        }
        dismiss();
    }

    /**
     * object is the tapped item, which is a Country, String, City or Suburb. TYPE is the adapter's
     * list type, which tells the receiver how to cast it.
     */
    interface OnItemSelectListener {
        void onItemSelect(Object object, int TYPE);
    }

    /**
     * Shows one level's items. TYPE is fixed at construction and decides both how each item is
     * cast when bound and the type reported when it is tapped.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListVH> {
        private final int TYPE;
        private List<Object> objects;
        private OnItemSelectListener onItemSelectListener;

        ListAdapter(int type, List<Object> objects) {
            this.TYPE = type;
            this.objects = objects;
        }

        void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
            this.onItemSelectListener = onItemSelectListener;
        }

        @Override
        public ListVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.layout_locale_list_item, parent, false);
            return new ListVH(view);
        }

        @Override
        public void onBindViewHolder(ListVH holder, int position) {
            // The root is tagged with the adapter position on every bind, because holders are
            // recycled. onRootClick reads the tag back to find the item.
            holder.root.setTag(holder.getAdapterPosition());
            if (TYPE == TYPE_COUNTRY) {
                Country country = (Country) objects.get(holder.getAdapterPosition());
                holder.txtItemName.setText(country.getCountryName());
            } else if (TYPE == TYPE_STATE) {
                String state = (String) objects.get(holder.getAdapterPosition());
                holder.txtItemName.setText(state);
            } else if (TYPE == TYPE_CITY) {
                City city = (City) objects.get(holder.getAdapterPosition());
                holder.txtItemName.setText(city.getSquadCityName());
            } else if (TYPE == TYPE_SUBURB) {
                Suburb suburb = (Suburb) objects.get(holder.getAdapterPosition());
                holder.txtItemName.setText(suburb.getSquatSuburbName());
            }
            // Rows whose text is empty collapse to zero height instead of being dropped, so
            // positions still match objects. Other rows get a height of 50dp converted to pixels
            // for the current display density.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
            if (TextUtils.isEmpty(holder.txtItemName.getText().toString())) {
                layoutParams.height = 0;
            } else {
                layoutParams.height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            }
            holder.root.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            return objects.size();
        }

        public class ListVH extends RecyclerView.ViewHolder {

            @BindView(R.id.root)
            RelativeLayout root;
            @BindView(R.id.txtItemName)
            TextViewRaleWay txtItemName;
            @BindView(R.id.imgTick1)
            ImageView imgTick1;

            ListVH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Ignores clicks from any view other than root. It looks up the item at the tagged
             * position and reports it with the adapter's TYPE.
             */
            @OnClick(R.id.root)
            void onRootClick(View view) {
                if (view == root) {
                    int pos = (int) view.getTag();
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelect(objects.get(pos), TYPE);
                    }
                }
            }
        }
    }

    /**
     * Orders two items of the same type by display name, ignoring case. Pairs of mixed or unknown
     * type compare as equal, and Collections.sort is stable, so such items keep their existing
     * relative order.
     */
    Comparator<Object> objectComparator = new Comparator<Object>() {
        @Override
        public int compare(Object object1, Object object2) {
            if (object1 instanceof Country && object2 instanceof Country) {
                return ((Country) object1).getCountryName().compareToIgnoreCase(((Country) object2).getCountryName());
            } else if (object1 instanceof String && object2 instanceof String) {
                return ((String) object1).compareToIgnoreCase((String) object2);
            } else if (object1 instanceof City && object2 instanceof City) {
                return ((City) object1).getSquadCityName().compareToIgnoreCase(((City) object2).getSquadCityName());
            } else if (object1 instanceof Suburb && object2 instanceof Suburb) {
                return ((Suburb) object1).getSquatSuburbName().compareToIgnoreCase(((Suburb) object2).getSquatSuburbName());
            } else {
                return 0;
            }
        }
    };
}
