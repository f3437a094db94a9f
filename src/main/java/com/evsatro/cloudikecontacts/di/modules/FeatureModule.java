/*
 * Declares that a request for BlackList is met by BlackListImpl, with one instance kept per
 * ContactScope component.
 */
package com.evsatro.cloudikecontacts.di.modules;

import com.evsatro.cloudikecontacts.core.blacklist.BlackList;
import com.evsatro.cloudikecontacts.core.blacklist.BlackListImpl;
import com.evsatro.cloudikecontacts.di.ContactScope;

public interface FeatureModule {
    @ContactScope
    BlackList bindBlackListFeature(final BlackListImpl p0);
}
