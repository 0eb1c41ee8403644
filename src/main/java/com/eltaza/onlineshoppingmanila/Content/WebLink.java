package com.eltaza.onlineshoppingmanila.Content;

/**
 * Addresses of the shop backend and the ad-click counters. The two bases are a setting: they point
 * at the backend on this machine, and a test or the start sets them to the port it listens on.
 */
public class WebLink {
    // GET requests of the catalogue, e.g. Url + "maincategories/"
    public static String Url = "http://127.0.0.1:8080/api/";
    // form POSTs of the app, e.g. Web_link + "App_setting"
    public static String Web_link = "http://127.0.0.1:8080/web/";
    public static String country_code = "PH";
    // value written to "addcounter" in MyApp_Settings on every launch
    public static String addscounter = "0";
    // interstitial clicks so far; from 4 on the device is reported
    public static int addscounter_block = 0;
}
