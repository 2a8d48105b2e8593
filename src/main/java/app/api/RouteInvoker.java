/*
 * Captures one request's arguments, its owning ProbeApi and a listener list, and when invoked with
 * a RouteHint passes them all to ProbeApi.executeRequest, returning that call's result. The same
 * instance can be called with different route hints, each call sending identical path, query,
 * body, secure flag, token and verbose flag.
 */
package app.api;

import app.model.RouteHint;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

public final class RouteInvoker extends Lambda implements Function1 {
    public final JSONObject body;
    /**
     * The same list object is handed to every executeRequest call; it is not copied here.
     */
    public final CopyOnWriteArrayList listeners;
    public final String path;
    public final String query;
    public final boolean secure;
    public final String token;
    public final boolean verbose;
    public final ProbeApi api;

    public RouteInvoker(ProbeApi probeApi, boolean verbose, String path, String query, JSONObject body, boolean secure, String token, CopyOnWriteArrayList listeners) {
        super(1);
        this.api = probeApi;
        this.verbose = verbose;
        this.path = path;
        this.query = query;
        this.body = body;
        this.secure = secure;
        this.token = token;
        this.listeners = listeners;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The argument must be a RouteHint; any other type fails with ClassCastException.
        RouteHint routeHint = (RouteHint) obj;
        Intrinsics.checkNotNullParameter(routeHint, "route");
        return api.executeRequest(routeHint, verbose, path, query, body, secure, token, listeners);
    }
}
