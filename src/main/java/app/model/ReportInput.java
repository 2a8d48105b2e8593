/*
 * Carries one report as immutable public fields: the task and target ids, kind and protocol, a
 * success flag, the ping in milliseconds and try count, two further flags and an error code.
 * equals and hashCode cover all ten fields, so two reports act as the same map key or set member
 * only when every field matches.
 */
package app.model;

import java.util.Objects;

/** Probe result report. */
public final class ReportInput {
    public final long taskId;
    public final String kind;
    public final long targetId;
    public final String proto;
    public final boolean ok;
    public final int pingMs;
    public final int tries;
    public final boolean internetOk;
    public final boolean otherVpn;
    public final String errorCode;

    /**
     * Stores each argument as given; nothing checks that pingMs or tries are non-negative or that
     * errorCode is set only when ok is false.
     */
    public ReportInput(
            long taskId,
            String kind,
            long targetId,
            String proto,
            boolean ok,
            int pingMs,
            int tries,
            boolean internetOk,
            boolean otherVpn,
            String errorCode) {
        this.taskId = taskId;
        this.kind = kind;
        this.targetId = targetId;
        this.proto = proto;
        this.ok = ok;
        this.pingMs = pingMs;
        this.tries = tries;
        this.internetOk = internetOk;
        this.otherVpn = otherVpn;
        this.errorCode = errorCode;
    }

    /**
     * Compares the two ids and the flags with == and the strings with Objects.equals, stopping at
     * the first difference.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReportInput)) return false;
        ReportInput other = (ReportInput) o;
        if (taskId != other.taskId) return false;
        if (!Objects.equals(kind, other.kind)) return false;
        if (targetId != other.targetId) return false;
        if (!Objects.equals(proto, other.proto)) return false;
        if (ok != other.ok) return false;
        if (pingMs != other.pingMs) return false;
        if (tries != other.tries) return false;
        if (internetOk != other.internetOk) return false;
        if (otherVpn != other.otherVpn) return false;
        if (!Objects.equals(errorCode, other.errorCode)) return false;
        return true;
    }

    /**
     * Starts from the taskId hash and folds each later field as 31 * result + hash; a null kind,
     * proto or errorCode hashes as 0, as equals accepts them.
     */
    @Override public int hashCode() {
        int result = Long.hashCode(taskId);
        result = 31 * result + Objects.hashCode(kind);
        result = 31 * result + Long.hashCode(targetId);
        result = 31 * result + Objects.hashCode(proto);
        result = 31 * result + Boolean.hashCode(ok);
        result = 31 * result + Integer.hashCode(pingMs);
        result = 31 * result + Integer.hashCode(tries);
        result = 31 * result + Boolean.hashCode(internetOk);
        result = 31 * result + Boolean.hashCode(otherVpn);
        result = 31 * result + Objects.hashCode(errorCode);
        return result;
    }

    @Override public String toString() {
        return "ReportInput(taskId=" + taskId + ", kind=" + kind + ", targetId=" + targetId + ", proto=" + proto + ", ok=" + ok + ", pingMs=" + pingMs + ", tries=" + tries + ", internetOk=" + internetOk + ", otherVpn=" + otherVpn + ", errorCode=" + errorCode + ")";
    }
}
