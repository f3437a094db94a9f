/*
 * Holds four untyped fields (lock, listeners, entries, config) whose meaning depends on which
 * constructor built the instance, and every method casts them to the types its own role needs. The
 * roles are an XMP namespace, prefix and alias registry; nested variable scopes linked through a
 * parent chain; event forwarding that remaps window index, period id and times before notifying
 * cached handlers; keyed request bookkeeping with a command queue; validating builders for AES,
 * HMAC and capture settings; a keyset primitive collector; Room statement runners; and an animator
 * list. Calling a method on an instance set up for a different role fails with a
 * ClassCastException or NullPointerException, so each caller must keep to the methods of the role
 * it constructed.
 */
package app.camera2;

import dispatch.DelayedTask;

import mediasource.EventDispatcher;
import mediasource.LoadEventInfo;
import mediasource.MediaLoadData;
import mediasource.MediaSourceEventListener;
import mediasource.MediaSourceId;

import xmp.nodes.OptionsNormalizer;
import drm.DrmEventHandler;
import drm.DrmEventListenerBase;

import keysets.KeyData;

import player.source.LoadInfo;
import player.source.PlayerMediaPeriodId;
import player.source.SourceEventDispatcher;

import animation.AnimationSpec;

import primitives.KeyPrefixes;
import primitives.PrimitiveEntry;
import primitives.PrimitiveKeyId;

import registry.KeyProtoParams;
import registry.PrimitiveRegistry;

import hmac.HashType;
import hmac.HmacKey;
import hmac.HmacParameters;
import hmac.HmacVariant;

import app.dispatch.AesParameters;
import app.dispatch.AesVariant;

import capture.CaptureConfig;
import capture.ExpectedRange;

import imaging.DynamicRange;

import helpers.BundleHelper;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import sqlite.SqliteStatement;

import handlers.DispatchTask;

import formats.Format;

import session.SessionEventHandler;
import session.SessionEventListener;

import requests.Command;
import app.dispatch4.PendingRunnable;
import app.dispatch4.RequestKey;
import app.dispatch4.RequestManager;
import app.dispatch4.RequestRecord;
import app.dispatch4.RequestStats;
import app.dispatch4.CommandArgs;
import app.dispatch4.FilterSet;
import requests.SuspendCommand;
import requests.UnregisterRunnable;

import util.pool.CacheNode;
import util.pool.SimplePool;

import connection.ConnectionOptions;
import connection.ConnectionOptionsBuilder;

import app.tasks.ColorHolder;

import xmp.options.IntOptions;
import xmp.options.ParseOptions;

import xmp.checks.XmpValidator;

import xmp.aliases.AliasInfo;

import collections.ArrayMap;
import collections.LongKeyedMap;

import checks.ViewFinder;

import bytes.PaddingBytes;

import streams.EndOfStreamBytes;

import com.adobe.internal.xmp.XMPException;
import com.google.android.gms.internal.measurement.R1_2;
import com.google.common.collect.ImmutableList;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.Range;
import android.util.Size;
import android.util.SparseArray;

/**
 * The four listener interfaces are served only by instances whose config holds the event
 * dispatcher, whose lock holds the object passed on every resolve call, and whose listeners and
 * entries hold the cached handlers that the callbacks notify.
 */
public final class ClickHandler implements MediaSourceEventListener, DrmEventListenerBase, player.source.MediaSourceEventListener, SessionEventListener {
    /**
     * Per role: the namespace-to-prefix map for the registry, the parent scope (null at the root)
     * for scopes, the monitor for the request maps, the object passed to the dispatcher's resolve
     * calls for events, the key size for builders, the Size for capture, the animation list, or
     * the RoomDatabase.
     */
    public Object lock;
    /**
     * Per role: the prefix-to-namespace map, the R1_2 object shared by all scopes of a chain, the
     * object-to-RequestKey map, the cached ColorHolder for events, the IV or tag size for
     * builders, the DynamicRange for capture, the Cipher, or the Room insertion adapter.
     */
    public Object listeners;
    /**
     * Per role: the alias map, this scope's own definitions, the RequestKey-to-RequestRecord map,
     * the cached DRM or session handler, the tag size or hash type for builders, the frame-rate
     * Range for capture, the primary primitive entry, the Mac, or the keyed shared statement.
     */
    public Object entries;
    /**
     * Per role: the pattern of forbidden alias characters, the set of names a scope refuses to
     * write, a WeakReference to the RequestManager, the event dispatcher, the preset variant, the
     * optional ExpectedRange, the animator listener, or the plain shared statement.
     */
    public Object config;

    // The mode selects which role the four fields are set up for.
    public ClickHandler(int i) {
        // Any mode other than the six listed leaves all four fields null.
        switch (i) {
            case 3:
                this.lock = new SimplePool(256, 0);
                this.listeners = new SimplePool(256, 0);
                this.entries = new SimplePool(256, 0);
                this.config = new CacheNode[32];
                return;
            case 7:
                this.lock = new ArrayMap(0);
                this.listeners = new SparseArray();
                this.entries = new LongKeyedMap(null);
                this.config = new ArrayMap(0);
                return;
            case 9:
                // Registry mode: the pattern matches any of / * ? [ ], and registerAlias uses it
                // to reject property names containing path syntax.
                this.lock = new HashMap();
                this.listeners = new HashMap();
                this.entries = new HashMap();
                this.config = Pattern.compile("[/*?\\[\\]]");
                try {
                    // Namespaces must be registered first, because registerAlias looks up each
                    // namespace's prefix and throws code 101 when either one is missing.
                    registerStandardNamespaces();
                    registerStandardAliases();
                    return;
                } catch (XMPException unused) {
                    // The checked exception is turned into an unchecked one, so any failure in the
                    // built-in tables makes the constructor itself fail.
                    throw new RuntimeException("The XMPSchemaRegistry cannot be initialized!");
                }
            case 13:
                // Animator mode: the list collects AnimationSpec entries, and the DispatchTask
                // built around this instance is later cast to Animator.AnimatorListener and
                // attached to every animator by addAnimator.
                this.lock = new ArrayList();
                this.listeners = null;
                this.entries = null;
                this.config = new DispatchTask(10, this);
                return;
            case 15:
                this.lock = null;
                this.listeners = null;
                this.entries = null;
                // AES builder mode: only the variant is preset, so key size, IV size and tag size
                // must still be set before buildAesParameters succeeds.
                this.config = AesVariant.DEFAULT;
                return;
            case 16:
                this.lock = null;
                this.listeners = null;
                this.entries = null;
                // HMAC builder mode: only the variant is preset; key size, tag size and hash type
                // must still be set before buildHmacParameters succeeds.
                this.config = HmacVariant.DEFAULT;
                return;
            default:
                return;
        }
    }

    /**
     * Fills only lock, leaving the other three fields null for the caller or a later setter to
     * fill.
     */
    public ClickHandler(Object obj) {
        this.lock = obj;
        this.listeners = null;
        this.entries = null;
        this.config = null;
    }

    /**
     * Fills all four fields directly; the second slot is typed String here, but the methods that
     * read listeners cast it to their own types.
     */
    public ClickHandler(Object obj, String str, Object obj2, Object obj3) {
        this.lock = obj;
        this.listeners = str;
        this.entries = obj2;
        this.config = obj3;
    }

    /**
     * Leaves every field null, so every method that casts and dereferences a field fails until the
     * fields are assigned.
     */
    public ClickHandler() {
    }

