/*
 * Network failure that always carries the fixed message "Network is disabled".
 */
package com.evsatro.evsatro.tool;

public class NetworkDisabledException extends NetworkException {
    private static final long serialVersionUID = 8746667953604199276L;

    public NetworkDisabledException() {
        super("Network is disabled");
    }

}
