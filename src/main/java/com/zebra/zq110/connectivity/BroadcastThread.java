package com.zebra.zq110.connectivity;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.zebra.zq110.ZQ110;
import com.zebra.zq110.utility.Utility;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * This class does all the work for setting up and managing broadcast
 * connections to find an printers.
 */
public final class BroadcastThread extends Thread {
	private static final String TAG = BroadcastThread.class.getSimpleName();
	private static final boolean D = ZQ110.D;
	
	private static final int WLAN_LOCAL_PORT = 9000;
	private static final int WLAN_REMOTE_PORT = 3337;
	private static final String WLAN_SEARCH_REQUEST = "__[I_F]__[PRT_REG]";
	private static final String WLAN_SEARCH_RESPONSE = "__[I_F]__[REG_RSP]";
	
	private static final int LAN_LOCAL_PORT = 48780;
	private static final int LAN_REMOTE_PORT = 48781;
	private static final String LAN_SEARCH_REQUEST = "FIND";
	private static final String LAN_SEARCH_RESPONSE = "IMIN";
	
	/** Setting: the "host:port" discovery requests go to instead of the broadcast addresses. */
	public static final String DISCOVERY_TARGET_PREFERENCE = "pref_zq110_discovery_target";

	private final Handler mHandler;			// Handler from its parent thread
	private DatagramSocketThread mWlanDatagramSocketThread;
	private DatagramSocketThread mLanDatagramSocketThread;
	// Broadcast timeout (milliseconds)
	private final int mTimeout;
	// HashSet for printer's IP address
	private final HashSet<String> mIpAdressSet;
	// MulticastLock for wireless network
	private WifiManager.MulticastLock mMulticastLock;
	// This is a thread synchronization aid that allows one or more threads to wait until a set of operations being performed 
	// in other threads completes.
    private final CountDownLatch mCountDownLatch = new CountDownLatch(2);
    // The Context for this thread
    private Context mContext;

	/**
	 * Constructor. Prepares a new BroadcastThread.
	 * @param context  The UI Activity Context
	 * @param handler  A Handler to send messages back to the UI Activity
	 * @param timeout  Broadcast timeout
	 */
	public BroadcastThread(Context context, Handler handler, int timeout) {
        mContext = context;
		mHandler = handler;
		mTimeout = timeout;
		mIpAdressSet = new HashSet<String>();
	}

	/**
	 * Returns at once. Two search threads run the WLAN and LAN protocols side by side, and a third
	 * thread waits for both, then reports the result through the handler.
	 */
	public void run() {
        mWlanDatagramSocketThread = new DatagramSocketThread((WifiManager)mContext.getSystemService(Context.WIFI_SERVICE), true);
        mWlanDatagramSocketThread.start();
        
        mLanDatagramSocketThread = new DatagramSocketThread((WifiManager)mContext.getSystemService(Context.WIFI_SERVICE), false);
        mLanDatagramSocketThread.start();

        Thread waitThread = new Thread(new Runnable() {
            public void run() {
                try 
                {
                    // CountDownLatch is used to make the currently running thread wait, until other thread(s) finish/complete, 
                	// or if a given wait time elapsed. When the count of internal counter reaches 0, i.e. threads calls countDown method to reduce
                	// count to 0, awaiting threads are resumed again.
                    mCountDownLatch.await(mTimeout, TimeUnit.MILLISECONDS);
                } 
                catch (InterruptedException e) 
                {
                    e.printStackTrace();
                }

                // Both search loops check mStop. The send loop exits within about 1 ms. A receive
                // loop exits only after its next packet or socket timeout.
                mWlanDatagramSocketThread.mStop = true;
                mLanDatagramSocketThread.mStop = true;
                
                // Wlan
                mWlanDatagramSocketThread.interrupt();
                mWlanDatagramSocketThread = null;
                
                // Lan
                mLanDatagramSocketThread.interrupt();
                mLanDatagramSocketThread = null;
                
                // The handler gets null instead of an empty set when no printer answered. Message
                // 12 carries a copy of the address strings, as a receive loop still running may add
                // to the set.
                HashSet<String> ipAdressSet;
                synchronized (mIpAdressSet) {
                	ipAdressSet = mIpAdressSet.size()==0 ? null : new HashSet<String>(mIpAdressSet);
                }
                mHandler.obtainMessage(12, ipAdressSet).sendToTarget();
            }
        });
        waitThread.start();
	}

