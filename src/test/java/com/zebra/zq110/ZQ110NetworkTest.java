package com.zebra.zq110;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.zebra.zq110.connectivity.BroadcastThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** Network printer discovery and printing, against a printer on the loopback address. */
@RunWith(RobolectricTestRunner.class)
public class ZQ110NetworkTest {

    final List<Message> messages = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(Message.obtain(msg)));

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    Message message(int what) {
        for (Message m : messages) {
            if (m.what == what) return m;
        }
        return null;
    }

    @Test
    public void findsTheNetworkPrinterAndPrintsOnIt() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        try (DatagramSocket responder = new DatagramSocket(0, loopback); ServerSocket printer = new ServerSocket(0, 1, loopback)) {
            // the printer answers "FIND" with "IMIN" and its IPv4 address in bytes 10 to 13
            Thread answering = new Thread(() -> {
                byte[] buffer = new byte[64];
                try {
                    while (true) {
                        DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                        responder.receive(request);
                        if (new String(buffer, 0, request.getLength(), StandardCharsets.US_ASCII).equals("FIND")) {
                            byte[] reply = "IMIN______\u007f\u0000\u0000\u0001".getBytes(StandardCharsets.ISO_8859_1);
                            responder.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                        }
                    }
                } catch (Exception closed) {
                }
            });
            answering.start();
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            Thread printing = new Thread(() -> {
                try (Socket s = printer.accept(); InputStream in = s.getInputStream()) {
                    int b;
                    while ((b = in.read()) >= 0) {
                        synchronized (received) {
                            received.write(b);
                        }
                    }
                } catch (Exception closed) {
                }
            });
            printing.start();
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString(BroadcastThread.DISCOVERY_TARGET_PREFERENCE, "127.0.0.1:" + responder.getLocalPort()).commit();

            ZQ110 zq110 = new ZQ110(RuntimeEnvironment.getApplication(), handler, null);
            zq110.findNetworkPrinters(300);
            await(() -> message(ZQ110.MESSAGE_NETWORK_DEVICE_SET) != null);
            assertEquals(Set.of("127.0.0.1"), message(ZQ110.MESSAGE_NETWORK_DEVICE_SET).obj);

            zq110.connect("127.0.0.1:" + printer.getLocalPort(), 1000, 0);
            await(() -> messages.stream().anyMatch(m -> m.what == ZQ110.MESSAGE_STATE_CHANGE && m.arg1 == ZQ110.STATE_CONNECTED));
            zq110.printText("Grüße\n", ZQ110.ALIGNMENT_CENTER, 0, 0, true);
            await(() -> {
                synchronized (received) {
                    return received.size() >= 24;
                }
            });
            synchronized (received) {
                assertEquals("\u001ba\u0001\u001bM\u0000\u001b-\u0000\u001bE\u0000\u001dB\u0000\u001d!\u0000Grüße\n",
                        new String(received.toByteArray(), 0, 24, "windows-1252"));
            }
            await(() -> message(ZQ110.MESSAGE_PRINT_COMPLETE) != null);
            assertTrue(message(ZQ110.MESSAGE_PRINT_COMPLETE) != null);
            zq110.disconnect();
        }
    }
}
