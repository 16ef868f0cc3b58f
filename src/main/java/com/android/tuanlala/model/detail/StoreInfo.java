/*
 * Holds a decoded response whose data wrapper holds a single business object of strings and a
 * brand list, filled by Gson through StoreInfoCallback. business is the wrapper's only field, so a
 * null business means the key was absent or null in the JSON.
 */
package com.android.tuanlala.model.detail;

import java.util.List;

/**
 * 店铺信息：简介、所在地、二维码、开店时间与品牌。
 */
public class StoreInfo {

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

        private BusinessBean business;

        public BusinessBean getBusiness() {
            return business;
        }

        public void setBusiness(BusinessBean business) {
            this.business = business;
        }

        public static class BusinessBean {

            private String name;
            private String note;
            private String zone;
            /**
             * Kept as the raw string from the JSON, and nothing in this class loads or decodes it.
             */
            private String qrcode;
            private String c_time;
            /**
             * Each JSON array element becomes one string in order. A number such as 7 arrives as
             * "7", while a nested object in the array makes the parse fail.
             */
            private List<String> brand;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getZone() {
                return zone;
            }

            public void setZone(String zone) {
                this.zone = zone;
            }

            public String getQrcode() {
                return qrcode;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            public String getC_time() {
                return c_time;
            }

            public void setC_time(String c_time) {
                this.c_time = c_time;
            }

            public List<String> getBrand() {
                return brand;
            }

            public void setBrand(List<String> brand) {
                this.brand = brand;
            }
        }
    }
}
