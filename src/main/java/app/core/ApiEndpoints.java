package app.core;

/**
 * Endpoint roots for the loyalty gateway and the partner stores. Each derived URL is concatenated
 * once, when the class initialises, so reassigning a host field later leaves URLs already built
 * from it unchanged. With the system property gateway.url set (e.g. http://127.0.0.1:8123), the
 * scheme://host:port of every address is replaced by it and the path kept.
 */
public class ApiEndpoints {

    public static String loyaltyBaseUrl = host("https://gateway.loyalty.example/");
    public static String loyaltyAppApiUrl = loyaltyBaseUrl + "loyalty_app_api/";
    public static String loyaltyAppApiSecondaryUrl = loyaltyBaseUrl + "loyalty_app_api/";

    public static String primaryPartnerHost = host("http://partner-one.example/");
    public static String primaryPartnerHybrisUrl = primaryPartnerHost + "rest/v1/hybris/";
    public static String primaryPartnerHostMirror = host("http://partner-one.example/");

    public static String healthStoreHost = host("http://www.health-store.example/");
    public static String healthStoreHybrisUrl = healthStoreHost + "rest/v1/hybris/";
    /**
     * Site values drop the trailing slash that host values carry. Append relative paths to the
     * host form, not the site form.
     */
    public static String healthStoreSite = host("http://www.health-store.example");

    public static String secondaryPartnerHost = host("http://partner-two.example/");
    public static String secondaryPartnerHybrisUrl = secondaryPartnerHost + "rest/v1/hybris/";
    public static String secondaryPartnerHostMirror = host("http://partner-two.example/");

    public static String groceryStoreHost = host("http://www.grocery-store.example/");
    public static String groceryStoreHybrisUrl = groceryStoreHost + "rest/v1/hybris/";
    public static String groceryStoreSite = host("http://www.grocery-store.example");

    /**
     * This host uses HTTPS and a v2 REST path, unlike the other store hosts.
     */
    public static String electronicsStoreHost = host("https://www.electronics-store.example/");
    public static String electronicsStoreHybrisV2Url = electronicsStoreHost + "rest/v2/hybris/";
    public static String electronicsStoreSite = host("https://www.electronics-store.example");

    public static String loyaltyHttpHost = host("http://gateway.loyalty.example/");
    public static String loyaltyPedometerCampaignUrl = loyaltyHttpHost + "loyalty_app_api/campaign/pedometer/";
    public static String loyaltyCampaignUrl = loyaltyHttpHost + "loyalty_app_api/campaign/";

    public static String loyaltyUatHost = host("http://staging.loyalty-test.example/");
    public static String loyaltyAppApiBackupUrl = loyaltyBaseUrl + "loyalty_app_api/";
    public static String loyaltyAppApiLegacyUrl = loyaltyBaseUrl + "loyalty_app_api/";

    // The names that callers read, joined to the fields that hold those addresses.
    public static String MAPI_BASE_URL = loyaltyBaseUrl;
    public static String mapiBaseUrl = loyaltyBaseUrl;
    public static String baseUrl = loyaltyAppApiUrl;
    public static String mapiAppApiUrl = loyaltyAppApiUrl;
    public static String mapiPedometerCampaignUrl = loyaltyPedometerCampaignUrl;
    public static String ckcPnsHostMirror = primaryPartnerHostMirror;
    public static String ckcWtcHostMirror = secondaryPartnerHostMirror;
    public static String telvovexSite = groceryStoreSite;
    public static String watsonsSite = healthStoreSite;
    public static String fortressSite = electronicsStoreSite;

    public static String host(String address) {
        String gateway = System.getProperty("gateway.url");
        if (gateway == null || gateway.isEmpty()) {
            return address;
        }
        int path = address.indexOf('/', address.indexOf("//") + 2);
        return gateway.replaceAll("/+$", "") + (path < 0 ? "" : address.substring(path));
    }
}
