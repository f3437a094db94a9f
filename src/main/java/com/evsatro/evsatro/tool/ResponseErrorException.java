/*
 * Server error built from a message only; parent of the typed response errors.
 */
package com.evsatro.evsatro.tool;

public class ResponseErrorException extends ServerException {
    private static final long serialVersionUID = 1607674663876097610L;

    private String code = null;
    private String description = null;

    public ResponseErrorException(String detailMessage) {
        super(detailMessage);
    }

}
