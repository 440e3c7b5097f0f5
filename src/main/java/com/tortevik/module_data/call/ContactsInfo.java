/*
 * Serializable holder for one field of a contact, with a name, a value, a field_short key, a
 * field_type and an int is_look flag; CallContacts keeps a list of these in its info field.
 */
package com.tortevik.module_data.call;

import java.io.Serializable;

public class ContactsInfo implements Serializable {

    private String name;
    private String value;
    private String field_short;
    private String field_type;
    /**
     * is_look is a primitive and reads 0 when never set, while the string fields stay null.
     */
    private int is_look;

    public String getField_short() {
        return field_short;
    }

    public String getField_type() {
        return field_type;
    }

    public int getIs_look() {
        return is_look;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setField_short(String field_short) {
        this.field_short = field_short;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public void setIs_look(int is_look) {
        this.is_look = is_look;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ContactsInfo{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", field_short='" + field_short + '\'' +
                ", field_type='" + field_type + '\'' +
                ", is_look=" + is_look +
                '}';
    }
}
