/*
 * Rebuilds Parcelable objects of many media-metadata types, plus push details, through one creator
 * class whose target type is an integer fixed at construction. createFromParcel and newArray
 * switch on the same codes, so one instance both unmarshals a type and allocates arrays of it, and
 * the two switches must map each code to the same class. The codes are not contiguous: 10 and 13
 * through 23 have no case.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.metadata.id3.UrlLinkFrame;
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata;
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry;
import androidx.media3.extractor.metadata.scte35.PrivateCommand;
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand;
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;
import androidx.versionedparcelable.ParcelImpl;

import com.evsatro.evsatro.notifications.PushDetails;
import androidx.media3.container.Mp4LocationData;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.flac.PictureFrame;
import com.google.common.collect.ImmutableList;

import java.util.Objects;

public final class ParcelCreator implements Parcelable.Creator {
    // Selects which Parcelable type this creator builds.
    public final int type;

    /**
     * Any int is accepted without a check, so a wrong code only shows later, when a parcel is read
     * with another type's layout.
     */
    public ParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Most cases delegate to the library type's own CREATOR, which defines the read order; only
     * codes 0, 12 and 27 read fields here, and code 6 reads none.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case must read fields in the exact order the matching type wrote them. Any type
        // not listed, including negative values, falls through to PictureFrame.
        switch (this.type) {
            case 0:
                // The parcel holds id, then description, then the values array.
                String id = parcel.readString();
                // A null id aborts with NullPointerException; description is not checked and may
                // be null.
                Objects.requireNonNull(id);
                String description = parcel.readString();
                String[] values = parcel.createStringArray();
                Objects.requireNonNull(values);
                // ImmutableList.copyOf copies the array and throws NullPointerException if any
                // element is null.
                return new TextInformationFrame(id, description, ImmutableList.copyOf(values));
            case 1:
                return UrlLinkFrame.CREATOR.createFromParcel(parcel);
            case 2:
                return MotionPhotoMetadata.CREATOR.createFromParcel(parcel);
            case 3:
                return SmtaMetadataEntry.CREATOR.createFromParcel(parcel);
            case 4:
                return PrivateCommand.CREATOR.createFromParcel(parcel);
            case 5:
                return SpliceInsertCommand.CREATOR.createFromParcel(parcel);
            case 6:
                // The command carries no data, so the parcel position is left unchanged for
                // whatever follows.
                return new SpliceNullCommand();
            case 7:
                return SpliceScheduleCommand.CREATOR.createFromParcel(parcel);
            case 8:
                return TimeSignalCommand.CREATOR.createFromParcel(parcel);
            case 9:
                return VorbisComment.CREATOR.createFromParcel(parcel);
            case 11:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 12:
                // Arguments are evaluated left to right, so the layout is one int, nine strings,
                // then two optional longs, each preceded by an int flag: flag 0 gives null with no
                // long following, while flag 1 followed by 42 gives Long 42.
                return new PushDetails(parcel.readInt(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()),
                        parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()));
            case 24:
                return Mp4LocationData.CREATOR.createFromParcel(parcel);
            case 25:
                return DrmInitData.CREATOR.createFromParcel(parcel);
            case 26:
                return Metadata.CREATOR.createFromParcel(parcel);
            case 27:
                // The url is read into a local first because the parcel holds the string before
                // the int, while the constructor takes the int first.
                String url = parcel.readString();
                Objects.requireNonNull(url);
                return new AppInfoTable(parcel.readInt(), url);
            case 28:
                return EventMessage.CREATOR.createFromParcel(parcel);
            default:
                return PictureFrame.CREATOR.createFromParcel(parcel);
        }
    }

    /**
     * The array is sized by the caller and filled with nulls; its element type follows the same
     * code mapping as createFromParcel, so typed array casts by callers succeed.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new TextInformationFrame[size];
            case 1:
                return new UrlLinkFrame[size];
            case 2:
                return new MotionPhotoMetadata[size];
            case 3:
                return new SmtaMetadataEntry[size];
            case 4:
                return new PrivateCommand[size];
            case 5:
                return new SpliceInsertCommand[size];
            case 6:
                return new SpliceNullCommand[size];
            case 7:
                return new SpliceScheduleCommand[size];
            case 8:
                return new TimeSignalCommand[size];
            case 9:
                return new VorbisComment[size];
            case 11:
                return new ParcelImpl[size];
            case 12:
                return new PushDetails[size];
            case 24:
                return new Mp4LocationData[size];
            case 25:
                return new DrmInitData[size];
            case 26:
                return new Metadata[size];
            case 27:
                return new AppInfoTable[size];
            case 28:
                return new EventMessage[size];
            default:
                // Matches the default of createFromParcel, so unlisted codes yield PictureFrame
                // arrays too.
                return new PictureFrame[size];
        }
    }
}
