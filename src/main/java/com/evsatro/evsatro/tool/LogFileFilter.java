/*
 * Filters directory entries by name, with the rule picked by kind. Kind 0 accepts .zip files, 1
 * accepts cpu plus digits, 2 accepts crash_log_ JSON files, and any other kind accepts error_log_
 * JSON files.
 */
package com.evsatro.evsatro.tool;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class LogFileFilter implements FilenameFilter {
    public final int kind;

    public LogFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        switch (this.kind) {
            case 0:
                return filename.endsWith(".zip");
            case 1:
                // Pattern.matches needs the whole name to match, so cpu0 passes but cpufreq does
                // not.
                return Pattern.matches("cpu[0-9]+", filename);
            case 2:
                return filename.matches("^crash_log_[0-9]+.json$");
            default:
                return filename.matches("^error_log_[0-9]+.json$");
        }
    }
}