    /**
	 * This thread runs send and receive UDP broadcast request.
	 * 
	 */
    private class DatagramSocketThread extends Thread {
    	// Wi-Fi manager used to read the DHCP info
        final WifiManager mWifi;
        // Discovery request string to send
        final String mSearchRequest;
        // Broadcast local port
        final int mLocalPort;
        // Broadcast remote port
        final int mRemotePort;
        // Boolean to stop the thread
        boolean mStop;

        /**
         * The flag picks one port pair and request string. WLAN binds 9000 and sends to 3337; LAN
         * binds 48780 and sends to 48781.
         */
        DatagramSocketThread(WifiManager wifi, boolean wifiNetwork) {
        	// Only support IPV4 now
            if (wifiNetwork) {
            	mLocalPort = WLAN_LOCAL_PORT;
            	mRemotePort = WLAN_REMOTE_PORT;
            	mSearchRequest = WLAN_SEARCH_REQUEST;
            	setName("WLAN search thread");
            }
            else {
            	mLocalPort = LAN_LOCAL_PORT;
            	mRemotePort = LAN_REMOTE_PORT;
            	mSearchRequest = LAN_SEARCH_REQUEST;
            	setName("LAN search thread");
            }
			if (D)
				SentryLogcatAdapter.i(TAG, getName() + " begins");

            mWifi = wifi;
        }
 
    	/**
    	 * Send UDP broadcast and then listen for response.
    	 */
        public void run() {
        	// Initialize UDP socket
            DatagramSocket socket = null;
            try {
                // The local port is fixed. If another search still holds it, binding fails and
                // this thread returns without counting down the latch, so the waiter runs out its
                // full timeout.
                socket = new DatagramSocket(mLocalPort);
                socket.setBroadcast(true);
                // The broadcast timeout doubles as the receive timeout. A quiet spell of mTimeout
                // ms ends listening.
                socket.setSoTimeout(mTimeout);
			} catch (SocketException e) {
				e.printStackTrace();
				if (D)
					SentryLogcatAdapter.e(TAG, "Could not send discovery request", e);
				if (socket != null) {
					socket.close();
				}
				return;
			}

			// Broadcast UDP packet, to make sure wireless printers get the message
			try {
				// Sending runs on its own thread and this call returns at once, so listening
				// starts while requests keep going out.
				sendDiscoveryRequest(socket);
				listenForResponses(socket);
			} catch (IOException e) {
				e.printStackTrace();
				if (D)
					SentryLogcatAdapter.e(TAG, "Could not send discovery request", e);
			}
			socket.close();
        }
 
