/*
 * Observes sync state for the destination account: on each change it calls
 * handleSyncContactsCompleted, but only after that account's sync has stopped and the first
 * contacts sync has completed.
 */
package at.sybetra.davdroid.contact;

import android.accounts.Account;

class CLContactManager$3
  implements CLContactsSyncWatcher$ContactsSyncStateObserver
{
  final CLContactManager this$0;
  final Account val$destinationAccount;

  CLContactManager$3(CLContactManager manager, Account destinationAccount)
  {
    this.this$0 = manager;
    this.val$destinationAccount = destinationAccount;
  }

  @Override
  public void changed()
  {
    boolean syncActive = this.this$0.isSyncAccountSyncActive(this.val$destinationAccount);
    if (!syncActive)
    {
      boolean firstSyncCompleted = CLContactManager.isFirstContactsSyncCompleted();
      if (firstSyncCompleted)
        CLContactManager.handleSyncContactsCompleted();
    }
  }
}
