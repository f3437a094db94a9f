/*
 * Folder-picker variant of the select list: single-select, and the current folder id is its only
 * result.
 */
package com.evsatro.evsatro;

public class LocalSaveFragment extends LocalSelectFragment {

    @Override
    protected LocalMode refreshHeader() {
        return LocalMode.Folder;
    }

    @Override
    public long[] updateChannelMissing() {
        long missingChannel = getCurrentId();
        return new long[]{missingChannel};
    }
}
