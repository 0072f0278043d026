// Part of the stand-in back-end (see StubServer): the vitamin tracker. A user's vitamins are kept in "vitamins"
// (seeded from stubs/seed/vitamins.json); the year's task plan is worked out from each vitamin's days, months and
// daily amount, and the doses marked taken are kept in "vitamin_task_done". A task id encodes its vitamin, day and
// dose: UserVitaminId * 100000 + (days since 2020-01-01) * 10 + dose.
package com.calvedex.squad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

class VitaminsEndpoints {
    static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December"};
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    static void register(StubServer s) {
        s.on("squad", "api/Vitamin/GetVitaminTasks", r -> {
            String userId = r.param("UserId");
            String from = r.param("FromDateString");
            String to = r.param("ToDateString");
            if (userId == null || from == null || to == null) return failure("UserId, FromDateString and ToDateString are required.");
            Calendar start = day(from);
            Calendar end = day(to);
            Map<Integer, Boolean> done = new HashMap<>();
            synchronized (s.store.list("vitamin_task_done")) {
                for (JsonObject d : s.store.list("vitamin_task_done")) {
                    done.put(d.get("TaskId").getAsInt(), d.get("IsDone").getAsBoolean());
                }
            }
            JsonArray lists = new JsonArray();
            for (JsonObject v : s.store.find("vitamins", "UserId", userId)) {
                JsonObject details = details(s, v);
                int id = details.get("UserVitaminId").getAsInt();
                int amount = details.get("DailyAmount").getAsInt();
                JsonArray taskList = new JsonArray();
                for (Calendar c = (Calendar) start.clone(); !c.after(end); c.add(Calendar.DATE, 1)) {
                    if (!scheduled(details, c)) continue;
                    String date = format(c) + "T00:00:00";
                    JsonArray tasks = new JsonArray();
                    int doneCount = 0;
                    for (int dose = 0; dose < amount; dose++) {
                        int taskId = taskId(id, c, dose);
                        boolean isDone = Boolean.TRUE.equals(done.get(taskId));
                        if (isDone) doneCount++;
                        JsonObject task = new JsonObject();
                        task.addProperty("VitaminTaskId", taskId);
                        task.addProperty("UserVitaminId", id);
                        task.add("VitaminName", details.get("VitaminName"));
                        task.addProperty("TaskDate", date);
                        task.addProperty("IsTaskDone", isDone);
                        tasks.add(task);
                    }
                    JsonObject day = new JsonObject();
                    day.addProperty("TaskDate", date);
                    day.addProperty("DoneCount", doneCount);
                    day.addProperty("TotalCount", amount);
                    day.addProperty("PendingCount", amount - doneCount);
                    day.add("IndividualTasks", tasks);
                    taskList.add(day);
                }
                JsonObject list = new JsonObject();
                for (String k : new String[]{"UserId", "UserVitaminId", "VitaminName", "DailyAmount", "VitaminAmountTypeId",
                        "TaskFrequencyTypeId", "ReminderFrequencyId"}) {
                    list.add(k, details.get(k));
                }
                list.add("VitaminTaskList", taskList);
                list.add("UserVitaminDetails", details);
                lists.add(list);
            }
            JsonObject out = success();
            out.add("VitaminLists", lists);
            return out;
        });

        s.on("squad", "api/Vitamin/UpdateTaskStatus", r -> {
            String taskParam = r.param("TaskId");
            String isDone = r.param("IsDone");
            if (taskParam == null || isDone == null) return failure("TaskId and IsDone are required.");
            int taskId = Integer.parseInt(taskParam);
            JsonObject v = s.store.first("vitamins", "UserVitaminId", String.valueOf(taskId / 100000));
            if (v == null) return failure("No such task.");
            JsonObject details = details(s, v);
            Calendar c = day("2020-01-01");
            c.add(Calendar.DATE, taskId % 100000 / 10);
            if (taskId % 10 >= details.get("DailyAmount").getAsInt() || !scheduled(details, c)) return failure("No such task.");
            s.store.remove("vitamin_task_done", "TaskId", taskParam);
            JsonObject d = new JsonObject();
            d.addProperty("TaskId", taskId);
            d.addProperty("IsDone", Boolean.parseBoolean(isDone));
            s.store.add("vitamin_task_done", null, d);
            return success();
        });

        s.on("squad", "api/Vitamin/AddUpdateUserVitamin", r -> {
            JsonElement m = r.body().get("Model");
            if (m == null || !m.isJsonObject()) return failure("Model is required.");
            JsonObject model = m.getAsJsonObject().deepCopy();
            String name = text(model, "VitaminName");
            if (name == null || name.trim().isEmpty()) return failure("VitaminName is required.");
            int id = number(model, "UserVitaminId", 0);
            model.remove("selected");
            model.remove("RemindersAttached");
            model.remove("AttachedVitamins");
            if (id > 0) {
                JsonObject old = s.store.first("vitamins", "UserVitaminId", String.valueOf(id));
                if (old == null) return failure("No such vitamin.");
                // An update replaces the vitamin with the model sent; it stays the same user's.
                model.addProperty("UserVitaminId", id);
                model.add("UserId", old.get("UserId"));
                s.store.remove("vitamins", "UserVitaminId", String.valueOf(id));
                s.store.add("vitamins", null, model);
            } else {
                if (number(model, "UserId", 0) == 0) return failure("UserId is required.");
                model.remove("UserVitaminId");
                s.store.add("vitamins", "UserVitaminId", model);
            }
            JsonObject out = success();
            out.add("UserVitaminId", model.get("UserVitaminId"));
            return out;
        });

        s.on("squad", "api/Vitamin/GetUserVitamin", r -> {
            String id = r.param("UserVitaminId");
            JsonObject v = id == null ? null : s.store.first("vitamins", "UserVitaminId", id);
            if (v == null) return failure("No such vitamin.");
            JsonObject out = success();
            out.add("Model", details(s, v));
            return out;
        });

        s.on("squad", "api/Vitamin/DeleteUserVitamin", r -> {
            String id = r.param("UserVitaminId");
            if (id == null || s.store.remove("vitamins", "UserVitaminId", id) == 0) return failure("No such vitamin.");
            // Vitamins grouped with the deleted one keep their own reminder only.
            for (JsonObject v : s.store.find("vitamins", "ReminderVitaminId", id)) {
                v.add("ReminderVitaminId", JsonNull.INSTANCE);
            }
            List<JsonObject> doneStates = new ArrayList<>(s.store.list("vitamin_task_done"));
            for (JsonObject d : doneStates) {
                if (d.get("TaskId").getAsInt() / 100000 == Integer.parseInt(id)) {
                    s.store.remove("vitamin_task_done", "TaskId", d.get("TaskId").getAsString());
                }
            }
            return success();
        });

        s.on("squad", "api/Vitamin/GetUserVitaminGroups", r -> {
            String userId = r.param("UserId");
            if (userId == null) return failure("UserId is required.");
            JsonArray list = new JsonArray();
            for (JsonObject v : s.store.find("vitamins", "UserId", userId)) {
                list.add(details(s, v));
            }
            JsonObject out = success();
            out.add("AddUpdateUserVitaminList", list);
            return out;
        });

        s.on("squad", "api/Vitamin/TurnUserVitaminReminderOff", r -> {
            String id = r.param("UserVitaminId");
            JsonObject v = id == null ? null : s.store.first("vitamins", "UserVitaminId", id);
            if (v == null) return failure("No such vitamin.");
            v.addProperty("ReminderOption", 0);
            v.add("ReminderFrequencyId", JsonNull.INSTANCE);
            v.add("ReminderVitaminId", JsonNull.INSTANCE);
            return success();
        });
    }

