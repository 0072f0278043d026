/*
 * Robolectric tests of the Today tab in MainActivity, run against a StubServer whose in-memory
 * store each test edits before signing in and reads back afterwards. Each test signs in fresh,
 * then opens Today through the tab button. It waits on the drawn views, because the page and the
 * screens it opens fill in asynchronously. Small helpers find the fragment in container_body and
 * read its text views. plannedSession looks up the sessions the page should show, so tests assert
 * against store data rather than fixed titles.
 */
package com.calvedex.squad.today;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.LogInActivity;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.CourseDetailsFragment;
import com.calvedex.squad.fragment.SquadDailyListFragment;
import com.calvedex.squad.fragment.TodayFragment;
import com.calvedex.squad.fragment.TrainOptionFragment;
import com.calvedex.squad.fragment.WebinarPlayFragment;
import com.calvedex.squad.fragment.setprograms.SetProgramsDetailsFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.video.DemoApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Today tab of MainActivity: the day's dashboard, its navigation, ticks and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TodayTest {
    private StubServer server;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        // Starting the stub once per class brings it up before any test; each test calls start()
        // again and keeps the returned instance.
        StubServer.start();
    }

    @Before
    public void signIn() {
        server = StubServer.start();
        // Program-step rows for member 501 send the Today tab into setup screens, as
        // unfinishedExerciseSetupResumesAtItsStep shows, so they are cleared before any other test
        // signs in.
        server.store.remove("userProgramSteps", "UserID", "501");
        main = AppTestSupport.startSignedIn();
    }

    private Fragment shown() {
        // Whatever fragment currently fills container_body; this changes as the tests navigate, so
        // it is looked up on every call.
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private String text(int id) {
        // Assumes the shown fragment has a view and that the id is a TextView; otherwise it
        // throws, which waitFor lambdas would surface.
        return ((TextView) shown().getView().findViewById(id)).getText().toString();
    }

    /** Waits until a Today page for the given day has drawn its sessions. */
    private void waitForDay(Calendar day) {
        // The header uses the default locale: short day name, two-digit day, full month and year,
        // all upper-cased to match the page's header text.
        String header = new SimpleDateFormat("EEE dd MMMM yyyy").format(day.getTime()).toUpperCase();
        // Waiting on the first session title as well as the header ensures the day's data has
        // arrived, not just the date label.
        String session = plannedSession(day, 0).get("SessionTitle").getAsString();
        AppTestSupport.waitFor(() -> shown() instanceof TodayFragment && shown().getView() != null
                && text(R.id.txtHeaderDateIos).equals(header) && text(R.id.txtSessionNameLeft).equals(session));
    }

    private TodayFragment openToday() {
        main.rlToday.performClick();
        waitForDay(Calendar.getInstance());
        return (TodayFragment) shown();
    }

    private JsonObject plannedSession(Calendar day, int index) {
        // Locale.US keeps the day name in English so it matches the store's DayOfWeek values
        // whatever the default locale is.
        String dayName = new SimpleDateFormat("EEEE", Locale.US).format(day.getTime());
        int n = 0;
        for (JsonObject o : server.store.find("workoutPlan", "AbbbcUserId", "7501")) {
            // n is only advanced for rows on the wanted day, and n++ compares the old value: for
            // index 1 the first match tests 0 == 1 and fails, and the second tests 1 == 1 and
            // succeeds.
            if (o.get("DayOfWeek").getAsString().equals(dayName) && n++ == index) {
                return server.store.first("program_sessions", "ExerciseSessionId", o.get("ExerciseSessionId").getAsString());
            }
        }
        // Reached when the plan has fewer than index + 1 sessions on that weekday.
        throw new AssertionError("no planned session");
    }

    private static String day(Calendar c) {
        // The yyyy-MM-dd form is the one the store uses for IntakeDateAsString and the
        // userWorkoutSessions Date field.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private void click(int id) {
        shown().getView().findViewById(id).performClick();
    }

    @Test
    public void dashboardShowsTheDayAndMovesBetweenDays() {
        Calendar today = Calendar.getInstance();
        JsonObject water = new JsonObject();
        water.addProperty("user_id", 501);
        water.addProperty("amount", 1500.0);
        water.addProperty("IntakeDateAsString", day(today));
        // Clearing first leaves exactly one water row for the member, so the shown total is this
        // record alone.
        server.store.remove("waterTracks", "user_id", "501");
        server.store.add("waterTracks", "id", water);

        openToday();
        // 1500 ml is displayed in litres with one decimal place, as 1.5L.
        assertEquals("1.5L", text(R.id.txtWater));
        // The right-hand session name is the second plan entry for today's weekday.
        assertEquals(plannedSession(today, 1).get("SessionTitle").getAsString(), text(R.id.txtSessionNameRight));
        // The member joined today: there is no day before to go back to.
        assertEquals(View.INVISIBLE, shown().getView().findViewById(R.id.rlBack).getVisibility());

        // A clone, so moving tomorrow forward does not change today, which is used again below.
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DATE, 1);
        click(R.id.rlFwd);
        waitForDay(tomorrow);
        assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.rlBack).getVisibility());
        // No water row exists for tomorrow, so the total falls back to zero.
        assertEquals("0.0L", text(R.id.txtWater));

        click(R.id.rlBack);
        waitForDay(today);

        // Pick tomorrow again from the date picker.
        click(R.id.txtHeaderDateIos);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, which is the same convention DatePickerDialog.updateDate
        // expects, so it is passed through unchanged.
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForDay(tomorrow);
        // Removes the row added above so later tests in the same store start without it.
        server.store.remove("waterTracks", "user_id", "501");
    }

    @Test
    public void aMemberInPoundsWithNoBodyRecordSeesTodayWithoutBodyValues() {
        JsonObject paid = new JsonObject();
        paid.addProperty("UserID", 501);
        // The purchase row is added before the activity restarts so the new sign-in sees a paying
        // member.
        server.store.list("purchases").add(paid);
        server.store.first("users", "UserID", "501").addProperty("UnitPreference", 2);
        server.store.remove("bodyResults", "UserID", "501");
        // A new signed-in activity is needed so the changed user record is picked up.
        main = AppTestSupport.startSignedIn();
        openToday();
        // "2" in the unitp preference is the UnitPreference value set above; the second openToday
        // below draws after it is stored.
        AppTestSupport.waitFor(() -> "2".equals(new SharedPreference(main).read("unitp", "")));
        // Drawn again in pounds, the missing weight, muscle and CMS are left out.
        openToday();
        // With no body record the weight text is empty rather than a zero value.
        assertEquals("", text(R.id.txtWeightVal));
    }

    @Test
    public void theNextMemberSignedInOnTheDeviceKeepsHerOwnUnits() {
        JsonObject paid = new JsonObject();
        paid.addProperty("UserID", 501);
        server.store.list("purchases").add(paid);
        server.store.first("users", "UserID", "501").addProperty("UnitPreference", 2);
        main = AppTestSupport.startSignedIn();
        openToday();
        AppTestSupport.waitFor(() -> "2".equals(new SharedPreference(main).read("unitp", "")));

        // A second member is built by copying 501 without its UserID and UnitPreference, so the
        // store gives it its own key and it has no unit choice of its own.
        JsonObject next = server.store.first("users", "UserID", "501").deepCopy();
        next.remove("UserID");
        next.remove("UnitPreference");
        next.addProperty("ABBBCOnlineUserId", 7502);
        next.addProperty("EmailAddress", "sam@squad.test");
        server.store.add("users", "UserID", next);
        JsonObject body = server.store.first("bodyResults", "UserID", "501").deepCopy();
        // next.get("UserID") is read after the add, when the copy has been given its key, so the
        // body record belongs to the new member.
        body.add("UserID", next.get("UserID"));
        body.addProperty("BodyWeight", 80.0);
        server.store.list("bodyResults").add(body);

        main.findViewById(R.id.txtDrawerLogout).performClick();
        // Logging out starts LogInActivity; it is built from that started intent so the login form
        // can be filled in.
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.edtEmail)).setText("sam@squad.test");
        ((EditText) login.findViewById(R.id.edtPassword)).setText(next.get("Password").getAsString());
        login.findViewById(R.id.btnLogIn).performClick();
        // Sign-in is asynchronous; it ends by starting the next activity, which is then built as
        // the new MainActivity.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        main.rlToday.performClick();
        AppTestSupport.waitFor(() -> shown() instanceof TodayFragment && shown().getView() != null && !text(R.id.txtWeightVal).isEmpty());
        // 80.0 shown in kilograms with two decimals proves the previous member's pounds setting,
        // still stored on the device, was not applied.
        assertEquals("80.00 kg", text(R.id.txtWeightVal));
    }

    @Test
    public void aMealCardOfADayInAnotherWeekOpensThatWeeksPlan() {
        openToday();
        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.DATE, 7);
        click(R.id.txtHeaderDateIos);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(nextWeek.get(Calendar.YEAR), nextWeek.get(Calendar.MONTH), nextWeek.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForDay(nextWeek);
        ((android.view.ViewGroup) shown().getView().findViewById(R.id.llHorNutrition)).getChildAt(0)
                .findViewById(R.id.llMain).performClick();
        // Matched by simple class name because the fragment class is not imported here.
        AppTestSupport.waitFor(() -> shown() != null && shown().getClass().getSimpleName().equals("CustomNutritionPlanFragmentNew"));
        // The plan opens on the Monday of the viewed week (a Sunday ends the week).
        java.time.LocalDate viewed = java.time.LocalDate.parse(day(nextWeek));
        // previousOrSame(MONDAY) returns the day itself on a Monday and, for a Sunday, the Monday
        // six days earlier.
        assertEquals(viewed.with(java.time.temporal.TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY)).toString(),
                shown().getArguments().getString("CALENDERDATE"));
    }

    @Test
    public void onAProgramsLastDayTheProgramAndAVitaminFourFifthsTakenAreShown() {
        // The first of the programs ends today; the next runs on.
        JsonObject program = server.store.list("miniPrograms").get(0);
        // The first program ends today at midnight, which is still counted as its last day.
        program.addProperty("EndDate", day(Calendar.getInstance()) + "T00:00:00");
        JsonObject vitamin = server.store.first("vitamins", "UserVitaminId", "11");
        vitamin.addProperty("DailyAmount", 5);
        // Day count from the fixed start date in the code to today, used to build task ids.
        int days = (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2020, 1, 1), java.time.LocalDate.parse(day(Calendar.getInstance())));
        for (int dose = 0; dose < 4; dose++) {
            JsonObject taken = new JsonObject();
            taken.addProperty("TaskId", 11 * 100000 + days * 10 + dose);
            taken.addProperty("IsDone", true);
            server.store.add("vitamin_task_done", null, taken);
        }
        openToday();
        assertEquals(program.get("ProgramName").getAsString(), text(R.id.txtProgram));
        View first = shown().getView().findViewById(R.id.imgVitaOne);
        // The icon's background is set later, so the wait checks both that it exists and which
        // drawable it came from.
        AppTestSupport.waitFor(() -> first.getBackground() != null
                && shadowOf(first.getBackground()).getCreatedFromResId() == R.drawable.two_third_black);
    }

    @Test
    public void tickingASessionMarksItDone() {
        openToday();
        String today = day(Calendar.getInstance());
        // The left tick belongs to the first planned session of the day.
        String sessionId = plannedSession(Calendar.getInstance(), 0).get("ExerciseSessionId").getAsString();
        click(R.id.imgLeftCheck);
        AppTestSupport.waitFor(() -> {
            // Done only once the server holds a row for today and this session with IsDone true; a
            // row with IsDone false keeps the wait going.
            for (JsonObject o : server.store.find("userWorkoutSessions", "Date", today)) {
                if (o.get("ExerciseSessionId").getAsString().equals(sessionId)) return o.get("IsDone").getAsBoolean();
            }
            return false;
        });
        // The page reloads and shows the tick from the server.
        AppTestSupport.waitFor(() -> shown() instanceof TodayFragment && shown().getView() != null
                && shown().getView().findViewById(R.id.imgLeftCheck).getBackground() != null
                && shadowOf(shown().getView().findViewById(R.id.imgLeftCheck).getBackground()).getCreatedFromResId()
                == R.drawable.circle_pink_checked);
    }

    @Test
    public void unfinishedExerciseSetupResumesAtItsStep() {
        JsonObject steps = new JsonObject();
        steps.addProperty("UserID", 501);
        // Exercise step 3 with nourish step 0 marks the exercise setup as unfinished.
        steps.addProperty("ExerciseSettingsStep", 3);
        steps.addProperty("NourishSettingsStep", 0);
        server.store.add("userProgramSteps", "Id", steps);

        main.rlToday.performClick();
        // Step 3 opens the third page of the custom program setup, matched by class name.
        AppTestSupport.waitFor(() -> shown() != null && shown().getClass().getSimpleName().equals("CustomProgramPageThreeFragment"));
        // Removed at the end as well as in signIn, so a passing test leaves the store as it found
        // it.
        server.store.remove("userProgramSteps", "UserID", "501");
    }

    @Test
    public void anExpiredTrialOffersTheUpgradeInsteadOfTheSetup() {
        Calendar joined = Calendar.getInstance();
        joined.add(Calendar.DATE, -10);
        // Sign-up moved ten days into the past, in the format DemoApplication uses, so the trial
        // counts as expired.
        new SharedPreference(main).write("FirstSignUpDate", "SignUpDate", DemoApplication.signUpDateFormat.format(joined.getTime()));
        JsonObject steps = new JsonObject();
        steps.addProperty("UserID", 501);
        steps.addProperty("ExerciseSettingsStep", 3);
        steps.addProperty("NourishSettingsStep", 0);
        server.store.add("userProgramSteps", "Id", steps);

        main.rlToday.performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("trial is over"));
        // The dialog is shown over Today; no setup screen replaces it.
        assertTrue(shown() instanceof TodayFragment);
        server.store.remove("userProgramSteps", "UserID", "501");
    }

    @Test
    public void opensTheProgramTheEventAndTheCourse() {
        openToday();
        String program = text(R.id.txtProgram);
        // The displayed program name must match a stored program's ProgramName exactly.
        assertTrue(server.store.first("miniPrograms", "ProgramName", program) != null);
        click(R.id.txtProgram);
        AppTestSupport.waitFor(() -> shown() instanceof SetProgramsDetailsFragment && shown().getView() != null);
        // The argument holds the program as JSON text, so the name appears in double quotes.
        assertTrue(shown().getArguments().getString("PROGRAM_MODEL").contains("\"" + program + "\""));

        openToday();
        RecyclerView events = (RecyclerView) shown().getView().findViewById(R.id.rvUpcoming);
        // Row 0 is the RECENT header, row 1 the earliest past event.
        events.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlRoot).performClick();
        AppTestSupport.waitFor(() -> shown() instanceof WebinarPlayFragment);
        JsonObject first = server.store.first("webinars", "EventItemID", "301");
        // Webinar 301 is the event the page lists first among past events.
        assertEquals(first.get("EventName").getAsString(), shown().getArguments().getString("EVENTNAME"));

        openToday();
        RecyclerView courses = (RecyclerView) shown().getView().findViewById(R.id.rvActiveCourse);
        courses.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppTestSupport.waitFor(() -> shown() instanceof CourseDetailsFragment && shown().getView() != null);
        assertEquals("Stress less", text(R.id.txtCourseName));
    }

    @Test
    public void sectionTilesOpenTheirScreens() throws InterruptedException {
        // Each pair is a view id name on the Today page and the simple class name of the fragment
        // its click should show.
        String[][] tiles = {
                {"rlWater", "WaterTrackerModifiedFragment"}, {"rlVitamin", "VitaminsFragment"},
                // No wearable is linked yet: the steps screen sends the member on to link one.
                {"rlStep", "MyWearableFragment"}, {"rlWkAvg", "MealMatchListFragment"},
                {"llMyProgress", "LatestResultTrack"}, {"rlMoreInfo", "UpcomingWebinarsFragment"},
                {"llSTop", "SessionOverviewFragment"}, {"llActiveCourse", "CourseFragment"}};
        // Today is reopened for every tile, since each click replaces it in the container.
        for (String[] tile : tiles) {
            openToday();
            // Ids are resolved from their names at run time, so the table can hold plain strings.
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(tile[0], "id", "com.calvedex.squad");
            click(id);
            AppTestSupport.waitFor(() -> shown() != null && shown().getClass().getSimpleName().equals(tile[1]) && shown().getView() != null);
            // Let the screen take its answers before leaving it.
            StubServer.awaitIdle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The nutrition card is a child of llHorNutrition with no id of its own on the page, so it
        // is clicked outside the table.
        openToday();
        ((android.view.ViewGroup) shown().getView().findViewById(R.id.llHorNutrition)).getChildAt(0)
                .findViewById(R.id.llMain).performClick();
        AppTestSupport.waitFor(() -> shown() != null && shown().getClass().getSimpleName().equals("CustomNutritionPlanFragmentNew"));
    }

    @Test
    public void motivationalClipsAreDownloaded() throws Exception {
        // Both storage permissions are granted first, since the clips are written to shared
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        openToday();
        // Clips go to a hidden .Squad folder under the public Pictures directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".Squad");
        int clips = server.store.list("motivationalAudio").size();
        // Waits until the folder holds one file for every stored clip; list() is null before the
        // folder exists.
        AppTestSupport.waitFor(() -> folder.list() != null && folder.list().length == clips);
        assertEquals("Clip: you have got this",
                new String(Files.readAllBytes(new File(folder, "you_have_got_this.mp3").toPath()), StandardCharsets.UTF_8));
    }

    private RecyclerView openDailyList() {
        openToday();
        click(R.id.rlTodaySquadDaily);
        // Four attached child views in the list signal that the header and the day rows are drawn.
        AppTestSupport.waitFor(() -> shown() instanceof SquadDailyListFragment && shown().getView() != null
                && ((RecyclerView) shown().getView().findViewById(R.id.rvDailyList)).getChildCount() == 4);
        return (RecyclerView) shown().getView().findViewById(R.id.rvDailyList);
    }

    @Test
    public void dailyWorkoutsListTheDaysSessionsWithTheirTicksAndOpen() {
        RecyclerView list = openDailyList();
        // Row 0 is the header, then the latest day first; a day without its own body type shows the session's.
        View latest = list.findViewHolderForAdapterPosition(1).itemView;
        // Rows run newest day first; each reads date, body type and session type.
        assertEquals("Wednesday 9th / Glutes / HIIT", rowText(latest));
        assertEquals("Tuesday 8th / Full body / Yoga", rowText(list.findViewHolderForAdapterPosition(2).itemView));

        // The heart of Wednesday's row, session 301, whose favourite is checked in the store.
        View fav = latest.findViewById(R.id.imgFav);
        fav.performClick();
        AppTestSupport.waitFor(() -> shadowOf(fav.getBackground()).getCreatedFromResId() == R.drawable.favourite_active);
        assertEquals(301, server.store.first("train_favourites", "UserId", "7501").get("SessionId").getAsInt());

        CheckBox done = (CheckBox) latest.findViewById(R.id.chkHiit);
        // The box is marked pressed before the click, as a real touch leaves it.
        done.setPressed(true);
        done.performClick();
        AppTestSupport.waitFor(() -> server.store.first("train_done", "UserId", "7501") != null);
        assertEquals("301", server.store.first("train_done", "UserId", "7501").get("SessionId").getAsString());
        assertTrue(done.isChecked());
        CheckBox tuesday = (CheckBox) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.chkHiit);
        tuesday.setPressed(true);
        tuesday.performClick();
        AppTestSupport.waitFor(() -> server.store.find("train_done", "UserId", "7501").size() == 2);
        // Lets any pending responses finish before the rows are bound again.
        AppTestSupport.settle();
        // Bound again, as when scrolled back into view, the rows keep what the server recorded.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(1), 1);
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(2), 2);
        assertTrue(done.isChecked());
        assertEquals(R.drawable.favourite_active, shadowOf(fav.getBackground()).getCreatedFromResId());
        assertTrue(tuesday.isChecked());

        latest.findViewById(R.id.llRoot).performClick();
        AppTestSupport.waitFor(() -> shown() instanceof TrainOptionFragment && shown().getView() != null);
        // Opening the row shows the train options for session 301 under its title.
        assertEquals("Booty Burner", text(R.id.txtTrainTitle));
        assertEquals("301", shown().getArguments().getString("exerciseSessionId"));

        // Reopened, Tuesday's session ticked done (not a favourite) stays ticked, its heart off.
        View tuesdayRow = openDailyList().findViewHolderForAdapterPosition(2).itemView;
        assertTrue(((CheckBox) tuesdayRow.findViewById(R.id.chkHiit)).isChecked());
        assertEquals(R.drawable.favourite_disable, shadowOf(tuesdayRow.findViewById(R.id.imgFav).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aTickTheServerDoesNotRecordIsTakenBack() {
        CheckBox tuesday = (CheckBox) openDailyList().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.chkHiit);
        // With the stub down, saving the tick fails.
        server.down(true);
        tuesday.setPressed(true);
        tuesday.performClick();
        AppTestSupport.settle();
        // The box is first checked by the click and is then expected to be unchecked after the
        // failed save.
        AppTestSupport.waitFor(() -> !tuesday.isChecked());
    }

    private static String rowText(View row) {
        // Joins the date, left and right texts with " / ", the form the daily-list assertions
        // compare against.
        return ((TextView) row.findViewById(R.id.txtDate)).getText() + " / " + ((TextView) row.findViewById(R.id.txtLeft)).getText()
                + " / " + ((TextView) row.findViewById(R.id.txtRight)).getText();
    }
}
