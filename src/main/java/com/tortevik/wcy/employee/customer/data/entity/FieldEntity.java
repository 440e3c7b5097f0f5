/*
 * Carries one custom field's name, short key, handle flag and value so the field can be shown
 * again. Gson binds each field to its snake_case JSON key.
 */
package com.tortevik.wcy.employee.customer.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 自定义字段回显实体
 */
public class FieldEntity {

    @SerializedName("field_name")
    private String fieldName;
    @SerializedName("field_short")
    private String fieldShort;
    /**
     * isHandle is a boxed Integer, so it is null when the key is missing, and unboxing it without
     * a check throws NullPointerException.
     */
    @SerializedName("is_handle")
    private Integer isHandle;
    @SerializedName("value")
    private String value;

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldShort() {
        return fieldShort;
    }

    public Integer getIsHandle() {
        return isHandle;
    }

    public String getValue() {
        return value;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldShort(String fieldShort) {
        this.fieldShort = fieldShort;
    }

    public void setIsHandle(Integer isHandle) {
        this.isHandle = isHandle;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
