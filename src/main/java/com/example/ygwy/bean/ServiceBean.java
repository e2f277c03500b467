/*
 * Holds the service center response: a DataBean with four lists of help articles, one per group,
 * plus the hotline number as a string. Each of the four article classes carries a single_id and a
 * news_title with matching getters and setters. They are still distinct types, so each list keeps
 * its own element type. Nothing is validated or copied: lists are kept by reference, and every
 * field reads null until it is set.
 */
package com.example.ygwy.bean;

import java.util.List;

/**
 * Response wrapper for the service center, with a code, a message, a time value and a data
 * payload.
 */
public class ServiceBean {

    private int code;
    private String msg;
    private int time;
    /**
     * The payload. Test it for null before reading the four lists or the hotline from it.
     */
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
     * Four groups of help articles and the hotline number; each list stays null when the
     * response leaves it out.
     */
    public static class DataBean {

        /**
         * Task articles. The groups are separate fields, so adding a fifth group means a new
         * field, getter, setter and element class here.
         */
        private List<RwBean> rw;
        private List<JsBean> js;
        private List<TxBean> tx;
        /**
         * Complaint articles, held the same way as the other three groups.
         */
        private List<TsBean> ts;
        /**
         * The customer service phone number.
         */
        private String dhkf;

        public List<RwBean> getRw() {
            return rw;
        }

        public void setRw(List<RwBean> rw) {
            this.rw = rw;
        }

        public List<JsBean> getJs() {
            return js;
        }

        public void setJs(List<JsBean> js) {
            this.js = js;
        }

        public List<TxBean> getTx() {
            return tx;
        }

        public void setTx(List<TxBean> tx) {
            this.tx = tx;
        }

        public List<TsBean> getTs() {
            return ts;
        }

        public void setTs(List<TsBean> ts) {
            this.ts = ts;
        }

        public String getDhkf() {
            return dhkf;
        }

        /**
         * The number is stored as text, so leading zeros or a plus sign stay exactly as given.
         */
        public void setDhkf(String dhkf) {
            this.dhkf = dhkf;
        }

        /**
         * A task help article; single_id goes into the page link.
         */
        public static class RwBean {

            /**
             * Kept as a string. No check is made here that it is numeric or non-empty before it is
             * used.
             */
            private String single_id;
            private String news_title;

            public String getSingle_id() {
                return single_id;
            }

            public void setSingle_id(String single_id) {
                this.single_id = single_id;
            }

            public String getNews_title() {
                return news_title;
            }

            public void setNews_title(String news_title) {
                this.news_title = news_title;
            }
        }

        /**
         * A settlement help article.
         */
        public static class JsBean {

            /**
             * Same two fields as RwBean. If the response shape changes, keep all four article
             * classes in step.
             */
            private String single_id;
            private String news_title;

            public String getSingle_id() {
                return single_id;
            }

            public void setSingle_id(String single_id) {
                this.single_id = single_id;
            }

            public String getNews_title() {
                return news_title;
            }

            public void setNews_title(String news_title) {
                this.news_title = news_title;
            }
        }

        /**
         * A withdrawal help article.
         */
        public static class TxBean {

            /**
             * Withdrawal article id, handled like the single_id of the other three groups.
             */
            private String single_id;
            private String news_title;

            public String getSingle_id() {
                return single_id;
            }

            public void setSingle_id(String single_id) {
                this.single_id = single_id;
            }

            public String getNews_title() {
                return news_title;
            }

            public void setNews_title(String news_title) {
                this.news_title = news_title;
            }
        }

        /**
         * A complaint help article.
         */
        public static class TsBean {

            /**
             * Complaint article id, handled like the single_id of the other three groups.
             */
            private String single_id;
            private String news_title;

            public String getSingle_id() {
                return single_id;
            }

            public void setSingle_id(String single_id) {
                this.single_id = single_id;
            }

            public String getNews_title() {
                return news_title;
            }

            public void setNews_title(String news_title) {
                this.news_title = news_title;
            }
        }
    }
}
