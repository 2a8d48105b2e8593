/*
 * Walks the support chat dialog with a logged-in customer and the fixture backend. The test waits
 * for the FAQ row to fill, checks that Send with empty text posts nothing, and attaches a
 * generated PNG through a faked picker result. It then sends a message, injects a team reply on
 * the backend, and advances the main looper so the chat's next poll picks the reply up. Messages
 * are found by their text with StoreTest.find, and the uploaded image is checked by decoding its
 * height.
 */
package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.soldemex.client.AppFixture;
import com.soldemex.client.R;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The support chat loads its FAQ, attaches a picked photo, sends a typed message with it and shows
 * the team's reply and the photo; empty text is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupportChatTest {
    @Test
    public void sendsTextAndShowsReply() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (AppFixture fixture = new AppFixture()) {
            fixture.loggedIn();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            activity.findViewById(R.id.btn_support).performClick();
            View chat = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            LinearLayout faqs = chat.findViewById(R.id.support_chat_faq_row);
            AppFixture.waitFor(() -> faqs.getChildCount() > 0);
            // Exactly one FAQ entry is expected from the fixture backend.
            assertEquals(1, faqs.getChildCount());

            chat.findViewById(R.id.support_chat_send).performClick();
            // Sending with empty text must leave the backend with no messages.
            assertEquals(0, fixture.backend.customers().get(0).messages.size());
            chat.findViewById(R.id.support_chat_photo).performClick();
            Uri photo = Uri.parse("content://photos/1");
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A 40 by 30 bitmap compressed to PNG yields bytes whose height, 30, can be checked
            // after upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
            // The photo button starts a picker for a result; returning RESULT_OK with the
            // registered URI attaches the photo.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(photo));
            View preview = chat.findViewById(R.id.support_chat_attach_preview);
            AppFixture.waitFor(() -> preview.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, preview.getVisibility());
            ((EditText) chat.findViewById(R.id.support_chat_input)).setText("My VPN is slow");
            chat.findViewById(R.id.support_chat_send).performClick();
            LinearLayout messages = chat.findViewById(R.id.support_chat_messages);
            // The sent text appearing in the message list marks the send as done before the
            // backend is checked.
            AppFixture.waitFor(() -> StoreTest.find(messages, "My VPN is slow") != null);
            assertEquals("My VPN is slow", fixture.backend.customers().get(0).messages.get(0).getString("body"));

            // The team's reply shows at the next poll.
            fixture.backend.reply(fixture.backend.customers().get(0), "Try another country.");
            // Advancing the main looper by six seconds lets the chat's next timed poll run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            AppFixture.waitFor(() -> StoreTest.find(messages, "Try another country.") != null);
            // Two messages on the backend: the customer's message and the team's reply.
            assertEquals(2, fixture.backend.customers().get(0).messages.size());
            assertEquals("Try another country.", StoreTest.find(messages, "Try another").getText().toString());

            // The photo went up with the message and opens from the chat.
            byte[] sent = fixture.backend.customers().get(0).images.get(1L);
            // The upload is stored under image key 1, and decoding it gives height 30, matching
            // the generated bitmap.
            assertEquals(30, BitmapFactory.decodeByteArray(sent, 0, sent.length).getHeight());
            // Tapping the photo link is expected to open an AlertDialog showing the photo.
            StoreTest.find(messages, "View Photo").performClick();
            AppFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
