package com.misarel.mahleforum.network;

/**
 * These are non-final statics, so any code can reassign them at runtime.
 */
public class AppConfig  {

    public static String DEV_SERVER_URL_3 = "https://api-v2.forum-host.example";
    public static String END_POINTS      = "";
    public static String TECH_PRO_URL    = "https://api-v2.forum-host.example/";
    public static String CBA_URL         = "https://cba-api.forum-host.example/";
    public static String TVS_INDIA_API_URL  = "https://regional-api.forum-host.example/";

    /**
     * Keep the trailing slash, or relative endpoints resolve one level up and lose the v2 segment.
     */
    public static String API_SOLAR_MSS = "https://search-dev.nlp-host.example/nlp/api/v2/";
    public static String API_SOLAR_TVS = "https://search-regional.nlp-host.example/nlp/api/v2/";
}
