/*
 * Holds the list of group-buy goods as Gson builds it in TopicGoodsDataCallback; each entry is
 * also a MultiItemEntity, so the parsed list can go straight into a multi-type adapter.
 */
package com.android.tuanlala.model.member;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 首页/海淘首页下方的拼团商品列表。
 */
public class TopicGoodsData {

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
         * Null when the reply omits list; an empty array gives an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A multi-type adapter picks each row's layout by getItemType, so with every entry
         * returning 0 the adapter needs a layout registered under type 0.
         */
        public static class ListBean implements MultiItemEntity {

            /**
             * Gson sets these private fields by reflection, so the setters are not needed for
             * parsing.
             */
            private String id;
            private String name;
            private String thumb;
            /**
             * team_price, team_num and sell_num are Strings; a JSON number such as 99 is stored as
             * "99".
             */
            private String team_price;
            private String team_num;
            private String sell_num;

            // 列表只有一种条目
            @Override
            public int getItemType() {
                return 0;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getSell_num() {
                return sell_num;
            }

            public void setSell_num(String sell_num) {
                this.sell_num = sell_num;
            }
        }
    }
}
