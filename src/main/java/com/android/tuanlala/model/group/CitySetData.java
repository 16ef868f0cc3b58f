/*
 * Holds the reply to a city change: data carries the strings zone and city, which Gson reads by
 * name. data itself, or either string, is null when its key is missing.
 */
package com.android.tuanlala.model.group;

/** Result of setting the user's city (city/posCity, city/setLocalCity). */
public class CitySetData {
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

    /**
     * Both values are Strings, so a numeric zone in the JSON becomes its decimal text.
     */
    public static class DataBean {
        private String zone;
        private String city;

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
