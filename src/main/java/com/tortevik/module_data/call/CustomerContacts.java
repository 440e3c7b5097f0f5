/*
 * Holder for one customer contact: an Integer id, contact name, position, mobile, wechat and email
 * strings, a separate mobile string and an int show_status. Unlike CallContacts, it stores these
 * as flat fields rather than a ContactsInfo list, and it does not implement Serializable.
 */
package com.tortevik.module_data.call;

import androidx.annotation.NonNull;

public class CustomerContacts {

    /**
     * Boxed, so it reads null until one of the two setId overloads is called.
     */
    private Integer id;

    private String contact_mobile;

    private String contact_name;

    private String contact_position;

    private String contact_wechat;

    private String contact_email;

    private String mobile;

    /**
     * Primitive, so it reads 0 when unset.
     */
    private int show_status;

    public String getContact_email() {
        return contact_email;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_position() {
        return contact_position;
    }

    public String getContact_wechat() {
        return contact_wechat;
    }

    public Integer getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getShow_status() {
        return show_status;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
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

    public void setContact_wechat(String contact_wechat) {
        this.contact_wechat = contact_wechat;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    @NonNull
    @Override
    public String toString() {
        return "CallContacts{" +
                "id=" + id +
                ", contact_mobile='" + contact_mobile + '\'' +
                ", contact_name='" + contact_name + '\'' +
                ", contact_position='" + contact_position + '\'' +
                ", contact_wechat='" + contact_wechat + '\'' +
                ", contact_email='" + contact_email + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }

    /**
     * Primitive overload: a call with an int argument, such as setId(5), resolves here rather than
     * to setId(Integer), and the value is boxed into the same field, so this overload cannot set
     * id back to null.
     */
    public void setId(int id) {
        this.id = id;
    }
}
