/*
 * Models the brand discount reply: data.cat_list names the categories, and data.list gives one
 * strip per entry, each with its own goods_list. Gson binds the JSON by field name and skips
 * transient fields. As a result, the adapter item type and the see-more marker exist only on the
 * client, and code sets them after parsing.
 */
package com.android.tuanlala.model.group;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Brand discount categories and their goods strips (brand discount pages). */
public class BrandDiscountMainData {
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
        private List<Cat_list> cat_list;
        private List<ListBean> list;

        public List<Cat_list> getCat_list() {
            return cat_list;
        }

        public void setCat_list(List<Cat_list> cat_list) {
            this.cat_list = cat_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Category with an id and a catname; instances come either from Gson or from the
         * two-argument constructor in code.
         */
        public static class Cat_list {
            private String id;
            private String catname;

            /**
             * Declaring the two-argument constructor removes the implicit default one, so this
             * no-arg form keeps one available, and Gson calls it when creating instances.
             */
            public Cat_list() {
            }

            /**
             * Builds a category entry in code without any JSON.
             */
            public Cat_list(String id, String catname) {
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

        /**
         * One strip with id, catname, thumb, sale and the goods shown under it; it implements
         * MultiItemEntity so strips can mix layouts in one list.
         */
        public static class ListBean implements MultiItemEntity {
            /**
             * Gson never reads it, so it stays 0 until setItemType runs after parsing.
             */
            private transient int itemType;
            private String id;
            private String catname;
            private String thumb;
            private String sale;
            /**
             * Null when the strip has no goods_list key, so appending the see-more entry then
             * needs a new list first.
             */
            private List<Goods_list> goods_list;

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

            public String getSale() {
                return sale;
            }

            public void setSale(String sale) {
                this.sale = sale;
            }

            public List<Goods_list> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<Goods_list> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * One goods cell; the four Strings come from the JSON, and type is set only in code.
             */
            public static class Goods_list {
                private String id;
                private String name;
                private String team_price;
                private String img_cover;

                // "1" marks the see-more entry the list adds at the end; not sent by the server
                public transient String type;

                /**
                 * Used by Gson for ordinary goods, and it leaves type null because that field is
                 * transient.
                 */
                public Goods_list() {
                }

                /**
                 * Creates a client-only entry carrying just the marker; id, name, team_price and
                 * img_cover stay null, so code showing it must not expect goods data.
                 */
                public Goods_list(String type) {
                    this.type = type;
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

                public String getTeam_price() {
                    return team_price;
                }

                public void setTeam_price(String team_price) {
                    this.team_price = team_price;
                }

                public String getImg_cover() {
                    return img_cover;
                }

                public void setImg_cover(String img_cover) {
                    this.img_cover = img_cover;
                }
            }
        }
    }
}
