package com.appnext.tracking;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Asks the device's Play services for the advertising id over their service binder, without Play
 * services' client library. Not for the main thread.
 */
final class AppnextAdvertisingIdClient {
	static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";
	private static final String SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START";
	private static final String SERVICE_INTERFACE = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
	/**
	 * Codes that the service's interface expects for each call.
	 */
	private static final int TRANSACTION_GET_ID = 1;
	private static final int TRANSACTION_IS_LIMIT_AD_TRACKING_ENABLED = 2;

	static final class AdInfo {
		private final String id;
		private final boolean limitAdTrackingEnabled;

		AdInfo(String id, boolean limitAdTrackingEnabled) {
			this.id = id;
			this.limitAdTrackingEnabled = limitAdTrackingEnabled;
		}

		String getId() {
			return id;
		}

		boolean isLimitAdTrackingEnabled() {
			return limitAdTrackingEnabled;
		}
	}

	static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
		// ServiceConnection callbacks arrive on the main thread, so waiting there for the binder
		// could never succeed and would only time out.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("Cannot be called from the main thread");
		}
		Connection connection = new Connection();
		Intent intent = new Intent(SERVICE_ACTION);
		// Pinning the package keeps the intent from binding to another app's service that has the
		// same action.
		intent.setPackage(PLAY_SERVICES_PACKAGE);
		// false means the service was not found or the binding was refused.
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			throw new IOException("Google Play connection failed");
		}
		try {
			IBinder binder = connection.getBinder();
			return new AdInfo(getId(binder), isLimitAdTrackingEnabled(binder));
		} finally {
			// Unbinds even when a call fails or the wait times out.
			context.unbindService(connection);
		}
	}

	private static String getId(IBinder binder) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// The service checks this token against its interface name before it answers.
			data.writeInterfaceToken(SERVICE_INTERFACE);
			binder.transact(TRANSACTION_GET_ID, data, reply, 0);
			// Rethrows any exception that the service wrote into the reply.
			reply.readException();
			return reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	private static boolean isLimitAdTrackingEnabled(IBinder binder) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(SERVICE_INTERFACE);
			data.writeInt(1);
			binder.transact(TRANSACTION_IS_LIMIT_AD_TRACKING_ENABLED, data, reply, 0);
			reply.readException();
			return reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	private static final class Connection implements ServiceConnection {
		/**
		 * With capacity 1, a second onServiceConnected after a reconnect is dropped by offer
		 * instead of blocking.
		 */
		private final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<IBinder>(1);

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			if (service != null) {
				queue.offer(service);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		IBinder getBinder() throws InterruptedException, TimeoutException {
			// Waits up to 10 seconds for onServiceConnected.
			IBinder binder = queue.poll(10, TimeUnit.SECONDS);
			if (binder == null) {
				throw new TimeoutException("Google Play services did not answer");
			}
			return binder;
		}
	}
}
