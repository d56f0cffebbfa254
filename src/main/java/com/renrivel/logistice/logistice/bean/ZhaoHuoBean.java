/*
 * Holds one goods row of the find-goods list: the route, load and car details, price, date and the
 * publisher's avatar and phone. Gson matches the fields to JSON keys by name, and the values are
 * only read through the getters.
 */
package com.renrivel.logistice.logistice.bean;

/**
 * A goods row of goods.php goodsList, as Gson reads it.
 */
public class ZhaoHuoBean {
    /**
     * The goods row's id, as a String.
     */
    private String id;
    private String s_city;
    private String t_city;
    private String type;
    private String length;
    private String weight;
    private String carType;
    private String u_goodsNum;
    private String price;
    private String publish_date;
    private String head_image;
    private String tel;

    public String getId() {
        return id;
    }

    public String getS_city() {
        return s_city;
    }

    public String getT_city() {
        return t_city;
    }

    public String getType() {
        return type;
    }

    public String getLength() {
        return length;
    }

    public String getWeight() {
        return weight;
    }

    public String getCarType() {
        return carType;
    }

    public String getU_goodsNum() {
        return u_goodsNum;
    }

    public String getPrice() {
        return price;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getTel() {
        return tel;
    }
}
