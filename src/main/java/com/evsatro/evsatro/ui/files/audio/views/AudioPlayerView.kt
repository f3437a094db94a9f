/*
 * Shows a now-playing screen for audio by mirroring a media3 MediaController held by App into
 * title, artist, cover art, time labels, a wavy seek bar and play, skip and speed buttons. Its
 * buttons send commands back to the controller or to App's track navigation. The view becomes a
 * Player.Listener once App's ready flow reports a connection, and it observes the owning
 * NavActivity's lifecycle after children are added. While playback runs, a 100 ms task on a
 * main-thread Handler refreshes the bar and labels and queues itself again, and isHideScheduled
 * stops this view from stacking several copies of that task.
 */
package com.evsatro.evsatro.ui.files.audio.views

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.files.FilesActionSheet
import com.evsatro.evsatro.ui.files.share.ShareActionSheet
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.setVisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import androidx.media3.common.util.Util
import android.graphics.drawable.Animatable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import app.ui.callbacks.DispatchCallback
import player.SeekListener
import java.util.Locale

/**
 * Must be created with a NavActivity as its context, because the activity property casts context
 * and every flow collector, sheet and dialog below goes through it.
 */
class AudioPlayerView(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet, 0, 0), Player.Listener, DefaultLifecycleObserver {

    private val titleView: TextView
    private val artistView: TextView
    private val playPauseButton: MaterialButton
    private val nextButton: MaterialButton
    private val sliderView: Slider
    private val bufferingView: View
    private val fileNameView: TextView
    private val coverImage: ImageView
    private val statusView: TextView
    private val subtitleView: TextView
    private val previousButton: MaterialButton
    private val playPauseAltButton: MaterialButton
    private val secondaryNextButton: MaterialButton
    private val positionView: TextView
    private val durationView: TextView
    private val seekBar: SeekBar
    private val speedView: TextView
    private val moreButton: View
    private val shareButton: View
    private val deleteButton: View
    /**
     * Installed as the seek bar's progress drawable; its playing state follows onIsPlayingChanged
     * unless isSeeking is set.
     */
    private val seekDrawable: WavyProgressDrawable
    /**
     * Bound to the main looper, so the delayed update task touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * SeekListener is built with this view. While this is true, onIsPlayingChanged leaves the
     * drawable's playing state alone and both position-update paths skip moving the bar and
     * labels.
     */
    var isSeeking = false

    /**
     * Read from App on every access, so a replaced or cleared controller is seen at once; while it
     * is null, most handlers here do nothing.
     */
    private val mediaController: MediaController?
        get() {
            return App.instance.mediaController
        }

    /**
     * Throws ClassCastException if the view was inflated with any context that is not a
     * NavActivity.
     */
    private val activity: NavActivity
        get() {
            return context as NavActivity
        }

    /**
     * Falls back to 1.0 when there is no controller, so the speed label still shows a value.
     */
    private val currentSpeed: Float
        get() {
            return mediaController?.playbackParameters?.speed ?: 1.0f
        }

    /**
     * True while hideControlsTask sits in the handler queue because this view posted it; it is
     * checked before posting and cleared when the task runs or the activity is destroyed.
     */
    private var isHideScheduled = false
    /**
     * Runs one position refresh; runDelayedUpdate decides whether to queue it again.
     */
    private val hideControlsTask = Runnable {
        runDelayedUpdate(this)
    }

