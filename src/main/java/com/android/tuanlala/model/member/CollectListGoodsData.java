/*
 * Holds a reply whose data object wraps a list of entries, each pairing its own id with a goods id
 * and a few goods fields. The wrapper MineCollectData and the entry MineCollectdata differ only in
 * the case of one letter, so an import or rename can easily pick the wrong one.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 收藏的商品列表。
 */
public class CollectListGoodsData {

    private int code;
    private String msg;
    /**
     * null when the reply lacks data. getData().getList() throws if data is null and returns null
     * if only the list is missing.
     */
    private MineCollectData data;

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

    public MineCollectData getData() {
        return data;
    }

    public void setData(MineCollectData data) {
        this.data = data;
    }

    public static class MineCollectData {

        private List<MineCollectdata> list;

        public List<MineCollectdata> getList() {
            return list;
        }

        public void setList(List<MineCollectdata> list) {
            this.list = list;
        }

        /**
         * id and goods_id are separate values, so code that needs the goods' id must read goods_id
         * rather than id.
         */
        public static class MineCollectdata {

            private String id;
            /**
             * mid is stored as received and is not used by anything in this class.
             */
            private String mid;
            private String goods_id;
            private String goods_name;
            private String goods_thumb;
            /**
             * Team price and team count are both text. A count such as "3" must be parsed with
             * Integer.parseInt before comparing, and a blank value would make that call throw.
             */
            private String goods_team_price;
            private String goods_team_num;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }

            public String getGoods_team_price() {
                return goods_team_price;
            }

            public void setGoods_team_price(String goods_team_price) {
                this.goods_team_price = goods_team_price;
            }

            public String getGoods_team_num() {
                return goods_team_num;
            }

            public void setGoods_team_num(String goods_team_num) {
                this.goods_team_num = goods_team_num;
            }
        }
    }
}
