/*
 * Decoded reply for one topic page: a list of banner images, the topic's categories and its goods,
 * read by Gson through ThematicAGoodsDataCallback. Goods implement MultiItemEntity, so an adapter
 * from that library can show them in several row layouts, using a type that code sets after
 * decoding. Field names double as JSON keys, so they must not be renamed.
 */
package com.android.tuanlala.model.group;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Goods of a topic with its categories and banner (topic/index). */
public class ThematicAGoodsData {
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
         * Only thumbs is read from the topic object; Gson ignores any other keys in it.
         */
        private TopicDateBean topic;
        private List<Cat_listDataBean> cat_list;
        private List<ListDataBean> list;

        public TopicDateBean getTopic() {
            return topic;
        }

        public void setTopic(TopicDateBean topic) {
            this.topic = topic;
        }

        public List<Cat_listDataBean> getCat_list() {
            return cat_list;
        }

        public void setCat_list(List<Cat_listDataBean> cat_list) {
            this.cat_list = cat_list;
        }

        public List<ListDataBean> getList() {
            return list;
        }

        public void setList(List<ListDataBean> list) {
            this.list = list;
        }

        public static class TopicDateBean {
            /**
             * Image addresses in reply order. This is null if the key is absent and empty if the
             * reply sends an empty array, so a banner should handle both cases.
             */
            private List<String> thumbs;

            public List<String> getThumbs() {
                return thumbs;
            }

            public void setThumbs(List<String> thumbs) {
                this.thumbs = thumbs;
            }
        }

        public static class Cat_listDataBean {
            private String id;
            private String catname;

            /**
             * Gives Gson a real constructor to call; without it, the two-argument constructor
             * below would be the only one.
             */
            public Cat_listDataBean() {
            }

            /**
             * For categories built in code; id and name are stored as given, with no checks.
             */
            public Cat_listDataBean(String id, String catname) {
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

        public static class ListDataBean implements MultiItemEntity {
            /**
             * transient, so Gson skips it both ways: every decoded item starts at type 0 and keeps
             * that type until setItemType is called. Items with the same type get the same row
             * layout in the adapter.
             */
            private transient int itemType;
            private String id;
            private String name;
            private String price;
            private String team_price;
            /**
             * sell_num and both prices are text. Sorting them as strings would put "10" before
             * "9", so parse them to get numeric order.
             */
            private String sell_num;
            /**
             * Two separate image fields are kept; which one a row shows is up to the caller.
             */
            private String img_src;
            private String img_cover;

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

            public String getSell_num() {
                return sell_num;
            }

            public void setSell_num(String sell_num) {
                this.sell_num = sell_num;
            }

            public String getImg_src() {
                return img_src;
            }

            public void setImg_src(String img_src) {
                this.img_src = img_src;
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
