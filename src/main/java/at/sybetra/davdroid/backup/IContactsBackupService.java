/*
 * Carries contact backup and restore over a binder with the same seven calls, codes and parcel
 * layout as the calendar interface, kept apart only by the descriptor string. A service subclasses
 * Stub and supplies the seven methods. onTransact checks each request's token, runs the matching
 * method and writes a no-exception marker and then any result. Clients reach the service through
 * asInterface, which returns the Stub itself when it lives in the same process and a Proxy
 * otherwise. The Proxy writes the token, sends the code and reads the marker and the result, in
 * that order.
 */
package at.sybetra.davdroid.backup;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Through a Proxy every method becomes a blocking cross-process call that can fail with
 * RemoteException, for example when the service process has died.
 */
public interface IContactsBackupService extends IInterface
{
    void backup() throws RemoteException;
    void restore() throws RemoteException;
    int getBackupState() throws RemoteException;
    int getRestoreState() throws RemoteException;
    float getCurrentProgress() throws RemoteException;
    float getMaxProgress() throws RemoteException;
    String getLastBackupTime() throws RemoteException;

    /**
     * This is the remote interface implementation for contact backup and restore operations.
     *
     */
    public static abstract class Stub extends Binder implements IContactsBackupService 
    {
        /**
         * Because the codes equal the calendar interface's, a calendar binder passed to this
         * asInterface is wrapped in a Proxy whose calls are then rejected by the calendar Stub's
         * token check.
         */
        private static final String DESCRIPTOR = "at.sybetra.davdroid.backup.IContactsBackupService";
        
        /**
         * There are seven consecutive codes starting at FIRST_CALL_TRANSACTION, in declaration
         * order; restore, for instance, is FIRST_CALL_TRANSACTION + 1 on both sides.
         */
        static final int TRANSACTION_backup = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_restore = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getBackupState = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getRestoreState = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getCurrentProgress = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getMaxProgress = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getLastBackupTime = IBinder.FIRST_CALL_TRANSACTION + 6;
        
        public Stub() 
        {
            // Attaching the descriptor is what makes queryLocalInterface return this object
            // in-process.
            this.attachInterface(this, DESCRIPTOR);
        }
        
        /**
         * Cast an IBinder object into an IContactsBackupService interface, 
         * generating a proxy if needed. 
         *
         * @param iBinder the IBinder implementation
         * @return an IContactsBackupService implementation object
         */
        public static IContactsBackupService asInterface(IBinder iBinder) 
        {
            IContactsBackupService IContactsBackupService;
            // Without a binder there is no interface, and null is returned.
            if (iBinder == null) 
            {
                IContactsBackupService = null;
            } 
            else 
            {
                IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                // This branch is taken only for a same-process Stub attached under this
                // descriptor, and then calls are direct method calls with no parcels.
                if (iInterface != null && iInterface instanceof IContactsBackupService) 
                {
                    IContactsBackupService = (IContactsBackupService) iInterface;
                } 
                else 
                {
                    // Any other binder is wrapped; the Proxy does not check the descriptor until
                    // its first call reaches the service.
                    IContactsBackupService = new Proxy(iBinder);
                }
            }
            return IContactsBackupService;
        }

