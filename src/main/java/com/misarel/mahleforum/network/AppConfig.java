/*
 * Holds the server base URLs as public mutable static strings, set when the class loads and
 * possibly replaced by the static initializer below before any other code reads them.
 */
package com.misarel.mahleforum.network;

public class AppConfig  {

    public static String DEV_SERVER_URL_3 = "https://api-v2.forum-host.example";
    public static String END_POINTS      = "";
    public static String TECH_PRO_URL    = "https://api-v2.forum-host.example/";
    public static String CBA_URL         = "https://cba-api.forum-host.example/";
    public static String TVS_INDIA_API_URL  = "https://regional-api.forum-host.example/";
    public static String EVAL_API_URL    = "https://evalapi.portal.example/";
    public static String TAC_API_URL     = "https://tacapi.portal.example/";

    public static String API_SOLAR_MSS = "https://search-dev.nlp-host.example/nlp/api/v2/";
    public static String API_SOLAR_TVS = "https://search-regional.nlp-host.example/nlp/api/v2/";

    // Setting forum.api.url (or FORUM_API_URL), e.g. http://127.0.0.1:8080/, points every server
    // URL here at that server (the backend stand-in); unset, the URLs above stay.
    static {
        // The system property wins; the environment variable is only its fallback, and with
        // neither set url is null and every default stays.
        String url = System.getProperty("forum.api.url", System.getenv("FORUM_API_URL"));
        if (url != null && !url.isEmpty()) {
            // Chained assignment gives all six REST base URLs the same override value.
            DEV_SERVER_URL_3 = TECH_PRO_URL = CBA_URL = TVS_INDIA_API_URL = EVAL_API_URL = TAC_API_URL = url;
            API_SOLAR_MSS = API_SOLAR_TVS = url + "nlp/api/v2/";
        }
    }
}
