/*
 * Holds one int and one object whose type depends on the constructor, and serves several unrelated
 * uses through its interfaces. It can look up view wrappers by global view type, forward a sheet
 * touch, and build media-button and custom notification actions for a service. It can also make an
 * encoding, read variable-length integers while counting the bytes read, and compress bitmaps.
 * Each method casts the target to the type it needs, so it only works on an instance built for
 * that use and otherwise throws ClassCastException.
 */
package app.media;

import adapter.ViewAdapter;
import adapter.ViewAdapterFactory;
import adapter.ViewWrapper;

import bytes.ByteArrayResource;

import common.ViewFinder;

import compat.ActionIntentCompat;

import encoding.Encoding;

import engine.Resource;

import extractor.PacketWriter;
import extractor.SheetTouchListener;

import input.ExtractorInput;

import lookup.ViewAdapterImpl;

import notification.NotificationAction;

import options.Options;

import parse.ByteBufferReader;

import provider.WrapperProvider;

import app.dispatch4.CommandArgs;
import session.MediaSessionHost;
import app.dispatch4.MediaSessionImpl;
import session.SessionAction;

import strings.BundleHelper;

import transcode.BitmapCompressor;

import util.ByteReader;
import util.EndOfStreamBytes;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.graphics.drawable.IconCompat;

import com.facebook.appevents.FlushResult;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.InterruptedIOException;

public final class MediaSessionHelper implements SheetTouchListener, ViewAdapterFactory, BitmapCompressor, WrapperProvider {
    /**
     * Typed per use: a SparseArray of wrappers, a sheet behavior, a Service, an int encoding, a
     * byte reader or a compress format.
     */
    public Object target;
    /**
     * Means something different per use: a running byte count for the varint readers, a
     * request-code counter for custom actions, a JPEG quality for compression, or a field number
     * for encodings.
     */
    public int number;

    public MediaSessionHelper(int mode) {
        initForMode(mode);
    }

    public MediaSessionHelper(int number, Object target) {
        initWith(number, target);
    }

    public MediaSessionHelper(int number, Object[] targets) {
        this.number = number;
        this.target = targets;
    }

    public MediaSessionHelper(int number, Notification notification) {
        this.number = number;
        // Calling getClass throws NullPointerException on a null notification before anything is
        // stored.
        notification.getClass();
        this.target = notification;
    }

    public MediaSessionHelper() {
    }

    // The mode selects which kind of object this instance wraps.
    private void initForMode(int mode) {
        // Only the listed modes are special; mode 11 and every unlisted value take the default
        // branch.
        switch (mode) {
            case 6:
                this.target = new SparseArray<>();
                this.number = 0;
                return;
            case 7:
                // Quality 100 with JPEG is what compressBitmap later hands to Bitmap.compress.
                initWith(100, Bitmap.CompressFormat.JPEG);
                return;
            case 8:
                this.number = 0;
                this.target = FlushResult.SUCCESS;
                return;
            case 9:
                // Leaves target null and number 0.
                return;
            case 10:
                this.target = new ByteBufferReader(8);
                return;
            case 12:
                this.target = Protobuf.IntEncoding.DEFAULT;
                return;
            default:
                this.target = new ByteReader(8);
                return;
        }
    }

    private void initWith(int number, Object target) {
        this.target = target;
        this.number = number;
    }

    public static MediaSessionHelper create() {
        // Mode 12 stores the default int encoding with number 0, which is what buildEncoding
        // expects.
        return new MediaSessionHelper(12);
    }

    @Override
    public final ViewWrapper getWrapper(int i) {
        // A missing key gives null from the SparseArray, which turns into the exception below
        // rather than a null result.
        ViewWrapper viewWrapper = (ViewWrapper) ((SparseArray) this.target).get(i);
        if (viewWrapper != null) {
            return viewWrapper;
        }
        throw new IllegalArgumentException(BundleHelper.concat("Cannot find the wrapper for global view type ", i));
    }

    @Override
    public final boolean onSheetTouch(View view) {
        ((BottomSheetBehavior) this.target).K(this.number);
        return true;
    }

    public final NotificationAction buildCustomAction(MediaSessionHost mediaSessionHost, SessionAction sessionAction) {
        CommandArgs commandArgs = sessionAction.command;
        // Only custom commands, those with command code 0, can become notification actions.
        ViewFinder.checkArgument(commandArgs != null && commandArgs.commandCode == 0);
        commandArgs.getClass();
        IconCompat icon = IconCompat.createWithResource((Service) this.target, sessionAction.iconResId);
        Intent intent = new Intent("androidx.media3.session.CUSTOM_NOTIFICATION_ACTION");
        // Setting the session URI as data ties the intent to this session.
        intent.setData(((MediaSessionImpl) mediaSessionHost).info.uri);
        Service service = (Service) this.target;
        Class<?> cls = service.getClass();
        // Targets the service's own class, so the action is delivered back to that service.
        intent.setComponent(new ComponentName(service, cls));
        intent.putExtra("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION", commandArgs.customAction);
        intent.putExtra("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION_EXTRAS", commandArgs.customExtras);
        // Incrementing before use gives each action a new request code, so PendingIntents that
        // differ only in extras are not merged into one; a counter at 0 gives codes 1, 2, 3 and so
        // on.
        int i = this.number + 1;
        this.number = i;

        int FLAG_IMMUTABLE;
        // The immutable flag only exists from API 23, so older versions pass 0 instead.
        if (EndOfStreamBytes.SDK_INT >= 23) {
            FLAG_IMMUTABLE = 67108864;
        } else {
            FLAG_IMMUTABLE = 0;
        }

        // The request code is the fresh counter value, combined with the immutable flag and a
        // second fixed flag.
        return new NotificationAction(icon, sessionAction.displayName, PendingIntent.getService((Service) this.target, i, intent, FLAG_IMMUTABLE | 134217728));
    }

