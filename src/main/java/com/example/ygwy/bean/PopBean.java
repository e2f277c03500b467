/*
 * Holds the filter options for three dropdowns: a DataBean with three separate lists, one per
 * dropdown. Each element in those lists carries only a plug_link_name string. The three element
 * types have the same single field but stay separate classes, so a list of one cannot be passed
 * where another is expected. Every list reads null until it is set, and nothing here checks
 * lengths, order or duplicates.
 */
package com.example.ygwy.bean;

import java.util.List;

/**
 * Response wrapper for the task filter options, with a code, a message, a time value and a
 * data payload.
 */
public class PopBean {

    private int code;
    private String msg;
    private int time;
    /**
     * Null until setData is called. getData() returns that same object, so edits made through it
     * change this response.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The three dropdowns' options: task types, industries and regions.
     */
    public static class DataBean {

        /**
         * Each of the three lists is stored by reference with no copy, so a caller that edits the
         * list it passed in changes what these getters return.
         */
        private List<WholesBean> wholes;
        private List<MenuBean> menu_texts;
        private List<DvsaBean> dvsa;

        public List<WholesBean> getWholes() {
            return wholes;
        }

        public void setWholes(List<WholesBean> wholes) {
            this.wholes = wholes;
        }

        public List<MenuBean> getMenu_texts() {
            return menu_texts;
        }

        public void setMenu_texts(List<MenuBean> menu_texts) {
            this.menu_texts = menu_texts;
        }

        public List<DvsaBean> getDvsa() {
            return dvsa;
        }

        public void setDvsa(List<DvsaBean> dvsa) {
            this.dvsa = dvsa;
        }

        /**
         * A task type option.
         */
        public static class WholesBean {

            /**
             * The option text, stored exactly as given, null included, since the setter does no
             * check.
             */
            private String plug_link_name;

            public String getPlug_link_name() {
                return plug_link_name;
            }

            public void setPlug_link_name(String plug_link_name) {
                this.plug_link_name = plug_link_name;
            }
        }

        /**
         * An industry option.
         */
        public static class MenuBean {

            private String plug_link_name;

            public String getPlug_link_name() {
                return plug_link_name;
            }

            public void setPlug_link_name(String plug_link_name) {
                this.plug_link_name = plug_link_name;
            }
        }

        /**
         * A region option.
         */
        public static class DvsaBean {

            private String plug_link_name;

            public String getPlug_link_name() {
                return plug_link_name;
            }

            public void setPlug_link_name(String plug_link_name) {
                this.plug_link_name = plug_link_name;
            }
        }
    }
}
