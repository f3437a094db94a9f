package com.evsatro.evsatro.ui.more.import_

import com.evsatro.evsatro.rest.dto.importing.ImportTaskDto
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

/**
 * Imports from other clouds that have just ended. ImportHelper posts each one with its
 * [ImportResultType] type; every post is shown to the user as the import's result toast.
 */
class ImportRepository {
    val importFinishedNoteSubject: PublishSubject<Pair<Int, ImportTaskDto>> = PublishSubject.create()

    init {
        importFinishedNoteSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (_, task) -> showImportTaskResult(task) }
    }
}
