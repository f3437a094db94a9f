package com.evsatro.evsatro.ui.more.import_

import app.ui.linked.LinkedAccountInfo

/** Orders the linked accounts by their cloud (type), then by name. */
class AccountComparator : Comparator<LinkedAccountInfo> {
    override fun compare(a: LinkedAccountInfo, b: LinkedAccountInfo): Int =
        compareValuesBy(a, b, { it.type }, { it.name })
}
