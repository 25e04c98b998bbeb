// Stand-in for the Sewoo Android SDK (com.sewoo.request.android.RequestHandler): the thread that would
// read the printer's status answers; the stand-in printer sends none, so it ends at once.
package com.sewoo.request.android;

public class RequestHandler implements Runnable {

    @Override
    public void run() {
    }
}
