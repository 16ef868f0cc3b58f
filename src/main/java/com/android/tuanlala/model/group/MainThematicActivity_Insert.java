/*
 * Gson target for a two-level reply: a status code and msg, then data with a list of topics, and
 * inside each topic an apply_list of goods. Each goods item carries a goods_id, name, two prices
 * and an img_cover string. A caller walks data, then list, then each topic's apply_list; any level
 * may be null when its key is absent, so every step needs a null check.
 */
package com.android.tuanlala.model.group;

import java.util.List;

/** Special-activity topics shown between list rows (home/getTA). */
public class MainThematicActivity_Insert {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One topic; id and name belong to the topic itself while apply_list holds its goods,
         * which may be null or empty.
         */
        public static class ListBean {
            private String id;
            private String name;
            /**
             * A separate list per topic, so two topics can hold the same goods_id as distinct
             * ApplyBean objects.
             */
            private List<ApplyBean> apply_list;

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

            public List<ApplyBean> getApply_list() {
                return apply_list;
            }

            public void setApply_list(List<ApplyBean> apply_list) {
                this.apply_list = apply_list;
            }

            /**
             * A goods item inside a topic; its name field is distinct from the topic's name even
             * though the JSON key is the same.
             */
            public static class ApplyBean {
                private String goods_id;
                private String name;
                /**
                 * price and team_price arrive as strings and stay unparsed; convert them before
                 * comparing, since as text "100" is less than "20".
                 */
                private String price;
                private String team_price;
                private String img_cover;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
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
