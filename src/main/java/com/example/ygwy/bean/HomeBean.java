/*
 * Mirrors one response: an envelope of status code, message and time wrapping a DataBean, which
 * carries a count, a page total and three lists of entries. Every member is a private field with a
 * plain getter and setter and no checks, so an unset field reads as null, or 0 for the int fields.
 * The nested classes are static, so each can be created on its own without a HomeBean instance. A
 * DataBean is reached only through getData().
 */
package com.example.ygwy.bean;

import java.util.List;

public class HomeBean {

    /**
     * Kept as an int here but as a String in TaskDetailBean, so code comparing the two envelopes
     * must convert one side; an unset code reads as 0.
     */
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
     * Payload holder; getData() returns null until setData runs, so callers need a null check
     * before reading the lists.
     */
    public static class DataBean {

        /**
         * num is an int while allpage is text, so comparing them first needs allpage converted to
         * a number; nothing here checks that it is numeric.
         */
        private int num;
        private String allpage;
        /**
         * The three lists are stored and returned as the same references with no copy, so adding
         * to a list obtained from a getter changes this bean; each is null until its setter runs,
         * so an empty list and an unset one look different.
         */
        private List<InfoBean> info;
        private List<TuijianBean> tuijian;
        private List<ListBean> list;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getAllpage() {
            return allpage;
        }

        public void setAllpage(String allpage) {
            this.allpage = allpage;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public List<TuijianBean> getTuijian() {
            return tuijian;
        }

        public void setTuijian(List<TuijianBean> tuijian) {
            this.tuijian = tuijian;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of three string fields; the url and pic values are handed back unaltered, with
         * no format check.
         */
        public static class InfoBean {

            private String plug_ad_id;
            private String plug_ad_url;
            private String plug_ad_pic;

            public String getPlug_ad_id() {
                return plug_ad_id;
            }

            public void setPlug_ad_id(String plug_ad_id) {
                this.plug_ad_id = plug_ad_id;
            }

            public String getPlug_ad_url() {
                return plug_ad_url;
            }

            public void setPlug_ad_url(String plug_ad_url) {
                this.plug_ad_url = plug_ad_url;
            }

            public String getPlug_ad_pic() {
                return plug_ad_pic;
            }

            public void setPlug_ad_pic(String plug_ad_pic) {
                this.plug_ad_pic = plug_ad_pic;
            }
        }

        /**
         * Its seven fields match the first seven of ListBean by name and type, but the two classes
         * share no supertype, so code that handles both must read each class separately.
         */
        public static class TuijianBean {

            private String n_id;
            private String news_title;
            private String news_columnviceid;
            private String news_tag;
            /**
             * Price kept as text, so arithmetic on it needs a conversion first; the same holds for
             * the field of this name in ListBean.
             */
            private String news_cpprice;
            private String news_key;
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

            public String getNews_columnviceid() {
                return news_columnviceid;
            }

            public void setNews_columnviceid(String news_columnviceid) {
                this.news_columnviceid = news_columnviceid;
            }

            public String getNews_tag() {
                return news_tag;
            }

            public void setNews_tag(String news_tag) {
                this.news_tag = news_tag;
            }

            public String getNews_cpprice() {
                return news_cpprice;
            }

            public void setNews_cpprice(String news_cpprice) {
                this.news_cpprice = news_cpprice;
            }

            public String getNews_key() {
                return news_key;
            }

            public void setNews_key(String news_key) {
                this.news_key = news_key;
            }

            public String getNews_time() {
                return news_time;
            }

            public void setNews_time(String news_time) {
                this.news_time = news_time;
            }
        }

        /**
         * Adds admin_avatar, admin_realname and gong to the seven fields TuijianBean has; all ten
         * are Strings and stay null until set.
         */
        public static class ListBean {

            private String n_id;
            private String news_title;
            private String news_columnviceid;
            private String news_tag;
            private String news_cpprice;
            private String news_key;
            private String news_time;
            private String admin_avatar;
            private String admin_realname;
            private String gong;

            public String getGong() {
                return gong;
            }

            public void setGong(String gong) {
                this.gong = gong;
            }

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

            public String getNews_columnviceid() {
                return news_columnviceid;
            }

            public void setNews_columnviceid(String news_columnviceid) {
                this.news_columnviceid = news_columnviceid;
            }

            public String getNews_tag() {
                return news_tag;
            }

            public void setNews_tag(String news_tag) {
                this.news_tag = news_tag;
            }

            public String getNews_cpprice() {
                return news_cpprice;
            }

            public void setNews_cpprice(String news_cpprice) {
                this.news_cpprice = news_cpprice;
            }

            public String getNews_key() {
                return news_key;
            }

            public void setNews_key(String news_key) {
                this.news_key = news_key;
            }

            public String getNews_time() {
                return news_time;
            }

            public void setNews_time(String news_time) {
                this.news_time = news_time;
            }

            public String getAdmin_avatar() {
                return admin_avatar;
            }

            public void setAdmin_avatar(String admin_avatar) {
                this.admin_avatar = admin_avatar;
            }

            public String getAdmin_realname() {
                return admin_realname;
            }

            public void setAdmin_realname(String admin_realname) {
                this.admin_realname = admin_realname;
            }
        }
    }
}
