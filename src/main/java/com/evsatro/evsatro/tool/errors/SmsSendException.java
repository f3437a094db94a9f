/*
 * Extends BaseException and always carries the fixed message "SMS Sending error ", which is logged
 * when it is built.
 */
package com.evsatro.evsatro.tool.errors;

import com.evsatro.evsatro.tool.BaseException;

public class SmsSendException extends BaseException {
    private static final long serialVersionUID = -6019024397477630258L;
    private int errorCode = -1;

    public SmsSendException() {
        super("SMS Sending error ");
    }
}
