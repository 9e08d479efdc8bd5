package com.lantevik.app.measurecontrol.ui.m;

/**
 * One entry of the AI use log: the file, the parameters used and whether the user marked the
 * result valid (1) or not (2).
 */
public class AiRecord {
    private long id;
    private String fileId;
    private String fileName;
    private long minPer;
    private long maxPer;
    private long targetNum;
    private String createDate;
    private long validState;

    public long getid() {
        return id;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public long getMinPer() {
        return minPer;
    }

    public long getMaxPer() {
        return maxPer;
    }

    public long getTargetNum() {
        return targetNum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getValidState() {
        return validState;
    }

    public void setValidState(long validState) {
        this.validState = validState;
    }
}
