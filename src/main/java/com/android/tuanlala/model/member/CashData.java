/*
 * Decoded reply with two money totals and a list of dated entries, read by Gson in
 * CashDataCallback.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 佣金明细与可提现佣金。
 */
public class CashData {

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

        /**
         * Both totals are text. To subtract one from the other, for example "100.00" minus "30.00"
         * giving 70.00, parse them as decimals first, since binary doubles can round cents.
         */
        private String commission_total;
        private String commission;
        private List<ListBean> list;

        public String getCommission_total() {
            return commission_total;
        }

        public void setCommission_total(String commission_total) {
            this.commission_total = commission_total;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each entry has its own commission field with the same name as the total above, but the
         * two are separate values on separate objects.
         */
        public static class ListBean {

            private String title;
            private String commission;
            /**
             * The time is kept as text in the reply's format. Nothing here parses it, so sorting
             * by it works only if that format sorts correctly as text.
             */
            private String c_time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public String getC_time() {
                return c_time;
            }

            public void setC_time(String c_time) {
                this.c_time = c_time;
            }
        }
    }
}
