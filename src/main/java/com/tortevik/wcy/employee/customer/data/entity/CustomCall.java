/*
 * Holds one page of customer call records read from JSON, with Gson filling each field through its
 * @SerializedName key. The outer class carries the page counters and the list, and each list entry
 * is a CustomCallDetail with one record's customer, status and user fields. Nothing here computes
 * or validates anything. Callers read the counters to decide whether another page exists and
 * iterate the list to show the entries.
 */
package com.tortevik.wcy.employee.customer.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 客户记录
 */
public class CustomCall {
    /**
     * currentPage and lastPage are stored exactly as the response gives them. For example, with
     * current_page 2 and last_page 5 three pages remain, and the caller has to make that
     * comparison itself. They are boxed Integers, so a missing key leaves null, and unboxing
     * without a check throws NullPointerException.
     */
    @SerializedName("current_page")
    private Integer currentPage;
    @SerializedName("last_page")
    private Integer lastPage;
    /**
     * This is null when the response has no "list" key but an empty list when the key holds an
     * empty array, so callers should handle both cases.
     */
    @SerializedName("list")
    private List<CustomCallDetail> list;
    /**
     * total is kept as its own number and is not derived from the list, so it can differ from
     * list.size() on any page.
     */
    @SerializedName("total")
    private Integer total;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public List<CustomCallDetail> getList() {
        return list;
    }

    public Integer getTotal() {
        return total;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public void setList(List<CustomCallDetail> list) {
        this.list = list;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }


    /**
     * One call record. CustomLog declares a different nested class with the same simple name, so
     * references must be qualified by their outer class to get the right fields.
     */
    public static class CustomCallDetail {
        @SerializedName("avatar")
        private String avatar;
        /**
         * callDuration and createTime stay as the raw JSON strings. No number or date parsing
         * happens here, so any arithmetic or formatting is left to the caller.
         */
        @SerializedName("call_duration")
        private String callDuration;
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("custom_grade")
        private String customGrade;
        @SerializedName("custom_grade_name")
        private String customGradeName;
        @SerializedName("custom_status")
        private String customStatus;
        @SerializedName("custom_status_name")
        private String customStatusName;
        @SerializedName("id")
        private Integer id;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("remarks")
        private String remarks;

        public String getCustom_name() {
            return custom_name;
        }

        public void setCustom_name(String custom_name) {
            this.custom_name = custom_name;
        }

        private String custom_name;

        public Integer getShow_status() {
            return show_status;
        }

        public void setShow_status(Integer show_status) {
            this.show_status = show_status;
        }

        private Integer show_status;
        @SerializedName("remind_status")
        private Integer remindStatus;
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("user_nickname")
        private String userNickname;

        public String getAvatar() {
            return avatar;
        }

        public String getCallDuration() {
            return callDuration;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCustomGrade() {
            return customGrade;
        }

        public String getCustomGradeName() {
            return customGradeName;
        }

        public String getCustomStatus() {
            return customStatus;
        }

        public String getCustomStatusName() {
            return customStatusName;
        }

        public Integer getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRemarks() {
            return remarks;
        }

        public Integer getRemindStatus() {
            return remindStatus;
        }

        public Integer getUserId() {
            return userId;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCallDuration(String callDuration) {
            this.callDuration = callDuration;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustomGrade(String customGrade) {
            this.customGrade = customGrade;
        }

        public void setCustomGradeName(String customGradeName) {
            this.customGradeName = customGradeName;
        }

        public void setCustomStatus(String customStatus) {
            this.customStatus = customStatus;
        }

        public void setCustomStatusName(String customStatusName) {
            this.customStatusName = customStatusName;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setRemindStatus(Integer remindStatus) {
            this.remindStatus = remindStatus;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }
    }
}
