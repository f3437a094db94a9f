/*
 * Describes an import from a list of source accounts into one destination account, and converts it
 * to and from JSON with keys "src" (array of account proxy objects) and "dst" (one account proxy
 * object). The destination is stored as a plain Account and is wrapped in a new
 * CLContactManager$AccountProxy only when serialized.
 */
package at.sybetra.davdroid.contact;

import android.accounts.Account;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CLContactManager$ImportTaskInfo {

    public ArrayList<CLContactManager$AccountProxy> sourceAccounts;
    public Account destinationAccount;

    public CLContactManager$ImportTaskInfo(ArrayList<CLContactManager$AccountProxy> src, Account dst) {
        sourceAccounts = src;
        destinationAccount = dst;
    }

    /**
     * A missing "src" or "dst" throws JSONException from getJSONArray or getJSONObject; an empty
     * "src" array gives an empty source list.
     */
    public CLContactManager$ImportTaskInfo(JSONObject jsonObjcet) throws JSONException {
        JSONArray srcArr = jsonObjcet.getJSONArray("src");
        JSONObject dstObj = jsonObjcet.getJSONObject("dst");

        if (srcArr != null && dstObj != null) {
            destinationAccount = new CLContactManager$AccountProxy(dstObj).mAccount;
            sourceAccounts = new ArrayList<CLContactManager$AccountProxy>();

            for (int idx = 0; idx < srcArr.length(); idx++) {
                JSONObject srcJson = srcArr.getJSONObject(idx);
                sourceAccounts.add(new CLContactManager$AccountProxy(srcJson));
            }
        }
    }

    public JSONObject jsonRepresentation() throws JSONException {
        JSONObject ret = new JSONObject();
        JSONArray srcArray = new JSONArray();

        // sourceAccounts must be set, as it is iterated directly.
        for (CLContactManager$AccountProxy accountProxy : sourceAccounts) {
            srcArray.put(accountProxy.jsonRepresentation());
        }

        ret.put("dst",(new CLContactManager$AccountProxy(destinationAccount).jsonRepresentation()));
        ret.put("src",srcArray);

        return ret;
    }

}
