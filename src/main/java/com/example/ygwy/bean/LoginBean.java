package com.example.ygwy.bean;

/**
 * Response wrapper for a login, with a code, a message, a time value and a single data object.
 */
public class LoginBean {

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
     * The logged-in member's id and three "0"/"1" flags: zt (identity verified),
     * bankcard (a card is bound) and password (a withdrawal password is set).
     */
    public static class DataBean {

        /**
         * A string, since it is stored as user_id and read back with a String cast.
         */
        private String member_list_id;
        private String zt;
        private String bankcard;
        private String password;

        public String getMember_list_id() {
            return member_list_id;
        }

        public void setMember_list_id(String member_list_id) {
            this.member_list_id = member_list_id;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public String getBankcard() {
            return bankcard;
        }

        public void setBankcard(String bankcard) {
            this.bankcard = bankcard;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
