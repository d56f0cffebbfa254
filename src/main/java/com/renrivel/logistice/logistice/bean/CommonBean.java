/*
 * Holds one goods record: its publisher, contact, publish date, route from s_city to t_city, car
 * and load details, remarks and price. Gson fills the fields by matching their names to JSON keys,
 * underscores included. Every field is a String, so numeric values such as weight or price arrive
 * as text. There are no setters, so values come only from parsing.
 */
package com.renrivel.logistice.logistice.bean;

/**
 * One goods of goods.php getGoodsById, as Gson reads it.
 */
public class CommonBean {
    private String username;
    private String head_image;
    private String tel;
    private String publish_date;
    private String u_goodsNum;
    private String s_city;
    private String t_city;
    private String length;
    private String type;
    private String weight;
    private String carType;
    private String remarks;
    private String price;

    public String getUsername() {
        return username;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getTel() {
        return tel;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public String getU_goodsNum() {
        return u_goodsNum;
    }

    public String getS_city() {
        return s_city;
    }

    public String getT_city() {
        return t_city;
    }

    public String getLength() {
        return length;
    }

    public String getType() {
        return type;
    }

    public String getWeight() {
        return weight;
    }

    public String getCarType() {
        return carType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPrice() {
        return price;
    }
}
