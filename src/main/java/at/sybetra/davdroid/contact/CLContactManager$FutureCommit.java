/*
 * Collects contact provider operations and commits them to the contacts authority as one batch. It
 * keeps a running estimate of the size of the binder parcel. Callers add operations, may check
 * currentParcelSize and countOperations to decide when to commit, then call safeCommit and clear.
 * Where TransactionTooLargeException exists, a batch the platform rejects is sent again as several
 * smaller batches, split at separator operations. Their results go back at the operations'
 * original positions.
 */
package at.sybetra.davdroid.contact;

import android.annotation.TargetApi;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.provider.ContactsContract;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;


class CLContactManager$FutureCommit {
    private static final String TAG = "CLContactManager";

    /**
     * Fills the int slot when the fixed overhead is measured; writeInt takes four bytes for any
     * value, so the number does not change the measured size.
     */
    static final int MaxOperationsInCommit = 500;
    static final String IContentProvider_descriptor = "android.content.IContentProvider";

    /**
     * Sum of the sizes measured by each addOperations call; zeroed by clear, while the fixed
     * overhead set in the constructor is kept.
     */
    private int mCurrentOperationsParcelSize = 0;
    private int mStaticTransactionSizeBytes = 0;
    private ArrayList<CLContactManager$Operation> mOperations = new ArrayList<CLContactManager$Operation>();
    private ContentResolver mContentResolver = null;

    public CLContactManager$FutureCommit(Context context) {
        // The fixed part of the transaction parcel (interface token, package name, operation count)
        // is computed once; the size of the operations is added as they come in.
        mStaticTransactionSizeBytes = calculateInitialTransactionSize(context);
        mContentResolver = context.getContentResolver();
    }

    public void addOperations(ArrayList<CLContactManager$Operation> operations) {
        mCurrentOperationsParcelSize += operationsParcelSize(operations);
        mOperations.addAll(operations);
    }

    /**
     * Returns 0 for a null or empty list. Operations are built with their stored back-reference
     * values, so measuring already applies withValueBackReference to each builder before the
     * commit builds them again.
     */
    public int operationsParcelSize(ArrayList<CLContactManager$Operation> operations) {
        int opParcelSize = 0;
        if (operations != null && operations.size() != 0) {
            final Parcel contentValuesOperationParcel = Parcel.obtain();
            try {
                // Write every built operation into the parcel to measure its size
                for (CLContactManager$Operation opr : operations) {
                    final ContentProviderOperation crOperation = opr.buildOperation();
                    crOperation.writeToParcel(contentValuesOperationParcel, 0);
                }

                opParcelSize = contentValuesOperationParcel.dataSize();
            } finally {
                // Recycled in finally so the pooled parcel is returned even when building or
                // writing an operation throws.
                contentValuesOperationParcel.recycle();
            }
        }

        return opParcelSize;
    }

    public int currentParcelSize() {
        return (mStaticTransactionSizeBytes + mCurrentOperationsParcelSize);
    }

    public int countOperations() {
        return mOperations.size();
    }

    public void clear() {
        mOperations.clear();
        mCurrentOperationsParcelSize = 0;
    }

    /**
     * RemoteException and OperationApplicationException are passed on to the caller.
     */
    public ContentProviderResult[] safeCommit() throws RemoteException, OperationApplicationException {
        ContentProviderResult[] results = null;

        // TransactionTooLargeException exists only from API 15, so older versions send one batch
        // and any failure goes straight to the caller. Neither path clears the operations; callers
        // call clear afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            results = safeCommit15();
        } else {
            results = applyBatch(mContentResolver, mOperations, -1);
        }

