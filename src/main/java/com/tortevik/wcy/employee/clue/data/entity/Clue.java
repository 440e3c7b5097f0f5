/*
 * Gson maps a paged JSON response onto these plain holders: the outer object carries the page
 * counters and the total, and its list holds one nested record per entry. Each field is bound to
 * its JSON key through @SerializedName, so a Java field can be renamed freely, but changing a key
 * string makes that field silently stay null. There is no logic, validation or shared state; Gson
 * fills the fields by reflection rather than through the setters, and the accessors only read or
 * write one field each.
 */
package com.tortevik.wcy.employee.clue.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * All counters here are boxed Integers, so a key absent from the JSON leaves the field null
 * instead of 0; a caller that unboxes, as in int p = getCurrentPage(), then throws
 * NullPointerException.
 */
public class Clue {

    @SerializedName("current_page") private Integer currentPage;
    @SerializedName("total") private Integer total;
    @SerializedName("last_page") private Integer lastPage;
    /**
     * Stays null when the key is missing or JSON null, while an empty JSON array gives an empty
     * list, so callers need to handle both cases.
     */
    @SerializedName("list") private  List<ClueList> list;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object.
     */
    public List<ClueList> getList() {
        return list;
    }

    /**
     * Stores the given reference as is; later changes made to the caller's list show through
     * getList.
     */
    public void setList(List<ClueList> list) {
        this.list = list;
    }

    /**
     * The field types decide what JSON Gson accepts: String fields also take JSON numbers and turn
     * them into text, while Integer and Long fields take numbers or numeric strings and make the
     * whole parse fail on anything else, such as a non-numeric string.
     */
    public static class ClueList {
        @SerializedName("company_name") private String companyName;
        @SerializedName("custom_name") private String customName;
        /**
         * Keeps the underscore of its JSON key, unlike most fields here, and its accessors are
         * named getPhone_state and setPhone_state to match.
         */
        @SerializedName("phone_state") private Integer phone_state;
        @SerializedName("custom_status_name") private String customStatusName;
        @SerializedName("mobile") private String mobile;
        @SerializedName("id") private Integer id;
        @SerializedName("user_nickname") private String userNickname;
        @SerializedName("custom_status") private String customStatus;
        /**
         * Long rather than Integer, so values above 2147483647 still parse: 3000000000 fits here
         * but would overflow an Integer field and fail the parse.
         */
        @SerializedName("update_time") private Long updateTime;
        @SerializedName("wechat") private String wechat;
        @SerializedName("legal_person") private String legalPerson;
        @SerializedName("sex") private Integer sex;
        @SerializedName("birthday") private Integer birthday;
        @SerializedName("is_task") private Integer isTask;
        @SerializedName("remarks") private String remarks;
        /**
         * A String, unlike update_time and delete_time, so whatever the server sends, a number or
         * text, is kept as text with no parsing.
         */
        @SerializedName("create_time") private String createTime;
        @SerializedName("custom_addr") private String customAddr;
        @SerializedName("city") private Integer city;
        @SerializedName("call_status") private Integer callStatus;
        @SerializedName("custom_grade_name") private String customGradeName;
        @SerializedName("data_source") private Integer dataSource;
        @SerializedName("area") private Integer area;
        @SerializedName("street") private String street;
        @SerializedName("call_number") private Integer callNumber;
        @SerializedName("user_id") private Integer userId;
        @SerializedName("custom_grade") private String customGrade;
        @SerializedName("koios_data_id") private Integer koiosDataId;
        @SerializedName("missed_status") private Integer missedStatus;
        @SerializedName("is_customer") private Integer isCustomer;
        @SerializedName("field4") private String field4;
        /**
         * Underscore naming as with phone_state, so its accessors are getShow_status and
         * setShow_status.
         */
        @SerializedName("show_status") private Integer show_status;
        @SerializedName("list_order") private Integer listOrder;
        @SerializedName("scale") private String scale;
        @SerializedName("delete_id") private Integer deleteId;
        /**
         * An Integer, so unlike update_time it is limited to 2147483647, and a larger value fails
         * the parse.
         */
        @SerializedName("delete_time") private Integer deleteTime;
        @SerializedName("province") private Integer province;
        @SerializedName("is_show") private Integer isShow;
        @SerializedName("trade") private String trade;
        @SerializedName("registe_date") private String registeDate;
        @SerializedName("field10") private String field10;
        @SerializedName("registe_capital") private String registeCapital;
        @SerializedName("list_type") private Integer listType;

