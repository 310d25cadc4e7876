package net;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * A DefaultHttpClient that is released in one call: close() shuts down its connection manager.
 */
public class ProxyHttpClient extends DefaultHttpClient {

    public void close() {
        getConnectionManager().shutdown();
    }
}
