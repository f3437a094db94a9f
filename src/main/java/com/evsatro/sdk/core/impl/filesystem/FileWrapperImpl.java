/*
 * Wraps one java.io.File, fixed when the object is built, and exposes its checks, metadata,
 * directory operations and streams through the FileWrapper interface, mostly by delegating one to
 * one. Checked I/O exceptions from file creation and stream opening pass unchanged through
 * sneakyThrow, so callers get them without a throws clause. Directory listing builds a new wrapper
 * from each child's absolute path.
 */
package com.evsatro.sdk.core.impl.filesystem;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.FilesKt;

import com.evsatro.sdk.core.filesystem.FileWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class FileWrapperImpl implements FileWrapper {
    private File file;

    public FileWrapperImpl(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.file = new File(filePath);
    }

    @Override
    public boolean createFile() {
        try {
            // Returns false rather than failing when the file already exists. An IOException, such
            // as one caused by a missing parent directory, escapes as it is.
            return this.file.createNewFile();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean delete() {
        // File.delete fails on a non-empty directory; deleteRecursively below removes the contents
        // first.
        return this.file.delete();
    }

    @Override
    public boolean deleteRecursively() {
        return FilesKt.deleteRecursively(this.file);
    }

    @Override
    public boolean exists() {
        return this.file.exists();
    }

    @Override
    public String getAbsolutePath() {
        String absolutePath = this.file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        return absolutePath;
    }

    @Override
    public long getLastModified() {
        return this.file.lastModified();
    }

    @Override
    public long getLength() {
        return this.file.length();
    }

    @Override
    public String getName() {
        String name = this.file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        return name;
    }

    @Override
    public InputStream inputStream() {
        try {
            return new FileInputStream(this.file);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean isDirectory() {
        return this.file.isDirectory();
    }

    @Override
    public List<FileWrapper> listFiles() {
        List list;
        // File.listFiles gives null when the path is not a directory or cannot be read. That case
        // maps to an empty list, so callers never receive null.
        File[] listFiles = this.file.listFiles();
        if (listFiles != null) {
            ArrayList arrayList = new ArrayList(listFiles.length);
            for (File file : listFiles) {
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                arrayList.add(new FileWrapperImpl(absolutePath));
            }
            list = arrayList;
        } else {
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    @Override
    public boolean makeDirectories() {
        return this.file.mkdirs();
    }

    @Override
    public boolean makeDirectory() {
        // mkdir fails when a parent directory is missing; makeDirectories creates the whole chain.
        return this.file.mkdir();
    }

    @Override
    public OutputStream outputStream() {
        try {
            return new FileOutputStream(this.file);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