        /**
         * Each accessor from here on reads or writes exactly one field with no checks, and every
         * setter accepts null.
         */
        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public Integer getPhone_state() {
            return phone_state;
        }

        public void setPhone_state(Integer phone_state) {
            this.phone_state = phone_state;
        }

        public String getCustomStatusName() {
            return customStatusName;
        }

        public void setCustomStatusName(String customStatusName) {
            this.customStatusName = customStatusName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getCustomStatus() {
            return customStatus;
        }

        public void setCustomStatus(String customStatus) {
            this.customStatus = customStatus;
        }

        /**
         * Returns the boxed value; assigning it to a long when update_time was absent throws
         * NullPointerException.
         */
        public Long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public Integer getBirthday() {
            return birthday;
        }

        public void setBirthday(Integer birthday) {
            this.birthday = birthday;
        }

        public Integer getIsTask() {
            return isTask;
        }

        public void setIsTask(Integer isTask) {
            this.isTask = isTask;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustomAddr() {
            return customAddr;
        }

        public void setCustomAddr(String customAddr) {
            this.customAddr = customAddr;
        }

        public Integer getCity() {
            return city;
        }

        public void setCity(Integer city) {
            this.city = city;
        }

        public Integer getCallStatus() {
            return callStatus;
        }

        public void setCallStatus(Integer callStatus) {
            this.callStatus = callStatus;
        }

        public String getCustomGradeName() {
            return customGradeName;
        }

        public void setCustomGradeName(String customGradeName) {
            this.customGradeName = customGradeName;
        }

        public Integer getDataSource() {
            return dataSource;
        }

        public void setDataSource(Integer dataSource) {
            this.dataSource = dataSource;
        }

        public Integer getArea() {
            return area;
        }

        public void setArea(Integer area) {
            this.area = area;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public Integer getCallNumber() {
            return callNumber;
        }

        public void setCallNumber(Integer callNumber) {
            this.callNumber = callNumber;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getCustomGrade() {
            return customGrade;
        }

        public void setCustomGrade(String customGrade) {
            this.customGrade = customGrade;
        }

        public Integer getKoiosDataId() {
            return koiosDataId;
        }

        public void setKoiosDataId(Integer koiosDataId) {
            this.koiosDataId = koiosDataId;
        }

        public Integer getMissedStatus() {
            return missedStatus;
        }

        public void setMissedStatus(Integer missedStatus) {
            this.missedStatus = missedStatus;
        }

        public Integer getIsCustomer() {
            return isCustomer;
        }

        public void setIsCustomer(Integer isCustomer) {
            this.isCustomer = isCustomer;
        }

        public String getField4() {
            return field4;
        }

        public void setField4(String field4) {
            this.field4 = field4;
        }

        public Integer getShow_status() {
            return show_status;
        }

        public void setShow_status(Integer show_status) {
            this.show_status = show_status;
        }

        public Integer getListOrder() {
            return listOrder;
        }

        public void setListOrder(Integer listOrder) {
            this.listOrder = listOrder;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public Integer getDeleteId() {
            return deleteId;
        }

        public void setDeleteId(Integer deleteId) {
            this.deleteId = deleteId;
        }

        public Integer getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(Integer deleteTime) {
            this.deleteTime = deleteTime;
        }

        public Integer getProvince() {
            return province;
        }

        public void setProvince(Integer province) {
            this.province = province;
        }

        public Integer getIsShow() {
            return isShow;
        }

        public void setIsShow(Integer isShow) {
            this.isShow = isShow;
        }

        public String getTrade() {
            return trade;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        public String getRegisteDate() {
            return registeDate;
        }

        public void setRegisteDate(String registeDate) {
            this.registeDate = registeDate;
        }

        public String getField10() {
            return field10;
        }

        public void setField10(String field10) {
            this.field10 = field10;
        }

        public String getRegisteCapital() {
            return registeCapital;
        }

        public void setRegisteCapital(String registeCapital) {
            this.registeCapital = registeCapital;
        }

        /**
         * Boxed like the other numeric fields, so null means the key was absent or null in the
         * JSON.
         */
        public Integer getListType() {
            return listType;
        }

        public void setListType(Integer listType) {
            this.listType = listType;
        }
    }
}
