/*
 * Decoded reply for one item's draw: a single goods record plus a list of people, read by Gson
 * through SortLotteryResultDataCallback. Fields map one to one onto JSON keys of the same names,
 * so img_cover, team_price and order_sn must keep their underscores.
 */
package com.android.tuanlala.model.group;

import java.util.List;

/** Lottery result: the goods and the winners list. */
public class SortLotteryResultData {
    /**
     * Numeric status; it stays 0 when the reply omits it.
     */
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

    /**
     * goods and list are decoded independently, so either can be null while the other is filled;
     * code that shows both has to check each one.
     */
    public static class DataBean {
        private GoodsBean goods;
        private List<ListBean> list;

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The single item record; price and team_price are text, so comparing them needs parsing
         * first.
         */
        public static class GoodsBean {
            private String name;
            private String img_cover;
            private String price;
            private String team_price;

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
        }

        /**
         * One entry of the list, with every field as text. Any field absent from the reply is
         * null, so display code should not assume it has a value.
         */
        public static class ListBean {
            private String username;
            private String avatar;
            /**
             * mobile is kept exactly as received; nothing here masks or formats it.
             */
            private String mobile;
            private String order_sn;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }
        }
    }
}
