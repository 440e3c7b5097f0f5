/*
 * Mutable holder for six values: a result code, a message, a call id, a tel_x string, a custom
 * name and an is_transfer int, each with a plain getter and setter and no checks.
 */
package com.tortevik.module_call.data.entity;

public class CallCardBean {
    private int code;
    private String msg;
    private String call_id;
    private String tel_x;
    private String custom_name;
    /**
     * Unset ints read as 0 and unset Strings as null, and no setter checks or limits what it
     * receives.
     */
    private int is_transfer;

    public String getCall_id() {
        return call_id;
    }

    public int getCode() {
        return code;
    }

    public String getCustom_name() {
        return custom_name;
    }

    public int getIs_transfer() {
        return is_transfer;
    }

    public String getMsg() {
        return msg;
    }

    public String getTel_x() {
        return tel_x;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }

    public void setIs_transfer(int is_transfer) {
        this.is_transfer = is_transfer;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTel_x(String tel_x) {
        this.tel_x = tel_x;
    }
}
