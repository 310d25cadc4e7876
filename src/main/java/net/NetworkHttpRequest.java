/*
 * Sends HTTP GET and POST requests, each through a new Apache HttpClient, and reports the status
 * code, body bytes and error message in an HttpReturn. Every request method except
 * executeHttpGetImage runs with the shared static httpContext, so cookies set by one response are
 * sent on later calls. Those same methods raise networkRequestCount before executing and lower it
 * in a finally block; on 2G, executeHttpGetImage polls that count and waits while other requests
 * are in flight. The is2G flag picks the timeout for all requests, and totalBytes grows only from
 * image downloads. Every client a method creates is shut down in its finally block.
 */
package net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import util.LogHelper;

/**
 * All members are static, so the flags, counters, cookie store and context are shared by every
 * caller and thread in the process.
 */
public final class NetworkHttpRequest {

    private static final String TAG = "NetworkHttpRequest";

    /**
     * Timeouts in milliseconds: 60,000 on 2G and 15,000 otherwise. Each one serves as both the
     * connect timeout and the socket read timeout.
     */
    private static final int DEFAULT2G_TIMEOUT = 60 * 1000;
    private static final int DEFAULT_TIMEOUT   = 15 * 1000;

    /**
     * Written by set2G and read by getTimeout and executeHttpGetImage. Being volatile, a change is
     * seen by the next request on any thread.
     */
    private volatile static Boolean is2G       = false;
    /**
     * Only addTotalBytes is synchronized, so concurrent += updates do not interleave with each
     * other; getTotalBytes and resetTotalBytes read and write the field without that lock.
     */
    private volatile static Long    totalBytes = 0L;
    /**
     * Counts requests in flight. Each counted method increments it before executing and decrements
     * it in finally, so a failed request still lowers it.
     */
    private static AtomicInteger networkRequestCount = new AtomicInteger(0);
    
    /**
     * Held only for getChid and setChid; nothing else in this class reads it.
     */
    private static String chid = "88888";

    public static long getTotalBytes() {
        return NetworkHttpRequest.totalBytes;
    }

    public static void resetTotalBytes() {
        NetworkHttpRequest.totalBytes = 0L;
    }

    public static synchronized void addTotalBytes(long size) {
        NetworkHttpRequest.totalBytes += size;
    }

    private static void incrementNetwork() {
        networkRequestCount.incrementAndGet();
    }

    private static void decrementNetwork() {
        networkRequestCount.decrementAndGet();
    }

    /**
     * True while at least one counted request is running. executeHttpGetImage polls this on 2G and
     * does not count itself, so its own fetch never makes the network look busy.
     */
    private static boolean isNetworkBusy() {
        return networkRequestCount.get() > 0;
    }

    public static boolean is2G() {
        return NetworkHttpRequest.is2G;
    }

    public static void set2G(boolean is2g) {
        NetworkHttpRequest.is2G = is2g;
    }

    private static int getTimeout() {
        return is2G ? DEFAULT2G_TIMEOUT : DEFAULT_TIMEOUT;
    }
    
    /**
     * Stores each cookie the way BasicCookieStore does, then logs it. The override is
     * synchronized, matching the base store's locking.
     */
    private final static CookieStore cookieStore = new BasicCookieStore() {

        @Override
        public synchronized void addCookie(Cookie cookie) {
            super.addCookie(cookie);
            
            LogHelper.d("Cookie", "addCookie:"+cookie.toString());
        }
        
    };
    
    /**
     * Holds the cookie store under ClientContext.COOKIE_STORE. Passing this context to execute is
     * what lets cookies received by one request go out with the next.
     */
    private volatile static HttpContext httpContext = new BasicHttpContext();
    
