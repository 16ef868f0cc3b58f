/*
 * Gson target for a goods list reply: code and msg around a DataBean whose list holds ListBean
 * rows, bound by exact JSON key names. ListBean implements MultiItemEntity so the rows can feed a
 * multi-type adapter from the same com.chad library, which asks each row for its view type.
 */
package com.android.tuanlala.model.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 商品列表（品牌、海淘分类、国家馆共用）。
 */
public class BrandGoodsListTCascadeData {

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
         * Null if the reply lacks a list key, so check it before handing it to an adapter.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements MultiItemEntity {

            private String id;
            private String name;
            private String thumb;
            private String img_src;
            /**
             * Prices and counts stay strings as sent, so arithmetic or comparison needs parsing
             * first, and a non-numeric value only fails at that point.
             */
            private String price;
            private String team_price;
            private String team_num;
            /**
             * Unlike the fields around it, this is an int: Gson accepts a JSON number or numeric
             * string here, yields 0 when the key is absent, and throws on other text, failing the
             * whole parse.
             */
            private int sell;
            private String end_time;

            // 列表只有一种条目
            @Override
            public int getItemType() {
                // The adapter picks each row's layout by this value, so the one registered for
                // type 0 is used for every row.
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

            public String getImg_src() {
                return img_src;
            }

            public void setImg_src(String img_src) {
                this.img_src = img_src;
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

            public int getSell() {
                return sell;
            }

            public void setSell(int sell) {
                this.sell = sell;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
