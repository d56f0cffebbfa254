/*
 * Holds one goods order row. Gson fills each field from the JSON key of the same name, so renaming
 * a field breaks that mapping. All values are Strings and can only be read through the getters.
 */
package com.renrivel.logistice.logistice.bean;

/**
 * A goods row of goods.php goodsOrder, as Gson reads it.
 */
public class OrderBean {
    /**
     * The goods row's own id, separate from g_userid.
     */
    private String id;
    private String s_city;
    private String t_city;
    private String length;
    private String weight;
    private String type;
    private String carType;
    private String price;
    private String remark;
    private String publish_date;
    private String tel;
    private String g_userid;

    public String getId() {
        return id;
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

    public String getWeight() {
        return weight;
    }

    public String getType() {
        return type;
    }

    public String getCarType() {
        return carType;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public String getTel() {
        return tel;
    }

    public String getG_userid() {
        return g_userid;
    }
}