    /**
     * Builds a child scope: the parent becomes lock so lookups can walk upward, the R1_2 object is
     * shared, and the two fresh maps hold this scope's own definitions and its refused names.
     */
    public ClickHandler(ClickHandler clickHandler, R1_2 r1_2) {
        this.entries = new HashMap();
        this.config = new HashMap();
        this.lock = clickHandler;
        this.listeners = r1_2;
    }

    /**
     * Request role: lock is a private monitor guarding the two ArrayMaps, and the manager is held
     * weakly, so methods that need it return early once it has been collected.
     */
    public ClickHandler(RequestManager requestManager) {
        this.listeners = new ArrayMap();
        this.entries = new ArrayMap();
        this.lock = new Object();
        this.config = new WeakReference(requestManager);
    }

    /**
     * Cipher holder: only listeners is set.
     */
    public ClickHandler(Cipher cipher) {
        this.lock = null;
        this.listeners = cipher;
        this.entries = null;
        this.config = null;
    }

    /**
     * Mac holder: only entries is set.
     */
    public ClickHandler(Mac mac) {
        this.lock = null;
        this.listeners = null;
        this.entries = mac;
        this.config = null;
    }

    // Refreshes the cached dispatchers for the resolved window and period; false if the period cannot be mapped.
    public final boolean updateMediaPeriod(int i, MediaSourceId mediaPeriodIdWithoutEvents) {
        // A null incoming id stays null, so events without a period are still forwarded, just with
        // no period attached.
        MediaSourceId mediaPeriodIdWithEvents = null;
        if (mediaPeriodIdWithoutEvents != null) {
            // A null result from the dispatcher means the period cannot be mapped; returning false
            // tells every callback to drop the event.
            mediaPeriodIdWithEvents = ((EventDispatcher) this.config).resolveMediaSourceId(this.lock, mediaPeriodIdWithoutEvents);
            if (mediaPeriodIdWithEvents == null) {
                return false;
            }
        }
        int windowIndexWithEvents = ((EventDispatcher) this.config).resolveWindowIndex(i, this.lock);
        ColorHolder colorHolder = (ColorHolder) this.listeners;
        boolean equal = true;
        // The ColorHolder is rebuilt only when its window index or period id differs from the
        // resolved pair, so repeated events for the same period reuse the cached instance.
        if (colorHolder.position != windowIndexWithEvents || !EndOfStreamBytes.equal((MediaSourceId) colorHolder.buffer, mediaPeriodIdWithEvents)) {
            ColorHolder colorHolder2 = ((EventDispatcher) this.config).sourceDispatcher;
            // The new holder shares the dispatcher's CopyOnWriteArrayList of listeners and is
            // built with type code 4; updatePeriod builds its holders with 13 instead.
            this.listeners = new ColorHolder((CopyOnWriteArrayList) colorHolder2.source, windowIndexWithEvents, mediaPeriodIdWithEvents, 4);
        }
        DrmEventHandler drmEventHandler = (DrmEventHandler) this.entries;
        // The DRM handler is checked and rebuilt separately from the ColorHolder, so either can be
        // replaced while the other stays cached.
        if (drmEventHandler.windowIndex != windowIndexWithEvents || !EndOfStreamBytes.equal(drmEventHandler.mediaPeriodId, mediaPeriodIdWithEvents)) {
            DrmEventHandler drmEventHandler2 = ((EventDispatcher) this.config).drmDispatcher;
            this.entries = new DrmEventHandler(drmEventHandler2.listeners, windowIndexWithEvents, mediaPeriodIdWithEvents);
        }
        // Every path that gets past the mapping check returns true, so callers forward the event
        // after the caches are refreshed.
        return equal;
    }

    // Same as updateMediaPeriod, for the player source's period ids.
    public final boolean updatePeriod(int i, PlayerMediaPeriodId originalMediaPeriodId) {
        PlayerMediaPeriodId mediaPeriodIdWithEvents = null;
        if (originalMediaPeriodId != null) {
            // Same contract as updateMediaPeriod: a null mapping drops the event, while a null
            // incoming id is forwarded as null.
            mediaPeriodIdWithEvents = ((SourceEventDispatcher) this.config).resolvePeriodId(this.lock, originalMediaPeriodId);
            if (mediaPeriodIdWithEvents == null) {
                return false;
            }
        }
        int windowIndexWithEvents = ((SourceEventDispatcher) this.config).resolveWindowIndex(i, this.lock);
        ColorHolder colorHolder = (ColorHolder) this.listeners;
        boolean equal = true;
        // Ids here are compared with PaddingBytes.equal, not EndOfStreamBytes.equal, because these
        // are PlayerMediaPeriodId values.
        if (colorHolder.position != windowIndexWithEvents || !PaddingBytes.equal((PlayerMediaPeriodId) colorHolder.buffer, mediaPeriodIdWithEvents)) {
            ColorHolder colorHolder2 = ((SourceEventDispatcher) this.config).sourceDispatcher;
            this.listeners = new ColorHolder((CopyOnWriteArrayList) colorHolder2.source, windowIndexWithEvents, mediaPeriodIdWithEvents, 13);
        }
        SessionEventHandler sessionEventHandler = (SessionEventHandler) this.entries;
        // The session handler is refreshed separately and is rebuilt from the dispatcher's
        // drmDispatcher listeners.
        if (sessionEventHandler.windowIndex != windowIndexWithEvents || !PaddingBytes.equal(sessionEventHandler.periodId, mediaPeriodIdWithEvents)) {
            SessionEventHandler sessionEventHandler2 = ((SourceEventDispatcher) this.config).drmDispatcher;
            this.entries = new SessionEventHandler(sessionEventHandler2.listeners, windowIndexWithEvents, mediaPeriodIdWithEvents);
        }
        return equal;
    }

    /**
     * Validates both namespaces and both names, normalizes the options, then stores one AliasInfo
     * under the alias key; every failure throws before the map is changed. Synchronized together
     * with the other registry methods on this instance.
     */
    public final synchronized void registerAlias(String aliasNS, String aliasProp, String actualNS, String actualProp, ParseOptions aliasOptions) throws XMPException {
        ParseOptions result;
        XmpValidator.checkNamespace(aliasNS);
        XmpValidator.checkName(aliasProp);
        XmpValidator.checkNamespace(actualNS);
        XmpValidator.checkName(actualProp);
        // Options are copied into IntOptions and normalized before use, so the caller's
        // ParseOptions object is never stored directly.
        if (aliasOptions != null) {
            IntOptions checkedOptions = new IntOptions(aliasOptions.bits);
            OptionsNormalizer.normalize(checkedOptions);
            result = new ParseOptions(checkedOptions.bits);
        } else {
            // A null options argument becomes an empty ParseOptions(0, 0) rather than being stored
            // as null.
            result = new ParseOptions(0, 0);
        }
        // Only simple names are accepted: a name such as Author[1] or a/b matches the pattern and
        // throws code 102.
        if (((Pattern) this.config).matcher(aliasProp).find() || ((Pattern) this.config).matcher(actualProp).find()) {
            throw new XMPException("Alias and actual property names must be simple", 102);
        }
        // These lookups return what registerPrefix stored under each namespace, which is the
        // prefix with its trailing colon, or null if the namespace was never registered.
        String aliasURI = getNamespaceUri(aliasNS);
        String actualURI = getNamespaceUri(actualNS);
        if (aliasURI == null) {
            throw new XMPException("Alias namespace is not registered", 101);
        }
        if (actualURI == null) {
            throw new XMPException("Actual namespace is not registered", 101);
        }
        // The key joins the alias prefix and the property name; for a namespace registered as xmp,
        // aliasing Author gives the key xmp:Author.
        String rootAliasPath = aliasURI.concat(aliasProp);
        // Registering the same alias key twice throws code 4, so each alias maps to exactly one
        // actual property.
        if (((Map) this.entries).containsKey(rootAliasPath)) {
            throw new XMPException("Alias is already existing", 4);
        }
        // The actual property may not itself be an alias key, which prevents alias chains; lookups
        // therefore resolve in one step.
        if (((Map) this.entries).containsKey(actualURI.concat(actualProp))) {
            throw new XMPException("Actual property is already an alias, use the base property", 4);
        }
        // The stored info keeps the actual namespace, its prefix, the actual property name and the
        // normalized options.
        AliasInfo aliasInfo = new AliasInfo(actualNS, actualURI, actualProp, result);
        ((Map) this.entries).put(rootAliasPath, aliasInfo);
    }

