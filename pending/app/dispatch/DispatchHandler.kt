package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import androidx.datastore.preferences.protobuf.K_2
import async.CompletionListener
import async.PendingResult
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppCompanion
import com.evsatro.evsatro.tool.Logger
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbumsKt
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbumsSharedWithMeKt
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchSeasonalAlbumsKt
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.common.collect.ImmutableList
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.InstanceFactory
import components.QualifiedType
import functions.ValueConsumer
import hooks.Callback
import hooks.Mapper
import inject.ComponentSource
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import media.StateSnapshot
import merge.Combiner
import platforminfo.UserAgentSource
import platforminfo.VersionEntry
import platforminfo.VersionReader
import platforminfo.VersionRegistry
import playback.PlayerCallback
import playback.PlayerHost
import player.BundleCreator
import player.BundleSerializable
import player.TrackFormat
import player.TrackGroupState
import player.ads.AdGroupInfo
import player.ads.AdState
import player.analytics.EventCollector
import player.analytics.PlaybackEventListener
import player.bundling.BundleLists
import player.decoder.Transform
import player.extractor.ConstructorSource
import player.extractor.StreamExtractor
import player.media.MediaEntry
import player.mediacodec.CodecInfo
import player.mediacodec.ScoreSource
import player.metadata.Handler
import player.source.ListenerHolder
import player.source.TrackSet
import player.source.TrackSetArray
import player.text.Caption
import player.trackselection.TrackChoice
import player.trackselection.TrackOverride
import player.util.Checks
import player.util.DeviceInfo
import player.util.Flags
import player.util.IterationEvent
import player.util.ListenerEvent
import player.util.TimeSource
import player.video.ColorSettings
import player.video.FrameSize
import signal.Listener
import storage.ErrorHandler
import storage.StorageError
import storage.StorageOptions
import work.Action

