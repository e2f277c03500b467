/*
 * Holds one response for a page of published news. The top level carries a status code, a message,
 * a time value and a DataBean; that DataBean holds the page count and a list of ListBean rows. No
 * method does more than read or write its own field, so nothing is checked or converted. An int
 * field reads 0 and an object or list reads null until it is set, so callers must test getData()
 * and getList() before use.
 */
package com.example.ygwy.bean;

import java.util.List;

/**
 * Response wrapper for a page of published news, with a code, a message, a time value and a
 * data payload.
 */
public class InfoPublishBean {

    private int code;
    private String msg;
    /**
     * A plain int holding the response's time value; no unit or conversion is applied to it here.
     */
    private int time;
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
     * Page data: unlike HomeBean and SignUpBean, allpage is an int here.
     */
    public static class DataBean {

        /**
         * Total page count. Because it is an int, it can be compared directly with a page counter,
         * and it reads 0 when the response never sets it.
         */
        private int allpage;
        /**
         * The rows of this page. The setter keeps the reference it is given without copying, so
         * later edits to that list show through getList().
         */
        private List<ListBean> list;

        public int getAllpage() {
            return allpage;
        }

        public void setAllpage(int allpage) {
            this.allpage = allpage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One news row; n_id is a string because it is put into a link as is.
         */
        public static class ListBean {

            private String n_id;
            private String news_title;
            private String news_img;
            private String news_key;
            private String news_source;
            /**
             * Kept as the string it arrives in; no date parsing or formatting happens in this
             * class.
             */
            private String news_time;

            public String getN_id() {
                return n_id;
            }

            public void setN_id(String n_id) {
                this.n_id = n_id;
            }

            public String getNews_title() {
                return news_title;
            }

            public void setNews_title(String news_title) {
                this.news_title = news_title;
            }

            public String getNews_img() {
                return news_img;
            }

            public void setNews_img(String news_img) {
                this.news_img = news_img;
            }

            public String getNews_key() {
                return news_key;
            }

            public void setNews_key(String news_key) {
                this.news_key = news_key;
            }

            public String getNews_source() {
                return news_source;
            }

            public void setNews_source(String news_source) {
                this.news_source = news_source;
            }

            public String getNews_time() {
                return news_time;
            }

            public void setNews_time(String news_time) {
                this.news_time = news_time;
            }
        }
    }
}
