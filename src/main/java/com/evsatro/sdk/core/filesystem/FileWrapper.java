/*
 * Abstracts a file or directory: create, delete, inspect, list children, open streams and make
 * directories. Most calls that change or test the file report their outcome as a boolean.
 * Companion_2 refers to an empty singleton companion that has no members.
 */
package com.evsatro.sdk.core.filesystem;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface FileWrapper {
    boolean createFile();
    boolean delete();
    boolean deleteRecursively();
    boolean exists();
    String getAbsolutePath();
    long getLastModified();
    long getLength();
    String getName();
    boolean isDirectory();
    List<FileWrapper> listFiles();
    InputStream inputStream();
    OutputStream outputStream();
    boolean makeDirectory();
    boolean makeDirectories();
    Companion Companion_2 = Companion.$$INSTANCE;

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();
        private Companion() {
        }
    }
}
