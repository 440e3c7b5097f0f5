/*
 * Serializable holder for one named field of a customer record: its label, key, value and type,
 * three int region codes, and a display flag. CallCustomerInformationBean filters lists of these
 * by field_short and is_show.
 */
package com.tortevik.module_data.call;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class CallCustomerInformation implements Serializable {

    private String name;
    /**
     * The bean's filters match this key with equals, so it must be non-null for them.
     */
    private String field_short;
    private String value;
    private String field_type;
    /**
     * The int region fields and is_show default to 0 when they are not set.
     */
    private int province;
    private int city;
    private int area;
    /**
     * Compared with the bean's is_show, which defaults to 1, so an item left at 0 is dropped by
     * those filters unless its key is kept explicitly.
     */
    private int is_show;

    public int getArea() {
        return area;
    }

    public int getCity() {
        return city;
    }

    public String getField_short() {
        return field_short;
    }

    public String getField_type() {
        return field_type;
    }

    public int getIs_show() {
        return is_show;
    }

    public String getName() {
        return name;
    }

    public int getProvince() {
        return province;
    }

    public String getValue() {
        return value;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setField_short(String field_short) {
        this.field_short = field_short;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @NonNull
    @Override
    public String toString() {
        return "CallCustomerInformation{" +
                "name='" + name + '\'' +
                ", field_short='" + field_short + '\'' +
                ", value='" + value + '\'' +
                ", field_type='" + field_type + '\'' +
                ", province=" + province +
                ", city=" + city +
                ", area=" + area +
                ", is_show=" + is_show +
                '}';
    }
}
