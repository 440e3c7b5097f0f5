/*
 * Plain holder pairing a string field_short key with an int value; CallCustomerInformationBean
 * keeps a list of these in id_arr. The value defaults to 0 when unset.
 */
package com.tortevik.module_data.call;

public class CallKoios {

    private String field_short;
    private int value;

    public String getField_short() {
        return field_short;
    }

    public int getValue() {
        return value;
    }

    public void setField_short(String field_short) {
        this.field_short = field_short;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "CallKoios{" +
                "field_short='" + field_short + '\'' +
                ", value=" + value +
                '}';
    }
}
