/*
 * Holds a decoded response with express details and a wuliu list of LogisticBean time and context
 * pairs, filled by Gson through SearchLogisticsDataCallback. Gson matches JSON keys to these field
 * names exactly, so renaming a field silently stops it being filled.
 */
package com.android.tuanlala.model.detail;

import java.util.List;

/**
 * 订单物流：快递公司、电话、单号与跟踪记录。
 */
public class SearchLogisticsData {

    private int code;
    private String msg;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String express;
        private String contact_mobile;
        private String express_num;
        /**
         * Built in the JSON array's order, and nothing here sorts by time, so any ordering comes
         * from the response itself.
         */
        private List<LogisticBean> wuliu;

        public String getExpress() {
            return express;
        }

        public void setExpress(String express) {
            this.express = express;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        public String getExpress_num() {
            return express_num;
        }

        public void setExpress_num(String express_num) {
            this.express_num = express_num;
        }

        public List<LogisticBean> getWuliu() {
            return wuliu;
        }

        public void setWuliu(List<LogisticBean> wuliu) {
            this.wuliu = wuliu;
        }

        public static class LogisticBean {

            /**
             * Kept as the raw text from the JSON, and no date parsing happens in this class.
             */
            private String time;
            private String context;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }
        }
    }
}