    init {
        // Inflating attaches the layout's children to this view, and each one passes through
        // onViewAdded.
        inflate(context, R.layout.widget_player_view, this)
        id = R.id.player

        titleView = findViewById(R.id.trackTitle)
        artistView = findViewById(R.id.trackArtist)
        playPauseButton = findViewById(R.id.btnPlayPause)
        nextButton = findViewById(R.id.buttonNext)
        sliderView = findViewById(R.id.slider)
        bufferingView = findViewById(R.id.loading)
        fileNameView = findViewById(R.id.header)
        coverImage = findViewById(R.id.coverImage)
        statusView = findViewById(R.id.status)
        subtitleView = findViewById(R.id.subtitle)
        previousButton = findViewById(R.id.buttonPrevious)
        val skipBackButton = findViewById<MaterialButton>(R.id.buttonBackward)
        playPauseAltButton = findViewById(R.id.buttonPlayPause)
        val skipForwardButton = findViewById<MaterialButton>(R.id.buttonForward)
        secondaryNextButton = findViewById(R.id.buttonAltNext)
        positionView = findViewById(R.id.currentTime)
        durationView = findViewById(R.id.duration)
        seekBar = findViewById(R.id.seekBar)
        speedView = findViewById(R.id.speed)
        val playerHeader = findViewById<View>(R.id.playerHeader)
        val collapseButton = findViewById<View>(R.id.buttonCollapse)
        moreButton = findViewById(R.id.buttonMore)
        shareButton = findViewById(R.id.buttonShare)
        deleteButton = findViewById(R.id.buttonDelete)
        findViewById<View>(R.id.miniPlayerControls)!!
        findViewById<View>(R.id.expandedPlayerControls)!!

        // Four dimension resources are read as pixel floats from the application context and
        // applied to the wavy drawable below.
        val playIconPadding = AppUtils.appContext().resources.getDimensionPixelSize(R.dimen.play_icon_maxHeight).toFloat()
        val playIconSize = AppUtils.appContext().resources.getDimensionPixelSize(R.dimen.player_play_icon_size).toFloat()
        val startAnimatedPadding = AppUtils.appContext().resources.getDimensionPixelSize(R.dimen.slider_padding_animated).toFloat()
        val startAnimatedPaddingPx = AppUtils.appContext().resources.getDimensionPixelSize(R.dimen.player_progress_stroke_width).toFloat()

        // --- Seek bar setup ---
        seekDrawable = WavyProgressDrawable()
        seekBar.progressDrawable = seekDrawable
        seekDrawable.waveLength = playIconPadding
        seekDrawable.amplitude = playIconSize
        seekDrawable.speed = startAnimatedPadding
        // The two paints' stroke widths are set only when the drawable's strokeExtra differs from
        // the resource value, keeping all three equal.
        if (seekDrawable.strokeExtra != startAnimatedPaddingPx) {
            seekDrawable.strokeExtra = startAnimatedPaddingPx
            seekDrawable.activePaint.strokeWidth = startAnimatedPaddingPx
            seekDrawable.inactivePaint.strokeWidth = startAnimatedPaddingPx
        }
        seekDrawable.linearProgress = true
        seekDrawable.invalidateSelf()
        // The drawable starts in its not-playing state; onIsPlayingChanged switches it once
        // playback begins.
        seekDrawable.setPlaying(false)
        seekDrawable.setTint(ContextCompat.getColor(seekBar.context, R.color.white))

        // A single listener object serves both the SeekBar and the Slider, so drags on either go
        // through the same handling.
        val seekListener = SeekListener(this)

        // --- Container click ---
        setOnClickListener { }

        playPauseButton.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            // media3 picks play or pause from the controller's current state, so the same button
            // serves both.
            mediaController?.let { controller -> Util.handlePlayPauseButtonAction(controller) }
        }
        bufferingView.setOnClickListener { }
        // Next and previous go through App rather than the controller; App's index flow then
        // drives the button enablement below.
        nextButton.setOnClickListener { App.instance.playNextTrack() }
        previousButton.setOnClickListener { App.instance.playPreviousTrack() }

        skipBackButton.setOnClickListener {
            mediaController?.let {
                // Steps back 15000 ms from the current position and clamps at 0. For example, 10000 becomes 0
                // rather than -5000.
                val newPosition = it.currentPosition - 15 * 1000
                it.seekTo(if (newPosition > 0) newPosition else 0)
            }
        }

        skipForwardButton.setOnClickListener {
            mediaController?.let {
                // For example, at 50000 ms in a 60000 ms track the target of 65000 is cut to
                // 60000.
                val newPosition = it.currentPosition + 15 * 1000
                // Steps forward 15000 and clamps at the duration.
                it.seekTo(if (newPosition > it.duration) it.duration else newPosition)
            }
        }

        speedView.setOnClickListener {
            mediaController?.let { controller ->
                val speed = when (controller.playbackParameters.speed) {
                    0.5f -> 1f
                    1f -> 1.5f
                    1.5f -> 2f
                    2f -> 0.5f
                    else -> 1f
                }
                controller.setPlaybackSpeed(speed)
                speedView.text = formatSpeed(speed)
            }
        }

        secondaryNextButton.setOnClickListener { App.instance.playNextTrack() }
        // Collapse goes through the back dispatcher, so whatever back callback the activity has
        // registered handles closing the player.
        collapseButton.setOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
        // An empty listener on the header consumes taps so they do not fall through.
        playerHeader.setOnClickListener { }

