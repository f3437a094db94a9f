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
import androidx.navigation.NavBackStackEntryState;
import androidx.versionedparcelable.ParcelImpl;

import com.evsatro.evsatro.notifications.PushDetails;
import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.SharePhoto;
import com.google.android.exoplayer2.container.CreationTime;
import com.google.android.exoplayer2.container.Mp4LocationData;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.common.collect.ImmutableList;

import java.util.Objects;

/**
 * One creator serves many Parcelable types. The int passed in picks the type, and createFromParcel
 * and newArray must use the same numbering.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Selects which Parcelable type this creator builds.
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case must read fields in the exact order the matching type wrote them. Any type
        // outside 0 to 28, including negative values, falls through to PictureFrame.
        switch (this.type) {
            case 0:
                // The parcel holds id, then description, then the values array. The constructor
                // takes them in a different order, so the read order follows the parcel, not the
                // signature.
                String id = parcel.readString();
                // A null id or values array throws NullPointerException here rather than building
                // a half-filled frame. Description may stay null.
                Objects.requireNonNull(id);
                String description = parcel.readString();
                String[] values = parcel.createStringArray();
                Objects.requireNonNull(values);
                return new TextInformationFrame(id, ImmutableList.copyOf(values), description);
            case 1:
                return new UrlLinkFrame(parcel);
            case 2:
                return new MotionPhotoMetadata(parcel);
            case 3:
                return new SmtaMetadataEntry(parcel);
            case 4:
                return new PrivateCommand(parcel);
            case 5:
                return new SpliceInsertCommand(parcel);
            case 6:
                // Nothing is read from the parcel for this type.
                return new SpliceNullCommand();
            case 7:
                return new SpliceScheduleCommand(parcel);
            case 8:
                // Java evaluates arguments left to right, so the first long read goes into the
                // first parameter.
                return new TimeSignalCommand(parcel.readLong(), parcel.readLong());
            case 9:
                return new VorbisComment(parcel);
            case 10:
                return new NavBackStackEntryState(parcel);
            case 11:
                return new ParcelImpl(parcel);
            case 12:
                // Layout: one int, nine strings, then two optional longs. Each optional long is an
                // int flag, followed by the long only when the flag is nonzero. A zero flag gives
                // null and consumes no long.
                return new PushDetails(parcel.readInt(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()),
                        parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()));
            case 13:
                return new AccessToken(parcel);
            case 14:
                // Three ints and four strings come from the parcel. The last three arguments are
                // fixed and never read.
                return new FacebookRequestError(parcel.readInt(), parcel.readInt(), parcel.readInt(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        false, null, null);
            case 15:
                return new GraphRequest.ParcelableResourceWithMimeType(parcel);
            case 16:
                return new Profile(parcel);
            case 17:
                return new ShareHashtag(parcel);
            case 18:
                return new ShareLinkContent(parcel);
            case 19:
                return new ShareOpenGraphAction(parcel);
            case 20:
                return new ShareOpenGraphContent(parcel);
            case 21:
                return new ShareOpenGraphObject(parcel);
            case 22:
                return new SharePhoto(parcel);
            case 23:
                return new CreationTime(parcel);
            case 24:
                return new Mp4LocationData(parcel);
            case 25:
                return new DrmInitData(parcel);
            case 26:
                return new Metadata(parcel);
            case 27:
                // The url string comes before the int in the parcel, even though the constructor
                // takes the int first.
                String url = parcel.readString();
                Objects.requireNonNull(url);
                return new AppInfoTable(parcel.readInt(), url);
            case 28:
                return new EventMessage(parcel);
            default:
                return new PictureFrame(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // This must mirror the numbering in createFromParcel, including the PictureFrame fallback,
        // so the array type matches the created objects.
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
            case 10:
                return new NavBackStackEntryState[size];
            case 11:
                return new ParcelImpl[size];
            case 12:
                return new PushDetails[size];
            case 13:
                return new AccessToken[size];
            case 14:
                return new FacebookRequestError[size];
            case 15:
                return new GraphRequest.ParcelableResourceWithMimeType[size];
            case 16:
                return new Profile[size];
            case 17:
                return new ShareHashtag[size];
            case 18:
                return new ShareLinkContent[size];
            case 19:
                return new ShareOpenGraphAction[size];
            case 20:
                return new ShareOpenGraphContent[size];
            case 21:
                return new ShareOpenGraphObject[size];
            case 22:
                return new SharePhoto[size];
            case 23:
                return new CreationTime[size];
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
                return new PictureFrame[size];
        }
    }
}
