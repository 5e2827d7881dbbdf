package app.shopify;

import android.content.Context;

import app.util.Prefs;

import com.shopify.buy3.GraphClient;

/**
 * Gives the store client for the shop whose domain and access token StoreDetailPresenterImpl saved in Prefs
 * ("shop_domain", "access_token"). The client is built again when either value changes.
 */
public final class ShopifyClientFactory {
    private static GraphClient client;
    private static String clientKey;

    private ShopifyClientFactory() {
    }

    /**
     * Synchronized so that concurrent callers build at most one client for the same domain and
     * token.
     */
    public static synchronized GraphClient getClient(Context context) {
        String shopDomain = Prefs.getString("shop_domain");
        String accessToken = Prefs.getString("access_token");
        // Joining both values into one key means a change in either rebuilds the client. Missing
        // values read as "".
        String key = shopDomain + "\n" + accessToken;
        if (client == null || !key.equals(clientKey)) {
            // The application context, so the static client holds no activity.
            client = GraphClient.builder(context.getApplicationContext())
                    .shopDomain(shopDomain)
                    .accessToken(accessToken)
                    .build();
            clientKey = key;
        }
        return client;
    }
}
