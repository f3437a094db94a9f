/*
 * Network failure with or without a cause; both constructors log through BaseException.
 */
package com.evsatro.evsatro.tool;

public class NetworkException extends BaseException {
    private static final long serialVersionUID = 606246018271215752L;

    public NetworkException(String m) {
        super(m);
    }

    public NetworkException(String m, Throwable throwable) {
        super(m, throwable);
    }
}
