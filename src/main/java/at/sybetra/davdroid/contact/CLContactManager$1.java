/*
 * Copies contacts from a list of source accounts into one destination account as a Runnable. It
 * first checks that the import is allowed. It then resets the manager's shared counters and static
 * hash maps and copies each source account in turn through access$1500, reporting progress to the
 * completion listener after each account. Once the try block is entered, the finally block
 * restores the destination's syncable flag, sends one final completed or failed notification,
 * clears both static maps and releases mCopyActive.
 */
package at.sybetra.davdroid.contact;

import android.accounts.Account;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class CLContactManager$1
  implements Runnable
{
  final CLContactManager this$0;
  final ArrayList val$sourceAccounts;
  final Account val$destinationAccount;
  final CLContactManager$CopyContactsCompletion val$completion;

  CLContactManager$1(CLContactManager manager, ArrayList sourceAccounts, Account destinationAccount, CLContactManager$CopyContactsCompletion completion)
  {
    this.this$0 = manager;
    this.val$sourceAccounts = sourceAccounts;
    this.val$destinationAccount = destinationAccount;
    this.val$completion = completion;
  }

  @Override
  public void run()
  {
    // When the import check fails, only mCopyActive is cleared: no listener callback is sent and
    // sync settings are left untouched.
    if (!this.this$0.canPerformImport(this.val$sourceAccounts, this.val$destinationAccount))
    {
      this.this$0.mCopyActive = false;
      return;
    }
    CLContactManager$ProfilerTool.start("CopyContactsAll");
    Log.d("CLContactManager", "Perform copy from accounts: " + this.val$sourceAccounts.size());
    // auto sync of the destination account is switched off while copying and restored afterwards
    boolean wasSyncable = this.this$0.isSyncAccountSyncable(this.val$destinationAccount);
    if (wasSyncable)
    {
      Log.d("CLContactManager", "Disable account autoSync");
      this.this$0.markSyncAccountSyncable(this.val$destinationAccount, false);
    }
    boolean success = true;
    try
    {
      // The first notification reports zero progress for the first source account, or a null
      // account when the list is empty.
      this.this$0.notifyCopyListener(this.val$completion, false, this.val$sourceAccounts.size() > 0 ? (CLContactManager$AccountProxy)this.val$sourceAccounts.get(0) : null, 0.0D, 0.0D, 0, 0);
      this.this$0.mCopyAccountIndex = 0;
      this.this$0.mCountFetchedContacts = 0;
      this.this$0.mCountContactsForCopy = this.this$0.countContactsForCopy(this.val$sourceAccounts);
      this.this$0.mCountCopiedContacts = 0;
      // This run starts with sSyncAccountContactHashes reset to null and an empty
      // sCreatedNowContactHashes; both are shared static state and are cleared again in finally.
      CLContactManager.sSyncAccountContactHashes = null;
      CLContactManager.sCreatedNowContactHashes = new HashMap<>();
      Iterator iterator = this.val$sourceAccounts.iterator();
      while (iterator.hasNext())
      {
        CLContactManager$AccountProxy accountProxy = (CLContactManager$AccountProxy)iterator.next();
        CLContactManager$1$1 accountCompletion = new CLContactManager$1$1(this);
        Log.d("CLContactManager", "Copy> account:" + accountProxy.mTitle);
        if (CLContactManager.isSyncAccountValid())
        {
          CLContactManager.access$1500(this.this$0, accountProxy, this.val$destinationAccount, accountCompletion);
          this.this$0.mCopyAccountIndex++;
          // mCountContacts starts at -1 for an unknown count, so only positive counts are added to
          // the totals.
          if (accountProxy.mCountContacts > 0)
          {
            this.this$0.mCountFetchedContacts += accountProxy.mCountContacts;
            this.this$0.mCountCopiedContacts += accountProxy.mCountContacts;
          }
          // Overall progress is copied over expected, capped at 1.0; for example 30 copied of 120
          // gives 0.25, and 130 of 120 gives 1.0.
          double totalProgress = Math.min((double)this.this$0.mCountCopiedContacts / this.this$0.mCountContactsForCopy, 1.0D);
          this.this$0.notifyCopyListener(this.val$completion, false, accountProxy, 1.0D, totalProgress, -1, -1);
        }
        else
        {
          Log.w("CLContactManager", "Copy> failed: sync account not found!");
          // An invalid sync account marks the run as failed, but the loop still goes on to the
          // next source account.
          success = false;
          CLContactManager.syncAccountNotValidError();
        }
      }
    }
    catch (CLContactManager$NotValidSyncAccountException e)
    {
      Log.e("CLContactManager", "Copy> failed:", e);
      success = false;
    }
    catch (Exception e)
    {
      Log.e("CLContactManager", "Copy> failed:", e);
      success = false;
    }
    finally
    {
      Log.d("CLContactManager", "Copy> completed");
      // This uses the value read before the copy, so sync is only turned back on when it was on at
      // the start.
      if (wasSyncable)
      {
        Log.d("CLContactManager", "Enable account autoSync");
        this.this$0.markSyncAccountSyncable(this.val$destinationAccount, true);
      }
      CLContactManager$ProfilerTool.end("CopyContactsAll");
      if (success)
        this.this$0.notifyCopyListener(this.val$completion, true, null, 1.0D, 1.0D, -1, -1);
      else
        this.this$0.notifyCopyListenerFailed(this.val$completion);
      CLContactManager.sSyncAccountContactHashes = null;
      CLContactManager.sCreatedNowContactHashes = null;
      this.this$0.mCopyActive = false;
    }
  }
}
