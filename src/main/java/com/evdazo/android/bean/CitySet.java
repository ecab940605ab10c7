/*
 * Keeps static region data shared across the process: an AreaCityBean and an insertion-ordered map
 * of name lists.
 */
package com.evdazo.android.bean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 市区
 */
public class CitySet {
    private static Map<String, List<String>> linkedHashMap = new LinkedHashMap<>();
    private static AreaCityBean areaCityBean;

    public static void setAreaCityBean(AreaCityBean areaCityBean) {
        CitySet.areaCityBean = areaCityBean;
    }

    public static void setLinkedHashMap(Map<String, List<String>> linkedHashMap) {
        // Merges into the existing map, so old keys survive unless clearLinkedHashMap runs first;
        // a duplicate key takes the new list.
        CitySet.linkedHashMap.putAll(linkedHashMap);
    }

    public static Map<String, List<String>> getLinkedHashMap() {
        return linkedHashMap;
    }

    public static void clearLinkedHashMap() {
        linkedHashMap.clear();
    }

    public static AreaCityBean getAreaCityBean() {
        return areaCityBean;
    }
}
