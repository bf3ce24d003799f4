/*
 * An exception type that can also carry an HTTP status code. The constructors combine a message, a
 * cause and a status code in different ways. Any constructor that takes no status code leaves it
 * at -1.
 */
package com.dorvolio.enssilibrary.http;

/**
 * 封装的HTTP的异常
 */
public class HTTPException extends Exception {
    private static final long serialVersionUID = 0;
    /**
     * -1 means no status was given. It can be set later through setStatusCode.
     */
    private int statusCode = -1;

    public HTTPException() {
        super();
    }

    public HTTPException(int statusCode) {
        super();
        this.statusCode = statusCode;
    }

    public HTTPException(Exception cause) {
        super(cause);
    }

    public HTTPException(String msg) {
        super(msg);
    }

    public HTTPException(String msg, int statusCode) {
        super(msg);
        this.statusCode = statusCode;
    }

    public HTTPException(String msg, Exception cause) {
        super(msg, cause);
    }

    public HTTPException(String msg, Exception cause, int statusCode) {
        super(msg, cause);
        this.statusCode = statusCode;
    }

    public HTTPException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public HTTPException(Throwable throwable) {
        super(throwable);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
