/*
 * Models the WeChat order-and-pay reply, which differs from paydone in that data.payment is a
 * nested object rather than a string. Gson fills each field by exact name, so every JSON key must
 * match a field, and a missing key leaves null, 0 or false.
 */
package com.android.tuanlala.model.detail;

/**
 * 下单/支付结果（微信）：payment 为调起微信支付的参数，为空时已用余额付清。
 */
public class wchatpaydone {

    private int code;
    private String msg;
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

    public static class DataBean {

        private String order_sn;
        /**
         * Null when the key is absent or JSON null; a value that is not a JSON object makes Gson
         * fail the whole parse.
         */
        private PaymentBean payment;
        private String common_id;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public PaymentBean getPayment() {
            return payment;
        }

        public void setPayment(PaymentBean payment) {
            this.payment = payment;
        }

        public String getCommon_id() {
            return common_id;
        }

        public void setCommon_id(String common_id) {
            this.common_id = common_id;
        }
    }

    /**
     * Parameters for starting a WeChat payment, every one held as a String exactly as the server
     * sends it.
     */
    public static class PaymentBean {

        private String partnerid;
        private String prepayid;
        /**
         * There is no renaming annotation, so the JSON key must literally be wxpackage.
         */
        private String wxpackage;
        private String noncestr;
        /**
         * Kept as text; a numeric timestamp in the JSON is read into its decimal string form.
         */
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getWxpackage() {
            return wxpackage;
        }

        public void setWxpackage(String wxpackage) {
            this.wxpackage = wxpackage;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
