/*
 * Holds a decoded response filled by Gson from JSON whose keys match these field names. data
 * gathers one member, one address and one goods object beside the express, take_address, payment,
 * coupon and coupon_store arrays. The nested bean classes are separate from similarly named
 * classes elsewhere in the package, so PaymentBean and CouponBean here have their own field sets.
 * Getters return the stored objects and lists directly, with no copying.
 */
package com.android.tuanlala.model.detail;

import java.util.List;

/**
 * 确认订单页：收货地址、配送、支付方式、商品与价格。
 */
public class paydetail {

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
         * Stored as the raw string from the response, and nothing in this class checks it.
         */
        private String token;
        private String store_name;
        /**
         * Null when the key is absent. Otherwise it holds only user_money, and Gson drops any
         * other keys inside member.
         */
        private MemberBean member;
        private AddressBean address;
        private List<ExpressBean> express;
        private List<TakeAddressBean> take_address;
        private List<PaymentBean> payment;
        private GoodsBean goods;
        /**
         * coupon and coupon_store share CouponBean, so both JSON arrays need elements of the same
         * shape. Keys other than id, title, discount and need_amount are ignored.
         */
        private List<CouponBean> coupon;
        private List<CouponBean> coupon_store;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public List<ExpressBean> getExpress() {
            return express;
        }

        public void setExpress(List<ExpressBean> express) {
            this.express = express;
        }

        public List<TakeAddressBean> getTake_address() {
            return take_address;
        }

        public void setTake_address(List<TakeAddressBean> take_address) {
            this.take_address = take_address;
        }

        public List<PaymentBean> getPayment() {
            return payment;
        }

        public void setPayment(List<PaymentBean> payment) {
            this.payment = payment;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }

        public List<CouponBean> getCoupon_store() {
            return coupon_store;
        }

        public void setCoupon_store(List<CouponBean> coupon_store) {
            this.coupon_store = coupon_store;
        }

        public static class MemberBean {

            /**
             * Text, so a JSON 12.5 arrives as "12.5" and needs new BigDecimal or a similar parse
             * before it is compared with any price.
             */
            private String user_money;

            public String getUser_money() {
                return user_money;
            }

            public void setUser_money(String user_money) {
                this.user_money = user_money;
            }
        }

        public static class AddressBean {

            /**
             * An int, unlike TakeAddressBean's String id. A missing key gives 0, and a quoted
             * empty string makes the whole response fail to parse.
             */
            private int id;
            private String name;
            private String mobile;
            private String area;
            private String address;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
        }

        /**
         * Keeps only id, so Gson discards any other keys in express entries. Reading more of each
         * entry needs new fields here.
         */
        public static class ExpressBean {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * All four fields are strings, id included, so its id cannot be compared with
         * AddressBean's int id without a conversion.
         */
        public static class TakeAddressBean {

            private String id;
            private String area;
            private String address;
            private String mobile;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        /**
         * Has only pay_id and pay_code, unlike PayMent's PaymentBean. pay_name and thumb, if sent,
         * are discarded here.
         */
        public static class PaymentBean {

            /**
             * A missing key leaves 0, so 0 cannot be told apart from an absent pay_id.
             */
            private int pay_id;
            private String pay_code;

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
        }

        public static class GoodsBean {

            private String name;
            private String img_cover;
            private String market_price;
            private String price;
            /**
             * subtotal and discount_amount are text, so arithmetic needs parsing first. For
             * example, new BigDecimal("59.80").subtract(new BigDecimal("10.00")) gives 49.80.
             */
            private String subtotal;
            private String discount_amount;
            private String deposit;
            /**
             * Defaults to 0 when missing, so code that enforces it sees the default and a sent 0
             * as the same value.
             */
            private int buy_num_limit;
            /**
             * Declared as Object, so Gson builds generic values: a JSON object becomes a Map, an
             * array an ArrayList, a number a Double and a string a String. For example, {"size":2}
             * yields a map whose "size" entry is 2.0, so callers check instanceof before casting.
             */
            private Object goods_spec;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg_cover() {
                return img_cover;
            }

            public void setImg_cover(String img_cover) {
                this.img_cover = img_cover;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSubtotal() {
                return subtotal;
            }

            public void setSubtotal(String subtotal) {
                this.subtotal = subtotal;
            }

            public String getDiscount_amount() {
                return discount_amount;
            }

            public void setDiscount_amount(String discount_amount) {
                this.discount_amount = discount_amount;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public int getBuy_num_limit() {
                return buy_num_limit;
            }

            public void setBuy_num_limit(int buy_num_limit) {
                this.buy_num_limit = buy_num_limit;
            }

            public Object getGoods_spec() {
                return goods_spec;
            }

            public void setGoods_spec(Object goods_spec) {
                this.goods_spec = goods_spec;
            }
        }

        /**
         * Used for both coupon and coupon_store, so a change to its fields affects how both arrays
         * are read.
         */
        public static class CouponBean {

            private String id;
            private String title;
            /**
             * Text, so a JSON 5 arrives as "5" and must be parsed before any arithmetic against
             * need_amount or the goods price.
             */
            private String discount;
            private String need_amount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getNeed_amount() {
                return need_amount;
            }

            public void setNeed_amount(String need_amount) {
                this.need_amount = need_amount;
            }
        }
    }
}
