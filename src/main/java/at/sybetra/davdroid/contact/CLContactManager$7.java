/*
 * Forwards a fetch update to a CopyContactsCompletion listener: when run, it calls fetchChanged
 * with the source account and contact count captured at construction. The reported values are
 * therefore those from when it was built, not from when it runs.
 */
package at.sybetra.davdroid.contact;

class CLContactManager$7
  implements Runnable
{
  final CLContactManager this$0;
  final CLContactManager$CopyContactsCompletion val$listener;
  final CLContactManager$AccountProxy val$account;
  final int val$countContacts;

  CLContactManager$7(CLContactManager manager, CLContactManager$CopyContactsCompletion listener, CLContactManager$AccountProxy account, int countContacts)
  {
    this.this$0 = manager;
    this.val$listener = listener;
    this.val$account = account;
    this.val$countContacts = countContacts;
  }

  @Override
  public void run()
  {
    CLContactManager$CopyContactsCompletion listener = this.val$listener;
    CLContactManager$AccountProxy account = this.val$account;
    int countContacts = this.val$countContacts;
    listener.fetchChanged(account, countContacts);
  }
}
