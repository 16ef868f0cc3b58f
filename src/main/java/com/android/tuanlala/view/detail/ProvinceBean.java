package com.android.tuanlala.view.detail;

/**
 * One region (province or district) in the address picker: its id and the name the picker shows.
 */
public class ProvinceBean {

    private String id;
    private String name;

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    // The text the option picker shows for this item.
    public String getPickerViewText() {
        return name;
    }
}
