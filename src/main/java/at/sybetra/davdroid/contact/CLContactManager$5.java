/*
 * Delivers one copy-progress event to a CopyContactsCompletion listener, holding the values it was
 * built with until it runs. When completed is set, it calls only completed() and ignores the other
 * values; otherwise it forwards the account, per-account progress, total progress, contact index
 * and count to progressChanged.
 */
package at.sybetra.davdroid.contact;

class CLContactManager$5
  implements Runnable
{
  final CLContactManager this$0;
  final boolean val$completed;
  final CLContactManager$CopyContactsCompletion val$listener;
  final CLContactManager$AccountProxy val$account;
  final double val$progress;
  final double val$totalProgress;
  final int val$contactIdx;
  final int val$countContacts;

  CLContactManager$5(CLContactManager manager, boolean completed, CLContactManager$CopyContactsCompletion listener, CLContactManager$AccountProxy account, double progress, double totalProgress, int contactIdx, int countContacts)
  {
    this.this$0 = manager;
    this.val$completed = completed;
    this.val$listener = listener;
    this.val$account = account;
    this.val$progress = progress;
    this.val$totalProgress = totalProgress;
    this.val$contactIdx = contactIdx;
    this.val$countContacts = countContacts;
  }

  @Override
  public void run()
  {
    boolean completed = this.val$completed;
    if (completed)
    {
      this.val$listener.completed();
    }
    else
    {
      CLContactManager$CopyContactsCompletion listener = this.val$listener;
      CLContactManager$AccountProxy account = this.val$account;
      double progress = this.val$progress;
      double totalProgress = this.val$totalProgress;
      // Values are passed on unchanged; the copy run calls notifyCopyListener with -1 for index
      // and count once an account is finished.
      int contactIdx = this.val$contactIdx;
      int countContacts = this.val$countContacts;
      listener.progressChanged(account, progress, totalProgress, contactIdx, countContacts);
    }
  }
}
