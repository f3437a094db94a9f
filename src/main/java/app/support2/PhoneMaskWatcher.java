/*
 * Reformats the text into the grouping "*** *** ** **" after each edit: spaces and the prefix are
 * stripped, the rest is cut to the ten mask positions, and it is rebuilt with a space at each gap
 * and no prefix. skipNextChange lets the call set off by its own s.replace pass once untouched.
 */
package app.support2;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

public final class PhoneMaskWatcher implements TextWatcher {
    public final String mask = "*** *** ** **";
    public final String prefix;
    public boolean skipNextChange = true;
    public final int maxLength;


    public PhoneMaskWatcher(String prefix) {
        this.prefix = prefix;
        skipNextChange = true;
        this.maxLength = StringsKt.replace("*** *** ** **", " ", "", false).length();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A false flag marks that re-entrant call; the flag is reset and the text is left as is.
        if (!(this.skipNextChange)) {
            this.skipNextChange = true;
            return;
        }

        boolean isActionDelete = s.length() > 0;
        String loopData = StringsKt.replace(s.toString(), " ", "", false);

        String data = this.prefix;
        if (data != null) {
            loopData = StringsKt.removePrefix(loopData, data);
        }

        if (loopData.length() > this.maxLength) {
            loopData = loopData.substring(0, this.maxLength);
        }
        data = "";

        // Each '*' of the mask takes the next character, each ' ' adds a separator.
        int index = 0;
        // Example: "9123" becomes "912 3", while "912" stays "912" because the loop stops before a
        // separator once the characters run out.
        int i = 0;
        for(int mLength = this.mask.length(); i < mLength; ++i) {
            char maskData = this.mask.charAt(i);
            if (loopData.length() == index) {
                break;
            }
            Object loopMask = isActionDelete ? Character.valueOf(loopData.charAt(index)) : "";
            if (maskData == ' ') {
                data = data + " ";
            } else if (maskData == '*') {
                data = (data + loopMask);
                index++;
            }
        }

        // isActionDelete is true for any non-empty text, so the flag is false when replace
        // re-enters.
        this.skipNextChange = !isActionDelete;

        s.replace(0, s.length(), data);
    }
}
