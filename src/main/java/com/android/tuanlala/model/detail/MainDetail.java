/*
 * Gson target for the goods detail reply: the envelope holds code and msg, the goods itself in
 * DataBean, team figures in TeamBean and a top-level join_common_id. DataBean nests the store,
 * team_list entries, step rows, tj_list goods with price and cover image, and goods_item entries,
 * each bound to JSON keys of the same name. Gson fills the private fields directly by reflection,
 * not through the setters, so logic added to a setter would not run during parsing. Every class
 * here is Serializable and none declares serialVersionUID, so the JVM derives one from the class
 * shape, and a copy serialized before a field change fails to read back after it.
 */
package com.android.tuanlala.model.detail;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情；整体放进 Bundle 传给 Fragment_Detail_Goods，所以各层都可序列化。
 */
public class MainDetail implements Serializable {

    private int code;
    private String msg;
    private DataBean data;
    /**
     * A sibling of data rather than part of it, so a reply may carry either one; each is null when
     * its key is absent.
     */
    private TeamBean team;
    /**
     * Top-level int outside data; 0 when the reply omits it, which can't be told apart from a real
     * 0.
     */
    private int join_common_id;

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

    public TeamBean getTeam() {
        return team;
    }

    public void setTeam(TeamBean team) {
        this.team = team;
    }

    public int getJoin_common_id() {
        return join_common_id;
    }

    public void setJoin_common_id(int join_common_id) {
        this.join_common_id = join_common_id;
    }

    public static class DataBean implements Serializable {

        /**
         * A numeric id, while StoreBean.id and the other nested ids are strings; Gson reads a
         * quoted number into this int but fails the whole parse on other text.
         */
        private int id;
        /**
         * 0 when absent, the same as a real 0.
         */
        private int typeid;
        private String name;
        /**
         * Prices and counts stay strings as sent, so any arithmetic needs parsing; team_price here
         * is separate from TeamBean.team_price and nothing keeps the two in step.
         */
        private String price;
        private String team_price;
        private String team_price_total;
        private String team_num;
        private String team_people_num;
        private String desc;
        private String rule;
        /**
         * Held whole, so a long description adds its full length to the serialized size whenever
         * MainDetail goes into a Bundle, where large payloads can exceed the binder transaction
         * limit.
         */
        private String content;
        private String thumb;
        /**
         * Null when the key is missing and empty when the reply sends an empty array, so callers
         * must tell the two apart or treat both as nothing to show.
         */
        private List<String> thumbs;
        private String url;
        private String share_img;
        private String share_content;
        private String share_comss;
        private String deposit;
        private String kf_online;
        /**
         * Bound to the JSON key is_fav; because of the is prefix the getter reads isIs_fav, and
         * the value is false when the key is absent.
         */
        private boolean is_fav;
        /**
         * Same null-or-empty rule as thumbs.
         */
        private List<String> goods_tip;
        /**
         * One object, not a list; null when the reply omits it, so any code that shows the store
         * needs a guard.
         */
        private StoreBean store;
        /**
         * Java serialization also needs the runtime list to be serializable; Gson fills List
         * fields with an ArrayList, which is.
         */
        private List<TeamListBean> team_list;
        private List<StepArrayBean> step_array;
        private List<TjList> tj_list;
        private List<GoodsItemBean> goods_item;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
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

        public String getTeam_price_total() {
            return team_price_total;
        }

        public void setTeam_price_total(String team_price_total) {
            this.team_price_total = team_price_total;
        }

        public String getTeam_num() {
            return team_num;
        }

        public void setTeam_num(String team_num) {
            this.team_num = team_num;
        }

        public String getTeam_people_num() {
            return team_people_num;
        }

