/*
 * Represents the order-list reply as Gson parses it: an envelope of code and message, a wrapper
 * holding the list, and one row class per order. Field names double as JSON keys, so each must
 * match the reply's spelling exactly.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 我的订单列表。
 */
public class OrderListData {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data, and the list inside can be null too, so both need checking
     * before looping over rows.
     */
    private MineOrderdata data;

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

    public MineOrderdata getData() {
        return data;
    }

    public void setData(MineOrderdata data) {
        this.data = data;
    }

    public static class MineOrderdata {

        private List<MineOrderlistdata> list;

        public List<MineOrderlistdata> getList() {
            return list;
        }

        public void setList(List<MineOrderlistdata> list) {
            this.list = list;
        }

        /**
         * Row class whose name differs from MineOrderdata mainly in letter case; all of its fields
         * are Strings except status_id.
         */
        public static class MineOrderlistdata {

            private String id;
            private String order_sn;
            /**
             * Spelled good_id, not goods_id as in the lottery and detail models, so it is filled
             * only when the JSON key is good_id too.
             */
            private String good_id;
            private String buy_num;
            private String goods_spec;
            private String thumb;
            /**
             * Unlike OrderDetailData, this model carries kf_online on each row, so it can differ
             * from order to order within one reply.
             */
            private String kf_online;
            /**
             * typeid is kept as text, and nothing here restricts its values.
             */
            private String typeid;
            private String goods_name;
            /**
             * The amount stays as the text that was sent, so the number 59.90 is held as "59.90"
             * and needs parsing before totals.
             */
            private String order_amount;
            /**
             * Primitive int: absent keys read as 0, and non-numeric text makes Gson throw for the
             * whole reply.
             */
            private int status_id;
            private String status_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getGood_id() {
                return good_id;
            }

            public void setGood_id(String good_id) {
                this.good_id = good_id;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public void setGoods_spec(String goods_spec) {
                this.goods_spec = goods_spec;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getKf_online() {
                return kf_online;
            }

            public void setKf_online(String kf_online) {
                this.kf_online = kf_online;
            }

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public int getStatus_id() {
                return status_id;
            }

            public void setStatus_id(int status_id) {
                this.status_id = status_id;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }
        }
    }
}