    /** The vitamin as the app reads it (UserVitaminModel): every field present, numbers as numbers, with its group. */
    static JsonObject details(StubServer s, JsonObject v) {
        JsonObject o = new JsonObject();
        int id = number(v, "UserVitaminId", 0);
        o.addProperty("UserVitaminId", id);
        o.addProperty("UserId", number(v, "UserId", 0));
        o.addProperty("VitaminName", text(v, "VitaminName"));
        o.addProperty("DailyAmount", Math.max(1, number(v, "DailyAmount", 1)));
        o.addProperty("TabletPerTime", number(v, "TabletPerTime", 1));
        o.addProperty("VitaminAmountTypeId", number(v, "VitaminAmountTypeId", 0));
        o.addProperty("TaskFrequencyTypeId", number(v, "TaskFrequencyTypeId", 1));
        o.addProperty("ReminderOption", number(v, "ReminderOption", 0));
        int frequency = number(v, "ReminderFrequencyId", 0);
        int group = number(v, "ReminderVitaminId", 0);
        o.add("ReminderFrequencyId", frequency > 0 ? new JsonPrimitive(frequency) : JsonNull.INSTANCE);
        o.add("ReminderVitaminId", group > 0 ? new JsonPrimitive(group) : JsonNull.INSTANCE);
        o.addProperty("ReminderAt1", text(v, "ReminderAt1"));
        o.addProperty("ReminderAt2", text(v, "ReminderAt2"));
        for (String d : DAYS) o.addProperty(d, flag(v, d));
        for (String m : MONTHS) o.addProperty(m, flag(v, m));
        JsonArray attached = new JsonArray();
        for (JsonObject other : s.store.find("vitamins", "ReminderVitaminId", String.valueOf(id))) {
            if (number(other, "UserVitaminId", 0) != id) attached.add(text(other, "VitaminName"));
        }
        o.addProperty("RemindersAttached", attached.size());
        o.add("AttachedVitamins", attached);
        return o;
    }

    /** A vitamin is taken on its chosen days and months; with none chosen, on every one. */
    static boolean scheduled(JsonObject details, Calendar c) {
        return chosen(details, DAYS, c.get(Calendar.DAY_OF_WEEK) - 1) && chosen(details, MONTHS, c.get(Calendar.MONTH));
    }

    private static boolean chosen(JsonObject details, String[] names, int index) {
        for (String n : names) {
            if (details.get(n).getAsBoolean()) return details.get(names[index]).getAsBoolean();
        }
        return true;
    }

    static int taskId(int vitaminId, Calendar c, int dose) {
        long days = (c.getTimeInMillis() - day("2020-01-01").getTimeInMillis()) / DAY_MS;
        return vitaminId * 100000 + (int) days * 10 + dose;
    }

    private static boolean flag(JsonObject v, String name) {
        return bool(v, name) || bool(v, "Is" + name + "Task");
    }

    private static boolean bool(JsonObject v, String name) {
        JsonElement e = v.get(name);
        return e != null && e.isJsonPrimitive() && e.getAsString().equalsIgnoreCase("true");
    }

    static int number(JsonObject v, String name, int fallback) {
        JsonElement e = v.get(name);
        if (e == null || !e.isJsonPrimitive()) return fallback;
        try {
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    private static String text(JsonObject v, String name) {
        JsonElement e = v.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Calendar day(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        try {
            c.setTime(f.parse(text.length() > 10 ? text.substring(0, 10) : text));
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("Not a date: " + text);
        }
        return c;
    }

    private static String format(Calendar c) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(c.getTime());
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("SuccessFlag", true);
        return o;
    }

    private static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("SuccessFlag", false);
        o.addProperty("Message", message);
        return o;
    }
}
