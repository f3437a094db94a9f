/*
 * Scores one format of a track group against SelectionParameters so candidates can be ranked and
 * combined. The constructor derives every ranking field once, including the language and
 * system-language match positions, role and id preferences, constraint checks and an eligibility
 * level of 0, 1 or 2. compareCandidates walks these fields as a chain of tie-breakers.
 * canReuseFormat decides under the mixing rules whether two candidates may be used together.
 */
package app.media.track;

import android.text.TextUtils;

import com.google.common.collect.D_2;
import com.google.common.collect.ImmutableList;

import common.PaddingBytes;

import filters.FormatFilter;

import media.Format;
import media.FormatSupport;

import player.source.FormatGroup;

import support.OrderChain;

public final class FormatCandidate extends EmitValue implements Comparable {
    public final SelectionParameters parameters;

    public final String language;
    public final boolean isWithinRendererCapabilities;
    public final int preferredLanguageIndex;
    public final int preferredLanguageScore;
    public final int labelScore;
    public final boolean hasMainRoleFlag;
    public final boolean isAutoSelect;
    public final int bitrate;
    public final int sampleRate;
    public final int channelCount;
    public final boolean isSupported;
    public final int preferredRoleIndex;
    public final int preferredRoleScore;
    public final int preferredIdIndex;
    public final boolean isWithinMainCapabilities;
    public final boolean isPreferredSetting;
    public final int selectionEligibility;

    public FormatCandidate(int rendererIndex, FormatGroup trackGroup, int trackIndex,
                           SelectionParameters selectionParameters, int capabilities, boolean flagged, FormatFilter formatFilter) {
        super(rendererIndex, trackIndex, trackGroup);
        int languageMatch;
        this.parameters = selectionParameters;
        this.language = VersionApi.normalizeLanguage(this.format.language);
        this.isWithinRendererCapabilities = VersionApi.isSupported(capabilities, false);
        int i12 = 0;
        // Stops at the first preferred language with a positive score. With no match, or an empty
        // list, the index becomes Integer.MAX_VALUE and the score 0.
        while (true) {
            if (i12 >= selectionParameters.preferredLanguages.size()) {
                i12 = Integer.MAX_VALUE;
                languageMatch = 0;
                break;
            } else {
                languageMatch = VersionApi.languageScore(this.format, (String) selectionParameters.preferredLanguages.get(i12), false);
                if (languageMatch > 0) {
                    break;
                } else {
                    i12++;
                }
            }
        }
        this.preferredLanguageIndex = i12;
        this.preferredLanguageScore = languageMatch;
        this.labelScore = VersionApi.roleFlagScore(this.format.roleFlags, selectionParameters.preferredRoleFlags);
        Format format = this.format;
        int i13 = format.roleFlags;
        // A format with no role flags at all counts as main, as does one with the lowest role bit
        // set.
        this.hasMainRoleFlag = i13 == 0 || (i13 & 1) != 0;
        this.isAutoSelect = (format.selectionFlags & 1) != 0;
        this.bitrate = format.bitrate;
        this.sampleRate = format.sampleRate;
        this.channelCount = format.channelCount;
        int i16 = this.channelCount;
        // A value of -1 for channel count or bitrate passes its limit, and the filter must also
        // accept the format.
        this.isSupported = (i16 == -1 || i16 <= selectionParameters.maxChannelCount) && (this.bitrate == -1 || this.bitrate <= selectionParameters.maxBitrate) && formatFilter.apply(format);
        String[] systemLanguages = PaddingBytes.systemLanguages();
        int i17 = 0;
        int systemMatch;
        // Runs the same search as for preferred languages, but over the system languages, and
        // stores the result in preferredRoleIndex and preferredRoleScore.
        while (true) {
            if (i17 >= systemLanguages.length) {
                i17 = Integer.MAX_VALUE;
                systemMatch = 0;
                break;
            }
            systemMatch = VersionApi.languageScore(this.format, systemLanguages[i17], false);
            if (systemMatch > 0) {
                break;
            }
            i17++;
        }
        this.preferredRoleIndex = i17;
        this.preferredRoleScore = systemMatch;
        int i18 = 0;
        while (true) {
            ImmutableList immutableList = selectionParameters.preferredIds;
            if (i18 >= immutableList.size()) {
                i18 = Integer.MAX_VALUE;
                break;
            }
            String id = this.format.id;
            // A null format id never matches, which leaves preferredIdIndex at Integer.MAX_VALUE.
            if (id != null && id.equals(immutableList.get(i18))) {
                break;
            }
            i18++;
        }
        this.preferredIdIndex = i18;
        this.isWithinMainCapabilities = FormatSupport.mainCapability(capabilities) == 128;
        this.isPreferredSetting = FormatSupport.preferredCapability(capabilities) == 64;
        // Eligibility is 0 when the renderer check fails (allowExceedRendererCapabilities can
        // relax it), or when constraints fail without allowExceedConstraints. Otherwise it is 2
        // only if the format is fully within capabilities and constraints, has a known channel
        // count, neither forceLowest nor forceHighest is set, and it is not flagged while flagged
        // formats are disallowed; else it is 1. Example: a supported stereo format with
        // forceHighest set gets 1.
        if (VersionApi.isSupported(capabilities, this.parameters.allowExceedRendererCapabilities) && (this.isSupported || this.parameters.allowExceedConstraints)) {
            this.selectionEligibility = (!VersionApi.isSupported(capabilities, false) || !this.isSupported || this.format.channelCount == -1 || selectionParameters.forceLowest || selectionParameters.forceHighest || (!selectionParameters.allowFlagged && flagged)) ? 1 : 2;
        } else {
            this.selectionEligibility = 0;
        }
    }