// One shared implementation for many small callbacks; [kind] selects the behaviour in each method.
class DispatchHandler(val kind: Int):
    Callback,
    Mapper,
    VersionReader,
    Action,
    InstanceFactory,
    ValueConsumer,
    BundleCreator,
    ListenerEvent,
    IterationEvent,
    Transform,
    ConstructorSource,
    Handler,
    ScoreSource,
    Combiner,
    Listener,
    ErrorHandler,
    CompletionListener
{
    override fun noop() { }

    // The holder's callback runs synchronously on the calling thread.
    override fun accept(o: Any?) {
        (o as ListenerHolder).callback.run()
    }

    override fun apply(o: Any?): Any? {
        // Kind 0 serialises with false, and kinds 1 to 5 with true. Kinds 6 to 10 restore a
        // snapshot, and kind 11 wraps a time source. Any other kind only casts, so an input of
        // another type throws ClassCastException.
        when (kind) {
            0 -> return (o as StateSnapshot).toBundle(false)
            1,2,3,4,5 -> return (o as StateSnapshot).toBundle(true)
            6,7,8,9,10 -> return StateSnapshot.fromBundle(o as Bundle?)
            11 -> return EventCollector(o as TimeSource?)
            else -> return o as MediaEntry?
        }
    }

    override fun restoreFromBundle(bundle: Bundle): BundleSerializable {
        when (kind) {
            0 ->  {
                // The track set is required; a bundle without it throws at the non-null assertion.
                val trackSet = TrackSet.CREATOR.restoreFromBundle(bundle.getBundle(TrackGroupState.KEY_TRACK_SET)!!) as TrackSet
                var overriddenTrackGroups = com.google.common.base.a_2.m(
                    bundle.getIntArray(TrackGroupState.KEY_TRACK_SUPPORT), IntArray(trackSet.length)
                )
                var trackGroupEnabledStates = com.google.common.base.a_2.m(bundle.getBooleanArray(TrackGroupState.KEY_TRACK_SELECTED), BooleanArray(trackSet.length))
                val disableTrackGroupsByDefault = bundle.getBoolean(TrackGroupState.KEY_ADAPTIVE_SUPPORTED, false)
                // The arguments are the track set, the adaptive flag, the per-track support array
                // and the per-track selected array, in that order.
                return TrackGroupState(trackSet, disableTrackGroupsByDefault, overriddenTrackGroups, trackGroupEnabledStates)
            }
            14 -> {
                val formatBundles = bundle.getParcelableArrayList<Bundle>(TrackSet.KEY_FORMATS)
                // A missing format list restores as a track set with no formats instead of
                // failing.
                val formats = if (formatBundles == null)
                    ImmutableList.of<TrackFormat>()
                else
                    BundleLists.fromBundleList(TrackFormat.CREATOR, formatBundles)
                // A missing id falls back to the default given here, never to null.
                val contentLanguageSetting = bundle.getString(TrackSet.KEY_ID, "")
                return TrackSet(contentLanguageSetting, *formats.toTypedArray<TrackFormat>())
            }
            15 -> {
                val trackSetBundles = bundle.getParcelableArrayList<Bundle>(TrackSetArray.KEY_TRACK_SETS)
                // A missing list restores as an empty array.
                if (trackSetBundles == null) {
                    return TrackSetArray()
                }
                val trackGroupInfos = BundleLists.fromBundleList(TrackSet.CREATOR, trackSetBundles).toTypedArray<TrackSet>()
                return TrackSetArray(*trackGroupInfos)
            }
            16 -> {
                val adGroups: Array<AdGroupInfo>
                if (bundle.getParcelableArrayList<Bundle>(AdState.KEY_AD_GROUPS) == null) {
                    adGroups = arrayOf()
                }
                else {
                    val adGroupBundleList = bundle.getParcelableArrayList<Bundle>(AdState.KEY_AD_GROUPS)!!
                    val adGroupsList = ArrayList<AdGroupInfo>()
                    for (i in adGroupBundleList.indices) {
                        adGroupsList.add( AdGroupInfo.CREATOR.restoreFromBundle(adGroupBundleList[i]) as AdGroupInfo)
                    }
                    adGroups = adGroupsList.toTypedArray()
                }
                val adResumePositionUs = bundle.getLong(AdState.KEY_AD_RESUME_POSITION_US, 0)
                // -9223372036854775807 is Long.MIN_VALUE + 1, so a missing duration never equals a
                // real length.
                val contentDurationUs = bundle.getLong(AdState.KEY_CONTENT_DURATION_US, -9223372036854775807L)
                val removedAdGroupCount = bundle.getInt(AdState.KEY_REMOVED_AD_GROUP_COUNT, 0)
                // The first constructor argument is always null when restoring from a bundle.
                return AdState(null, adGroups, adResumePositionUs, contentDurationUs, removedAdGroupCount)
            }
            17 -> {
                // These reads have no explicit default, so a missing key gives 0 or false. The
                // three arrays are replaced with empty ones below when absent.
                val timeUs = bundle.getLong(AdGroupInfo.KEY_TIME_US)
                val count = bundle.getInt(AdGroupInfo.KEY_COUNT)
                val originalCount = bundle.getInt(AdGroupInfo.KEY_ORIGINAL_COUNT)
                val uris = bundle.getParcelableArrayList<Uri>(AdGroupInfo.KEY_URIS)
                val states = bundle.getIntArray(AdGroupInfo.KEY_STATES)
                val durationsUs = bundle.getLongArray(AdGroupInfo.KEY_DURATIONS_US)
                val contentResumeOffsetUs = bundle.getLong(AdGroupInfo.KEY_CONTENT_RESUME_OFFSET_US)
                val isServerSideInserted = bundle.getBoolean(AdGroupInfo.KEY_IS_SERVER_SIDE_INSERTED)
                return AdGroupInfo(timeUs, count, originalCount, states?: intArrayOf(),
                    uris?.toTypedArray<Uri>()?: arrayOf(), durationsUs?: longArrayOf(),
                    contentResumeOffsetUs, isServerSideInserted)
            }
            18 -> {
                val text = bundle.getCharSequence(Caption.KEY_TEXT)
                val textAlignment = bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
                val multiRowAlignment = bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                val bitmap = bundle.getParcelable<Bitmap>(Caption.KEY_BITMAP)
                var line: Float
                var lineType: Int
                // Line and lineType are read only as a pair. If either key is missing, both fall
                // back to the unset markers -Float.MAX_VALUE and Int.MIN_VALUE, so a half-stored
                // pair never yields a mixed value.
                if (bundle.containsKey(Caption.KEY_LINE) && bundle.containsKey(Caption.KEY_LINE_TYPE)) {
                    line = bundle.getFloat(Caption.KEY_LINE)
                    lineType = bundle.getInt(Caption.KEY_LINE_TYPE)
                } else {
                    line = -Float.MAX_VALUE
                    lineType = Int.MIN_VALUE
                }

                // containsKey is needed because getInt or getFloat would return 0 for a missing
                // key, and that could not be told apart from a stored 0.
                val lineAnchor = if(bundle.containsKey(Caption.KEY_LINE_ANCHOR)) bundle.getInt(Caption.KEY_LINE_ANCHOR) else Int.MIN_VALUE
                val position = if(bundle.containsKey(Caption.KEY_POSITION)) bundle.getFloat(Caption.KEY_POSITION) else -Float.MAX_VALUE
                val positionAnchor = if(bundle.containsKey(Caption.KEY_POSITION_ANCHOR)) bundle.getInt(Caption.KEY_POSITION_ANCHOR) else Int.MIN_VALUE
                val textSize: Float
                val textSizeType: Int
                if (bundle.containsKey(Caption.KEY_TEXT_SIZE) && bundle.containsKey(Caption.KEY_TEXT_SIZE_TYPE)) {
                    textSize = bundle.getFloat(Caption.KEY_TEXT_SIZE)
                    textSizeType = bundle.getInt(Caption.KEY_TEXT_SIZE_TYPE)
                } else {
                    textSize = -Float.MAX_VALUE
                    textSizeType = Int.MIN_VALUE
                }

                val size = if(bundle.containsKey(Caption.KEY_SIZE)) bundle.getFloat(Caption.KEY_SIZE) else -Float.MAX_VALUE
                val bitmapHeight = if(bundle.containsKey(Caption.KEY_BITMAP_HEIGHT)) bundle.getFloat(Caption.KEY_BITMAP_HEIGHT) else -Float.MAX_VALUE
                val windowColorSet: Boolean
                val windowColor: Int
                if (bundle.containsKey(Caption.KEY_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(Caption.KEY_WINDOW_COLOR)
                    windowColorSet = true
                } else {
                    windowColorSet = false
                    windowColor = Color.BLACK
                }

                // The colour only counts as set when the flag is stored as well.
                val windowColorApplied = bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false) && windowColorSet
                val verticalType = if(bundle.containsKey(Caption.KEY_VERTICAL_TYPE)) bundle.getInt(Caption.KEY_VERTICAL_TYPE) else Int.MIN_VALUE
                // Unlike the other optional fields, a missing shear falls back to 0f rather than
                // an unset marker.
                val shearDegrees = if(bundle.containsKey(Caption.KEY_SHEAR_DEGREES)) bundle.getFloat(Caption.KEY_SHEAR_DEGREES) else 0f
                // textSizeType is passed before textSize here, the reverse of the order they are
                // read in.
                return Caption(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor,
                    position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorApplied,
                    windowColor, verticalType, shearDegrees
                )
            }
            21 -> {
                val groupIndex = bundle.getInt(TrackChoice.KEY_GROUP_INDEX, -1)
                val tracks = bundle.getIntArray(TrackChoice.KEY_TRACKS)
                val type = bundle.getInt(TrackChoice.KEY_TYPE, -1)
                // The -1 defaults make this check fail when either the group index or the type is
                // missing.
                Checks.checkArgument(groupIndex >= 0 && type >= 0)
                // The tracks array is required; a bundle without it throws at the non-null
                // assertion.
                return TrackChoice(groupIndex, type, tracks!!)
            }
            22 -> {
                // Both the track set and the index array are required; either missing throws at
                // its non-null assertion.
                val trackGroup = TrackSet.CREATOR.restoreFromBundle(bundle.getBundle(TrackOverride.KEY_TRACK_SET)!!) as TrackSet
                val tracks = bundle.getIntArray(TrackOverride.KEY_TRACK_INDICES)!!
                return TrackOverride(trackGroup, com.google.common.primitives.a_2.a(tracks))
            }
            25 -> {
                // -1 marks a field absent from the bundle. The values reach the constructor in key
                // order: space, range, transfer.
                val rgbBits = bundle.getInt(ColorSettings.KEY_COLOR_SPACE, -1)
                val yuvBits = bundle.getInt(ColorSettings.KEY_COLOR_RANGE, -1)
                val range = bundle.getInt(ColorSettings.KEY_COLOR_TRANSFER, -1)
                val hdrStaticInfo = bundle.getByteArray(ColorSettings.KEY_HDR_STATIC_INFO)
                return ColorSettings(rgbBits, yuvBits, range, hdrStaticInfo)
            }
            else -> {
                // A missing size restores as 0 x 0 with no rotation and a square pixel ratio of 1.
                // Note that the ratio is the first constructor argument.
                val width = bundle.getInt(FrameSize.KEY_WIDTH, 0)
                val height = bundle.getInt(FrameSize.KEY_HEIGHT, 0)
                val rotationDegrees = bundle.getInt(FrameSize.KEY_ROTATION_DEGREES, 0)
                val pixelWidthHeightRatio = bundle.getFloat(FrameSize.KEY_PIXEL_WIDTH_HEIGHT_RATIO, 1f)
                return FrameSize(pixelWidthHeightRatio, width, height, rotationDegrees)
            }
        }
    }

    override fun rank(o: Any?): Int {
        val codecInfo = (o as CodecInfo)
        when (kind) {
            10 -> {
                // For kind 10, names starting "OMX.google" or "c2.android" score 1. Below API 26
                // the named MTK raw audio decoder scores -1, and every other codec scores 0.
                return if (codecInfo.name.startsWith("OMX.google") || codecInfo.name.startsWith("c2.android")) 1
                else if(DeviceInfo.sdkInt < 26 && codecInfo.name == "OMX.MTK.AUDIO.DECODER.RAW") -1
                else 0
            }
            else -> {
                // Other kinds score only the "OMX.google" prefix, as 1; everything else scores 0.
                return if (codecInfo.name.startsWith("OMX.google")) 1
                else 0
            }
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class)
    fun loadExtractorConstructor(): Constructor<*>? {
        when (kind) {
            7 -> {
                // Comparing with Boolean.TRUE also treats a null result from isAvailable() as
                // unavailable. In that case this returns null instead of throwing.
                val isFlacExtDeclaredInDynamicBuild = java.lang.Boolean.TRUE ==
                        Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                            .getMethod("isAvailable").invoke(null)
                return if (isFlacExtDeclaredInDynamicBuild)
                       // The FLAC extractor is looked up by a constructor taking one int argument.
                       Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                           .asSubclass(StreamExtractor::class.java)
                           .getConstructor(Int::class.javaPrimitiveType)
                       else null
            }
            else -> {
                // Every kind except 7 expects a no-argument constructor. It throws
                // ClassNotFoundException when the class is not on the classpath.
                return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                    .asSubclass(StreamExtractor::class.java)
                    .getConstructor()
            }
        }
    }

    // This never returns normally. The error is handed on first, and then a NullPointerException
    // is thrown.
    override fun onError(error: StorageError) {
        K_2.A(error)
        throw NullPointerException()
    }

    override fun getSdkVersionString(context: Context): String {
        val appInfo = context.getApplicationInfo()
        val defaultVersionString = ""
        when (kind) {
            // Kind 28 reports the target SDK and any other kind the minimum SDK. Both fall back to
            // an empty string when there is no application info.
            28 -> return (appInfo?.targetSdkVersion?.toString() ?: defaultVersionString)
            else -> return (appInfo?.minSdkVersion?.toString() ?: defaultVersionString)
        }
    }

    override fun invoke(o: Any?) {
        // Only rejects a missing callback; nothing is dispatched to it.
        o as PlayerCallback
    }

    override fun onReviewComplete(task: PendingResult) {
        when (kind) {
            // Kind 0 handles the review-info request. On success it launches the flow with a
            // kind-1 handler, which only logs completion.
            0 -> {
                if (task.isSuccessful()) {
                    Logger.info("REVIEW_TAG", "We've got the ReviewInfo object")
                    val reviewInfo = task.getResult() as ReviewInfo
                    val activity = AppCompanion.instance().currentActivity
                    // With no current activity the flow is silently not launched.
                    if (activity != null) {
                        App.reviewManager.value.a(activity, reviewInfo).addOnCompleteListener(DispatchHandler(1))
                    }
                } else {
                    val reviewException = task.getException()
                    // The cast assumes every failure is a ReviewException; any other exception
                    // throws ClassCastException here.
                    val reviewErrorCode = (reviewException as ReviewException).X.X
                    Logger.error("REVIEW_TAG", "reviewErrorCode = $reviewErrorCode", null)
                }
            }
            else -> {
                Logger.info("REVIEW_TAG", "launchReviewFlow finished")
            }
        }
    }

    override fun onEvent(o: Any?, flags: Flags) {
        // Only the cast is performed; a value of another type throws ClassCastException.
        o as PlaybackEventListener?
    }

    override fun getComponents(container: ComponentSource): Any? {
        when (kind) {
            0 -> return AbtRegistrar.a(container)
            // Kinds 1 to 3 return existing executors instead of building from the container.
            1 -> return ExecutorsRegistrar.a.get()
            2 -> return ExecutorsRegistrar.c.get()
            3 -> return ExecutorsRegistrar.b.get()
            4 -> return UiExecutor.INSTANCE
            5 -> return TransportRegistrar.c(container)
            6 -> return TransportRegistrar.b(container)
            7 -> return TransportRegistrar.a(container)
            8 -> return FirebaseInstallationsRegistrar.a(container)
            9 -> {
                val instancesSet = container.getAll(QualifiedType.of(VersionEntry::class.java))

                // Lazily creates the shared registry with double-checked locking.
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }

                // Every kind-9 call builds a new UserAgentSource, but all of them share the one
                // registry.
                return UserAgentSource(instancesSet, registry)
            }
            10 -> return FirebaseSessionsRegistrar.f(container)
            11 -> return FirebaseSessionsRegistrar.e(container)
            12 -> return FirebaseSessionsRegistrar.d(container)
            13 -> return FirebaseSessionsRegistrar.c(container)
            14 -> return FirebaseSessionsRegistrar.a(container)
            else -> return FirebaseSessionsRegistrar.b(container)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o1: Any?, o2: Any?): Any? {
        // Element types are erased, so these casts check only that each argument is a List. A
        // wrong element type fails later, inside the merge.
        val first = o1 as List<Nothing>
        val second = o2 as List<Nothing>
        when (kind) {
            0 -> return OperationFetchAlbumsKt.mergeAlbums(first, second)
            1 -> return OperationFetchAlbumsSharedWithMeKt.mergeSharedAlbums(first, second)
            else -> return OperationFetchSeasonalAlbumsKt.mergeSeasonalAlbums(first, second)
        }
    }

    constructor(position: Int, kind: Int, options: StorageOptions, name: String): this(kind) { }

    constructor(host: PlayerHost, kind: Int): this(kind) { }
}
