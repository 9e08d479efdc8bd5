/*
 * Holds one message record as a mutable bean of text, identifiers, a read flag, timestamps and a
 * category, each set and read through plain accessors. Nothing is validated or derived, so every
 * field stays null, or false for the read flag, until its setter is called.
 */
package com.lantevik.app.measurecontrol.ui.m;

import org.threeten.bp.OffsetDateTime;

public class Message {

    /**
     * Category of a message, with the two values system and analyze.
     */
    public static enum Type
    {
        SYSTEM,
        ANALYZE,
    }

    private String body;
    private OffsetDateTime createtime;
    private String id;
    /**
     * Kept separately from readtime, and setRead never touches readtime, so callers must update
     * both to keep them consistent.
     */
    private boolean read;
    private String targetId;
    private String title;
    private Type type;
    private OffsetDateTime readtime;

    public String getBody() {
        return body;
    }

    public OffsetDateTime getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    /**
     * Null until setReadtime is called, even when isRead is true.
     */
    public OffsetDateTime getReadtime() {
        return readtime;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public boolean isRead() {
        return read;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCreatetime(OffsetDateTime createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setReadtime(OffsetDateTime readtime) {
        this.readtime = readtime;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Readtime is left out of this text, so two messages differing only in read time print the
        // same.
        return "Message{" +
                "body='" + body + '\'' +
                ", createtime=" + createtime +
                ", id='" + id + '\'' +
                ", read=" + read +
                ", targetId='" + targetId + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                '}';
    }
}
