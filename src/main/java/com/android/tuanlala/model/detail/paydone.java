/*
 * Holds the order-and-pay reply as Gson binds it by exact field name: code, msg and flag at the
 * top level, with the order fields nested in data.
 */
package com.android.tuanlala.model.detail;

/**
 * 下单/支付结果（支付宝）：payment 为支付宝的订单串，为空时已用余额付清。
 */
public class paydone {

    private int code;
    private String msg;
    /**
     * Left false when the JSON has no flag key, because Gson keeps Java defaults for absent keys.
     */
    private boolean flag;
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

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Order data; null when the reply has no data object, so check it before reading order_sn or
     * payment.
     */
    public static class DataBean {

        private String order_sn;
        private String payment;
        /**
         * Same key as the common_id in paydonetoshare's data, and also kept as a String.
         */
        private String common_id;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getCommon_id() {
            return common_id;
        }

        public void setCommon_id(String common_id) {
            this.common_id = common_id;
        }
    }
}
