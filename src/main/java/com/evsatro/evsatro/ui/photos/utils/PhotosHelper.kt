/*
 * Shared state and helpers for the photo screens, held in one process-wide object. Reload
 * functions start Rx or coroutine work only when the matching Disposable or Job field shows
 * nothing running. They queue callers' callbacks in synchronized lists and report progress through
 * StateFlows whose boolean values are also kept in Prefs2 preferences. Image helpers pick a source
 * for a PhotoItem or album cover and return a Glide request builder, or null when there is nothing
 * to load. Date helpers compute month bounds from createdAt, and insertSeparators uses them to put
 * negative-id header items between months in paged timeline data.
 */
package com.evsatro.evsatro.ui.photos.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import android.widget.ImageView
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertHeaderItem
import androidx.paging.insertSeparators
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.MediaStoreSignature
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.evsatro.work.endpoints.EndpointsManager
import com.evsatro.sdk.photos.family.Family
import com.evsatro.sdk.photos.features.albums.Albums
import com.evsatro.sdk.photos.features.albums.data.AlbumCover
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.features.timeline.Timeline
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.upload.data.UploadState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.family.nav.FamilyCreationResult
import app.family.nav.FamilyNotCreated
import app.family.nav.FamilyCreated
import com.evsatro.evsatro.AppHelpers
import websocket.WebSocketEvent

object PhotosHelper {
    /** Whose photos a photos screen shows: the user's own or the family's. */
    enum class PhotosInstanceType { PERSONAL, FAMILY }

