package com.example.ygwy.bean;

import java.util.List;

/**
 * Response wrapper for the message list, with a code, a message, a time value and a data
 * payload.
 */
public class MessageBean {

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
     * Holds the message list, which stays null when the response leaves it out.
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
         * One message: its title, time and content.
         */
        public static class ListBean {

            private String message_title;
            private String message_time;
            private String message_content;

            public String getMessage_title() {
                return message_title;
            }

            public void setMessage_title(String message_title) {
                this.message_title = message_title;
            }

            public String getMessage_time() {
                return message_time;
            }

            public void setMessage_time(String message_time) {
                this.message_time = message_time;
            }

            public String getMessage_content() {
                return message_content;
            }

            public void setMessage_content(String message_content) {
                this.message_content = message_content;
            }
        }
    }
}
