/*
 * Holds a two-level region tree in which each Area has an id, a name and a list of Chindren
 * entries.
 */
package com.evdazo.android.bean;

import java.util.List;

/**
 * 省市区
 */
public class AreaCityBean {

    public List<Area> data;

    public class Area {

        public int id;
        public String name;
        public List<Chindren> chindren;
    }

    public class Chindren {
        public int id;
        public String name;
    }
}
