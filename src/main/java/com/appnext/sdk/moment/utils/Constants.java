/*
 * Holds shared constants for the moment package: server base URLs picked by a fixed runtime mode,
 * a database name built from the LVID string, intent keys prefixed with the package name, time and
 * size units, and integer request codes. getServerUrl is the only method, and it reads the private
 * mode field.
 */
package com.appnext.sdk.moment.utils;

public class Constants {

    // packages
    public static final String PACKAGE_NAME = "com.appnext.sdk.moment";

    // servers
    public static final String DEV_SERVER_NAME = "https://dev.service.example/";
    public static final String PROD_SERVER_NAME = "https://api.service.example/";

    /**
     * Because mode is fixed to PRODUCTION, this returns PROD_SERVER_NAME; the DEV branch is
     * reached only if that field is changed.
     */
    public static final String getServerUrl() {
        if (RUNTIME_MODES.DEV.equals( mode ))
            return DEV_SERVER_NAME;
        else if (RUNTIME_MODES.PRODUCTION.equals( mode ))
            return PROD_SERVER_NAME;
        else
            return "";
    }

    public static final String LVID = "3.4.90";
    private static final RUNTIME_MODES mode = RUNTIME_MODES.PRODUCTION;
    /**
     * Concatenated from LVID, so the current value gives moment-db-3.4.90, and any change to LVID
     * changes the database name.
     */
    public static final String DATABASE = "moment-db-"+ LVID;

    private static enum RUNTIME_MODES {

        DEV,
        PRODUCTION

    }

    /**
     * These keys share the package-name prefix; for example, RECEIVER is
     * com.appnext.sdk.moment.RECEIVER.
     */
    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
    public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";

    public static final String LOCATION_AIM = "location_aim";
    public static final String EXTRA_LOCATION_TYPE = "extra_location_type";

    public static final String CONFIG_URL = "https://config.service.example/tools/config_default.json";

    /**
     * The number of milliseconds in a second.
     */
    public static final int SECOND = 1000;
    /**
     * The number of milliseconds in a minute.
     */
    public static final int MINUTE = SECOND * 60;
    /**
     * A count of minutes, not milliseconds as SECOND and MINUTE are.
     */
    public static final int MINUTE_IN_HOUR = 60;

    /**
     * Equal to MINUTE, that is 60000 milliseconds.
     */
    public static final int TIMING_ERROR = MINUTE;

    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;

    public static final String ERROR_CODE = "error_code";

    public static final int GET_CITY = 111;
    public static final int GET_COUNTRY = 222;
    public static final int GET_ALL_DATA_MORNING = 333;
    public static final int GET_ALL_DATA_AFTERNOON = 444;
    public static final int GET_ALL_DATA_NIGHT = 555;

    /**
     * 1024 times KILOBYTE.
     */
    public static final int MEGABYTE = 1048576;
    public static final int KILOBYTE = 1024;

    protected static final int DEFAULT_TIMEOUT = 15000;

}
