package com.solbezo.base.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Hands out http clients for the app's requests. Each call gives a new client, so requests running
 * at once on different threads never share one, and shutting one down leaves the others alone.
 */
public class HttpClientHelper {

    private static final int TIMEOUT_MILLIS = 10000;

    /**
     * The client each thread took last, until that thread calls release().
     */
    private static final ThreadLocal<HttpClient> threadClient = new ThreadLocal<>();

    public static HttpClient getHttpClient() {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT_MILLIS);
        HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT_MILLIS);
        threadClient.set(client);
        return client;
    }

    /**
     * Shuts down the client the calling thread took last (again, if the caller already did) and
     * forgets it; clients of other threads keep running.
     */
    public static void release() {
        HttpClient client = threadClient.get();
        if (client != null) {
            client.getConnectionManager().shutdown();
            threadClient.remove();
        }
    }
}
