package com.example.ygwy.bean;

import java.util.List;

/**
 * Response wrapper for the wallet, with a code, a message, a time value and a data payload.
 */
public class WalletBean {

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
     * The balance under info and the bound bank cards under lists.
     */
    public static class DataBean {

        private InfoBean info;
        private List<ListsBean> lists;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * The wallet balance as a string.
         */
        public static class InfoBean {

            private String yprice;

            public String getYprice() {
                return yprice;
            }

            public void setYprice(String yprice) {
                this.yprice = yprice;
            }
        }

        /**
         * One bound bank card. bank_num needs at least four characters, as its first and
         * last four are shown.
         */
        public static class ListsBean {

            private String bank_name;
            private String bank_num;
            /**
             * Selection state kept on the client only; the server never sends it.
             */
            private boolean checked;

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getBank_num() {
                return bank_num;
            }

            public void setBank_num(String bank_num) {
                this.bank_num = bank_num;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
