// Stand-in for CityPicker (com.zaaach.citypicker), not served by the Maven registry.
package com.zaaach.citypicker.model;

/** The city the device is in, shown first in the picker. */
public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
