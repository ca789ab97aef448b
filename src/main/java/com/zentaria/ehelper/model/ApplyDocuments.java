/*
 * Groups three serializable document records as static nested classes: AttendanceDoc, LeaveDoc and
 * OvertimeDoc. Each record is a set of String fields that are filled and read through plain
 * getters and setters. Those accessors do not parse, trim or check anything, so a field keeps
 * exactly the text it was given and reads as null until it is set. The outer class holds no
 * instance state and serves only as a namespace. The one piece of logic is
 * OvertimeDoc.isGenaralOT, which derives a flag from the overtime type string.
 */
package com.zentaria.ehelper.model;

import java.io.Serializable;

/**
 * Has no instance fields; each nested class declares its own Serializable contract, so the nested
 * classes are serialized separately and never need an outer instance.
 */
public class ApplyDocuments implements Serializable {

    /**
     * A fixed id keeps a stream written by this class readable after recompiling; change it only
     * when old serialized forms must be rejected.
     */
    private static final long serialVersionUID = 782154586308405255L;

    /**
     * Static, so an instance carries no hidden link to an ApplyDocuments object and can be created
     * and serialized alone; a non-static inner class would pull the outer object into the stream.
     */
    public static class AttendanceDoc implements Serializable {

        /**
         * Declared separately from the outer class's id; because it stays fixed, a field added
         * later still lets older streams load, with the new field reading as null.
         */
        private static final long serialVersionUID = 531834405248977139L;
        /**
         * The A-numbered fields are stored and returned exactly as given; nothing in this class
         * reads them or relates one to another.
         */
        private String A1;
        private String A10;
        private String A11;
        private String A13;
        private String A14;
        private String A15;
        private String A2;
        private String A3;
        private String A5;
        private String A6;
        private String A7;
        private String A9;
        /**
         * The two Desc fields are plain strings; no code here relates them to the A fields or to
         * each other.
         */
        private String AbnormityPeriodDesc;
        private String AbnormityTypeDesc;
        private String DeptName;//部门
        /**
         * LastEditBy and LastEditDt are strings, so the date keeps whatever format the source
         * supplied, and nothing here parses or compares it.
         */
        private String LastEditBy;
        private String LastEditDt;
        private String Memo;//备注
        private String Reqno;//申请单号
        private String SignDate;//签核日期
        private String SiteName;//厂别
        /**
         * TSignDate sits beside SignDate as a separate string; nothing here copies one into the
         * other or checks their order.
         */
        private String TSignDate;
        private String Times;
        /**
         * status is the only field starting in lower case, which is why its setter needs the this.
         * qualifier.
         */
        private String status;//状态

        /**
         * Each getter returns the stored reference directly, or null for a field that was never
         * set.
         */
        public String getA1() {
            return A1;
        }

        public String getA10() {
            return A10;
        }

        public String getA11() {
            return A11;
        }

        public String getA13() {
            return A13;
        }

        public String getA14() {
            return A14;
        }

        public String getA15() {
            return A15;
        }

        public String getA2() {
            return A2;
        }

        public String getA3() {
            return A3;
        }

        public String getA5() {
            return A5;
        }

        public String getA6() {
            return A6;
        }

        public String getA7() {
            return A7;
        }

        public String getA9() {
            return A9;
        }

        public String getAbnormityPeriodDesc() {
            return AbnormityPeriodDesc;
        }

        public String getAbnormityTypeDesc() {
            return AbnormityTypeDesc;
        }

        public String getDeptName() {
            return DeptName;
        }

        public String getLastEditBy() {
            return LastEditBy;
        }

        public String getLastEditDt() {
            return LastEditDt;
        }

        public String getMemo() {
            return Memo;
        }

        public String getReqno() {
            return Reqno;
        }

        public String getSignDate() {
            return SignDate;
        }

        public String getSiteName() {
            return SiteName;
        }

        public String getStatus() {
            return status;
        }

        public String getTSignDate() {
            return TSignDate;
        }

        public String getTimes() {
            return Times;
        }

        /**
         * Setters assign without a null or format check; the parameter differs from the field only
         * in case, as a1 against A1, so no this. prefix is needed.
         */
        public void setA1(String a1) {
            A1 = a1;
        }

        public void setA10(String a10) {
            A10 = a10;
        }

