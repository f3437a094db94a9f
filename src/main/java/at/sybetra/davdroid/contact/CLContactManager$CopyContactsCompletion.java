/*
 * Listener for a contact copy run: the run calls completed or failed at its end, while
 * fetchChanged, preparing and progressChanged report intermediate states for each source account.
 */
package at.sybetra.davdroid.contact;

public abstract interface CLContactManager$CopyContactsCompletion
{
  public abstract void completed();

  public abstract void failed();

  public abstract void fetchChanged(CLContactManager$AccountProxy account, int countContacts);

  public abstract void preparing(CLContactManager$AccountProxy account, int progress);

  public abstract void progressChanged(CLContactManager$AccountProxy account, double progress, double totalProgress, int contactIdx, int countContacts);
}
