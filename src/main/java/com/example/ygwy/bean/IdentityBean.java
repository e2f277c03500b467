package com.example.ygwy.bean;

/**
 * Response wrapper for the saved identity verification, with a code, a message, a time value
 * and a single data object.
 */
public class IdentityBean {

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
     * The verified identity; both image paths are relative to the server root.
     */
    public static class DataBean {

        /**
         * Front side of the ID card.
         */
        private String identity_img;
        /**
         * Back side of the ID card.
         */
        private String identity_imgs;
        private String identity_name;
        private String identity_number;
        private String identity_address;

        public String getIdentity_img() {
            return identity_img;
        }

        public void setIdentity_img(String identity_img) {
            this.identity_img = identity_img;
        }

        public String getIdentity_imgs() {
            return identity_imgs;
        }

        public void setIdentity_imgs(String identity_imgs) {
            this.identity_imgs = identity_imgs;
        }

        public String getIdentity_name() {
            return identity_name;
        }

        public void setIdentity_name(String identity_name) {
            this.identity_name = identity_name;
        }

        public String getIdentity_number() {
            return identity_number;
        }

        public void setIdentity_number(String identity_number) {
            this.identity_number = identity_number;
        }

        public String getIdentity_address() {
            return identity_address;
        }

        public void setIdentity_address(String identity_address) {
            this.identity_address = identity_address;
        }
    }
}
