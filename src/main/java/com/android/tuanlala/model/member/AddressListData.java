/*
 * Decoded reply whose data is a bare array of entries, built by Gson in AddressListDataCallback.
 * Each entry's keys match its field names.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 收货地址列表。
 */
public class AddressListData {

    private int code;
    private String msg;
    /**
     * data is the array itself, not an object wrapping it as in other replies. The reply's data
     * key must therefore hold a JSON array, or Gson throws while decoding.
     */
    private List<AddressData> data;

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

    public List<AddressData> getData() {
        return data;
    }

    public void setData(List<AddressData> data) {
        this.data = data;
    }

    public static class AddressData {

        private String id;
        private String name;
        private String mobile;
        private String area;
        /**
         * area and city_id are separate text fields; nothing here keeps them consistent with each
         * other.
         */
        private String city_id;
        private String address;
        /**
         * A flag kept as text, so it is compared as a string rather than tested as a boolean.
         */
        private String is_default;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
