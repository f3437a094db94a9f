/*
 * Maps each SharedLinkItem.Type ordinal to a switch case number: PUBLIC is 1, PASSWORD_PROTECTED
 * is 2, LIST_OF_USERS is 3, and any other constant is 0.
 */
package app.share.nav;

import com.evsatro.sdk.files.data.SharedLinkItem;

public abstract class SharedLinkTypeMap {
    public static final int[] $SwitchMap$com$evsatro$sdk$files$data$SharedLinkItem$Type;

    static {
        int[] map = new int[SharedLinkItem.Type.values().length];
        // Each entry catches NoSuchFieldError on its own, so a constant missing at run time leaves
        // its slot at 0 without failing class setup.
        try {
            map[SharedLinkItem.Type.PUBLIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SharedLinkItem.Type.PASSWORD_PROTECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[SharedLinkItem.Type.LIST_OF_USERS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evsatro$sdk$files$data$SharedLinkItem$Type = map;
    }
}
