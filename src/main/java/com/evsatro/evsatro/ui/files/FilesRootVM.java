package com.evsatro.evsatro.ui.files;

import androidx.lifecycle.ViewModel;

import com.evsatro.evsatro.ui.files.wizard.FilesWizardScreen;
import com.evsatro.evsatro.work.Prefs2;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FilesRootVM extends ViewModel {
    private final MutableStateFlow<FilesWizardScreen> stateFlow;
    public final StateFlow<FilesWizardScreen> _state;

    public FilesRootVM() {
        // Wizard state always starts on the main screen for each new view model.
        stateFlow = StateFlowKt.MutableStateFlow(FilesWizardScreen.MAIN);
        _state = FlowKt.asStateFlow(stateFlow);
    }

    public final StateFlow<FilesWizardScreen> getScreenState() {
        return _state;
    }

    /** Moves the wizard from the tour to its closing step. */
    public final void showNextWizardScreen() {
        stateFlow.setValue(FilesWizardScreen.DOCUMENTS_STEP);
    }

    /** Marks the files wizard as shown, so the files tab no longer opens it. */
    public final void onWizardFinish() {
        Prefs2.setWizardFilesShown(true);
    }
}
