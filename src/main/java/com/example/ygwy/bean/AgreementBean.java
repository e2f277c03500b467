package com.example.ygwy.bean;

/**
 * Response wrapper for an agreement text (user/privacy or bank card), with a code, a message,
 * a time value and a single data object.
 */
public class AgreementBean {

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
     * The agreement title and its body; mats_content is HTML, so show it through Html.fromHtml.
     */
    public static class DataBean {

        private String news_title;
        private String mats_content;

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getMats_content() {
            return mats_content;
        }

        public void setMats_content(String mats_content) {
            this.mats_content = mats_content;
        }
    }
}
