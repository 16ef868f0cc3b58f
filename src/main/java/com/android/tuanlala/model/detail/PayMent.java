/*
 * Holds a decoded response listing payment options, filled by Gson through PayMentCallback, which
 * matches each JSON key to the field of the same name. The outer object carries code and msg
 * beside a data object. The data object's payment array becomes a list of PaymentBean entries,
 * kept in array order.
 */
package com.android.tuanlala.model.detail;

import java.util.List;

/**
 * 订单可用的支付方式。
 */
public class PayMent {

    /**
     * Stays 0 when the key is absent, because Gson skips missing keys and no initializer is set
     * here.
     */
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
         * Null when the response has no payment key, while an empty JSON array gives an empty list
         * instead.
         */
        private List<PaymentBean> payment;

        public List<PaymentBean> getPayment() {
            return payment;
        }

        public void setPayment(List<PaymentBean> payment) {
            this.payment = payment;
        }

        public static class PaymentBean {

            private int pay_id;
            private String pay_code;
            private String pay_name;
            private String thumb;

            public int getPay_id() {
                return pay_id;
            }

            public void setPay_id(int pay_id) {
                this.pay_id = pay_id;
            }

            public String getPay_code() {
                return pay_code;
            }

            public void setPay_code(String pay_code) {
                this.pay_code = pay_code;
            }

            public String getPay_name() {
                return pay_name;
            }

            public void setPay_name(String pay_name) {
                this.pay_name = pay_name;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
