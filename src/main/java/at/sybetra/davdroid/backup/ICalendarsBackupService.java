/*
 * Exposes calendar backup and restore as seven calls over a binder connection, for both the
 * service and its clients. The service side subclasses Stub, which supplies the abstract methods
 * and answers requests in onTransact. Clients call asInterface and get either the service object
 * itself, when it is in the same process, or a Proxy that marshals each call. Each request is a
 * transaction code plus a parcel that starts with the descriptor token. The reply holds a
 * no-exception marker followed by the return value, if any, so Stub and Proxy must agree on codes
 * and on the order of writes and reads.
 */
package at.sybetra.davdroid.backup;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method may throw RemoteException because, through a Proxy, it is a blocking call into
 * another process.
 */
public interface ICalendarsBackupService extends IInterface
{
    void backup() throws RemoteException;
    void restore() throws RemoteException;
    int getBackupState() throws RemoteException;
    int getRestoreState() throws RemoteException;
    float getCurrentProgress() throws RemoteException;
    float getMaxProgress() throws RemoteException;
    String getLastBackupTime() throws RemoteException;

    /**
     * This is the remote interface implementation for calendar backup and restore operations.
     *
     */
    public static abstract class Stub extends Binder implements ICalendarsBackupService 
    {
        /**
         * This token is written at the head of every request and checked on the service side, and
         * it is also the key under which the Stub registers itself; both ends must use the
         * identical string or the call is refused.
         */
        private static final String DESCRIPTOR = "at.sybetra.davdroid.backup.ICalendarsBackupService";
        
        /**
         * The codes run consecutively from FIRST_CALL_TRANSACTION, so getLastBackupTime is
         * FIRST_CALL_TRANSACTION + 6. onTransact and Proxy share these constants, and changing one
         * changes which method an existing caller reaches.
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
            // Registering the descriptor lets queryLocalInterface on this binder return this
            // object, which is what allows asInterface to skip the proxy in-process.
            attachInterface(this, DESCRIPTOR);
        }
        
        /**
         * Cast an IBinder object into an ICalendarsBackupService interface, 
         * generating a proxy if needed. 
         *
         * @param iBinder the IBinder implementation
         * @return an ICalendarsBackupService implementation object
         */
        public static ICalendarsBackupService asInterface(IBinder iBinder) 
        {
            ICalendarsBackupService iCalendarsBackupService;
            // A null binder yields null rather than a proxy.
            if (iBinder == null) 
            {
                iCalendarsBackupService = null;
            } 
            else 
            {
                // queryLocalInterface is non-null only when the binder is a Stub in this process
                // registered under the same descriptor; the instanceof check keeps the cast from
                // failing.
                IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                if (iInterface != null && iInterface instanceof ICalendarsBackupService) 
                {
                    iCalendarsBackupService = (ICalendarsBackupService) iInterface;
                } 
                else 
                {
                    // Otherwise the binder belongs to another process, or to an object with
                    // another descriptor, and every call goes through parcels.
                    iCalendarsBackupService = new Proxy(iBinder);
                }
            }
            return iCalendarsBackupService;
        }

        public IBinder asBinder() 
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException 
        {
            switch (code) 
            {
                // This is the standard query for the descriptor, answered without a token check
                // because the request carries no token.
                case INTERFACE_TRANSACTION: 
                    {
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    
                case TRANSACTION_backup: 
                    {
                        // Reads and verifies the token the Proxy wrote first; a mismatching token
                        // throws SecurityException instead of running backup.
                        data.enforceInterface(DESCRIPTOR);
                        backup();
                        // The marker must precede any result, since the Proxy calls readException
                        // before reading a value.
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
                        int operationState = getBackupState();
                        reply.writeNoException();
                        // The int comes straight from getBackupState; its meaning is left to the
                        // implementing service.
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
                        // Written as a float and read back with readFloat, so both ends keep the
                        // same type and position.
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
            // Codes not listed fall through to Binder, which handles the framework's own codes and
            // returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }    

        static class Proxy implements ICalendarsBackupService 
        {
            /**
             * This binder is the Proxy's only state and is where every call is sent.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) 
            {
                mRemote = remote;
            }

            public IBinder asBinder() 
            {
                // Returns the wrapped binder, not the Proxy itself.
                return mRemote;
            }

            public String getInterfaceDescriptor() 
            {
                return Stub.DESCRIPTOR;
            }

            public void backup() throws RemoteException
            {
                // Both parcels come from the shared pool and go back in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try 
                {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    // Flag 0 makes this a two-way call: the thread blocks until the service's
                    // onTransact has returned and filled reply.
                    mRemote.transact(Stub.TRANSACTION_backup, data, reply, 0);
                    // Rethrows an exception the service recorded in the reply; otherwise it
                    // consumes the no-exception marker so that the next read starts at the result.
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
                    // Read after readException, mirroring writeNoException then writeInt on the
                    // service side.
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
                    // The value is read before finally runs, so recycling the reply cannot lose
                    // it.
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
                    // readString returns null when the service wrote null, so callers must handle
                    // a null time.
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