        public void setA11(String a11) {
            A11 = a11;
        }

        public void setA13(String a13) {
            A13 = a13;
        }

        public void setA14(String a14) {
            A14 = a14;
        }

        public void setA15(String a15) {
            A15 = a15;
        }

        public void setA2(String a2) {
            A2 = a2;
        }

        public void setA3(String a3) {
            A3 = a3;
        }

        public void setA5(String a5) {
            A5 = a5;
        }

        public void setA6(String a6) {
            A6 = a6;
        }

        public void setA7(String a7) {
            A7 = a7;
        }

        public void setA9(String a9) {
            A9 = a9;
        }

        public void setAbnormityPeriodDesc(String abnormityPeriodDesc) {
            AbnormityPeriodDesc = abnormityPeriodDesc;
        }

        public void setAbnormityTypeDesc(String abnormityTypeDesc) {
            AbnormityTypeDesc = abnormityTypeDesc;
        }

        public void setDeptName(String deptName) {
            DeptName = deptName;
        }

        public void setLastEditBy(String lastEditBy) {
            LastEditBy = lastEditBy;
        }

        public void setLastEditDt(String lastEditDt) {
            LastEditDt = lastEditDt;
        }

        public void setMemo(String memo) {
            Memo = memo;
        }

        public void setReqno(String reqno) {
            Reqno = reqno;
        }

        public void setSignDate(String signDate) {
            SignDate = signDate;
        }

        public void setSiteName(String siteName) {
            SiteName = siteName;
        }

        /**
         * Here the parameter has the same name as the field, so this. is required; without it the
         * assignment would write the parameter back to itself and leave the field null.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The parameter tSignDate differs in case from the field TSignDate, so the bare name on
         * the left refers to the field.
         */
        public void setTSignDate(String tSignDate) {
            TSignDate = tSignDate;
        }

        public void setTimes(String times) {
            Times = times;
        }

    }

    /**
     * Static for the same reason as AttendanceDoc, so it serializes without an outer instance.
     */
    public static class LeaveDoc implements Serializable {

        /**
         * @Decription 请假明细
         */
        private static final long serialVersionUID = 3681137796199310608L;
        /**
         * currentSign and signState are free-form strings; no method here moves a document between
         * states or checks the values.
         */
        private String currentSign;
        /**
         * Unlike AttendanceDoc, these fields are lower camel case, so every setter below uses
         * this. to reach the field past the parameter of the same name.
         */
        private String empID;
        /**
         * Dates and times are split into four separate strings; nothing here joins them or checks
         * that the end follows the start.
         */
        private String endDate;
        private String endTime;
        private String leaveType;
        private String logonBy;
        private String reason;
        /**
         * Spelt reqNo here but Reqno in AttendanceDoc, so the accessors are getReqNo and getReqno;
         * code that handles both classes must call each by its own name.
         */
        private String reqNo;
        private String signState;
        private String startDate;
        private String startTime;

        public String getCurrentSign() {
            return currentSign;
        }