    static {
        // The static initializer runs once at class load, so the store is attached before any
        // request can use the context.
        httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1. The input is closed only when
     * the copy succeeds. On an IOException the error is logged and an empty array is returned, and
     * the finally block still runs after the successful return.
     */
    private static byte[] unzipData(InputStream gzis) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = gzis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            gzis.close();
            return bos.toByteArray();
        } catch (IOException e) {
            LogHelper.e(TAG, "gzip error:", e);
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                LogHelper.e(TAG, "gzip close stream error:", e);
            }
        }
        return new byte[0];
    }

    /**
     * Any IOException from opening the content, including a bad gzip header read by the
     * GZIPInputStream constructor, gives an empty array and no log entry.
     */
    private static byte[] unzipData(HttpEntity entityresponse) {
        InputStream istream;
        try {
            istream = getUngzippedContent(entityresponse);
            return unzipData(istream);
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /**
     * Wraps the content in a GZIPInputStream only when the Content-Encoding value contains "gzip",
     * so "gzip" and "x-gzip" both match. A null stream, a missing header or a header with a null
     * value returns the raw stream unchanged.
     */
    public static InputStream getUngzippedContent(HttpEntity entity) throws IOException {
        InputStream responseStream = entity.getContent();
        if (responseStream == null)
            return responseStream;
        Header header = entity.getContentEncoding();
        if (header == null)
            return responseStream;
        String contentEncoding = header.getValue();
        if (contentEncoding == null)
            return responseStream;
        if (contentEncoding.contains("gzip")) {
            responseStream = new GZIPInputStream(responseStream);
        }
        return responseStream;
    }

    /**
     * The same value sets the connect and socket timeouts. DefaultHttpRequestRetryHandler(5,
     * false) retries up to 5 times, but not once the request has been fully sent.
     */
    private static AbstractHttpClient createHttpClient(int timeOut) {
        AbstractHttpClient httpclient = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), timeOut);
        HttpConnectionParams.setSoTimeout(httpclient.getParams(), timeOut);
        httpclient.getConnectionManager().closeExpiredConnections();
        httpclient.getConnectionManager().closeIdleConnections(20, TimeUnit.SECONDS);
        httpclient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(5, false));
        return httpclient;
    }

    /**
     * Null-safe, so finally blocks can call it even when client creation failed. A ProxyHttpClient
     * is closed through its own close method; any other client has its connection manager shut
     * down.
     */
    private static void closeHttpClient(AbstractHttpClient httpclient) {
        if (httpclient != null) {
            if (httpclient instanceof ProxyHttpClient) {
                ((ProxyHttpClient) httpclient).close();
            } else {
                httpclient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * An unparsable URL returns code 400 and the parser's message before the counter or any client
     * is touched. After that, any exception leaves code at HttpReturn's default and sets err to
     * the exception message.
     */
    public static HttpReturn executeHttpGet(Context context, String urlString) {
        HttpReturn ret = new HttpReturn();

        long start = System.currentTimeMillis();
        int timeout = getTimeout();

        URI url = null;
        try {
            url = new URI(urlString);
        } catch (Exception e) {
            ret.code = 400;
            ret.err = e.getMessage();
            return ret;
        }

        AbstractHttpClient httpclient = null;
        try {
            incrementNetwork();
            // The client is built directly, so the retry settings of createHttpClient are not
            // applied here; its timeouts are.
            httpclient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), timeout);
            HttpConnectionParams.setSoTimeout(httpclient.getParams(), timeout);
            HttpGet httpget = new HttpGet(url);
            HttpResponse response = httpclient.execute(httpget, httpContext);
            ret.code = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            ret.bytes = EntityUtils.toByteArray(entity);
            // The body is logged after being decoded with the platform default charset; ret.bytes
            // itself is left as raw bytes.
            LogHelper.d(TAG, "excute get : " + url + " reponse :" + new String(ret.bytes) + " Code =" + ret.code);
        } catch (Exception e) {
            ret.err = e.getMessage();
            e.printStackTrace();
        } finally {
            closeHttpClient(httpclient);
            decrementNetwork();
        }

        return ret;
    }

    /**
     * Builds the query string with UTF-8 encoding. For example, [(a,"1 2"),(b,"x&y")] gives
     * "?a=1+2&b=x%26y". It is appended after "?" whatever urlString already contains.
     */
    public static HttpReturn executeHttpGet(Context context, String urlString, ArrayList<NameValuePair> params) {
        HttpReturn ret = new HttpReturn();

         LogHelper.getTraces("seven");

        long start = System.currentTimeMillis();
        int timeout = getTimeout();
        String sendparams = "";
        // Null params add no query. An empty list first builds "?", and the substring then strips
        // that to "", so the URL is sent unchanged.
        if (params != null) {
            sendparams = "?";
            try {
                for (int i = 0; i < params.size(); i++) {
                    sendparams += URLEncoder.encode(params.get(i).getName(), "utf-8");
                    sendparams += "=";
                    sendparams += URLEncoder.encode(params.get(i).getValue(), "utf-8");
                    sendparams += "&";
                }

                // Drops the trailing "&" left by the last pair, or the lone "?" when the list is
                // empty.
                sendparams = sendparams.substring(0, sendparams.length() - 1);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        URI url = null;
        try {
            url = new URI(urlString + sendparams);

            LogHelper.i(TAG, urlString + sendparams);
        } catch (Exception e) {
            ret.code = 400;
            ret.err = e.getMessage();
            return ret;
        }

        AbstractHttpClient httpclient = null;
        try {
            incrementNetwork();
            httpclient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), timeout);
            HttpConnectionParams.setSoTimeout(httpclient.getParams(), timeout);
            HttpGet httpget = new HttpGet(url);
            HttpResponse response = httpclient.execute(httpget, httpContext);
            ret.code = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            ret.bytes = EntityUtils.toByteArray(entity);
            LogHelper.d(TAG, "excute get : " + url + " reponse :" + new String(ret.bytes) + " Code =" + ret.code);
        } catch (Exception e) {
            ret.err = e.getMessage();
            e.printStackTrace();
        } finally {
            closeHttpClient(httpclient);
            decrementNetwork();
        }

        return ret;
    }

    /**
     * Sends params as an application/x-www-form-urlencoded body in UTF-8. Unlike the GET methods,
     * it uses createHttpClient, so the retry handler applies. Failures are logged together with
     * the URL.
     */
    public static HttpReturn executeHttpPost(Context context, String urlString, ArrayList<NameValuePair> params) {
        HttpReturn ret = new HttpReturn();

        long start = System.currentTimeMillis();
        int timeout = getTimeout();

        URI url = null;
        try {
            url = new URI(urlString);
        } catch (Exception e) {
            ret.code = 400;
            ret.err = e.getMessage();
            return ret;
        }

        AbstractHttpClient httpclient = null;
        try {
            incrementNetwork();
            httpclient = createHttpClient(timeout);
            HttpPost httppost = new HttpPost(url);
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            httppost.setEntity(entity);

            HttpResponse response = httpclient.execute(httppost, httpContext);
            ret.code = response.getStatusLine().getStatusCode();
            HttpEntity entityresponse = response.getEntity();

            ret.bytes = EntityUtils.toByteArray(entityresponse);
            LogHelper.d(TAG, "excute post : " + url + " reponse :" + new String(ret.bytes) + " Code =" + ret.code);
        } catch (Exception e) {
            LogHelper.e(TAG, "NetworkHttpRequest executeHttpPost 2 error urlString :" + urlString, e);
            ret.err = e.getMessage();
        } finally {
            closeHttpClient(httpclient);
            decrementNetwork();
        }

        long finish = System.currentTimeMillis();

        return ret;

    }

    /**
     * Sends the JSON text as a UTF-8 body with an explicit application/json Content-Type header.
     * Client setup, cookies and error handling follow the form POST.
     */
    public static HttpReturn executeHttpPost(Context context, String urlString, String json) {
        HttpReturn ret = new HttpReturn();

        int timeout = getTimeout();

        URI url = null;
        try {
            url = new URI(urlString);
        } catch (Exception e) {
            ret.code = 400;
            ret.err = e.getMessage();
            return ret;
        }

        AbstractHttpClient httpclient = null;
        try {
            incrementNetwork();
            httpclient = createHttpClient(timeout);

            LogHelper.d(TAG, "excute post : " + url + " json :" + json);

            HttpPost httppost = new HttpPost(url);
            httppost.addHeader("Content-Type", "application/json;charset=utf-8");
            StringEntity entity = new StringEntity(json, "utf-8");
            httppost.setEntity(entity);

            HttpResponse response = httpclient.execute(httppost, httpContext);
            ret.code = response.getStatusLine().getStatusCode();
            HttpEntity entityresponse = response.getEntity();
            ret.bytes = EntityUtils.toByteArray(entityresponse);
            LogHelper.d(TAG, "excute post : " + url + " reponse :" + new String(ret.bytes) + " Code =" + ret.code);
        } catch (Exception e) {
            LogHelper.e(TAG, "NetworkHttpRequest executeHttpPost error urlString :" + urlString, e);
            ret.err = e.getMessage();
        } finally {
            closeHttpClient(httpclient);
            decrementNetwork();
        }
        long finish = System.currentTimeMillis();

        return ret;
    }

    // Timeout depends on the network type; on 2G the URL is marked with nt=2
    public static HttpReturn executeHttpGetImage(String urlString) {
        HttpReturn ret = new HttpReturn();

        int timeout = getTimeout();

        URI url = null;
        try {
            if (is2G) {
                if (urlString.contains("?")) {
                    url = new URI(urlString + "&nt=2");
                } else {
                    url = new URI(urlString + "?nt=2");
                }
            } else {
                url = new URI(urlString);
            }
        } catch (Exception e) {
            ret.code = 400;
            ret.err = e.getMessage();
            return ret;
        }

        // On 2G, wait up to 20 seconds while other requests are running
        int i = 0;
        // Both conditions are checked again on every pass. The wait ends as soon as counted
        // requests finish, the 2G flag is cleared, or 20 one-second sleeps have passed. An
        // interrupt during a sleep is swallowed and only shortens that second.
        while (isNetworkBusy() && is2G && i < 20) {
            try {
                Thread.sleep(1000);
            } catch (Exception ex) {}
            i++;
        }
        // This method never touches networkRequestCount, so image fetches do not make other image
        // fetches wait.
        AbstractHttpClient httpclient = null;
        try {
            httpclient = createHttpClient(timeout);
            HttpGet httpget = new HttpGet(url);
            // Asks the server for gzip; unzipData then uses getUngzippedContent to inflate the
            // body only when the response says it is gzip-encoded.
            httpget.setHeader("Accept-Encoding", "gzip");

            // Runs without httpContext, so the shared cookie store is neither sent nor updated by
            // image requests.
            HttpResponse response = httpclient.execute(httpget);
            ret.code = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            // This counts the Content-Length the server declared, which is the compressed size
            // when gzip is used, not the length of the unzipped bytes. A body without a declared
            // length (-1) adds nothing.
            if (entity.getContentLength() > 0) {
                addTotalBytes(entity.getContentLength());
            }

            // An IOException while inflating is not passed on here. ret.bytes becomes an empty
            // array, and err stays unset while the status code is kept.
            ret.bytes = unzipData(entity);
        } catch (Exception e) {
            LogHelper.e(TAG, "NetworkHttpRequest executeHttpGetImage 3 error urlString :" + urlString, e);
            ret.err = e.getMessage();
        } finally {
            closeHttpClient(httpclient);
        }

        return ret;
    }

    public static String getChid() {
        return chid;
    }

    public static void setChid(String chid) {
        NetworkHttpRequest.chid = chid;
    }

    /**
     * Receives the count of bytes written so far and the total size the caller gave the entity.
     */
    public static interface ProgressListener {
        void transferred(long transferred, long total);
    }

    public static HttpReturn executeHttpPostUploadingFile(Context context, String urlString, ArrayList<NameValuePair> params, File file, final ProgressListener listener) {
        return null;
    }

    /**
     * Reports upload progress by counting bytes as the wrapped entity writes them. totalSize is
     * only passed through to the listener and is never computed from the content.
     */
    public static class ProgressOutHttpEntity extends HttpEntityWrapper {

        private final ProgressListener listener;

        private long                   totalSize;

        public ProgressOutHttpEntity(final HttpEntity entity, final ProgressListener listener, long totalSize) {
            super(entity);
            this.listener = listener;
            this.totalSize = totalSize;
        }

        @Override
        public void writeTo(final OutputStream out) throws IOException {
            // A stream that is already a CounterOutputStream is used as it is, so bytes are not
            // counted twice when writeTo is reached through another wrapper.
            wrappedEntity.writeTo(out instanceof CounterOutputStream ? out : new CounterOutputStream(out, this.listener));
        }

        /**
         * Declared as an inner (non-static) class so it can read the enclosing entity's totalSize
         * when reporting.
         */
        public class CounterOutputStream extends FilterOutputStream {

            private final ProgressListener listener;

            private long                   transferredBytes;

            CounterOutputStream(final OutputStream out, final ProgressListener listener) {
                super(out);
                this.listener = listener;
                this.transferredBytes = 0;
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                this.transferredBytes += len;
                this.listener.transferred(this.transferredBytes, totalSize);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                this.transferredBytes++;
                this.listener.transferred(this.transferredBytes, totalSize);
            }
        }

    }

    /**
     * Writes the body to fullFilename only when the status is 200 and the entity is streaming,
     * creating missing parent directories and overwriting any existing file. Other status codes
     * are returned without writing anything.
     */
    public static HttpReturn downloadFile(Context context, String urlString, String fullFilename) {
        HttpReturn ret = new HttpReturn();
        int timeout = getTimeout();

        URI url = null;
        try {
            url = new URI(urlString);
        } catch (Exception e) {
            ret.code = 400;
            ret.err = e.getMessage();
            return ret;
        }

        AbstractHttpClient httpclient = null;
        try {
            incrementNetwork();

            httpclient = createHttpClient(timeout);
            
            
            HttpGet httpGet = new HttpGet(url);
            HttpResponse response = httpclient.execute(httpGet, httpContext);
            ret.code = response.getStatusLine().getStatusCode();
            if (ret.code == 200) {
                HttpEntity entity = response.getEntity();
                if (entity.isStreaming()) {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        inputStream = entity.getContent();
                        int read = 0;
                        byte[] bufBytes = new byte[1024];
                        File file = new File(fullFilename).getParentFile();
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        fileOutputStream = new FileOutputStream(new File(fullFilename));
                        // The loop stops on -1 at end of stream; with a non-empty buffer, read
                        // never returns 0.
                        while ((read = inputStream.read(bufBytes)) > 0) {
                            fileOutputStream.write(bufBytes, 0, read);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        // A read or write failure sets code to 400 but leaves err unset, and the
                        // file may keep whatever part was already written.
                        ret.code = 400;
                    } catch (IOException e) {
                        e.printStackTrace();
                        ret.code = 400;
                    } finally {
                        // The streams are closed in the finally block. An exception from close
                        // reaches the outer catch, which sets err.
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }
            }
            LogHelper.d(TAG, "excute downloadFile : " + url + " Code =" + ret.code);
        } catch (Exception e) {
            LogHelper.e(TAG, "NetworkHttpRequest executeHttpPost 2 error urlString :" + urlString, e);
            ret.err = e.getMessage();
        } finally {
            closeHttpClient(httpclient);
            decrementNetwork();
        }
        return ret;
    }
}
