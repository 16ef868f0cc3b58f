/*
 * Models the refund and after-sale list reply: an envelope of code and message, a DataBean
 * wrapper, and one ListBean per refund entry. Gson maps JSON keys onto these fields by exact name.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 退款/售后订单列表。
 */
public class OrderRefoundData {

    private int code;
    private String msg;
    /**
     * Null if the JSON omits data, and the list within may be null as well.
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Shares the simple name DataBean.ListBean with FansListData, so references need the outer
         * class or the right import to avoid mixing up the two.
         */
        public static class ListBean {

            private String order_sn;
            /**
             * refund_id is an int while order_sn is text; a missing refund_id reads as 0, which
             * cannot be told apart from a real 0.
             */
            private int refund_id;
            private String goods_name;
            /**
             * Named goods_thumb here where the order and lottery rows use thumb, so each model
             * fills only from its own key.
             */
            private String goods_thumb;
            /**
             * Quantity and amount are Strings that hold the number text as sent, so 3 becomes "3".
             */
            private String buy_num;
            private String order_amount;
            private String status_name;
            /**
             * status, status_shipping and type are ints next to the textual status_name. Missing
             * keys leave all three at 0, and non-numeric text makes Gson throw.
             */
            private int status;
            private int status_shipping;
            private int type;

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public int getRefund_id() {
                return refund_id;
            }

            public void setRefund_id(int refund_id) {
                this.refund_id = refund_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStatus_shipping() {
                return status_shipping;
            }

            public void setStatus_shipping(int status_shipping) {
                this.status_shipping = status_shipping;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
