package com.example.ygwy.bean;

import java.util.List;

/**
 * Response wrapper for the favourite tasks, with a code, a message, a time value and a data
 * payload.
 */
public class TaskBean {

    private int code;
    private String msg;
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
     * Holds the task list, which stays null when the response leaves it out.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One favourite task: some of HomeBean's ListBean fields plus the news_auto image URL; n_id
         * is a string because it is passed on as the newsId extra.
         */
        public static class ListBean {

            private String n_id;
            private String news_title;
            private String admin_realname;
            private String news_cpprice;
            private String news_auto;
            private String news_key;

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

            public String getAdmin_realname() {
                return admin_realname;
            }

            public void setAdmin_realname(String admin_realname) {
                this.admin_realname = admin_realname;
            }

            public String getNews_cpprice() {
                return news_cpprice;
            }

            public void setNews_cpprice(String news_cpprice) {
                this.news_cpprice = news_cpprice;
            }

            public String getNews_auto() {
                return news_auto;
            }

            public void setNews_auto(String news_auto) {
                this.news_auto = news_auto;
            }

            public String getNews_key() {
                return news_key;
            }

            public void setNews_key(String news_key) {
                this.news_key = news_key;
            }
        }
    }
}
