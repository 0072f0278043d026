// Part of the stand-in back-end (see StubServer): the custom program builder and the mini programs. It keeps the
// member's setup step (userProgramSteps, shared with the Today dashboard), exercise plan (sessions a week, full-body
// count), personal sessions per weekday and the week's workout sessions (userWorkoutSessions, shared with Today, made
// the first time a week is asked for from the member's exercise plan and personal sessions, or from the seeded weekly
// plan workoutPlan for a member with no plan). Sports, gym classes and the mini programs come from
// stubs/seed/programs.json; the exercise sessions to choose from are the train part's train_sessions and the sessions
// of program_sessions (seed: the full-body ones and those of the seeded plan).
package com.calvedex.squad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class ProgramsEndpoints {
    /** The session types of the custom plan, by the names the train sessions carry (WorkoutType). */
    private static final String[] SESSION_TYPES = {"", "Weights", "HIIT", "Pilates", "Yoga", "Cardio"};
    /** The body areas of the custom plan (the app's codes), by the names the sessions carry (BodyArea, spaces aside). */
    private static final String[] BODY_AREAS = {"Other", "FullBody", "LowerBody", "UpperBody", "Core"};

    static void register(StubServer s) {
        // ---- setup steps
        s.on("squad", "api/CheckStepNumberForSetup", r -> {
            JsonObject steps = s.store.first("userProgramSteps", "UserID", r.param("UserID"));
            JsonObject out = new JsonObject();
            out.addProperty("SuccessFlag", true);
            out.addProperty("StepNumber", steps == null || !steps.has("SetupStep") ? -1 : steps.get("SetupStep").getAsInt());
            return out;
        });

        s.on("squad", "api/UpdatedUserProgramSetupStep", r -> {
            String user = r.param("UserId");
            JsonObject out = new JsonObject();
            int step;
            try {
                step = Integer.parseInt(r.param("StepNumber"));
            } catch (NumberFormatException e) {
                step = -2;
            }
            if (s.store.first("users", "UserID", user) == null || step < 0 || step > 7) {
                out.addProperty("Success", false);
                out.addProperty("Message", "No such member or step.");
                return out;
            }
            JsonObject steps = s.store.first("userProgramSteps", "UserID", user);
            if (steps == null) {
                steps = new JsonObject();
                steps.addProperty("UserID", Integer.parseInt(user));
                s.store.add("userProgramSteps", null, steps);
            }
            steps.addProperty("SetupStep", step);
            steps.addProperty("ExerciseSettingsStep", step);
            out.addProperty("Success", true);
            return out;
        });

        // ---- exercise plan (step 5)
        for (JsonObject u : s.store.list("users")) {
            final String user = u.get("ABBBCOnlineUserId").getAsString();
            s.on("abbbc", "api/values/GetSquadExercisePlan/" + user, r -> {
                // A member without a plan yet gets Success with no Obj; the page then starts a new plan.
                JsonObject out = new JsonObject();
                out.addProperty("Success", true);
                out.add("Obj", s.store.first("squad_exercise_plans", "UserId", user));
                return out;
            });
            s.on("abbbc", "api/values/GetUserPersonalSessions/" + user, r -> {
                JsonArray list = new JsonArray();
                for (JsonObject o : s.store.find("personal_sessions", "UserId", user)) {
                    list.add(o);
                }
                JsonObject out = new JsonObject();
                out.addProperty("Success", true);
                out.add("Obj", list);
                return out;
            });
        }

        s.on("abbbc", "api/values/CreateSquadExercisePlan", r -> {
            String user = r.param("UserId");
            JsonObject out = new JsonObject();
            Integer sessions = number(r.param("ExercisePlanId"));
            Integer fbw = number(r.param("FBWCount"));
            if (s.store.first("users", "ABBBCOnlineUserId", user) == null || sessions == null || sessions < 0 || sessions > 6
                    || fbw == null || fbw < 0) {
                out.addProperty("Success", false);
                out.addProperty("ErrorMessage", "A member, a plan of 1 to 7 sessions and a full-body count are required.");
                return out;
            }
            JsonObject plan = s.store.first("squad_exercise_plans", "UserId", user);
            if (plan == null) {
                plan = new JsonObject();
                plan.addProperty("UserId", Integer.parseInt(user));
                s.store.add("squad_exercise_plans", "SquadExercisePlanId", plan);
            }
            // The app sends the chosen count as ExercisePlanId (count - 1); SessionCount is read back the same way.
            plan.addProperty("SessionCount", sessions);
            plan.addProperty("FBWCount", fbw);
            Integer rating = number(r.param("FitnessRatingId"));
            if (rating != null) {
                plan.addProperty("FitnessRatingId", rating);
            }
            out.addProperty("Success", true);
            return out;
        });

        // ---- personal sessions (step 6)
        s.on("squad", "api/GetSports", r -> names(s, "program_sports"));
        s.on("squad", "api/GetGymClases", r -> names(s, "program_gym_classes"));

        s.on("abbbc", "api/values/SquadCreateUserPersonalSession", r -> {
            JsonObject session = r.body().getAsJsonObject("UserPersonalSession");
            JsonObject out = new JsonObject();
            Integer day = session == null ? null : number(text(session, "SessionDay"));
            if (session == null || day == null || day < 0 || day > 6 || text(session, "SessionTitle") == null
                    || text(session, "SessionTitle").trim().isEmpty()) {
                out.addProperty("Success", false);
                out.addProperty("ErrorMessage", "A day and a title are required.");
                return out;
            }
            String user = text(session, "UserId");
            for (JsonObject old : s.store.find("personal_sessions", "UserId", user)) {
                if (old.get("SessionDay").getAsInt() == day) {
                    s.store.list("personal_sessions").remove(old);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("UserId", Integer.parseInt(user));
            o.addProperty("SessionDay", day);
            o.addProperty("SessionType", number(text(session, "SessionType")));
            o.addProperty("NewSessionType", text(session, "NewSessionType"));
            o.addProperty("SessionTitle", text(session, "SessionTitle").trim());
            o.addProperty("Hour", text(session, "Hour"));
            o.addProperty("Minute", text(session, "Minute"));
            o.addProperty("Duration", number(text(session, "Duration")));
            s.store.add("personal_sessions", "Id", o);
            if (r.body().has("ResetThisWeek") && r.body().get("ResetThisWeek").getAsBoolean()) {
                resetThisWeek(s, user);
            }
            out.addProperty("Success", true);
            return out;
        });

        s.on("abbbc", "api/exercise/DeleteSquadPersonalSessionOfUser", r -> {
            int removed = 0;
            for (JsonObject old : s.store.find("personal_sessions", "UserId", r.param("UserId"))) {
                if (old.get("SessionDay").getAsString().equals(r.param("WeekDay"))) {
                    s.store.list("personal_sessions").remove(old);
                    removed++;
                }
            }
            return result(removed > 0, "No session on this day.");
        });

        s.on("abbbc", "api/values/SquadSwapPersonalExerciseSession", r -> {
            Integer from = number(r.param("DayFrom"));
            Integer to = number(r.param("DayTo"));
            if (from == null || to == null || from < 0 || from > 6 || to < 0 || to > 6 || from.equals(to)) {
                return result(false, "Two different days are required.");
            }
            boolean moved = false;
            for (JsonObject o : s.store.find("personal_sessions", "UserId", r.param("UserId"))) {
                int day = o.get("SessionDay").getAsInt();
                if (day == from) {
                    o.addProperty("SessionDay", to);
                    moved = true;
                } else if (day == to) {
                    o.addProperty("SessionDay", from);
                }
            }
            return result(moved, "No session on this day.");
        });

        // ---- the week's plan
        // The sessions of a category and type to choose from; a personalised session only for its member.
        s.on("abbbc", "api/values/GetSquadExerciseSessions", r -> {
            Integer category = number(r.query("category"));
            Integer type = number(r.query("sessionTypeId"));
            JsonArray list = new JsonArray();
            List<JsonObject> sessions = new ArrayList<>(s.store.list("train_sessions"));
            sessions.addAll(s.store.list("program_sessions"));
            for (JsonObject session : sessions) {
                if (category != null && session.has("Category") && session.get("Category").getAsInt() != category) {
                    continue;
                }
                if (type != null && typeOf(session) != type) {
                    continue;
                }
                if (isTrue(session, "IsPersonalised") && !String.valueOf(text(session, "UserId")).equals(r.query("userId"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.add("ExerciseSessionId", session.get("ExerciseSessionId"));
                o.add("SessionTitle", session.get("SessionTitle"));
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.addProperty("Success", true);
            out.add("Obj", list);
            return out;
        });

        s.on("abbbc", "api/Exercise/GetSquadUserWorkoutSession", r -> {
            String user = r.param("UserId");
            JsonObject out = new JsonObject();
            List<String> days = week(r.param("FromDate"));
            if (s.store.first("users", "ABBBCOnlineUserId", user) == null || days == null) {
                out.addProperty("Success", false);
                out.addProperty("ErrorMessage", "A member and a week are required.");
                return out;
            }
            makeWeek(s, user, days);
            JsonArray list = new JsonArray();
            for (String day : days) {
                for (JsonObject session : s.store.find("userWorkoutSessions", "Date", day)) {
                    if (session.get("AbbbcUserId").getAsString().equals(user) && !isTrue(session, "IsDeleted")) {
                        list.add(listItem(s, session));
                    }
                }
            }
            out.addProperty("Success", true);
            out.add("SquadUserWorkoutSessionList", list);
            return out;
        });

        s.on("abbbc", "api/Exercise/GetSquadWorkoutSession", r -> {
            JsonObject session = own(s, r.param("Id"), r.param("UserId"));
            JsonObject out = new JsonObject();
            out.addProperty("Success", session != null);
            out.add("SquadUserWorkoutSession", session == null ? null : listItem(s, session));
            return out;
        });

        s.on("abbbc", "api/Exercise/AddUpdateSquadUserWorkoutSession", r -> {
            JsonObject model = r.body().getAsJsonObject("Model");
            String user = r.param("UserId");
            JsonObject out = new JsonObject();
            String date = model == null ? null : text(model, "StartDateTimeStr");
            String exercise = model == null ? null : text(model, "ExerciseSessionId");
            if (s.store.first("users", "ABBBCOnlineUserId", user) == null || date == null || week(date) == null
                    || exercise == null || session(s, exercise) == null) {
                out.addProperty("Success", false);
                out.addProperty("ErrorMessage", "A member, a date and an exercise session are required.");
                return out;
            }
            Integer id = number(text(model, "Id"));
            JsonObject session = id == null || id == 0 ? null : own(s, String.valueOf(id), user);
            if (id != null && id != 0 && session == null) {
                out.addProperty("Success", false);
                out.addProperty("ErrorMessage", "No such session.");
                return out;
            }
            if (session == null) {
                makeWeek(s, user, week(date));
                session = new JsonObject();
                session.addProperty("AbbbcUserId", Integer.parseInt(user));
                session.addProperty("IsDone", false);
                s.store.add("userWorkoutSessions", "Id", session);
            }
            session.addProperty("Date", date);
            session.addProperty("ExerciseSessionId", Integer.parseInt(exercise));
            out.addProperty("Success", true);
            out.add("SquadUserWorkoutSession", listItem(s, session));
            return out;
        });

        s.on("abbbc", "api/Exercise/DeleteSquadUserWorkoutSession", r -> {
            JsonObject session = own(s, r.param("Id"), r.param("UserId"));
            if (session == null) {
                return result(false, "No such session.");
            }
            session.addProperty("IsDeleted", true);
            return result(true, null);
        });

        s.on("abbbc", "api/Exercise/SwapSquadUserWorkoutSession", r -> {
            JsonObject to = own(s, r.param("toid"), r.param("userID"));
            JsonObject from = own(s, r.param("fromid"), r.param("userID"));
            if (to == null || from == null || to == from) {
                return result(false, "Two sessions of the member are required.");
            }
            JsonElement date = from.get("Date");
            from.add("Date", to.get("Date"));
            to.add("Date", date);
            return result(true, null);
        });

        s.on("abbbc", "api/Exercise/MoveSquadUserWorkoutSession", r -> {
            JsonObject session = own(s, r.param("Moveid"), r.param("UserId"));
            String dt = r.param("dt");
            if (session == null || dt == null || dt.length() < 10 || week(dt.substring(0, 10)) == null) {
                return result(false, "A session and a date are required.");
            }
            session.addProperty("Date", dt.substring(0, 10));
            return result(true, null);
        });

        s.on("abbbc", "api/Exercise/ResetExercisePlanForCurrentWeek", r -> {
            String user = r.param("userId");
            if (s.store.first("users", "ABBBCOnlineUserId", user) == null) {
                return result(false, "No such member.");
            }
            resetThisWeek(s, user);
            return result(true, null);
        });

        // ---- mini programs
        s.on("abbbc", "api/SquadMiniProgram/GetSquadMiniProgram", r -> {
            String user = r.param("UserId");
            JsonObject out = new JsonObject();
            if (s.store.first("users", "ABBBCOnlineUserId", user) == null) {
                out.addProperty("Success", false);
                out.addProperty("ErrorMessage", "No such member.");
                return out;
            }
            JsonArray list = new JsonArray();
            for (JsonObject program : s.store.list("miniPrograms")) {
                JsonObject o = program.deepCopy();
                JsonObject enrolment = null;
                for (JsonObject e : s.store.find("program_enrolments", "UserId", user)) {
                    if (e.get("ProgramId").getAsString().equals(program.get("ProgramId").getAsString())) {
                        enrolment = e;
                    }
                }
                o.addProperty("UserId", Integer.parseInt(user));
                o.addProperty("IsEnroll", enrolment != null);
                o.addProperty("IsCompleted", enrolment != null && isTrue(enrolment, "IsCompleted"));
                if (enrolment != null) {
                    o.add("StartDate", enrolment.get("StartDate"));
                    o.add("EndDate", enrolment.get("EndDate"));
                }
                list.add(o);
            }
            out.addProperty("Success", true);
            out.add("CompiledProgramListUnique", list);
            return out;
        });
    }

    /** Forgets the member's sessions of this week and makes the week again from what the member has now stored. */
    private static void resetThisWeek(StubServer s, String user) throws ParseException {
        Calendar monday = Calendar.getInstance();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        List<String> days = week(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(monday.getTime()));
        for (String day : days) {
            for (JsonObject session : s.store.find("userWorkoutSessions", "Date", day)) {
                if (session.get("AbbbcUserId").getAsString().equals(user)) {
                    s.store.list("userWorkoutSessions").remove(session);
                }
            }
        }
        for (JsonObject made : s.store.find("programWeeks", "AbbbcUserId", user)) {
            if (days.contains(made.get("Date").getAsString())) {
                s.store.list("programWeeks").remove(made);
            }
        }
        makeWeek(s, user, days);
    }

    /**
     * Creates, once per member and day, the sessions for the days asked for: those the member's plan gives the weekday
     * (see planned), or for a member with no plan those of the seeded weekly plan.
     */
    static void makeWeek(StubServer s, String user, List<String> days) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat dayName = new SimpleDateFormat("EEEE", Locale.US);
        List<List<JsonElement>> planned = planned(s, user);
        for (String day : days) {
            boolean made = false;
            for (JsonObject o : s.store.find("programWeeks", "AbbbcUserId", user)) {
                made |= o.get("Date").getAsString().equals(day);
            }
            if (made) {
                continue;
            }
            JsonObject mark = new JsonObject();
            mark.addProperty("AbbbcUserId", Integer.parseInt(user));
            mark.addProperty("Date", day);
            s.store.add("programWeeks", null, mark);
            String name = dayName.format(format.parse(day));
            List<JsonElement> exercises = new ArrayList<>();
            if (planned != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(format.parse(day));
                exercises = planned.get((c.get(Calendar.DAY_OF_WEEK) + 5) % 7);
            } else {
                for (JsonObject plan : s.store.find("workoutPlan", "AbbbcUserId", user)) {
                    if (plan.get("DayOfWeek").getAsString().equals(name)) {
                        exercises.add(plan.get("ExerciseSessionId"));
                    }
                }
            }
            for (JsonElement exercise : exercises) {
                boolean exists = false;
                for (JsonObject o : s.store.find("userWorkoutSessions", "Date", day)) {
                    exists |= o.get("AbbbcUserId").getAsString().equals(user)
                            && o.get("ExerciseSessionId").getAsString().equals(exercise.getAsString());
                }
                if (!exists) {
                    JsonObject session = new JsonObject();
                    session.addProperty("AbbbcUserId", Integer.parseInt(user));
                    session.addProperty("Date", day);
                    session.add("ExerciseSessionId", exercise);
                    session.addProperty("IsDone", false);
                    s.store.add("userWorkoutSessions", "Id", session);
                }
            }
        }
    }

    /**
     * The member's week by weekday (Monday first) as the setup wizard asked for it, or null when the member has no
     * exercise plan: SessionCount + 1 sessions (the app sends and reads back the count less one) of the catalogue's
     * squad sessions (category 1) and FBWCount full-body sessions of program_sessions (category 5), each list taken in
     * turn, dealt in turn to the days that hold no personal session.
     */
    private static List<List<JsonElement>> planned(StubServer s, String user) {
        JsonObject plan = s.store.first("squad_exercise_plans", "UserId", user);
        if (plan == null) {
            return null;
        }
        List<Integer> free = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            boolean personal = false;
            for (JsonObject o : s.store.find("personal_sessions", "UserId", user)) {
                personal |= o.get("SessionDay").getAsInt() == day;
            }
            if (!personal) {
                free.add(day);
            }
        }
        List<JsonObject> squad = new ArrayList<>(s.store.find("train_sessions", "Category", "1"));
        squad.addAll(s.store.find("program_sessions", "Category", "1"));
        List<JsonObject> fullBody = s.store.find("program_sessions", "Category", "5");
        List<JsonElement> picked = new ArrayList<>();
        for (int i = 0; i < plan.get("SessionCount").getAsInt() + 1 && !squad.isEmpty(); i++) {
            picked.add(squad.get(i % squad.size()).get("ExerciseSessionId"));
        }
        for (int i = 0; i < plan.get("FBWCount").getAsInt() && !fullBody.isEmpty(); i++) {
            picked.add(fullBody.get(i % fullBody.size()).get("ExerciseSessionId"));
        }
        List<List<JsonElement>> week = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            week.add(new ArrayList<>());
        }
        for (int i = 0; i < picked.size() && !free.isEmpty(); i++) {
            week.get(free.get(i % free.size())).add(picked.get(i));
        }
        return week;
    }

    /** A session as the app's SquadUserWorkoutSessionList_ reads it. */
    private static JsonObject listItem(StubServer s, JsonObject session) {
        String exercise = session.get("ExerciseSessionId").getAsString();
        String user = session.get("AbbbcUserId").getAsString();
        JsonObject details = new JsonObject();
        details.addProperty("Id", Integer.parseInt(exercise));
        JsonObject train = session(s, exercise);
        if (train != null) {
            details.add("SessionTitle", train.get("SessionTitle"));
            details.add("SessionCategory", train.get("Category"));
            details.addProperty("SessionType", typeOf(train));
            details.addProperty("BodyArea", areaOf(train));
            details.add("Duration", train.get("Duration"));
        }
        boolean favourite = false;
        for (JsonObject fav : s.store.find("train_favourites", "UserId", user)) {
            favourite |= fav.get("SessionId").getAsString().equals(exercise);
        }
        JsonObject o = new JsonObject();
        o.add("Id", session.get("Id"));
        o.addProperty("ExerciseSessionId", Integer.parseInt(exercise));
        o.add("StartDateTimeStr", session.get("Date"));
        o.addProperty("IsFavourite", favourite);
        o.addProperty("IsDone", isTrue(session, "IsDone"));
        o.addProperty("Steps", 0);
        o.add("ExerciseSessionDetails", details);
        return o;
    }

    /** The exercise session with this id, from the train sessions or the program sessions; null when none. */
    static JsonObject session(StubServer s, String exercise) {
        JsonObject session = s.store.first("train_sessions", "ExerciseSessionId", exercise);
        return session != null ? session : s.store.first("program_sessions", "ExerciseSessionId", exercise);
    }

    /** The member's (not deleted) session with this id, or null. */
    private static JsonObject own(StubServer s, String id, String user) {
        JsonObject session = s.store.first("userWorkoutSessions", "Id", id);
        if (session == null || isTrue(session, "IsDeleted") || !session.get("AbbbcUserId").getAsString().equals(String.valueOf(user))) {
            return null;
        }
        return session;
    }

    /** The seven dates ("yyyy-MM-dd") from the given one; null when it is no date. */
    private static List<String> week(String from) {
        if (from == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        Date start;
        try {
            start = format.parse(from);
        } catch (ParseException e) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(format.format(c.getTime()));
            c.add(Calendar.DATE, 1);
        }
        return days;
    }

    private static int typeOf(JsonObject session) {
        String name = session.has("WorkoutType") ? session.get("WorkoutType").getAsString() : "";
        for (int i = 1; i < SESSION_TYPES.length; i++) {
            if (SESSION_TYPES[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return 0;
    }

    private static int areaOf(JsonObject session) {
        String name = session.has("BodyArea") ? session.get("BodyArea").getAsString().replace(" ", "") : "";
        for (int i = 1; i < BODY_AREAS.length; i++) {
            if (BODY_AREAS[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return 0;
    }

    private static String names(StubServer s, String collection) {
        JsonArray list = new JsonArray();
        for (JsonObject o : s.store.list(collection)) {
            list.add(o.get("Name"));
        }
        return list.toString();
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("Success", success);
        if (!success) {
            out.addProperty("ErrorMessage", message);
        }
        return out;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static boolean isTrue(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    private static Integer number(String value) {
        if (value == null) {
            return null;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
