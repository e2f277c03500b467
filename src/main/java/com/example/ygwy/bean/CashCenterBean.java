package com.example.ygwy.bean;

import java.util.List;

/**
 * Response wrapper for the withdrawal records, with a code, a message, a time value and a data
 * payload.
 */
public class CashCenterBean {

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
     * Holds the page count and the record list, which stays null when the response leaves it out.
     */
    public static class DataBean {

        private int allpage;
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
         * One withdrawal record; every value is a string shown as is.
         */
        public static class ListBean {

            private String time;
            private String cash_price;
            private String cash_name;
            private String cash_status;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getCash_price() {
                return cash_price;
            }

            public void setCash_price(String cash_price) {
                this.cash_price = cash_price;
            }

            public String getCash_name() {
                return cash_name;
            }

            public void setCash_name(String cash_name) {
                this.cash_name = cash_name;
            }

            public String getCash_status() {
                return cash_status;
            }

            public void setCash_status(String cash_status) {
                this.cash_status = cash_status;
            }
        }
    }
}
