/*
 * Holds the parsed reply of the goods list request: a status code, a message, and a data object
 * with a list type code and the goods rows. Gson fills every field by matching snake_case JSON
 * keys to field names, and a missing key leaves null or 0. Rows implement MultiItemEntity so a
 * multi-type adapter can choose a layout from getItemType, but that type is transient and comes
 * only from the setter or the full constructor. Rows can be parsed or built by hand, and
 * hand-built rows never get an image source.
 */
package com.android.tuanlala.model.group;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Goods list response (goods/lists). */
public class MainList {
    private int code;
    private String msg;
    private MainListdata data;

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

    public MainListdata getData() {
        return data;
    }

    public void setData(MainListdata data) {
        this.data = data;
    }

    public static class MainListdata {
        /**
         * One type code for the whole list rather than per row; left at 0 when the key is missing,
         * and a non-numeric value makes Gson throw.
         */
        private int list_type;
        /**
         * Null, not empty, when the reply has no list key.
         */
        private List<Mainlistdata> list;

        public int getList_type() {
            return list_type;
        }

        public void setList_type(int list_type) {
            this.list_type = list_type;
        }

        public List<Mainlistdata> getList() {
            return list;
        }

        public void setList(List<Mainlistdata> list) {
            this.list = list;
        }

        public static class Mainlistdata implements MultiItemEntity {
            /**
             * Transient, so Gson never sets it from JSON; parsed rows report 0 until setItemType
             * is called.
             */
            private transient int itemType;
            private String id;
            private String typeid;
            private String name;
            /**
             * The list, group and discount prices are all kept as received text; Gson turns JSON
             * numbers into their string form.
             */
            private String price;
            private String team_price;
            private String discount_price;
            /**
             * Two separate image fields; rows built with the full constructor set thumb only.
             */
            private String thumb;
            private String img_src;
            private String team_num;
            /**
             * Kept separate from team_num; both are strings as received.
             */
            private String team_people_num;
            private String luck_num;
            /**
             * End and start times are text, while run_time is an int, so only run_time can be used
             * in arithmetic without parsing.
             */
            private String end_time;
            private String start_time;
            /**
             * A non-numeric value here makes Gson throw and fails the whole list parse.
             */
            private int run_time;

            /**
             * Used by Gson to create rows during parsing, since the class also declares a full
             * constructor.
             */
            public Mainlistdata() {
            }

            /**
             * Builds a row in code with every field but img_src, which stays null; itemType can be
             * given here directly instead of through the setter.
             */
            public Mainlistdata(int itemType, String id, String typeid, String name, String price, String team_price,
                                String discount_price, String thumb, String team_num, String team_people_num,
                                String luck_num, String end_time, String start_time, int run_time) {
                this.itemType = itemType;
                this.id = id;
                this.typeid = typeid;
                this.name = name;
                this.price = price;
                this.team_price = team_price;
                this.discount_price = discount_price;
                this.thumb = thumb;
                this.team_num = team_num;
                this.team_people_num = team_people_num;
                this.luck_num = luck_num;
                this.end_time = end_time;
                this.start_time = start_time;
                this.run_time = run_time;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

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

            public String getImg_src() {
                return img_src;
            }

            public void setImg_src(String img_src) {
                this.img_src = img_src;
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
