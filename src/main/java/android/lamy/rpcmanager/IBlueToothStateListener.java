/*
 * Binder callback interface that delivers a state string across processes. The receiver extends
 * Stub, which dispatches incoming transactions to onStateChanged. Proxy wraps a remote binder and
 * packs each call into parcels.
 */
package android.lamy.rpcmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBlueToothStateListener extends IInterface {
	public void onStateChanged(String state) throws RemoteException;
	
	public static abstract class Stub extends Binder implements IBlueToothStateListener{
		
		private static final String DESCRIPTOR = "android.lamy.rpcmanager.IBlueToothStateListener";
		
		static final int TRANSACTION_onStateChanged = IBinder.FIRST_CALL_TRANSACTION;
		
		public Stub(){
			attachInterface(this, DESCRIPTOR);
		}
		
		/**
		 * Returns the local object itself when the binder lives in this process, so no parceling
		 * happens; otherwise it wraps the binder in a Proxy.
		 */
		public static IBlueToothStateListener asInterface(IBinder obj){
			if(obj == null) return null;
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if(iin != null && iin instanceof IBlueToothStateListener){
				return (IBlueToothStateListener)iin;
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
			
			case TRANSACTION_onStateChanged:
			{
				// enforceInterface throws SecurityException if the caller's interface token
				// differs from DESCRIPTOR.
				dataIn.enforceInterface(DESCRIPTOR);
				this.onStateChanged(dataIn.readString());
				replyOut.writeNoException();
				return true;
			}
			
			}
			// Codes not handled here go to Binder's default handling.
			return super.onTransact(code, dataIn, replyOut, flag);
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}
		
		private static class Proxy implements IBlueToothStateListener{

			private IBinder mRemote;
			
			Proxy(IBinder remote){
				mRemote = remote;
			}
			
			@Override
			public IBinder asBinder() {
				return mRemote;
			}
			
			@Override
			public void onStateChanged(String state) throws RemoteException {
				Parcel dataParcel = Parcel.obtain();
				Parcel replyOut = Parcel.obtain();
				try {
					// The write order must match the reads in onTransact: token first, then the
					// string.
					dataParcel.writeInterfaceToken(DESCRIPTOR);
					dataParcel.writeString(state);
					// Flag 0 makes the call synchronous, so it waits for the reply. readException
					// then rethrows any exception the receiver reported.
					mRemote.transact(Stub.TRANSACTION_onStateChanged, dataParcel, replyOut, 0);
					replyOut.readException();
				} finally {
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
