package com.evsatro.evsatro.ui.docs.types.create

import Jc.r_2
import g.d_2
import sa.e_2

/**
 * Launches the folder picker when e_2.o() holds. Otherwise it goes through the media permission
 * check.
 */
class AddActionSheetPickFolder(private val fragment: DocsCreateTypeFragment) : Function0<Unit> {
    override fun invoke() {
        if (e_2.o()) {
            fragment.pickFolderLauncher.launch(r_2.c(d_2.a))
        } else {
            fragment.checkMediaPermissions(false, AddActionSheetNavigate(fragment))
        }
    }
}
