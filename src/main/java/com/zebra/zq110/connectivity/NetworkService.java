/*
 * Carries the connection over TCP. connect() cancels any existing threads and starts a
 * ConnectThread that opens a Socket off the caller's thread. On success it hands the socket to
 * connected(), which starts a ConnectedThread, posts message 4 with the peer address and sets
 * state 2. The ConnectedThread reads chunks of up to 1024 bytes and posts each as message 2, while
 * writes go to a single worker and are echoed as message 3. Connect failures and read exceptions
 * are reported only while the reporting thread is still the current one, so a replaced thread's
 * late error cannot tear down its successor.
 */
package com.zebra.zq110.connectivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zebra.zq110.utility.Utility;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NetworkService extends ConnectivityService {

    private static final String TAG = "NetworkService";

    NetworkService(Handler handler) {
        super(handler);
    }

    synchronized void connect(String host, int port, int timeout) {
        if (D) SentryLogcatAdapter.d(TAG, "connect to: " + host);

        // Cancelling closes the old socket, so a connect or read blocked in that thread fails with
        // an IOException and, no longer being current, reports nothing.
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }

        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }

        mConnectThread = new ConnectThread(host, port, timeout);
        mConnectThread.setName("NetworkService.ConnectThread");
        mConnectThread.start();
        // The new thread cannot reach connected() until it gets this monitor, which is held until
        // this method returns, so state 1 is always posted before state 2.
        setState(1);
    }

    synchronized void connected(Socket socket) {
        if (D) SentryLogcatAdapter.d(TAG, "connected: " + socket);

        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }

        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }

        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.setName("NetworkService.ConnectedThread");
        mConnectedThread.start();

        Message message = mHandler.obtainMessage(4);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", socket.getInetAddress().toString());
        message.setData(bundle);
        mHandler.sendMessage(message);

        setState(2);
    }

    private class ConnectThread extends ConnectivityService.ConnectThread {

        private final String mmHost;

        private final int mmPort;

        private final Socket mmSocket;

        private int mmTimeout;

        ConnectThread(String host, int port, int timeout) {
            mmHost = host;
            mmPort = port;

            mmTimeout = timeout;

            // The socket is made here rather than in run() so that cancel() can close it before or
            // during the connect attempt.
            mmSocket = new Socket();
        }

        public void run() {
            if (D) SentryLogcatAdapter.i(TAG, "BEGIN mConnectThread");
            // Replaces the name set by connect() with one that includes the host.
            setName("ConnectThread" + mmHost);

            try {
                InetSocketAddress socketAddress = new InetSocketAddress(mmHost, mmPort);

                // Blocks for up to mmTimeout milliseconds; per Socket.connect, a timeout of 0
                // waits without limit.
                mmSocket.connect(socketAddress, mmTimeout);
            } catch (IOException e) {
                e.printStackTrace();

                try {
                    mmSocket.close();
                } catch (IOException e2) {
                    SentryLogcatAdapter.e(TAG, "unable to close() " + mmSocket.getInetAddress() + " socket during connection failure", e2);
                }

                // Only the current attempt reports. If connect() or stop() has already replaced or
                // cleared this thread, its failure is expected and stays silent.
                synchronized (NetworkService.this) {
                    if (mConnectThread == this) connectionFailed();
                }

                return;
            }

            synchronized (NetworkService.this) {
                // The field is cleared before connected() runs because connected() cancels any
                // stored connect thread, which would close the very socket being handed over.
                if (mConnectThread != this) return;
                mConnectThread = null;

                connected(mmSocket);
            }
        }

        void cancel() {
            try {
                mmSocket.close();
            } catch (IOException e) {
                SentryLogcatAdapter.e(TAG, "close() of connect " + mmSocket.getInetAddress() + "socket failed", e);
            }
        }
    }

    private class ConnectedThread extends ConnectivityService.ConnectedThread {

        final Socket mmSocket;

        final InputStream mmInStream;

        final OutputStream mmOutStream;

        ConnectedThread(Socket socket) {
            if (D) SentryLogcatAdapter.d(TAG, "create ConnectedThread: " + socket.getInetAddress());

            mmSocket = socket;

            // If either stream cannot be obtained, the fields stay null and run() reports the loss
            // instead of reading.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the socket input and output streams
            try {
                tmpIn = mmSocket.getInputStream();
                tmpOut = mmSocket.getOutputStream();
            } catch (IOException e) {
                SentryLogcatAdapter.e(TAG, "temp sockets not created", e);
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        public void run() {
            if (D) SentryLogcatAdapter.i(TAG, "BEGIN mConnectedThread");

            if (mmInStream == null || mmOutStream == null) {
                connectionLostIfCurrent();
                return;
            }

            // A read blocks until at least one byte arrives and fills at most 1024. Only the
            // filled prefix is copied, so a 5-byte read posts a new 5-element array with arg1 = 5,
            // and the buffer is reused for the next read.
            byte[] buffer = new byte[1024];
            int bytes;

            // Keep listening to the InputStream while connected
            while (true) {
                try {
                    // Read from the InputStream
                    bytes = mmInStream.read(buffer);

                    // A result of -1 means the peer closed its side, which reports the loss and
                    // ends the loop.
                    if (bytes < 0) {
                        connectionLost();
                        break;
                    } else {
                        if (D)
                            SentryLogcatAdapter.d(TAG, "[" + bytes + "] read(" + Utility.toHexString(Utility.copyOfRange(buffer, 0, bytes)) + ")");

                        // Send the obtained bytes to the Handler
                        mHandler.obtainMessage(2, bytes, -1, Utility.copyOfRange(buffer, 0, bytes)).sendToTarget();
                    }
                } catch (IOException e) {
                    if (D) SentryLogcatAdapter.w(TAG, "disconnected", e);
                    // Closing the socket in cancel() also raises an IOException here, so the
                    // current-thread check keeps a deliberate stop from being reported as a lost
                    // connection.
                    connectionLostIfCurrent();
                    break;
                }
            }
        }

        private void connectionLostIfCurrent() {
            synchronized (NetworkService.this) {
                if (mConnectedThread == this) connectionLost();
            }
        }

        /**
         * Writes run one at a time, in call order, on a worker thread, so the caller never blocks
         * on the socket. Message 3 echoes the buffer only after a successful write.
         */
        private final Executor mmWriter = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

        void write(byte[] buffer) {
            // The buffer is held by reference and written later, so a caller that changes it after
            // write() returns can change what is sent.
            mmWriter.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        mmOutStream.write(buffer);

                        // Share the sent data back to the Handler
                        mHandler.obtainMessage(3, -1, -1, buffer).sendToTarget();
                    } catch (IOException e) {
                        // A failed write is only logged; the state is left as it is, and a dead
                        // socket is noticed by the read loop.
                        SentryLogcatAdapter.e(TAG, "Exception during write", e);
                    }
                }
            });
        }

        void cancel() {
            try {
                // Closing the socket makes the blocked read() in run() throw, which ends that
                // thread's loop.
                mmSocket.close();
            } catch (IOException e) {
                SentryLogcatAdapter.e(TAG, "close() of connect socket failed", e);
            }
        }
    }
}
