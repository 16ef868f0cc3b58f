/*
 * Holds a decoded response for a team with its goods, member, step_array and team_list arrays,
 * filled by Gson through ShareDteailCallback. Gson maps each JSON key to the field of the same
 * name, so names here, including the upper-case AA_team_price, must match the keys exactly. The
 * nested bean types are static, so they need no enclosing instance to be created. Getters hand
 * back the stored list objects themselves, so a caller that edits a returned list also edits this
 * model.
 */
package com.android.tuanlala.model.detail;

import java.util.List;

/**
 * 团详情：商品、团员、阶梯价与其他在开的团。
 */
public class ShareDetail {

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
         * Int fields default to 0 when the key is missing, so a 0 here cannot be told apart from
         * an absent id.
         */
        private int id;
        private int goods_id;
        private String goods_name;
        private String goods_img_cover;
        /**
         * Prices stay as text, so a JSON 19.9 arrives as "19.9". Arithmetic needs an explicit
         * parse, for example new BigDecimal("19.9"), which keeps the exact decimal digits.
         */
        private String goods_price;
        private String goods_team_price;
        private String AA_team_price;
        private String team_save;
        private String team_status;
        /**
         * team_num_no is an int while team_num_yes is a String, so comparing the two needs a parse
         * first. For example, with team_num_no 2 and team_num_yes "3", Integer.parseInt gives 3 to
         * compare against 2.
         */
        private int team_num_no;
        private String team_num_no_msg;
        private String team_num_yes;
        /**
         * Defaults to 0 when absent, the same as a sent 0.
         */
        private int team_max;
        /**
         * Read as a JSON number into a Java int. A value above 2147483647, or one with a fraction
         * such as 1.5, makes the whole parse fail rather than being truncated.
         */
        private int end_time;
        private String share_links;
        private String share_content;
        /**
         * The element type comes from MainDetail.DataBean.GoodsItemBean, so changing that class
         * also changes how this array is read.
         */
        private List<MainDetail.DataBean.GoodsItemBean> goods_item;
        private List<MemberBean> member;
        /**
         * Each element holds a step_key and step_value string pair in array order. Nothing checks
         * that keys are distinct.
         */
        private List<StepArrayBean> step_array;
        private List<TeamListBean> team_list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_img_cover() {
            return goods_img_cover;
        }

        public void setGoods_img_cover(String goods_img_cover) {
            this.goods_img_cover = goods_img_cover;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_team_price() {
            return goods_team_price;
        }

        public void setGoods_team_price(String goods_team_price) {
            this.goods_team_price = goods_team_price;
        }

        public String getAA_team_price() {
            return AA_team_price;
        }

        public void setAA_team_price(String AA_team_price) {
            this.AA_team_price = AA_team_price;
        }

        public String getTeam_save() {
            return team_save;
        }

        public void setTeam_save(String team_save) {
            this.team_save = team_save;
        }

        public String getTeam_status() {
            return team_status;
        }

        public void setTeam_status(String team_status) {
            this.team_status = team_status;
        }

        public int getTeam_num_no() {
            return team_num_no;
        }

        public void setTeam_num_no(int team_num_no) {
            this.team_num_no = team_num_no;
        }

        public String getTeam_num_no_msg() {
            return team_num_no_msg;
        }

        public void setTeam_num_no_msg(String team_num_no_msg) {
            this.team_num_no_msg = team_num_no_msg;
        }

        public String getTeam_num_yes() {
            return team_num_yes;
        }

        public void setTeam_num_yes(String team_num_yes) {
            this.team_num_yes = team_num_yes;
        }

        public int getTeam_max() {
            return team_max;
        }

        public void setTeam_max(int team_max) {
            this.team_max = team_max;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public String getShare_links() {
            return share_links;
        }

        public void setShare_links(String share_links) {
            this.share_links = share_links;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public List<MainDetail.DataBean.GoodsItemBean> getGoods_item() {
            return goods_item;
        }

        public void setGoods_item(List<MainDetail.DataBean.GoodsItemBean> goods_item) {
            this.goods_item = goods_item;
        }

        public List<MemberBean> getMember() {
            return member;
        }

        public void setMember(List<MemberBean> member) {
            this.member = member;
        }

        public List<StepArrayBean> getStep_array() {
            return step_array;
        }

        public void setStep_array(List<StepArrayBean> step_array) {
            this.step_array = step_array;
        }

        public List<TeamListBean> getTeam_list() {
            return team_list;
        }

        public void setTeam_list(List<TeamListBean> team_list) {
            this.team_list = team_list;
        }

        /**
         * The explicit no-arg constructor is needed because declaring the two-argument constructor
         * removes Java's implicit default one. Gson calls a no-arg constructor when one exists.
         */
        public static class MemberBean {

            private String mid;
            private String avatar;
            private String mobile;
            private String c_time;

            public MemberBean() {
            }

            /**
             * Builds an entry in code without JSON. mid and c_time stay null, so code that reads
             * them must handle null.
             */
            public MemberBean(String avatar, String mobile) {
                this.avatar = avatar;
                this.mobile = mobile;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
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

            public String getC_time() {
                return c_time;
            }

            public void setC_time(String c_time) {
                this.c_time = c_time;
            }
        }

        /**
         * Values and keys are both text, so a numeric step_value such as 10 arrives as "10".
         */
        public static class StepArrayBean {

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
         * id here is a String while DataBean.id is an int, so comparing the two needs a
         * conversion, e.g. String.valueOf(5) gives "5".
         */
        public static class TeamListBean {

            private String id;
            private String username;
            private String avatar;
            private String team_num;
            private String team_num_yes;
            /**
             * Follows the same int rule as the outer end_time: a fractional or out-of-range number
             * fails the whole parse.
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
    }
}
