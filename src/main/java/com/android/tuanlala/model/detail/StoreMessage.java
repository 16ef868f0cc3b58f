/*
 * Holds a decoded response whose data combines a business object, a coupon list and flag values,
 * filled by Gson through StoreMessageCallback. Field names must equal the JSON keys because the
 * default Gson instance applies no renaming. is_fav is the only boolean, and the other scalar
 * values are strings, so callers parse numeric ones such as goods_total themselves.
 */
package com.android.tuanlala.model.detail;

import java.util.List;

/**
 * 店铺首页：店铺信息、关注状态与优惠券。
 */
public class StoreMessage {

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

        private String kf_online;
        private String goods_total;
        /**
         * Gson reads this from JSON true or false, and also from the quoted text "true". A numeric
         * 1 fails the whole parse rather than meaning true, and a missing key leaves false.
         */
        private boolean is_fav;
        private BusinessBean business;
        private List<CouponBean> coupon;

        public String getKf_online() {
            return kf_online;
        }

        public void setKf_online(String kf_online) {
            this.kf_online = kf_online;
        }

        public String getGoods_total() {
            return goods_total;
        }

        public void setGoods_total(String goods_total) {
            this.goods_total = goods_total;
        }

        /**
         * Gson fills the field directly and ignores getters, so renaming this method does not
         * affect parsing.
         */
        public boolean isIs_fav() {
            return is_fav;
        }

        public void setIs_fav(boolean is_fav) {
            this.is_fav = is_fav;
        }

        public BusinessBean getBusiness() {
            return business;
        }

        public void setBusiness(BusinessBean business) {
            this.business = business;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }

        public static class BusinessBean {

            private String name;
            private String logo;
            private String sell_total;
            /**
             * Each array element becomes one string, kept in order. The list is null if the key is
             * missing.
             */
            private List<String> ad;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getSell_total() {
                return sell_total;
            }

            public void setSell_total(String sell_total) {
                this.sell_total = sell_total;
            }

            public List<String> getAd() {
                return ad;
            }

            public void setAd(List<String> ad) {
                this.ad = ad;
            }
        }

        /**
         * A separate class from paydetail.DataBean.CouponBean, with amount and is_has in place of
         * title and discount, so the two cannot be swapped.
         */
        public static class CouponBean {

            private String id;
            /**
             * amount and need_amount are text, so they must be parsed before any comparison. As
             * strings, "100".compareTo("99") is negative, the opposite of their numeric order.
             */
            private String amount;
            private String need_amount;
            private String end_time;
            /**
             * A String, not a boolean, so any check compares text. A JSON true arrives as "true"
             * and a 1 as "1", which are different strings.
             */
            private String is_has;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getNeed_amount() {
                return need_amount;
            }

            public void setNeed_amount(String need_amount) {
                this.need_amount = need_amount;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getIs_has() {
                return is_has;
            }

            public void setIs_has(String is_has) {
                this.is_has = is_has;
            }
        }
    }
}
