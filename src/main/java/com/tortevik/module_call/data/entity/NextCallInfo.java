/*
 * Mutable holder for two parallel groups of seven values, one plain and one prefixed com_, plus a
 * nested CustomerContacts object that carries only an id. Each getter returns its field and each
 * setter overwrites it with no checks. Nothing keeps the two groups in step or ties either of them
 * to the nested object, and callers may fill any subset in any order.
 */
package com.tortevik.module_call.data.entity;

public class NextCallInfo {
    private String mobile;
    /**
     * Ints in both groups default to 0 when never set, which cannot be told apart from an explicit
     * 0.
     */
    private int next_data_id;
    private String custom_name;
    private String company_name;
    private int id;
    private int phone_state;
    private int show_status;

    /**
     * Mirrors the first group one for one in type and order, and a com_ setter never touches its
     * plain counterpart, nor the reverse.
     */
    private String com_mobile;
    private int com_next_data_id;
    private String com_custom_name;
    private String com_company_name;
    private int com_id;
    private int com_phone_state;
    private int com_show_status;

    /**
     * Stays null until setCustomer_contacts runs, so calling getCustomer_contacts().getId() on a
     * fresh object throws NullPointerException.
     */
    private CustomerContacts customer_contacts;

    public String getCom_company_name() {
        return com_company_name;
    }

    public String getCom_custom_name() {
        return com_custom_name;
    }

    public int getCom_id() {
        return com_id;
    }

    public String getCom_mobile() {
        return com_mobile;
    }

    public int getCom_next_data_id() {
        return com_next_data_id;
    }

    public int getCom_phone_state() {
        return com_phone_state;
    }

    public int getCom_show_status() {
        return com_show_status;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCustom_name() {
        return custom_name;
    }

    /**
     * Returns the stored reference itself, so changing the id through the result also changes this
     * object's contacts.
     */
    public CustomerContacts getCustomer_contacts() {
        return customer_contacts;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getNext_data_id() {
        return next_data_id;
    }

    public int getPhone_state() {
        return phone_state;
    }

    public int getShow_status() {
        return show_status;
    }

    public void setCom_company_name(String com_company_name) {
        this.com_company_name = com_company_name;
    }

    public void setCom_custom_name(String com_custom_name) {
        this.com_custom_name = com_custom_name;
    }

    public void setCom_id(int com_id) {
        this.com_id = com_id;
    }

    public void setCom_mobile(String com_mobile) {
        this.com_mobile = com_mobile;
    }

    public void setCom_next_data_id(int com_next_data_id) {
        this.com_next_data_id = com_next_data_id;
    }

    public void setCom_phone_state(int com_phone_state) {
        this.com_phone_state = com_phone_state;
    }

    public void setCom_show_status(int com_show_status) {
        this.com_show_status = com_show_status;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }

    public void setCustomer_contacts(CustomerContacts customer_contacts) {
        this.customer_contacts = customer_contacts;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNext_data_id(int next_data_id) {
        this.next_data_id = next_data_id;
    }

    public void setPhone_state(int phone_state) {
        this.phone_state = phone_state;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    /**
     * Static, so it holds no link to an enclosing NextCallInfo and can be built and filled on its
     * own; its id reads 0 until set.
     */
    public static class CustomerContacts {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
