/*
 * Root checked exception that writes its message to Logger as soon as it is built.
 */
package com.evsatro.evsatro.tool;

import java.io.PrintWriter;

public class BaseException extends Exception {
    private static final long serialVersionUID = 8116306296415672579L;

    public BaseException(String detailMessage) {
        super(detailMessage);
        Logger.error("BaseException", detailMessage + "\n");
    }

    public BaseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        // A logging failure is caught here so it cannot stop the exception from being built.
        try {

            Logger.error("BaseException", detailMessage + "\n" + ((throwable == null) ? "" : throwable.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only the message to Logger; the given writer receives nothing.
     */
    @Override
    public void printStackTrace(PrintWriter err) {
        Logger.error("ERROR", "" + getMessage());
    }
}
