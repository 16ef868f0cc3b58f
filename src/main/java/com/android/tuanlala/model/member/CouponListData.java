/*
 * Holds one coupon-list reply as Gson fills it: a status code, a message and a flat list of coupon
 * entries. Field names double as the JSON keys, because the default Gson matches them exactly, so
 * renaming a field silently leaves it unset.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 我的优惠券列表。
 */
public class CouponListData {

    private int code;
    private String msg;
    /**
     * Stays null when the reply has no data key, so check it before iterating; an empty JSON array
     * gives an empty list instead.
     */
    private List<Mineyouhuiquandata> data;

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

    public List<Mineyouhuiquandata> getData() {
        return data;
    }

    public void setData(List<Mineyouhuiquandata> data) {
        this.data = data;
    }

    public static class Mineyouhuiquandata {

        private String title;
        /**
         * Amount fields are Strings, so a JSON number such as 100 still arrives as the string
         * "100", and any arithmetic needs parsing first.
         */
        private String discount;
        private String need_amount;
        private String end_time;
        private String status;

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

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
