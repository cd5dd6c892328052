/*
 * Defines a four-method Binder interface for a cloud update service, with a Stub that the service
 * extends and a Proxy that clients call across processes. A client passes the service's IBinder to
 * asInterface. It gets the Stub itself when in the same process, or otherwise a Proxy that fills a
 * request Parcel and calls transact. On the service side, onTransact matches the code, checks the
 * interface token, calls the method and writes the result into the reply. The transaction codes
 * and the order of reply writes and reads must match on both sides.
 */
package android.lamy.cloudupdateserver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICloudUpdateServer extends IInterface {
	String  checkUpdate() throws RemoteException;
	boolean startUpdate() throws RemoteException;
	boolean cancelUpdate() throws RemoteException;
	int     getProgress() throws RemoteException;
	
	public abstract static class Stub extends Binder implements ICloudUpdateServer {
        /**
         * Every Proxy call writes this as the interface token, and enforceInterface checks it in
         * onTransact, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "android.lamy.cloudupdateserver.ICloudUpdateServer";
        
        /**
         * Each code sent by the Proxy must equal the onTransact case that serves it. They start at
         * 1, which is Binder's FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_checkUpdate = 1;
        static final int TRANSACTION_startUpdate = 2;
        static final int TRANSACTION_cancelUpdate = 3;
        static final int TRANSACTION_getProgress = 4;
        
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface can
            // hand it straight to in-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }
        
        public static ICloudUpdateServer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // This is non-null only when the Binder lives in this process and was attached with
            // the same descriptor. Otherwise calls go through a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof ICloudUpdateServer)) {
                return (ICloudUpdateServer) iin;
            }
            return new ICloudUpdateServer.Stub.Proxy(obj);
        }
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
            	// A descriptor query is answered without enforceInterface, since it carries no
            	// token.
            	reply.writeString(DESCRIPTOR);
            	return true;
            case TRANSACTION_checkUpdate:
                data.enforceInterface(DESCRIPTOR);
                String result1 = this.checkUpdate();
            	// The no-exception marker is written before the result, because the Proxy calls
            	// readException first and then reads the value.
            	reply.writeNoException();
            	reply.writeString(result1);
                return true;
                
            case TRANSACTION_startUpdate:
            	data.enforceInterface(DESCRIPTOR);
            	boolean result2 = this.startUpdate();
            	reply.writeNoException();
            	// Booleans cross as ints: 1 for true and 0 for false. The Proxy treats any
            	// non-zero value as true.
            	reply.writeInt((result2 ? 1 : 0));
            	return true;
            	
            case TRANSACTION_cancelUpdate:
            	data.enforceInterface(DESCRIPTOR);
            	boolean result3 = this.cancelUpdate();
            	reply.writeNoException();
            	reply.writeInt((result3 ? 1 : 0));
            	return true;
            	
            case TRANSACTION_getProgress:
            	data.enforceInterface(DESCRIPTOR);
            	int result4 = this.getProgress();
            	reply.writeNoException();
            	reply.writeInt(result4);
            	return true;            	
            }
            
            // Codes not handled above fall through to Binder's default handling, which returns
            // false for codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }
        
        @Override
        public IBinder asBinder() {
            return this;
        }


        /**
         * Client-side implementation holding the remote IBinder. Each method performs one blocking
         * transact.
         */
        private static class Proxy implements ICloudUpdateServer {
            private IBinder mRemote;
            
            Proxy(IBinder remote) {
                mRemote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return mRemote;
            }
            
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

			@Override
			public String checkUpdate() throws RemoteException {
				String result;
				// Parcels come from a shared pool and are given back in finally, even when
				// transact or readException throws.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// Flag 0 makes the call synchronous, so transact returns only after onTransact
					// has filled reply.
					mRemote.transact(TRANSACTION_checkUpdate, data, reply, 0);
	                // Rethrows an exception that the service wrote into reply. On success it
	                // consumes the marker, so readString reads the result.
	                reply.readException();
	                result = reply.readString();					
				} finally {
					reply.recycle();
					data.recycle();
				}
				
				return result;
			}

			@Override
			public boolean startUpdate() throws RemoteException {
				boolean result;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_startUpdate, data, reply, 0);
	                reply.readException();
	                // Any non-zero int decodes to true, matching the 1 or 0 written by onTransact.
	                result = (0 != reply.readInt());					
				} finally {
					reply.recycle();
					data.recycle();
				}
				
				return result;
			}

			@Override
			public boolean cancelUpdate() throws RemoteException {
				boolean result;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_cancelUpdate, data, reply, 0);
	                reply.readException();
	                result = (0 != reply.readInt());					
				} finally {
					reply.recycle();
					data.recycle();
				}
				
				return result;
			}

			@Override
			public int getProgress() throws RemoteException {
				int result;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getProgress, data, reply, 0);
	                reply.readException();
	                result = reply.readInt();					
				} finally {
					reply.recycle();
					data.recycle();
				}
				
				return result;
			}
        }
    }
}
