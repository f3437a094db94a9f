/*
 * Extends the core credential contract with photo settings: a profile id lookup taking a boolean,
 * a checksum prefix and digest algorithm, and readable and writable values for periodic scans,
 * competition mode and competitor package name.
 */
package com.evsatro.sdk.photos.impl.credentials;

import com.evsatro.sdk.core.CoreCredentials;
import com.evsatro.sdk.core.competition.CompetitionMode;

public interface PhotosCredentialRepository extends CoreCredentials {

    String getProfileId(boolean flag);
    String getChecksumPrefix();
    String getChecksumDigestAlgorithm();
    boolean getEnablePeriodicScans();
    void setEnablePeriodicScans(boolean enabled);
    CompetitionMode getCompetitionMode();
    void setCompetitionMode(CompetitionMode mode);
    String getCompetitorPackageName();
    void setCompetitorPackageName(String name);

}
