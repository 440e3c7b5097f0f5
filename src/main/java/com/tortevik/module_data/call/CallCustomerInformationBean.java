/*
 * Holds a customer record's fields and contacts, and filters lists of CallCustomerInformation into
 * the subsets used in different contexts. Each get...Data filter walks the given list in order and
 * drops items whose field_short is on its own exclusion list. It keeps the remaining items only
 * when their is_show equals this object's is_show field, which defaults to 1; getField_arrData
 * drops only mobile and skips the is_show test. Every filter returns a new list and leaves the
 * input unchanged.
 */
package com.tortevik.module_data.call;

import java.util.ArrayList;
import java.util.List;

public class CallCustomerInformationBean {

    /**
     * Primitive fields default to 0 when unset; the list fields default to null, and their getters
     * return the stored reference.
     */
    private int custom_type;
    private int is_custom;
    private int show_status;
    private int is_koios_mobile;
    private int custom_type_num;
    private int min;
    /**
     * id_arr holds CallKoios entries, each pairing a field_short key with an int value.
     */
    private List<CallKoios> id_arr;
    private List<CallCustomerInformation> field_arr;
    private List<CallCustomerInformation> data;
    private List<CallContacts> customer_contacts;
    /**
     * Public and initialized to 1; the filters compare each item's is_show with this value, so
     * setIs_show changes what they keep.
     */
    public int is_show = 1;

    /**
     * Calls getField_short().equals on each item, so the list and every field_short must be
     * non-null, or a NullPointerException is thrown. An empty list gives an empty result.
     */
    public List<CallCustomerInformation> getCompanyData(List<CallCustomerInformation> information){
        List<CallCustomerInformation> dataBean = new ArrayList<>();
        for (CallCustomerInformation callCustomerInformation : information) {
            // An empty branch discards the item: the first matching key ends the chain, so an
            // excluded key never reaches the is_show test.
            if (callCustomerInformation.getField_short().equals("custom_addr")){

            } else if (callCustomerInformation.getField_short().equals("custom_addr_name")){
                // custom_addr_name is kept whatever its is_show value; for example, an item with
                // is_show 0 still appears in the result.
                dataBean.add(callCustomerInformation);
            } else if (callCustomerInformation.getField_short().equals("mobile")){

            } else if (callCustomerInformation.getField_short().equals("custom_status_name")){

            } else if (callCustomerInformation.getField_short().equals("custom_grade_name")){

            } else if (callCustomerInformation.getField_short().equals("contact_name")){

            } else if (callCustomerInformation.getField_short().equals("contact_position")){

            } else if (callCustomerInformation.getIs_show() == is_show){
                // Any other key is kept only when its flag matches: with is_show 1, an item whose
                // is_show is 0 is dropped.
                dataBean.add(callCustomerInformation);
            }
        }
        return dataBean;
    }

    public int getCustom_type() {
        return custom_type;
    }

    public int getCustom_type_num() {
        return custom_type_num;
    }

    public List<CallContacts> getCustomer_contacts() {
        return customer_contacts;
    }

    public List<CallCustomerInformation> getData() {
        return data;
    }

    public List<CallCustomerInformation> getField_arr() {
        return field_arr;
    }

    /**
     * Removes only mobile entries and keeps every other entry whatever its is_show; the list and
     * each field_short must be non-null here too.
     */
    public List<CallCustomerInformation> getField_arrData( List<CallCustomerInformation> information){
        List<CallCustomerInformation> dataBean = new ArrayList<>();
        for (CallCustomerInformation callCustomerInformation : information) {
            if (callCustomerInformation.getField_short().equals("mobile")){

            } else {
                dataBean.add(callCustomerInformation);
            }
        }
        return dataBean;
    }

    public List<CallKoios> getId_arr() {
        return id_arr;
    }

    public int getIs_custom() {
        return is_custom;
    }

    public int getIs_koios_mobile() {
        return is_koios_mobile;
    }

    public int getIs_show() {
        return is_show;
    }

    public int getMin() {
        return min;
    }

    /**
     * Like getCompanyData, but it excludes custom_name instead of contact_name and
     * contact_position; custom_addr_name again bypasses the is_show test.
     */
    public List<CallCustomerInformation> getPersonalData(List<CallCustomerInformation> information){
        List<CallCustomerInformation> dataBean = new ArrayList<>();
        for (CallCustomerInformation callCustomerInformation : information) {
            if (callCustomerInformation.getField_short().equals("custom_addr")){

            } else if (callCustomerInformation.getField_short().equals("custom_addr_name")){
                dataBean.add(callCustomerInformation);
            } else if (callCustomerInformation.getField_short().equals("mobile")){

            } else if (callCustomerInformation.getField_short().equals("custom_name")){

            } else if (callCustomerInformation.getField_short().equals("custom_status_name")){

            } else if (callCustomerInformation.getField_short().equals("custom_grade_name")){

            } else if (callCustomerInformation.getIs_show() == is_show){
                dataBean.add(callCustomerInformation);
            }
        }
        return dataBean;
    }

