// Stand-in for CityPicker (com.zaaach.citypicker), not served by the Maven registry.
package com.zaaach.citypicker.model;

/** A city shown among the hot cities at the top of the picker. */
public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
