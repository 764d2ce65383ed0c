/*
 * Read-only holder for one seller: its id and name, address parts, business-hours text, discount,
 * description, photo and trade-level extras, and map coordinates.
 */
package com.syvenor.pay.model.bean;

/**
 * One seller; discount is a fraction (0.85 shows as 8.5), tradeLevel a whole number as text.
 */
public class SellerBean {

    private String id;
    private String name;
    private String province;
    private String city;
    private String county;
    private String doDate;
    /**
     * A primitive double, so an absent value reads as 0.0 rather than null; multiplying by ten
     * gives the figure that is displayed.
     */
    private double discount;
    private String content;
    private String photoAppend;
    /**
     * The level is a whole number stored as text, so comparing or sorting levels needs Integer
     * parsing first.
     */
    private String tradeLevel;
    private String tradeLevelAppend;
    /**
     * Latitude and longitude are primitives, so a seller without coordinates appears at 0.0, 0.0
     * instead of being marked as missing.
     */
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getDoDate() {
        return doDate;
    }

    public double getDiscount() {
        return discount;
    }

    public String getContent() {
        return content;
    }

    public String getPhotoAppend() {
        return photoAppend;
    }

    public String getTradeLevel() {
        return tradeLevel;
    }

    public String getTradeLevelAppend() {
        return tradeLevelAppend;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