    public final NotificationAction createAction(MediaSessionHost mediaSessionHost, IconCompat iconCompat, CharSequence charSequence, int i) {
        // The int command is widened to long and mapped to a key code by buildMediaButtonIntent.
        return new NotificationAction(iconCompat, charSequence, buildMediaButtonIntent(mediaSessionHost, i));
    }

    @Override
    public final ViewAdapter newViewAdapter(ViewWrapper viewWrapper) {
        ViewAdapterImpl viewAdapterImpl = new ViewAdapterImpl();
        viewAdapterImpl.factory = this;
        viewAdapterImpl.localToGlobal = new SparseIntArray(1);
        viewAdapterImpl.globalToLocal = new SparseIntArray(1);
        viewAdapterImpl.wrapper = viewWrapper;
        return viewAdapterImpl;
    }

    public final Encoding buildEncoding() {
        return new Encoding(this.number, (Protobuf.IntEncoding) this.target);
    }

    public final PendingIntent buildMediaButtonIntent(MediaSessionHost mediaSessionHost, long j) {
        int keyCode;
        // Commands 8 or 9 give next, 6 or 7 previous, 3 stop, 12 fast forward, 11 rewind and 1
        // play/pause; any other value gives KEYCODE_UNKNOWN.
        if ((j == 8 || j == 9)) {
            keyCode = KeyEvent.KEYCODE_MEDIA_NEXT;

        } else if ((j == 6 || j == 7)) {
            keyCode = KeyEvent.KEYCODE_MEDIA_PREVIOUS;

        } else if (j == 3) {
            keyCode = KeyEvent.KEYCODE_MEDIA_STOP;

        } else if (j == 12) {
            keyCode = KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;

        } else if (j == 11) {
            keyCode = KeyEvent.KEYCODE_MEDIA_REWIND;

        } else if (j == 1) {
            keyCode = KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;

        } else {
            keyCode = KeyEvent.KEYCODE_UNKNOWN;
        }

        Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
        intent.setData(((MediaSessionImpl) mediaSessionHost).info.uri);
        intent.setComponent(new ComponentName((Service) this.target, this.target.getClass()));
        // Key action 0 is a key-down event carrying the chosen code.
        intent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(0, keyCode));
        // On API 26 or later, play/pause while the player is not set to play uses a
        // foreground-service intent; every other case uses a plain service intent. The key code is
        // the request code, so each key gets its own PendingIntent.
        return (EndOfStreamBytes.SDK_INT < 26 || j != 1 || mediaSessionHost.getPlayer().getPlayWhenReady()) ? PendingIntent.getService((Service) this.target, keyCode, intent, EndOfStreamBytes.SDK_INT >= 23 ? 67108864 : 0) : ActionIntentCompat.getForegroundService((Service) this.target, keyCode, intent);
    }

    // Reads a variable-length integer whose first byte's leading zero bits give the count of following bytes.
    public final long readVarInt(PacketWriter input) {
        // The target must be the ByteReader from the default mode.
        input.readFully(((ByteReader) this.target).data, 0, 1);
        int i = ((ByteReader) this.target).data[0] & 255;
        if (i == 0) {
            // A zero first byte marks no valid length, returns Long.MIN_VALUE and leaves the byte
            // count unchanged.
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int length = 0;
        // The loop stops at the first set bit, so length is 0 to 7 and at most eight bytes are
        // read. Example: first byte 0x41 has bit 64 set, so length is 1 and mask is 64.
        while ((i & mask) == 0) {
            mask >>= 1;
            length++;
        }
        // Clearing the marker bit keeps the value bits of the first byte: 0x41 without 64 is 1.
        long value = i & (~mask);
        input.readFully(((ByteReader) this.target).data, 1, length);
        for (int index = 0; index < length; index++) {
            // Appends each following byte big-endian: 1 followed by 0x02 gives (1 << 8) + 2 = 258.
            value = (value << 8) + (((ByteReader) this.target).data[index + 1] & 255);
        }
        // Adds the marker byte plus the following bytes, so the counter tracks how far into the
        // input this reader has gone.
        this.number += length + 1;
        return value;
    }

    // Same as readVarInt, for the other input type.
    public final long readVarIntFromStream(ExtractorInput extractorInput) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        // Uses the ByteBufferReader from mode 10, with the same bit layout, example and
        // Long.MIN_VALUE result as readVarInt.
        extractorInput.readFully(((ByteBufferReader) this.target).data, 0, 1, false);
        int i = ((ByteBufferReader) this.target).data[0] & 255;
        if (i == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int length = 0;
        while ((i & mask) == 0) {
            mask >>= 1;
            length++;
        }
        long value = i & (~mask);
        extractorInput.readFully(((ByteBufferReader) this.target).data, 1, length, false);
        for (int index = 0; index < length; index++) {
            value = (value << 8) + (((ByteBufferReader) this.target).data[index + 1] & 255);
        }
        // Counts the marker byte and its following bytes just as readVarInt does.
        this.number += length + 1;
        return value;
    }

    @Override
    public final Resource compressBitmap(Resource resource, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.target, this.number, byteArrayOutputStream);
        // The source resource is recycled once its bytes are written, so only the returned byte
        // resource stays valid.
        resource.recycle();
        return new ByteArrayResource(byteArrayOutputStream.toByteArray());
    }
}
