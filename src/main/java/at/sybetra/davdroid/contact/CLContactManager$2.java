/*
 * Handles the end of a contacts sync: it records the outcome in a shared info object and wakes a
 * thread waiting on the semaphore's monitor. The wake-up only happens once the destination
 * account's sync is no longer active and the first contacts sync has completed; otherwise the
 * event is logged and dropped, and the waiter stays blocked.
 */
package at.sybetra.davdroid.contact;

import android.accounts.Account;

import android.util.Log;

class CLContactManager$2
  implements CLContactManager$ContactsSyncCompletion
{
  final CLContactManager this$0;
  final CLContactManager$ContactsSyncCompletionInfo val$syncInfo;
  final Account val$destinationAccount;
  final Object val$semaphore;

  CLContactManager$2(CLContactManager manager, CLContactManager$ContactsSyncCompletionInfo syncInfo, Account destinationAccount, Object semaphore)
  {
    this.this$0 = manager;
    this.val$syncInfo = syncInfo;
    this.val$destinationAccount = destinationAccount;
    this.val$semaphore = semaphore;
  }

  @Override
  public void completed(boolean completed, boolean needCancel)
  {
    // The flags are stored before the check, so a dropped event still leaves its values for the
    // waiter to read later.
    this.val$syncInfo.completed = completed;
    this.val$syncInfo.needCancel = needCancel;
    boolean syncActive = this.this$0.isSyncAccountSyncActive(this.val$destinationAccount);
    if (!syncActive && CLContactManager.isFirstContactsSyncCompleted())
    {
      synchronized (this.val$semaphore)
      {
        this.val$semaphore.notify();
      }
    }
    else
    {
      String message = "SyncCompleted> warning: sync active! Skip this event!";
      Log.w("CLContactManager", message);
    }
  }
}