    /**
     * Returns the prefix that ends up registered for the namespace, which may differ from the one
     * requested. Both maps are updated together so they stay inverse to each other.
     */
    public final synchronized String registerPrefix(String str, String str2) throws XMPException {
        int value = 1;
        XmpValidator.checkNamespace(str);
        // A null or empty prefix throws code 4 before either map is read.
        if (str2 == null || str2.length() == 0) {
            throw new XMPException("Empty prefix", 4);
        }
        // A trailing colon is appended when missing, so dc and dc: register the same prefix dc:.
        if (str2.charAt(str2.length() - 1) != ':') {
            str2 = str2.concat(":");
        }
        // The check runs on the prefix with its colon removed; a failing prefix throws code 201.
        if (!com.adobe.internal.xmp.impl.a_2.d(str2.substring(0, str2.length() - 1))) {
            throw new XMPException("The prefix is a bad XML name", 201);
        }
        String prevURI = (String) ((Map) this.lock).get(str);
        String prevPrefix = (String) ((Map) this.listeners).get(str2);
        // If the namespace already has a prefix, that existing prefix is returned and nothing
        // changes, even when the caller asked for a different one.
        if (prevURI != null) {
            return prevURI;
        }
        // Trace: if dc: belongs to another namespace, the loop first tries dc_1_:, then dc_2_:,
        // and so on, keeping the first free one.
        if (prevPrefix != null) {
            // The prefix is taken: number it until it is unique.
            String base = str2;
            str2 = base;
            while (((Map) this.listeners).containsKey(str2)) {
                str2 = base.substring(0, base.length() - 1) + "_" + value + "_:";
                value++;
            }
        }
        ((Map) this.listeners).put(str2, str);
        ((Map) this.lock).put(str, str2);
        return str2;
    }

    /**
     * Needs every namespace used here to be registered already, otherwise registerAlias throws
     * code 101. Several aliases share one target, such as creator, but each alias key appears only
     * once, which the duplicate check requires.
     */
    public final void registerStandardAliases() throws XMPException {
        ParseOptions arrayOrdered = new ParseOptions(0, 0);
        // Two preset option sets are shared by the aliases that pass them; aliases given null get
        // the empty default options.
        arrayOrdered.setOption(1536, true);
        ParseOptions arrayAltText = new ParseOptions(0, 0);
        arrayAltText.setOption(7680, true);
        registerAlias("http://ns.adobe.com/xap/1.0/", "Author", "http://purl.org/dc/elements/1.1/", "creator", arrayOrdered);
        registerAlias("http://ns.adobe.com/xap/1.0/", "Authors", "http://purl.org/dc/elements/1.1/", "creator", null);
        registerAlias("http://ns.adobe.com/xap/1.0/", "Description", "http://purl.org/dc/elements/1.1/", "description", null);
        registerAlias("http://ns.adobe.com/xap/1.0/", "Format", "http://purl.org/dc/elements/1.1/", "format", null);
        registerAlias("http://ns.adobe.com/xap/1.0/", "Keywords", "http://purl.org/dc/elements/1.1/", "subject", null);
        registerAlias("http://ns.adobe.com/xap/1.0/", "Locale", "http://purl.org/dc/elements/1.1/", "language", null);
        registerAlias("http://ns.adobe.com/xap/1.0/", "Title", "http://purl.org/dc/elements/1.1/", "title", null);
        registerAlias("http://ns.adobe.com/xap/1.0/rights/", "Copyright", "http://purl.org/dc/elements/1.1/", "rights", null);
        registerAlias("http://ns.adobe.com/pdf/1.3/", "Author", "http://purl.org/dc/elements/1.1/", "creator", arrayOrdered);
        registerAlias("http://ns.adobe.com/pdf/1.3/", "BaseURL", "http://ns.adobe.com/xap/1.0/", "BaseURL", null);
        registerAlias("http://ns.adobe.com/pdf/1.3/", "CreationDate", "http://ns.adobe.com/xap/1.0/", "CreateDate", null);
        registerAlias("http://ns.adobe.com/pdf/1.3/", "Creator", "http://ns.adobe.com/xap/1.0/", "CreatorTool", null);
        registerAlias("http://ns.adobe.com/pdf/1.3/", "ModDate", "http://ns.adobe.com/xap/1.0/", "ModifyDate", null);
        registerAlias("http://ns.adobe.com/pdf/1.3/", "Subject", "http://purl.org/dc/elements/1.1/", "description", arrayAltText);
        registerAlias("http://ns.adobe.com/pdf/1.3/", "Title", "http://purl.org/dc/elements/1.1/", "title", arrayAltText);
        registerAlias("http://ns.adobe.com/photoshop/1.0/", "Author", "http://purl.org/dc/elements/1.1/", "creator", arrayOrdered);
        registerAlias("http://ns.adobe.com/photoshop/1.0/", "Caption", "http://purl.org/dc/elements/1.1/", "description", arrayAltText);
        registerAlias("http://ns.adobe.com/photoshop/1.0/", "Copyright", "http://purl.org/dc/elements/1.1/", "rights", arrayAltText);
        registerAlias("http://ns.adobe.com/photoshop/1.0/", "Keywords", "http://purl.org/dc/elements/1.1/", "subject", null);
        registerAlias("http://ns.adobe.com/photoshop/1.0/", "Marked", "http://ns.adobe.com/xap/1.0/rights/", "Marked", null);
        registerAlias("http://ns.adobe.com/photoshop/1.0/", "Title", "http://purl.org/dc/elements/1.1/", "title", arrayAltText);
        registerAlias("http://ns.adobe.com/photoshop/1.0/", "WebStatement", "http://ns.adobe.com/xap/1.0/rights/", "WebStatement", null);
        registerAlias("http://ns.adobe.com/tiff/1.0/", "Artist", "http://purl.org/dc/elements/1.1/", "creator", arrayOrdered);
        registerAlias("http://ns.adobe.com/tiff/1.0/", "Copyright", "http://purl.org/dc/elements/1.1/", "rights", null);
        registerAlias("http://ns.adobe.com/tiff/1.0/", "DateTime", "http://ns.adobe.com/xap/1.0/", "ModifyDate", null);
        registerAlias("http://ns.adobe.com/exif/1.0/", "DateTimeDigitized", "http://ns.adobe.com/xap/1.0/", "CreateDate", null);
        registerAlias("http://ns.adobe.com/tiff/1.0/", "ImageDescription", "http://purl.org/dc/elements/1.1/", "description", null);
        registerAlias("http://ns.adobe.com/tiff/1.0/", "Software", "http://ns.adobe.com/xap/1.0/", "CreatorTool", null);
        registerAlias("http://ns.adobe.com/png/1.0/", "Author", "http://purl.org/dc/elements/1.1/", "creator", arrayOrdered);
        registerAlias("http://ns.adobe.com/png/1.0/", "Copyright", "http://purl.org/dc/elements/1.1/", "rights", arrayAltText);
        registerAlias("http://ns.adobe.com/png/1.0/", "CreationTime", "http://ns.adobe.com/xap/1.0/", "CreateDate", null);
        registerAlias("http://ns.adobe.com/png/1.0/", "Description", "http://purl.org/dc/elements/1.1/", "description", arrayAltText);
        registerAlias("http://ns.adobe.com/png/1.0/", "ModificationTime", "http://ns.adobe.com/xap/1.0/", "ModifyDate", null);
        registerAlias("http://ns.adobe.com/png/1.0/", "Software", "http://ns.adobe.com/xap/1.0/", "CreatorTool", null);
        registerAlias("http://ns.adobe.com/png/1.0/", "Title", "http://purl.org/dc/elements/1.1/", "title", arrayAltText);
    }

