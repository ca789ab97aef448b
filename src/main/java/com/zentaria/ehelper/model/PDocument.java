/*
 * Holds one PPS service task as public strings plus two Boolean flags; callers either write the
 * fields directly or pass all ten values to the full constructor.
 */
package com.zentaria.ehelper.model;

import java.io.Serializable;

public class PDocument implements Serializable {

    /**
     * @Decription 我的儀表板PPS服务單
     */
    private static final long serialVersionUID = 8727984049076735929L;
    // PPS申请者Id
    public String p_requestor;
    // PPS服务名称
    public String p_serviceName;
    // PPS服务Id
    public String p_serviceID;
    // PPS服务英文简称
    public String p_systemEName;
    // PPS服务創建時間
    public String p_createTime;
    // PPS單号
    public String p_tasksID;
    // PPS标题
    public String p_title;
    // PPS优先级(緊急)
    public String p_priority;
    /**
     * A Boolean object with no default, so it reads as null until set; unboxing it before that
     * throws.
     */
    public Boolean p_isUpdate;
    /**
     * Defaults to false, so a document built with the empty constructor starts unchecked; the full
     * constructor overwrites it, possibly with null.
     */
    public Boolean ischecked = false;

    public PDocument() {

    }

    /**
     * The argument order differs from the field order, so two adjacent String arguments passed in
     * the wrong order still compile and land in the wrong fields.
     */
    public PDocument(String p_tasksID, String p_title, String p_createTime, String p_requestor, String p_priority, String p_serviceName, String p_systemEName, Boolean p_isUpdate, String p_serviceID, Boolean ischecked) {
        this.p_tasksID = p_tasksID;
        this.p_title = p_title;
        this.p_createTime = p_createTime;
        this.p_requestor = p_requestor;
        this.p_priority = p_priority;
        this.p_serviceName = p_serviceName;
        this.p_systemEName = p_systemEName;
        this.p_isUpdate = p_isUpdate;
        this.p_serviceID = p_serviceID;
        this.ischecked = ischecked;
    }

    public Boolean getIschecked() {
        return ischecked;
    }

    public void setIschecked(Boolean ischecked) {
        this.ischecked = ischecked;
    }
}
