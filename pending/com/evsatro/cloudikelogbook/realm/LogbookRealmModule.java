/*
 * Bundles the ten listed logbook model classes into one Realm library module, so a Realm
 * configuration that adds this module gets exactly these classes in its schema.
 */
package com.evsatro.cloudikelogbook.realm;

import com.evsatro.cloudikelogbook.model.LogbookAttachment;
import com.evsatro.cloudikelogbook.model.LogbookDevice;
import com.evsatro.cloudikelogbook.model.LogbookEntry;
import com.evsatro.cloudikelogbook.model.LogbookEvent;
import com.evsatro.cloudikelogbook.model.LogbookMessage;
import com.evsatro.cloudikelogbook.model.LogbookSession;
import com.evsatro.cloudikelogbook.model.LogbookSetting;
import com.evsatro.cloudikelogbook.model.LogbookState;
import com.evsatro.cloudikelogbook.model.LogbookTag;
import com.evsatro.cloudikelogbook.model.LogbookUser;

import io.realm.annotations.RealmModule;

/**
 * With library = true, Realm treats this as a library module, so a configuration that uses these
 * classes has to name the module explicitly. The order of the list carries no meaning, but adding
 * or removing a class changes the schema of every Realm opened with this module.
 */
@RealmModule(
        classes = {
                LogbookEntry.class,
                LogbookTag.class,
                LogbookDevice.class,
                LogbookUser.class,
                LogbookSetting.class,
                LogbookState.class,
                LogbookEvent.class,
                LogbookMessage.class,
                LogbookAttachment.class,
                LogbookSession.class
        },
        library = true
)
public final class LogbookRealmModule {
}
