// Part of the stand-in back-end (see StubServer): Track. Body records (weights, kept in the "bodyResults" collection that
// the Today dashboard also reads; measurements; reference clothes), progress photos and walks, kept as sent and read
// back per member (body records in kg and cm, see inUnits); deletes remove them; the weights logged on session sheets
// ("weightSheets", "weightSets"). Seed content: stubs/seed/track.json; seeded photos show stubs/seed/bodyphoto.jpg.
package com.calvedex.squad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

class TrackEndpoints {

    static void register(StubServer s) {
        // Body weight: the latest record (on or before "Date" when given), the history, save, delete.
        s.on("squad", "api/GetBodyWeight", r -> single("BodyCompositionWeight", inUnits(r, latest(weights(s, r), "DateAdded", r.param("Date")), true)));
        s.on("squad", "api/GetBodyCompositionWeight", r -> list("BodyCompositionWeight", inUnits(r, weights(s, r))));
        s.on("squad", "api/SaveBodyWeight", r -> {
            JsonObject data = inUnits(r, r.body().getAsJsonObject("BodyCompostionData"), false);
            JsonObject record = upsert(s, "bodyResults", "BodyCompositionId", userId(r), data);
            record.addProperty("DateAdded", dateAdded(data.get("DateAdded")));
            record.addProperty("Date", record.get("DateAdded").getAsString().substring(0, 10));
            // The dashboard reads BodyFat and Muscle.
            record.add("BodyFat", record.get("BodyFatPercentage"));
            record.add("Muscle", record.get("MuscleKg"));
            return success(true);
        });

        // Measurements.
        s.on("squad", "api/BodyMeasurements", r -> single("BodyCompositionWeight", inUnits(r, latest(records(s, "bodyMeasurements", "BodyCompositionId", r), "DateAdded", r.param("Date")), true)));
        s.on("squad", "api/GetBodyMeasurements", r -> list("BodyCompositionWeight", inUnits(r, records(s, "bodyMeasurements", "BodyCompositionId", r))));
        s.on("squad", "api/SaveBodyMeasurements", r -> {
            JsonObject data = inUnits(r, r.body().getAsJsonObject("BodyCompostionData"), false);
            JsonObject record = upsert(s, "bodyMeasurements", "BodyCompositionId", userId(r), data);
            record.addProperty("DateAdded", dateAdded(data.get("DateAddedMeasurement")));
            record.remove("DateAddedMeasurement");
            return success(true);
        });
        s.on("squad", "api/DeleteBodyComposition", r -> {
            String id = r.param("DataId");
            return success(s.store.remove("bodyResults", "BodyCompositionId", id) + s.store.remove("bodyMeasurements", "BodyCompositionId", id) > 0);
        });

        // Reference clothes: type 1 a top, type 2 pants.
        s.on("squad", "api/GetBodyRefrenceTop", r -> single("BodyClothModel", latest(clothes(s, r, 1), "DateAdded", r.param("Date"))));
        s.on("squad", "api/GetBodyRefrencePant", r -> single("BodyClothModel", latest(clothes(s, r, 2), "DateAdded", r.param("Date"))));
        s.on("squad", "api/BodyRefrencesTopDetail", r -> list("BodyClothModel", clothes(s, r, 1)));
        s.on("squad", "api/BodyRefrencesPantDetail", r -> list("BodyClothModel", clothes(s, r, 2)));
        StubServer.Handler saveCloth = r -> {
            JsonObject data = r.body().getAsJsonObject("BodyRefrenceData");
            JsonElement date = data.has("DateAddedTop") ? data.remove("DateAddedTop") : data.remove("DateAddedPant");
            JsonObject record = upsert(s, "bodyCloth", "ReferenceClothDataId", userId(r), data);
            record.addProperty("DateAdded", dateAdded(date));
            return success(true);
        };
        s.on("squad", "api/SaveBodyRefrenceTop", saveCloth);
        s.on("squad", "api/SaveBodyRefrencePant", saveCloth);
        s.on("squad", "api/DeleteRefrence", r -> success(s.store.remove("bodyCloth", "ReferenceClothDataId", r.param("DataId")) > 0));

        // Progress photos, newest first.
        s.on("squad", "api/GetBodyPhotos", r -> {
            JsonObject userBodyPhotos = new JsonObject();
            userBodyPhotos.add("PhotoList", photoList(s, r.param("UserId"), r.param("BodyCategoryId")));
            JsonObject out = new JsonObject();
            out.add("UserBodyPhotos", userBodyPhotos);
            return out;
        });
        s.on("squad", "api/AddUpdatePhotos", r -> {
            String data = r.param("PhotoData");
            if (data == null || data.isEmpty() || r.param("UserId") == null) {
                return success(false);
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("UserID", Integer.parseInt(r.param("UserId")));
            photo.addProperty("BodyCategoryId", r.param("BodyCategoryId") == null ? 1 : Integer.parseInt(r.param("BodyCategoryId")));
            photo.addProperty("DateTaken", r.param("DateTaken"));
            photo.addProperty("PhotoSize", data.length());
            photo.addProperty("PhotoData", data);
            s.store.add("bodyPhotos", "UserBodyPhotoID", photo);
            return success(true);
        });
        s.on("squad", "api/UpdateBodyPhoto", r -> {
            JsonObject photo = ownPhoto(s, r);
            String data = r.param("PhotoData");
            if (photo == null || data == null || data.isEmpty()) {
                return success(false);
            }
            photo.addProperty("PhotoSize", data.length());
            photo.addProperty("PhotoData", data);
            return success(true);
        });
        s.on("squad", "api/DeleteBodyPhoto", r -> {
            JsonObject photo = ownPhoto(s, r);
            return success(photo != null && s.store.remove("bodyPhotos", "UserBodyPhotoID", photo.get("UserBodyPhotoID").getAsString()) > 0);
        });

        // Walks.
        s.on("squad", "api/FBW/AddTrackData", r -> {
            JsonObject walk = r.body().deepCopy();
            if (walk.get("UserID") == null || walk.get("Distance") == null) {
                return success(false);
            }
            walk.remove("Key");
            walk.remove("UserSessionID");
            s.store.add("walks", "Id", walk);
            return success(true);
        });

        // Weights: a member's sheet for a session on a day (the day sent, else the custom program's workout date, else
        // today), one row per exercise of the session (train_sessions), with the sets kept as logged (weightSets); the
        // custom program's sheet calls answer the same. A logged set is deleted by its sheet and number. An exercise's
        // weight history (by day, and by session) and the exercises with weights logged in a week are read from the
        // sets kept.
        StubServer.Handler sheetOfDay = r -> {
            JsonObject session = s.store.first("train_sessions", "ExerciseSessionId", r.param("ExerciseSessionId"));
            JsonArray rows = new JsonArray();
            if (session != null && r.param("UserId") != null) {
                String day = sheetDay(r);
                for (JsonElement e : session.getAsJsonArray("Exercises")) {
                    JsonObject exercise = e.getAsJsonObject();
                    if (!exercise.get("IsCircuit").getAsBoolean()) {
                        rows.add(sheetRow(s, r.param("UserId"), session, exercise, day));
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("SquadWeightSheetSetsDataModels", rows);
            out.addProperty("MaxSetsCount", 0);
            return out;
        };
        s.on("abbbc", "api/Exercise/GetDailyWeightSheet", sheetOfDay);
        s.on("abbbc", "api/Exercise/AddGenerateSquadWeightSheet", sheetOfDay);
        StubServer.Handler addSets = r -> {
            JsonArray sets = r.body().has("ExerciseSetModels") ? r.body().getAsJsonArray("ExerciseSetModels") : new JsonArray();
            for (JsonElement e : sets) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject sheet = s.store.first("weightSheets", "SquadWeightSheetId", sent.get("WeightSheetId").getAsString());
                if (sheet == null || !sheet.get("UserId").getAsString().equals(r.param("UserId"))) {
                    return success(false);
                }
                JsonObject set = set(s, sheet, sent.get("SetNo").getAsInt());
                if (set == null) {
                    set = new JsonObject();
                    set.add("SquadWeightSheetId", sheet.get("SquadWeightSheetId"));
                    set.add("SetNo", sent.get("SetNo"));
                    s.store.add("weightSets", "Id", set);
                }
                set.add("Weight", sent.get("Weight"));
                set.add("RepGoal", sent.get("RepGoal"));
                set.add("Rep", sent.get("Rep"));
            }
            return success(true);
        };
        s.on("abbbc", "api/Exercise/AddDailyWeightsheetSets", addSets);
        s.on("abbbc", "api/Exercise/AddSquadSets", addSets);
        StubServer.Handler deleteSet = r -> {
            JsonObject sheet = s.store.first("weightSheets", "SquadWeightSheetId", r.param("SquadWeightSheetId"));
            JsonObject set = sheet == null || r.param("SetNo") == null ? null : set(s, sheet, Integer.parseInt(r.param("SetNo")));
            return success(set != null && s.store.remove("weightSets", "Id", set.get("Id").getAsString()) > 0);
        };
        s.on("abbbc", "api/Exercise/DeleteDailySquadSet", deleteSet);
        s.on("abbbc", "api/Exercise/DeleteSquadSet", deleteSet);
        s.on("abbbc", "api/Exercise/SquadSessionHistory", r -> {
            JsonArray days = new JsonArray();
            String name = "";
            for (JsonObject logged : logged(s, r)) {
                name = logged.get("ExerciseSessionName").getAsString();
                JsonArray sets = new JsonArray();
                for (JsonObject kept : sets(s, logged)) {
                    JsonObject set = new JsonObject();
                    for (String k : new String[]{"SetNo", "Weight", "RepGoal", "Rep"}) set.add(k, kept.get(k));
                    sets.add(set);
                }
                JsonObject day = new JsonObject();
                day.addProperty("Date", logged.get("DailySessionDate").getAsString() + "T00:00:00");
                day.add("Sets", sets);
                days.add(day);
            }
            JsonObject history = new JsonObject();
            history.addProperty("SessionName", name);
            history.add("SessionHistoryModels", days);
            JsonObject out = new JsonObject();
            out.addProperty("Success", true);
            out.add("SessionHistory", history);
            return out;
        });
        s.on("abbbc", "api/Exercise/SquadExerciseSessionHistory", r -> {
            JsonArray sheets = new JsonArray();
            for (JsonObject logged : logged(s, r)) {
                String date = logged.get("DailySessionDate").getAsString() + "T00:00:00";
                JsonArray sets = new JsonArray();
                for (JsonObject kept : sets(s, logged)) {
                    JsonObject set = kept.deepCopy();
                    set.addProperty("DefaultSet", false);
                    set.add("DefaultReps", logged.get("RepsUnitText"));
                    sets.add(set);
                }
                JsonObject row = new JsonObject();
                row.add("Id", logged.get("SquadWeightSheetId"));
                for (String k : new String[]{"ExerciseSessionId", "ExerciseSessionName", "ExerciseId", "ExerciseName"}) row.add(k, logged.get(k));
                row.addProperty("Date", date);
                row.add("ExerciseSetsModels", sets);
                row.add("WeightSheetCircuitModels", new JsonArray());
                JsonArray rows = new JsonArray();
                rows.add(row);
                JsonObject weightSheet = new JsonObject();
                weightSheet.addProperty("Date", date);
                weightSheet.addProperty("MaxSetsCount", sets.size());
                weightSheet.add("SquadWeightSheetSetsDataModels", rows);
                sheets.add(weightSheet);
            }
            JsonObject history = new JsonObject();
            history.add("SquadWeightSheet", sheets);
            JsonObject out = new JsonObject();
            out.addProperty("Success", true);
            out.add("SessionHistory", history);
            return out;
        });
        s.on("abbbc", "api/squadexercise/GetSquadUserWorkoutExercises", r -> {
            String monday = day(r.param("dt"));
            String sunday = java.time.LocalDate.parse(monday).plusDays(6).toString();
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject sheet : s.store.find("weightSheets", "UserId", r.param("UserId"))) {
                String d = sheet.get("DailySessionDate").getAsString();
                String id = sheet.get("ExerciseId").getAsString();
                if (d.compareTo(monday) >= 0 && d.compareTo(sunday) <= 0 && !seen.contains(id)
                        && !s.store.find("weightSets", "SquadWeightSheetId", sheet.get("SquadWeightSheetId").getAsString()).isEmpty()) {
                    seen.add(id);
                    JsonObject o = new JsonObject();
                    o.add("ExerciseId", sheet.get("ExerciseId"));
                    o.add("ExerciseName", sheet.get("ExerciseName"));
                    list.add(o);
                }
            }
            JsonObject out = new JsonObject();
            out.add("ExerciseList", list);
            return out;
        });
    }

    /** The member's progress photos (of one category when given), newest first, each with its picture's URL. */
    private static JsonArray photoList(StubServer s, String userId, String categoryId) {
        List<JsonObject> photos = s.store.find("bodyPhotos", "UserID", userId);
        photos.removeIf(p -> categoryId != null && !p.get("BodyCategoryId").getAsString().equals(categoryId));
        photos.sort(Comparator.comparing((JsonObject p) -> p.get("DateTaken").getAsString())
                .thenComparing(p -> p.get("UserBodyPhotoID").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject p : photos) {
            JsonObject out = new JsonObject();
            out.add("UserBodyPhotoID", p.get("UserBodyPhotoID"));
            String id = p.get("UserBodyPhotoID").getAsString();
            out.addProperty("Photo", s.baseUrl() + "squad/Content/BodyPhotos/" + id + ".jpg");
            s.on("squad", "Content/BodyPhotos/" + id + ".jpg", file -> picture(s, id));
            out.add("DateTaken", p.get("DateTaken"));
            list.add(out);
        }
        return list;
    }

    /**
     * What the Track and Today dashboards show of a member's day (yyyy-MM-dd) beside the body results: the progress
     * photos, each vitamin taken that day with that day's doses ticked (VitaminsEndpoints), the distance walked that
     * day, and the last questionnaire answered (the stress questionnaire, "rahe_answers", type 2, its weighted total).
     */
    static void dashboard(StubServer s, String userId, String day, JsonObject model) {
        model.add("UserBodyPhotosModel", photoList(s, userId, null));

        Map<Integer, Boolean> done = new HashMap<>();
        synchronized (s.store.list("vitamin_task_done")) {
            for (JsonObject d : s.store.list("vitamin_task_done")) {
                done.put(d.get("TaskId").getAsInt(), d.get("IsDone").getAsBoolean());
            }
        }
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        c.clear();
        c.set(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(5, 7)) - 1, Integer.parseInt(day.substring(8, 10)));
        JsonArray vitamins = new JsonArray();
        for (JsonObject v : s.store.find("vitamins", "UserId", userId)) {
            JsonObject details = VitaminsEndpoints.details(s, v);
            if (!VitaminsEndpoints.scheduled(details, c)) continue;
            int amount = details.get("DailyAmount").getAsInt();
            int doneCount = 0;
            for (int dose = 0; dose < amount; dose++) {
                if (Boolean.TRUE.equals(done.get(VitaminsEndpoints.taskId(details.get("UserVitaminId").getAsInt(), c, dose)))) doneCount++;
            }
            JsonObject task = new JsonObject();
            task.addProperty("TaskDate", day + "T00:00:00");
            task.addProperty("DoneCount", doneCount);
            task.addProperty("TotalCount", amount);
            task.addProperty("PendingCount", amount - doneCount);
            JsonArray tasks = new JsonArray();
            tasks.add(task);
            JsonObject vitamin = new JsonObject();
            vitamin.add("VitaminTaskList", tasks);
            vitamins.add(vitamin);
        }
        model.add("VitaminData", vitamins);

        double distance = 0;
        for (JsonObject walk : s.store.find("walks", "UserID", userId)) {
            if (walk.has("Logdate") && walk.get("Logdate").getAsString().startsWith(day)) distance += walk.get("Distance").getAsDouble();
        }
        model.addProperty("TotalDistance", distance);

        List<JsonObject> answers = s.store.find("rahe_answers", "UserId", userId);
        if (!answers.isEmpty()) {
            int total = 0;
            for (JsonObject a : answers) total += a.get("Value").getAsInt();
            JsonObject questionnaire = new JsonObject();
            questionnaire.addProperty("QuestionnaireTypeId", 2);
            questionnaire.addProperty("Total", total);
            model.add("RecentQuestionnnaire", questionnaire);
        }
    }

    /** The day of a sheet: the session date sent, else the custom program's workout date, else today. */
    private static String sheetDay(StubServer.Request r) {
        String sent = r.param("DailySessionDate");
        if (sent == null || sent.isEmpty()) {
            sent = r.param("WorkoutDate");
        }
        return sent == null || sent.isEmpty() ? java.time.LocalDate.now().toString() : day(sent);
    }

    /** The member's sheets of an exercise with sets logged, by day. */
    private static List<JsonObject> logged(StubServer s, StubServer.Request r) {
        List<JsonObject> sheets = new ArrayList<>();
        for (JsonObject o : s.store.find("weightSheets", "UserId", r.param("UserId"))) {
            if (o.get("ExerciseId").getAsString().equals(r.param("ExerciseId")) && !sets(s, o).isEmpty()) {
                sheets.add(o);
            }
        }
        sheets.sort(Comparator.comparing((JsonObject o) -> o.get("DailySessionDate").getAsString()));
        return sheets;
    }

    /** The sets logged on a sheet, by number. */
    private static List<JsonObject> sets(StubServer s, JsonObject sheet) {
        List<JsonObject> sets = s.store.find("weightSets", "SquadWeightSheetId", sheet.get("SquadWeightSheetId").getAsString());
        sets.sort(Comparator.comparing((JsonObject o) -> o.get("SetNo").getAsInt()));
        return sets;
    }

    /** The yyyy-MM-dd day of a date the app sends (yyyy-MM-dd..., or dd-MM-yyyy...). */
    private static String day(String date) {
        if (date == null || date.length() < 10) {
            return "";
        }
        return date.charAt(4) == '-' ? date.substring(0, 10) : date.substring(6, 10) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2);
    }

    /** The member's sheet row for an exercise of a session on a day (made on first read), with its sets. */
    private static JsonObject sheetRow(StubServer s, String userId, JsonObject session, JsonObject exercise, String day) {
        JsonObject sheet = null;
        for (JsonObject o : s.store.find("weightSheets", "UserId", userId)) {
            if (o.get("ExerciseSessionId").equals(session.get("ExerciseSessionId")) && o.get("ExerciseId").equals(exercise.get("Id"))
                    && o.get("DailySessionDate").getAsString().equals(day)) {
                sheet = o;
            }
        }
        if (sheet == null) {
            sheet = new JsonObject();
            sheet.addProperty("UserId", Integer.parseInt(userId));
            sheet.add("ExerciseSessionId", session.get("ExerciseSessionId"));
            sheet.add("ExerciseId", exercise.get("Id"));
            sheet.add("ExerciseName", exercise.get("Name"));
            sheet.add("ExerciseSessionName", session.get("SessionTitle"));
            sheet.add("RepsUnitText", exercise.get("RepsUnitText"));
            sheet.addProperty("DailySessionDate", day);
            s.store.add("weightSheets", "SquadWeightSheetId", sheet);
        }
        JsonObject row = new JsonObject();
        row.add("Id", sheet.get("SquadWeightSheetId"));
        row.add("UserId", sheet.get("UserId"));
        row.add("ExerciseSessionId", session.get("ExerciseSessionId"));
        row.add("ExerciseSessionName", session.get("SessionTitle"));
        row.add("ExerciseId", exercise.get("Id"));
        row.add("ExerciseName", exercise.get("Name"));
        row.addProperty("DailySessionDate", day);
        row.add("SequenceNo", exercise.get("SequenceNo"));
        row.add("SetCount", exercise.get("SetCount"));
        row.add("RepGoal", exercise.get("ExerciseRepGoal"));
        row.add("RestComment", exercise.get("RestComment"));
        row.add("IsSuperset", exercise.get("IsSuperSet"));
        row.addProperty("SuperSetPosition", 0);
        row.addProperty("OneFromGroup", false);
        row.addProperty("OneFromGroupPosition", 0);
        JsonArray sets = new JsonArray();
        for (int no = 1; no <= exercise.get("SetCount").getAsInt(); no++) {
            JsonObject kept = set(s, sheet, no);
            JsonObject set = new JsonObject();
            set.add("Id", kept == null ? null : kept.get("Id"));
            set.add("SquadWeightSheetId", sheet.get("SquadWeightSheetId"));
            set.addProperty("SetNo", no);
            // The sheet reads Rep as the goal shown and RepGoal as the reps done.
            set.add("Weight", kept == null ? new JsonPrimitive("0") : kept.get("Weight"));
            set.add("RepGoal", kept == null ? null : kept.get("RepGoal"));
            set.add("Rep", exercise.get("ExerciseRepGoal"));
            set.addProperty("DefaultSet", kept == null);
            sets.add(set);
        }
        row.add("ExerciseSetsModels", sets);
        row.add("WeightSheetCircuitModels", new JsonArray());
        return row;
    }

    private static JsonObject set(StubServer s, JsonObject sheet, int setNo) {
        for (JsonObject o : s.store.find("weightSets", "SquadWeightSheetId", sheet.get("SquadWeightSheetId").getAsString())) {
            if (o.get("SetNo").getAsInt() == setNo) {
                return o;
            }
        }
        return null;
    }

    private static final List<String> WEIGHTS = java.util.Arrays.asList("BodyWeight", "BodyFatKgs", "MuscleKg");
    private static final List<String> MEASUREMENTS = java.util.Arrays.asList("Chest", "Stomach", "Hips", "Leg", "Arm", "Total");

    /**
     * A body record in the request's units. Kept in kg and cm; with UnitPreference 2 (imperial) an answer is a copy with
     * the weights in lb (x2.20462) and the measurements in inches (x0.393701), to 2 decimals, and a save's record sent
     * in those units is taken back to kg and cm. Any other request stays metric.
     */
    private static JsonObject inUnits(StubServer.Request r, JsonObject record, boolean answer) {
        if (record == null || !"2".equals(r.param("UnitPreference"))) {
            return record;
        }
        JsonObject out = answer ? record.deepCopy() : record;
        for (String k : new ArrayList<>(out.keySet())) {
            double factor = WEIGHTS.contains(k) ? 2.20462 : MEASUREMENTS.contains(k) ? 0.393701 : 0;
            if (factor != 0 && out.get(k).isJsonPrimitive()) {
                double v = out.get(k).getAsDouble();
                out.addProperty(k, answer ? Math.round(v * factor * 100) / 100.0 : v / factor);
            }
        }
        return out;
    }

    private static List<JsonObject> inUnits(StubServer.Request r, List<JsonObject> records) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records) {
            out.add(inUnits(r, o, true));
        }
        return out;
    }

    private static String userId(StubServer.Request r) {
        return r.param("UserId");
    }

    /** The member's weights; seeded or dashboard rows without an id get one, and a full date. */
    private static List<JsonObject> weights(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = s.store.find("bodyResults", "UserID", userId(r));
        for (JsonObject o : rows) {
            synchronized (o) {
                if (!o.has("BodyCompositionId")) {
                    o.addProperty("BodyCompositionId", s.store.nextId());
                }
                if (!o.has("DateAdded")) {
                    o.addProperty("DateAdded", o.get("Date").getAsString() + " 00:00:00");
                }
                if (!o.has("BodyFatPercentage") && o.has("BodyFat")) {
                    o.add("BodyFatPercentage", o.get("BodyFat"));
                }
                if (!o.has("MuscleKg") && o.has("Muscle")) {
                    o.add("MuscleKg", o.get("Muscle"));
                }
            }
        }
        return newestFirst(rows);
    }

    private static List<JsonObject> records(StubServer s, String collection, String idField, StubServer.Request r) {
        return newestFirst(s.store.find(collection, "UserID", userId(r)));
    }

    private static List<JsonObject> clothes(StubServer s, StubServer.Request r, int type) {
        List<JsonObject> rows = s.store.find("bodyCloth", "UserID", userId(r));
        rows.removeIf(o -> o.get("ReferenceClothTypeId").getAsInt() != type);
        return newestFirst(rows);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject o) -> o.get("DateAdded").getAsString()).reversed());
        return sorted;
    }

    /** The newest row (rows are newest first) dated on or before the given yyyy-MM-dd day; any when none is given. */
    private static JsonObject latest(List<JsonObject> rows, String dateField, String onOrBefore) {
        for (JsonObject o : rows) {
            if (onOrBefore == null || onOrBefore.isEmpty() || o.get(dateField).getAsString().substring(0, 10).compareTo(onOrBefore.substring(0, 10)) <= 0) {
                return o;
            }
        }
        return null;
    }

    /** A record kept as sent: a new one for id -1 (or none), else the member's record of that id, changed. */
    private static JsonObject upsert(StubServer s, String collection, String idField, String userId, JsonObject data) {
        JsonObject record = null;
        if (data.has(idField) && data.get(idField).getAsInt() > 0) {
            for (JsonObject o : s.store.find(collection, idField, data.get(idField).getAsString())) {
                if (o.get("UserID").getAsString().equals(userId)) {
                    record = o;
                }
            }
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("UserID", Integer.parseInt(userId));
            data.remove(idField);
            s.store.add(collection, idField, record);
        }
        for (String k : data.keySet()) {
            if (!k.equals(idField)) {
                record.add(k, data.get(k));
            }
        }
        record.remove("IsAddEditMeasurement");
        return record;
    }

    private static String dateAdded(JsonElement day) {
        String d = day == null || day.isJsonNull() ? "" : day.getAsString();
        return d.length() >= 10 ? d.substring(0, 10) + " 00:00:00" : d;
    }

    /** A kept photo's picture: the bytes uploaded (Base64 PhotoData), or the seed's placeholder for a seeded photo. */
    private static byte[] picture(StubServer s, String id) throws IOException {
        JsonObject photo = s.store.first("bodyPhotos", "UserBodyPhotoID", id);
        if (photo == null) {
            throw new IllegalStateException("No photo " + id);
        }
        if (photo.has("PhotoData")) {
            return Base64.getMimeDecoder().decode(photo.get("PhotoData").getAsString());
        }
        return Files.readAllBytes(Paths.get(System.getProperty("squad.seed", "stubs/seed"), "bodyphoto.jpg"));
    }

    private static JsonObject ownPhoto(StubServer s, StubServer.Request r) {
        JsonObject photo = s.store.first("bodyPhotos", "UserBodyPhotoID", r.param("UserBodyPhotoID"));
        return photo != null && photo.get("UserID").getAsString().equals(r.param("UserId")) ? photo : null;
    }

    /** One record under the given name: an empty object when there is none, as the screens read its fields. */
    private static JsonObject single(String name, JsonObject record) {
        JsonObject out = new JsonObject();
        out.add(name, record == null ? new JsonObject() : record);
        out.addProperty("SuccessFlag", true);
        return out;
    }

    private static JsonObject list(String name, List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject o : records) {
            array.add(o);
        }
        JsonObject out = new JsonObject();
        out.add(name, array);
        out.addProperty("SuccessFlag", true);
        return out;
    }

    private static JsonObject success(boolean success) {
        JsonObject out = new JsonObject();
        out.addProperty("Success", success);
        return out;
    }
}
