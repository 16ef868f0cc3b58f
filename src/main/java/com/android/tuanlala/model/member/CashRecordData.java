/*
 * Decoded reply with a total and a list of records, each holding an amount, account, status label
 * and time, read by Gson in CashRecordDataCallback.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 提现记录。
 */
public class CashRecordData {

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
         * Typed Object, so Gson fills it with whatever kind the JSON holds: a number becomes a
         * Double (5 turns into 5.0), text a String, an object a map and an array a list. Callers
         * must check the type before using it.
         */
        private Object total;
        private List<ListBean> list;

        public Object getTotal() {
            return total;
        }

        public void setTotal(Object total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * amount is text; parse it before any arithmetic.
             */
            private String amount;
            private String account;
            /**
             * A readable status label, stored as received; the entry has no separate status code
             * to branch on.
             */
            private String status_name;
            private String c_time;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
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
