/*
 * Plain data object for one notice, holding its id, title, content and creation time. Only the id
 * has a setter, so a caller can build a notice that carries just an id.
 */
package com.brisaria.kzb.mch.mine.model.bean;

import java.io.Serializable;

/**
 * A notice of the app. creTime is epoch milliseconds.
 */
public class Notice implements Serializable {
    private int noticeId;
    private String title;
    private String content;
    private long creTime;

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreTime() {
        return creTime;
    }
}
