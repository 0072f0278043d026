// Part of the stand-in back-end (see StubServer): the community part. Member locations ("community_locations"), friend
// messages ("community_messages"), personal challenges ("personal_challenges") and each member's challenge days
// ("challenge_days"), accountability buddies ("buddy_links") and their goals ("goals"), find-a-buddy requests
// ("find_buddy_requests", and the requests sent in "find_buddy_details"), and the finisher lists ("finishers"; the city
// battles are those of the "Squad Battle" leaderboard). Other members come from "users" and "community_members"
// (stubs/seed/community.json).
package com.calvedex.squad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class CommunityEndpoints {

    static void register(StubServer s) {
        // ---- find a friend: locations and nearby members ----
        s.on("squad", "api/LocationSave", r -> {
            String userId = r.param("userId");
            JsonObject out = new JsonObject();
            if (member(s, userId) == null || r.param("Latitude") == null || r.param("Longitude") == null) {
                out.addProperty("Success", false);
                return out;
            }
            s.store.remove("community_locations", "UserID", userId);
            JsonObject location = new JsonObject();
            location.addProperty("UserID", Integer.parseInt(userId));
            location.addProperty("Latitude", Double.parseDouble(r.param("Latitude")));
            location.addProperty("Longitude", Double.parseDouble(r.param("Longitude")));
            s.store.add("community_locations", null, location);
            out.addProperty("Success", true);
            return out;
        });
        // Discoverable members within Distance km of the asking member's saved location.
        s.on("squad", "api/GetUserLocation", r -> {
            String userId = r.param("UserId");
            JsonObject own = s.store.first("community_locations", "UserID", userId);
            double distance = r.param("Distance") == null ? 0 : Double.parseDouble(r.param("Distance"));
            JsonArray users = new JsonArray();
            if (own != null) {
                for (JsonObject location : all(s, "community_locations")) {
                    String id = location.get("UserID").getAsString();
                    JsonObject member = member(s, id);
                    if (id.equals(userId) || member == null) continue;
                    if (member.has("Discoverable") && !member.get("Discoverable").getAsBoolean()) continue;
                    if (km(own, location) > distance) continue;
                    JsonObject user = new JsonObject();
                    user.add("FirstName", member.get("FirstName"));
                    user.add("LastName", member.get("LastName"));
                    user.add("Email", member.get("EmailAddress"));
                    user.add("Latitude", location.get("Latitude"));
                    user.add("Longitude", location.get("Longitude"));
                    user.add("UserID", location.get("UserID"));
                    users.add(user);
                }
            }
            JsonObject out = new JsonObject();
            out.add("UserList", users);
            return out;
        });

        // ---- messages ----
        s.on("squad", "api/MessageSend", r -> {
            JsonObject out = new JsonObject();
            if (member(s, r.param("senderId")) == null || member(s, r.param("receiverId")) == null || r.param("content") == null) {
                out.addProperty("Success", false);
                return out;
            }
            JsonObject message = new JsonObject();
            message.addProperty("SenderId", Integer.parseInt(r.param("senderId")));
            message.addProperty("ReceiverId", Integer.parseInt(r.param("receiverId")));
            message.addProperty("MessageContent", r.param("content"));
            message.addProperty("SendTime", new SimpleDateFormat("MMM dd yyyy hh:mma", Locale.US).format(new Date()));
            message.addProperty("Order", s.store.nextId());
            s.store.add("community_messages", null, message);
            out.addProperty("Success", true);
            return out;
        });
        // The last message of each conversation of the member, newest conversation first.
        s.on("squad", "api/MessageList", r -> {
            String userId = r.param("userId");
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject m : all(s, "community_messages")) {
                String sender = m.get("SenderId").getAsString();
                String receiver = m.get("ReceiverId").getAsString();
                if (!sender.equals(userId) && !receiver.equals(userId)) continue;
                String other = sender.equals(userId) ? receiver : sender;
                last.remove(other);
                last.put(other, m);
            }
            List<JsonObject> rows = new ArrayList<>(last.values());
            java.util.Collections.reverse(rows);
            JsonArray list = new JsonArray();
            for (JsonObject m : rows) {
                JsonObject row = new JsonObject();
                row.add("LastMessage", m.get("MessageContent"));
                row.add("SenderId", m.get("SenderId"));
                row.add("ReceiverId", m.get("ReceiverId"));
                row.addProperty("SenderName", name(member(s, m.get("SenderId").getAsString())));
                row.addProperty("ReceiverName", name(member(s, m.get("ReceiverId").getAsString())));
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("MessageList", list);
            return out;
        });
        s.on("squad", "api/MessageDetails", r -> {
            String userId = r.param("userId");
            String frndId = r.param("frndId");
            JsonArray list = new JsonArray();
            for (JsonObject m : all(s, "community_messages")) {
                String sender = m.get("SenderId").getAsString();
                String receiver = m.get("ReceiverId").getAsString();
                if ((sender.equals(userId) && receiver.equals(frndId)) || (sender.equals(frndId) && receiver.equals(userId))) {
                    list.add(m);
                }
            }
            JsonObject out = new JsonObject();
            out.add("MessageDetails", list);
            return out;
        });

        // ---- personal challenges ----
        s.on("squad", "api/PersonalChallenge/AddPersonalChallenge", r -> {
            JsonObject out = new JsonObject();
            String userId = r.param("UserId");
            JsonObject data = r.body().has("HabitData") ? r.body().getAsJsonObject("HabitData") : null;
            if (member(s, userId) == null || data == null || !data.has("HabitName") || !data.has("CreatedAt") || !data.has("DayNumber")) {
                out.addProperty("Success", false);
                return out;
            }
            JsonObject challenge = data.deepCopy();
            challenge.addProperty("ActionId", s.store.nextId());
            challenge.addProperty("OwnerId", Integer.parseInt(userId));
            challenge.addProperty("CreatedAt", data.get("CreatedAt").getAsString() + "T00:00:00");
            if (data.has("Enddate")) {
                challenge.addProperty("Enddate", data.get("Enddate").getAsString() + "T00:00:00");
            }
            challenge.add("Members", new JsonArray());
            s.store.add("personal_challenges", null, challenge);
            join(s, challenge, userId);
            out.addProperty("Success", true);
            return out;
        });
        // Challenges open to join: the public and the squad ones the member is not in.
        s.on("squad", "api/PersonalChallenge/GetPersonalChallenge", r -> {
            JsonArray details = new JsonArray();
            for (JsonObject c : all(s, "personal_challenges")) {
                boolean open = bool(c, "Shareable") || bool(c, "IsSquadCreated");
                if (open && !isMember(c, r.param("UserId"))) details.add(c);
            }
            return details(details);
        });
        s.on("squad", "api/PersonalChallenge/GetMyPersonalChallenge", r -> {
            JsonArray details = new JsonArray();
            for (JsonObject c : all(s, "personal_challenges")) {
                if (isMember(c, r.param("UserId"))) details.add(c);
            }
            return details(details);
        });
        s.on("squad", "api/PersonalChallenge/JoinChallenge", r -> joinReply(s, r, false));
        s.on("squad", "api/PersonalChallenge/JoinSquadChallenge", r -> joinReply(s, r, true));
        s.on("squad", "api/PersonalChallenge/PersonalChallengeCalendarView", r -> {
            JsonArray days = new JsonArray();
            for (JsonObject d : all(s, "challenge_days")) {
                if (d.get("ChallengeId").getAsString().equals(r.param("ChallengeId")) && d.get("UserId").getAsString().equals(r.param("UserId"))) {
                    days.add(d);
                }
            }
            JsonObject out = new JsonObject();
            out.add("GoalMindsetReminderMasterDetails", days);
            return out;
        });
        // Flips the ticked state of each listed day of the member (a day listed twice flips back).
        s.on("squad", "api/PersonalChallenge/TogglePersonalChallengeTask", r -> {
            JsonObject out = new JsonObject();
            JsonElement ids = r.body().get("TaskIds");
            if (ids == null || !ids.isJsonArray()) {
                out.addProperty("Success", false);
                return out;
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject day = s.store.first("challenge_days", "GoalMindsetReminderMasterId", String.valueOf(id.getAsInt()));
                if (day != null && day.get("UserId").getAsString().equals(r.param("UserId"))) {
                    day.addProperty("IsAction", !day.get("IsAction").getAsBoolean());
                }
            }
            out.addProperty("Success", true);
            return out;
        });

        // ---- accountability buddies ----
        s.on("squad", "api/mindset/GetbuddyList", r -> {
            JsonArray friends = new JsonArray();
            for (JsonObject link : s.store.find("buddy_links", "UserId", r.param("UserId"))) {
                JsonObject buddy = member(s, link.get("FriendUserId").getAsString());
                if (buddy == null) continue;
                JsonObject friend = new JsonObject();
                friend.addProperty("Name", name(buddy));
                friend.add("ProfilePic", buddy.get("ProfilePic"));
                friend.add("Email", buddy.get("EmailAddress"));
                friend.add("FriendUserId", link.get("FriendUserId"));
                friends.add(friend);
            }
            JsonObject out = new JsonObject();
            out.add("FriendListDetails", friends);
            return out;
        });
        // The goals of the member asked for (UserId), with their actions (copies), each with whether its last reminder
        // day (on or before today) was ticked.
        s.on("squad", "api/mindset/GetGoalListAPI", r -> {
            JsonArray goals = new JsonArray();
            for (JsonObject g : s.store.find("goals", "UserId", r.param("UserId"))) {
                JsonObject goal = g.deepCopy();
                // A goal kept without an action list is answered without one.
                for (JsonElement a : goal.has("GoalActionDetails") ? goal.getAsJsonArray("GoalActionDetails") : new JsonArray()) {
                    a.getAsJsonObject().addProperty("LastReminderStatus", AchieveEndpoints.lastReminderStatus(a.getAsJsonObject()));
                }
                goals.add(goal);
            }
            JsonObject out = new JsonObject();
            out.addProperty("SuccessFlag", member(s, r.param("UserId")) != null);
            out.add("Details", goals);
            return out;
        });
        // Open buddy requests of other members; SearchText, when given, must occur in the name, place or message.
        s.on("squad", "api/FindBuddy/GetFindBuddyRequestList", r -> {
            String userId = r.param("UserId");
            String search = r.param("SearchText") == null ? "" : r.param("SearchText").toLowerCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            for (JsonObject q : all(s, "find_buddy_requests")) {
                JsonObject detail = q.getAsJsonObject("UserDetail");
                if (detail.get("UserID").getAsString().equals(userId)) continue;
                String text = (str(detail, "FirstName") + " " + str(detail, "LastName") + " " + str(detail, "City") + " "
                        + str(detail, "State") + " " + str(detail, "Country") + " " + str(q, "Message")).toLowerCase(Locale.ROOT);
                if (!text.contains(search)) continue;
                list.add(q);
            }
            JsonObject out = new JsonObject();
            out.add("FindBuddyRequestList", list);
            JsonObject me = member(s, userId);
            if (me != null) {
                JsonObject current = new JsonObject();
                current.add("UserID", me.get("UserID"));
                current.add("FirstName", me.get("FirstName"));
                current.add("LastName", me.get("LastName"));
                out.add("CurrentUserDetail", current);
            }
            return out;
        });
        s.on("squad", "api/FindBuddy/AddUpdateFindBuddyDetail", r -> {
            JsonObject out = new JsonObject();
            JsonObject model = r.body().has("Model") ? r.body().getAsJsonObject("Model") : null;
            if (model == null || member(s, r.param("UserId")) == null || !model.has("ReceiverId")
                    || s.store.first("find_buddy_requests", "FindBuddyRequestId", str(model, "FindBuddyRequestId")) == null) {
                out.addProperty("Success", false);
                return out;
            }
            s.store.add("find_buddy_details", "FindBuddyDetailId", model.deepCopy());
            out.addProperty("Success", true);
            return out;
        });

        // ---- finisher lists (city battles) ----
        // The finishers of the leaderboard asked for (and of the FinisherTypeId, when given), one inner list per Priority.
        s.on("squad", "api/GetFinisherListByTypeId", r -> {
            TreeMap<Integer, JsonArray> byPriority = new TreeMap<>();
            for (JsonObject f : all(s, "finishers")) {
                JsonObject type = f.getAsJsonObject("FinisherTypeDetail");
                if (r.param("LeaderboardType") != null && (type == null || !r.param("LeaderboardType").equals(str(type, "LeaderboardType")))) continue;
                if (r.param("FinisherTypeId") != null && (type == null || !r.param("FinisherTypeId").equals(str(type, "ID")))) continue;
                int priority = f.has("Priority") ? f.get("Priority").getAsInt() : 0;
                byPriority.computeIfAbsent(priority, k -> new JsonArray()).add(f);
            }
            JsonArray out = new JsonArray();
            for (JsonArray inner : byPriority.values()) out.add(inner);
            return out;
        });
    }

    private static JsonObject joinReply(StubServer s, StubServer.Request r, boolean squad) {
        JsonObject out = new JsonObject();
        JsonObject challenge = s.store.first("personal_challenges", "ActionId", r.param("ChallengeId"));
        String userId = r.param("UserId");
        boolean ok = challenge != null && member(s, userId) != null && bool(challenge, "IsSquadCreated") == squad
                && (squad || bool(challenge, "Shareable")) && !isMember(challenge, userId);
        if (ok) {
            join(s, challenge, userId);
        }
        out.addProperty("Success", ok);
        return out;
    }

    /** Makes the member a member of the challenge with one unticked day per day of the challenge. */
    private static void join(StubServer s, JsonObject challenge, String userId) {
        challenge.getAsJsonArray("Members").add(Integer.parseInt(userId));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(format.parse(challenge.get("CreatedAt").getAsString()));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        int days = challenge.get("DayNumber").getAsInt();
        for (int i = 0; i < days; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("GoalMindsetReminderMasterId", s.store.nextId());
            d.add("ChallengeId", challenge.get("ActionId"));
            d.addProperty("UserId", Integer.parseInt(userId));
            d.addProperty("ReminderDatetime", format.format(day.getTime()));
            d.addProperty("IsAction", false);
            s.store.add("challenge_days", null, d);
            day.add(Calendar.DATE, 1);
        }
    }

    private static boolean isMember(JsonObject challenge, String userId) {
        for (JsonElement m : challenge.getAsJsonArray("Members")) {
            if (m.getAsString().equals(userId)) return true;
        }
        return false;
    }

    private static JsonObject details(JsonArray details) {
        JsonObject out = new JsonObject();
        out.addProperty("Success", true);
        out.add("Details", details);
        return out;
    }

    /** A signed-up user or another seeded member; null when unknown. */
    private static JsonObject member(StubServer s, String userId) {
        if (userId == null) return null;
        JsonObject user = s.store.first("users", "UserID", userId);
        return user != null ? user : s.store.first("community_members", "UserID", userId);
    }

    private static String name(JsonObject member) {
        return member == null ? "" : str(member, "FirstName") + " " + str(member, "LastName");
    }

    private static List<JsonObject> all(StubServer s, String collection) {
        synchronized (s.store.list(collection)) {
            return new ArrayList<>(s.store.list(collection));
        }
    }

    private static boolean bool(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** Great-circle distance in km between two saved locations. */
    private static double km(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("Latitude").getAsDouble());
        double lat2 = Math.toRadians(b.get("Latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.get("Longitude").getAsDouble() - a.get("Longitude").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
