/*
 * Groups PDocuments under one group type with an expand flag; a new group starts with an empty
 * list and the flag set to true.
 */
package com.zentaria.ehelper.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PDocumentGroup implements Serializable {

    /**
     * 《我的文件》
     */
    private static final long serialVersionUID = 6643568414562378086L;
    //我的文件集合
    public ArrayList<PDocument> docList = new ArrayList<>();
    //用于判断该子项是否展开
    public boolean isExpand = true;
    //已處理、未處理
    public String groupType;

    public ArrayList<PDocument> getDocList() {
        return docList;
    }

    public String getGroupType() {
        return groupType;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Stores the given list itself, so the caller's later changes show here, and passing null
     * replaces the default empty list.
     */
    public void setDocList(ArrayList<PDocument> docList) {
        this.docList = docList;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

}
