package com.example.ygwy.bean;

/**
 * Response wrapper for the bound bank card and the wallet balance, with a code, a message, a
 * time value and a single data object.
 */
public class BankBean {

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
     * The card fields of WalletBean's ListsBean merged with the balance of its InfoBean.
     */
    public static class DataBean {

        private String bank_name;
        /**
         * Callers cut the last four digits out, so it needs at least four characters.
         */
        private String bank_num;
        /**
         * The balance is a string that callers parse with Double.valueOf.
         */
        private String yprice;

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

        public String getYprice() {
            return yprice;
        }

        public void setYprice(String yprice) {
            this.yprice = yprice;
        }
    }
}
