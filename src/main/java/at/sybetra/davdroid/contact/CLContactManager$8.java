/*
 * Passes a preparation update to a CopyContactsCompletion listener by calling preparing with the
 * account and integer progress fixed at construction; it keeps no other state.
 */
package at.sybetra.davdroid.contact;

class CLContactManager$8
  implements Runnable
{
  final CLContactManager this$0;
  final CLContactManager$CopyContactsCompletion val$listener;
  final CLContactManager$AccountProxy val$account;
  final int val$progress;

  CLContactManager$8(CLContactManager manager, CLContactManager$CopyContactsCompletion listener, CLContactManager$AccountProxy account, int progress)
  {
    this.this$0 = manager;
    this.val$listener = listener;
    this.val$account = account;
    this.val$progress = progress;
  }

  @Override
  public void run()
  {
    CLContactManager$CopyContactsCompletion listener = this.val$listener;
    CLContactManager$AccountProxy account = this.val$account;
    int progress = this.val$progress;
    listener.preparing(account, progress);
  }
}
