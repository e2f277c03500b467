/*
 * Mirrors one paged response whose payload is a list of entries with order, payment and status
 * fields. Besides the plain string fields, each ListBean carries presentation fields, a status
 * colour and a dialog text with its text and background colours, set only through plain setters.
 * Nothing in this class fills them, so they stay null until some caller sets them. Accessors store
 * and return values unchanged, with no checks.
 */
package com.example.ygwy.bean;

import java.util.List;

public class SignUpBean {

    private String msg;
    private int code;
    private DataBean data;
    private int time;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBean {

        /**
         * allpage is text and num an int, the same pairing as in HomeBean's payload, so comparing
         * them needs a conversion first.
         */
        private String allpage;
        private int num;
        /**
         * Stored and returned by reference with no copy; null until setList runs.
         */
        private List<ListBean> list;

        public String getAllpage() {
            return allpage;
        }

        public void setAllpage(String allpage) {
            this.allpage = allpage;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String n_id;
            private String out_trade_no;
            private String pay_trade_no;
            private String product_url;
            private String admin_realname;
            /**
             * Amount held as text; summing amounts needs each value converted first, and nothing
             * here checks the format.
             */
            private String money;
            private String extra_param;
            private String status;
            /**
             * Boxed Integer, not int, so it starts null: int c = getStatusColor(); before any
             * setStatusColor call throws NullPointerException during unboxing.
             */
            private Integer statusColor;
            private String pullDialogText;
            /**
             * The same null rule holds for this field and for pullDialogBackground below.
             */
            private Integer pullDialogTextColor;
            private Integer pullDialogBackground;
            private String payment_id;
            private String gong;

            public String getGong() {
                return gong;
            }

            public void setGong(String gong) {
                this.gong = gong;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public void setOut_trade_no(String out_trade_no) {
                this.out_trade_no = out_trade_no;
            }

            public String getProduct_url() {
                return product_url;
            }

            public void setProduct_url(String product_url) {
                this.product_url = product_url;
            }

            public String getAdmin_realname() {
                return admin_realname;
            }

            public void setAdmin_realname(String admin_realname) {
                this.admin_realname = admin_realname;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getExtra_param() {
                return extra_param;
            }

            public void setExtra_param(String extra_param) {
                this.extra_param = extra_param;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public Integer getStatusColor() {
                return statusColor;
            }

            public void setStatusColor(Integer statusColor) {
                this.statusColor = statusColor;
            }

            public String getPullDialogText() {
                return pullDialogText;
            }

            public void setPullDialogText(String pullDialogText) {
                this.pullDialogText = pullDialogText;
            }

            public Integer getPullDialogTextColor() {
                return pullDialogTextColor;
            }

            public void setPullDialogTextColor(Integer pullDialogTextColor) {
                this.pullDialogTextColor = pullDialogTextColor;
            }

            public Integer getPullDialogBackground() {
                return pullDialogBackground;
            }

            public void setPullDialogBackground(Integer pullDialogBackground) {
                this.pullDialogBackground = pullDialogBackground;
            }

            public String getPayment_id() {
                return payment_id;
            }

            public void setPayment_id(String payment_id) {
                this.payment_id = payment_id;
            }

            public String getN_id() {
                return n_id;
            }

            public void setN_id(String n_id) {
                this.n_id = n_id;
            }

            public String getPay_trade_no() {
                return pay_trade_no;
            }

            public void setPay_trade_no(String pay_trade_no) {
                this.pay_trade_no = pay_trade_no;
            }
        }
    }
}
