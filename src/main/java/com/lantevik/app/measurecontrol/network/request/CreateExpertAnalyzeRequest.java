/*
 * Carries the inputs for creating an expert analysis: a measure object, text content, an expert id
 * and a list of photo strings, all read and written through plain getters and setters with no
 * checks.
 */
package com.lantevik.app.measurecontrol.network.request;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;

import java.util.List;

public class CreateExpertAnalyzeRequest {
    private MeasureObject measure;

    private String content;

    private String expertId;

    private List<String> photos;

    /**
     * Leaves every field null so an instance can be built first and then filled through the
     * setters.
     */
    public CreateExpertAnalyzeRequest(){}

    public CreateExpertAnalyzeRequest(MeasureObject measure, String content, String expertId, List<String> photos) {
        this.measure = measure;
        this.content = content;
        this.expertId = expertId;
        // Keeps the caller's list itself rather than a copy, so later edits to that list show up
        // here.
        this.photos = photos;
    }

    public String getContent() {
        return content;
    }

    public String getExpertId() {
        return expertId;
    }

    public MeasureObject getMeasure() {
        return measure;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public void setMeasure(MeasureObject measure) {
        this.measure = measure;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
