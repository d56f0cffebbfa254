/*
 * Holds one car listing: the driver's name, avatar and phone, plus the car's plate, length, brand
 * type, car type and creation time. Gson fills the fields by exact key name, and all of them are
 * read-only Strings.
 */
package com.renrivel.logistice.logistice.bean;

/**
 * A car row of user.php carResource, as Gson reads it.
 */
public class ParkBean {
    private String username;
    private String carBrandNum;
    private String carLength;
    private String carBrandType;
    private String carType;
    private String created;
    private String head_image;
    private String tel;

    public String getUsername() {
        return username;
    }

    public String getCarBrandNum() {
        return carBrandNum;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getCarBrandType() {
        return carBrandType;
    }

    public String getCarType() {
        return carType;
    }

    public String getCreated() {
        return created;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getTel() {
        return tel;
    }
}
