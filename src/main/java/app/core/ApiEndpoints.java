package app.core;

/**
 * Endpoint roots for the loyalty gateway and the partner stores. Each derived URL is concatenated
 * once, when the class initialises, so reassigning a host field later leaves URLs already built
 * from it unchanged.
 */
public class ApiEndpoints {

    public static String loyaltyBaseUrl = "https://gateway.loyalty.example/";
    public static String loyaltyAppApiUrl = loyaltyBaseUrl + "loyalty_app_api/";
    public static String loyaltyAppApiSecondaryUrl = loyaltyBaseUrl + "loyalty_app_api/";

    public static String primaryPartnerHost = "http://partner-one.example/";
    public static String primaryPartnerHybrisUrl = primaryPartnerHost + "rest/v1/hybris/";
    public static String primaryPartnerHostMirror = "http://partner-one.example/";

    public static String healthStoreHost = "http://www.health-store.example/";
    public static String healthStoreHybrisUrl = healthStoreHost + "rest/v1/hybris/";
    /**
     * Site values drop the trailing slash that host values carry. Append relative paths to the
     * host form, not the site form.
     */
    public static String healthStoreSite = "http://www.health-store.example";

    public static String secondaryPartnerHost = "http://partner-two.example/";
    public static String secondaryPartnerHybrisUrl = secondaryPartnerHost + "rest/v1/hybris/";
    public static String secondaryPartnerHostMirror = "http://partner-two.example/";

    public static String groceryStoreHost = "http://www.grocery-store.example/";
    public static String groceryStoreHybrisUrl = groceryStoreHost + "rest/v1/hybris/";
    public static String groceryStoreSite = "http://www.grocery-store.example";

    /**
     * This host uses HTTPS and a v2 REST path, unlike the other store hosts.
     */
    public static String electronicsStoreHost = "https://www.electronics-store.example/";
    public static String electronicsStoreHybrisV2Url = electronicsStoreHost + "rest/v2/hybris/";
    public static String electronicsStoreSite = "https://www.electronics-store.example";

    public static String loyaltyHttpHost = "http://gateway.loyalty.example/";
    public static String loyaltyPedometerCampaignUrl = loyaltyHttpHost + "loyalty_app_api/campaign/pedometer/";
    public static String loyaltyCampaignUrl = loyaltyHttpHost + "loyalty_app_api/campaign/";

    public static String loyaltyUatHost = "http://staging.loyalty-test.example/";
    public static String loyaltyAppApiBackupUrl = loyaltyBaseUrl + "loyalty_app_api/";
    public static String loyaltyAppApiLegacyUrl = loyaltyBaseUrl + "loyalty_app_api/";
}
