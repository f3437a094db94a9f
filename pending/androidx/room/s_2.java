/*
 * Receives table-change calls over Binder. p() checks the interface token, answers the descriptor
 * query or, for code 1, unpacks a string array into T(). T() queues an r_2 of kind 0 on the
 * client's executor c, so observers are notified there rather than inside the call.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class s_2 extends Binder implements i_2 {
    public final u_2 e;

    public s_2(u_2 client) {
        this.e = client;
        attachInterface(this, i_2.b);
    }

    @Override 
    public final void T(String[] tables) {
        P7.d_2.l("tables", tables);
        u_2 client = this.e;
        client.c.execute(new r_2(client, 0, tables));
    }

    @Override 
    public final IBinder asBinder() {
        return this;
    }

    @Override 
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return p(code, data, reply, flags);
    }

    // Code 1 carries the changed table names; 1598968902 asks for the interface descriptor.
    public final boolean p(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = i_2.b;
        // Codes 1 through 16777215 must carry the interface token.
        if (1 <= code && code < 16777216) {
            data.enforceInterface(descriptor);
        }
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        T(data.createStringArray());
        return true;
    }
}
