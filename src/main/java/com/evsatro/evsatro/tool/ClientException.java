/*
 * Client-side error built from a message, logged when it is constructed.
 */
package com.evsatro.evsatro.tool;

public class ClientException extends BaseException {
    private static final long serialVersionUID = -8278902168906691410L;

    public ClientException(String detailMessage) {
        super(detailMessage);
    }
}
