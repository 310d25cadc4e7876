package net;

/**
 * Result of one NetworkHttpRequest call: the HTTP status (0 when no reply came), the body and the
 * error message. bytes stays an empty array when no body was read.
 */
public class HttpReturn {

    public int code;

    public String err;

    public byte[] bytes = new byte[0];

    public int getCode() {
        return code;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
