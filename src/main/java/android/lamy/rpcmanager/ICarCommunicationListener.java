/*
 * Binder callback that carries an int channel and a string parameter named base64 from one process
 * to another. Stub receives transactions and calls notifyJTTransferData, while Proxy sends them
 * from the caller's side.
 */
package android.lamy.rpcmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICarCommunicationListener extends IInterface {
	public void notifyJTTransferData(int channel, String base64) throws RemoteException;
	
	public static abstract class Stub extends Binder implements ICarCommunicationListener{
		
		private static final String DESCRIPTOR = "android.lamy.rpcmanager.ICarCommunicationListener";
		
		static final int TRANSACTION_notifyJTTransferData = IBinder.FIRST_CALL_TRANSACTION;
		
		public Stub(){
			attachInterface(this, DESCRIPTOR);
		}
		
		/**
		 * Binders from the same process resolve to the local implementation; remote ones are
		 * wrapped in a Proxy.
		 */
		public static ICarCommunicationListener asInterface(IBinder obj){
			if(obj == null) return null;
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if(iin != null && iin instanceof ICarCommunicationListener){
				return (ICarCommunicationListener)iin;
			}
			return new Proxy(obj);
		}
		
		@Override
		public boolean onTransact(int code, Parcel dataIn, Parcel replyOut, int flag)
				throws RemoteException {
			switch (code){
			case INTERFACE_TRANSACTION:
			{
				replyOut.writeString(DESCRIPTOR);
				return true;
			}
			
			case TRANSACTION_notifyJTTransferData:
			{
				dataIn.enforceInterface(DESCRIPTOR);
				// Java evaluates arguments left to right, so the int is read before the string,
				// matching the order in which Proxy writes them.
				this.notifyJTTransferData(dataIn.readInt(), dataIn.readString());
				replyOut.writeNoException();
				return true;
			}
			
			}
			return super.onTransact(code, dataIn, replyOut, flag);
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}
		
		private static class Proxy implements ICarCommunicationListener{

			private IBinder mRemote;
			
			Proxy(IBinder remote){
				mRemote = remote;
			}
			
			@Override
			public IBinder asBinder() {
				return mRemote;
			}
			
			@Override
			public void notifyJTTransferData(int channel, String base64Data)
					throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyOut = Parcel.obtain();
				try {
					// The token lets the receiver's enforceInterface reject a parcel meant for
					// another interface.
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					dataParcel.writeInt(channel);
					dataParcel.writeString(base64Data);
					// Blocks until the receiver returns, since flag 0 is not one-way.
					// readException then surfaces any exception the receiver reported.
					mRemote.transact(Stub.TRANSACTION_notifyJTTransferData, dataParcel, replyOut, 0);
					replyOut.readException();
				} finally {
					// Recycling in finally returns both parcels to the pool even when the
					// transaction throws.
					replyOut.recycle();
					dataParcel.recycle();
				}
			}
			
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}
			
		}
	}
}
