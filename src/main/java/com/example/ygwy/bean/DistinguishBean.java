package com.example.ygwy.bean;

/**
 * Response wrapper for the ID card recognition of an uploaded photo, with a code, a message, a
 * time value and a data payload.
 */
public class DistinguishBean {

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
     * Holds the recognition result under ocr.
     */
    public static class DataBean {

        private OcrBean ocr;

        public OcrBean getOcr() {
            return ocr;
        }

        public void setOcr(OcrBean ocr) {
            this.ocr = ocr;
        }

        /**
         * Name, ID number and address read from the card.
         */
        public static class OcrBean {

            private String name;
            private String idCard;
            private String address;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
