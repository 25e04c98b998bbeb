/*
 * Tests that each click through the package's listeners writes one line to the action log, while a
 * repeated tap within the minimum interval reaches the handler only once. The log is read from
 * ShadowLog under WiActionLogger's tag and is cleared before each test, so each test sees only its
 * own lines. The clicks counter counts handler calls and starts at zero in each test.
 */
package com.tormetra.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.tormetra.android.log.WiActionLogger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Clicks are logged as user actions, and a double tap on a button or dialog button counts once. */
@RunWith(RobolectricTestRunner.class)
public class ClickListenerTest {

    private Activity activity;
    private int clicks;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLog.clear();
    }

    /**
     * Collects the messages logged under the action logger's tag, in the order they were written.
     */
    private List<String> actionLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(WiActionLogger.LOGTAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void aDoubleTapCountsOnceAndEveryTapIsLogged() throws InterruptedException {
        Button button = new Button(activity);
        button.setText("Bar");
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clicks++;
            }
        });

        button.performClick();
        button.performClick();
        assertEquals(1, clicks);
        // Waiting longer than the minimum interval makes the third tap count again.
        Thread.sleep(OnSingleClickListener.DEFAULT_MIN_CLICK_INTERVAL + 100);
        button.performClick();
        assertEquals(2, clicks);

        List<String> log = actionLog();
        // Three taps give three log lines even though only two reached the handler, so the skipped
        // tap is still logged.
        assertEquals(3, log.size());
        // A button line ends with the button's text in quotes.
        assertTrue(log.get(0), log.get(0).startsWith("btn_click: ") && log.get(0).endsWith("\"Bar\""));
    }

    @Test
    public void listItemsAndDialogButtonsAreLogged() {
        ListView list = new ListView(activity);
        new BaseListItemClickListener() {
            @Override
            public void onHandleItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                clicks++;
            }
        }.onItemClick(list, new View(activity), 2, 2L);

        OnSingleDialogClickListener dialogListener = new OnSingleDialogClickListener() {
            @Override
            public void onSingleDialogClick(DialogInterface dialog, int which) {
                clicks++;
            }
        };
        // The second dialog click falls within the interval and is skipped, so the count is one
        // for the list item plus one for the dialog.
        dialogListener.onClick(null, DialogInterface.BUTTON_POSITIVE);
        dialogListener.onClick(null, DialogInterface.BUTTON_POSITIVE);

        assertEquals(2, clicks);
        List<String> log = actionLog();
        // One list line and two dialog lines; the list line names the clicked position.
        assertEquals(3, log.size());
        assertTrue(log.get(0), log.get(0).startsWith("list_item_click: ") && log.get(0).endsWith("(position 2)"));
        assertEquals("btn_click: dialog button " + DialogInterface.BUTTON_POSITIVE, log.get(2));
    }
}
