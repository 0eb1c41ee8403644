package com.eltaza.onlineshoppingmanila.Content;

/**
 * Ad switches and unit ids. All ads are off until the App_setting reply turns them on.
 */
public class Values {
    public static boolean banner_show_adds = false;
    public static boolean intertestial_show_adds = false;
    public static boolean admobnativeid_show = false;

    public static String banner_home_footeradd = " ";
    public static String admob_intertestial_id = " ";
    public static String admobnativeid = " ";
}
