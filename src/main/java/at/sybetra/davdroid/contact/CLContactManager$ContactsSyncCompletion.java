/*
 * Callback reporting that a contacts sync ended, with its completion and cancel flags.
 */
package at.sybetra.davdroid.contact;

public abstract interface CLContactManager$ContactsSyncCompletion
{
  public abstract void completed(boolean completed, boolean needCancel);
}
