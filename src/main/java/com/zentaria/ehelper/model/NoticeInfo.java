/*
 * Holds one pushed notice with an id, title, content, author and creation time, exposed under push
 * and modify names. Every setter returns this, so a notice can be filled in one chained call.
 */
package com.zentaria.ehelper.model;

import java.io.Serializable;

public class NoticeInfo implements Serializable {

    /**
     * @Decription 消息推送model: 推送消息编号；标题；推送内容；创建者；创建时间；
     */
    private static final long serialVersionUID = -6417926559437328282L;
    private String createBy;
    private String createDT;
    private int noticeId;
    private String content;
    private String title;

    /**
     * Accessor names differ from field names: getModifyBy reads createBy and getModifyDT reads
     * createDT, so trace uses by accessor name, not by field name.
     */
    public String getModifyBy() {
        return createBy;
    }

    public String getModifyDT() {
        return createDT;
    }

    public int getPushID() {
        return noticeId;
    }

    public String getPushMessage() {
        return content;
    }

    public String getPushTitle() {
        return title;
    }

    public NoticeInfo setModifyBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public NoticeInfo setModifyDT(String createDT) {
        this.createDT = createDT;
        return this;
    }

    public NoticeInfo setPushID(int id) {
        this.noticeId = id;
        return this;
    }

    public NoticeInfo setPushMessage(String pushMessage) {
        this.content = pushMessage;
        return this;
    }

    public NoticeInfo setPushTitle(String pushTitle) {
        this.title = pushTitle;
        return this;
    }

}
