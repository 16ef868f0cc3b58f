/*
 * Models the order-detail reply: an envelope with code, message and kf_online, and a DataBean
 * holding one order's identifiers, status, goods, delivery and payment fields. Gson writes each
 * private field by reflection from the JSON key of the same name, so the field names are the wire
 * format. Types are mixed: some ids and amounts are ints and others are Strings, and each field
 * keeps the type declared here.
 */
package com.android.tuanlala.model.member;

/**
 * 订单详情。
 */
public class OrderDetailData {

    private int code;
    private String msg;
    /**
     * Sits beside code and msg rather than inside data, so it is read from the top level of the
     * reply even when data is null.
     */
    private String kf_online;
    /**
     * Null when the JSON has no data object; check it before reading any order field.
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

    public String getKf_online() {
        return kf_online;
    }

    public void setKf_online(String kf_online) {
        this.kf_online = kf_online;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * order_id and goods_id are ints while bid and common_id are Strings. A missing int key
         * becomes 0, which callers cannot tell from a real id of 0.
         */
        private int order_id;
        private String order_sn;
        /**
         * status_id is the numeric code, while status_name and status_common are text; a missing
         * status_id reads as 0.
         */
        private int status_id;
        private String status_name;
        private String status_common;
        /**
         * is_rate is a String, not a boolean, so any check must compare text; a JSON true would
         * arrive as "true".
         */
        private String is_rate;
        private String bid;
        private String common_id;
        private int goods_id;
        private String goods_name;
        private String goods_img_src;
        private String goods_spec;
        /**
         * The goods price and quantity are Strings, so multiplying "2" by "9.90" needs explicit
         * parsing first.
         */
        private String goods_sell_price;
        private String goods_buy_num;
        /**
         * The delivery contact and address block: all four fields are plain text, with no
         * validation here.
         */
        private String name;
        private String mobile;
        private String area;
        private String address;
        /**
         * order_amount, total_price and preferential_price are Strings that keep the number text
         * as sent, so 99.00 stays "99.00"; amount and discount_amount below are ints.
         */
        private String order_amount;
        private String total_price;
        private String preferential_price;
        /**
         * amount and discount_amount are ints, so a fractional JSON value such as 9.5 makes Gson
         * throw a number format error for the whole reply.
         */
        private int amount;
        private int discount_amount;
        private String pay_name;
        /**
         * The creation time stays as raw text; no date parsing happens here.
         */
        private String c_time;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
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

        public String getStatus_common() {
            return status_common;
        }

        public void setStatus_common(String status_common) {
            this.status_common = status_common;
        }

        public String getIs_rate() {
            return is_rate;
        }

        public void setIs_rate(String is_rate) {
            this.is_rate = is_rate;
        }

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getCommon_id() {
            return common_id;
        }

        public void setCommon_id(String common_id) {
            this.common_id = common_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_img_src() {
            return goods_img_src;
        }

        public void setGoods_img_src(String goods_img_src) {
            this.goods_img_src = goods_img_src;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public String getGoods_sell_price() {
            return goods_sell_price;
        }

        public void setGoods_sell_price(String goods_sell_price) {
            this.goods_sell_price = goods_sell_price;
        }

        public String getGoods_buy_num() {
            return goods_buy_num;
        }

        public void setGoods_buy_num(String goods_buy_num) {
            this.goods_buy_num = goods_buy_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getPreferential_price() {
            return preferential_price;
        }

        public void setPreferential_price(String preferential_price) {
            this.preferential_price = preferential_price;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(int discount_amount) {
            this.discount_amount = discount_amount;
        }

        public String getPay_name() {
            return pay_name;
        }

        public void setPay_name(String pay_name) {
            this.pay_name = pay_name;
        }

        public String getC_time() {
            return c_time;
        }

        public void setC_time(String c_time) {
            this.c_time = c_time;
        }
    }
}
