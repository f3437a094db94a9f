package com.evsatro.evsatro.ui.more.import_

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Периодически (каждые 5 сек) перезапрашивает состояние аккаунтов,
 * пока существуют незавершённые задачи импорта и корутина активна.
 */
internal suspend fun CoroutineScope.updateStates() {
    // The first fetch runs without delay, and the loop ends once no unfinished tasks remain.
    while (isActive && ImportHelper.hasUnfinishedTasks()) {
        ImportHelper.fetchAccountsInfo()
        delay(5000L)
    }
}