    /**
     * Runs before registerStandardAliases in registry mode, so that every namespace the alias
     * table names already has a prefix.
     */
    public final void registerStandardNamespaces() throws XMPException {
        registerPrefix("http://www.w3.org/XML/1998/namespace", "xml");
        registerPrefix("http://www.w3.org/1999/02/22-rdf-syntax-ns#", "rdf");
        registerPrefix("http://purl.org/dc/elements/1.1/", "dc");
        registerPrefix("http://iptc.org/std/Iptc4xmpCore/1.0/xmlns/", "Iptc4xmpCore");
        registerPrefix("http://iptc.org/std/Iptc4xmpExt/2008-02-29/", "Iptc4xmpExt");
        registerPrefix("http://ns.adobe.com/DICOM/", "DICOM");
        registerPrefix("http://ns.useplus.org/ldf/xmp/1.0/", "plus");
        registerPrefix("adobe:ns:meta/", "x");
        registerPrefix("http://ns.adobe.com/iX/1.0/", "iX");
        registerPrefix("http://ns.adobe.com/xap/1.0/", "xmp");
        registerPrefix("http://ns.adobe.com/xap/1.0/rights/", "xmpRights");
        registerPrefix("http://ns.adobe.com/xap/1.0/mm/", "xmpMM");
        registerPrefix("http://ns.adobe.com/xap/1.0/bj/", "xmpBJ");
        registerPrefix("http://ns.adobe.com/xmp/note/", "xmpNote");
        registerPrefix("http://ns.adobe.com/pdf/1.3/", "pdf");
        registerPrefix("http://ns.adobe.com/pdfx/1.3/", "pdfx");
        registerPrefix("http://www.npes.org/pdfx/ns/id/", "pdfxid");
        registerPrefix("http://www.aiim.org/pdfa/ns/schema#", "pdfaSchema");
        registerPrefix("http://www.aiim.org/pdfa/ns/property#", "pdfaProperty");
        registerPrefix("http://www.aiim.org/pdfa/ns/type#", "pdfaType");
        registerPrefix("http://www.aiim.org/pdfa/ns/field#", "pdfaField");
        registerPrefix("http://www.aiim.org/pdfa/ns/id/", "pdfaid");
        registerPrefix("http://www.aiim.org/pdfa/ns/extension/", "pdfaExtension");
        registerPrefix("http://ns.adobe.com/photoshop/1.0/", "photoshop");
        registerPrefix("http://ns.adobe.com/album/1.0/", "album");
        registerPrefix("http://ns.adobe.com/exif/1.0/", "exif");
        registerPrefix("http://cipa.jp/exif/1.0/", "exifEX");
        registerPrefix("http://ns.adobe.com/exif/1.0/aux/", "aux");
        registerPrefix("http://ns.adobe.com/tiff/1.0/", "tiff");
        registerPrefix("http://ns.adobe.com/png/1.0/", "png");
        registerPrefix("http://ns.adobe.com/jpeg/1.0/", "jpeg");
        registerPrefix("http://ns.adobe.com/jp2k/1.0/", "jp2k");
        registerPrefix("http://ns.adobe.com/camera-raw-settings/1.0/", "crs");
        registerPrefix("http://ns.adobe.com/StockPhoto/1.0/", "bmsp");
        registerPrefix("http://ns.adobe.com/creatorAtom/1.0/", "creatorAtom");
        registerPrefix("http://ns.adobe.com/asf/1.0/", "asf");
        registerPrefix("http://ns.adobe.com/xmp/wav/1.0/", "wav");
        registerPrefix("http://ns.adobe.com/bwf/bext/1.0/", "bext");
        registerPrefix("http://ns.adobe.com/riff/info/", "riffinfo");
        registerPrefix("http://ns.adobe.com/xmp/1.0/Script/", "xmpScript");
        registerPrefix("http://ns.adobe.com/TransformXMP/", "txmp");
        registerPrefix("http://ns.adobe.com/swf/1.0/", "swf");
        registerPrefix("http://ns.adobe.com/ccv/1.0/", "ccv");
        registerPrefix("http://ns.adobe.com/xmp/1.0/DynamicMedia/", "xmpDM");
        registerPrefix("http://ns.adobe.com/xmp/transient/1.0/", "xmpx");
        registerPrefix("http://ns.adobe.com/xap/1.0/t/", "xmpT");
        registerPrefix("http://ns.adobe.com/xap/1.0/t/pg/", "xmpTPg");
        registerPrefix("http://ns.adobe.com/xap/1.0/g/", "xmpG");
        registerPrefix("http://ns.adobe.com/xap/1.0/g/img/", "xmpGImg");
        registerPrefix("http://ns.adobe.com/xap/1.0/sType/Font#", "stFnt");
        registerPrefix("http://ns.adobe.com/xap/1.0/sType/Dimensions#", "stDim");
        registerPrefix("http://ns.adobe.com/xap/1.0/sType/ResourceEvent#", "stEvt");
        registerPrefix("http://ns.adobe.com/xap/1.0/sType/ResourceRef#", "stRef");
        registerPrefix("http://ns.adobe.com/xap/1.0/sType/Version#", "stVer");
        registerPrefix("http://ns.adobe.com/xap/1.0/sType/Job#", "stJob");
        registerPrefix("http://ns.adobe.com/xap/1.0/sType/ManifestItem#", "stMfs");
        registerPrefix("http://ns.adobe.com/xmp/Identifier/qual/1.0/", "xmpidq");
    }

