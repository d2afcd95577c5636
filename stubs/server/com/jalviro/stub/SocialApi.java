// Stands in for the social SDK's service endpoint (socialservice/getProductShield.do): which products have their community shielded.
package com.jalviro.stub;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers whether a product's community is shielded: data 0 = shielded, 1 = open (as the SDK's ApiClient reads it).
 */
public class SocialApi {
    /** Product ids whose community is shielded. */
    public final Set<String> shielded = ConcurrentHashMap.newKeySet();

    public SocialApi register(ApiServer server) {
        server.register("/socialservice/getProductShield.do", this::productShield);
        return this;
    }

    ApiServer.Reply productShield(ApiServer.Request request) {
        String product = request.param("productPriId");
        if (product == null)
            return ApiServer.Reply.of(0, "productPriId missing", null);
        return ApiServer.Reply.ok(shielded.contains(product) ? 0 : 1);
    }
}
