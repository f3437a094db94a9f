package com.evsatro.evsatro.ui.files.wizard;

import lazyinit.LazyValue;

import app.binding.PlainContentBinding;

import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import reflection.PropertyRef;

import paging.PageFragmentAdapter;

import androidx.fragment.app.d_2;

public final class FilesWizardAdapter extends PageFragmentAdapter {

    /**
     * Each page is created once on first access, so createFragment returns the same instance for a
     * position.
     */
    public final LazyValue homePage = kotlin.a_2.c(FilesWizardAdapter$homePage$2.INSTANCE);
    public final LazyValue searchPage = kotlin.a_2.c(FilesWizardAdapter$searchPage$2.INSTANCE);
    public final LazyValue documentsPage = kotlin.a_2.c(FilesWizardAdapter$documentsPage$2.INSTANCE);

    public FilesWizardAdapter(FilesWizardActionSheet fragment) {
        super(fragment.o(), fragment.m1);
    }

    /**
     * Does nothing until the home page view exists, so calls made earlier are lost.
     */
    public final void setHomeVisible(boolean visible) {
        HomePage page = (HomePage) homePage.getValue();
        if (UiExtensionsKt.isViewCreated(page)) {
            PropertyRef property = HomePage.properties[0];
            UiExtensionsKt.setVisible(((PlainContentBinding) page.bindingDelegate.getValue(page, property)).root, visible);
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public d_2 createFragment(int position) {
        // Position 0 is search and 1 is home. Every other position gives documents.
        return position != 0 ? (position != 1 ? (DocumentsPage) documentsPage.getValue() : (HomePage) homePage.getValue()) : (SearchPage) searchPage.getValue();
    }
}
