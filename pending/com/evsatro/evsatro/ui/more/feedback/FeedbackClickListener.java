/*
 * Click handler for the feedback screen's controls, chosen by an action code. Code 0 opens an
 * attach sheet whose photo and file callbacks lead back to the fragment. Code 1 closes the screen.
 * Any other code reads the subject and message, shows a message, and launches a sending coroutine
 * in the fragment's scope.
 */
package com.evsatro.evsatro.ui.more.feedback;

import normalizer.OptionsNormalizer;

import fragmentscopes.FragmentScopes;

import android.view.View;

import androidx.fragment.app.e_2;

import com.evsatro.evsatro.ui.BaseFragment;

import launching.CoroutineLauncher;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final FeedbackFragment fragment;

    public FeedbackClickListener(FeedbackFragment feedbackFragment, int action) {
        this.action = action;
        fragment = feedbackFragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                {
                    e_2 activity = fragment.n();
                    // When n() returns null, no sheet is created and the click is ignored.
                    if (activity != null) {
                        AttachActionSheet sheet = new AttachActionSheet();
                        sheet.l0(activity.R0.k(), "AttachActionSheet");
                        // Both callbacks hold the fragment, so choosing photo or file in the sheet
                        // is handled by the fragment.
                        sheet.onAttachPhoto = new FeedbackFragment$showAttachActionSheet$1$1(fragment);
                        sheet.onAttachFile = new FeedbackFragment$showAttachActionSheet$1$2(fragment);
                    }
                    return;
                }
            case 1:
                {
                    fragment.closeScreen();
                    return;
                }
            default:
                {
                    OptionsNormalizer.normalize(fragment.n());
                    // String.valueOf turns a null text into the string "null" instead of throwing,
                    // so the send always gets two strings.
                    String subject = String.valueOf(fragment.getBinding().subjectInput.getText());
                    String text = String.valueOf(fragment.getBinding().messageInput.getText());
                    // The message is shown before the send coroutine starts, so it appears at once
                    // rather than after sending.
                    BaseFragment.showMessageRes(fragment, 2132017973, 14);
                    // Note the argument order: text comes before subject in the coroutine's
                    // constructor.
                    CoroutineLauncher.launch(
                            FragmentScopes.scopeOf(fragment),
                            null, null, new FeedbackFragment$sendFeedback$1(fragment, text, subject, null), 3);
                    return;
                }
        }
    }
}
