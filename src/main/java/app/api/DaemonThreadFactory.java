/*
 * Creates daemon threads that all share one fixed name, so they never keep the JVM from exiting.
 */
package app.api;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "soldemex-route-race");
        thread.setDaemon(true);
        return thread;
    }
}
