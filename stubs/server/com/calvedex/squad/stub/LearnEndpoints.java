// Part of the stand-in back-end (see StubServer): webinars and events, the watch list, course messages and courses,
// squad forums and the Holmes-Rahe questionnaire. Content (webinars, tags, courses, authors' messages, forums) comes
// from stubs/seed/learn.json; what a user does is kept per user: "watchlist", "course_enrolments", "forum_members",
// "rahe_answers" and "course_message_reads" (when the member last read an author's messages).
package com.calvedex.squad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class LearnEndpoints {

    static void register(StubServer s) {
        s.on("squad", "api/ArchivedWebinarsNew", r -> page(s, r, w -> {
            if (r.param("Month") != null) {
                return month(w) == Integer.parseInt(r.param("Month")) && year(w) == Integer.parseInt(r.param("Year"));
            }
            if (r.param("TagID") != null) return hasTag(w, r.param("TagID"));
            if (r.param("EventTagName") != null) {
                String q = r.param("EventTagName").toLowerCase(Locale.ROOT);
                if (w.get("EventName").getAsString().toLowerCase(Locale.ROOT).contains(q)) return true;
                for (JsonElement tag : tagNames(s, w)) {
                    if (tag.getAsString().toLowerCase(Locale.ROOT).contains(q)) return true;
                }
                return false;
            }
            return true;
        }));
        s.on("squad", "api/MorePresenterListDetails", r -> page(s, r, w -> {
            if (r.param("EventTypeID") != null) return w.get("EventType").getAsString().equals(r.param("EventTypeID"));
            return r.param("PresenterId") == null || w.get("PresenterId").getAsString().equals(r.param("PresenterId"));
        }));
        s.on("squad", "api/GetEventTypeList", r -> {
            JsonArray events = new JsonArray();
            for (JsonObject t : s.store.list("event_types")) {
                JsonObject e = t.deepCopy();
                e.addProperty("TotalEvents", s.store.find("webinars", "EventType", t.get("EventID").getAsString()).size());
                events.add(e);
            }
            JsonObject out = new JsonObject();
            out.add("Events", events);
            return out;
        });
        s.on("squad", "api/PresenterList", r -> {
            Map<String, JsonObject> presenters = new TreeMap<>();
            for (JsonObject w : s.store.list("webinars")) {
                JsonObject p = presenters.get(w.get("PresenterId").getAsString());
                if (p == null) {
                    p = new JsonObject();
                    p.add("EventID", w.get("PresenterId"));
                    p.add("EventName", w.get("PresenterName"));
                    p.addProperty("TotalEvents", 0);
                    presenters.put(w.get("PresenterId").getAsString(), p);
                }
                p.addProperty("TotalEvents", p.get("TotalEvents").getAsInt() + 1);
            }
            JsonArray events = new JsonArray();
            for (JsonObject p : presenters.values()) events.add(p);
            JsonObject out = new JsonObject();
            out.add("Events", events);
            return out;
        });
        s.on("squad", "api/GetEventTagsList", r -> {
            JsonArray tags = new JsonArray();
            for (JsonObject t : s.store.list("event_tags")) {
                JsonObject tag = t.deepCopy();
                int total = 0;
                for (JsonObject w : s.store.list("webinars")) {
                    if (hasTag(w, t.get("EventTagID").getAsString())) total++;
                }
                tag.addProperty("TotalEvents", total);
                tags.add(tag);
            }
            JsonObject out = new JsonObject();
            out.add("Tags", tags);
            return out;
        });
        s.on("squad", "api/GetArchieveYears", r -> {
            // year -> month -> count, newest first
            TreeMap<Integer, TreeMap<Integer, Integer>> years = new TreeMap<>(java.util.Collections.reverseOrder());
            for (JsonObject w : s.store.list("webinars")) {
                years.computeIfAbsent(year(w), y -> new TreeMap<>(java.util.Collections.reverseOrder())).merge(month(w), 1, Integer::sum);
            }
            String[] names = new DateFormatSymbols(Locale.ENGLISH).getMonths();
            JsonArray out = new JsonArray();
            for (Map.Entry<Integer, TreeMap<Integer, Integer>> y : years.entrySet()) {
                JsonArray months = new JsonArray();
                for (Map.Entry<Integer, Integer> m : y.getValue().entrySet()) {
                    JsonObject month = new JsonObject();
                    month.addProperty("Year", y.getKey());
                    month.addProperty("MonthNumber", m.getKey());
                    month.addProperty("Month", names[m.getKey() - 1]);
                    month.addProperty("Count", m.getValue());
                    months.add(month);
                }
                JsonObject year = new JsonObject();
                year.add("Months", months);
                out.add(year);
            }
            return out;
        });
        s.on("squad", "api/GetWatchList", r -> {
            String userId = r.param("User_id");
            JsonArray list = new JsonArray();
            for (JsonObject entry : s.store.find("watchlist", "UserID", userId)) {
                JsonObject w = s.store.first("webinars", "EventItemID", entry.get("EventItemID").getAsString());
                if (w == null) continue;
                JsonObject item = webinar(s, w, userId);
                item.addProperty("EventTypeDescription", w.get("EventTypename").getAsString());
                for (JsonElement video : item.getAsJsonArray("EventItemVideoDetails")) {
                    video.getAsJsonObject().add("IsViewedVideo", entry.get("IsViewedVideo"));
                }
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("WatchList", list);
            return out;
        });
        s.on("squad", "api/UpcomingWebinarsNew", r -> {
            JsonArray events = new JsonArray();
            for (JsonObject w : s.store.list("webinars")) {
                JsonObject e = webinar(s, w, r.param("UserID"));
                e.add("Name", w.get("EventName"));
                events.add(e);
            }
            JsonObject group = new JsonObject();
            group.add("Events", events);
            JsonArray out = new JsonArray();
            out.add(group);
            return out;
        });
        s.on("squad", "api/GetEventDetailsById", r -> {
            JsonObject w = s.store.first("webinars", "EventItemID", r.param("EventID"));
            if (w == null) throw new IllegalArgumentException("No event " + r.param("EventID"));
            return webinar(s, w, r.param("UserID"));
        });

        s.on("squad", "api/GetUserCourseMessagesByAuthors", r -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            JsonArray authors = new JsonArray();
            for (JsonObject a : s.store.list("course_authors")) {
                JsonObject author = a.deepCopy();
                String read = null;
                for (JsonObject m : s.store.find("course_message_reads", "UserID", r.param("UserID"))) {
                    String date = m.get("CurrentUserDate").getAsString();
                    if (m.get("AuthorId").getAsString().equals(a.get("AuthorId").getAsString()) && (read == null || date.compareTo(read) > 0)) read = date;
                }
                if (read != null) {
                    // Once the member has read this author's messages, only a message released since then is unread.
                    boolean unread = false;
                    for (JsonElement m : a.getAsJsonArray("Messages")) {
                        String released = m.getAsJsonObject().get("ReleaseDate").getAsString();
                        if (released.compareTo(read) > 0 && released.compareTo(now) <= 0) unread = true;
                    }
                    author.addProperty("HasUnreadMessage", unread);
                }
                authors.add(author);
            }
            JsonObject out = new JsonObject();
            out.add("AuthorMessages", authors);
            return out;
        });
        s.on("squad", "api/squadcourse/MarkMessageRead", r -> {
            if (r.param("UserID") == null || s.store.first("course_authors", "AuthorId", r.param("AuthorId")) == null) return success(false);
            JsonObject read = new JsonObject();
            for (String k : new String[]{"UserID", "AuthorId", "CurrentUserDate"}) read.addProperty(k, r.param(k));
            s.store.add("course_message_reads", null, read);
            return success(true);
        });
        s.on("squad", "api/GetCourseList", r -> {
            JsonArray courses = new JsonArray();
            for (JsonObject c : s.store.list("courses")) {
                JsonObject course = new JsonObject();
                for (String k : new String[]{"CourseId", "CourseName", "CourseStartDate"}) course.add(k, c.get(k));
                JsonObject enrolment = enrolment(s, r.param("UserID"), c.get("CourseId").getAsString());
                course.addProperty("IsEnroll", enrolment != null);
                course.addProperty("UserSquadCourseId", enrolment != null ? enrolment.get("UserSquadCourseId").getAsInt() : 0);
                courses.add(course);
            }
            JsonObject out = new JsonObject();
            out.add("Courses", courses);
            return out;
        });
        s.on("squad", "api/GetCourseDetail", r -> {
            JsonObject c = s.store.first("courses", "CourseId", r.param("CourseId"));
            if (c == null) throw new IllegalArgumentException("No course " + r.param("CourseId"));
            JsonArray articles = new JsonArray();
            for (JsonElement a : c.getAsJsonArray("Articles")) {
                JsonObject article = new JsonObject();
                article.add("ArticleId", a.getAsJsonObject().get("ArticleId"));
                article.add("ArticleTitle", a.getAsJsonObject().get("ArticleTitle"));
                articles.add(article);
            }
            JsonObject out = new JsonObject();
            out.add("Articles", articles);
            return out;
        });
        s.on("squad", "api/GetArticleDetail", r -> {
            JsonObject c = s.store.first("courses", "CourseId", r.param("CourseId"));
            if (c != null) {
                for (JsonElement a : c.getAsJsonArray("Articles")) {
                    if (a.getAsJsonObject().get("ArticleId").getAsString().equals(r.param("ArticleId"))) return a;
                }
            }
            throw new IllegalArgumentException("No article " + r.param("ArticleId"));
        });

        s.on("squad", "api/SquadForum/GetForumList", r -> forums(s, r.param("UserId"), false));
        s.on("squad", "api/SquadForum/GetMyForumList", r -> forums(s, r.param("UserId"), true));
        s.on("squad", "api/SquadForum/JoinForum", r -> {
            if (s.store.first("forums", "Id", r.param("ForumId")) == null || member(s, r.param("UserId"), r.param("ForumId"))) {
                return success(false);
            }
            JsonObject m = new JsonObject();
            m.addProperty("UserId", r.param("UserId"));
            m.addProperty("ForumId", r.param("ForumId"));
            s.store.add("forum_members", null, m);
            return success(true);
        });
        s.on("squad", "api/SquadForum/RemoveForum", r -> {
            boolean removed = s.store.list("forum_members").removeIf(m ->
                    m.get("UserId").getAsString().equals(r.param("UserId")) && m.get("ForumId").getAsString().equals(r.param("ForumId")));
            return success(removed);
        });

        s.on("squad", "api/Questionnaire/GetUserQuestionnaireAttemptDetails", r -> {
            JsonArray answers = new JsonArray();
            for (JsonObject a : s.store.find("rahe_answers", "UserId", r.param("UserID"))) answers.add(a);
            JsonObject out = new JsonObject();
            out.add("RahePerceivedStressAnswerList", answers);
            return out;
        });
        s.on("squad", "api/Questionnaire/AddUpdateUserQuestionnaireRahePerceivedStressAnswerList", r -> {
            String userId = r.param("UserID");
            JsonElement list = r.body().get("RahePerceivedStressAnswerList");
            if (userId == null || list == null || !list.isJsonArray()) return success(false);
            s.store.remove("rahe_answers", "UserId", userId);
            for (JsonElement a : list.getAsJsonArray()) {
                JsonObject answer = a.getAsJsonObject().deepCopy();
                answer.addProperty("UserId", userId);
                s.store.add("rahe_answers", null, answer);
            }
            return success(true);
        });
    }

    interface Filter {
        boolean keep(JsonObject webinar);
    }

    /** The first Count webinars (newest first) that pass the filter; "Count" is how many came back. */
    private static JsonObject page(StubServer s, StubServer.Request r, Filter filter) {
        int count = r.param("Count") == null ? 10 : Integer.parseInt(r.param("Count"));
        List<JsonObject> all = new ArrayList<>(s.store.list("webinars"));
        all.sort((a, b) -> b.get("StartDate").getAsString().compareTo(a.get("StartDate").getAsString()));
        JsonArray webinars = new JsonArray();
        for (JsonObject w : all) {
            if (webinars.size() < count && filter.keep(w)) webinars.add(webinar(s, w, r.param("UserID")));
        }
        JsonObject out = new JsonObject();
        out.addProperty("Count", webinars.size());
        out.add("Webinars", webinars);
        return out;
    }

    /** A webinar as the app reads it, with the user's watch-list marks and the tag names. */
    private static JsonObject webinar(StubServer s, JsonObject w, String userId) {
        JsonObject out = w.deepCopy();
        out.remove("TagIds");
        out.addProperty("Likes", false);
        out.add("Tags", tagNames(s, w));
        boolean watched = false;
        for (JsonObject entry : s.store.find("watchlist", "UserID", userId)) {
            if (entry.get("EventItemID").getAsString().equals(w.get("EventItemID").getAsString())) watched = true;
        }
        for (JsonElement video : out.getAsJsonArray("EventItemVideoDetails")) {
            video.getAsJsonObject().addProperty("IsWatchListVideo", watched);
        }
        out.addProperty("IsUpcomingEvent", date(w).after(new Date()));
        return out;
    }

    private static JsonArray tagNames(StubServer s, JsonObject w) {
        JsonArray names = new JsonArray();
        for (JsonElement id : w.getAsJsonArray("TagIds")) {
            JsonObject tag = s.store.first("event_tags", "EventTagID", id.getAsString());
            if (tag != null) names.add(tag.get("Description"));
        }
        return names;
    }

    private static boolean hasTag(JsonObject w, String tagId) {
        for (JsonElement id : w.getAsJsonArray("TagIds")) {
            if (id.getAsString().equals(tagId)) return true;
        }
        return false;
    }

    private static Date date(JsonObject w) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(w.get("StartDate").getAsString());
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static int year(JsonObject w) {
        return Integer.parseInt(w.get("StartDate").getAsString().substring(0, 4));
    }

    private static int month(JsonObject w) {
        return Integer.parseInt(w.get("StartDate").getAsString().substring(5, 7));
    }

    private static JsonObject enrolment(StubServer s, String userId, String courseId) {
        for (JsonObject e : s.store.find("course_enrolments", "UserID", userId)) {
            if (e.get("CourseId").getAsString().equals(courseId)) return e;
        }
        return null;
    }

    private static boolean member(StubServer s, String userId, String forumId) {
        for (JsonObject m : s.store.find("forum_members", "UserId", userId)) {
            if (m.get("ForumId").getAsString().equals(forumId)) return true;
        }
        return false;
    }

    /** The forums the user has joined (mine) or not yet joined. */
    private static JsonObject forums(StubServer s, String userId, boolean mine) {
        JsonArray list = new JsonArray();
        for (JsonObject f : s.store.list("forums")) {
            if (member(s, userId, f.get("Id").getAsString()) == mine) list.add(f);
        }
        JsonObject out = new JsonObject();
        out.add("ForumList", list);
        return out;
    }

    private static JsonObject success(boolean success) {
        JsonObject out = new JsonObject();
        out.addProperty("Success", success);
        return out;
    }
}
