/*
 * Overtime-document query response: the same success, msg, actionType and docType strings as the
 * leave query, with an OvertimeDoc list.
 */
package com.zentaria.ehelper.model.response;

import com.zentaria.ehelper.model.ApplyDocuments.OvertimeDoc;

import java.io.Serializable;
import java.util.ArrayList;

/*加班单据查询接口
 * 
 */
public class ApplyRespondForOvertimeQuery implements Serializable {

    private static final long serialVersionUID = -6496484200016420979L;

    public String success;
    public String msg;
    public String actionType;
    public String docType;
    public ArrayList<OvertimeDoc> info;

}
