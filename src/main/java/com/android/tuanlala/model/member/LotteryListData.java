/*
 * Describes the lottery-order list reply as Gson reads it: an envelope of code and message, a data
 * wrapper, and a list of order entries. Each nested class mirrors one JSON object level, and the
 * field names equal the JSON keys, so a rename breaks the mapping without raising any error.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 我的抽奖订单列表。
 */
public class LotteryListData {

    private int code;
    private String msg;
    /**
     * Null when the JSON has no data object, and the list inside it can also be null, so callers
     * need two checks before looping.
     */
    private MineChoujiangData data;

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

    public MineChoujiangData getData() {
        return data;
    }

    public void setData(MineChoujiangData data) {
        this.data = data;
    }

    public static class MineChoujiangData {

        private List<MineChoujiangdata> list;

        public List<MineChoujiangdata> getList() {
            return list;
        }

        public void setList(List<MineChoujiangdata> list) {
            this.list = list;
        }

        /**
         * One order row; its name differs from the enclosing MineChoujiangData only in letter
         * case, so imports and references must match the case exactly.
         */
        public static class MineChoujiangdata {

            private String id;
            private String order_sn;
            private String goods_id;
            /**
             * Quantity and amount arrive as text, so a JSON value such as 2 is held as "2" and
             * must be parsed before any sum.
             */
            private String buy_num;
            private String goods_spec;
            private String thumb;
            private String goods_name;
            private String order_amount;
            /**
             * The only int field in a row: a missing key leaves it 0, a quoted number such as "3"
             * still parses to 3, but non-numeric text makes Gson throw for the whole reply.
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

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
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