        return results;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private ContentProviderResult[] safeCommit15() throws RemoteException, OperationApplicationException {
        ContentProviderResult[] result = null;
        try {
            // The first attempt sends all operations in one batch with their stored back-reference
            // values (index -1).
            result = applyBatch(mContentResolver, mOperations, -1);
        } catch (RemoteException err) {
            // Only a transaction that is too large is handled here, anything else is rethrown
            if (err instanceof TransactionTooLargeException) {
                Log.e(TAG, "Commit(TransactionTooLarge)> error.", err);
            } else {
                throw err;
            }

            Log.w(TAG, "CommitSize> parcel: " + currentParcelSize() + " b. Operations: " + countOperations());

            // Split the operations into batches starting at each separator operation
            ArrayList<CLContactManager$Operation> commitBuffers = new ArrayList<CLContactManager$Operation>();
            // Sized to all operations and filled batch by batch, starting at each batch's index in
            // mOperations.
            result = new ContentProviderResult[this.countOperations()];
            int counter = 0;
            int rStart = 0; // Array index results 0 -> total operations
            // For operations [S, a, b, S, c], where S is a separator: reaching the second S sends
            // [S, a, b] with results at 0, starts a new buffer with that S and sets rStart to 3;
            // [S, c] is sent after the loop at index 3. A separator at index 0 does not split,
            // because the buffer is still empty.
            for (CLContactManager$Operation oper : mOperations) {
                if (oper.isSeparator && commitBuffers.size() > 0) {
                    // Index 0 points every back-referenced operation at the first operation of its
                    // own batch, and buildOperation keeps that 0 in the operation. An exception
                    // here reaches the caller after earlier batches have already been applied.
                    applyAndCopyResults(mContentResolver, commitBuffers, 0, result, rStart);
                    commitBuffers.clear();
                    commitBuffers.add(oper);
                    rStart = counter;
                } else {
                    commitBuffers.add(oper);
                }
                counter++;
            }

            if (commitBuffers.size() > 0) {
                applyAndCopyResults(mContentResolver, commitBuffers, 0, result, rStart);
            }

            Log.d(TAG, "Commit(TransactionTooLarge)> completed.");

            return result;
        }
        return result;
    }

    /**
     * Builds each operation with the given back-reference index and applies them as one batch to
     * ContactsContract.AUTHORITY; result i belongs to operation i.
     */
    private ContentProviderResult[] applyBatch(ContentResolver contentResolver, ArrayList<CLContactManager$Operation> operations, int backReferenceIndex) throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> buildedOperations = new ArrayList<ContentProviderOperation>();
        for (CLContactManager$Operation ccop : operations) {
            ContentProviderOperation cop = ccop.buildOperation(backReferenceIndex);
            buildedOperations.add(cop);
        }

        ContentProviderResult[] applyBatch = contentResolver.applyBatch(ContactsContract.AUTHORITY, buildedOperations);
        return applyBatch;
    }

    /**
     * Apply batch, and copy the results into the specified result buffer at the start location
     */
    private void applyAndCopyResults(ContentResolver contentResolver, ArrayList<CLContactManager$Operation> operations, int backReferenceIndex, ContentProviderResult[] results, int resultsCopyStart) throws RemoteException, OperationApplicationException {
        ContentProviderResult[] applyBatchResult = null;
        applyBatchResult = applyBatch(contentResolver, operations, backReferenceIndex);

        // One result per operation, so the copy fills exactly this batch's slots.
        System.arraycopy(applyBatchResult, 0, results, resultsCopyStart, applyBatchResult.length);
    }

    /**
     * Measures a parcel that holds an interface token, the calling package name and one int, used
     * as the fixed overhead added to the operations' size.
     */
    private int calculateInitialTransactionSize(Context ctx) {
        final Parcel transactionParcel = Parcel.obtain();

        try {
            // Fall back to the context's package name when the resolver's one is unavailable
            String packageName = getOpPackageName(ctx);
            if (packageName == null || packageName.length() <= 0) {
                packageName = ctx.getPackageName();
            }

            transactionParcel.writeInterfaceToken(IContentProvider_descriptor);
            transactionParcel.writeString(packageName);
            transactionParcel.writeInt(MaxOperationsInCommit);
            return transactionParcel.dataSize();
        } finally {
            transactionParcel.recycle();
        }
    }

    /**
     * Reads the package name the ContentResolver sends with provider calls, via reflection.
     *
     * @return the package name, or null if it cannot be read
     */
    private String getOpPackageName(Context context) {
        try {
            final ContentResolver contentResolver = context.getContentResolver();
            // Reads a private platform field by reflection; a null result makes
            // calculateInitialTransactionSize fall back to Context.getPackageName.
            final Field declaredMethod = ContentResolver.class.getDeclaredField("mPackageName");
            declaredMethod.setAccessible(true);

            String packName = (String) declaredMethod.get(contentResolver);
            return packName;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

}