    /**
     * Adds one primitive entry to the map in listeners, grouped by its output prefix bytes, and
     * optionally marks it as the primary entry. Input is checked in a fixed order: map present, at
     * least one primitive, key status ENABLED.
     */
    public final void addPrimitive(HmacKey hmacKey, Object obj, KeyData keyData, boolean z) throws GeneralSecurityException {
        byte[] bArr;
        // Once the map in listeners is null, further additions are refused with an
        // IllegalStateException.
        if (((ConcurrentMap) this.listeners) == null) {
            throw new IllegalStateException("addPrimitive cannot be called after build");
        }
        if (hmacKey == null && obj == null) {
            throw new GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set");
        }
        if (keyData.getKeyStatus() != KeyStatusType.ENABLED) {
            throw new GeneralSecurityException("only ENABLED key is allowed");
        }
        ConcurrentMap concurrentMap = (ConcurrentMap) this.listeners;
        Integer valueOf2 = Integer.valueOf(keyData.getKeyId());
        OutputPrefixType outputPrefixType = keyData.getOutputPrefixType();
        OutputPrefixType outputPrefixType2 = OutputPrefixType.RAW;
        // For RAW keys the key id passed to the registry lookup is null, so only the other
        // parameters select the result.
        if (outputPrefixType == outputPrefixType2) {
            valueOf2 = null;
        }
        KeyPrefixes create = PrimitiveRegistry.INSTANCE.lookup(KeyProtoParams.create(keyData.getKeyTemplate().getTypeUrl(), keyData.getKeyTemplate().getValue(), keyData.getKeyTemplate().getVariant(), keyData.getOutputPrefixType(), valueOf2));
        // The prefix depends on the enum ordinal: ordinal 1 gives byte 1 and ordinals 2 and 4 give
        // byte 0, each followed by the key id as four big-endian bytes; ordinal 3 gives an empty
        // prefix. Example: key id 258 with ordinal 1 gives 01 00 00 01 02.
        int ordinal = keyData.getOutputPrefixType().ordinal();
        if (ordinal == 1) {
            bArr = ByteBuffer.allocate(5).put((byte) 1).putInt(keyData.getKeyId()).array();
        } else if (ordinal == 2) {
            bArr = ByteBuffer.allocate(5).put((byte) 0).putInt(keyData.getKeyId()).array();
        } else if (ordinal == 3) {
            bArr = KeyPrefixes.EMPTY;
        } else {
            if (ordinal != 4) {
                // Any other ordinal, including 0, throws before anything is stored.
                throw new GeneralSecurityException("unknown output prefix type");
            }
            bArr = ByteBuffer.allocate(5).put((byte) 0).putInt(keyData.getKeyId()).array();
        }
        PrimitiveEntry entryWithNoId = new PrimitiveEntry(hmacKey, obj, bArr, keyData.getKeyStatus(), keyData.getOutputPrefixType(), keyData.getKeyId(), keyData.getKeyTemplate().getTypeUrl(), create);
        ArrayList arrayList = new ArrayList();
        arrayList.add(entryWithNoId);
        byte[] bArr2 = entryWithNoId.prefixBytes;
        // The map key wraps a copy of the prefix bytes, so later changes to the entry's array
        // cannot alter the key.
        PrimitiveKeyId primitiveKeyId = new PrimitiveKeyId(bArr2 == null ? null : Arrays.copyOf(bArr2, bArr2.length));
        // The entry is first stored as a one-item list; if the key already had a list, the old
        // items plus the new entry are stored instead. Example: two keys that share prefix 01 00
        // 00 01 02 end up in one list of two entries.
        List list = (List) concurrentMap.put(primitiveKeyId, Collections.unmodifiableList(arrayList));
        if (list != null) {
            ArrayList arrayList2 = new ArrayList();
            arrayList2.addAll(list);
            arrayList2.add(entryWithNoId);
            concurrentMap.put(primitiveKeyId, Collections.unmodifiableList(arrayList2));
        }
        // Only one primary entry is allowed; a second request to mark a primary throws
        // IllegalStateException.
        if (z) {
            if (((PrimitiveEntry) this.entries) != null) {
                throw new IllegalStateException("you cannot set two primary primitives");
            }
            this.entries = entryWithNoId;
        }
    }

    /**
     * Removes the record and its reverse mapping under the lock, then clears its stats and posts
     * an UnregisterRunnable to the manager's handler. An unknown key returns early without posting
     * anything.
     */
    public final void unregister(RequestKey requestKey) {
        RequestRecord removedRecord;
        synchronized (this.lock) {
            removedRecord = (RequestRecord) ((ArrayMap) this.entries).remove(requestKey);
            if (removedRecord == null) {
                return;
            }
            ((ArrayMap) this.listeners).remove(removedRecord.requestId);
        }
        // Stats are cleared outside the lock, once the record is no longer reachable through
        // either map.
        removedRecord.stats.clear();
        RequestManager requestManager = (RequestManager) ((WeakReference) this.config).get();
        // Nothing is posted when the manager has been collected or reports that it is shut down.
        if (requestManager == null || requestManager.isShutdown()) {
            return;
        }
        EndOfStreamBytes.post(requestManager.handler, new UnregisterRunnable(requestManager, requestKey, 0));
    }

    /**
     * The listener is attached before the spec is added to the list, so every stored spec's
     * animator already reports to the shared listener.
     */
    public final void addAnimator(int[] iArr, ValueAnimator valueAnimator) {
        AnimationSpec animationSpec = new AnimationSpec(iArr, valueAnimator);
        valueAnimator.addListener((Animator.AnimatorListener) this.config);
        ((ArrayList) this.lock).add(animationSpec);
    }

    /**
     * Evaluates each indexed item of the e_2 value in iterator order through the shared R1_2
     * object with this scope, and returns the last result. An empty iterator returns n_2.f0.
     */
    public final com.google.android.gms.internal.measurement.n_2 resolveValue(com.google.android.gms.internal.measurement.e_2 e_2Var) {
        com.google.android.gms.internal.measurement.n_2 n_2Var = com.google.android.gms.internal.measurement.n_2.f0;
        Iterator z = e_2Var.z();
        while (true) {
            if (!z.hasNext()) {
                break;
            }
            int intValue = ((Integer) z.next()).intValue();
            n_2Var = ((R1_2) this.listeners).b(this, e_2Var.n(intValue));
            // Evaluation stops at the first result that is an h_2, and that result is returned;
            // the remaining items are not evaluated.
            if (n_2Var instanceof com.google.android.gms.internal.measurement.h_2) {
                break;
            }
        }
        return n_2Var;
    }

    /**
     * Under the lock, adds flag i to the record's active options and queues the command; an
     * unknown key is ignored.
     */
    public final void addEventListener(RequestKey requestKey, int i, Command command) {
        synchronized (this.lock) {
            RequestRecord recordFromMap = (RequestRecord) ((ArrayMap) this.entries).get(requestKey);
            if (recordFromMap != null) {
                ConnectionOptions requestOptions = recordFromMap.activeOptions;
                // A fresh options object is built from the old flags plus i, so earlier references
                // to the previous activeOptions keep their value.
                ConnectionOptionsBuilder option = new ConnectionOptionsBuilder(0);
                option.setFlags(requestOptions.flags);
                option.addFlag(i);
                recordFromMap.activeOptions = new ConnectionOptions(option.build());
                // The command is only queued here; unlike suspendRequest, this method does not
                // start processQueue.
                recordFromMap.commands.add(command);
            }
        }
    }

    /**
     * Evaluates a single value through the shared R1_2 object in this scope.
     */
    public final com.google.android.gms.internal.measurement.n_2 resolveNode(com.google.android.gms.internal.measurement.n_2 n_2Var) {
        return ((R1_2) this.listeners).b(this, n_2Var);
    }