    // ===================== КОРУТИНЫ =====================

    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())


    // Подписки на загрузку; активная подписка не даёт запустить загрузку повторно
    @Volatile
    var timelinePersonalJob: Disposable? = null

    @Volatile
    var timelineFamilyJob: Disposable? = null

    @Volatile
    var albumsPersonalJob: Disposable? = null

    @Volatile
    var albumsFamilyJob: Disposable? = null

    @Volatile
    var seasonAlbumsJob: Disposable? = null

    @Volatile
    var localGalleryJob: Disposable? = null

    /**
     * These are coroutine Jobs, not Rx Disposables, so reloadFamily tests isActive on them rather
     * than isDisposed.
     */
    @Volatile
    var familyMembersJob: Job? = null

    @Volatile
    var familyItemsJob: Job? = null

    var pendingScope: CoroutineScope? = null

    // ===================== SESSION STATE =====================

    val sessionState: MutableStateFlow<FamilyCreationResult> = MutableStateFlow(getSession())
    /**
     * sessionState is filled from getSession when PhotosHelper is first used, so it reflects the
     * profile family saved at that moment; this is its read-only view.
     */
    val sessionStateFlow: StateFlow<FamilyCreationResult> = sessionState.asStateFlow()

    /**
     * Stays null until some code assigns a family.
     */
    val selectedFamilyState: MutableStateFlow<Family?> = MutableStateFlow(null)

    /**
     * With replay = 0 and no extra buffer, an event emitted while nobody collects is dropped, and
     * emit suspends until every current collector has taken it.
     */
    val refreshEvents = MutableSharedFlow<WebSocketEvent>(replay = 0)
    val refreshEventsFlow: SharedFlow<WebSocketEvent> = refreshEvents

    // ===================== LIVE DATA (Boolean state reload flags) =====================

    // Личная временная шкала
    val timelinePersonalReloaded = MutableStateFlow(
        Prefs2.prefs.getBoolean("timeline_personal_reloaded", false)
    )
    /**
     * Each reload flow starts from the same preference key as its volatile twin below, so a value
     * saved in an earlier run is visible before any reload; setPersonalTimelineReloaded and
     * setFamilyTimelineReloaded update the timeline pair and rewrite the preference together.
     */
    val timelinePersonalReloadedFlow: StateFlow<Boolean> = timelinePersonalReloaded.asStateFlow()

    // Семейная временная шкала
    val timelineFamilyReloaded = MutableStateFlow(
        Prefs2.prefs.getBoolean("timeline_family_reloaded", false)
    )
    val timelineFamilyReloadedFlow: StateFlow<Boolean> = timelineFamilyReloaded.asStateFlow()

    // Личные альбомы
    val albumsPersonalReloaded = MutableStateFlow(
        Prefs2.prefs.getBoolean("albums_personal_reloaded", false)
    )
    val albumsPersonalReloadedFlow: StateFlow<Boolean> = albumsPersonalReloaded.asStateFlow()

    // Семейные альбомы
    val albumsFamilyReloaded = MutableStateFlow(
        Prefs2.prefs.getBoolean("albums_family_reloaded", false)
    )
    val albumsFamilyReloadedFlow: StateFlow<Boolean> = albumsFamilyReloaded.asStateFlow()


    // Успешная первичная загрузка всех секций
    @Volatile
    var personalTimelineReloadedFlag = Prefs2.prefs.getBoolean("timeline_personal_reloaded", false)

    /**
     * These flags read the same keys as the flows above; the setters compare against them, so an
     * unchanged value causes no flow update and no preference write.
     */
    @Volatile
    var familyTimelineReloadedFlag = Prefs2.prefs.getBoolean("timeline_family_reloaded", false)

    @Volatile
    var personalAlbumsReloadedFlag = Prefs2.prefs.getBoolean("albums_personal_reloaded", false)

    @Volatile
    var familyAlbumsReloadedFlag = Prefs2.prefs.getBoolean("albums_family_reloaded", false)


    // ===================== SPAN / COLUMN WIDTH =====================

    val albumSpace: Int by lazy(AlbumSpaceSize)
    /**
     * Both gap sizes are computed once, on first read, by AlbumSpaceSize and PhotoSpaceSize;
     * getColumnWidth uses albumSpace and getSpanWidth uses photoSpace.
     */
    val photoSpace: Int by lazy(PhotoSpaceSize)


    // ===================== ALBUM + TIMELINE REFRESH CALLBACKS =====================


    val albumCallbacks: MutableList<(Boolean) -> Unit> =
        Collections.synchronizedList(mutableListOf())

    /**
     * Synchronized because the reload functions add callbacks from whatever thread calls them;
     * code that iterates over one of these lists must still hold the list's own lock, as
     * Collections.synchronizedList requires.
     */
    val seasonAlbumCallbacks: MutableList<(Boolean) -> Unit> =
        Collections.synchronizedList(mutableListOf())

    val timelineCallbacks: MutableList<() -> Unit> =
        Collections.synchronizedList(mutableListOf())

    //UPLOADS
    fun forceUpload(items: Set<PhotoItem>) {
        // scope runs on the IO dispatcher with a SupervisorJob, so a failing upload coroutine
        // cancels neither the scope nor other work launched in it.
        scope.launch {
            // The package-qualified name is needed: an unqualified forceUpload inside this object
            // resolves to this member and would call itself. The same holds for the other
            // delegating functions below.
            com.evsatro.evsatro.ui.photos.utils.forceUpload(items)
        }
    }

    /**
     * The header id is the negated epoch time of the first millisecond of the item's month, so a
     * month starting at 5,000 ms gets id -5,000. createdAt keeps the item's own time. Calendar
     * uses the device's default time zone, so the month boundary depends on it.
     */
    fun createMonthHeader(item: PhotoItem): PhotoItem {
        val headerDate = Calendar.getInstance().apply {
            timeInMillis = item.createdAt
            set(DAY_OF_MONTH, 1)
            set(HOUR_OF_DAY, 0)
            set(MINUTE, 0)
            set(SECOND, 0)
            set(MILLISECOND, 0)
        }
        return PhotosHelper.createPhotoItem(
            -headerDate.timeInMillis,
            item.createdAt
        )
    }

    /**
     * Picks one link from the cover's previews: forAlbum wins over isSmall, and otherwise the
     * Preview size is used. Album and Small links must be non-blank, and every chosen link must be
     * non-empty. A missing list, size or link gives null instead of a Glide request.
     */
    fun loadAlbumCover(
        view: View,
        previews: List<AlbumCover.Preview>?,
        isSmall: Boolean = false,
        forAlbum: Boolean = false
    ) = when {
        forAlbum -> previews?.firstOrNull { it.size == AlbumCover.Preview.Size.Album }?.contentUrl?.takeIf { it.isNotBlank() }
        isSmall -> previews?.firstOrNull { it.size == AlbumCover.Preview.Size.Small }?.contentUrl?.takeIf { it.isNotBlank() }
        else -> previews?.firstOrNull { it.size == AlbumCover.Preview.Size.Preview }?.contentUrl
    }?.takeIf { it.isNotEmpty() }?.let {
        Glide.with(view).load(it)
    }

    /**
     * The source order is localUri, then a readable local file, then a remote link. Null means
     * nothing can be shown yet, and it is also returned for a null item.
     */
    fun loadPhoto(
        view: ImageView,
        item: PhotoItem?,
        asLocal: Boolean = true
    ): RequestBuilder<Drawable>? {
        if (item == null) return null
        // localPath becomes a File only if it is non-empty and readable; any exception from
        // canRead is logged with report = true and treated as no file.
        val localFile = item.localPath?.takeIf { it.isNotEmpty() }?.let { File(it) }?.run {
            try {
                if (!this.canRead()) null else this
            } catch (ex: Throwable) {
                App.logError(ex, "get local file", report = true)
                null
            }
        }
        // The remote link is worked out only when neither local source exists. With asLocal true
        // the middle thumbnail is preferred and previewUrl is the fallback; with asLocal false
        // previewUrl is the only choice. When neither exists, the missing thumbnail is logged and
        // uri stays null.
        val uri = if (item.localUri == null && (localFile == null || !localFile.canRead())) {
            if (asLocal && !item.thumbMiddleUrl.isNullOrEmpty()) {
                item.thumbMiddleUrl
            } else if (!item.previewUrl.isNullOrEmpty()) {
                item.previewUrl
            } else {
                AppUtils.logError(
                    "PhotosHelper",
                    "Thumbnail is not available yet for photoItem ${item.description} " +
                            "id: ${item.id} " +
                            "backendId: ${item.backendId}",
                    null
                )
                null
            }
        } else null

        return if (item.localUri != null) {
            Glide.with(view)
                .load(item.localUri)
        } else if (localFile != null && localFile.canRead()) {
            // The signature combines the file's mime type, taken from its extension, with its
            // lastModified time, so Glide treats a rewritten file at the same path as a new image
            // rather than serving the cached one.
            Glide.with(view)
                .`as`(Drawable::class.java)
                .load(localFile)
                .signature(
                    MediaStoreSignature(
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(localFile.extension),
                        localFile.lastModified(),
                        0
                    )
                )
        } else if (!uri.isNullOrEmpty()) {
            Glide.with(view)
                .load(uri)
        } else null
    }

    /**
     * Builds a synthetic PhotoItem that carries just the given id and createdAt. Every other
     * constructor argument is a fixed empty, zero or default value, with media type PHOTO and
     * upload state DONE. createMonthHeader and insertSeparators use it for header rows.
     */
    fun createPhotoItem(id: Long, createdAt: Long): PhotoItem {
        return PhotoItem(
            id, true, false, null, null, createdAt, 0L, null, PhotoItem.MediaType.PHOTO, 0, 0, null, null,
            null, null, null, emptyList(), null, null, 0L, null, null, null, UploadState.DONE
        )
    }

    /**
     * The screen is split into spanCount columns with albumSpace gaps at both edges and between
     * columns, which gives spanCount + 1 gaps. For a 1080 px screen, 3 columns and a 12 px gap:
     * (1080 - 4 * 12) / 3 = 344. Integer division drops any remainder.
     */
    fun getColumnWidth(spanCount: Int): Int {
        return (AppUtils.getScreenWidths() - ((spanCount + 1) * albumSpace)) / spanCount
    }

    /**
     * Reads the family saved in Prefs2; a missing owner id counts as 0.
     */
    fun getSession(): FamilyCreationResult {
        val ownerId = Prefs2.getProfileFamilyOwnerId() ?: 0L

        val familyId = Prefs2.getProfileFamilyId()

        // A family counts as created only with a non-blank family id and a positive owner id.
        // Anything else, such as an id with owner 0, gives FamilyNotCreated.INSTANCE.
        return if (!familyId.isNullOrBlank() && ownerId > 0) {
            FamilyCreated(ownerId, Prefs2.getProfileFamilyId()!!)
        } else {
            FamilyNotCreated.INSTANCE
        }
    }

    /**
     * Spans the whole calendar month of createdAt in the default time zone, from day 1 at
     * 00:00:00.000 to the last day at 23:59:59.999, with both ends inclusive.
     */
    fun getMonthRange(item: PhotoItem): LongRange {
        val calStart = Calendar.getInstance()
        val calEnd = Calendar.getInstance()

        calStart.timeInMillis = item.createdAt
        calEnd.timeInMillis = item.createdAt

        calStart.set(DAY_OF_MONTH, 1)
        calStart.set(HOUR_OF_DAY, 0)
        calStart.set(MINUTE, 0)
        calStart.set(SECOND, 0)
        calStart.set(MILLISECOND, 0)

        // getActualMaximum gives the real length of that month, so a 30-day month ends on day 30
        // and a leap-year February ends on day 29.
        calEnd.set(DAY_OF_MONTH, calEnd.getActualMaximum(DAY_OF_MONTH))
        calEnd.set(HOUR_OF_DAY, 23)
        calEnd.set(MINUTE, 59)
        calEnd.set(SECOND, 59)
        calEnd.set(MILLISECOND, 999)

        return LongRange(calStart.timeInMillis, calEnd.timeInMillis)
    }

    fun getInviteLink(family: Family): String {
        val url = if (EndpointsManager.getInstance().preferences.getBoolean("use_endpoint", false)) {
            "https://" + EndpointsManager.getInstance().preferences.getString("frontend_url", "")
        } else {
            "https://cloud.example"
        }
        return "${url}/invite?fchash=${family.inviteHash}"
    }

    /**
     * Works like getMonthRange, but the range ends at the item's own createdAt, so it covers the
     * month up to and including the photo's moment.
     */
    fun getRangeFromMonthStart(item: PhotoItem): LongRange {
        return Calendar.getInstance().let {
            it.timeInMillis = item.createdAt
            it.set(DAY_OF_MONTH, 1)
            it.set(HOUR_OF_DAY, 0)
            it.set(MINUTE, 0)
            it.set(SECOND, 0)
            it.set(MILLISECOND, 0)
            LongRange(it.timeInMillis, item.createdAt)
        }
    }

    /**
     * Photo cells have photoSpace gaps only between them, which gives spanCount - 1 gaps, and one
     * column takes the whole screen. For 1080 px, 3 columns and a 4 px gap: (1080 - 2 * 4) / 3 =
     * 357, with the remainder dropped.
     */
    fun getSpanWidth(spanCount: Int): Int {
        if (spanCount == 1) return AppUtils.getScreenWidths()
        return (AppUtils.getScreenWidths() - (spanCount - 1) * photoSpace) / spanCount
    }

    fun isPersonAlbum(item: AlbumItem?) = item?.type == AlbumType.PERSON

    fun isAddressAlbum(item: AlbumItem?) = item?.type == AlbumType.ADDRESS

    /** An album the app makes (favourites, seasons, places, people, flashbacks ...), not one a user made or shared. */
    fun isSystemAlbum(item: AlbumItem?) = item != null && item.type != AlbumType.SIMPLE &&
            item.type != AlbumType.SHARED && item.type != AlbumType.HIDDEN_SHARED

    /** Someone else's album shared for viewing only. */
    fun isReadOnlyAlbum(item: AlbumItem) = !item.isMyOwn && !item.isSharedForEdit

    /**
     * A seasonal album is a SMART album whose smartAlgorithm is SEASONS; SMART albums with other
     * algorithms do not qualify.
     */
    fun isSeasonalAlbum(item: AlbumItem) = item.type == AlbumType.SMART
            && item.smartAlgorithm == AlbumItem.SmartAlgorithm.SEASONS

    /**
     * Type checks come first, so a SIMPLE or SHARED album is labelled by its type whatever its
     * smartAlgorithm is. Other types fall through to the algorithm checks, and anything unmatched,
     * such as PERSON with no listed algorithm, gives null.
     */
    fun getAlbumTypeLabel(item: AlbumItem) = when {
        item.type == AlbumType.FLASHBACK -> "Flashback"
        item.type == AlbumType.ADDRESS -> "Place"
        item.type == AlbumType.SIMPLE -> "Simple"
        item.type == AlbumType.SHARED -> "Shared"
        item.type == AlbumType.HIDDEN_SHARED -> "Hidden_shared"
        item.smartAlgorithm == AlbumItem.SmartAlgorithm.SEASONS -> "Season"
        item.smartAlgorithm == AlbumItem.SmartAlgorithm.FAVORITES -> "Favorite"
        else -> null
    }

    /**
     * The family items coroutine starts only when none is active, and a null job also counts as
     * not active, so repeated calls share one running load. The members fetch is always cancelled
     * and relaunched, so the newest call wins.
     */
    fun reloadFamily() {
        if (familyItemsJob?.isActive != true) {
            AppUtils.logDebug("PhotosHelper", "start observing FamilyItem")
            familyItemsJob = scope.launch {
                com.evsatro.evsatro.ui.photos.utils.reloadFamily()
            }
        }
        familyMembersJob?.also {
            it.cancel()
        }
        familyMembersJob = scope.launch {
            fetchFamilyMembers()
        }
    }

    fun reloadLocal() {
        // isDisposed != false is also true for a null field. So the scan starts on the first call,
        // and again once Rx has marked the previous subscription disposed after completion or
        // error; while a scan runs, calls do nothing.
        if (localGalleryJob?.isDisposed != false) {
            AppUtils.logDebug("PhotosHelper", "Reloading of local gallery started")

            localGalleryJob = App.photoManager.getTimeline().reloadLocal()
                .doOnError { it.printStackTrace() }
                .subscribeBy(
                    onError = LocalGalleryReloadFailure,
                    onComplete = LocalGalleryReloadFinished)
        }
    }

    /**
     * After the media permissions may have changed: the uploader takes the current settings and the
     * local gallery is scanned again.
     */
    fun updatePermissions() {
        updateUploaderConfiguration()
        reloadLocal()
    }

    /**
     * Callers share one load per album kind. The callback is queued before the running-job check,
     * so a caller arriving during an active load is still added to albumCallbacks but starts no
     * second fetch.
     */
    fun reloadAlbums(albums: Albums, callback: ((Boolean) -> Unit)?) {
        AppUtils.logDebug("PhotosHelper", "reloadAlbums userId=${Prefs2.getProfileUserId()}")
        // Reference identity decides the kind: only the instance from App.photoManager.getAlbums()
        // is personal, and any other Albums object is handled as family.
        val personal = albums === App.photoManager.getAlbums()

        if (callback != null) albumCallbacks.add(callback)
        if (personal) {
            albumsPersonalJob
        } else {
            albumsFamilyJob
        }.also {
            if (it == null || it.isDisposed) {
            } else {
                return
            }
        }

        // The SMART type is not requested here; seasonal albums come from reloadSeasonAlbums.
        // doOnSubscribe passes the new Disposable to AlbumsJobSetter(personal) as soon as the
        // fetch is subscribed, and results arrive on the main thread.
        albums.fetchAlbums(
            listOf(
                AlbumType.SIMPLE,
                AlbumType.SHARED,
                AlbumType.HIDDEN_SHARED,
                AlbumType.FLASHBACK,
                AlbumType.PLACE,
                AlbumType.PERSON
            )
        ).completable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(AlbumsJobSetter(personal))
            .subscribeBy(
                onError = AlbumsReloadFailure(personal),
                onComplete = AlbumsReloaded(personal))
    }

    /**
     * A single season job serves every caller. The callback is queued first, and a live
     * seasonAlbumsJob makes the call return early.
     */
    fun reloadSeasonAlbums(callback: ((Boolean) -> Unit)?) {
        if (callback != null) seasonAlbumCallbacks.add(callback)
        seasonAlbumsJob.also {
            if (it == null || it.isDisposed) {
            } else {
                return
            }
        }

        val disposable = App.photoManager.getAlbums().fetchSeasonalAlbums()
            .completable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = SeasonAlbumsReloadFailure,
                onComplete = SeasonAlbumsReloaded)
        // Storing the subscription makes later calls return early until Rx marks it disposed after
        // completion or error.
        seasonAlbumsJob = disposable

    }

    /**
     * Follows the same pattern as reloadAlbums. The timeline from App.photoManager is personal and
     * any other is family. The callback is queued even when a load is already running, and only a
     * null or disposed job lets a new load start.
     */
    fun reloadTimeline(timeline: Timeline, callback: (() -> Unit)?) {
        val personal = timeline === App.photoManager.getTimeline()
        if (callback != null) timelineCallbacks.add(callback)
        if (personal) {
            timelinePersonalJob
        } else {
            timelineFamilyJob
        }.also { job ->
            if (job == null || job.isDisposed) {
            } else {
                return
            }
        }
        AppUtils.logDebug("PhotosHelper", "Reloading of backend started, personal = $personal fullRefresh = false ")
        // doOnSubscribe comes before observeOn, so TimelineJobSetter receives the Disposable on
        // the subscribing thread, while the completion handlers run on the main thread.
        timeline.reloadBackend(false)
            .doOnSubscribe(TimelineJobSetter(personal))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = TimelineReloadFailure(personal),
                onComplete = TimelineReloaded(personal))
    }

    /**
     * Writes the family flag, its StateFlow and the timeline_family_reloaded preference together,
     * and only when the value changes. The androidx edit helper applies the preference change
     * asynchronously by default.
     */
    fun setFamilyTimelineReloaded(
        family: Boolean
    ) {
        if (familyTimelineReloadedFlag != family) {
            familyTimelineReloadedFlag = family
            timelineFamilyReloaded.value = family
            Prefs2.prefs.edit { putBoolean("timeline_family_reloaded", family) }
        }
    }


    /**
     * Does the same as setFamilyTimelineReloaded, for the personal timeline and the
     * timeline_personal_reloaded key.
     */
    fun setPersonalTimelineReloaded(
        personal: Boolean
    ) {
        if (personalTimelineReloadedFlag != personal) {
            personalTimelineReloadedFlag = personal
            timelinePersonalReloaded.value = personal
            Prefs2.prefs.edit { putBoolean("timeline_personal_reloaded", personal) }
        }
    }

    /**
     * Returns at once; the package-level handler processes the event later on the IO scope.
     */
    fun handleTimelineWebSocketEvent(event: WebSocketEvent) {
        scope.launch {
            com.evsatro.evsatro.ui.photos.utils.handleTimelineWebSocketEvent(event)
        }
    }

    /**
     * The upload runs later on the IO scope, and a failure there does not cancel other work in the
     * scope.
     */
    fun uploadToFamilyByUris(uris: List<Uri>) {
        scope.launch {
            com.evsatro.evsatro.ui.photos.utils.uploadToFamilyByUris(uris)
        }
    }

    /**
     * Copies the current uploader configuration and replaces its first three positional values
     * with auto_upload, auto_upload_video and the inverse of auto_upload_wifi. With no saved prefs
     * this gives false, false, true.
     */
    fun updateUploaderConfiguration() {
        val uploader = App.photoManager.getUploader()
        val prefs = Prefs2.prefs
        uploader.configuration = App.photoManager.getUploader().configuration.copy(
            prefs.getBoolean("auto_upload", false),
            prefs.getBoolean("auto_upload_video", false),
            !prefs.getBoolean("auto_upload_wifi", false),
        )
    }

    /**
     * Shares the invite text through the system chooser. Nothing happens when full is null or when
     * the activity passed as fragment is below RESUMED; inviteUrl, if given, becomes the subject.
     */
    fun sendFamilyInvite(
        fragment: androidx.appcompat.app.AppCompatActivity,
        full: String?,
        inviteUrl: String?
    ) {
        if (full != null) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                inviteUrl?.also {
                    putExtra(Intent.EXTRA_SUBJECT, it)
                }
            }
            try {
                val uri = Uri.parse(full)
                // full is parsed as a Uri and written back as text into EXTRA_TEXT before the
                // chooser is built with the app context.
                val chooser = uri?.let {
                    intent.putExtra(Intent.EXTRA_TEXT, uri.toString())
                    AppUtils.createChooser(AppUtils.context, intent)
                }
                val state = fragment.lifecycle.currentState
                if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                    if (chooser != null) {
                        fragment.startActivityForResult(chooser, 123)
                    }
                }
            } catch (e: ActivityNotFoundException) {
                // When no activity can handle the chooser, the user gets a short toast instead of
                // a crash.
                Toast.makeText(AppUtils.context, "No apps found to share", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Puts a month header before the first item and before every item whose month or year differs
     * from the item before it; no header follows the last item. For items from one month, then the
     * same month, then the previous month, headers land before the first and before the third.
     */
    fun insertSeparators(pagingData: PagingData<PhotoItem>, yearMode: Boolean): PagingData<PhotoItem> {
        // With FULLY_COMPLETE, Paging adds separators at the ends of the list only once that end
        // has fully loaded, so the header above the first item appears only when nothing more can
        // load before it.
        val dataWithHeaders = pagingData.insertSeparators(TerminalSeparatorType.FULLY_COMPLETE) { before: PhotoItem?, after: PhotoItem? ->
            if (after == null) return@insertSeparators null
            val afterDate = Calendar.getInstance().apply {
                timeInMillis = after.createdAt
            }
            val beforeDate = before?.let {
                Calendar.getInstance().apply {
                    timeInMillis = before.createdAt
                }
            }
            when {
                // Both month and year are compared, because the same month in different years must
                // still get a header.
                before == null || beforeDate?.get(MONTH) != afterDate[MONTH]
                        || beforeDate?.get(YEAR) != afterDate[YEAR]
                    -> createMonthHeader(after)

                else -> null
            }
        }

        return if (yearMode) {
            // In year mode, one more header item with id -2 and createdAt 0 is placed at the very
            // top, above the first month header.
            dataWithHeaders.insertHeaderItem(item = createPhotoItem(-2, 0))
        } else {
            dataWithHeaders
        }
    }
}
