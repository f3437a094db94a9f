package com.evsatro.evsatro.tool;

/**
 * An error the server answered with, as opposed to a network or client-side failure.
 */
public class ServerException extends BaseException {
    private static final long serialVersionUID = 1L;

    public ServerException(String detailMessage) {
        super(detailMessage);
    }

    public ServerException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
