/*
 * Models one customer record, a page of such records, and a customer's contact people. Unlike the
 * call and log classes, no field here has @SerializedName, so any JSON binding relies on the
 * snake_case field names matching the keys exactly. Customer.CustomerList wraps a page of Customer
 * objects with its page counters, and each Customer can hold a list of Customer.Contacts. One
 * field, isCheck, starts false on every new instance and is read and written through getCheck and
 * setCheck.
 */
package com.tortevik.wcy.employee.customer.data.entity;

import java.util.List;

/**
 * 客户
 */
public class Customer {

    /**
     * Primitive int fields default to 0 when they are never set. A record that lacks id, user_id
     * or a similar value therefore cannot be told apart from one that holds 0.
     */
    private int id;
    private int data_type;
    private String custom_name;
    private String last_name;
    private String trade;
    private String abbreviation;
    private int sex;
    private String mobile;
    /**
     * custom_type is a primitive int, but its accessors use Integer. getCustom_type boxes the
     * value and never returns null. setCustom_type unboxes its argument, so passing null throws
     * NullPointerException instead of storing null.
     */
    private int custom_type;

    private String custom_grade_name;
    private String custom_status_name;
    private String create_name;
    /**
     * update_time, create_time and input_time are Strings here, while CustomerInfo declares
     * create_time and update_time as int. Values moved between the two classes need a conversion.
     */
    private String update_time;
    private String custom_status;
    private String custom_grade;
    private String create_time;
    private String industry_name;
    private String input_time;
    private String custom_addr;
    private int number_type;
    private String street;
    private int show_status;
    private int user_id;
    private int create_id;
    private int data_source;
    private int last_id;
    private int task_id;
    private String remarks;
    private String user_nickname;
    private String field4;
    private String field5;
    private int call_number;
    private String call_id;
    private int call_log_id;
    private String company_name;
    /**
     * customer_id is a String while id is an int. They are separate fields and this class enforces
     * no link between them.
     */
    private String customer_id;
    /**
     * This Boolean is boxed but initialized to false, so a new instance reports false rather than
     * null. setCheck(null) still stores null, and after that, unboxing getCheck() in a condition
     * throws NullPointerException.
     */
    private Boolean isCheck = false;
    /**
     * Elements are the nested Contacts objects, unlike CustomerInfo.customer_contacts, which holds
     * plain Strings. The list is null until it is set.
     */
    private List<Contacts> customer_contacts;

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getCall_id() {
        return call_id;
    }

    public int getCall_log_id() {
        return call_log_id;
    }

    public int getCall_number() {
        return call_number;
    }

    /**
     * The accessor pair drops the "is" prefix, so the field is exposed as getCheck and setCheck.
     */
    public Boolean getCheck() {
        return isCheck;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getCreate_id() {
        return create_id;
    }

    public String getCreate_name() {
        return create_name;
    }

    public String getCreate_time() {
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

    public Integer getCustom_type() {
        return custom_type;
    }

    public List<Contacts> getCustomer_contacts() {
        return customer_contacts;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public int getData_source() {
        return data_source;
    }

    public int getData_type() {
        return data_type;
    }

    public String getField4() {
        return field4;
    }

    public String getField5() {
        return field5;
    }

    public int getId() {
        return id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public String getInput_time() {
        return input_time;
    }

    public int getLast_id() {
        return last_id;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getNumber_type() {
        return number_type;
    }

    public String getRemarks() {
        return remarks;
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

    public String getUpdate_time() {
        return update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setCall_log_id(int call_log_id) {
        this.call_log_id = call_log_id;
    }

    public void setCall_number(int call_number) {
        this.call_number = call_number;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }

    public void setCreate_time(String create_time) {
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

    public void setCustom_type(Integer custom_type) {
        this.custom_type = custom_type;
    }

    public void setCustomer_contacts(List<Contacts> customer_contacts) {
        this.customer_contacts = customer_contacts;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setData_source(int data_source) {
        this.data_source = data_source;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public void setField4(String field4) {
        this.field4 = field4;
    }

    public void setField5(String field5) {
        this.field5 = field5;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public void setInput_time(String input_time) {
        this.input_time = input_time;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNumber_type(int number_type) {
        this.number_type = number_type;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }


    /**
     * One page of customers. current_page is a String while last_page and total are ints, so
     * checking for a further page means parsing current_page first. For example, "3" parses to 3,
     * which equals a last_page of 3, so no further page exists.
     */
    public static class CustomerList {

        private String current_page;
        private int last_page;
        private int total;
        /**
         * The list is null until it is set, and nothing here keeps its size consistent with total.
         */
        private List<Customer> list;


        public String getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<Customer> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setList(List<Customer> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }


    /**
     * One contact person of a customer, reached through getCustomer_contacts(). Its id field is
     * separate from the owning Customer's id.
     */
    public static class Contacts {

        private String contact_mobile;
        private String contact_name;
        private String contact_position;
        private int id;
        /**
         * show_status is a plain int, like Customer's own show_status, so 0 is both the default
         * and a value that can appear in real data.
         */
        private int show_status;

        public String getContact_mobile() {
            return contact_mobile;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getContact_position() {
            return contact_position;
        }

        public int getId() {
            return id;
        }

        public int getShow_status() {
            return show_status;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public void setContact_position(String contact_position) {
            this.contact_position = contact_position;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setShow_status(int show_status) {
            this.show_status = show_status;
        }
    }


}