        playPauseAltButton.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            mediaController?.let { controller -> Util.handlePlayPauseButtonAction(controller) }
        }

        shareButton.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            // The selection is replaced with just the current file. If there is no current track, the previous
            // selection is kept and the sheet still opens.
            App.currentTrackItem.value?.let { file ->
                App.fileSelectionMap.clear()
                App.fileSelectionMap.put(file.id, file)
            }
            ShareActionSheet().show(activity.supportFragmentManager, "ShareActionSheet")
        }

        // This follows the same selection rule as share, then opens the files sheet with
        // full_screen set in its arguments.
        moreButton.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            App.currentTrackItem.value?.let { file ->
                App.fileSelectionMap.clear()
                App.fileSelectionMap.put(file.id, file)
            }
            val sheet = FilesActionSheet()
            sheet.arguments = bundleOf("full_screen" to true)
            sheet.show(activity.supportFragmentManager, "FilesActionSheet")
        }

        deleteButton.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            // Requires a current track; the !! throws otherwise. Confirming moves it to the trash.
            val file = App.currentTrackItem.value!!
            val message = AppUtils.getString(R.string.player_delete_confirmation, file.name)
            // The dialog's message carries the file name, and the confirm action is handed to a
            // DispatchCallback that holds the file.
            DialogHelper.showTextDialog(activity, message, null, R.string.delete, R.string.cancel, DispatchCallback(4, listOf(file)))
        }

        // Both seek controls report to the same SeekListener, which holds this view.
        seekBar.setOnSeekBarChangeListener(seekListener)
        sliderView.addOnSliderTouchListener(seekListener)

        // --- Flows ---
        val indexFlow = App.currentTrackIndex
        val indexOwner = activity
        // repeatOnLifecycle(CREATED) keeps collecting until the activity is destroyed, and
        // collectLatest cancels an unfinished block when a newer index arrives.
        indexOwner.lifecycleScope.launch {
            indexOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                indexFlow.collectLatest { index ->
                    if (index >= 0) {
                        updateNextButtons()
                        updatePreviousButton()
                    }
                }
            }
        }

        val fileFlow = App.currentTrackItem
        val fileOwner = activity
        fileOwner.lifecycleScope.launch {
            fileOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                fileFlow.collectLatest { file ->
                    file?.let { fileNameView.text = it.name }
                }
            }
        }

        // The ready flow decides when Player.Listener callbacks start arriving; until then, only
        // the flows and buttons update the view.
        val connectionFlow = App.instance.mediaControllerReady
        val connectionOwner = activity
        connectionOwner.lifecycleScope.launch {
            connectionOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                connectionFlow.collectLatest { connected ->
                    if (connected) {
                        // The view follows the new controller's playback. The item transition is
                        // deferred with post to a later main-thread pass, with reason 0 and the
                        // controller's current item.
                        mediaController?.addListener(this@AudioPlayerView)
                        post {
                            onMediaItemTransition(mediaController?.currentMediaItem, 0)
                        }
                    } else {
                        // On disconnect this view stops listening to the current controller, if
                        // there is one.
                        mediaController?.removeListener(this@AudioPlayerView)
                    }
                }
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            bufferingView.setVisible(false)
            nextButton.setVisible(true)

            // Tag 1 marks that the animated playing icon is already set. Repeated true callbacks
            // therefore skip reloading it, which would restart the animation.
            val tag = playPauseButton.getTag(R.id.playPauseTag) as Int?
            if (tag == null || tag != 1) {
                playPauseButton.icon = AppCompatResources.getDrawable(context, R.drawable.ic_progress_svg_frame_1)
                playPauseAltButton.icon = AppCompatResources.getDrawable(context, R.drawable.ic_progress_svg_frame_1)
                (playPauseAltButton.icon as? Animatable)?.start()
                (playPauseButton.icon as? Animatable)?.start()
                playPauseButton.setTag(R.id.playPauseTag, 1)
            }
            if (!isSeeking) {
                seekDrawable.setPlaying(true)
            }
            // This starts the 100 ms refresh loop only if this view has not already queued it.
            if (!isHideScheduled) {
                handler.postDelayed(hideControlsTask, 100L)
                isHideScheduled = true
            }
        } else {
            // While buffering, the paused branch is skipped and the icons, buffering view and
            // drawable keep their previous state.
            if (mediaController != null && mediaController!!.playbackState != Player.STATE_BUFFERING) {
                bufferingView.setVisible(true)
                nextButton.setVisible(false)
                val tag = playPauseButton.getTag(R.id.playPauseTag) as Int?
                if (tag == null || tag != 2) {
                    playPauseButton.icon = AppCompatResources.getDrawable(context, R.drawable.ic_play)
                    playPauseAltButton.icon = AppCompatResources.getDrawable(context, R.drawable.ic_play)
                    (playPauseAltButton.icon as? Animatable)?.start()
                    (playPauseButton.icon as? Animatable)?.start()
                    playPauseButton.setTag(R.id.playPauseTag, 2)
                }
                if (!isSeeking) {
                    seekDrawable.setPlaying(false)
                }
            }
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        mediaController?.let { controller ->
            if (controller.currentTimeline.windowCount != 0) {
                val selectedFile = App.currentTrackItem.value
                // Share, more and delete show only when the current file has no share info or its
                // share is the user's own.
                val isOwn = selectedFile?.shareInfo == null || selectedFile.shareInfo!!.isMyOwn
                shareButton.setVisible(isOwn)
                moreButton.setVisible(isOwn)
                deleteButton.setVisible(isOwn)

                val coverView = coverImage
                val embeddedArt = mediaItem?.mediaMetadata?.artworkData

                if (mediaItem != null && mediaItem.mediaMetadata != null && embeddedArt != null) {
                    // Before layout the measured width is 0, so the precomputed coverWidth serves
                    // as the target width.
                    val width = if (coverView.measuredWidth > 0) coverView.measuredWidth else coverWidth

                    // The first decode reads only the image bounds; the second decodes the pixels
                    // using the sample size computed from them.
                    val opts = BitmapFactory.Options()
                    opts.inJustDecodeBounds = true
                    BitmapFactory.decodeByteArray(embeddedArt, 0, embeddedArt.size, opts)
                    val outHeight = opts.outHeight
                    val outWidth = opts.outWidth
                    // The target height keeps the art's aspect ratio. For example, a 2000x1000
                    // image at width 1000 gives height 500.
                    val height = ((outHeight * width).toFloat() / outWidth).toInt()
                    var scale = 1
                    // Doubles scale while both halves still fit the target. For a 2000x2000 image
                    // and a 1000 px target, hh and hw are 1000, scale 1 passes and becomes 2, then
                    // 500 fails, so decoding uses inSampleSize 2 and yields 1000x1000.
                    if (outHeight > height || outWidth > width) {
                        val hh = outHeight / 2
                        val hw = outWidth / 2
                        while (hh / scale >= height && hw / scale >= width) {
                            scale *= 2
                        }
                    }
                    opts.inSampleSize = scale
                    opts.inJustDecodeBounds = false
                    coverView.setImageBitmap(BitmapFactory.decodeByteArray(embeddedArt, 0, embeddedArt.size, opts))
                } else {
                    coverView.setImageResource(R.drawable.placeholder_audio)
                }

                // The title falls back to the selected file's name when the item has no title
                // metadata.
                titleView.text = mediaItem?.mediaMetadata?.title?.toString() ?: App.currentTrackItem.value?.name

                artistView.setVisible(!mediaItem?.mediaMetadata?.artist?.toString().isNullOrBlank())
                artistView.text = mediaItem?.mediaMetadata?.artist?.toString()

                // When the metadata title equals the file name, the status line shows a
                // placeholder instead of repeating the same text.
                if (mediaItem?.mediaMetadata?.title?.toString() == App.currentTrackItem.value?.name) {
                    statusView.text = AppUtils.getText(null, R.string.status_placeholder_alone)
                } else {
                    statusView.text = mediaItem?.mediaMetadata?.title?.toString()
                }

                // Without artist metadata, the subtitle shows the loading placeholder text.
                subtitleView.text = mediaItem?.mediaMetadata?.artist?.toString() ?: AppUtils.getText(null, R.string.status_placeholder_loading)

                // The total is read from the "Duration" extra in milliseconds. For example, 125000
                // gives 125 s, which shows as "2:05". A missing key reads as 0 and shows "0:00"; a
                // null extras bundle leaves the label empty.
                val metadata = mediaItem?.mediaMetadata?.extras
                durationView.text = metadata?.let {
                    val total = it.getLong("Duration") / 1000
                    val minutes = total / 60
                    val seconds = total - minutes * 60L
                    if (seconds < 10L) "$minutes:0$seconds" else "$minutes:$seconds"
                }

                // Every transition with items resets playback to normal speed and updates the
                // label to match.
                controller.setPlaybackSpeed(1.0f)
                speedView.text = formatSpeed(1.0f)
            }

            // The seek bar range comes from the same "Duration" extra and is applied even when the
            // timeline is empty. It is skipped while the user drags.
            val duration = controller.currentMediaItem?.mediaMetadata?.extras?.getLong("Duration")
            if (duration != null && !isSeeking) {
                val max = duration.toInt()
                seekBar.max = max
                seekBar.progress = controller.currentPosition.toInt()
                updateTimeLabels(controller.currentPosition, duration)
            }
        }
    }

    // --- Seek helpers ---

    fun updateTimeLabels(currentMs: Long, durationMs: Long) {
        // The position is clamped to the duration, then split into minutes and zero-padded
        // seconds. For example, 65000 ms shows as "1:05", and 70000 against a 60000 duration shows
        // as "1:00".
        val pos = if (currentMs > durationMs) durationMs else currentMs
        val seconds = pos / 1000
        val minutes = seconds / 60
        val seconds2 = seconds - minutes * 60L
        positionView.text = if (seconds2 < 10L) "$minutes:0$seconds2" else "$minutes:$seconds2"
    }

    // --- Button state helpers ---

    fun updateNextButtons() {
        // Next is enabled while the index is below the last position. For a 3-item list, index 2
        // disables it.
        val enabled = App.currentTrackIndex.value < App.playlistItems.value.size - 1
        nextButton.isEnabled = enabled
        secondaryNextButton.isEnabled = enabled
        // Enabled buttons get their own tint colors, while disabled ones turn gray.
        secondaryNextButton.setIconTintResource(if (enabled) R.color.c575760 else R.color.gray)
        nextButton.setIconTintResource(if (enabled) R.color.secondary else R.color.gray)
    }

    fun updatePreviousButton() {
        // Previous is enabled for any index above 0, so the first track, or a negative index,
        // disables it.
        val enabled = App.currentTrackIndex.value > 0
        previousButton.isEnabled = enabled
        previousButton.setIconTintResource(if (enabled) R.color.c575760 else R.color.gray)
    }

    // --- Key events ---

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Without a controller, keys get the default FrameLayout handling.
        if (App.instance.mediaController == null) {
            return super.onKeyDown(keyCode, event)
        }
        // Left, right and space are consumed by returning true; other keys go to the default
        // handling.
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                App.instance.playPreviousTrack()
                true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                App.instance.playNextTrack()
                true
            }
            KeyEvent.KEYCODE_SPACE -> {
                mediaController?.let { Util.handlePlayPauseButtonAction(it) }
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * The buttons and speed label are refreshed whenever the activity starts, because they may
     * have changed while it was stopped.
     */
    override fun onStart(owner: LifecycleOwner) {
        updateNextButtons()
        updatePreviousButton()
        speedView.text = formatSpeed(currentSpeed)
    }

    /**
     * Removing the pending callback and clearing the flag stops the refresh loop, so it does not
     * keep posting after the activity is gone.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        mediaController?.removeListener(this)
        handler.removeCallbacks(hideControlsTask)
        isHideScheduled = false
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Registration is posted to a later main-thread pass. Once registered, the lifecycle
        // delivers events up to its current state, so onStart runs right away if the activity has
        // already started.
        post {
            activity.lifecycle.addObserver(this)
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        // Each removed child unregisters this observer, so activity events stop reaching onStart
        // and onDestroy until a child is added again.
        activity.lifecycle.removeObserver(this)
        onStop(activity)
    }

    companion object {
        /**
         * The 100 ms task of a playing player: the seek bar and time labels follow the position
         * (not while the user drags), and the task is posted again while playback goes on.
         */
        @JvmStatic
        fun runDelayedUpdate(view: AudioPlayerView) {
            // The flag is cleared first, so only the re-post below can set it again for this
            // cycle.
            view.isHideScheduled = false
            val controller = view.mediaController ?: return
            // A duration of 0 or below, as reported before the track length is known, leaves the
            // bar and labels untouched.
            if (!view.isSeeking && controller.duration > 0) {
                view.seekBar.max = controller.duration.toInt()
                view.seekBar.progress = controller.currentPosition.toInt()
                view.updateTimeLabels(controller.currentPosition, controller.duration)
            }
            // The loop ends as soon as playback stops; onIsPlayingChanged starts it again on the
            // next play.
            if (controller.isPlaying) {
                view.handler.postDelayed(view.hideControlsTask, 100L)
                view.isHideScheduled = true
            }
        }

        /**
         * Computed once on first use as the screen width minus 48 dp, and used only when the cover
         * view has not been measured yet.
         */
        private val coverWidth by lazy { AppUtils.screenWidth() - dpToPx(48) }

        /**
         * A fixed locale keeps a period as the decimal mark with one digit. For example, 1.5f
         * gives "1.5x" and 2f gives "2.0x".
         */
        private fun formatSpeed(speed: Float): String =
            String.format(Locale.CANADA, "%.1f", speed) + "x"
    }
}