        public void setTeam_people_num(String team_people_num) {
            this.team_people_num = team_people_num;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public List<String> getThumbs() {
            return thumbs;
        }

        public void setThumbs(List<String> thumbs) {
            this.thumbs = thumbs;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_comss() {
            return share_comss;
        }

        public void setShare_comss(String share_comss) {
            this.share_comss = share_comss;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getKf_online() {
            return kf_online;
        }

        public void setKf_online(String kf_online) {
            this.kf_online = kf_online;
        }

        public boolean isIs_fav() {
            return is_fav;
        }

        public void setIs_fav(boolean is_fav) {
            this.is_fav = is_fav;
        }

        public List<String> getGoods_tip() {
            return goods_tip;
        }

        public void setGoods_tip(List<String> goods_tip) {
            this.goods_tip = goods_tip;
        }

        public StoreBean getStore() {
            return store;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        public List<TeamListBean> getTeam_list() {
            return team_list;
        }

        public void setTeam_list(List<TeamListBean> team_list) {
            this.team_list = team_list;
        }

        public List<StepArrayBean> getStep_array() {
            return step_array;
        }

        public void setStep_array(List<StepArrayBean> step_array) {
            this.step_array = step_array;
        }

        public List<TjList> getTj_list() {
            return tj_list;
        }

        public void setTj_list(List<TjList> tj_list) {
            this.tj_list = tj_list;
        }

        public List<GoodsItemBean> getGoods_item() {
            return goods_item;
        }

        public void setGoods_item(List<GoodsItemBean> goods_item) {
            this.goods_item = goods_item;
        }

        /**
         * goods_total and sell_total are strings, so a JSON number sent for them is kept as its
         * text.
         */
        public static class StoreBean implements Serializable {

            private String id;
            private String name;
            private String logo;
            private String goods_total;
            private String sell_total;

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

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getGoods_total() {
                return goods_total;
            }

            public void setGoods_total(String goods_total) {
                this.goods_total = goods_total;
            }

            public String getSell_total() {
                return sell_total;
            }

            public void setSell_total(String sell_total) {
                this.sell_total = sell_total;
            }
        }

        public static class TeamListBean implements Serializable {

            private String id;
            private String username;
            private String avatar;
            private String team_num;
            /**
             * team_num and team_num_yes are both strings, so comparing them needs both parsed
             * first; compared as text, 10 sorts before 9.
             */
            private String team_num_yes;
            /**
             * An int, unlike the String end_time in BrandGoodsListTCascadeData; a fractional value
             * or one beyond int range makes Gson throw and fails the whole detail parse.
             */
            private int end_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }
        }

        /**
         * One string key and value per row; the list keeps the JSON array order, since Gson fills
         * it in sequence.
         */
        public static class StepArrayBean implements Serializable {

            private String step_key;
            private String step_value;

            public String getStep_key() {
                return step_key;
            }

            public void setStep_key(String step_key) {
                this.step_key = step_key;
            }

            public String getStep_value() {
                return step_value;
            }

            public void setStep_value(String step_value) {
                this.step_value = step_value;
            }
        }

        /**
         * Static like every nested bean here; an inner class would carry a hidden reference to its
         * outer instance into serialization.
         */
        public static class TjList implements Serializable {

            private String id;
            private String name;
            private String price;
            private String team_price;
            private String img_cover;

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

            public String getImg_cover() {
                return img_cover;
            }

            public void setImg_cover(String img_cover) {
                this.img_cover = img_cover;
            }
        }

        /**
         * Only id and name are bound; any other keys in a goods_item entry are ignored by Gson.
         */
        public static class GoodsItemBean implements Serializable {

            private String id;
            private String name;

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
        }
    }

    /**
     * Top-level team figures, read from the team key beside data.
     */
    public static class TeamBean implements Serializable {

        private String team_num_yes;
        private String team_price;
        /**
         * An int while team_num_yes beside it is a string, so comparing the two needs team_num_yes
         * parsed first; 0 when absent.
         */
        private int team_max;

        public String getTeam_num_yes() {
            return team_num_yes;
        }

        public void setTeam_num_yes(String team_num_yes) {
            this.team_num_yes = team_num_yes;
        }

        public String getTeam_price() {
            return team_price;
        }

        public void setTeam_price(String team_price) {
            this.team_price = team_price;
        }

        public int getTeam_max() {
            return team_max;
        }

        public void setTeam_max(int team_max) {
            this.team_max = team_max;
        }
    }
}
