/*
 * Builds a mutable header map with fixed Content-type and Token entries plus a Platform entry
 * taken from the constructor's userAgent argument.
 */
package app.net.headers;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class DefaultHeaders {
    public final Map headers;

    public DefaultHeaders(String userAgent) {
        // Without an explicit platform the header falls back to "0"
        this.headers = MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("Content-type", "application/json"), TuplesKt.to("Token", "v5"), TuplesKt.to("Platform", userAgent == null ? "0" : userAgent)});
    }
}
