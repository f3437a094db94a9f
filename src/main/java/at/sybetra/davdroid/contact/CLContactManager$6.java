/*
 * When run, reports a failed copy by calling failed() on the listener it was given.
 */
package at.sybetra.davdroid.contact;

class CLContactManager$6
  implements Runnable
{
  final CLContactManager this$0;
  final CLContactManager$CopyContactsCompletion val$listener;

  CLContactManager$6(CLContactManager manager, CLContactManager$CopyContactsCompletion listener)
  {
    this.this$0 = manager;
    this.val$listener = listener;
  }

  @Override
  public void run()
  {
    this.val$listener.failed();
  }
}
