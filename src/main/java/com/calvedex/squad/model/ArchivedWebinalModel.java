/*
 * A plain holder for one event or webinar entry. Gson keys are set on the server-named fields, and
 * extra unannotated fields hold the video, tag, watch and podcast lists plus a downloaded size.
 * Every getter returns the stored value and every setter replaces it, with no checks.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/** One webinar/event row, filled by hand from the event list JSON. */
public class ArchivedWebinalModel {
    @SerializedName("EventName")
    @Expose
    private String eventName;
    @SerializedName("PresenterName")
    @Expose
    private String presenterName;
    @SerializedName("Content")
    @Expose
    private String content;
    /**
     * The Java name differs from the JSON key: eventDate holds the StartDate value, and eventID
     * below holds EventItemID.
     */
    @SerializedName("StartDate")
    @Expose
    private String eventDate;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    /**
     * LikeCount is kept as a String, so any arithmetic on it needs parsing by the caller, and a
     * null or non-numeric value would fail there.
     */
    @SerializedName("LikeCount")
    @Expose
    private String likeCount;
    /**
     * Primitive booleans such as this one, upcomingEvent and viewedVideo read false when unset or
     * when the key is absent from the parsed JSON.
     */
    @SerializedName("Likes")
    @Expose
    private boolean likes;
    @SerializedName("EventItemID")
    @Expose
    private String eventID;
    @SerializedName("EventType")
    @Expose
    private String eventType;
    @SerializedName("EventTypename")
    @Expose
    private String eventTypename;
    @SerializedName("FbUrl")
    @Expose
    private String fbUrl;
    @SerializedName("FbAppUrl")
    @Expose
    private String fbAppUrl;
    @SerializedName("EventTypeDescription")
    @Expose
    private String eventTypeDescription;
    @SerializedName("IsUpcomingEvent")
    @Expose
    private boolean upcomingEvent;
    @SerializedName("EventItemVideoID")
    @Expose
    private String eventItemVideoID;
    @SerializedName("DownloadURL")
    @Expose
    private String downloadURL;
    @SerializedName("IsViewedVideo")
    @Expose
    private boolean viewedVideo;
    private int downloadedFileSize;
    private ArrayList<String> arrVideoUrl;
    private ArrayList<String> arrTags;
    /**
     * Nothing here keeps arrWatchBool the same length as the video list, so callers that index one
     * by the other must keep them aligned.
     */
    private ArrayList<Boolean> arrWatchBool;
    private ArrayList<String> arrPodcastURL;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPresenterName() {
        return presenterName;
    }

    public void setPresenterName(String presenterName) {
        this.presenterName = presenterName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLikes() {
        return likes;
    }

    /**
     * Sets only the liked state; likeCount is a separate field and is not adjusted here.
     */
    public void setLikes(boolean likes) {
        this.likes = likes;
    }

    /**
     * Returns the EventItemID value as text, not as a number.
     */
    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventTypename() {
        return eventTypename;
    }

    public void setEventTypename(String eventTypename) {
        this.eventTypename = eventTypename;
    }

    public String getFbUrl() {
        return fbUrl;
    }

    public void setFbUrl(String fbUrl) {
        this.fbUrl = fbUrl;
    }

    public String getFbAppUrl() {
        return fbAppUrl;
    }

    public void setFbAppUrl(String fbAppUrl) {
        this.fbAppUrl = fbAppUrl;
    }

    public String getEventTypeDescription() {
        return eventTypeDescription;
    }

    public void setEventTypeDescription(String eventTypeDescription) {
        this.eventTypeDescription = eventTypeDescription;
    }

    /**
     * Reflects IsUpcomingEvent, and is also false when the flag was never set.
     */
    public boolean isUpcomingEvent() {
        return upcomingEvent;
    }

    public void setUpcomingEvent(boolean upcomingEvent) {
        this.upcomingEvent = upcomingEvent;
    }

    public String getEventItemVideoID() {
        return eventItemVideoID;
    }

    public void setEventItemVideoID(String eventItemVideoID) {
        this.eventItemVideoID = eventItemVideoID;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public boolean isViewedVideo() {
        return viewedVideo;
    }

    public void setViewedVideo(boolean viewedVideo) {
        this.viewedVideo = viewedVideo;
    }

    public int getDownloadedFileSize() {
        return downloadedFileSize;
    }

    public void setDownloadedFileSize(int downloadedFileSize) {
        this.downloadedFileSize = downloadedFileSize;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it alter this object; the same
     * holds for the other list getters.
     */
    public ArrayList<String> getArrVideoUrl() {
        return arrVideoUrl;
    }

    /**
     * Stores the given reference, so later changes to the caller's list show through here.
     */
    public void setArrVideoUrl(ArrayList<String> arrVideoUrl) {
        this.arrVideoUrl = arrVideoUrl;
    }

    public ArrayList<String> getArrTags() {
        return arrTags;
    }

    public void setArrTags(ArrayList<String> arrTags) {
        this.arrTags = arrTags;
    }

    public ArrayList<Boolean> getArrWatchBool() {
        return arrWatchBool;
    }

    public void setArrWatchBool(ArrayList<Boolean> arrWatchBool) {
        this.arrWatchBool = arrWatchBool;
    }

    public ArrayList<String> getArrPodcastURL() {
        return arrPodcastURL;
    }

    public void setArrPodcastURL(ArrayList<String> arrPodcastURL) {
        this.arrPodcastURL = arrPodcastURL;
    }
}
