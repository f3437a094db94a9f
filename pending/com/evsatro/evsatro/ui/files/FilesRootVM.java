package com.evsatro.evsatro.ui.files;

import androidx.lifecycle.k0_2;

import com.evsatro.evsatro.ui.files.wizard.FilesWizardScreen;

import kotlinx.coroutines.flow.q_2;

import oc.A_2;
import oc.w_2;

public final class FilesRootVM extends k0_2 {
    public final w_2 _state;

    public FilesRootVM() {
        // Wizard state always starts on the main screen for each new view model.
        q_2 stateFlow = A_2.c(FilesWizardScreen.MAIN);
        _state = new w_2(stateFlow);
    }
}
