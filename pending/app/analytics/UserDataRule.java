/*
 * Keeps a static list of rules parsed from JSON, one per named entry, and uses the rule names to
 * prune UserDataStore.userData. loadRules appends rules. clearStaleUserData then drops every
 * stored key that no rule is named after and hands the remaining map, as JSON, to a d_2 task run
 * through f_2.b().
 */
package app.analytics;

import app.ui.FragmentViewBindingKt;
import app.userdata.UserDataStore;

import com.facebook.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserDataRule {
    public static final ArrayList rules = new ArrayList();
    public List matchKeys;
    public String name;
    public String value;

    /**
     * Rules are appended, never replaced, so loading the same JSON twice leaves duplicates. A
     * JSONException ends the loop silently and keeps the rules added before it. Example:
     * {"a":{"k":"x,y","v":"z"}} yields name a, matchKeys [x, y] and value z.
     */
    public static void loadRules(JSONObject jSONObject) {
        try {
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String str = keys.next();
                if (!(jSONObject.get(str) instanceof JSONObject)) {
                    continue;
                }
                JSONObject jSONObject2 = jSONObject.getJSONObject(str);
                // A rule needs a non-empty comma-separated key list "k" and a value "v"
                if (jSONObject2.has("k") && jSONObject2.has("v") && !jSONObject2.getString("k").isEmpty() && !jSONObject2.getString("v").isEmpty()) {
                    ArrayList arrayList = rules;
                    List list = Arrays.asList(jSONObject2.getString("k").split(","));
                    String string = jSONObject2.getString("v");
                    UserDataRule rule = new UserDataRule();
                    rule.name = str;
                    rule.matchKeys = list;
                    rule.value = string;
                    arrayList.add(rule);
                }
            }
        } catch (JSONException unused) {
        }
    }

    public static void clearStaleUserData() {
        if (!UserDataStore.isInitialized.get()) {
            UserDataStore.initialize();
        }
        // Works from a copy, so the live map can be edited below while its keys are being scanned.
        HashMap hashMap = new HashMap(UserDataStore.userData);
        if (hashMap.isEmpty()) {
            return;
        }
        HashSet hashSet = new HashSet();
        Iterator it = rules.iterator();
        while (it.hasNext()) {
            hashSet.add(((UserDataRule) it.next()).name);
        }
        ArrayList arrayList = new ArrayList();
        // Example: with stored keys a and b and only a rule named a, b is removed; with no rules
        // loaded, every stored key is removed.
        for (String str : (Set<String>) hashMap.keySet()) {
            if (!hashSet.contains(str)) {
                arrayList.add(str);
            }
        }
        // When nothing needs pruning, nothing is written either.
        if (arrayList.isEmpty()) {
            return;
        }
        if (!UserDataStore.isInitialized.get()) {
            UserDataStore.initialize();
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            String str2 = (String) it2.next();
            if (UserDataStore.userData.containsKey(str2)) {
                UserDataStore.userData.remove(str2);
            }
        }
        String json = FragmentViewBindingKt.mapToJson(UserDataStore.userData);
        f_2.b().execute(new com.facebook.appevents.d_2("com.facebook.appevents.UserDataStore.internalUserData", 3, json));
    }
}
