/*
 * Keeps an expert profile as mutable fields (identity, avatar, years of work, project count and a
 * brief), all set and read without validation.
 */
package com.lantevik.app.measurecontrol.ui.m;

public class Expert {
    private String id;
    private String name;
    /**
     * Defaults to an empty string, so an Expert built with the no-argument constructor returns ""
     * rather than null here; the five-argument constructor overwrites it with whatever is passed,
     * null included.
     */
    private String avatar="";
    private int workYear;
    private long projectCount;
    private String brief;

    public Expert() {

    }


    /**
     * Leaves id null, so it must be assigned afterwards through setId.
     */
    public Expert(String name, String avatar, int workYear, long projectCount, String brief) {
        this.name = name;
        this.avatar = avatar;
        this.workYear = workYear;
        this.projectCount = projectCount;
        this.brief = brief;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBrief() {
        return brief;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getProjectCount() {
        return projectCount;
    }

    public int getWorkYear() {
        return workYear;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectCount(long projectCount) {
        this.projectCount = projectCount;
    }

    public void setWorkYear(int workYear) {
        this.workYear = workYear;
    }
}