    @Override
    public final int getSelectionEligibility() {
        return this.selectionEligibility;
    }

    @Override
    public final boolean canReuseFormat(EmitValue emitValue) {
        FormatCandidate formatCandidate = (FormatCandidate) emitValue;
        SelectionParameters selectionParameters = this.parameters;
        // Each disallowed kind of mixing requires equal, known values. Two formats that both have
        // bitrate -1, a null id or sample rate -1 still cannot be combined.
        if (!selectionParameters.allowMixedBitrate) {
            int value = this.format.bitrate;
            if (value == -1 || value != formatCandidate.format.bitrate) {
                return false;
            }
        }
        if (!selectionParameters.allowMixedIds) {
            String str = this.format.id;
            if (str == null || !TextUtils.equals(str, formatCandidate.format.id)) {
                return false;
            }
        }
        if (!selectionParameters.allowMixedSampleRate) {
            int value = this.format.sampleRate;
            if (value == -1 || value != formatCandidate.format.sampleRate) {
                return false;
            }
        }
        // Main and preferred capability flags must both match unless mixed capabilities are
        // allowed.
        return selectionParameters.allowMixedCapabilities || (this.isWithinMainCapabilities == formatCandidate.isWithinMainCapabilities && this.isPreferredSetting == formatCandidate.isPreferredSetting);
    }

    public final
    int compareCandidates(FormatCandidate formatCandidate) {
        D_2 ordering;
        boolean supported = this.isSupported;
        boolean withinCapabilities = this.isWithinRendererCapabilities;
        // The ordering used for bitrate and sample rate depends only on this candidate's own
        // flags. It is VersionApi.valueOrdering when the candidate meets both the constraints and
        // the renderer capabilities, and the ordering from its e() otherwise.
        if (supported && withinCapabilities) {
            ordering = VersionApi.valueOrdering;
        } else {
            ordering = VersionApi.valueOrdering.e();
        }
        // Tie-breakers run in this order: renderer capability, preferred language index and score,
        // role-flag score, auto-select, main role, system-language index and score, constraint
        // support, then preferred id index.
        OrderChain languageChain = OrderChain.start.compareFlags(withinCapabilities, formatCandidate.isWithinRendererCapabilities).compareWith(Integer.valueOf(this.preferredLanguageIndex), Integer.valueOf(formatCandidate.preferredLanguageIndex), D_2.c().e()).compareInts(this.preferredLanguageScore, formatCandidate.preferredLanguageScore).compareInts(this.labelScore, formatCandidate.labelScore);
        OrderChain preferenceChain = languageChain.compareFlags(this.isAutoSelect, formatCandidate.isAutoSelect).compareFlags(this.hasMainRoleFlag, formatCandidate.hasMainRoleFlag).compareWith(Integer.valueOf(this.preferredRoleIndex), Integer.valueOf(formatCandidate.preferredRoleIndex), D_2.c().e()).compareInts(this.preferredRoleScore, formatCandidate.preferredRoleScore).compareFlags(supported, formatCandidate.isSupported).compareWith(Integer.valueOf(this.preferredIdIndex), Integer.valueOf(formatCandidate.preferredIdIndex), D_2.c().e());
        Integer channels = Integer.valueOf(this.channelCount);
        Integer otherChannels = Integer.valueOf(formatCandidate.channelCount);
        // Channel count is compared here with an ordering that depends on forceHighest, and
        // compared again at the end.
        OrderChain capabilityChain = preferenceChain.compareWith(channels, otherChannels, this.parameters.forceHighest ? VersionApi.valueOrdering.e() : VersionApi.neutralOrdering).compareFlags(this.isWithinMainCapabilities, formatCandidate.isWithinMainCapabilities).compareFlags(this.isPreferredSetting, formatCandidate.isPreferredSetting);
        // The final channel comparison uses the quality ordering only when both candidates have
        // the same normalized language; otherwise it uses VersionApi.neutralOrdering.
        return capabilityChain.compareWith(Integer.valueOf(this.bitrate), Integer.valueOf(formatCandidate.bitrate), ordering).compareWith(Integer.valueOf(this.sampleRate), Integer.valueOf(formatCandidate.sampleRate), ordering).compareWith(channels, otherChannels, !PaddingBytes.areEqual(this.language, formatCandidate.language) ? VersionApi.neutralOrdering : ordering).result();
    }

    @Override
    public final int compareTo(Object obj) {
        // Natural order delegates here, which is what Collections.max relies on in
        // CandidateComparator type 2.
        return compareCandidates((FormatCandidate) obj);
    }
}
