/*
 * Mutable holder for the completed and needCancel flags passed to a sync completion.
 */
package at.sybetra.davdroid.contact;

class CLContactManager$ContactsSyncCompletionInfo
{
  public boolean completed;
  public boolean needCancel;
}
