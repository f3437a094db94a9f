/*
 * Lazily created singleton around a private preferences file that holds the endpoint list as JSON
 * under the key "all". The first getInstance call seeds two built-in endpoints when that key is
 * missing or empty, and later calls return the stored instance.
 */
package com.evsatro.evsatro.work.endpoints;

import android.content.Context;
import android.content.SharedPreferences;

import com.evsatro.evsatro.App;
import com.google.gson.Gson;

import config.EndpointConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class EndpointsManager {
    public static EndpointsManager instance;
    public SharedPreferences preferences;

    public static EndpointsManager getInstance() {
        if (instance == null) {
            EndpointsManager thisInst = new EndpointsManager();
            Gson gson = new Gson();
            // Requires App.instance to be set before the first call; otherwise this line throws
            // NullPointerException.
            thisInst.preferences = App.instance.getSharedPreferences("endpoints_prefs", Context.MODE_PRIVATE);

            // The captured generic type makes Gson write the element type.
            Type type = new EndpointsManager$1().getType();
            // Seed the built-in endpoints on first use
            if (thisInst.preferences.getString("all", "").isEmpty()) {
                // Two entries: the first is enabled and the second is disabled.
                ArrayList<EndpointConfig> buildIn = new ArrayList<>();
                EndpointConfig epConf = new EndpointConfig();

                epConf.name = "saas-prod";
                epConf.host = "s1.storage.example";
                epConf.domain = "storage.example";
                epConf.enabled = true;
                buildIn.add(epConf);

                epConf = new EndpointConfig();
                epConf.name = "saas-dev";
                epConf.host = "api-qa.backend.example";
                epConf.domain = "qa.backend.example";
                epConf.enabled = false;
                buildIn.add(epConf);

                // apply writes to disk asynchronously, but later reads through these preferences
                // see the new value at once.
                String listStr = gson.toJson(buildIn, type);
                thisInst.preferences.edit().putString("all", listStr).apply();
            }
            // Assigned only after seeding, so the seed step runs before any caller gets the
            // instance.
            instance = thisInst;
        }
        return instance;
    }
}
