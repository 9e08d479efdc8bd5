/*
 * Carries one analysis record that ties a measure id to an expert id, with a title, content,
 * status, creation and update times, photos, and a feedback description with its own photos. Every
 * accessor reads or writes a field directly, without checks or copies, so nulls and shared lists
 * pass straight through.
 */
package com.lantevik.app.measurecontrol.ui.m;

import org.threeten.bp.OffsetDateTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable: the photo fields are declared as ArrayList and the times as OffsetDateTime, keeping
 * every field serializable.
 */
public class ExpertAnalyze implements Serializable {
    private String id;
    private String title;
    private String measureId;
    private String expertId;
    private OffsetDateTime createtime;
    private OffsetDateTime updatetime;
    /**
     * Both photo lists are held by reference: the setters store the caller's list and the getters
     * return that same list, so changes made through either side appear in this object.
     */
    private ArrayList<String> photos;
    private ArrayList<String> feedbackPhotos;
    private String feedbackDesc;
    /**
     * The record serializes only if the AnalyzeStatus type is itself serializable.
     */
    private AnalyzeStatus status;
    private String content;

    public String getContent() {
        return content;
    }

    public OffsetDateTime getCreatetime() {
        return createtime;
    }

    public String getExpertId() {
        return expertId;
    }

    public String getFeedbackDesc() {
        return feedbackDesc;
    }

    /**
     * Declared to return List although the field and setter use ArrayList, so callers needing an
     * ArrayList must cast; the object returned is the stored list itself.
     */
    public List<String> getFeedbackPhotos() {
        return feedbackPhotos;
    }

    public String getId() {
        return id;
    }

    public String getMeasureId() {
        return measureId;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public AnalyzeStatus getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public OffsetDateTime getUpdatetime() {
        return updatetime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(OffsetDateTime createtime) {
        this.createtime = createtime;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public void setFeedbackDesc(String feedbackDesc) {
        this.feedbackDesc = feedbackDesc;
    }

    public void setFeedbackPhotos(ArrayList<String> feedbackPhotos) {
        this.feedbackPhotos = feedbackPhotos;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMeasureId(String measureId) {
        this.measureId = measureId;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public void setStatus(AnalyzeStatus status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatetime(OffsetDateTime updatetime) {
        this.updatetime = updatetime;
    }
}
