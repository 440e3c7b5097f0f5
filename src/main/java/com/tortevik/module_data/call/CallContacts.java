/*
 * Serializable data holder for one contact: an Integer id, a mobile string, an Integer show_status
 * and a list of ContactsInfo entries.
 */
package com.tortevik.module_data.call;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CallContacts implements Serializable {

    /**
     * The boxed fields here default to null rather than 0 when unset.
     */
    private Integer id;

    private List<ContactsInfo> info;

    private String mobile;

    private Integer show_status;

    public Integer getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<ContactsInfo> getInfo() {
        return info;
    }

    public String getMobile() {
        return mobile;
    }

    public List<ContactsInfo> getShareData(List<ContactsInfo> infoList){
        List<ContactsInfo> list = new ArrayList<>();
        return list;
    }
    public Integer getShow_status() {
        return show_status;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInfo(List<ContactsInfo> info) {
        this.info = info;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setShow_status(Integer show_status) {
        this.show_status = show_status;
    }

    @Override
    public String toString() {
        return "CallContacts{" +
                "id=" + id +
                ", info=" + info +
                ", mobile='" + mobile + '\'' +
                ", show_status=" + show_status +
                '}';
    }
}
