// Part of the stand-in back-end (see StubServer): the Today dashboard and the water tracker. The dashboard of a day is
// put together from the member's workout week (ProgramsEndpoints), meal plan (seeded, stubs/seed/today.json), the ticks
// done, the water logged, body results, reminders, the events of the webinar list (stubs/seed/learn.json) and programs;
// water records and goals are kept as sent.
// The motivational workout clips are served from the seeded clip list.
package com.calvedex.squad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class TodayEndpoints {
    static final int DEFAULT_WATER_GOAL = 2200;

    static void register(StubServer s) {
        s.on("squad", "api/GetAppHomePageValues", r -> homePage(s, r));

        s.on("squad", "api/GetProfile", r -> {
            JsonObject user = s.store.first("users", "UserID", r.param("UserId"));
            JsonObject out = new JsonObject();
            if (user == null) {
                return out;
            }
            out.addProperty("ProgramName", "");
            out.addProperty("UnitPreference", user.has("UnitPreference") ? user.get("UnitPreference").getAsInt() : 1);
            out.addProperty("ApplyRounding", user.has("ApplyRounding") && user.get("ApplyRounding").getAsBoolean());
            out.add("FirstName", user.get("FirstName"));
            out.addProperty("ProfilePicture", user.has("ProfilePicture") ? user.get("ProfilePicture").getAsString() : "");
            return out;
        });

        s.on("abbbc", "api/meal/GetSquadUserMealSessionJoiningDate", r -> {
            JsonObject user = s.store.first("users", "ABBBCOnlineUserId", r.param("UserId"));
            JsonObject out = new JsonObject();
            out.add("WeekStartDate", user == null ? null : user.get("SignUpDate"));
            return out;
        });

        s.on("abbbc", "api/Exercise/SetSquadUserWorkoutSessionIsDone", r -> {
            JsonObject session = s.store.first("userWorkoutSessions", "Id", r.param("Id"));
            JsonObject out = new JsonObject();
            if (session == null || !session.get("AbbbcUserId").getAsString().equals(r.param("UserId"))) {
                out.addProperty("Success", false);
                out.addProperty("Message", "No such session.");
                return out;
            }
            session.addProperty("IsDone", true);
            out.addProperty("Success", true);
            return out;
        });

        s.on("squad", "api/CheckUserProgramStep", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("SuccessFlag", true);
            out.addProperty("StepNumber", setupSteps(s, r.param("UserID"), "ExerciseSettingsStep"));
            return out;
        });

        s.on("abbbc", "api/SquadMiniProgram/GetUserSquadMiniProgramDetail", r -> miniProgram(s, r.param("ProgramId")));
        s.on("abbbc", "api/SquadMiniProgram/GetSquadMiniProgramDetails", r -> miniProgram(s, r.param("ProgramId")));

        s.on("squad", "api/GetWaterLevel", r -> waterLevel(s, r.param("UserId"), r.param("Month"), r.param("Year"), r.param("day")));

        s.on("squad", "api/AddUpdateWaterTrack", r -> {
            JsonObject track = r.body().getAsJsonObject("TrackModel");
            JsonObject out = new JsonObject();
            if (track == null || !track.has("user_id") || !track.has("IntakeDateAsString")) {
                out.addProperty("SuccessFlag", false);
                return out;
            }
            String userId = track.get("user_id").getAsString();
            String day = track.get("IntakeDateAsString").getAsString();
            JsonObject record = null;
            for (JsonObject o : s.store.find("waterTracks", "user_id", userId)) {
                if (o.get("IntakeDateAsString").getAsString().equals(day)) {
                    record = o;
                }
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("user_id", Integer.parseInt(userId));
                record.addProperty("IntakeDateAsString", day);
                s.store.add("waterTracks", "id", record);
            }
            record.addProperty("amount", track.get("amount").getAsDouble());
            record.addProperty("intake_date", day + "T00:00:00");
            out.addProperty("SuccessFlag", true);
            out.add("TrackModel", withStreaks(s, userId, record));
            return out;
        });

        s.on("squad", "api/Water/AddUpdateWaterGoal", r -> {
            JsonObject out = new JsonObject();
            int amount;
            try {
                amount = Integer.parseInt(r.param("GoalAmountInMl"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0 || r.param("GoalDate") == null || r.param("UserID") == null) {
                out.addProperty("SuccessFlag", false);
                out.addProperty("Message", "Please enter a goal in ml.");
                return out;
            }
            JsonObject goal = new JsonObject();
            goal.addProperty("UserID", Integer.parseInt(r.param("UserID")));
            goal.addProperty("GoalAmountInMl", amount);
            goal.addProperty("GoalDate", r.param("GoalDate"));
            s.store.add("waterGoals", "Id", goal);
            out.addProperty("SuccessFlag", true);
            return out;
        });

        synchronized (s.store.list("motivationalAudio")) {
            for (JsonObject clip : s.store.list("motivationalAudio")) {
                final String name = clip.get("FileName").getAsString();
                s.on("squad", "Content/AudioMotive/" + name + ".mp3", r -> {
                    JsonObject c = s.store.first("motivationalAudio", "FileName", name);
                    if (c == null) {
                        throw new IllegalStateException("No clip " + name);
                    }
                    return c.get("Text").getAsString();
                });
            }
        }
    }

    private static JsonObject homePage(StubServer s, StubServer.Request r) throws ParseException {
        String squadUserId = r.param("SquadUserId");
        String abbbcUserId = r.param("AbbbcUserId");
        String dateFor = r.param("DateFor");
        JsonObject user = s.store.first("users", "UserID", squadUserId);
        JsonObject out = new JsonObject();
        if (user == null || dateFor == null) {
            out.add("Model", null);
            return out;
        }
        Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateFor);
        String dayName = new SimpleDateFormat("EEEE", Locale.US).format(day);
        JsonObject model = new JsonObject();
        model.addProperty("ExerciseSettingsStep", setupSteps(s, squadUserId, "ExerciseSettingsStep"));
        model.addProperty("NourishSettingsStep", setupSteps(s, squadUserId, "NourishSettingsStep"));
        model.add("DateOfJoining", user.get("SignUpDate"));

        // The day's sessions of the member's week (made as the week's plan makes it, see ProgramsEndpoints).
        JsonArray exercises = new JsonArray();
        ProgramsEndpoints.makeWeek(s, abbbcUserId, java.util.Collections.singletonList(dateFor));
        for (JsonObject session : s.store.find("userWorkoutSessions", "Date", dateFor)) {
            if (!session.get("AbbbcUserId").getAsString().equals(abbbcUserId)
                    || session.has("IsDeleted") && session.get("IsDeleted").getAsBoolean()) {
                continue;
            }
            JsonObject catalogued = ProgramsEndpoints.session(s, session.get("ExerciseSessionId").getAsString());
            JsonObject details = new JsonObject();
            details.add("Id", session.get("ExerciseSessionId"));
            details.add("SessionTitle", catalogued.get("SessionTitle"));
            details.add("SessionCategory", catalogued.get("Category"));
            JsonObject exercise = new JsonObject();
            exercise.add("Id", session.get("Id"));
            exercise.add("ExerciseSessionId", session.get("ExerciseSessionId"));
            exercise.add("IsDone", session.get("IsDone"));
            exercise.add("ExerciseSessionDetails", details);
            exercises.add(exercise);
        }
        model.add("ExercisesModel", exercises);

        JsonArray meals = new JsonArray();
        JsonArray mealTypes = new JsonArray();
        for (JsonObject meal : s.store.find("mealPlan", "UserID", squadUserId)) {
            if (!meal.get("DayOfWeek").getAsString().equals(dayName)) {
                continue;
            }
            JsonObject details = new JsonObject();
            details.add("MealName", meal.get("MealName"));
            details.addProperty("AddedInCalCounter", meal.has("AddedInCalCounter") && meal.get("AddedInCalCounter").getAsBoolean());
            JsonObject session = new JsonObject();
            session.add("MealType", meal.get("MealType"));
            session.add("MealDetails", details);
            meals.add(session);
            mealTypes.add(meal.get("MealType"));
        }
        model.add("MealTypeList", mealTypes);
        model.add("SquadMealSessionModel", meals);
        model.addProperty("Steps", 0);
        model.addProperty("IntakeTotal", 0.0);

        JsonObject water = new JsonObject();
        water.addProperty("Amount", 0.0);
        for (JsonObject o : s.store.find("waterTracks", "user_id", squadUserId)) {
            if (o.get("IntakeDateAsString").getAsString().equals(dateFor)) {
                water.add("Amount", o.get("amount"));
            }
        }
        model.add("UserWaterIntakeDataModel", water);

        model.add("AvailableProgramListModel", s.store.array("miniPrograms"));
        JsonArray courses = new JsonArray();
        for (JsonObject enrolment : s.store.find("course_enrolments", "UserID", squadUserId)) {
            JsonObject course = s.store.first("courses", "CourseId", enrolment.get("CourseId").getAsString());
            if (course == null) {
                continue;
            }
            JsonObject active = new JsonObject();
            active.add("CourseId", course.get("CourseId"));
            active.add("CourseName", course.get("CourseName"));
            active.addProperty("CourseType", "course");
            active.add("UserSquadCourseId", enrolment.get("UserSquadCourseId"));
            active.addProperty("UserCourseArticleRead", 0);
            active.addProperty("TotalCourseArticle", course.has("Articles") ? course.getAsJsonArray("Articles").size() : 0);
            courses.add(active);
        }
        model.addProperty("HasEverEnrolledInACourse", courses.size() > 0);
        model.addProperty("UnreadArticles", 0);
        model.add("CourseListModel", courses.size() > 0 ? courses : null);

        JsonObject latest = null;
        for (JsonObject o : s.store.find("bodyResults", "UserID", squadUserId)) {
            if (o.get("Date").getAsString().compareTo(dateFor) <= 0
                    && (latest == null || o.get("Date").getAsString().compareTo(latest.get("Date").getAsString()) >= 0)) {
                latest = o;
            }
        }
        // A record saved without one of these numbers (the app sends no CMS) answers 0 for it, as the model reads numbers.
        for (String k : new String[]{"BodyWeight", "BodyFat", "CMS", "Muscle"}) {
            model.add(k, latest == null ? null : latest.has(k) ? latest.get(k) : new JsonPrimitive(0.0));
        }
        TrackEndpoints.dashboard(s, squadUserId, dateFor, model);

        JsonArray reminders = new JsonArray();
        for (JsonObject o : s.store.find("reminders", "UserID", squadUserId)) {
            reminders.add(o);
        }
        model.add("ReminderModel", reminders);

        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        SimpleDateFormat label = new SimpleDateFormat("EEEE d MMMM yyyy hh:mm a", Locale.US);
        JsonArray events = new JsonArray();
        for (JsonElement e : s.store.array("webinars")) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            event.add("EventType", event.get("EventTypename"));
            Date start = iso.parse(event.get("StartDate").getAsString());
            event.addProperty("StartDateString", label.format(start));
            event.addProperty("IsUpcoming", start.after(day));
            events.add(event);
        }
        model.add("RecentEvents", events);
        out.add("Model", model);
        return out;
    }

    /** The member's unfinished setup step of one flow (0 when the setup is done or was never started). */
    private static int setupSteps(StubServer s, String userId, String field) {
        JsonObject steps = s.store.first("userProgramSteps", "UserID", userId);
        return steps == null || !steps.has(field) ? 0 : steps.get(field).getAsInt();
    }

    private static JsonObject miniProgram(StubServer s, String programId) {
        JsonObject program = s.store.first("miniPrograms", "ProgramId", programId);
        JsonObject out = new JsonObject();
        out.addProperty("Success", program != null);
        out.add("SquadMiniProgramModel", program);
        return out;
    }

    /** The goal in force on a day: the latest goal set on or before it, else the default. */
    private static int goalOn(StubServer s, String userId, String day) {
        JsonObject goal = null;
        for (JsonObject o : s.store.find("waterGoals", "UserID", userId)) {
            if (o.get("GoalDate").getAsString().compareTo(day) <= 0) {
                goal = o;
            }
        }
        return goal == null ? DEFAULT_WATER_GOAL : goal.get("GoalAmountInMl").getAsInt();
    }

    private static JsonObject waterLevel(StubServer s, String userId, String month, String year, String day) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        if (userId == null || month == null || year == null) {
            out.addProperty("ErrorMessage", "UserId, Month and Year are required.");
            out.add("TrackList", list);
            return out;
        }
        String prefix = String.format(Locale.US, "%04d-%02d", Integer.parseInt(year), Integer.parseInt(month));
        if (day != null && !day.isEmpty()) {
            prefix += String.format(Locale.US, "-%02d", Integer.parseInt(day));
        }
        for (JsonObject o : s.store.find("waterTracks", "user_id", userId)) {
            if (o.get("IntakeDateAsString").getAsString().startsWith(prefix)) {
                list.add(withStreaks(s, userId, o));
            }
        }
        int[] streaks = streaks(s, userId);
        out.addProperty("ErrorMessage", "");
        out.add("TrackList", list);
        out.addProperty("LastStreakCount", streaks[0]);
        out.addProperty("TopStreakCount", streaks[1]);
        return out;
    }

    private static JsonObject withStreaks(StubServer s, String userId, JsonObject record) {
        JsonObject copy = record.deepCopy();
        int[] streaks = streaks(s, userId);
        copy.addProperty("goalAmount", goalOn(s, userId, record.get("IntakeDateAsString").getAsString()));
        copy.addProperty("lastStreakCoun", streaks[0]);
        copy.addProperty("topStreakCount", streaks[1]);
        return copy;
    }

    /**
     * Streaks of days on which the goal in force was met: [the run that ends today or yesterday, the longest run].
     */
    private static int[] streaks(StubServer s, String userId) {
        List<String> met = new ArrayList<>();
        for (JsonObject o : s.store.find("waterTracks", "user_id", userId)) {
            String day = o.get("IntakeDateAsString").getAsString();
            if (o.get("amount").getAsDouble() >= goalOn(s, userId, day)) {
                met.add(day);
            }
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        int top = 0;
        for (String start : met) {
            int run = runBack(met, start, f);
            top = Math.max(top, run);
        }
        Calendar c = Calendar.getInstance();
        int last = runBack(met, f.format(c.getTime()), f);
        if (last == 0) {
            c.add(Calendar.DATE, -1);
            last = runBack(met, f.format(c.getTime()), f);
        }
        return new int[]{last, top};
    }

    /** How many days in a row, ending on the given day, are in the list. */
    private static int runBack(List<String> met, String end, SimpleDateFormat f) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(f.parse(end));
        } catch (ParseException e) {
            return 0;
        }
        int run = 0;
        while (met.contains(f.format(c.getTime()))) {
            run++;
            c.add(Calendar.DATE, -1);
        }
        return run;
    }
}
