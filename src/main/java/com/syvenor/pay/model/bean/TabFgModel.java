package com.syvenor.pay.model.bean;

/**
 * One tab of a SlidingTabLayout; name is the title TabFragAdapter shows.
 */
public class TabFgModel {

    private String id;
    private String name;

    public TabFgModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
