/*
 * Holds a single customer's record as a flat set of fields with getters and setters and no logic.
 * It shares many field names with Customer but differs in types: create_time and update_time are
 * int here, and customer_contacts is a list of Strings rather than Contacts objects. No field has
 * @SerializedName, so any JSON binding depends on the field names matching the keys exactly. Every
 * primitive field reads 0 until it is set.
 */
package com.tortevik.wcy.employee.customer.data.entity;

import java.util.List;

/**
 * The class is mutable and does no validation. Each setter stores whatever it receives, touches
 * only its own field, and can be called in any order.
 */
public class CustomerInfo {

    /**
     * area, city and province are ints, so they hold numbers, and this class does no lookup to
     * turn them into names.
     */
    private int area;
    /**
     * birthday is an int rather than a String or a date type. Whatever encoding the source uses is
     * kept unchanged for the caller to interpret, and 0 also appears when the value was never set.
     */
    private int birthday;
    private String call_id;
    private int call_number;
    private int city;
    private String company_name;
    private int create_id;
    /**
     * create_time, update_time and delect_time are ints. A source value outside the int range of
     * about plus or minus 2.1 billion cannot be held here, and an unset field reads 0.
     */
    private int create_time;
    private String custom_addr;
    private String custom_grade;
    private String custom_grade_name;
    private String custom_name;
    private String custom_status;
    private String custom_status_name;
    private int custom_type;
    private int customer_group_id;
    private int data_source;
    private int data_type;
    private int delect_time;
    private String field11;
    private int id;
    private int last_id;
    /**
     * sea_type and last_sea_type are kept side by side. Neither setter copies its value into the
     * other field, so each must be set on its own.
     */
    private int last_sea_type;
    private String mobile;
    private int number_type;
    private int province;
    private int put_id;
    private String remarks;
    private int role_id;
    private String scale;
    private int sea_number;
    private int sea_type;
    private int sex;
    private int show_status;
    private String street;
    private int task_id;
    private String trade;
    private int update_time;
    private int user_id;
    private String wechat;
    private String abbreviation;
    /**
     * Unlike Customer.customer_contacts, elements here are plain Strings, not Contacts objects, so
     * each contact's name, mobile and position are not held as separate fields.
     */
    private List<String> customer_contacts;

    public String getAbbreviation() {
        return abbreviation;
    }

    public int getArea() {
        return area;
    }

    public int getBirthday() {
        return birthday;
    }

    public String getCall_id() {
        return call_id;
    }

    public int getCall_number() {
        return call_number;
    }

    public int getCity() {
        return city;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getCreate_id() {
        return create_id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getCustom_addr() {
        return custom_addr;
    }

    public String getCustom_grade() {
        return custom_grade;
    }

    public String getCustom_grade_name() {
        return custom_grade_name;
    }

    public String getCustom_name() {
        return custom_name;
    }

    public String getCustom_status() {
        return custom_status;
    }

    public String getCustom_status_name() {
        return custom_status_name;
    }

    /**
     * getCustom_type returns a primitive int here, while Customer's version returns Integer. The
     * two cannot be swapped where a nullable value is expected.
     */
    public int getCustom_type() {
        return custom_type;
    }

    public List<String> getCustomer_contacts() {
        return customer_contacts;
    }

    public int getCustomer_group_id() {
        return customer_group_id;
    }

    public int getData_source() {
        return data_source;
    }

    public int getData_type() {
        return data_type;
    }

    public int getDelect_time() {
        return delect_time;
    }

    public String getField11() {
        return field11;
    }

    public int getId() {
        return id;
    }

    public int getLast_id() {
        return last_id;
    }

    public int getLast_sea_type() {
        return last_sea_type;
    }

    public String getMobile() {
        return mobile;
    }

    public int getNumber_type() {
        return number_type;
    }

    public int getProvince() {
        return province;
    }

    public int getPut_id() {
        return put_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getScale() {
        return scale;
    }

    public int getSea_number() {
        return sea_number;
    }

    public int getSea_type() {
        return sea_type;
    }

    public int getSex() {
        return sex;
    }

    public int getShow_status() {
        return show_status;
    }

    public String getStreet() {
        return street;
    }

    public int getTask_id() {
        return task_id;
    }

    public String getTrade() {
        return trade;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getWechat() {
        return wechat;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setCall_number(int call_number) {
        this.call_number = call_number;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setCustom_addr(String custom_addr) {
        this.custom_addr = custom_addr;
    }

    public void setCustom_grade(String custom_grade) {
        this.custom_grade = custom_grade;
    }

    public void setCustom_grade_name(String custom_grade_name) {
        this.custom_grade_name = custom_grade_name;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }

    public void setCustom_status(String custom_status) {
        this.custom_status = custom_status;
    }

    public void setCustom_status_name(String custom_status_name) {
        this.custom_status_name = custom_status_name;
    }

    public void setCustom_type(int custom_type) {
        this.custom_type = custom_type;
    }

    /**
     * Stores the given list reference without copying it, so later changes made to that list show
     * through getCustomer_contacts().
     */
    public void setCustomer_contacts(List<String> customer_contacts) {
        this.customer_contacts = customer_contacts;
    }

    public void setCustomer_group_id(int customer_group_id) {
        this.customer_group_id = customer_group_id;
    }

    public void setData_source(int data_source) {
        this.data_source = data_source;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public void setDelect_time(int delect_time) {
        this.delect_time = delect_time;
    }

    public void setField11(String field11) {
        this.field11 = field11;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public void setLast_sea_type(int last_sea_type) {
        this.last_sea_type = last_sea_type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNumber_type(int number_type) {
        this.number_type = number_type;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setPut_id(int put_id) {
        this.put_id = put_id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSea_number(int sea_number) {
        this.sea_number = sea_number;
    }

    public void setSea_type(int sea_type) {
        this.sea_type = sea_type;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
