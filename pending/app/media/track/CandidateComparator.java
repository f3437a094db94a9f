/*
 * Packs many unrelated orderings into one Comparator, chosen by the type given at construction.
 * The casts depend on the type, so passing the wrong kind of element throws ClassCastException.
 * Types 1 to 3 compare lists of candidates through their best or first element, and types 4 to 9
 * delegate to TimerUseCase comparisons. Types 10 and 11 rank RankedEntry values, 12 and 13 order
 * WeightedItem, 14, 16 and 17 order files, 15 orders records and 18 orders strings past a prefix.
 * Every other type falls back to natural String order.
 */
package app.media.track;

import com.google.common.collect.D_2;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import layout.WeightedItem;

import ranking.RankedEntry;

import records.NamedRecord;
import records.Record;

import storage.FileStore;

import support.LiveOrderChain;

import text.StringOrdering;

public final class CandidateComparator implements Comparator {
    public final int type;

    public CandidateComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // treats every pair as equal
                Integer num = (Integer) obj;
                Integer num2 = (Integer) obj2;
                D_2 ordering = VersionApi.valueOrdering;
                return 0;
            case 1:
                List options1 = (List) obj;
                List options2 = (List) obj2;
                // The chain first compares each list's best element by preference, then the list
                // sizes, then each list's best element by quality. Types 4 to 9 exist only to give
                // each max call its own instance. An empty list makes Collections.max throw
                // NoSuchElementException.
                TimerUseCase option1 = (TimerUseCase) Collections.max(options1, new CandidateComparator(4));
                TimerUseCase option2 = (TimerUseCase) Collections.max(options2, new CandidateComparator(5));
                return LiveOrderChain.fromResult(new CandidateComparator(6).compare(option1, option2)).compareInts(options1.size(), options2.size()).compareWith((TimerUseCase) Collections.max(options1, new CandidateComparator(7)), (TimerUseCase) Collections.max(options2, new CandidateComparator(8)), new CandidateComparator(9)).result();
            case 2:
                List list1 = (List) obj;
                List list2 = (List) obj2;
                // Uses FormatCandidate's natural order, so each list's max is its highest-ranked
                // candidate; an empty list throws.
                return ((FormatCandidate) Collections.max(list1)).compareCandidates((FormatCandidate) Collections.max(list2));
            case 3:
                List list11 = (List) obj;
                List list22 = (List) obj2;
                // Only the first element of each list is compared, and an empty list throws
                // IndexOutOfBoundsException.
                return ((RankedCandidate) list11.get(0)).compareWith((RankedCandidate) list22.get(0));
            case 4:
                return TimerUseCase.comparePreferences((TimerUseCase) obj, (TimerUseCase) obj2);
            case 5:
                return TimerUseCase.comparePreferences((TimerUseCase) obj, (TimerUseCase) obj2);
            case 6:
                return TimerUseCase.comparePreferences((TimerUseCase) obj, (TimerUseCase) obj2);
            case 7:
                return TimerUseCase.compareQuality((TimerUseCase) obj, (TimerUseCase) obj2);
            case 8:
                return TimerUseCase.compareQuality((TimerUseCase) obj, (TimerUseCase) obj2);
            case 9:
                return TimerUseCase.compareQuality((TimerUseCase) obj, (TimerUseCase) obj2);
            case 10:
                RankedEntry entry1 = (RankedEntry) obj;
                RankedEntry entry2 = (RankedEntry) obj2;
                // Higher secondaryRank sorts first, then key ascending, then subKey ascending.
                int result = Integer.compare(entry2.secondaryRank, entry1.secondaryRank);
                if (result == 0) {
                    result = entry1.key.compareTo(entry2.key);
                    if (result == 0) {
                        return entry1.subKey.compareTo(entry2.subKey);
                    }
                }
                return result;
            case 11:
                RankedEntry entry12 = (RankedEntry) obj;
                RankedEntry entry22 = (RankedEntry) obj2;
                // Higher primaryRank sorts first. Unlike type 10, the key and subKey tie-breaks
                // are also reversed, so they sort descending.
                int result2 = Integer.compare(entry22.primaryRank, entry12.primaryRank);
                if (result2 == 0) {
                    result2 = entry22.key.compareTo(entry12.key);
                    if (result2 == 0) {
                        return entry22.subKey.compareTo(entry12.subKey);
                    }
                }
                return result2;
            case 12:
                WeightedItem item1 = (WeightedItem) obj;
                WeightedItem item2 = (WeightedItem) obj2;
                return item1.index - item2.index;
            case 13:
                WeightedItem item3 = (WeightedItem) obj;
                WeightedItem item4 = (WeightedItem) obj2;
                // Float.compare gives a total order that places NaN after every number.
                return Float.compare(item3.weight, item4.weight);
            case 14:
                // The arguments are swapped, so the most recently modified file sorts first.
                return Long.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 15:
                return ((NamedRecord) ((Record) obj)).name.compareTo(((NamedRecord) ((Record) obj2)).name);
            case 16:
                Charset charset = FileStore.charset;
                // The swapped arguments give descending file-name order.
                return ((File) obj2).getName().compareTo(((File) obj).getName());
            case 17:
                Charset charset2 = FileStore.charset;
                String name = ((File) obj).getName();
                int i = FileStore.prefixLength;
                // Only the first FileStore.prefixLength characters are compared, and a shorter
                // name makes substring throw StringIndexOutOfBoundsException.
                return name.substring(0, i).compareTo(((File) obj2).getName().substring(0, i));
            case 18:
                String str = (String) obj;
                String str2 = (String) obj2;
                CandidateComparator candidateComparator = StringOrdering.comparator;
                // Example: "abcdXz" against "wxyzXa" matches at index 4 and differs at index 5,
                // where 'z' > 'a', so the result is 1. Strings of up to four characters skip the
                // loop and are ordered by length alone, shorter first.
                int iMin = Math.min(str.length(), str2.length());
                // characters are compared from the fifth one on
                int i2 = 4;
                while (true) {
                    if (i2 < iMin) {
                        char cCharAt = str.charAt(i2);
                        char cCharAt2 = str2.charAt(i2);
                        if (cCharAt != cCharAt2) {
                            return cCharAt < cCharAt2 ? -1 : 1;
                        }
                        i2++;
                    } else {
                        int length = str.length();
                        int length2 = str2.length();
                        if (length == length2) {
                            return 0;
                        }
                        return length < length2 ? -1 : 1;
                    }
                }
            default:
                return ((String) obj).compareTo((String) obj2);
        }
    }
}
