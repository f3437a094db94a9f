/*
 * Collects one cleaner's state flow and turns each emission into an overall CleanerState2 on the
 * root view model's state flow. Analyzing and Cleaning are published at once. Analyzed, Cleaned
 * and Inactive are first checked against every cleaner in CleanerHelper.getCleaners(), and a
 * result is published only when all of them agree. Until then the previous overall state stays in
 * the flow. Each emission is logged and the method returns Unit without suspending.
 */
package app.cleaner;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.cleaner.CleanerHelper;
import com.evsatro.evsatro.ui.cleaner.CleanerRootVM;
import com.evsatro.sdk.cleaner.Cleaner;
import com.evsatro.sdk.cleaner.data.CleanerState;
import com.evsatro.sdk.cleaner.data.TrashItem;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CleanerStateCollector implements FlowCollector {
    /**
     * Used only to label the log line; the totals read every cleaner from CleanerHelper, including
     * this one.
     */
    public final Cleaner cleaner;
    public final CleanerRootVM viewModel;

    public CleanerStateCollector(CleanerRootVM cleanerRootVM, Cleaner cleaner) {
        this.viewModel = cleanerRootVM;
        this.cleaner = cleaner;
    }

    @Override
    public final Object emit(Object newState, Continuation continuation) {
        CleanerState cleanerState = (CleanerState) newState;
        long itemCount;
        CleanerRootVM cleanerRootVM = this.viewModel;
        cleanerRootVM.getClass();
        boolean isAnalyzing = cleanerState instanceof CleanerState.Analyzing;
        Unit done = Unit.INSTANCE;
        MutableStateFlow<CleanerState2> stateFlow = cleanerRootVM.getStateFlow();
        if (isAnalyzing) {
            stateFlow.setValue(AnalyzingState.INSTANCE);
        } else {
            boolean isAnalyzed = cleanerState instanceof CleanerState.Analyzed;
            // stays true while every cleaner has reached the state being summed up
            boolean complete = true;
            if (isAnalyzed) {
                CoroutineDispatcher dispatcher = CleanerHelper.dispatcher;
                Iterator entries = CleanerHelper.getCleaners().entrySet().iterator();
                // Example: three cleaners hold 4, 0 and 2 items, so the total is 6. An Analyzed
                // cleaner with an empty list still counts as done. If one cleaner is still
                // Analyzing, its items are null, nothing is published, and a later Analyzed
                // emission recomputes the total from scratch.
                itemCount = 0;
                while (entries.hasNext()) {
                    Object value = ((Cleaner) ((Map.Entry) entries.next()).getValue()).getStateFlow().getValue();
                    CleanerState.Analyzed analyzed = value instanceof CleanerState.Analyzed ? (CleanerState.Analyzed) value : null;
                    List items = analyzed != null ? analyzed.getItems() : null;
                    if (items != null) {
                        // The int list size widens to long, so very large totals cannot overflow
                        // an int.
                        itemCount = items.size() + itemCount;
                    } else {
                        complete = false;
                    }
                }
                if (complete) {
                    stateFlow.setValue(new AnalyzedItemsState(itemCount));
                }
            } else if (cleanerState instanceof CleanerState.Cleaning) {
                stateFlow.setValue(CleanerStateCleaning.INSTANCE);
            } else if (cleanerState instanceof CleanerState.Cleaned) {
                CoroutineDispatcher dispatcher = CleanerHelper.dispatcher;
                Iterator entries = CleanerHelper.getCleaners().entrySet().iterator();
                // Example: cleaner A is Cleaned with items of size 100 and 50, B is Analyzed, and
                // C is Cleaning, so C blocks the result. Once C is Cleaned with an item of size
                // 30, 180 is published; B adds nothing.
                long totalSize = 0;
                while (entries.hasNext()) {
                    Cleaner cleaner = (Cleaner) ((Map.Entry) entries.next()).getValue();
                    Object value = cleaner.getStateFlow().getValue();
                    CleanerState.Cleaned cleaned = value instanceof CleanerState.Cleaned ? (CleanerState.Cleaned) value : null;
                    if (cleaned != null) {
                        Iterator items = cleaned.getItems().iterator();
                        while (items.hasNext()) {
                            totalSize += ((TrashItem) items.next()).getSize();
                        }
                    }
                    // analyzed cleaners that were not cleaned do not block the result
                    if (cleaned == null && !(cleaner.getStateFlow().getValue() instanceof CleanerState.Analyzed)) {
                        complete = false;
                    }
                }
                if (complete) {
                    stateFlow.setValue(new CleanedSizeState(totalSize));
                }
            } else if (cleanerState instanceof CleanerState.Inactive) {
                CoroutineDispatcher dispatcher = CleanerHelper.dispatcher;
                Map cleaners = CleanerHelper.getCleaners();
                // With no cleaners registered, Inactive is published at once; otherwise the loop
                // stops at the first cleaner that is not inactive and publishes nothing.
                if (!cleaners.isEmpty()) {
                    Iterator entries = cleaners.entrySet().iterator();
                    while (entries.hasNext()) {
                        if (!(((Cleaner) ((Map.Entry) entries.next()).getValue()).getStateFlow().getValue() instanceof CleanerState.Inactive)) {
                            complete = false;
                            break;
                        }
                    }
                    if (complete) {
                        stateFlow.setValue(CleanerStateInactive.INSTANCE);
                    }
                } else {
                    stateFlow.setValue(CleanerStateInactive.INSTANCE);
                }
            }
        }
        // Logging runs for every emission, including those that published nothing because other
        // cleaners had not caught up.
        StringBuilder message = new StringBuilder();
        message.append(this.cleaner.getCleanerType());
        message.append(" cleaner state ");
        message.append(cleanerState);
        AppUtils.log("CleanerRootVM", message.toString());
        // Returning Unit right away means the upstream flow never waits on this collector, and the
        // continuation is not used.
        return done;
    }
}
