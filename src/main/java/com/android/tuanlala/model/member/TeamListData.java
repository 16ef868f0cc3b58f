/*
 * Holds the user's group-buy list reply: data is a MineTuanData whose only content is a list of
 * MineTuandata entries. The two nested classes differ only in the case of one letter, but Gson
 * goes by field names, so only data and list must match the JSON keys.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 我的拼团列表。
 */
public class TeamListData {

    private int code;
    private String msg;
    /**
     * Typed MineTuanData, not a DataBean as in the sibling models; null when the reply lacks data.
     */
    private MineTuanData data;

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

    public MineTuanData getData() {
        return data;
    }

    public void setData(MineTuanData data) {
        this.data = data;
    }

    public static class MineTuanData {

        /**
         * Null when the key is absent, empty for []; entries keep the reply's order.
         */
        private List<MineTuandata> list;

        public List<MineTuandata> getList() {
            return list;
        }

        public void setList(List<MineTuandata> list) {
            this.list = list;
        }

        public static class MineTuandata {

            /**
             * Both id and common_id are kept as separate Strings; a numeric JSON value such as 42
             * arrives as "42".
             */
            private String id;
            private String order_sn;
            private String common_id;
            private String name;
            private String thumb;
            private String team_num;
            /**
             * A String, so a price is parsed before any arithmetic, e.g.
             * Double.parseDouble("9.90") gives 9.9.
             */
            private String team_price;
            /**
             * Stored as sent; no value of team_status is interpreted in this class.
             */
            private String team_status;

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

            public String getCommon_id() {
                return common_id;
            }

            public void setCommon_id(String common_id) {
                this.common_id = common_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getTeam_price() {
                return team_price;
            }

            public void setTeam_price(String team_price) {
                this.team_price = team_price;
            }

            public String getTeam_status() {
                return team_status;
            }

            public void setTeam_status(String team_status) {
                this.team_status = team_status;
            }
        }
    }
}
