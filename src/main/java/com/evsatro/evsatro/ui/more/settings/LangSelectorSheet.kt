/*
 * Bottom sheet listing the app languages from a string array resource, with the stored language
 * preselected. Tapping a row starts applying that language in a coroutine and dismisses the sheet
 * straight away, so the sheet never waits for the language change to finish.
 */
package com.evsatro.evsatro.ui.more.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.BaseBottomSheetDialogFragment
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper
import com.evsatro.evsatro.work.Prefs2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LangSelectorSheet : BaseBottomSheetDialogFragment() {

    /**
     * Read from the application's resources when the sheet is constructed, so the list reflects
     * the resources at that time.
     */
    private val languages = App.instance.resources.getStringArray(R.array.app_languages).toList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = LayoutInflater.from(context).inflate(R.layout.menu_3_plus, container, false)

        // Fails at once with the missing view's resource name rather than failing later on a null.
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.languageRecycler)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.languageRecycler)
            )
        // Assumes the root of menu_3_plus is a LinearLayoutCompat; any other root type throws
        // ClassCastException.
        val root = contentView as LinearLayoutCompat
        recyclerView.layoutManager = LinearLayoutManagerWrapper(requireContext())
        val adapter = LangSelectorAdapter(
            languages,
            languages.indexOf(Prefs2.getLanguage()),
            { position: Int ->
                GlobalScope.launch {
                    AppHelpers.applyLanguageAsync(languages[position], true, false)
                }
                dismiss()
            },
        )
        recyclerView.adapter = adapter

        return root
    }
}
