/*
 * Anonymous TypeToken capturing ArrayList<EndpointConfig>, so Gson serializes the list with its
 * element type.
 */
package com.evsatro.evsatro.work.endpoints;

import com.google.gson.reflect.TypeToken;

import config.EndpointConfig;

import java.util.ArrayList;

class EndpointsManager$1 extends TypeToken<ArrayList<EndpointConfig>> {
    public EndpointsManager$1() {
    }
}