        public String getEmpID() {
            return empID;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLeaveType() {
            return leaveType;
        }

        public String getLogonBy() {
            return logonBy;
        }

        public String getReason() {
            return reason;
        }

        public String getReqNo() {
            return reqNo;
        }

        public String getSignState() {
            return signState;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setCurrentSign(String currentSign) {
            this.currentSign = currentSign;
        }

        public void setEmpID(String empID) {
            this.empID = empID;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setLeaveType(String leaveType) {
            this.leaveType = leaveType;
        }

        public void setLogonBy(String logonBy) {
            this.logonBy = logonBy;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setReqNo(String reqNo) {
            this.reqNo = reqNo;
        }

        public void setSignState(String signState) {
            this.signState = signState;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

    }

    /**
     * Static like its siblings; unlike them, it adds one derived check, isGenaralOT, on top of its
     * string fields.
     */
    public static class OvertimeDoc implements Serializable {

        /**
         * @Decription 加班明细
         */
        private static final long serialVersionUID = 8393192261458736682L;
        private String currentSign;
        /**
         * Empid starts with a capital and differs from LeaveDoc's empID, so its accessors are
         * getEmpid and setEmpid, and its setter writes the field without this.
         */
        private String Empid;
        /**
         * The od, ot and ou groups each hold a starttime, an Endtime, a startfree and an Endfree
         * value, all as strings; the class treats the three groups alike and never derives one
         * from another.
         */
        private String odEndfree;
        private String odEndtime;
        private String odstartfree;
        private String odstarttime;
        private String otEndfree;
        private String otEndtime;
        /**
         * otHours is a string, so no sum or comparison with the time fields happens here.
         */
        private String otHours;
        private String otdate;
        private String otreason;
        private String otstartfree;
        private String otstarttime;
        private String ouEndfree;
        private String ouEndtime;
        private String oustartfree;
        private String oustarttime;
        private String reqNo;
        private String signState;
        // 加班类型
        private String submitype;

        public String getCurrentSign() {
            return currentSign;
        }

        public String getEmpid() {
            return Empid;
        }

        public String getOdEndfree() {
            return odEndfree;
        }

        public String getOdEndtime() {
            return odEndtime;
        }

        public String getOdstartfree() {
            return odstartfree;
        }

        public String getOdstarttime() {
            return odstarttime;
        }

        public String getOtEndfree() {
            return otEndfree;
        }

        public String getOtEndtime() {
            return otEndtime;
        }

        public String getOtHours() {
            return otHours;
        }

        public String getOtdate() {
            return otdate;
        }

        public String getOtreason() {
            return otreason;
        }

        public String getOtstartfree() {
            return otstartfree;
        }

        public String getOtstarttime() {
            return otstarttime;
        }

        public String getOuEndfree() {
            return ouEndfree;
        }

        public String getOuEndtime() {
            return ouEndtime;
        }

        public String getOustartfree() {
            return oustartfree;
        }

        public String getOustarttime() {
            return oustarttime;
        }

        public String getReqNo() {
            return reqNo;
        }

        public String getSignState() {
            return signState;
        }

        /**
         * Returns the raw type, which can be null, empty or any other text; isGenaralOT below
         * tells the first two apart.
         */
        public String getSubmitype() {
            return submitype;
        }

        /**
         * 加班类型为空字符串时为一般加班
         *
         * @return boolean
         */
        public boolean isGenaralOT() {
            // Null gives false, so a document whose type was never set does not count as general;
            // only an explicitly empty string gives true, and any other text, even whitespace,
            // gives false. The null test must come first, or equals would throw on a null field.
            return this.submitype != null && this.submitype.equals("");
        }

        public void setCurrentSign(String currentSign) {
            this.currentSign = currentSign;
        }

        public void setEmpid(String empid) {
            Empid = empid;
        }

        public void setOdEndfree(String odEndfree) {
            this.odEndfree = odEndfree;
        }

        public void setOdEndtime(String odEndtime) {
            this.odEndtime = odEndtime;
        }

        public void setOdstartfree(String odstartfree) {
            this.odstartfree = odstartfree;
        }

        public void setOdstarttime(String odstarttime) {
            this.odstarttime = odstarttime;
        }

        public void setOtEndfree(String otEndfree) {
            this.otEndfree = otEndfree;
        }

        public void setOtEndtime(String otEndtime) {
            this.otEndtime = otEndtime;
        }

        public void setOtHours(String otHours) {
            this.otHours = otHours;
        }

        public void setOtdate(String otdate) {
            this.otdate = otdate;
        }

        public void setOtreason(String otreason) {
            this.otreason = otreason;
        }

        public void setOtstartfree(String otstartfree) {
            this.otstartfree = otstartfree;
        }

        public void setOtstarttime(String otstarttime) {
            this.otstarttime = otstarttime;
        }

        public void setOuEndfree(String ouEndfree) {
            this.ouEndfree = ouEndfree;
        }

        public void setOuEndtime(String ouEndtime) {
            this.ouEndtime = ouEndtime;
        }

        public void setOustartfree(String oustartfree) {
            this.oustartfree = oustartfree;
        }

        public void setOustarttime(String oustarttime) {
            this.oustarttime = oustarttime;
        }

        public void setReqNo(String reqNo) {
            this.reqNo = reqNo;
        }

        public void setSignState(String signState) {
            this.signState = signState;
        }

        /**
         * Passing null here makes isGenaralOT return false, while passing an empty string makes it
         * return true.
         */
        public void setSubmitype(String submitype) {
            this.submitype = submitype;
        }

    }

}