        public IBinder asBinder() 
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException 
        {
            switch (code) 
            {
                // Lets a client learn the descriptor without calling any method.
                case INTERFACE_TRANSACTION: 
                    {
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    
                case TRANSACTION_backup: 
                    {
                        // The descriptor token must be the first thing read from data; a different
                        // token raises SecurityException and backup is not run.
                        data.enforceInterface(DESCRIPTOR);
                        backup();
                        // Without this marker the Proxy's readException would misread the reply.
                        reply.writeNoException();
                        return true;
                    }
                    
                case TRANSACTION_restore: 
                    {
                        data.enforceInterface(DESCRIPTOR);
                        restore();
                        reply.writeNoException();
                        return true;
                    }
                    
                case TRANSACTION_getBackupState: 
                    {
                        data.enforceInterface(DESCRIPTOR);
                        // The service returns the state as a plain int, and the reply carries it
                        // right after the marker.
                        int operationState = getBackupState();
                        reply.writeNoException();
                        reply.writeInt(operationState);
                        return true;
                    }
                    
                case TRANSACTION_getRestoreState: 
                    {
                        data.enforceInterface(DESCRIPTOR);
                        int operationState = getRestoreState();
                        reply.writeNoException();
                        reply.writeInt(operationState);
                        return true;
                    }
        
                case TRANSACTION_getCurrentProgress: 
                    {
                        data.enforceInterface(DESCRIPTOR);
                        float currentProgress = getCurrentProgress();
                        reply.writeNoException();
                        // The Proxy reads this back with readFloat in the same position.
                        reply.writeFloat(currentProgress);
                        return true;
                    }
                    
                case TRANSACTION_getMaxProgress: 
                    {
                        data.enforceInterface(DESCRIPTOR);
                        float maxProgress = getMaxProgress();
                        reply.writeNoException();
                        reply.writeFloat(maxProgress);
                        return true;
                    }

                case TRANSACTION_getLastBackupTime: 
                    {
                        data.enforceInterface(DESCRIPTOR);
                        String lastBackupTime = getLastBackupTime();
                        reply.writeNoException();
                        reply.writeString(lastBackupTime);
                        return true;
                    }
            }
            // Unknown codes go to Binder.onTransact, which returns false when it does not
            // recognise them either.
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements IContactsBackupService 
        {
            /**
             * This is the single binder target for every call made through this Proxy.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) 
            {
                mRemote = remote;
            }

            public IBinder asBinder() 
            {
                return mRemote;
            }

            /**
             * Supplies the token that each Proxy method writes first.
             */
            public String getInterfaceDescriptor() 
            {
                return Stub.DESCRIPTOR;
            }

            public void backup() throws RemoteException
            {
                // These are pooled parcels, returned in finally whether or not the call succeeds.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try 
                {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    // Flags of 0 make this a blocking two-way transaction; reply is filled when it
                    // returns.
                    mRemote.transact(Stub.TRANSACTION_backup, data, reply, 0);
                    // Throws any exception the service wrote, which is why it comes before reading
                    // the value.
                    reply.readException();
                } 
                finally 
                {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            public void restore() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try 
                {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    mRemote.transact(Stub.TRANSACTION_restore, data, reply, 0);
                    reply.readException();
                } 
                finally 
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int getBackupState() throws RemoteException
            {
                int result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try 
                {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    mRemote.transact(Stub.TRANSACTION_getBackupState, data, reply, 0);
                    reply.readException();
                    // The int is read only after the exception marker, matching the write order in
                    // onTransact.
                    result = reply.readInt();
                } 
                finally 
                {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
            
            public int getRestoreState() throws RemoteException
            {
                int result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try 
                {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    mRemote.transact(Stub.TRANSACTION_getRestoreState, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } 
                finally 
                {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
            
            public float getCurrentProgress() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try 
                {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    mRemote.transact(Stub.TRANSACTION_getCurrentProgress, data, reply, 0);
                    reply.readException();
                    // Returning from inside try still runs finally, after readFloat has produced
                    // the value.
                    return reply.readFloat();
                } 
                finally 
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public float getMaxProgress() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try 
                {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    mRemote.transact(Stub.TRANSACTION_getMaxProgress, data, reply, 0);
                    reply.readException();
                    return reply.readFloat();
                } 
                finally 
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getLastBackupTime() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    mRemote.transact(Stub.TRANSACTION_getLastBackupTime, data, reply, 0);
                    reply.readException();
                    // Mirrors writeString on the service side; a null written there comes back as
                    // null.
                    return reply.readString();
                } 
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
