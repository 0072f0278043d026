// Part of the stand-in back-end (see StubServer): the achieve part. A member's goals and their actions ("goals", the
// collection the community part reads for buddies' goals), habits ("habits") and the days ticked on them
// ("habit_checks"), vision board settings, images and their pictures ("vision_boards", "vision_images",
// "vision_pictures"), the answers to the board's statements ("vision_answers"), the days the app was opened
// ("app_days", for the streak), and the gratitude, achievement and diary lists ("gratitudes", "achievements",
// "diaries"), and the rewarded actions a member did ("user_actions"). Goal categories, Squad actions, the vision
// statements and the rewarded kinds of action come from stubs/seed/achieve.json.
package com.calvedex.squad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

class AchieveEndpoints {
    private static final String[] WEEK = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    private static final String[] SCHEDULE = {"FrequencyId", "ReminderOption", "ReminderAt1", "ReminderAt2", "MonthReminder",
            "Email", "PushNotification", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday",
            "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    /** The habit frequencies by HabitTypeId, as the app's habit form lists them. */
    private static final String[] HABIT_TYPES = {"", "Daily", "Twice Daily", "Weekly", "Fortnightly", "Monthly"};

    static void register(StubServer s) {
        // ---- goals and actions ----
        // A goal without an Id is new: it gets the next order and, unless one is sent, a due date a year on.
        s.on("squad", "api/mindset/AddUpdateGoalAPI", r -> {
            JsonObject model = object(r.body(), "model");
            String userId = r.param("UserId");
            if (model == null || userId == null || blank(str(model, "Name"))) return flag(false);
            JsonObject goal = num(model, "Id") > 0 ? s.store.first("goals", "Id", str(model, "Id")) : null;
            if (num(model, "Id") > 0 && (goal == null || !userId.equals(str(goal, "UserId")))) return flag(false);
            if (goal == null) {
                goal = new JsonObject();
                goal.addProperty("UserId", Integer.parseInt(userId));
                goal.addProperty("CreatedAt", stamp(Calendar.getInstance()));
                Calendar due = Calendar.getInstance();
                due.add(Calendar.YEAR, 1);
                goal.addProperty("DueDate", stamp(due));
                goal.addProperty("GoalOrder", s.store.find("goals", "UserId", userId).size() + 1);
                goal.addProperty("Buddy_Privacy", false);
                goal.add("GoalActionDetails", new JsonArray());
                reminderOff(goal);
                s.store.add("goals", "Id", goal);
            }
            for (String k : new String[]{"Name", "CategoryId", "DueDate", "Picture", "CreatedBy"}) copy(model, goal, k);
            for (String k : SCHEDULE) copy(model, goal, k);
            goal.addProperty("Expired", goal.get("DueDate").getAsString().substring(0, 10).compareTo(day(Calendar.getInstance())) < 0);
            JsonObject out = flag(true);
            out.add("Details", goal);
            return out;
        });
        // An action belongs to one goal of the member; it gets one reminder day per scheduled day of this week.
        s.on("squad", "api/mindset/AddUpdateActionAPI", r -> {
            JsonObject model = object(r.body(), "model");
            // The list's reminder dialog sends "name" and no UserId (the owner is CreatedBy).
            String name = model == null ? null : strIgnoreCase(model, "Name");
            if (blank(name)) return flag(false);
            String owner = r.param("UserId") != null ? r.param("UserId") : str(model, "CreatedBy");
            JsonObject action = null;
            JsonObject goal = null;
            for (JsonObject g : s.store.list("goals")) {
                for (JsonElement a : g.getAsJsonArray("GoalActionDetails")) {
                    if (num(model, "Id") > 0 && str(a.getAsJsonObject(), "Id").equals(str(model, "Id"))) {
                        action = a.getAsJsonObject();
                        goal = g;
                    }
                }
            }
            if (goal == null) goal = s.store.first("goals", "Id", str(model, "GoalId"));
            if (goal == null || (num(model, "Id") > 0 && action == null) || !str(goal, "UserId").equals(owner)) {
                return flag(false);
            }
            if (action == null) {
                action = new JsonObject();
                action.addProperty("Id", s.store.nextId());
                action.addProperty("CreatedAt", day(Calendar.getInstance()) + "T00:00:00");
                action.addProperty("LastReminderStatus", false);
                reminderOff(action);
                goal.getAsJsonArray("GoalActionDetails").add(action);
            }
            action.addProperty("Name", name);
            copy(model, action, "CategoryId");
            for (String k : SCHEDULE) copy(model, action, k);
            action.add("GoalMindsetReminderMasterDetails", reminderDays(s, action));
            JsonObject out = flag(true);
            out.add("Details", action);
            return out;
        });
        // Each action of the member's goals, with its goal and whether its last reminder day (on or before today) was ticked.
        s.on("squad", "api/mindset/GetActionListAPI", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : s.store.find("goals", "UserId", r.param("UserId"))) {
                for (JsonElement a : g.getAsJsonArray("GoalActionDetails")) {
                    JsonObject action = new JsonObject();
                    for (String k : new String[]{"Id", "Name", "CreatedAt"}) copy(a.getAsJsonObject(), action, k);
                    action.addProperty("LastReminderStatus", lastReminderStatus(a.getAsJsonObject()));
                    JsonObject goal = new JsonObject();
                    goal.add("Name", g.get("Name"));
                    JsonArray goals = new JsonArray();
                    goals.add(goal);
                    action.add("GoalDetails", goals);
                    list.add(action);
                }
            }
            return details(list);
        });
        s.on("squad", "api/mindset/SetGoalsOrderAPI", r -> {
            JsonElement list = r.body().get("GoalOrderList");
            if (list == null || !list.isJsonArray()) return flag(false);
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject g = s.store.first("goals", "Id", str(e.getAsJsonObject(), "GoalId"));
                if (g == null || !str(g, "UserId").equals(r.param("UserId"))) return flag(false);
                g.add("GoalOrder", e.getAsJsonObject().get("GoalOrder"));
            }
            return flag(true);
        });
        // Flips the done state of each listed reminder day of the member's actions.
        s.on("squad", "api/mindset/ChangeActionReminderStatusListAPI", r -> {
            JsonElement list = r.body().get("ChangeList");
            if (list == null || !list.isJsonArray()) return flag(false);
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject d = reminderDay(s, r.param("UserId"), str(e.getAsJsonObject(), "ReminderID"));
                if (d == null) return flag(false);
                d.addProperty("IsAction", !d.get("IsAction").getAsBoolean());
            }
            return flag(true);
        });

        // ---- habits ----
        s.on("squad", "api/mindset/GetCategoryAPI", r -> details(s.store.array("goal_categories")));
        s.on("squad", "api/mindset/GetSquadActionList", r -> details(s.store.array("squad_actions")));
        s.on("squad", "api/mindset/AddHabitList", r -> {
            JsonObject habit = object(r.body(), "HabitDetail");
            JsonObject out = new JsonObject();
            boolean ok = habit != null && !blank(str(habit, "HabitName")) && str(habit, "UserId").equals(r.param("UserId"));
            if (ok) {
                habit = habit.deepCopy();
                habit.remove("HabitId");
                s.store.add("habits", "HabitId", habit);
            }
            out.addProperty("Success", ok);
            out.addProperty("SuccessFlag", ok);
            return out;
        });
        s.on("squad", "api/mindset/GetUserHabitList", r -> {
            JsonObject out = new JsonObject();
            out.add("HabitList", array(s.store.find("habits", "UserId", r.param("UserId"))));
            return out;
        });
        // The week starting on the Monday WeekDate: each habit's seven days (Monday first) and, for this week and the
        // three before it, how many of its scheduled checks were ticked.
        s.on("squad", "api/mindset/GetWeeklyCheckView", r -> {
            String userId = r.param("UserId");
            Calendar monday = parse(r.param("WeekDate"));
            if (userId == null || monday == null) return flag(false);
            JsonArray list = new JsonArray();
            for (JsonObject h : s.store.find("habits", "UserId", userId)) {
                JsonObject item = new JsonObject();
                item.add("HabitId", h.get("HabitId"));
                item.add("UserId", h.get("UserId"));
                item.add("HabitTypeId", h.get("HabitTypeId"));
                item.addProperty("HabitTypeName", HABIT_TYPES[num(h, "HabitTypeId")]);
                item.add("HabitName", h.get("HabitName"));
                item.addProperty("Visible", true);
                item.addProperty("TotalCount", String.valueOf(dueInWeek(h, monday)));
                JsonArray days = new JsonArray();
                Calendar c = (Calendar) monday.clone();
                for (int i = 0; i < 7; i++) {
                    JsonObject d = new JsonObject();
                    d.addProperty("WeekNo", i + 1);
                    d.addProperty("WeekStartDate", stamp(c));
                    d.addProperty("CheckStatus", checked(s, h, c, 0));
                    d.addProperty("CheckStatus2nd", checked(s, h, c, 1));
                    days.add(d);
                    c.add(Calendar.DATE, 1);
                }
                item.add("WeeklyCheck", days);
                JsonArray weeks = new JsonArray();
                for (int w = 0; w > -4; w--) {
                    Calendar start = (Calendar) monday.clone();
                    start.add(Calendar.DATE, 7 * w);
                    int count = 0;
                    Calendar d = (Calendar) start.clone();
                    for (int i = 0; i < 7; i++) {
                        if (checked(s, h, d, 0)) count++;
                        if (checked(s, h, d, 1)) count++;
                        d.add(Calendar.DATE, 1);
                    }
                    JsonObject week = new JsonObject();
                    week.addProperty("WeekStartDate", stamp(start));
                    week.addProperty("Count", count);
                    week.addProperty("Total", dueInWeek(h, start));
                    weeks.add(week);
                }
                item.add("WeeklyCheckView", weeks);
                list.add(item);
            }
            JsonObject out = flag(true);
            out.add("WeekllCheckList", list);
            return out;
        });
        // Each entry flips one check (Type 0 = first, 1 = second) of one day of one of the member's habits.
        s.on("squad", "api/mindset/ToggleDailyCheck", r -> {
            JsonElement list = r.body().get("ToggleCheckData");
            JsonObject out = new JsonObject();
            boolean ok = list != null && list.isJsonArray();
            if (ok) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject t = e.getAsJsonObject();
                    JsonObject h = s.store.first("habits", "HabitId", str(t, "HabitId"));
                    Calendar c = parse(str(t, "CheckDate"));
                    if (h == null || c == null || !str(h, "UserId").equals(str(t, "UserId"))) {
                        ok = false;
                        break;
                    }
                    String key = h.get("HabitId").getAsString() + "/" + day(c) + "/" + num(t, "Type");
                    if (s.store.remove("habit_checks", "Key", key) == 0) {
                        JsonObject check = new JsonObject();
                        check.addProperty("Key", key);
                        s.store.add("habit_checks", null, check);
                    }
                }
            }
            out.addProperty("Success", ok);
            return out;
        });

        // ---- vision board ----
        s.on("squad", "api/mindset/GetVisionBoardAPI", r -> {
            String userId = r.param("UserID") != null ? r.param("UserID") : r.param("UserId");
            JsonObject board = s.store.first("vision_boards", "UserId", userId);
            // A member without a board has none to show: the app then offers to create one.
            if (board == null) return flag(false);
            JsonObject details = board.deepCopy();
            // A member who never set a reminder has it off.
            for (String k : new String[]{"Email", "PushNotification"}) {
                if (!details.has(k)) details.addProperty(k, false);
            }
            details.add("GoalVisionBoardImagesModelList", array(s.store.find("vision_images", "UserId", userId)));
            JsonObject out = flag(true);
            out.add("Details", details);
            return out;
        });
        // The statements of the member's board (GoalVisionBoardId): each seeded statement with the member's answer.
        s.on("squad", "api/mindset/GoalVisionBoardStatementList", r -> {
            JsonObject board = s.store.first("vision_boards", "Id", r.param("GoalVisionBoardId"));
            if (board == null || !str(board, "UserId").equals(r.param("UserId"))) return flag(false);
            JsonArray list = new JsonArray();
            for (JsonObject statement : s.store.list("vision_statements")) {
                JsonObject item = statement.deepCopy();
                item.add("GoalVisionBoardId", board.get("Id"));
                item.add("CreatedBy", board.get("UserId"));
                item.addProperty("IsDeleted", false);
                JsonObject answer = answer(s, board, str(statement, "VisionBoardStatementId"));
                item.add("Answer", answer == null ? null : answer.get("Answer"));
                item.add("GoalVisionBoardStatementDetailId", answer == null ? null : answer.get("GoalVisionBoardStatementDetailId"));
                list.add(item);
            }
            JsonObject out = flag(true);
            out.add("List", list);
            return out;
        });
        // The answers in StatementList replace the member's answers to those statements of their board.
        s.on("squad", "api/mindset/UpdateVisionBoardStatement", r -> {
            JsonObject board = s.store.first("vision_boards", "Id", r.param("GoalVisionBoardId"));
            JsonElement list = r.body().get("StatementList");
            if (board == null || !str(board, "UserId").equals(r.param("UserId")) || list == null || !list.isJsonArray()) {
                return flag(false);
            }
            for (JsonElement e : list.getAsJsonArray()) {
                String statementId = str(e.getAsJsonObject(), "VisionBoardStatementId");
                if (s.store.first("vision_statements", "VisionBoardStatementId", statementId) == null) return flag(false);
                JsonObject answer = answer(s, board, statementId);
                if (answer == null) {
                    answer = new JsonObject();
                    answer.add("GoalVisionBoardId", board.get("Id"));
                    answer.addProperty("VisionBoardStatementId", Integer.parseInt(statementId));
                    s.store.add("vision_answers", "GoalVisionBoardStatementDetailId", answer);
                }
                answer.add("Answer", e.getAsJsonObject().get("Answer"));
            }
            return flag(true);
        });
        // The settings sent in jsonString's model replace the member's; each photo part adds one image.
        s.on("squad", "api/AddUpdateVisionBoardWithPhoto", r -> {
            String json = r.param("jsonString");
            JsonObject model = json == null ? null : object(new JsonParser().parse(json).getAsJsonObject(), "model");
            String userId = model == null ? null : str(model, "CreatedBy");
            if (blank(userId) || s.store.first("users", "UserID", userId) == null) return flag(false);
            JsonObject board = s.store.first("vision_boards", "UserId", userId);
            if (board == null) {
                board = new JsonObject();
                board.addProperty("UserId", Integer.parseInt(userId));
                s.store.add("vision_boards", "Id", board);
            }
            for (String k : SCHEDULE) copy(model, board, k);
            for (byte[] file : files(r)) {
                JsonObject image = new JsonObject();
                int id = s.store.nextId();
                image.addProperty("GoalVisionBoardImgId", id);
                image.addProperty("UserId", Integer.parseInt(userId));
                image.addProperty("BoardImage", s.baseUrl() + "squad/Content/VisionBoard/" + id + ".jpg");
                s.store.add("vision_images", null, image);
                JsonObject picture = new JsonObject();
                picture.addProperty("GoalVisionBoardImgId", id);
                picture.addProperty("Data", Base64.getEncoder().encodeToString(file));
                s.store.add("vision_pictures", null, picture);
                // The picture as uploaded, while the member keeps it.
                s.on("squad", "Content/VisionBoard/" + id + ".jpg", f -> {
                    JsonObject kept = s.store.first("vision_pictures", "GoalVisionBoardImgId", String.valueOf(id));
                    if (kept == null || s.store.first("vision_images", "GoalVisionBoardImgId", String.valueOf(id)) == null) {
                        throw new IllegalStateException("No vision board picture " + id);
                    }
                    return Base64.getDecoder().decode(kept.get("Data").getAsString());
                });
            }
            return flag(true);
        });
        s.on("squad", "api/mindset/DeleteVisionBoardImage", r -> {
            JsonObject image = s.store.first("vision_images", "GoalVisionBoardImgId", r.param("Id"));
            boolean ok = image != null && str(image, "UserId").equals(r.param("UserID"));
            if (ok) s.store.remove("vision_images", "GoalVisionBoardImgId", r.param("Id"));
            return flag(ok);
        });

        // ---- streak: the run of consecutive days, up to CurrentDate, on which the app was opened ----
        s.on("squad", "api/AppStreak/GetStreakData", r -> {
            String userId = r.param("UserId");
            Calendar today = parse(r.param("CurrentDate"));
            if (userId == null || today == null) throw new IllegalArgumentException("UserId and CurrentDate are required.");
            List<String> days = new ArrayList<>();
            for (JsonObject d : s.store.find("app_days", "UserId", userId)) days.add(str(d, "Day"));
            if (!days.contains(day(today))) {
                JsonObject d = new JsonObject();
                d.addProperty("UserId", Integer.parseInt(userId));
                d.addProperty("Day", day(today));
                s.store.add("app_days", null, d);
                days.add(day(today));
            }
            Calendar c = (Calendar) today.clone();
            int current = 0;
            while (days.contains(day(c))) {
                current++;
                c.add(Calendar.DATE, -1);
            }
            int last = 0;
            Calendar before = (Calendar) c.clone();
            before.add(Calendar.DATE, -1);
            for (; days.contains(day(before)); before.add(Calendar.DATE, -1)) last++;
            int top = current;
            for (String d : days) {
                Calendar start = parse(d);
                int run = 0;
                while (days.contains(day(start))) {
                    run++;
                    start.add(Calendar.DATE, 1);
                }
                top = Math.max(top, run);
            }
            JsonObject data = new JsonObject();
            data.addProperty("CurrentStreak", current);
            data.addProperty("TopStreak", top);
            data.addProperty("PreviousStreakBroken", current == 1 && daysBefore(days, today));
            data.addProperty("LastStreak", last);
            JsonObject out = new JsonObject();
            out.add("StreakData", data);
            return out;
        });

        // ---- rewards (session back-end): the actions a member did ("user_actions") earn the points of
        // their kind (stubs/seed/achieve.json "reward_actions") ----
        s.on("abbbc", "api/user/AddSquadUserAction", r -> {
            JsonObject kind = s.store.first("reward_actions", "ActionId", r.param("ActionId"));
            if (kind == null || r.param("UserId") == null) return flag(false);
            for (JsonObject done : s.store.find("user_actions", "UserId", r.param("UserId"))) {
                if ("true".equals(r.param("CheckDuplicate")) && str(done, "ActionId").equals(r.param("ActionId"))
                        && str(done, "EntityType").equals(r.param("EntityType")) && str(done, "EntityId").equals(r.param("EntityId"))) {
                    return flag(true);
                }
            }
            JsonObject done = new JsonObject();
            for (String k : new String[]{"UserId", "ActionId", "EntityType", "EntityId"}) done.addProperty(k, r.param(k));
            done.addProperty("DateCreated", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
            s.store.add("user_actions", null, done);
            return flag(true);
        });
        // One row per kind of action the member did: its points, how often, and the last time.
        s.on("abbbc", "api/user/GetSquadUserActionProfile", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject kind : s.store.list("reward_actions")) {
                int count = 0;
                String last = null;
                for (JsonObject done : s.store.find("user_actions", "UserId", r.param("UserId"))) {
                    if (!str(done, "ActionId").equals(str(kind, "ActionId"))) continue;
                    count++;
                    if (last == null || str(done, "DateCreated").compareTo(last) > 0) last = str(done, "DateCreated");
                }
                if (count == 0) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"Action", "Point", "Specification"}) row.add(k, kind.get(k));
                row.addProperty("CountSamedata", count);
                row.addProperty("DateCreated", last);
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("UserActionProfileList", list);
            return out;
        });
        // The actions that earn points, each with how it is rewarded.
        s.on("abbbc", "api/user/GetSquadMoreRewards", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject kind : s.store.list("reward_actions")) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"Action", "Specification"}) row.add(k, kind.get(k));
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("SquadEarnMoreRewardsList", list);
            return out;
        });

        // ---- gratitude, achievement and diary lists ----
        s.on("squad", "api/mindset/GetGratitudeListListAPI", r -> details(array(s.store.find("gratitudes", "UserId", r.param("UserId")))));
        s.on("squad", "api/mindset/GetReverseBucketListAPI", r -> details(array(s.store.find("achievements", "UserId", r.param("UserId")))));
        s.on("squad", "api/mindset/GetGratitudeSelectAPI", r -> own(s, "gratitudes", r.param("GratitudeId"), r.param("UserId")));
        s.on("squad", "api/mindset/GetReverseBuckeSelectAPI", r -> own(s, "achievements", r.param("AchievementId"), r.param("UserId")));
        s.on("squad", "api/mindset/GetDairyListAPI", r -> details(array(s.store.find("diaries", "UserId", r.param("UserId")))));
        s.on("squad", "api/mindset/GetDairySelectAPI", r -> {
            JsonObject d = s.store.first("diaries", "Id", r.param("DairyID"));
            JsonObject out = flag(d != null);
            out.add("Details", d);
            return out;
        });
    }

    /** The content of each file part of a multipart body, in order, byte for byte. */
    private static List<byte[]> files(StubServer.Request r) {
        List<byte[]> files = new ArrayList<>();
        String type = r.headers.get("content-type");
        if (r.raw == null || type == null || !type.contains("boundary=")) return files;
        // One char per byte, so the parts can be cut out and turned back into the bytes sent.
        String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=\"")) continue;
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            files.add(value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return files;
    }

    /** The answer kept for one statement of a board; null when none. */
    private static JsonObject answer(StubServer s, JsonObject board, String statementId) {
        for (JsonObject a : s.store.find("vision_answers", "GoalVisionBoardId", str(board, "Id"))) {
            if (str(a, "VisionBoardStatementId").equals(statementId)) return a;
        }
        return null;
    }

    /** A new goal or action starts daily, with no reminder sent. */
    private static void reminderOff(JsonObject item) {
        item.addProperty("FrequencyId", 1);
        item.addProperty("ReminderOption", 1);
        item.addProperty("ReminderAt1", 12);
        item.addProperty("ReminderAt2", 12);
        item.addProperty("MonthReminder", 1);
        item.addProperty("Email", false);
        item.addProperty("PushNotification", false);
    }

    /** One item of the member's list by its Id. */
    private static JsonObject own(StubServer s, String collection, String id, String userId) {
        JsonObject item = s.store.first(collection, "Id", id);
        boolean ok = item != null && str(item, "UserId").equals(userId);
        JsonObject out = flag(ok);
        if (ok) out.add("Details", item);
        return out;
    }

    /** True when the member opened the app on some day before today's run began (the run before was broken). */
    private static boolean daysBefore(List<String> days, Calendar today) {
        for (String d : days) {
            if (d.compareTo(day(today)) < 0) return true;
        }
        return false;
    }

    /** The days of this week (Monday first) on which the action is due: its ticked weekdays, or every day. */
    private static JsonArray reminderDays(StubServer s, JsonObject action) {
        JsonArray old = action.has("GoalMindsetReminderMasterDetails") ? action.getAsJsonArray("GoalMindsetReminderMasterDetails") : new JsonArray();
        boolean any = false;
        for (String d : WEEK) any |= action.has(d) && action.get(d).getAsBoolean();
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        JsonArray out = new JsonArray();
        for (String d : WEEK) {
            if (!any || action.get(d).getAsBoolean()) {
                JsonObject day = null;
                for (JsonElement o : old) {
                    if (str(o.getAsJsonObject(), "ReminderDatetime").startsWith(day(c))) day = o.getAsJsonObject();
                }
                if (day == null) {
                    day = new JsonObject();
                    day.addProperty("GoalMindsetReminderMasterId", s.store.nextId());
                    day.addProperty("ReminderDatetime", day(c) + "T00:00:00");
                    day.addProperty("IsAction", false);
                }
                out.add(day);
            }
            c.add(Calendar.DATE, 1);
        }
        return out;
    }

    /** Whether the action's latest reminder day on or before today was ticked (GetActionListAPI, GetGoalListAPI). */
    static boolean lastReminderStatus(JsonObject action) {
        String last = "";
        boolean status = false;
        JsonElement days = action.get("GoalMindsetReminderMasterDetails");
        for (JsonElement d : days == null ? new JsonArray() : days.getAsJsonArray()) {
            String at = str(d.getAsJsonObject(), "ReminderDatetime");
            if (at.compareTo(last) > 0 && at.compareTo(day(Calendar.getInstance()) + "T23:59:59") <= 0) {
                last = at;
                status = d.getAsJsonObject().get("IsAction").getAsBoolean();
            }
        }
        return status;
    }

    private static JsonObject reminderDay(StubServer s, String userId, String id) {
        for (JsonObject g : s.store.find("goals", "UserId", userId)) {
            for (JsonElement a : g.getAsJsonArray("GoalActionDetails")) {
                JsonElement days = a.getAsJsonObject().get("GoalMindsetReminderMasterDetails");
                if (days == null) continue;
                for (JsonElement d : days.getAsJsonArray()) {
                    if (str(d.getAsJsonObject(), "GoalMindsetReminderMasterId").equals(id)) return d.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** How many checks a habit asks for on a day: HabitTypeId 1 daily, 2 twice daily, 3/4 on its weekdays, 5 on its day of the month. */
    private static int due(JsonObject habit, Calendar c) {
        String[] names = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        String day = names[c.get(Calendar.DAY_OF_WEEK) - 1];
        switch (num(habit, "HabitTypeId")) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
            case 4:
                return habit.has(day) && !habit.get(day).isJsonNull() && habit.get(day).getAsBoolean() ? 1 : 0;
            case 5:
                return num(habit, "DayNumber") == c.get(Calendar.DAY_OF_MONTH) ? 1 : 0;
            default:
                return 0;
        }
    }

    /** The checks a habit asks for in the week starting on monday. */
    private static int dueInWeek(JsonObject habit, Calendar monday) {
        int total = 0;
        Calendar c = (Calendar) monday.clone();
        for (int i = 0; i < 7; i++) {
            total += due(habit, c);
            c.add(Calendar.DATE, 1);
        }
        return total;
    }

    private static boolean checked(StubServer s, JsonObject habit, Calendar c, int type) {
        return s.store.first("habit_checks", "Key", habit.get("HabitId").getAsString() + "/" + day(c) + "/" + type) != null;
    }

    private static Calendar parse(String date) {
        if (date == null || date.length() < 10) return null;
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.substring(0, 10));
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    private static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static String stamp(Calendar c) {
        return day(c) + "T00:00:00";
    }

    private static JsonObject flag(boolean ok) {
        JsonObject out = new JsonObject();
        out.addProperty("SuccessFlag", ok);
        return out;
    }

    private static JsonObject details(JsonArray details) {
        JsonObject out = flag(true);
        out.add("Details", details);
        return out;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private static JsonObject object(JsonObject o, String name) {
        for (java.util.Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonObject()) return e.getValue().getAsJsonObject();
        }
        return null;
    }

    private static void copy(JsonObject from, JsonObject to, String name) {
        if (from.has(name) && !from.get(name).isJsonNull()) to.add(name, from.get(name));
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String strIgnoreCase(JsonObject o, String name) {
        for (java.util.Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) return e.getValue().getAsString();
        }
        return "";
    }

    private static int num(JsonObject o, String name) {
        try {
            return Integer.parseInt(str(o, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
