/*
 * Server-side failure that keeps both a message and the throwable that caused it.
 */
package com.evsatro.evsatro.tool;

public class AnswerException extends ServerException {
    private static final long serialVersionUID = 1607674663876097610L;

    public AnswerException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
