/*
 * Holds the server endpoint addresses as string constants. Each one appends a script name to a
 * single shared base, so changing that base moves every endpoint together.
 */
package com.renrivel.logistice.logistice.https;

public class HttpUrls {

    /**
     * Every constant below is concatenated onto this base. It ends with a slash so script names
     * can be appended directly.
     */
    private static final String URL = "https://logistics.example/car/";

    public static final String GET_PARK_DATA_URL = URL+"parkingLot.php";

    /**
     * Four constants resolve to the same user.php address and five to goods.php, so a caller
     * cannot tell those requests apart by URL alone.
     */
    public static final String GET_DUANXIN_CODE = URL+"user.php";

    public static final String LOGIN_URL = URL+"user.php";

    public static final String REGISTER_URL = URL+"user.php";

    public static final String GET_ORDER_URL = URL+"goods.php";

    public static final String UPLOAD = URL+"car.php";

    public static final String ACCEPT_ORDER_URL = URL+"goods.php";

    public static final String GET_LOCATION_DATA = URL+"location.php";

    public static final String FIND_SOMETHING_URL = URL+"goods.php";

    public static final String PUBLIC_ORDER_URL = URL+"goods.php";

    public static final String USERINFO_DATA = URL+"user.php";

    public static final String FIND_SOMETHING_COMMON_URL = URL+"goods.php";

}