    /**
     * Excludes a longer set of keys, including custom_addr, the contact fields and connect_result.
     * custom_addr_name has no special branch here, so it is kept only when its is_show matches.
     */
    public List<CallCustomerInformation> getRegisterData(List<CallCustomerInformation> information){
        List<CallCustomerInformation> dataBean = new ArrayList<>();
        for (CallCustomerInformation callCustomerInformation : information) {
            if (callCustomerInformation.getField_short().equals("mobile")){

            } else if (callCustomerInformation.getField_short().equals("custom_name")){

            } else if (callCustomerInformation.getField_short().equals("custom_status_name")){

            } else if (callCustomerInformation.getField_short().equals("custom_grade_name")){

            } else if (callCustomerInformation.getField_short().equals("sex")){

            } else if (callCustomerInformation.getField_short().equals("wechat")){

            } else if (callCustomerInformation.getField_short().equals("birthday")){

            } else if (callCustomerInformation.getField_short().equals("contact_name")){

            } else if (callCustomerInformation.getField_short().equals("contact_position")){

            } else if (callCustomerInformation.getField_short().equals("trade")){

            } else if (callCustomerInformation.getField_short().equals("scale")){

            } else if (callCustomerInformation.getField_short().equals("custom_addr")){

            } else if (callCustomerInformation.getField_short().equals("connect_result")){

            } else if (callCustomerInformation.getIs_show() == is_show){
                dataBean.add(callCustomerInformation);
            }
        }
        return dataBean;
    }

    /**
     * Same exclusions as getRegisterData, plus number_source.
     */
    public List<CallCustomerInformation> getShareData(List<CallCustomerInformation> information){
        List<CallCustomerInformation> dataBean = new ArrayList<>();
        for (CallCustomerInformation callCustomerInformation : information) {
            if (callCustomerInformation.getField_short().equals("mobile")){

            } else if (callCustomerInformation.getField_short().equals("custom_name")){

            } else if (callCustomerInformation.getField_short().equals("custom_status_name")){

            } else if (callCustomerInformation.getField_short().equals("custom_grade_name")){

            } else if (callCustomerInformation.getField_short().equals("sex")){

            } else if (callCustomerInformation.getField_short().equals("wechat")){

            } else if (callCustomerInformation.getField_short().equals("birthday")){

            } else if (callCustomerInformation.getField_short().equals("contact_name")){

            } else if (callCustomerInformation.getField_short().equals("contact_position")){

            } else if (callCustomerInformation.getField_short().equals("trade")){

            } else if (callCustomerInformation.getField_short().equals("scale")){

            } else if (callCustomerInformation.getField_short().equals("custom_addr")){

            } else if (callCustomerInformation.getField_short().equals("number_source")){

            } else if (callCustomerInformation.getField_short().equals("connect_result")){

            } else if (callCustomerInformation.getIs_show() == is_show){
                dataBean.add(callCustomerInformation);
            }
        }
        return dataBean;
    }

    public int getShow_status() {
        return show_status;
    }

    /**
     * Excludes only mobile, custom_name and the status and grade names; every other key goes
     * through the is_show test.
     */
    public List<CallCustomerInformation> getTaskData(List<CallCustomerInformation> information){
        List<CallCustomerInformation> dataBean = new ArrayList<>();
        for (CallCustomerInformation callCustomerInformation : information) {
            if (callCustomerInformation.getField_short().equals("mobile")){

            } else if (callCustomerInformation.getField_short().equals("custom_name")){

            } else if (callCustomerInformation.getField_short().equals("custom_status_name")){

            } else if (callCustomerInformation.getField_short().equals("custom_grade_name")){

            } else if (callCustomerInformation.getIs_show() == is_show){
                dataBean.add(callCustomerInformation);
            }
        }
        return dataBean;
    }

    public void setCustom_type(int custom_type) {
        this.custom_type = custom_type;
    }

    public void setCustom_type_num(int custom_type_num) {
        this.custom_type_num = custom_type_num;
    }

    public void setCustomer_contacts(List<CallContacts> customer_contacts) {
        this.customer_contacts = customer_contacts;
    }

    public void setData(List<CallCustomerInformation> data) {
        this.data = data;
    }

    public void setField_arr(List<CallCustomerInformation> field_arr) {
        this.field_arr = field_arr;
    }

    public void setId_arr(List<CallKoios> id_arr) {
        this.id_arr = id_arr;
    }

    public void setIs_custom(int is_custom) {
        this.is_custom = is_custom;
    }

    public void setIs_koios_mobile(int is_koios_mobile) {
        this.is_koios_mobile = is_koios_mobile;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    @Override
    public String toString() {
        return "CallCustomerInformationBean{" +
                "custom_type=" + custom_type +
                ", is_custom=" + is_custom +
                ", show_status=" + show_status +
                ", is_koios_mobile=" + is_koios_mobile +
                ", custom_type_num=" + custom_type_num +
                ", min=" + min +
                ", id_arr=" + id_arr +
                ", field_arr=" + field_arr +
                ", data=" + data +
                ", customer_contacts=" + customer_contacts +
                ", is_show=" + is_show +
                '}';
    }
}
