/*
 * Receives load lifecycle events for a media source: started, completed, canceled, failed and
 * upstream data discarded. Each callback names the window index and period id that the load
 * belongs to, and the four load callbacks also pass the load info.
 */
package player.source;

import java.io.IOException;

import loading.MediaLoadData;

public interface MediaSourceEventListener {
    void onLoadCanceled(int windowIndex, PlayerMediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, PlayerMediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, MediaLoadData mediaLoadData);

    /**
     * Also carries the IOException and whether the load was canceled.
     */
    void onLoadError(int windowIndex, PlayerMediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled);

    void onLoadStarted(int windowIndex, PlayerMediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onUpstreamDiscarded(int windowIndex, PlayerMediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);
}
