/*
 * Sends commands to the VPN service as explicit intents carrying an action. Connect always starts
 * the service; the server check goes out only while the shared state is CONNECTED; stop first
 * calls ProbeAlarms.cancelDozeWake and then goes out only while the state is not DISCONNECTED.
 * When the stop intent cannot be sent, the shared state is set to DISCONNECTED directly.
 */
package app.vpn2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.probe.ProbeAlarms;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import result.ResultUtils;

import com.soldemex.client.vpn.SoldeMexService;

/**
 * فرمان‌های سرویسِ VPN: «وصل» = `ACTION_CONNECT`؛ «بستن» = `ACTION_STOP`؛
 * `ACTION_CHECK_SERVER` = بررسیِ سرور، فقط وقتی وصل است — [requestServerCheck].
 */
public final class VpnCommandsKt {

    public static void requestConnect(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, SoldeMexService.class);
        Intent intentWithAction = intent.setAction("com.soldemex.client.ACTION_CONNECT");
        Intrinsics.checkNotNullExpressionValue(intentWithAction, "setAction(...)");

        // From API 26 the start goes through startForegroundService; below that, startService is called directly.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intentWithAction);
        } else {
            context.startService(intentWithAction);
        }
    }

    public static void requestServerCheck(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = VpnStateHolder.stateFlow;
        // While not connected the call just returns and no intent is built.
        if (!VpnStateHolder.isConnected()) {
            return;
        }

        Intent intent = new Intent(context, SoldeMexService.class);
        Intent intentWithAction = intent.setAction("com.soldemex.client.ACTION_CHECK_SERVER");
        Intrinsics.checkNotNullExpressionValue(intentWithAction, "setAction(...)");

        // A failed start is passed to ResultKt.createFailure and goes no further, so it does not reach the
        // caller.
        try {
            context.startService(intentWithAction);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    public static void requestStop(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Runs before the state check, so the alarm is cancelled even when the VPN is already
        // inactive.
        ProbeAlarms.cancelDozeWake(context);
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = VpnStateHolder.stateFlow;

        // Nothing to stop while disconnected, so no intent is sent.
        if (!VpnStateHolder.isActive()) {
            return;
        }

        Intent intent = new Intent(context, SoldeMexService.class);
        Intent intentWithAction = intent.setAction("com.soldemex.client.ACTION_STOP");
        Intrinsics.checkNotNullExpressionValue(intentWithAction, "setAction(...)");

        Object result;
        try {
            result = context.startService(intentWithAction);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }

        // the service could not be reached: show the disconnected state directly
        if (ResultUtils.failureCause(result) != null) {
            kotlinx.coroutines.flow.MutableStateFlow stateFlowCopy = VpnStateHolder.stateFlow;
            // Flag 14 sets bits 2, 4 and 8, nulling error key, protocol and country, so the state
            // becomes a bare DISCONNECTED.
            VpnStateHolder.setState(VpnState.DISCONNECTED, (String) null, (String) null, (String) null, 14);
        }
    }
}
