/*
 * Groups string codes for domain ids, names, display types, domain types, thread types and content
 * types into nested interfaces. Interface fields are implicitly public static final, and every
 * value is a String, so matching needs String.equals.
 */
package com.misarel.mahleforum.constants;

public interface Domain
{
    interface ID {
        String OneLoginCBA = "0";
        String CBA = "2";
        String TVS_TEST_DOMAIN = "58";
        String TVS = "5";
        String TVS_V2 = "52";
        String PRODUCT_SUPPORT = "4";
        String PRODUCT_SUPPORT_V2 = "82";
        String FCA = "8";
        String TVS_IB = "97";

    }

    interface Name {
        String CBA = "CBA";
        /**
         * TVS, PRODUCT_SUPPORT and FCA all hold "FCA", so a name comparison cannot tell these
         * three apart.
         */
        String TVS = "FCA";
        String PRODUCT_SUPPORT = "FCA";
        String FCA = "FCA";
    }

    interface DisplayType {
        String DisplayType2_CBA = "2";
        String DisplayType3_TVS = "3";
        String DisplayType4_PRODUCT_SUPPORT = "4";
    }

    interface Type{
        String DomainType1 = "1";
        String DomainType2 = "2";
    }


    interface ThreadType {
        String EQUIPMENT = "16";
        String SCAN_TOOLS = "25";
    }

    interface ContentType {
        String TypeZero = "0";
        String Thread = "2";
        String TechData = "4";
        String KnowledgeArticle = "7";
        String Announcement="23";
        String GtsUserInput = "41";
        String Gts = "42";

        String Parts = "11";
    }
}
