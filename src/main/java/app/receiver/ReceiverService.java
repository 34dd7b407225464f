/*
 * Binder interface with a single receive(Bundle) call returning an int, following the standard
 * Android stub-and-proxy pattern. asInterface returns the local implementation when the binder
 * lives in the same process, and otherwise wraps it in a proxy that marshals the call into Parcels
 * and sends it with transaction code 1. A static default implementation, when set, handles calls
 * the remote side does not.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {

    int receive(Bundle bundle) throws RemoteException;

    abstract class ReceiverServiceStub extends Binder implements ReceiverService {

        public static ReceiverService asInterface(IBinder iBinder) {
            if (iBinder==null) {
                return null;
            }
            // queryLocalInterface returns the local object only for a same-process binder
            // registered under this descriptor string. Otherwise a proxy is built, so callers
            // always get a ReceiverService unless the binder is null.
            IInterface iInterface=iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            return (iInterface==null || !(iInterface instanceof ReceiverService)? new ReceiverServiceStub.ReceiverServiceProxy(iBinder): (ReceiverService) iInterface);
        }

        public static ReceiverService getDefaultImpl() {
            return ReceiverServiceStub.ReceiverServiceProxy.defaultImpl;
        }

        private static class ReceiverServiceProxy implements ReceiverService {
            public static ReceiverService defaultImpl;
            private IBinder remote;

            ReceiverServiceProxy(IBinder remote) {
                this.remote=remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int receive(Bundle bundle) throws RemoteException {
                Parcel parcel=Parcel.obtain();
                Parcel parcel1=Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // A leading int of 1 or 0 marks whether a Bundle follows, so the receiving
                    // side can rebuild null as null.
                    if (bundle!=null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Falls back to the default implementation when the remote call is not handled
                    if (!this.remote.transact(1, parcel, parcel1, 0) && ReceiverServiceStub.getDefaultImpl()!=null) {
                        return ReceiverServiceStub.getDefaultImpl().receive(bundle);
                    }
                    // readException rethrows any exception the remote side wrote back before the
                    // int result is read, so a remote failure surfaces as an exception here rather
                    // than as a return value.
                    parcel1.readException();
                    return parcel1.readInt();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
