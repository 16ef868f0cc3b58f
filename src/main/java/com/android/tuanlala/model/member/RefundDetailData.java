/*
 * Holds the parsed refund detail reply; it has getters but no setters, because Gson writes the
 * private fields directly by reflection and callers only read them.
 */
package com.android.tuanlala.model.member;

/**
 * 退款详情 (api/member/refund_detail): the refund's status and reason, the store's return address
 * and the return shipment the buyer entered.
 */
public class RefundDetailData {

    private int code;
    private String msg;
    /**
     * Null when the reply carries no data object.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every field is a String, so a numeric goods_id such as 15 arrives as "15"; any key missing
     * from the reply leaves its field null.
     */
    public static class DataBean {
        private String status_name;
        private String reason;
        private String goods_id;
        private String store_name;
        private String store_phone;
        private String store_address;
        private String shipping_name;
        private String shipping_sn;

        public String getStatus_name() {
            return status_name;
        }

        public String getReason() {
            return reason;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_phone() {
            return store_phone;
        }

        public String getStore_address() {
            return store_address;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getShipping_sn() {
            return shipping_sn;
        }
    }
}
