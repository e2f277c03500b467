/*
 * Holds the member type list: code, message and time at the top level, with data as a list of
 * DataBean entries. Each entry pairs an int id with a display name. Fields read 0 or null until
 * they are set.
 */
package com.example.ygwy.bean;

import java.util.List;

/**
 * Response wrapper for the member types; unlike the other wrappers, data is a list.
 */
public class VipTypeBean {

    private int code;
    private String msg;
    private int time;
    /**
     * Since data is a list, it can be null or empty; check both before reading an entry.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One member type: its int id and its name.
     */
    public static class DataBean {

        /**
         * An int, so an id that is never set reads as 0 rather than null.
         */
        private int plug_linktype_id;
        private String plug_linktype_name;

        public int getPlug_linktype_id() {
            return plug_linktype_id;
        }

        public void setPlug_linktype_id(int plug_linktype_id) {
            this.plug_linktype_id = plug_linktype_id;
        }

        public String getPlug_linktype_name() {
            return plug_linktype_name;
        }

        public void setPlug_linktype_name(String plug_linktype_name) {
            this.plug_linktype_name = plug_linktype_name;
        }
    }
}
