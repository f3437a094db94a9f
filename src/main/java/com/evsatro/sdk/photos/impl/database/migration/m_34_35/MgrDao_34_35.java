/*
 * Declares the operations on saved deleted-photo records: list, count, clear, emptiness check, and
 * lookup by path or by name and size.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_34_35;

import java.util.List;

public abstract class MgrDao_34_35 {

    abstract public List<DeletedPhoto_Mgr_34_35> getAll();

    abstract public int getCount();

    abstract public void clear();

    abstract public boolean isEmpty();

    abstract public DeletedPhoto_Mgr_34_35 getDeletedPhotoByPathOrFileNameAndSize(String path, String fileName, long fileSize);

}
