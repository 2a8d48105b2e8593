/*
 * Each test builds an AppFixture and calls the app's background entry points directly:
 * ProbeWorker.doWork with an action, MainActivity start-up and the crash handler. It then reads
 * the backend's recorded task results, its client logs or the shadow AlarmManager.
 */
package com.soldemex.client.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import app.api.CrashReportHandler;
import app.probe.ProbeAlarms;
import backend.BackendReplacement;
import com.soldemex.client.AppFixture;
import com.soldemex.client.ui.MainActivity;
import java.net.ServerSocket;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Background work: the probe alarm's pass runs a leased task and posts its result; the recovery
 * sync starts when the backend turns probing off, saves the account and stops once probing is back; a crash is reported on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {
    @Test
    public void probePassRunsLeasedTaskAndPostsResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (AppFixture fixture = new AppFixture().loggedIn(); ServerSocket target = new ServerSocket(0)) {
            // The tcp task points at a ServerSocket bound to a free local port, so the connect can
            // succeed. task_id 7 is the value the result must echo.
            fixture.backend.tasks.add(new JSONObject().put("task_id", 7).put("kind", "tcp").put("target_id", 3)
                    .put("proto", "vless").put("retries", 2)
                    .put("payload", new JSONObject().put("host", "127.0.0.1").put("port", target.getLocalPort())));
            ProbeWorker.schedule(app);
            // schedule must have left an alarm before the pass is run by hand.
            assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
            // The result is read right after this call, so the pass has posted it by the time
            // doWork returns.
            ProbeWorker.doWork(app, ProbeWorker.ACTION_PROBE);
            JSONObject result = fixture.backend.taskResults.get(0);
            assertEquals(7, result.getLong("task_id"));
            assertTrue(result.getBoolean("ok"));
        }
    }

    @Test
    public void recoverySyncRunsWhileProbingIsOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (AppFixture fixture = new AppFixture()) {
            BackendReplacement.Customer demo = fixture.backend.customers().get(0);
            // Probing is turned off before login, so the saved response already carries it when
            // MainActivity starts and schedules the recovery alarm.
            demo.probeEnabled = false;
            fixture.loggedIn();
            Robolectric.buildActivity(MainActivity.class).setup();
            AppFixture.waitFor(() -> recoveryScheduled(app));
            assertTrue(recoveryScheduled(app));

            // Turning probing back on and changing the days lets one recovery sync show both
            // effects: the saved profile reads 12 and the alarm is gone.
            demo.probeEnabled = true;
            demo.remainingDays = 12;
            ProbeWorker.doWork(app, ProbeAlarms.ACTION_RECOVERY_SYNC);
            assertEquals(12, fixture.store.getCustomerProfile().getRemainingDays());
            assertFalse(recoveryScheduled(app));
        }
    }

    private static boolean recoveryScheduled(Application app) {
        // True when any scheduled alarm's PendingIntent wraps an intent with the recovery-sync
        // action.
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().stream()
                .anyMatch(alarm -> ProbeAlarms.ACTION_RECOVERY_SYNC.equals(shadowOf(alarm.operation).getSavedIntent().getAction()));
    }

    @Test
    public void crashIsReportedOnTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (AppFixture fixture = new AppFixture().loggedIn()) {
            // The handler is given a delegate that does nothing, so the test thread carries on
            // after the crash is recorded.
            new CrashReportHandler((thread, error) -> { }, app).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            Robolectric.buildActivity(MainActivity.class).setup();
            AppFixture.waitFor(() -> !fixture.backend.clientLogs.isEmpty());
            // The message is the exception's simple class name and its message, joined by a colon
            // and a space.
            assertEquals("IllegalStateException: boom", fixture.backend.clientLogs.get(0).getString("message"));
            assertEquals("crash", fixture.backend.clientLogs.get(0).getString("kind"));
        }
    }
}
