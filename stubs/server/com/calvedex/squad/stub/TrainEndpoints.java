// Part of the stand-in back-end (see StubServer): workout sessions and circuits. Sessions are kept in "train_sessions"
// (seeded from stubs/seed/train.json, plus those members add), a member's favourites in "train_favourites", circuits in
// "train_circuits" (a deleted one is flagged IsDeleted); finishers, their scores and leaderboards (see finishers()).
package com.calvedex.squad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class TrainEndpoints {

    private static final String[] TYPES = {"HIIT", "Cardio", "Pilates", "Weights", "Yoga"};

    static void register(StubServer s) {
        // Sessions of a category whose title holds SessionName and whose type is among the types asked for, paged; a
        // personalised session only for its member.
        s.on("abbbc", "api/exercise/SearchExerciseSessionsPaginate", r -> {
            String name = r.param("SessionName");
            String category = r.param("Category");
            List<String> types = new ArrayList<>();
            for (String t : TYPES) {
                if ("true".equals(r.param("SessionType_" + t))) types.add(t);
            }
            List<JsonObject> hits = new ArrayList<>();
            synchronized (s.store.list("train_sessions")) {
                for (JsonObject o : s.store.list("train_sessions")) {
                    if (category != null && !category.equals(text(o, "Category"))) continue;
                    if ("true".equals(text(o, "IsPersonalised")) && !text(o, "UserId").equals(r.param("UserId"))) continue;
                    if (name != null && !text(o, "SessionTitle").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) continue;
                    if (!types.isEmpty() && !types.contains(text(o, "WorkoutType"))) continue;
                    hits.add(o);
                }
            }
            int size = r.param("PageSize") == null ? hits.size() : Integer.parseInt(r.param("PageSize"));
            int index = r.param("PageIndex") == null ? 0 : Integer.parseInt(r.param("PageIndex"));
            JsonArray sessions = new JsonArray();
            for (int i = index * size; i < hits.size() && i < (index + 1) * size; i++) {
                sessions.add(row(s, hits.get(i), r.param("UserId")));
            }
            JsonObject out = new JsonObject();
            out.addProperty("Success", true);
            out.add("Sessions", sessions);
            return out;
        });
        s.on("abbbc", "api/values/GetWorkoutDetails", r -> {
            JsonObject session = ProgramsEndpoints.session(s, r.query("ExerciseSessionId"));
            JsonObject out = new JsonObject();
            out.addProperty("Success", session != null);
            if (session != null) {
                JsonObject obj = new JsonObject();
                for (String k : new String[]{"ExerciseSessionId", "SessionTitle", "Duration", "IsPersonalised", "WorkoutType", "Exercises", "SessionFlowId", "VideoLink"}) {
                    obj.add(k, session.get(k) == null ? null : session.get(k).deepCopy());
                }
                // The player plays an item's CircuitExercises: a plain exercise comes as a one-entry list of itself (the
                // overview hands it to the player with the exercise's set count); each entry carries the exercise's photos.
                for (JsonElement e : obj.getAsJsonArray("Exercises")) {
                    JsonObject item = e.getAsJsonObject();
                    if (!item.get("IsCircuit").getAsBoolean()) {
                        JsonObject self = new JsonObject();
                        self.add("ExerciseId", item.get("Id"));
                        self.add("ExerciseName", item.get("Name"));
                        self.add("RepGoal", item.get("ExerciseRepGoal"));
                        for (String k : new String[]{"RepsUnitText", "IsSuperSet", "RestComment"}) self.add(k, item.get(k));
                        self.addProperty("SetCount", 1);
                        JsonArray one = new JsonArray();
                        one.add(self);
                        item.add("CircuitExercises", one);
                    }
                    for (JsonElement c : item.getAsJsonArray("CircuitExercises")) {
                        JsonObject exercise = s.store.first("train_exercises", "ExerciseId", text(c.getAsJsonObject(), "ExerciseId"));
                        if (exercise != null) c.getAsJsonObject().add("PhotoList", exercise.get("Photos"));
                    }
                }
                // A follow-along session's one video: the app downloads the link plus ".mp4" and streams the public URL.
                if (session.has("VideoLink")) {
                    String link = s.baseUrl() + "abbbc/api/values/GetSessionVideo?VideoLink=" + text(session, "VideoLink");
                    obj.addProperty("DownloadVideoLink", link);
                    obj.addProperty("PublicVideoUrl", link + ".mp4");
                }
                out.add("Obj", obj);
            }
            return out;
        });
        // The video file of the session with that VideoLink (asked for with its ".mp4" extension).
        s.on("abbbc", "api/values/GetSessionVideo", r -> {
            JsonObject session = s.store.first("train_sessions", "VideoLink", String.valueOf(r.query("VideoLink")).replaceAll("\\.mp4$", ""));
            // This stub answers with a short text naming the session, not the video data the app
            // downloads and streams from this link; a VideoLink that matches no session gives an
            // empty body.
            return session == null ? "" : "video of " + text(session, "SessionTitle");
        });
        s.on("abbbc", "api/Exercise/AddSession", r -> {
            JsonObject session = new JsonObject();
            session.addProperty("SessionTitle", r.param("SessionTitle"));
            session.addProperty("BodyArea", "Full body");
            session.addProperty("WorkoutType", "Weights");
            session.addProperty("Duration", 0);
            session.addProperty("Category", 4);
            session.addProperty("IsPersonalised", true);
            session.addProperty("UserId", r.param("UserId"));
            session.add("Exercises", new JsonArray());
            s.store.add("train_sessions", "ExerciseSessionId", session);
            JsonObject out = new JsonObject();
            out.addProperty("Success", true);
            out.add("ExerciseSessionId", session.get("ExerciseSessionId"));
            return out;
        });
        // Toggles the session in the member's favourites; Status is the new state.
        s.on("abbbc", "api/squadexercise/FavoriteSessionToggle", r -> {
            String user = r.param("UserId");
            String session = r.param("SessionId");
            boolean now = favourite(s, user, session) == null;
            if (now) {
                JsonObject fav = new JsonObject();
                fav.addProperty("UserId", user);
                fav.addProperty("SessionId", Integer.parseInt(session));
                s.store.add("train_favourites", null, fav);
            } else {
                s.store.list("train_favourites").remove(favourite(s, user, session));
            }
            JsonObject out = new JsonObject();
            out.addProperty("Success", true);
            out.addProperty("Status", now);
            return out;
        });
        // The member's sessions, favourite or done ("train_done"), once each; IsFavorite tells the favourites.
        s.on("abbbc", "api/squadexercise/GetFavoriteSessionList", r -> {
            JsonArray list = new JsonArray();
            List<String> ids = new ArrayList<>();
            for (String name : new String[]{"train_favourites", "train_done"}) {
                for (JsonObject o : s.store.find(name, "UserId", r.param("UserId"))) {
                    if (!ids.contains(text(o, "SessionId"))) ids.add(text(o, "SessionId"));
                }
            }
            for (String id : ids) {
                JsonObject session = s.store.first("train_sessions", "ExerciseSessionId", id);
                if (session == null) continue;
                JsonObject item = new JsonObject();
                item.add("SessionId", session.get("ExerciseSessionId"));
                item.addProperty("IsFavorite", favourite(s, r.param("UserId"), id) != null);
                item.add("WorkoutObject", row(s, session, r.param("UserId")));
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("Success", true);
            out.add("FavoriteSessionList", list);
            return out;
        });
        // The daily workouts ("train_daily_sessions", one session of "train_sessions" a day), latest day first.
        s.on("abbbc", "api/SquadDailySession/GetDailySessionList", r -> {
            List<JsonObject> days = new ArrayList<>(s.store.list("train_daily_sessions"));
            days.sort((a, b) -> text(b, "Date").compareTo(text(a, "Date")));
            JsonArray list = new JsonArray();
            for (JsonObject day : days) {
                JsonObject session = s.store.first("train_sessions", "ExerciseSessionId", text(day, "ExerciseSessionId"));
                if (session == null) continue;
                JsonObject item = new JsonObject();
                item.add("Date", day.get("Date"));
                item.add("ExerciseSessionId", session.get("ExerciseSessionId"));
                item.add("ExerciseSessionTitle", session.get("SessionTitle"));
                item.add("BodyType", day.get("BodyType"));
                item.add("ExerciseBodyType", session.get("BodyArea"));
                item.add("ExerciseSessionType", session.get("WorkoutType"));
                list.add(item);
            }
            JsonObject models = new JsonObject();
            models.add("DailySessionModels", list);
            JsonObject out = new JsonObject();
            out.addProperty("Success", true);
            out.add("DailySessionModels", models);
            return out;
        });
        s.on("abbbc", "api/squadexercise/GetSquadCircuitList", r -> {
            JsonArray circuits = new JsonArray();
            for (JsonObject c : s.store.find("train_circuits", "UserId", r.param("UserId"))) {
                if (!c.has("IsDeleted") || !c.get("IsDeleted").getAsBoolean()) circuits.add(c);
            }
            JsonObject out = new JsonObject();
            out.addProperty("Success", true);
            out.add("Circuits", circuits);
            return out;
        });
        // Only the member's own circuit can be flagged deleted.
        s.on("abbbc", "api/SquadExercise/SquadUpdateCircuitForIsDeleted", r -> {
            JsonObject circuit = s.store.first("train_circuits", "CircuitId", r.param("CircuitId"));
            boolean own = circuit != null && text(circuit, "UserId").equals(r.param("UserId"));
            if (own) circuit.addProperty("IsDeleted", "true".equals(r.param("IsDeleted")));
            JsonObject out = new JsonObject();
            out.addProperty("Success", own);
            return out;
        });
        // The exercise library: exercises whose name holds SearchText (all for an empty one).
        s.on("squad", "api/GetExercises", r -> exercises(s, r.param("SearchText")));
        // The advanced filter: exercises whose name holds ExerciseName, tagged with one of Tags and using one of Equipments
        // (each left out when not sent).
        s.on("squad", "api/SearchExercises", r -> {
            JsonObject out = exercises(s, r.param("ExerciseName"));
            JsonArray hits = new JsonArray();
            for (JsonElement e : out.getAsJsonArray("Exercises")) {
                List<String> equipments = new ArrayList<>();
                e.getAsJsonObject().getAsJsonArray("Equipments").forEach(q -> equipments.add(q.getAsString()));
                if (oneOf(r.body(), "Tags", java.util.Arrays.asList(text(e.getAsJsonObject(), "Tags").split(",")))
                        && oneOf(r.body(), "Equipments", equipments)) hits.add(e);
            }
            out.add("Exercises", hits);
            return out;
        });
        s.on("abbbc", "api/exercise/GetExercise", r -> {
            JsonObject exercise = s.store.first("train_exercises", "ExerciseId", r.param("ExerciseId"));
            JsonObject out = new JsonObject();
            out.addProperty("Success", exercise != null);
            out.add("ExerciseDetail", exercise);
            return out;
        });
        // A finished session: kept in "train_done" for the member.
        s.on("abbbc", "api/squadexercise/CountSessionDone", r -> {
            JsonObject done = new JsonObject();
            done.addProperty("UserId", r.param("UserId"));
            done.addProperty("SessionId", r.param("SessionId"));
            s.store.add("train_done", null, done);
            JsonObject out = new JsonObject();
            out.addProperty("Success", s.store.first("train_sessions", "ExerciseSessionId", r.param("SessionId")) != null);
            return out;
        });
        // Session editing: the Squad's circuits (no UserId) and the member's, the exercise names, the unit lists, and the
        // saved edit.
        s.on("abbbc", "api/squadexercise/GetCircuitsForSquad", r -> {
            JsonArray circuits = new JsonArray();
            for (JsonElement e : s.store.array("train_circuits")) {
                JsonObject c = e.getAsJsonObject();
                if (!text(c, "UserId").isEmpty() && !text(c, "UserId").equals(r.param("UserId"))) continue;
                if (c.has("IsDeleted") && c.get("IsDeleted").getAsBoolean()) continue;
                JsonObject item = new JsonObject();
                item.add("CircuitId", c.get("CircuitId"));
                item.add("CircuitName", c.get("CircuitName"));
                circuits.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("Success", true);
            out.add("CircuitResponses", circuits);
            return out;
        });
        s.on("abbbc", "api/Exercise/GetExercises", r -> exercises(s, null));
        s.on("abbbc", "api/values/GetRepsUnits", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("Success", true);
            out.add("RepsObj", s.store.array("train_reps_units"));
            return out;
        });
        s.on("abbbc", "api/values/GetRestUnits", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("Success", true);
            out.add("obj", s.store.array("train_rest_units"));
            return out;
        });
        // The member's edit is kept in their personalised session: the first edit of any other session makes the member's
        // own copy of it (a Personalised_Session, category 4), whose id is answered; its title, duration and rows become
        // those the editor keeps, each sent with its place (EditedExercises/EditedCircuits, and AddedExercises/AddedCircuits
        // with the chosen id); removed rows are not among them. The edit itself is kept in "train_session_edits".
        s.on("abbbc", "api/SquadDailySession/SaveSquadEditUserExerciseSession", r -> {
            JsonObject session = personalised(s, r.param("ExerciseSessionId"), r.param("userId"));
            if (session != null) {
                session.addProperty("SessionTitle", r.param("SessionTitle"));
                session.addProperty("Duration", Integer.parseInt(r.param("Duration")));
                List<JsonObject> items = new ArrayList<>();
                for (String list : new String[]{"EditedExercises", "AddedExercises", "EditedCircuits", "AddedCircuits"}) {
                    for (JsonElement e : r.body().getAsJsonArray(list)) {
                        JsonObject row = e.getAsJsonObject();
                        JsonObject item = new JsonObject();
                        if (list.endsWith("Circuits")) {
                            JsonObject circuit = s.store.first("train_circuits", "CircuitId", text(row, "Id"));
                            item.add("Id", circuit.get("CircuitId"));
                            item.add("Name", circuit.get("CircuitName"));
                            item.addProperty("IsCircuit", true);
                            item.add("CircuitRepeat", row.get("CircuitRepeat"));
                            item.add("CircuitMinutes", circuit.get("CircuitMinutes"));
                            item.add("RestComment", row.get("RestComment"));
                            item.addProperty("IsSuperSet", 0);
                            item.add("CircuitExercises", circuit.get("CircuitExercises").deepCopy());
                        } else {
                            JsonObject exercise = s.store.first("train_exercises", "ExerciseId", text(row, "id"));
                            JsonObject reps = s.store.first("train_reps_units", "Id", text(row, "repUnit"));
                            JsonObject rest = s.store.first("train_rest_units", "Id", text(row, "restUnit"));
                            item.add("Id", row.get("id"));
                            item.add("Name", exercise == null ? null : exercise.get("ExerciseName"));
                            item.addProperty("IsCircuit", false);
                            item.addProperty("SetCount", text(row, "setCount").isEmpty() ? 1 : Integer.parseInt(text(row, "setCount")));
                            item.add("ExerciseRepGoal", row.get("repGoal"));
                            item.add("RepsUnit", row.get("repUnit"));
                            item.add("RepsUnitText", reps == null ? null : reps.get("RepsUnitType"));
                            item.add("RestComment", row.get("restComment"));
                            item.add("RestUnitId", row.get("restUnit"));
                            item.add("RestUnitText", rest == null ? null : rest.get("RestUnitType"));
                            item.add("IsSuperSet", row.get("isSuperSet"));
                            item.add("OneFromGroup", row.get("oneFromGroup"));
                            item.add("CircuitExerciseTips", row.get("circuitExerciseTip"));
                            item.add("CircuitExercises", new JsonArray());
                        }
                        item.addProperty("SequenceNo", Integer.parseInt(text(row, list.endsWith("Circuits") ? "SequenceNo" : "sequenceNo")) + 1);
                        items.add(item);
                    }
                }
                items.sort((a, b) -> Integer.compare(a.get("SequenceNo").getAsInt(), b.get("SequenceNo").getAsInt()));
                JsonArray exercises = new JsonArray();
                items.forEach(exercises::add);
                session.add("Exercises", exercises);
                s.store.add("train_session_edits", null, r.body());
            }
            JsonObject out = new JsonObject();
            out.addProperty("Success", session != null);
            out.addProperty("SessionId", session == null ? 0 : session.get("ExerciseSessionId").getAsInt());
            return out;
        });
        circuits(s);
        finishers(s);
    }

    // A member's circuits ("train_circuits"): created, loaded into the circuit editor, saved from it (its exercises in
    // CircuitExercises, BodyType 1 full body to 4 core) and put into a session.
    private static void circuits(StubServer s) {
        s.on("abbbc", "api/squadexercise/SquadAddCircuit", r -> {
            JsonObject circuit = new JsonObject();
            circuit.addProperty("CircuitName", r.param("CircuitTitle"));
            circuit.addProperty("CircuitType", Integer.parseInt(r.param("CircuitType")));
            circuit.addProperty("ExerciseSessionId", 0);
            circuit.addProperty("UserId", Integer.parseInt(r.param("UserId")));
            circuit.add("CircuitExercises", new JsonArray());
            s.store.add("train_circuits", "CircuitId", circuit);
            JsonObject out = new JsonObject();
            out.addProperty("Success", true);
            out.add("CircuitId", circuit.get("CircuitId"));
            return out;
        });
        s.on("abbbc", "api/exercise/GetCircuitDetails", r -> {
            JsonObject circuit = s.store.first("train_circuits", "CircuitId", r.param("CircuitId"));
            JsonObject out = new JsonObject();
            out.addProperty("Success", circuit != null);
            if (circuit != null) {
                JsonObject details = new JsonObject();
                for (String k : new String[]{"CircuitName", "Instruction", "Tip", "OverView"}) details.add(k, circuit.get(k));
                details.add("CircuitExercises", circuit.has("CircuitExercises") ? circuit.get("CircuitExercises") : new JsonArray());
                String[] bodies = {"FullBody", "LowerBody", "UpperBody", "Core"};
                for (int i = 0; i < bodies.length; i++) details.addProperty(bodies[i], text(circuit, "BodyType").equals("" + (i + 1)));
                out.add("CircuitDetails", details);
            }
            return out;
        });
        // The editor sends every row it keeps (EditedExercises, AddedExercises) with its place, and the rows it removed. The
        // member's own circuit is edited in place; her edit of any other (a Squad one, with no UserId) is kept in her own
        // copy of it, whose CircuitId is answered.
        s.on("abbbc", "api/exercise/EditCircuitExercise", r -> {
            JsonObject circuit = s.store.first("train_circuits", "CircuitId", r.param("CircuitId"));
            if (circuit != null && !text(circuit, "UserId").equals(r.param("UserId"))) {
                circuit = circuit.deepCopy();
                circuit.remove("CircuitId");
                circuit.addProperty("UserId", Integer.parseInt(r.param("UserId")));
                s.store.add("train_circuits", "CircuitId", circuit);
            }
            if (circuit != null) {
                circuit.addProperty("CircuitName", r.param("CircuitTitle"));
                for (String k : new String[]{"Instruction", "Tip", "OverView"}) circuit.addProperty(k, r.param(k));
                circuit.addProperty("BodyType", Integer.parseInt(r.param("BodyType")));
                List<String> removed = new ArrayList<>();
                for (JsonElement e : r.body().getAsJsonArray("RemovedExercises")) removed.add(text(e.getAsJsonObject(), "id"));
                List<JsonObject> rows = new ArrayList<>();
                for (String list : new String[]{"EditedExercises", "AddedExercises"}) {
                    for (JsonElement e : r.body().getAsJsonArray(list)) {
                        if (!removed.contains(text(e.getAsJsonObject(), "id"))) rows.add(e.getAsJsonObject());
                    }
                }
                rows.sort((a, b) -> Integer.compare(a.get("sequenceNo").getAsInt(), b.get("sequenceNo").getAsInt()));
                JsonArray exercises = new JsonArray();
                for (JsonObject row : rows) {
                    JsonObject exercise = s.store.first("train_exercises", "ExerciseId", text(row, "id"));
                    JsonObject reps = s.store.first("train_reps_units", "Id", text(row, "repUnit"));
                    JsonObject rest = s.store.first("train_rest_units", "Id", text(row, "restUnit"));
                    JsonObject c = new JsonObject();
                    c.add("ExerciseId", row.get("id"));
                    c.add("ExerciseName", exercise == null ? null : exercise.get("ExerciseName"));
                    c.addProperty("SequenceNo", exercises.size());
                    c.addProperty("SetCount", text(row, "setCount").isEmpty() ? 1 : Integer.parseInt(text(row, "setCount")));
                    c.add("RepGoal", row.get("repGoal"));
                    c.add("RepsUnit", row.get("repUnit"));
                    c.add("RepsUnitText", reps == null ? null : reps.get("RepsUnitType"));
                    c.add("RestComment", row.get("restComment"));
                    c.add("RestUnitId", row.get("restUnit"));
                    c.add("RestUnitText", rest == null ? null : rest.get("RestUnitType"));
                    c.add("IsSuperSet", row.get("isSuperSet"));
                    c.add("CircuitExerciseTips", row.get("circuitExerciseTip"));
                    exercises.add(c);
                }
                circuit.add("CircuitExercises", exercises);
            }
            JsonObject out = new JsonObject();
            out.addProperty("Success", circuit != null);
            out.addProperty("CircuitId", circuit == null ? 0 : circuit.get("CircuitId").getAsInt());
            return out;
        });
        // Puts the circuit into the member's personalised session (her copy of any other, whose id is answered) in place of
        // OldCircuitId, or at SequenceNumber (at the end for -1).
        s.on("abbbc", "api/Exercise/ReplaceCircuitInExerciseSessionExercise", r -> {
            JsonObject circuit = s.store.first("train_circuits", "CircuitId", r.param("CircuitId"));
            JsonObject session = circuit == null ? null : personalised(s, r.param("ExerciseSessionId"), r.param("UserId"));
            if (session != null && circuit != null) {
                JsonObject item = new JsonObject();
                item.add("Id", circuit.get("CircuitId"));
                item.add("Name", circuit.get("CircuitName"));
                item.addProperty("IsCircuit", true);
                item.addProperty("IsSuperSet", 0);
                JsonArray circuitExercises = new JsonArray();
                for (JsonElement e : circuit.getAsJsonArray("CircuitExercises")) {
                    JsonObject c = new JsonObject();
                    for (String k : new String[]{"ExerciseId", "ExerciseName", "RepGoal", "RepsUnitText", "SetCount", "IsSuperSet", "RestComment"}) {
                        c.add(k, e.getAsJsonObject().get(k));
                    }
                    circuitExercises.add(c);
                }
                item.add("CircuitExercises", circuitExercises);
                List<JsonElement> items = new ArrayList<>();
                session.getAsJsonArray("Exercises").forEach(items::add);
                int old = -1;
                for (int i = 0; i < items.size(); i++) {
                    JsonObject o = items.get(i).getAsJsonObject();
                    if (o.get("IsCircuit").getAsBoolean() && text(o, "Id").equals(r.param("OldCircuitId"))) old = i;
                }
                int at = Integer.parseInt(r.param("SequenceNumber"));
                if (old >= 0) {
                    items.set(old, item);
                } else {
                    items.add(at >= 0 && at <= items.size() ? at : items.size(), item);
                }
                JsonArray exercises = new JsonArray();
                for (JsonElement e : items) {
                    e.getAsJsonObject().addProperty("SequenceNo", exercises.size() + 1);
                    exercises.add(e);
                }
                session.add("Exercises", exercises);
                circuit.add("ExerciseSessionId", session.get("ExerciseSessionId"));
            }
            JsonObject out = new JsonObject();
            out.addProperty("Success", session != null && circuit != null);
            out.add("ExerciseSessionId", session == null ? null : session.get("ExerciseSessionId"));
            return out;
        });
    }

    /**
     * The member's personalised session for that id: the session itself when it is hers, else her new copy of it (a
     * Personalised_Session, category 4); null when there is no such session.
     */
    private static JsonObject personalised(StubServer s, String id, String user) {
        JsonObject session = s.store.first("train_sessions", "ExerciseSessionId", id);
        if (session != null && !("true".equals(text(session, "IsPersonalised")) && text(session, "UserId").equals(user))) {
            session = session.deepCopy();
            session.remove("ExerciseSessionId");
            session.addProperty("Category", 4);
            session.addProperty("IsPersonalised", true);
            session.addProperty("UserId", user);
            s.store.add("train_sessions", "ExerciseSessionId", session);
        }
        return session;
    }

    // Finishers ("finishers", shared with the city battles), the members' scores ("finisher_scores", Status 1 = approved),
    // their favourite finishers ("finisher_favourites") and finisher levels ("finisher_levels", 1 when none is kept).
    private static void finishers(StubServer s) {
        s.on("squad", "api/FinisherLevelCheck", r -> {
            JsonObject level = s.store.first("finisher_levels", "UserID", r.param("UserID"));
            JsonObject out = new JsonObject();
            out.addProperty("FinisherLevel", level == null ? 1 : level.get("FinisherLevel").getAsInt());
            return out;
        });
        s.on("squad", "api/GetScoreBoard", r -> {
            JsonArray scores = new JsonArray();
            for (JsonObject score : s.store.find("finisher_scores", "FinisherIdFK", r.param("FinisherId"))) {
                if (text(score, "UserID").equals(r.param("UserID"))) scores.add(score);
            }
            return scores;
        });
        // Keeps each task of the body as a score of the member, waiting for approval; answers the saved scores.
        s.on("squad", "api/SaveScoreBoard", r -> {
            JsonObject finisher = s.store.first("finishers", "FinisherID", r.param("FinisherId"));
            JsonObject user = s.store.first("users", "UserID", r.param("UserID"));
            JsonArray saved = new JsonArray();
            if (finisher != null && user != null && r.body().has("TaskDetail")) {
                for (JsonElement task : r.body().getAsJsonArray("TaskDetail")) {
                    JsonObject score = task.getAsJsonObject().deepCopy();
                    score.addProperty("UserID", user.get("UserID").getAsInt());
                    for (String k : new String[]{"FirstName", "LastName", "City"}) score.add(k, user.get(k));
                    score.add("FinisherIdFK", finisher.get("FinisherID"));
                    score.add("FinisherName", finisher.get("FinisherName"));
                    if (score.has("Count")) score.addProperty("Count", Integer.parseInt(text(score, "Count")));
                    score.addProperty("Status", 0);
                    saved.add(s.store.add("finisher_scores", "Id", score));
                }
            }
            JsonObject out = new JsonObject();
            out.add("TaskDetail", saved);
            return out;
        });
        // Every finisher's leaderboard, up to Take of them.
        s.on("squad", "api/GetAllLeaderBoard", r -> {
            int take = r.param("Take") == null ? Integer.MAX_VALUE : Integer.parseInt(r.param("Take"));
            JsonArray out = new JsonArray();
            synchronized (s.store.list("finishers")) {
                for (JsonObject finisher : s.store.list("finishers")) {
                    if (out.size() < take) out.add(board(s, finisher, r.param("UserID")));
                }
            }
            return out;
        });
        s.on("squad", "api/IndividualLeaderBoard", r -> {
            JsonObject finisher = s.store.first("finishers", "FinisherID", r.param("FinisherId"));
            return finisher == null ? new JsonObject() : board(s, finisher, r.param("UserID"));
        });
        s.on("squad", "api/GetFinisherDetail", r -> {
            JsonArray inner = new JsonArray();
            JsonObject finisher = s.store.first("finishers", "FinisherID", r.param("FinisherId"));
            if (finisher != null) inner.add(finisher);
            JsonArray out = new JsonArray();
            out.add(inner);
            return out;
        });
        // Toggles the finisher in the member's favourites; ToggleFlag is the new state.
        s.on("squad", "api/ToggleFavoriteList", r -> {
            JsonObject fav = null;
            for (JsonObject f : s.store.find("finisher_favourites", "UserID", r.param("UserID"))) {
                if (text(f, "FinisherId").equals(r.param("FinisherId"))) fav = f;
            }
            if (fav == null) {
                fav = new JsonObject();
                fav.addProperty("UserID", r.param("UserID"));
                fav.addProperty("FinisherId", r.param("FinisherId"));
                s.store.add("finisher_favourites", null, fav);
            } else {
                s.store.list("finisher_favourites").remove(fav);
            }
            JsonObject out = new JsonObject();
            out.addProperty("ToggleFlag", s.store.list("finisher_favourites").contains(fav));
            return out;
        });
    }

    /** One finisher's leaderboard: its approved scores, highest count first. */
    private static JsonObject board(StubServer s, JsonObject finisher, String user) {
        JsonObject type = finisher.getAsJsonObject("FinisherTypeDetail");
        List<JsonObject> scores = new ArrayList<>();
        for (JsonObject score : s.store.find("finisher_scores", "FinisherIdFK", text(finisher, "FinisherID"))) {
            if ("1".equals(text(score, "Status"))) scores.add(score);
        }
        scores.sort((a, b) -> Integer.compare(b.has("Count") ? b.get("Count").getAsInt() : 0, a.has("Count") ? a.get("Count").getAsInt() : 0));
        JsonArray users = new JsonArray();
        for (JsonObject score : scores) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"UserID", "FirstName", "LastName", "City", "Suburbs", "RepsCount", "Status"}) row.add(k, score.get(k));
            row.add("Score", score.get("Count"));
            row.add("Timetaken", score.get("TaskTime"));
            users.add(row);
        }
        boolean favourite = false;
        for (JsonObject f : s.store.find("finisher_favourites", "UserID", user)) {
            favourite |= text(f, "FinisherId").equals(text(finisher, "FinisherID"));
        }
        JsonObject out = new JsonObject();
        for (String k : new String[]{"FinisherID", "FinisherName", "Unit", "UnitName", "NumberOrder", "TimeOrder", "Priority"}) out.add(k, finisher.get(k));
        out.add("FinisherTypeName", type.get("TypeName"));
        out.add("LederboardType", type.get("LeaderboardType"));
        out.add("Lavel", finisher.get("Label"));
        out.addProperty("IsFavourite", favourite ? 1 : 0);
        out.add("Userdetail", users);
        return out;
    }

    private static JsonObject exercises(StubServer s, String search) {
        JsonArray list = new JsonArray();
        for (JsonObject e : s.store.list("train_exercises")) {
            if (search == null || text(e, "ExerciseName").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
                list.add(e);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("Success", true);
        out.add("Exercises", list);
        return out;
    }

    /** Whether the body's list field holds one of the values (case aside); true when the body has no such field. */
    private static boolean oneOf(JsonObject body, String field, List<String> values) {
        if (!body.has(field)) return true;
        for (JsonElement wanted : body.getAsJsonArray(field)) {
            for (String value : values) {
                if (value.trim().equalsIgnoreCase(wanted.getAsString().trim())) return true;
            }
        }
        return false;
    }

    private static JsonObject row(StubServer s, JsonObject session, String user) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"ExerciseSessionId", "SessionTitle", "BodyArea", "WorkoutType", "Duration"}) {
            row.add(k, session.get(k));
        }
        row.addProperty("Favourite", favourite(s, user, text(session, "ExerciseSessionId")) != null);
        return row;
    }

    private static JsonObject favourite(StubServer s, String user, String session) {
        for (JsonObject fav : s.store.find("train_favourites", "UserId", user)) {
            if (text(fav, "SessionId").equals(session)) return fav;
        }
        return null;
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
