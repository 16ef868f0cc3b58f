/*
 * Gson target for the brand goods page: an envelope of code and msg around a DataBean holding one
 * header Row and a list of Brand_list categories. Each level binds JSON keys to fields of the same
 * name, so names like brand_list and catname must keep that exact spelling. A missing key leaves
 * its field null, so row and brand_list each need a check before use.
 */
package com.android.tuanlala.model.detail;

import java.util.List;

/**
 * 品牌商品页：顶部广告 row 与品牌分类 brand_list。
 */
public class BrandGoodsListData {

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
        private Row row;
        private List<Brand_list> brand_list;

        public Row getRow() {
            return row;
        }

        public void setRow(Row row) {
            this.row = row;
        }

        public List<Brand_list> getBrand_list() {
            return brand_list;
        }

        public void setBrand_list(List<Brand_list> brand_list) {
            this.brand_list = brand_list;
        }

        public static class Row {
            private String catname;
            private String thumb;

            public String getCatname() {
                return catname;
            }

            public void setCatname(String catname) {
                this.catname = catname;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }

        public static class Brand_list {
            private String id;
            private String catname;

            /**
             * Gson builds entries through this no-argument constructor; without it Gson would
             * create them without running any constructor.
             */
            public Brand_list() {
            }

            /**
             * Builds an entry in code with the same two values a parsed one carries.
             */
            public Brand_list(String id, String catname) {
                this.id = id;
                this.catname = catname;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCatname() {
                return catname;
            }

            public void setCatname(String catname) {
                this.catname = catname;
            }
        }
    }
}
