/*
 * Stand-in for the app's backend HTTP API, which can't be had here: a small server on this
 * machine's loopback (JDK HttpServer) that keeps its state in memory and answers the paths
 * ProbeApi calls with the JSON its parsers read. It serves a routes manifest signed with the key
 * the caller hands in, so the app's signature check stays in force. As a licence server it
 * refuses: trials are refused, unknown codes are refused, and orders stay unpaid.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import net.i2p.crypto.eddsa.EdDSAEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendReplacement {

    /** One customer account and the devices bound to it. */
    public static final class Customer {
        public final long linkId;
        public final String username;
        public final String recoveryCode;
        public final String unlockSecret;
        public final List<String> deviceSecrets = new CopyOnWriteArrayList<>();
        public String status = "active";
        public int remainingDays = 30;
        public long dataLimit = 50L << 30;
        public long remainingBytes = 50L << 30;
        public int maxDevices = 1;

        Customer(long linkId, String username, String recoveryCode, String unlockSecret) {
            this.linkId = linkId;
            this.username = username;
            this.recoveryCode = recoveryCode;
            this.unlockSecret = unlockSecret;
        }
    }

    private final HttpServer server;
    private final PrivateKey manifestKey;
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    public final JSONArray servers = new JSONArray();
    public final List<JSONObject> clientLogs = new CopyOnWriteArrayList<>();
    public boolean tamperManifest;

    public BackendReplacement(PrivateKey manifestKey) throws IOException {
        this.manifestKey = manifestKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Customer addCustomer(String username, String recoveryCode, String unlockSecret) {
        Customer customer = new Customer(customers.size() + 1, username, recoveryCode, unlockSecret);
        customers.put(username, customer);
        return customer;
    }

    public void addServer(long nodeId, String name, String country, int port) throws JSONException {
        servers.put(new JSONObject().put("node_id", nodeId).put("name", name).put("proto", "vless")
                .put("transport", "tcp").put("host", "127.0.0.1").put("port", port).put("country", country)
                .put("uri", "vless://id@127.0.0.1:" + port + "?type=tcp#" + name));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject request = body.startsWith("{") ? new JSONObject(body) : new JSONObject();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Customer caller = auth == null ? null : bySecret(auth.replace("Bearer ", ""));
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/routes.json")) {
                reply = manifest();
            } else if (path.startsWith("/probe/v1/") && requiresAccount(path) && caller == null) {
                status = 401;
                reply = error("unauthorized", "Not signed in");
            } else {
                reply = answer(path, request, caller);
                if (reply.has("code") && reply.has("error")) {
                    status = reply.optInt("status", 400);
                }
            }
        } catch (JSONException e) {
            status = 400;
            reply = new JSONObject();
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean requiresAccount(String path) {
        return !(path.endsWith("/customer/login") || path.endsWith("/trial") || path.endsWith("/unlock")
                || path.endsWith("/referral/config") || path.endsWith("/client-log")
                || path.startsWith("/probe/v1/transfer/claim") || path.startsWith("/probe/v1/transfer/request"));
    }

    private JSONObject answer(String path, JSONObject request, Customer caller) throws JSONException {
        switch (path) {
            case "/probe/v1/customer/login":
                Customer byCode = byRecoveryCode(request.optString("recovery_code"));
                return byCode == null ? error("invalid", "Unknown recovery code") : bind(byCode);
            case "/probe/v1/unlock":
                Customer bySecret = byUnlockSecret(request.optString("secret"));
                return bySecret == null ? error("invalid", "Unknown unlock link") : bind(bySecret);
            case "/probe/v1/trial":
                return error("trial_disabled", "Free trials are not available").put("status", 403);
            case "/probe/v1/sync":
                return sync(caller, null);
            case "/probe/v1/client-log":
                clientLogs.add(request);
                return new JSONObject().put("ok", true);
            default:
                return error("not_found", "No such path").put("status", 404);
        }
    }

    private JSONObject bind(Customer customer) throws JSONException {
        if (customer.deviceSecrets.size() >= customer.maxDevices) {
            JSONArray devices = new JSONArray();
            for (int i = 0; i < customer.deviceSecrets.size(); i++) {
                devices.put(new JSONObject().put("link_id", customer.linkId).put("device_model", "Phone " + (i + 1)));
            }
            return error("device_limit", "Device limit reached").put("status", 409).put("devices", devices)
                    .put("max_devices", customer.maxDevices).put("replaces_left", 0);
        }
        String secret = UUID.randomUUID().toString();
        customer.deviceSecrets.add(secret);
        return sync(customer, secret);
    }

    private JSONObject sync(Customer customer, String newSecret) throws JSONException {
        JSONObject profile = new JSONObject().put("username", customer.username).put("status", customer.status)
                .put("kind", "paid").put("remaining_days", customer.remainingDays).put("data_limit", customer.dataLimit)
                .put("remaining_bytes", customer.remainingBytes).put("devices_used", customer.deviceSecrets.size())
                .put("max_devices", customer.maxDevices).put("recovery_code", customer.recoveryCode);
        JSONObject sync = new JSONObject().put("link_id", customer.linkId).put("mode", "customer")
                .put("name", customer.username).put("market", "mm").put("customer", profile)
                .put("routes", routes()).put("servers", servers).put("probe_enabled", true)
                .put("remaining_bytes", customer.remainingBytes).put("server_time", System.currentTimeMillis());
        return newSecret == null ? sync : sync.put("device_secret", newSecret);
    }

    private JSONArray routes() throws JSONException {
        return new JSONArray().put(new JSONObject().put("kind", "api").put("url", url()).put("role", "primary")
                .put("pin", "").put("priority", 1));
    }

    /** The routes manifest, signed over the same canonical text the app checks. */
    private JSONObject manifest() throws JSONException {
        long generatedAt = System.currentTimeMillis();
        String canonical = "v1\n" + generatedAt + "\nmm|api|" + url() + "|primary||1\n";
        String signature;
        try {
            Signature signer = new EdDSAEngine(MessageDigest.getInstance("SHA-512"));
            signer.initSign(manifestKey);
            signer.update(canonical.getBytes(StandardCharsets.UTF_8));
            signature = Base64.getUrlEncoder().withoutPadding().encodeToString(signer.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String url = tamperManifest ? url().replace("127.0.0.1", "localhost") : url();
        JSONArray routes = new JSONArray().put(new JSONObject().put("kind", "api").put("url", url)
                .put("role", "primary").put("pin", "").put("priority", 1));
        return new JSONObject().put("v", 1).put("generated_at", generatedAt)
                .put("markets", new JSONObject().put("mm", routes)).put("sig", signature);
    }

    private static JSONObject error(String code, String message) throws JSONException {
        return new JSONObject().put("code", code).put("error", message);
    }

    private synchronized Customer bySecret(String secret) {
        for (Customer c : customers.values()) {
            if (c.deviceSecrets.contains(secret)) {
                return c;
            }
        }
        return null;
    }

    private synchronized Customer byRecoveryCode(String code) {
        for (Customer c : customers.values()) {
            if (c.recoveryCode.equalsIgnoreCase(code.trim())) {
                return c;
            }
        }
        return null;
    }

    private synchronized Customer byUnlockSecret(String secret) {
        for (Customer c : customers.values()) {
            if (c.unlockSecret.equals(secret)) {
                return c;
            }
        }
        return null;
    }
}
