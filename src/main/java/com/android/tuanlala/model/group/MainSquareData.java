/*
 * Holds the square reply as Gson fills it: a status code and message, then data with one list of
 * entries. Each entry carries a username and photo, a thumb list, goods name and type name, square
 * time and description, two prices and two team counts, all kept as strings exactly as sent. Gson
 * matches fields to JSON keys by name, so renaming a field breaks the mapping, and keys it doesn't
 * find leave fields null or 0.
 */
package com.android.tuanlala.model.group;

import java.util.List;

/** Group square: open teams waiting for members (goods/square). */
public class MainSquareData {
    /**
     * Status number; a reply without a code key leaves it at 0, so a check on it cannot tell a
     * missing key from a real 0.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply has no data object, so check getData() before calling getList() on it.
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
        /**
         * Null, not empty, when the list key is missing; an empty JSON array gives an empty list
         * instead.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String common_id;
            private String extension_id;
            private String username;
            private String photo;
            /**
             * A list of strings, unlike every other field of the entry, so it may hold several
             * values or none.
             */
            private List<String> thumb;
            private String goods_name;
            private String goods_typename;
            private String square_time;
            private String square_desc;
            /**
             * price and team_price are text, so any comparison or sum must parse them first and
             * cope with null or non-numeric values.
             */
            private String price;
            private String team_price;
            /**
             * team_num and team_num_yes are strings too; compare or subtract them only after
             * parsing, since as text "10" sorts before "9".
             */
            private String team_num;
            private String team_num_yes;

            public String getCommon_id() {
                return common_id;
            }

            public void setCommon_id(String common_id) {
                this.common_id = common_id;
            }

            public String getExtension_id() {
                return extension_id;
            }

            public void setExtension_id(String extension_id) {
                this.extension_id = extension_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public List<String> getThumb() {
                return thumb;
            }

            public void setThumb(List<String> thumb) {
                this.thumb = thumb;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_typename() {
                return goods_typename;
            }

            public void setGoods_typename(String goods_typename) {
                this.goods_typename = goods_typename;
            }

            public String getSquare_time() {
                return square_time;
            }

            public void setSquare_time(String square_time) {
                this.square_time = square_time;
            }

            public String getSquare_desc() {
                return square_desc;
            }

            public void setSquare_desc(String square_desc) {
                this.square_desc = square_desc;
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

            public String getTeam_num() {
                return team_num;
            }

            public void setTeam_num(String team_num) {
                this.team_num = team_num;
            }

            public String getTeam_num_yes() {
                return team_num_yes;
            }

            public void setTeam_num_yes(String team_num_yes) {
                this.team_num_yes = team_num_yes;
            }
        }
    }
}
