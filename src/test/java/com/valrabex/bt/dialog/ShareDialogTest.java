/*
 * Checks that ShareContentDialog lays channels out as grid rows in a ListView and shares the
 * channel of the tapped cell, not the channel of its row. The tapped cell's channel goes to the
 * click listener, then a plain-text share intent through the system share sheet. The dialog closes
 * and the share is reported to the test server.
 */
package com.valrabex.bt.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /** Channels sit four a row: a cell of the second row reports its own channel, not its row. */
    @Test
    public void channelCellSharesItsChannelThroughTheShareSheet() throws Exception {
        ApiServer server = TestServer.start();
        Activity activity = Robolectric.setupActivity(Activity.class);
        ShareContentDialog dialog = new ShareContentDialog(activity);
        dialog.setShareMode(ShareDialog.MODE_DEFAULT);
        dialog.setShareTitle("标题");
        dialog.setContent("内容");
        dialog.setShareUrl("http://127.0.0.1/web/post/1");
        List<String> clicked = new ArrayList<>();
        // The listener records the channel and always returns false, and the default share flow is
        // then still expected to run.
        dialog.setShareClickListener(type -> clicked.add(type) && false);
        dialog.show();

        ListView list = (ListView) dialog.findViewById(ViewIds.shareChannelList);
        // Two adapter rows hold the channels four to a row.
        assertEquals(2, list.getAdapter().getCount());
        // The first cell of row 1 is the fifth channel overall.
        TextView cell = (TextView) list.getAdapter().getView(1, null, list).findViewById(ViewIds.tvShareFirst);
        assertEquals("QQ空间", cell.getText().toString());
        cell.performClick();

        assertEquals(List.of("qq_space"), clicked);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("内容 http://127.0.0.1/web/post/1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
        // The share/add report goes out asynchronously after the dialog closes, so it is waited
        // for.
        TestServer.waitFor(() -> server.hits("share/add") == 1);
    }
}