    /**
     * Checks key size, variant, IV size and tag size in that order and throws for the first one
     * that is unset; the sizes themselves are not range-checked here.
     */
    public final AesParameters buildAesParameters() throws GeneralSecurityException {
        Integer num = (Integer) this.lock;
        if (num == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (((AesVariant) this.config) == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        if (((Integer) this.listeners) == null) {
            throw new GeneralSecurityException("IV size is not set");
        }
        if (((Integer) this.entries) == null) {
            throw new GeneralSecurityException("Tag size is not set");
        }
        return new AesParameters(num, (Integer) this.listeners, (Integer) this.entries, (AesVariant) this.config);
    }

    /**
     * Walks from this scope up through the parents in lock and returns the value from the nearest
     * scope that defines the name; reaching the root without a match throws an
     * IllegalArgumentException such as "x is not defined".
     */
    public final com.google.android.gms.internal.measurement.n_2 findDefinition(String str) {
        ClickHandler runtimeVariablesTracker = this;
        while (!((Map) runtimeVariablesTracker.entries).containsKey(str)) {
            runtimeVariablesTracker = (ClickHandler) runtimeVariablesTracker.lock;
            if (runtimeVariablesTracker == null) {
                throw new IllegalArgumentException(BundleHelper.concat(str, " is not defined"));
            }
        }
        return (com.google.android.gms.internal.measurement.n_2) ((Map) runtimeVariablesTracker.entries).get(str);
    }

    /**
     * Collects the name of every missing required property before failing. Example: with no
     * resolution and no frame-rate range the message is "Missing required properties: resolution
     * expectedFrameRateRange". The ExpectedRange in config is optional and may be null.
     */
    public final CaptureConfig buildCaptureConfig() {
        String str = "";
        if (((Size) this.lock) == null) {
            str = " resolution";
        }
        if (((DynamicRange) this.listeners) == null) {
            str = str.concat(" dynamicRange");
        }
        if (((Range) this.entries) == null) {
            str = BundleHelper.concat(str, " expectedFrameRateRange");
        }
        if (str.isEmpty()) {
            return new CaptureConfig((Size) this.lock, (DynamicRange) this.listeners, (Range) this.entries, (ExpectedRange) this.config);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * The child shares the evaluator and starts with empty definitions and refused names, and it
     * finds this scope through its parent link.
     */
    public final ClickHandler createChild() {
        return new ClickHandler(this, (R1_2) this.listeners);
    }

    /**
     * Null checks run first, then range checks: key size of at least 16 bytes, tag size of at
     * least 10 bytes, and a tag no longer than the chosen hash allows.
     */
    public final HmacParameters buildHmacParameters() throws GeneralSecurityException {
        Integer num = (Integer) this.lock;
        if (num == null) {
            throw new GeneralSecurityException("key size is not set");
        }
        if (((Integer) this.listeners) == null) {
            throw new GeneralSecurityException("tag size is not set");
        }
        if (((HashType) this.entries) == null) {
            throw new GeneralSecurityException("hash type is not set");
        }
        if (((HmacVariant) this.config) == null) {
            throw new GeneralSecurityException("variant is not set");
        }
        if (num.intValue() < 16) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes", (Integer) this.lock));
        }
        Integer tagSize = (Integer) this.listeners;
        int intValue = tagSize;
        HashType hashType = (HashType) this.entries;
        // Upper tag limits by hash: SHA1 20, SHA224 28, SHA256 32, SHA384 48, SHA512 64. Example:
        // SHA256 with tag 33 throws, with tag 32 it passes.
        if (intValue < 10) {
            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize));
        }
        if (hashType == HashType.SHA1) {
            if (intValue > 20) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize));
            }
        } else if (hashType == HashType.SHA224) {
            if (intValue > 28) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize));
            }
        } else if (hashType == HashType.SHA256) {
            if (intValue > 32) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize));
            }
        } else if (hashType == HashType.SHA384) {
            if (intValue > 48) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize));
            }
        } else {
            // Any hash type outside the five checked ones throws here.
            if (hashType != HashType.SHA512) {
                throw new GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512");
            }
            if (intValue > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize));
            }
        }
        return new HmacParameters((Integer) this.lock, (Integer) this.listeners, (HmacVariant) this.config, (HashType) this.entries);
    }

    /**
     * Writes only to this scope, never to a parent. A name listed in config is silently left
     * unchanged, and a null value removes the local definition.
     */
    public final void putLocal(String str, com.google.android.gms.internal.measurement.n_2 n_2Var) {
        if (((Map) this.config).containsKey(str)) {
            return;
        }
        if (n_2Var == null) {
            ((Map) this.entries).remove(str);
        } else {
            ((Map) this.entries).put(str, n_2Var);
        }
    }

    /**
     * The insert runs inside its own transaction. endTransaction in finally rolls back unless
     * setTransactionSuccessful was reached, so a failed insert leaves nothing behind.
     */
    public final void insert(RecordEntity entity) {
        ((RoomDatabase) this.lock).assertNotSuspendingTransaction();
        ((RoomDatabase) this.lock).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.listeners).insert(entity);
            ((RoomDatabase) this.lock).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.lock).endTransaction();
        }
    }

    /**
     * Binds the single argument to position 1, as SQL NULL when str is null, and runs the update
     * inside a transaction.
     */
    public final void executeKeyedStatement(String str) {
        ((RoomDatabase) this.lock).assertNotSuspendingTransaction();
        SqliteStatement statement = ((SharedSQLiteStatement) this.entries).acquire();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        ((RoomDatabase) this.lock).beginTransaction();
        // endTransaction and release both run even when the update throws, so the shared statement
        // is always returned for reuse.
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) this.lock).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.lock).endTransaction();
            ((SharedSQLiteStatement) this.entries).release(statement);
        }
    }

    /**
     * Runs the argument-free shared statement from config in the same transaction pattern as
     * executeKeyedStatement.
     */
    public final void executeStatement() {
        ((RoomDatabase) this.lock).assertNotSuspendingTransaction();
        SqliteStatement statement = ((SharedSQLiteStatement) this.config).acquire();
        ((RoomDatabase) this.lock).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) this.lock).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.lock).endTransaction();
            ((SharedSQLiteStatement) this.config).release(statement);
        }
    }

    /**
     * Same upward walk as findDefinition, but it returns false at the root instead of throwing.
     */
    public final boolean hasDefinition(String str) {
        ClickHandler runtimeVariablesTracker = this;
        while (!((Map) runtimeVariablesTracker.entries).containsKey(str)) {
            runtimeVariablesTracker = (ClickHandler) runtimeVariablesTracker.lock;
            if (runtimeVariablesTracker == null) {
                return false;
            }
        }
        return true;
    }

    // Writes into the scope that already defines the name, else into this one.
    public final void putDefinition(String str, com.google.android.gms.internal.measurement.n_2 n_2Var) {
        // Climbs to a parent only while that parent's chain defines the name. Example: if only the
        // parent defines x, the write goes to the parent; if nobody does, it stays in this scope.
        ClickHandler runtimeVariablesTracker = this;
        while (!((Map) runtimeVariablesTracker.entries).containsKey(str)) {
            ClickHandler parent = (ClickHandler) runtimeVariablesTracker.lock;
            if (parent == null || !parent.hasDefinition(str)) {
                break;
            }
            runtimeVariablesTracker = parent;
        }
        // The refused-name check uses the scope that was found, not this one.
        if (((Map) runtimeVariablesTracker.config).containsKey(str)) {
            return;
        }
        if (n_2Var == null) {
            ((Map) runtimeVariablesTracker.entries).remove(str);
        } else {
            ((Map) runtimeVariablesTracker.entries).put(str, n_2Var);
        }
    }

    /**
     * The key must be built as in registerAlias, that is the prefix with its colon followed by the
     * property name.
     */
    public final synchronized AliasInfo getAliasInfo(String str) {
        return (AliasInfo) ((Map) this.entries).get(str);
    }

    /**
     * Drains the record's command queue by posting each command to the manager's handler. When the
     * queue is empty it clears the processing flag; nothing runs if the manager has been
     * collected.
     */
    public final void processQueue(RequestRecord requestRecord) {
        RequestManager requestManager = (RequestManager) ((WeakReference) this.config).get();
        if (requestManager == null) {
            return;
        }
        AtomicBoolean repeat = new AtomicBoolean(true);
        while (repeat.get()) {
            // The flag is cleared before each round, and this method never sets it back, so
            // another round runs only if the callback given repeat has set it to true by the time
            // the loop checks it.
            repeat.set(false);
            Command cmd = (Command) requestRecord.commands.poll();
            if (cmd == null) {
                // Clearing processing here is what lets a later suspendRequest start the queue
                // again.
                requestRecord.processing = false;
                return;
            }
            // This flag is true while the command is being posted and is set false right after; it
            // is passed to the callback along with repeat.
            AtomicBoolean atomicBoolean = new AtomicBoolean(true);
            RequestKey findRequestKey = findRequestKey(requestRecord.requestId);
            DelayedTask callback = new DelayedTask(this, cmd, atomicBoolean, requestRecord, repeat, 1);
            EndOfStreamBytes.post(requestManager.handler, new PendingRunnable(requestManager, findRequestKey, callback));
            atomicBoolean.set(false);
        }
    }

    /**
     * Under the lock, replaces the active options with ConnectionOptions.DEFAULT and queues a
     * SuspendCommand that carries the previous options.
     */
    public final void suspendRequest(RequestKey requestKey) {
        synchronized (this.lock) {
            RequestRecord recordFromMap = (RequestRecord) ((ArrayMap) this.entries).get(requestKey);
            if (recordFromMap != null) {
                ConnectionOptions temp = recordFromMap.activeOptions;
                recordFromMap.activeOptions = ConnectionOptions.DEFAULT;
                recordFromMap.commands.add(new SuspendCommand(this, requestKey, temp));
                // If a drain is already running, the queued command is left for it; otherwise
                // processing is marked and the queue is drained at once, still inside the lock.
                if (recordFromMap.processing) {
                    return;
                }
                recordFromMap.processing = true;
                processQueue(recordFromMap);
            }
        }
    }

    /**
     * Returns the registered options, not activeOptions, which addEventListener and suspendRequest
     * modify; an unknown key gives null.
     */
    public final ConnectionOptions getRequestOptions(RequestKey requestKey) {
        synchronized (this.lock) {
            RequestRecord recordFromMap = (RequestRecord) ((ArrayMap) this.entries).get(requestKey);
            if (recordFromMap == null) {
                return null;
            }
            return recordFromMap.options;
        }
    }

    /**
     * Reads the request keys under the lock and returns the result of ImmutableList.q over them.
     */
    public final ImmutableList getAllRequests() {
        synchronized (this.lock) {
            Collection requestKeys = ((ArrayMap) this.listeners).values();
            return ImmutableList.q(requestKeys);
        }
    }

    /**
     * register calls this while already holding the same monitor; Java monitors are reentrant, so
     * this does not block.
     */
    public final RequestKey findRequestKey(Object obj) {
        synchronized (this.lock) {
            RequestKey key = (RequestKey) ((ArrayMap) this.listeners).get(obj);
            return key;
        }
    }

    /**
     * Returns the prefix stored by registerPrefix for the namespace, with its trailing colon, or
     * null.
     */
    public final synchronized String getNamespaceUri(String str) {
        return (String) ((Map) this.lock).get(str);
    }

    /**
     * Every DRM callback follows one pattern: refresh the caches through updateMediaPeriod and
     * notify the cached DRM handler only when the period could be mapped.
     */
    @Override
    public final void onDrmKeysLoaded(int i, MediaSourceId mediaPeriodId) {
        if (updateMediaPeriod(i, mediaPeriodId)) {
            ((DrmEventHandler) this.entries).drmKeysLoaded();
        }
    }

    @Override
    public final void onDrmKeysRemoved(int i, MediaSourceId mediaPeriodId) {
        if (updateMediaPeriod(i, mediaPeriodId)) {
            ((DrmEventHandler) this.entries).drmKeysRemoved();
        }
    }

    @Override
    public final void onDrmSessionAcquired(int i, MediaSourceId mediaPeriodId) {
        if (updateMediaPeriod(i, mediaPeriodId)) {
            ((DrmEventHandler) this.entries).drmSessionAcquired();
        }
    }

    @Override
    public final void onDrmSessionError(int i, MediaSourceId mediaPeriodId, Exception exc) {
        if (updateMediaPeriod(i, mediaPeriodId)) {
            ((DrmEventHandler) this.entries).drmSessionError(exc);
        }
    }

    @Override
    public final void onDrmSessionReleased(int i, MediaSourceId mediaPeriodId) {
        if (updateMediaPeriod(i, mediaPeriodId)) {
            ((DrmEventHandler) this.entries).drmSessionReleased();
        }
    }

    /**
     * Load callbacks also remap the start and end times in the load data before notifying the
     * cached ColorHolder.
     */
    @Override
    public final void onDownstreamFormatChanged(int i, MediaSourceId mediaPeriodId, MediaLoadData mediaLoadData) {
        if (updateMediaPeriod(i, mediaPeriodId)) {
            ((ColorHolder) this.listeners).downstreamFormatChanged(translateLoadDataForPeriod(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public final void onKeyCountChanged(int i, MediaSourceId mediaPeriodId, int i2) {
        if (updateMediaPeriod(i, mediaPeriodId)) {
            ((DrmEventHandler) this.entries).keyCountChanged(i2);
        }
    }

    @Override
    public final void onLoadCanceled(int i, MediaSourceId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (updateMediaPeriod(i, mediaPeriodId)) {
            ((ColorHolder) this.listeners).loadCanceled(loadEventInfo, translateLoadDataForPeriod(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public final void onLoadCompleted(int i, MediaSourceId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (updateMediaPeriod(i, mediaPeriodId)) {
            ((ColorHolder) this.listeners).loadCompleted(loadEventInfo, translateLoadDataForPeriod(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public final void onLoadError(int i, MediaSourceId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        if (updateMediaPeriod(i, mediaPeriodId)) {
            ((ColorHolder) this.listeners).loadError(loadEventInfo, translateLoadDataForPeriod(mediaLoadData, mediaPeriodId), iOException, z);
        }
    }

    @Override
    public final void onLoadStarted(int i, MediaSourceId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (updateMediaPeriod(i, mediaPeriodId)) {
            ((ColorHolder) this.listeners).loadStarted(loadEventInfo, translateLoadDataForPeriod(mediaLoadData, mediaPeriodId));
        }
    }

    /**
     * The player-source callbacks use updatePeriod and translateLoadData, which are the
     * PlayerMediaPeriodId counterparts of the methods above.
     */
    @Override
    public final void onUpstreamDiscarded(int i, PlayerMediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        if (updatePeriod(i, mediaPeriodId)) {
            ((ColorHolder) this.listeners).notifyUpstreamDiscarded(translateLoadData(mediaLoadData));
        }
    }

    @Override
    public final void onLoadCanceled(int i, PlayerMediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (updatePeriod(i, mediaPeriodId)) {
            ((ColorHolder) this.listeners).notifyLoadCanceled(loadEventInfo, translateLoadData(mediaLoadData));
        }
    }

    @Override
    public final void onLoadCompleted(int i, PlayerMediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (updatePeriod(i, mediaPeriodId)) {
            ((ColorHolder) this.listeners).notifyLoadCompleted(loadEventInfo, translateLoadData(mediaLoadData));
        }
    }

    @Override
    public final void onLoadError(int i, PlayerMediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        if (updatePeriod(i, mediaPeriodId)) {
            ((ColorHolder) this.listeners).notifyLoadError(loadEventInfo, translateLoadData(mediaLoadData), iOException, z);
        }
    }

    @Override
    public final void onLoadStarted(int i, PlayerMediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (updatePeriod(i, mediaPeriodId)) {
            ((ColorHolder) this.listeners).notifyLoadStarted(loadEventInfo, translateLoadData(mediaLoadData));
        }
    }

    /**
     * Resolves both times through the dispatcher, passing the object in lock along with each time.
     */
    public final MediaLoadData translateLoadDataForPeriod(MediaLoadData mediaLoadData, MediaSourceId mediaPeriodId) {
        long time = ((EventDispatcher) this.config).resolveTimeUs(this.lock, mediaLoadData.startTimeMs);
        long endTimeMs = ((EventDispatcher) this.config).resolveTimeUs(this.lock, mediaLoadData.endTimeMs);
        // A new MediaLoadData is built only when either time changes; otherwise the same instance
        // is returned, so callers may receive the original object.
        if (time != mediaLoadData.startTimeMs || endTimeMs != mediaLoadData.endTimeMs) {
            return new MediaLoadData(mediaLoadData.dataType, mediaLoadData.trackType, (androidx.media3.common.b_2) mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.trackSelectionData, time, endTimeMs);
        }
        return mediaLoadData;
    }

    @Override
    public final void onMediaPeriodCreated(int i, PlayerMediaPeriodId mediaPeriodId) {
        if (updatePeriod(i, mediaPeriodId)) {
            ((SessionEventHandler) this.entries).mediaPeriodCreated();
        }
    }

    public final MediaLoadData translateLoadData(MediaLoadData mediaLoadData) {
        // Same as translateLoadDataForPeriod, but the time comes first in the resolve call, and
        // the format is cast to Format.
        long time = ((SourceEventDispatcher) this.config).resolveTimeUs(mediaLoadData.startTimeMs, this.lock);
        long endTimeMs = ((SourceEventDispatcher) this.config).resolveTimeUs(mediaLoadData.endTimeMs, this.lock);
        if (time != mediaLoadData.startTimeMs || endTimeMs != mediaLoadData.endTimeMs) {
            return new MediaLoadData(mediaLoadData.dataType, mediaLoadData.trackType, (Format) mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.trackSelectionData, time, endTimeMs);
        }
        return mediaLoadData;
    }

    @Override
    public final void onSessionKeysUpdated(int i, PlayerMediaPeriodId mediaPeriodId) {
        if (updatePeriod(i, mediaPeriodId)) {
            ((SessionEventHandler) this.entries).sessionKeysUpdated();
        }
    }

    @Override
    public final void onSessionReleased(int i, PlayerMediaPeriodId mediaPeriodId) {
        if (updatePeriod(i, mediaPeriodId)) {
            ((SessionEventHandler) this.entries).sessionReleased();
        }
    }

    @Override
    public final void onSessionError(int i, PlayerMediaPeriodId mediaPeriodId, Exception exc) {
        if (updatePeriod(i, mediaPeriodId)) {
            ((SessionEventHandler) this.entries).sessionError(exc);
        }
    }

    @Override
    public final void onSessionRemoved(int i, PlayerMediaPeriodId mediaPeriodId) {
        if (updatePeriod(i, mediaPeriodId)) {
            ((SessionEventHandler) this.entries).sessionRemoved();
        }
    }

    @Override
    public final void onSessionStateChanged(int i, PlayerMediaPeriodId mediaPeriodId, int i2) {
        if (updatePeriod(i, mediaPeriodId)) {
            ((SessionEventHandler) this.entries).sessionStateChanged(i2);
        }
    }

    /**
     * Appends a trailing colon when missing before the lookup, so dc and dc: both return the
     * namespace registered for dc:. A null argument is looked up as null.
     */
    public final synchronized String getPrefix(String str) {
        String key;
        key = str;
        if (key != null && !key.endsWith(":")) {
            key = key.concat(":");
        }
        return (String) ((Map) this.listeners).get(key);
    }

    /**
     * Returns the record's stats object itself, or null for an unknown key.
     */
    public final RequestStats getRequestState(RequestKey requestKey) {
        synchronized (this.lock) {
            RequestRecord recordFromMap = (RequestRecord) ((ArrayMap) this.entries).get(requestKey);
            if (recordFromMap != null) {
                return recordFromMap.stats;
            }
            return null;
        }
    }

    public final boolean containsRequest(RequestKey requestKey) {
        boolean z;
        synchronized (this.lock) {
            z = ((ArrayMap) this.entries).get(requestKey) != null;
        }
        return z;
    }

    /**
     * The record is read under the lock, but the checks run after it is released. The result is
     * true only if the record exists, its options allow i, the manager is still reachable, and the
     * manager's current policy allows i.
     */
    public final boolean isRequestAvailable(int i, RequestKey requestKey) {
        RequestRecord recordFromMap;
        synchronized (this.lock) {
            recordFromMap = (RequestRecord) ((ArrayMap) this.entries).get(requestKey);
        }
        RequestManager requestManager = (RequestManager) ((WeakReference) this.config).get();
        return recordFromMap != null && recordFromMap.options.allows(i) && requestManager != null && requestManager.policies.policy().allows(i);
    }

    public final boolean isRequestEnabled(int i, RequestKey requestKey) {
        RequestRecord recordFromMap;
        synchronized (this.lock) {
            recordFromMap = (RequestRecord) ((ArrayMap) this.entries).get(requestKey);
        }
        // Checks only the record's filter set; no manager or policy is consulted.
        return recordFromMap != null && recordFromMap.filters.accepts(i);
    }

    public final boolean hasFilter(RequestKey requestKey, CommandArgs commandArgs) {
        RequestRecord recordFromMap;
        synchronized (this.lock) {
            recordFromMap = (RequestRecord) ((ArrayMap) this.entries).get(requestKey);
        }
        return recordFromMap != null && recordFromMap.filters.items.contains(commandArgs);
    }

    /**
     * On the first registration of an object, both maps gain an entry and a new record with fresh
     * stats is created. A repeated registration keeps the first key and only replaces that
     * record's filters and options, so the requestKey passed in is then not stored.
     */
    public final void register(Object obj, RequestKey requestKey, FilterSet filterSet, ConnectionOptions connectionOptions) {
        synchronized (this.lock) {
            RequestKey foundKey = findRequestKey(obj);
            if (foundKey == null) {
                ((ArrayMap) this.listeners).put(obj, requestKey);
                ((ArrayMap) this.entries).put(requestKey, new RequestRecord(obj, new RequestStats(), filterSet, connectionOptions));
            } else {
                RequestRecord recordFromMap = (RequestRecord) ((ArrayMap) this.entries).get(foundKey);
                ViewFinder.checkPresent(recordFromMap);
                recordFromMap.filters = filterSet;
                recordFromMap.options = connectionOptions;
            }
        }
    }
}
