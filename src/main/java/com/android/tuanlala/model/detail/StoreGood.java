/*
 * Holds a decoded response whose data object carries one list of ListBean items, filled by Gson
 * through StoreGoodCallback. Every item field is a String except run_time, which is an int. So the
 * JSON for run_time must hold a whole number, while the other fields accept text or numbers alike.
 * Missing keys leave Strings null and run_time at 0.
 */
package com.android.tuanlala.model.detail;

import java.util.List;

/**
 * 店铺的商品列表。
 */
public class StoreGood {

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
         * Null, not empty, when data has no list key, so callers that iterate should check for
         * null first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            private String typeid;
            private String name;
            /**
             * price, team_price and discount_price are separate texts, and nothing here relates
             * them. A difference needs parsing, e.g. new BigDecimal("29.90").subtract(new
             * BigDecimal("19.90")) gives 10.00.
             */
            private String price;
            private String team_price;
            private String discount_price;
            private String thumb;
            /**
             * These values are text, so a JSON 3 arrives as "3" and must be parsed before any
             * numeric use.
             */
            private String team_num;
            private String team_people_num;
            private String luck_num;
            /**
             * The JSON value may be a number or a string, and both land here as text.
             */
            private String end_time;
            private String start_time;
            /**
             * Gson also accepts a quoted whole number such as "120" for this int. An empty string
             * or a fraction makes the whole response fail to parse.
             */
            private int run_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTeam_price() {
                return team_price;
            }

            public void setTeam_price(String team_price) {
                this.team_price = team_price;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getTeam_num() {
                return team_num;
            }

            public void setTeam_num(String team_num) {
                this.team_num = team_num;
            }

            public String getTeam_people_num() {
                return team_people_num;
            }

            public void setTeam_people_num(String team_people_num) {
                this.team_people_num = team_people_num;
            }

            public String getLuck_num() {
                return luck_num;
            }

            public void setLuck_num(String luck_num) {
                this.luck_num = luck_num;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public int getRun_time() {
                return run_time;
            }

            public void setRun_time(int run_time) {
                this.run_time = run_time;
            }
        }
    }
}
