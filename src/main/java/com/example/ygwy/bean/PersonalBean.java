/*
 * Mirrors one response whose payload is a single flat object rather than a list: an envelope of
 * code, message, time and a DataBean holding fourteen string fields, named in member_list_* and
 * news_* groups plus a few others. Getters and setters pass values straight through with no checks
 * or conversion, so unset fields read as null, or 0 for the two int fields.
 */
package com.example.ygwy.bean;

public class PersonalBean {

    /**
     * Same names and types as HomeBean's envelope fields, but the classes are separate, so a
     * change to one shape does not carry over to the other.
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
     * A single object rather than a list; every field is a String, including yprice and n_id, so
     * any numeric use needs a conversion, and none is checked here.
     */
    public static class DataBean {

        private String jie;
        private String identity_number;
        private String member_list_username;
        private String member_list_nickname;
        private String member_list_headpic;
        private String yprice;
        private String zt;
        private String jx;
        private String wc;
        /**
         * Distinct from the envelope's msg, so the two can carry different text in the same reply.
         */
        private String message;
        private String news_title;
        private String news_status;
        private String news_extra;
        private String n_id;

        public String getJie() {
            return jie;
        }

        public void setJie(String jie) {
            this.jie = jie;
        }

        public String getIdentity_number() {
            return identity_number;
        }

        public void setIdentity_number(String identity_number) {
            this.identity_number = identity_number;
        }

        public String getMember_list_username() {
            return member_list_username;
        }

        public void setMember_list_username(String member_list_username) {
            this.member_list_username = member_list_username;
        }

        public String getMember_list_nickname() {
            return member_list_nickname;
        }

        public void setMember_list_nickname(String member_list_nickname) {
            this.member_list_nickname = member_list_nickname;
        }

        public String getMember_list_headpic() {
            return member_list_headpic;
        }

        public void setMember_list_headpic(String member_list_headpic) {
            this.member_list_headpic = member_list_headpic;
        }

        public String getYprice() {
            return yprice;
        }

        public void setYprice(String yprice) {
            this.yprice = yprice;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public String getJx() {
            return jx;
        }

        public void setJx(String jx) {
            this.jx = jx;
        }

        public String getWc() {
            return wc;
        }

        public void setWc(String wc) {
            this.wc = wc;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getNews_status() {
            return news_status;
        }

        public void setNews_status(String news_status) {
            this.news_status = news_status;
        }

        public String getNews_extra() {
            return news_extra;
        }

        public void setNews_extra(String news_extra) {
            this.news_extra = news_extra;
        }

        public String getN_id() {
            return n_id;
        }

        public void setN_id(String n_id) {
            this.n_id = n_id;
        }
    }
}
