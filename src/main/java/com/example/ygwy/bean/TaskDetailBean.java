/*
 * Mirrors one detail response whose payload is a single object of eighteen fields describing one
 * entry. Unlike the other beans here, the envelope keeps code and time as Strings and the payload
 * keeps n_id as an int, so comparing these values across beans needs a conversion. Accessors store
 * and return values with no checks.
 */
package com.example.ygwy.bean;

public class TaskDetailBean {

    private String msg;
    /**
     * A String here, so a numeric test like code == 1 will not compile; compare the text instead,
     * for example with equals called on a literal, which also copes with a null code.
     */
    private String code;
    private DataBean data;
    /**
     * Also text, whereas HomeBean, PersonalBean and SignUpBean keep time as an int.
     */
    private String time;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class DataBean {

        /**
         * An int, so an unset id reads as 0 rather than null; the other beans keep n_id as a
         * String, so matching an id from them means converting one side.
         */
        private int n_id;
        private String news_time;
        private String news_title;
        private String news_titleshort;
        private String news_columnid;
        private String news_columnviceid;
        private String news_key;
        private String news_tag;
        private String news_source;
        private String news_scontent;
        /**
         * Kept as text, as in HomeBean's entries, so the value can be passed between them without
         * conversion.
         */
        private String news_cpprice;
        private String news_yaoqiu;
        private String news_content;
        private String admin_realname;
        private String admin_avatar;
        private String sc;
        /**
         * Held as text, with no fixed set of values enforced here.
         */
        private String baoming;
        private String gong;
        public String getGong() {
			return gong;
		}

		public void setGong(String gong) {
			this.gong = gong;
		}

		public String getNews_time() {
			return news_time;
		}

		public void setNews_time(String news_time) {
			this.news_time = news_time;
		}

		public int getN_id() {
            return n_id;
        }

        public void setN_id(int n_id) {
            this.n_id = n_id;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getNews_titleshort() {
            return news_titleshort;
        }

        public void setNews_titleshort(String news_titleshort) {
            this.news_titleshort = news_titleshort;
        }

        public String getNews_columnid() {
            return news_columnid;
        }

        public void setNews_columnid(String news_columnid) {
            this.news_columnid = news_columnid;
        }

        public String getNews_columnviceid() {
            return news_columnviceid;
        }

        public void setNews_columnviceid(String news_columnviceid) {
            this.news_columnviceid = news_columnviceid;
        }

        public String getNews_key() {
            return news_key;
        }

        public void setNews_key(String news_key) {
            this.news_key = news_key;
        }

        public String getNews_tag() {
            return news_tag;
        }

        public void setNews_tag(String news_tag) {
            this.news_tag = news_tag;
        }

        public String getNews_source() {
            return news_source;
        }

        public void setNews_source(String news_source) {
            this.news_source = news_source;
        }

        public String getNews_scontent() {
            return news_scontent;
        }

        public void setNews_scontent(String news_scontent) {
            this.news_scontent = news_scontent;
        }

        public String getNews_cpprice() {
            return news_cpprice;
        }

        public void setNews_cpprice(String news_cpprice) {
            this.news_cpprice = news_cpprice;
        }

        public String getNews_yaoqiu() {
            return news_yaoqiu;
        }

        public void setNews_yaoqiu(String news_yaoqiu) {
            this.news_yaoqiu = news_yaoqiu;
        }

        public String getNews_content() {
            return news_content;
        }

        public void setNews_content(String news_content) {
            this.news_content = news_content;
        }

        public String getAdmin_realname() {
            return admin_realname;
        }

        public void setAdmin_realname(String admin_realname) {
            this.admin_realname = admin_realname;
        }

        public String getAdmin_avatar() {
            return admin_avatar;
        }

        public void setAdmin_avatar(String admin_avatar) {
            this.admin_avatar = admin_avatar;
        }

        public String getSc() {
            return sc;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public String getBaoming() {
            return baoming;
        }

        public void setBaoming(String baoming) {
            this.baoming = baoming;
        }
    }
}
