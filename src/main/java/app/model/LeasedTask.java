/* A probe task leased from the backend: what to probe, how often to retry, and its payload. */
package app.model;

import org.json.JSONObject;

public final class LeasedTask {
    public final long taskId;
    public final String kind;
    public final long targetId;
    public final String targetLabel;
    public final String proto;
    public final int retries;
    public final JSONObject payload;

    public LeasedTask(long taskId, String kind, long targetId, String targetLabel, String proto, int retries, JSONObject payload) {
        this.taskId = taskId;
        this.kind = kind;
        this.targetId = targetId;
        this.targetLabel = targetLabel;
        this.proto = proto;
        this.retries = retries;
        this.payload = payload;
    }
}
