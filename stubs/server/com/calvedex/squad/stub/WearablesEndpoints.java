// Part of the stand-in back-end (see StubServer): wearables and the connect hub. The member's linked device (one at a
// time: adding one removes the others), the day's activity per type computed from the daily values in the
// "wearableActivity" collection (seeded, and written by EditFitbitData), the featured-metric order, the squad
// leaderboard (the app's members and the seeded "wearableMembers") with the members who hid themselves left out, the walk history, the connect hub's locale and forum links,
// and the custom program's week grid (the week's days, move/swap and quick change of a day's session). The providers' sign-in pages are
// plain stand-ins: squad/Fitbit answers a page whose link returns to the app with a code; the Garmin confirm page is
// outside (the app gets a temporary token from GetTempGarminAuthToken and returns with it and a verifier).
// Seed content: stubs/seed/wearables.json.
package com.calvedex.squad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class WearablesEndpoints {

    /** The featured-metric order a member starts with: steps, calories, distance, water, active minutes, sleep, heart. */
    private static final int[] DEFAULT_ORDER = {11, 1, 2, 10, 6, 9, 3};

    static void register(StubServer s) {
        // ---- linked device
        s.on("squad", "api/Fitbit/GetMyWearable", r -> {
            JsonObject out = new JsonObject();
            JsonArray devices = new JsonArray();
            for (JsonObject d : s.store.find("wearables", "UserID", r.param("UserID"))) {
                JsonObject o = new JsonObject();
                o.add("DeviceTypeId", d.get("DeviceTypeId"));
                o.add("DeviceName", d.get("DeviceName"));
                devices.add(o);
            }
            out.addProperty("SuccessFlag", true);
            out.add("DeviceDetails", devices);
            return out;
        });
        s.on("squad", "api/Fitbit/AddFitbitDevice", r -> {
            Integer type = number(r.param("DeviceTypeId"));
            if (user(s, r.param("UserID")) == null || type == null || deviceName(type) == null) {
                return success(false, "A member and a known device are required.");
            }
            link(s, r.param("UserID"), type, r.param("AccessToken"));
            return success(true, null);
        });
        s.on("squad", "api/Fitbit/DeleteMyWearable", r ->
                success(removeDevice(s, r.param("UserID"), r.param("DeviceTypeId")) > 0, "No such device."));
        s.on("squad", "api/Fitbit/GetTempGarminAuthToken", r -> {
            JsonObject out = new JsonObject();
            if (user(s, r.param("UserID")) == null) {
                out.addProperty("SuccessFlag", false);
                return out;
            }
            JsonObject token = new JsonObject();
            token.addProperty("UserID", r.param("UserID"));
            token.addProperty("Token", "garmin-" + s.store.nextId());
            s.store.add("garminTokens", null, token);
            out.addProperty("SuccessFlag", true);
            out.add("Token", token.get("Token"));
            return out;
        });
        s.on("squad", "api/Fitbit/SaveGarminAuthToken", r -> {
            JsonObject token = s.store.first("garminTokens", "Token", r.param("Token"));
            if (token == null || !token.get("UserID").getAsString().equals(r.param("UserID")) || r.param("Verifier") == null) {
                return success(false, "Unknown token.");
            }
            s.store.remove("garminTokens", "Token", r.param("Token"));
            link(s, r.param("UserID"), 2, r.param("Verifier"));
            return success(true, null);
        });
        // The Fitbit sign-in page (plain stand-in): its link returns to the app with a fresh code.
        s.on("squad", "Fitbit", r -> "<html><body><a href=\"examplesquad://squad.example?code=fitbit-" + s.store.nextId()
                + "\">Allow</a></body></html>");

        // ---- the day's activity
        s.on("squad", "api/Fitbit/GetActivittyData", r -> {
            String userId = r.param("UserID");
            JsonObject out = new JsonObject();
            List<JsonObject> devices = s.store.find("wearables", "UserID", userId);
            Calendar day = day(r.param("CallDate"));
            if (devices.isEmpty() || day == null) {
                out.addProperty("SuccessFlag", false);
                return out;
            }
            JsonArray data = new JsonArray();
            for (int type : order(s, userId)) {
                if (s.store.find("wearableActivity", "UserID", userId).stream().noneMatch(a -> a.get("TypeId").getAsInt() == type)) {
                    continue;
                }
                JsonObject datum = new JsonObject();
                datum.addProperty("TypeId", type);
                datum.addProperty("Today", value(s, userId, type, day));
                // The week runs from Monday to the day asked for.
                Calendar c = (Calendar) day.clone();
                double weekly = 0;
                while (true) {
                    weekly += value(s, userId, type, c);
                    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) break;
                    c.add(Calendar.DATE, -1);
                }
                datum.addProperty("Weekly", weekly);
                datum.addProperty("WeeklyAverage", sum(s, userId, type, day, 7) / 7);
                datum.addProperty("MonthlyAverage", sum(s, userId, type, day, 30) / 30);
                data.add(datum);
            }
            JsonObject details = new JsonObject();
            details.add("ActivityId", devices.get(0).get("ActivityId"));
            details.add("ActivityData", data);
            out.addProperty("SuccessFlag", true);
            out.add("Details", details);
            return out;
        });
        s.on("squad", "api/Fitbit/EditFitbitData", r -> {
            String userId = r.param("UserID");
            Integer type = number(r.param("ActivityType"));
            Calendar day = day(r.param("CallDate"));
            if (user(s, userId) == null || type == null || day == null || r.param("Value") == null) {
                return success(false, "A member, an activity type, a date and a value are required.");
            }
            String date = iso(day);
            JsonObject row = null;
            for (JsonObject a : s.store.find("wearableActivity", "UserID", userId)) {
                if (a.get("TypeId").getAsInt() == type && a.get("Date").getAsString().equals(date)) row = a;
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("UserID", Integer.parseInt(userId));
                row.addProperty("TypeId", type);
                row.addProperty("Date", date);
                s.store.add("wearableActivity", null, row);
            }
            row.addProperty("Value", Double.parseDouble(r.param("Value")));
            return success(true, null);
        });
        s.on("squad", "api/Fitbit/ChnageDashboard", r -> {
            String userId = r.param("UserID");
            Integer from = number(r.param("From"));
            Integer to = number(r.param("To"));
            List<Integer> order = order(s, userId);
            if (from == null || to == null || !order.contains(from) || !order.contains(to)) {
                return success(false, "Two activity types are required.");
            }
            int i = order.indexOf(from);
            int j = order.indexOf(to);
            order.set(i, to);
            order.set(j, from);
            JsonObject row = s.store.first("wearableDashboard", "UserID", userId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("UserID", Integer.parseInt(userId));
                s.store.add("wearableDashboard", null, row);
            }
            JsonArray saved = new JsonArray();
            for (Integer t : order) saved.add(t);
            row.add("Order", saved);
            return success(true, null);
        });

        // ---- squad leaderboard
        s.on("squad", "api/Fitbit/GetFitbitLeaderboard", r -> {
            String userId = r.param("UserID");
            Integer type = number(r.param("ActivityType"));
            Calendar day = day(r.param("CallDate"));
            JsonObject out = new JsonObject();
            if (user(s, userId) == null || type == null || day == null) {
                out.addProperty("SuccessFlag", false);
                out.addProperty("Status", !hidden(s, userId, type));
                return out;
            }
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> members = new ArrayList<>(s.store.list("users"));
            members.addAll(s.store.list("wearableMembers"));
            for (JsonObject member : members) {
                String id = member.get("UserID").getAsString();
                if (hidden(s, id, type) || s.store.find("wearables", "UserID", id).isEmpty()) continue;
                JsonObject row = new JsonObject();
                row.addProperty("UserId", member.get("UserID").getAsInt());
                row.addProperty("Name", member.get("FirstName").getAsString() + " "
                        + (member.has("LastName") ? member.get("LastName").getAsString() : ""));
                row.addProperty("PictureUrl", member.has("PictureUrl") ? member.get("PictureUrl").getAsString() : "");
                row.addProperty("Score", value(s, id, type, day));
                row.addProperty("EventType", type);
                rows.add(row);
            }
            rows.sort((a, b) -> Double.compare(b.get("Score").getAsDouble(), a.get("Score").getAsDouble()));
            Integer count = number(r.param("Count"));
            JsonArray list = new JsonArray();
            for (int i = 0; i < rows.size() && (count == null || count == 0 || i < count); i++) {
                rows.get(i).addProperty("Rank", i + 1);
                list.add(rows.get(i));
            }
            out.addProperty("SuccessFlag", true);
            out.addProperty("Status", !hidden(s, userId, type));
            out.add("LeaderboardDetail", list);
            return out;
        });
        s.on("squad", "api/Fitbit/ToggleFitbitflag", r -> {
            String userId = r.param("UserID");
            Integer type = number(r.param("ActivityType"));
            if (user(s, userId) == null || type == null) {
                return success(false, "A member and an activity type are required.");
            }
            if (hidden(s, userId, type)) {
                s.store.list("leaderboardHidden").removeIf(h -> h.get("UserID").getAsString().equals(userId)
                        && h.get("ActivityType").getAsInt() == type);
            } else {
                JsonObject h = new JsonObject();
                h.addProperty("UserID", Integer.parseInt(userId));
                h.addProperty("ActivityType", type);
                s.store.add("leaderboardHidden", null, h);
            }
            return success(true, null);
        });

        // ---- walk history (the walks the track part keeps)
        s.on("squad", "api/FBW/GetActivityHistory", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject w : s.store.find("walks", "UserID", r.param("UserID"))) list.add(w);
            JsonObject out = new JsonObject();
            out.add("ActivityHistory", list);
            return out;
        });
        s.on("squad", "api/FBW/DeleteActivityData", r -> {
            JsonObject out = success(s.store.remove("walks", "Id", r.param("Id")) > 0, null);
            if (!out.get("Success").getAsBoolean()) out.addProperty("ErrorMessage", "No such walk.");
            return out;
        });

        // ---- connect hub
        // The member's one location (the user record, as UpdateParticipantSuburb saves it); the forums are its city's and
        // suburb's, and the world forum.
        s.on("squad", "api/GetConnectInfo", r -> {
            JsonObject user = s.store.first("users", "UserID", r.param("UserID"));
            JsonObject out = new JsonObject();
            if (user == null || !user.has("SubrubId")) {
                out.addProperty("SuccessFlag", false);
                out.addProperty("ErrorMessage", "No locale for this member.");
                return out;
            }
            JsonObject detail = new JsonObject();
            for (String k : new String[]{"CityId", "CityName", "CountryId", "CountryName", "SubrubId", "SubrubName"}) detail.add(k, user.get(k));
            detail.add("FbWorldForumUrl", s.store.list("worldForum").get(0).get("FacebookUrl"));
            detail.add("FbCityForumUrl", s.store.first("cities", "SquadCityId", user.get("CityId").getAsString()).get("FacebookUrl"));
            detail.add("FbSuburbForumUrl", s.store.first("suburbs", "SquatSuburbId", user.get("SubrubId").getAsString()).get("FacebookUrl"));
            out.addProperty("SuccessFlag", true);
            out.add("UserDetail", detail);
            return out;
        });

        // ---- custom program week grid (session 1 column, or the full-body-workout column when IsFbw)
        for (JsonObject u : s.store.list("users")) {
            final String user = u.get("ABBBCOnlineUserId").getAsString();
            s.on("abbbc", "api/values/GetSquadUserData/" + user, r -> {
                List<JsonObject> days = new ArrayList<>(s.store.find("squad_exercise_days", "UserId", user));
                days.sort((a, b) -> a.get("Day").getAsInt() - b.get("Day").getAsInt());
                JsonArray list = new JsonArray();
                for (JsonObject d : days) list.add(d);
                JsonObject out = new JsonObject();
                out.addProperty("Success", true);
                out.add("SquadUserExerciseDays", list);
                return out;
            });
        }
        s.on("abbbc", "api/values/SquadSwapExerciseSession", r -> {
            Integer from = number(r.param("DayFrom"));
            Integer to = number(r.param("DayTo"));
            JsonObject a = from == null ? null : weekDay(s, r.param("UserId"), from);
            JsonObject b = to == null ? null : weekDay(s, r.param("UserId"), to);
            if (a == null || b == null || from.equals(to)) {
                return success(false, "Two days of the week are required.");
            }
            String[] fields = Boolean.parseBoolean(r.param("IsFbw"))
                    ? new String[]{"Session2Type"}
                    : new String[]{"Session1Type", "BodyType", "NewSessionType", "IsPersonalised", "EquipmentTypeId"};
            for (String f : fields) {
                com.google.gson.JsonElement keep = a.get(f);
                a.add(f, b.get(f));
                b.add(f, keep);
            }
            return success(true, null);
        });
        s.on("abbbc", "api/values/QuickSwapExerciseSession", r -> {
            Integer dayNumber = number(r.param("DayNumber"));
            Integer sessionType = number(r.param("SessionType"));
            JsonObject d = dayNumber == null ? null : weekDay(s, r.param("UserId"), dayNumber);
            if (d == null || sessionType == null) {
                return success(false, "A day and a session type are required.");
            }
            d.addProperty("Session1Type", sessionType);
            d.addProperty("BodyType", number(r.param("BodyType")));
            d.addProperty("EquipmentTypeId", number(r.param("EquipmentType")));
            d.remove("NewSessionType");
            return success(true, null);
        });
    }

    private static JsonObject user(StubServer s, String userId) {
        return userId == null ? null : s.store.first("users", "UserID", userId);
    }

    private static String deviceName(int type) {
        switch (type) {
            case 1: return "Fitbit";
            case 2: return "Garmin";
            case 3: return "Jawbone";
            case 4: return "I Watch";
            default: return null;
        }
    }

    /** Links the device, removing the member's other devices. */
    private static void link(StubServer s, String userId, int type, String token) {
        s.store.remove("wearables", "UserID", userId);
        JsonObject d = new JsonObject();
        d.addProperty("UserID", Integer.parseInt(userId));
        d.addProperty("DeviceTypeId", type);
        d.addProperty("DeviceName", deviceName(type));
        d.addProperty("Token", token);
        s.store.add("wearables", "ActivityId", d);
    }

    private static int removeDevice(StubServer s, String userId, String type) {
        List<JsonObject> l = s.store.list("wearables");
        synchronized (l) {
            int before = l.size();
            l.removeIf(d -> d.get("UserID").getAsString().equals(userId) && d.get("DeviceTypeId").getAsString().equals(type));
            return before - l.size();
        }
    }

    private static List<Integer> order(StubServer s, String userId) {
        List<Integer> order = new ArrayList<>();
        JsonObject row = s.store.first("wearableDashboard", "UserID", userId);
        if (row != null) {
            for (com.google.gson.JsonElement e : row.getAsJsonArray("Order")) order.add(e.getAsInt());
        } else {
            for (int t : DEFAULT_ORDER) order.add(t);
        }
        return order;
    }

    private static double value(StubServer s, String userId, int type, Calendar day) {
        String date = iso(day);
        for (JsonObject a : s.store.find("wearableActivity", "UserID", userId)) {
            if (a.get("TypeId").getAsInt() == type && a.get("Date").getAsString().equals(date)) {
                return a.get("Value").getAsDouble();
            }
        }
        return 0;
    }

    /** The sum of the values of the given number of days ending with the day. */
    private static double sum(StubServer s, String userId, int type, Calendar day, int days) {
        Calendar c = (Calendar) day.clone();
        double total = 0;
        for (int i = 0; i < days; i++) {
            total += value(s, userId, type, c);
            c.add(Calendar.DATE, -1);
        }
        return total;
    }

    private static boolean hidden(StubServer s, String userId, Integer type) {
        for (JsonObject h : s.store.find("leaderboardHidden", "UserID", userId)) {
            if (type != null && h.get("ActivityType").getAsInt() == type) return true;
        }
        return false;
    }

    private static JsonObject weekDay(StubServer s, String userId, int day) {
        for (JsonObject d : s.store.find("squad_exercise_days", "UserId", userId)) {
            if (d.get("Day").getAsInt() == day) return d;
        }
        return null;
    }

    /** The day of a date sent as yyyy-MM-dd, with or without a time, months and days padded or not. */
    private static Calendar day(String date) {
        if (date == null || date.length() < 8) return null;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d", Locale.US);
            f.setLenient(false);
            Date d = f.parse(date.split("T")[0].split(" ")[0]);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    private static String iso(Calendar day) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    private static Integer number(String value) {
        try {
            return value == null ? null : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject success(boolean ok, String error) {
        JsonObject out = new JsonObject();
        out.addProperty("Success", ok);
        if (!ok && error != null) out.addProperty("ErrorMessage", error);
        return out;
    }
}