    	/**
    	 * Send UDP broadcast request.
    	 * @param socket  Socket of datagram
    	 */
        private void sendDiscoveryRequest(final DatagramSocket socket) {
            // The setting "host:port" replaces both broadcast destinations (tests point it at a
            // responder on the loopback address).
            final String target = PreferenceManager.getDefaultSharedPreferences(mContext).getString(DISCOVERY_TARGET_PREFERENCE, null);
            Thread sendDiscoveryThread = new Thread(new Runnable() {
				@Override
				public void run() {
					// Sends are repeated about every millisecond until stopped. Each round goes to
					// the subnet broadcast and to the limited broadcast address.
					while (!mStop) {
						if (D)
							SentryLogcatAdapter.d(TAG, "Sending data " + mSearchRequest);
						try {
							if (target != null) {
								int colon = target.lastIndexOf(':');
								socket.send(new DatagramPacket(mSearchRequest.getBytes(), mSearchRequest.getBytes().length, InetAddress.getByName(target.substring(0, colon)), Integer.parseInt(target.substring(colon + 1))));
							} else {
							// Send to broadcast address, when the DHCP info gives one
							InetAddress broadcastAddress = getBroadcastAddress();
							if (broadcastAddress != null) {
								socket.send(new DatagramPacket(mSearchRequest.getBytes(), mSearchRequest.getBytes().length, broadcastAddress, mRemotePort));
							}
							// Send to the limited broadcast address
							DatagramPacket packet = new DatagramPacket(mSearchRequest.getBytes(), mSearchRequest.getBytes().length, InetAddress.getByName("255.255.255.255"), mRemotePort);
							socket.send(packet);
							}
						} catch (UnknownHostException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						// Pause 1 ms between sends
						try {
							sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}					
				}
            });
            sendDiscoveryThread.start();
        }
 
    	/**
    	 * Calculate the broadcast IP for IPV4
    	 * @return broadcast IP address
    	 * @throws IOException
    	 */
        private InetAddress getBroadcastAddress() throws IOException {
        	DhcpInfo dhcp = mWifi.getDhcpInfo();
            if (dhcp == null) {
    			if (D)
    				SentryLogcatAdapter.d(TAG, "Could not get dhcp info");
    			return null;
            }
 
            int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
            byte[] quads = new byte[4];
            for (int k = 0; k < 4; k++)
                quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);

            return InetAddress.getByAddress(quads);
        }
 
    	/**
    	 * Listen for responses from peers
    	 * @param socket  Socket of datagram
    	 * @throws IOException
    	 */
        private void listenForResponses(DatagramSocket socket) throws IOException {
        	long start = System.currentTimeMillis();

        	try
        	{
        		byte[] data = new byte[1024];
        		
	            // Wait until broadcast timeout
	        	while (!mStop) {
	        		try
	        		{
			    		// A new packet is made each pass because receive() shrinks the packet
			    		// length to the datagram received.
			    		DatagramPacket packet = new DatagramPacket(data, data.length);
			            socket.receive(packet);
			            if (D) {
			                String receiveData = new String(packet.getData(), 0, packet.getLength());
			            	SentryLogcatAdapter.d(TAG, "Packet received after " + (System.currentTimeMillis() - start) + " " + receiveData);
				            SentryLogcatAdapter.d(TAG, Utility.toHexString(packet.getData(), 0, packet.getLength()));
			            }
			            // Only the received length is copied. The shared 1024-byte buffer can
			            // still hold bytes from a longer earlier datagram, and longer datagrams
			            // are cut to 1024 bytes.
			            parseResponse(Utility.copyOfRange(packet.getData(), 0, packet.getLength()), 
			            		((InetSocketAddress)(packet.getSocketAddress())).getAddress());
			            
						// Pause 1 ms between receives
						try {
							sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
	        		}
	        		catch (SocketTimeoutException e)
	        		{
	        			e.printStackTrace();
	        			if (D)
	        				SentryLogcatAdapter.d(TAG, "Receive timed out");
	        			break;
	        		}
	        	}
        	}
        	finally
        	{
        		if (D)
        			SentryLogcatAdapter.i(TAG, "CountDownLatch.countDown()");
        		// Counting down in finally releases the waiter early even when receive() throws an
        		// IOException. Once both listeners count down, the result is sent before the full
        		// timeout.
        		mCountDownLatch.countDown();
        	}
        }
        
    	/**
    	 * Parse the responses from printers
    	 * @param response  Response data
    	 * @param address   Printer's IP address
    	 * @throws IOException
    	 */
        private void parseResponse(byte[] response, InetAddress address) throws IOException{
    		// Decoded with the platform default charset only for the prefix test. Addresses are
    		// read from the raw bytes.
    		String result = new String(response);
            if (D)
            	SentryLogcatAdapter.d(TAG, "Receive " +  "\"" + result + "\"" + " from " + address);
            
            // Either thread accepts either reply type. A WLAN reply carries the printer IPv4
            // address in bytes 24 to 27. Shorter replies are ignored.
            if (result.startsWith(WLAN_SEARCH_RESPONSE)) {
	            if (response.length < 28)
	            	return;
	            StringBuffer sb = new StringBuffer();
	            for (int i=24; i<28; i++) {
	            	// Masking makes each byte unsigned, so byte -64 prints as 192.
	            	sb.append(response[i] & 0xFF);
	            	if (i<27)
	            		sb.append('.');
	            }
	            // The set keeps one entry per address however often a printer replies.
	            synchronized (mIpAdressSet) {
	            	mIpAdressSet.add(sb.toString());
	            }
            } 
            else if (result.startsWith(LAN_SEARCH_RESPONSE)) {
            	// A LAN reply carries the IPv4 address in bytes 10 to 13, for example
            	// 192.168.0.50.
            	if (response.length < 14)
            		return;
            	StringBuffer sb = new StringBuffer();
            	for (int i=10; i<14; i++) {
            		sb.append(response[i] & 0xFF);
            		if (i<13)
            			sb.append('.');
            	}
            	synchronized (mIpAdressSet) {
            		mIpAdressSet.add(sb.toString());
            	}
            }
        }

    }
 
}
