/*
 * Models the member-centre reply: an envelope of code and message, a DataBean with commission
 * figures and order counts, and a nested MemberBean for the profile. Gson fills all three levels
 * by field name. Absent keys leave Strings and nested objects null and the int counters at 0.
 */
package com.android.tuanlala.model.member;

/**
 * 会员中心：会员资料、佣金与各状态订单数。
 */
public class MemberInfoData {

    private int code;
    private String msg;
    /**
     * Null if the JSON lacks data; in that case neither the profile nor the counters are
     * available.
     */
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
         * The profile sub-object can be null even when data is present, if the reply omits the
         * member key.
         */
        private MemberBean member;
        /**
         * Commission values are Strings, so a JSON number 12.50 is kept as the text "12.50", with
         * no rounding or formatting.
         */
        private String commission_total;
        private String commission;
        private String scomss;
        /**
         * The unread count is a String while the order counters below are ints, so only this one
         * accepts non-numeric text, and it must be parsed before arithmetic.
         */
        private String msgUnreadCount;
        /**
         * Order counters are primitive ints: a missing or null key gives 0 rather than null, so a
         * 0 cannot tell an absent count from a real zero. A quoted number like "3" still parses to
         * 3.
         */
        private int dfkCount;
        private int dfhCount;
        private int dshCount;
        private int dpjCount;
        private int tkCount;

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public String getCommission_total() {
            return commission_total;
        }

        public void setCommission_total(String commission_total) {
            this.commission_total = commission_total;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getScomss() {
            return scomss;
        }

        public void setScomss(String scomss) {
            this.scomss = scomss;
        }

        public String getMsgUnreadCount() {
            return msgUnreadCount;
        }

        public void setMsgUnreadCount(String msgUnreadCount) {
            this.msgUnreadCount = msgUnreadCount;
        }

        public int getDfkCount() {
            return dfkCount;
        }

        public void setDfkCount(int dfkCount) {
            this.dfkCount = dfkCount;
        }

        public int getDfhCount() {
            return dfhCount;
        }

        public void setDfhCount(int dfhCount) {
            this.dfhCount = dfhCount;
        }

        public int getDshCount() {
            return dshCount;
        }

        public void setDshCount(int dshCount) {
            this.dshCount = dshCount;
        }

        public int getDpjCount() {
            return dpjCount;
        }

        public void setDpjCount(int dpjCount) {
            this.dpjCount = dpjCount;
        }

        public int getTkCount() {
            return tkCount;
        }

        public void setTkCount(int tkCount) {
            this.tkCount = tkCount;
        }

        /**
         * Profile fields use lower-case names, unlike the upper-case ones in LoginResultData, so
         * each must match the keys of its own reply.
         */
        public static class MemberBean {

            private String mid;
            private String nickname;
            private String photo;
            private String mobile;
            private String zone;
            private String city;

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getZone() {
                return zone;
            }

            public void setZone(String zone) {
                this.zone = zone;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }
}
