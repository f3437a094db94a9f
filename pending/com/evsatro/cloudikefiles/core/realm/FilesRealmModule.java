/*
 * Bundles the five listed model classes into one Realm library module, so a Realm configuration
 * that adds this module gets exactly these classes in its schema.
 */
package com.evsatro.cloudikefiles.core.realm;

import com.evsatro.cloudikefiles.core.model.CacheEntity;
import com.evsatro.cloudikefiles.core.model.CachedFileModel;
import com.evsatro.cloudikefiles.core.model.DownloadModel;
import com.evsatro.cloudikefiles.core.model.OfflineModel;
import com.evsatro.cloudikefiles.core.model.SyncEntity;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {CachedFileModel.class, SyncEntity.class, DownloadModel.class, OfflineModel.class, CacheEntity.class}, library = true)
public final class FilesRealmModule {
}
