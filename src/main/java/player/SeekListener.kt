package player

import android.widget.SeekBar
import com.evsatro.evsatro.App
import com.evsatro.evsatro.ui.files.audio.views.AudioPlayerView
import com.google.android.material.slider.Slider

/**
 * Seeking in the audio player: while the user drags the seek bar (milliseconds) or the slider
 * (a fraction of its range) the view stops following playback; on release the player seeks there.
 */
class SeekListener(private val view: AudioPlayerView) : SeekBar.OnSeekBarChangeListener,
    Slider.OnSliderTouchListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) view.updateTimeLabels(progress.toLong(), seekBar.max.toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        view.isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        view.isSeeking = false
        App.instance.mediaController?.seekTo(seekBar.progress.toLong())
    }

    override fun onStartTrackingTouch(slider: Slider) {
        view.isSeeking = true
    }

    override fun onStopTrackingTouch(slider: Slider) {
        view.isSeeking = false
        val controller = App.instance.mediaController ?: return
        val range = slider.valueTo - slider.valueFrom
        if (range > 0 && controller.duration > 0) {
            controller.seekTo(((slider.value - slider.valueFrom) / range * controller.duration).toLong())
        }
    }
}
