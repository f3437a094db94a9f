/*
 * Holds the integer resource identifier of the app name string, nested under string.
 */
package com.evsatro.cloudikelog;

public final class ResourceIds
{
    private ResourceIds() {
    }
    
    public static final class string
    {
        public static final int app_name = 2132017518;
        
        private string() {
        }
    }
}
