/*
 * Forwards progress from copying one source account to the outer manager's notify methods. It adds
 * the totals already reached by earlier accounts, so that listeners see running figures across all
 * source accounts.
 */
package at.sybetra.davdroid.contact;

class CLContactManager$1$1 implements CLContactManager$CopyContactsCompletion
{
    final CLContactManager$1 this$1;
    CLContactManager$1$1(CLContactManager$1 argThis)
    {
        this.this$1 = argThis;
    }

    @Override
    public void progressChanged(CLContactManager$AccountProxy sourceAccount, double progress, double total, int countCopied, int countTotal)
    {
        int copyCount = this$1.this$0.mCountCopiedContacts;
        // A negative countCopied means no count yet, as in the (-1, -1) start report from
        // copyContacts, so only the earlier accounts' total is used.
        if (countCopied >= 0)
            copyCount += countCopied;
        // Overall fraction of all contacts picked for copying, capped at 1. For example, 150
        // already copied plus 30 here, out of 400, gives 180/400 = 0.45.
        double total_fraction = Math.min((double) copyCount / this$1.this$0.mCountContactsForCopy, 1f);
        // addContacts reports with a null sourceAccount, so the account to show is taken from
        // val$sourceAccounts at mCopyAccountIndex.
        this$1.this$0.notifyCopyListener(this$1.val$completion, false, (CLContactManager$AccountProxy) this$1.val$sourceAccounts.get(this$1.this$0.mCopyAccountIndex), progress, total_fraction, copyCount, this$1.this$0.mCountContactsForCopy);
    }
    @Override
    public void completed() {}
    @Override
    public void failed() {}
    @Override
    public void fetchChanged(CLContactManager$AccountProxy sourceAccount, int count)
    {
        // Makes the fetch count cumulative over the source accounts that have already been
        // fetched.
        count += this$1.this$0.mCountFetchedContacts;
        this$1.this$0.notifyFetchListener(this$1.val$completion, sourceAccount, count);
    }
    @Override
    public void preparing(CLContactManager$AccountProxy currentSourceProxy, int countTotal)
    {
        this$1.this$0.notifyPreparingListener(this$1.val$completion, currentSourceProxy, countTotal);
    }
}
