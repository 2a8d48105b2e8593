/*
 * Uncaught-exception handler that first saves a sanitized crash summary and stack trace into a
 * private preferences file, then passes the same thread and throwable on to the handler given at
 * construction, if there is one.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.ResultKt;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final Context appContext;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, Context context) {
        this.defaultHandler = uncaughtExceptionHandler;
        this.appContext = context;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Context context = this.appContext;
        ConcurrentHashMap recentErrors = ErrorLogger.recentErrors;
        try {
            StringWriter stringWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(stringWriter));
            String simpleName = e.getClass().getSimpleName();
            String message = e.getMessage();
            // A throwable without a message still gets a non-empty summary: its class name
            // followed by the fallback text.
            if (message == null) {
                message = "uncaught";
            }
            String crashMessage = ErrorLogger.sanitize(simpleName + ": " + message, 400);
            String stackText = stringWriter.toString();
            String crashStack = ErrorLogger.sanitize(stackText, 1500);
            // stored synchronously so the report survives the process dying
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences("soldemex_crash_v1", 0).edit();
            // Kind, message and stack go into one edit, so the single commit stores the three keys
            // together.
            edit.putString("pending_kind", "crash").putString("pending_msg", crashMessage).putString("pending_stack", crashStack);
            edit.commit();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        // With no previous handler the method simply returns after saving.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(t, e);
        }
    }
}
