/*
 * Holds one page of customer log entries read by Gson, in the same paging shape as CustomCall:
 * current and last page numbers, a total and a list. Each entry is CustomLog.CustomCallDetail,
 * which adds a contact way, a list of TagData labels and a nested list of Proposal records. The
 * classes only carry data. Callers walk from the page to its entries, and from each entry to its
 * tags and proposals.
 */
package com.tortevik.wcy.employee.customer.data.entity;

import com.google.gson.annotations.SerializedName;
import com.tortevik.module_data.customer.TagData;

import java.util.List;

/**
 * 客户记录
 */
public class CustomLog {
    /**
     * Like CustomCall's counters these are boxed, so missing keys give null rather than 0. Compare
     * currentPage with lastPage only after a null check.
     */
    @SerializedName("current_page")
    private Integer currentPage;
    @SerializedName("last_page")
    private Integer lastPage;
    /**
     * The element type is CustomLog.CustomCallDetail, not CustomCall.CustomCallDetail. The two
     * share a simple name but are distinct types with different fields and cannot be assigned to
     * each other.
     */
    @SerializedName("list")
    private List<CustomCallDetail> list;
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
     * One log entry. Compared with CustomCall's entry it adds connectWay and the tag and proposal
     * lists, and it has no mobile or callDuration.
     */
    public static class CustomCallDetail {
        @SerializedName("avatar")
        private String avatar;
        /**
         * connectWay is stored as the raw string with no mapping to any fixed set of values.
         */
        @SerializedName("connect_way")
        private String connectWay;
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
        @SerializedName("remarks")
        private String remarks;
        /**
         * Elements are deserialized as TagData from the customer data module. The Java field name
         * equals the JSON key, so its accessors keep the underscore form getCustom_colour_name and
         * setCustom_colour_name. The list is null when the key is absent.
         */
        @SerializedName("custom_colour_name")
        private List<TagData> custom_colour_name;
        @SerializedName("remind_status")
        private Integer remindStatus;
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("user_nickname")
        private String userNickname;
        /**
         * Proposals come inline with each entry, and Gson builds one Proposal per array element.
         * The list is null, not empty, when the key is absent.
         */
        @SerializedName("proposal_list")
        private List<Proposal> proposalList;

        public String getAvatar() {
            return avatar;
        }

        public String getConnectWay() {
            return connectWay;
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

        public void setConnectWay(String connectWay) {
            this.connectWay = connectWay;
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

        public List<Proposal> getProposalList() {
            return proposalList;
        }

        public void setProposalList(List<Proposal> proposalList) {
            this.proposalList = proposalList;
        }

        public List<TagData> getCustom_colour_name() {
            return custom_colour_name;
        }

        public void setCustom_colour_name(List<TagData> custom_colour_name) {
            this.custom_colour_name = custom_colour_name;
        }

        /**
         * One proposal attached to a log entry. customer_id and parent_id are plain Integer values
         * that this class does not resolve to other objects, so linking a proposal to its customer
         * or parent record is up to the caller.
         */
        public static class Proposal {
            /**
             * createTime is kept as the raw string, the same as in the enclosing entry, so
             * ordering proposals by time requires parsing it first.
             */
            @SerializedName("create_time")
            private String createTime;
            @SerializedName("parent_id")
            private Integer parent_id;
            @SerializedName("customer_id")
            private Integer customer_id;
            @SerializedName("id")
            private Integer id;
            @SerializedName("remarks")
            private String remarks;
            @SerializedName("user_id")
            private Integer userId;
            @SerializedName("user_nickname")
            private String userNickname;

            public String getCreateTime() {
                return createTime;
            }

            public Integer getCustomer_id() {
                return customer_id;
            }

            public Integer getId() {
                return id;
            }

            public Integer getParent_id() {
                return parent_id;
            }

            public String getRemarks() {
                return remarks;
            }

            public Integer getUserId() {
                return userId;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCustomer_id(Integer customer_id) {
                this.customer_id = customer_id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setParent_id(Integer parent_id) {
                this.parent_id = parent_id;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }
        }
    }
}
