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

    /** A phone bound to an account: its own id, its device key and the model it sent. */
    public static final class Device {
        public final long id;
        public final String secret;
        public final String model;

        Device(long id, String secret, String model) {
            this.id = id;
            this.secret = secret;
            this.model = model;
        }
    }

    /** One customer account and the devices bound to it; a run may set the public fields. */
    public static final class Customer {
        public final long linkId;
        public final String username;
        public final String recoveryCode;
        public final String unlockSecret;
        public final List<Device> devices = new CopyOnWriteArrayList<>();
        /** "customer", or "tester" for an account that sees the tester metrics and Change Phone. */
        public String mode = "customer";
        public boolean probeEnabled = true;
        public int replacesLeft = 1;
        public String status = "active";
        public int remainingDays = 30;
        public long dataLimit = 50L << 30;
        public long remainingBytes = 50L << 30;
        public int maxDevices = 1;
        public final String inviteCode;
        /** The account whose invite code this one redeemed. */
        public Customer referredBy;
        public int unseenBonusGb;
        public final List<JSONObject> messages = new CopyOnWriteArrayList<>();
        /** The photo sent with a message, by message id. */
        public final Map<Long, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();
        public final List<JSONObject> orders = new CopyOnWriteArrayList<>();
        /** The payment slip sent with an order, by order id. */
        public final Map<Long, byte[]> slips = new java.util.concurrent.ConcurrentHashMap<>();

        Customer(long linkId, String username, String recoveryCode, String unlockSecret) {
            this.linkId = linkId;
            this.username = username;
            this.recoveryCode = recoveryCode;
            this.unlockSecret = unlockSecret;
            this.inviteCode = ("INV" + username).toUpperCase();
        }
    }

    /** A move of an account to a new phone, started on the old one. */
    public static final class Transfer {
        public final long id;
        public final Customer customer;
        public final String code;
        public String state = "waiting";
        public String newDeviceModel = "";
        /** Set once the old phone has been told the transfer was cancelled or expired. */
        public boolean seen;

        Transfer(long id, Customer customer, String code) {
            this.id = id;
            this.customer = customer;
            this.code = code;
        }
    }

    private final HttpServer server;
    private final PrivateKey manifestKey;
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    public final JSONArray servers = new JSONArray();
    /** The store's catalogue: the plans and payment methods an order may name. */
    public final JSONArray plans = new JSONArray();
    public final JSONArray paymentMethods = new JSONArray();
    private long deviceCount;
    public final List<JSONObject> clientLogs = new CopyOnWriteArrayList<>();
    public final List<JSONObject> taskResults = new CopyOnWriteArrayList<>();
    public final List<JSONObject> tasks = new CopyOnWriteArrayList<>();
    public final List<Transfer> transfers = new CopyOnWriteArrayList<>();
    public byte[] apk = new byte[0];
    /** The link of the last transfer started, as the old phone shows it. */
    public volatile String lastTransferLink;
    /** The update offered in each sync, when set: version, min_version, sha256, size, download_path. */
    public JSONObject apkUpdate;
    public boolean tamperManifest;

    public BackendReplacement(PrivateKey manifestKey) throws IOException, JSONException {
        this.manifestKey = manifestKey;
        plans.put(plan(1, "month", "1 Month", 30, 50, 5000)).put(plan(2, "quarter", "3 Months", 90, 150, 13500));
        paymentMethods.put(new JSONObject().put("id", 1).put("provider", "KBZPay").put("account_name", "SoldeMex")
                .put("account_no", "09123456789"));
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

    public synchronized List<Customer> customers() {
        return new java.util.ArrayList<>(customers.values());
    }

    public synchronized Customer addCustomer(String username, String recoveryCode, String unlockSecret) {
        Customer customer = new Customer(customers.size() + 1, username, recoveryCode, unlockSecret);
        customers.put(username, customer);
        return customer;
    }

    /** A reply from the support team, as the app's chat shows it on its next poll. */
    public synchronized void reply(Customer customer, String body) throws JSONException {
        customer.messages.add(message(customer, "admin", body));
    }

    private static JSONObject plan(long id, String kind, String name, int days, int gb, long price) throws JSONException {
        return new JSONObject().put("id", id).put("kind", kind).put("name", name).put("name_en", name).put("days", days)
                .put("gb", gb).put("price", price).put("currency", "MMK");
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
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JSONObject request = body.startsWith("{") ? new JSONObject(body)
                    : formFields(new String(raw, StandardCharsets.ISO_8859_1), type.replaceAll(".*boundary=", ""));
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Customer caller = auth == null ? null : bySecret(auth.replace("Bearer ", ""));
            String path = exchange.getRequestURI().getPath();
            byte[] image = caller == null || !path.matches(".*/messages/\\d+/image") ? null
                    : caller.images.get(Long.parseLong(path.replaceAll(".*/messages/(\\d+)/image", "$1")));
            if (image != null) {
                exchange.sendResponseHeaders(200, image.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(image);
                }
                return;
            } else if (path.equals("/routes.json")) {
                reply = manifest();
            } else if (path.equals("/generate_204")) {
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
                return;
            } else if (path.equals("/probe/v1/apk/download")) {
                exchange.sendResponseHeaders(200, apk.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(apk);
                }
                return;
            } else if (path.startsWith("/probe/v1/") && requiresAccount(path) && caller == null) {
                status = 401;
                reply = error("unauthorized", "Not signed in");
            } else {
                reply = answer(path, request, caller);
                if (reply.has("code") && reply.has("error")) {
                    status = reply.optInt("status", 400);
                } else if ("pending".equals(reply.optString("status"))) {
                    status = 202;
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
                || path.endsWith("/referral/config")
                || path.endsWith("/referral/config") || path.endsWith("/client-log")
                || path.startsWith("/probe/v1/transfer/claim") || path.startsWith("/probe/v1/transfer/request"));
    }

    private JSONObject answer(String path, JSONObject request, Customer caller) throws JSONException {
        switch (path) {
            case "/probe/v1/customer/login":
                Customer byCode = byRecoveryCode(request.optString("recovery_code"));
                long replaced = request.optLong("replace_device_id");
                if (byCode != null && byCode.replacesLeft > 0 && byCode.devices.removeIf(d -> d.id == replaced)) {
                    // The customer chose to replace a bound phone: it is signed out.
                    byCode.replacesLeft--;
                }
                return byCode == null ? error("invalid", "Unknown recovery code") : bind(byCode, request);
            case "/probe/v1/unlock":
                Customer bySecret = byUnlockSecret(request.optString("secret"));
                return bySecret == null ? error("invalid", "Unknown unlock link") : bind(bySecret, request);
            case "/probe/v1/trial":
                return error("trial_disabled", "Free trials are not available").put("status", 403);
            case "/probe/v1/sync":
                return sync(caller, null);
            case "/probe/v1/client-log":
                clientLogs.add(request);
                return new JSONObject().put("ok", true);
            case "/probe/v1/referral/config":
                return new JSONObject().put("enabled", true).put("trial_gb", 10).put("trial_days", 2)
                        .put("trial_bonus_gb", 5).put("trial_bonus_days", 1).put("first_pct", 20).put("repeat_pct", 10);
            case "/probe/v1/referral":
                return referral(caller);
            case "/probe/v1/referral/redeem":
                return redeem(caller, request.optString("code"));
            case "/probe/v1/referral/seen":
                caller.unseenBonusGb = 0;
                return new JSONObject().put("ok", true);
            case "/probe/v1/store":
                return new JSONObject().put("plans", plans).put("payment_methods", paymentMethods)
                        .put("orders", new JSONArray(caller.orders)).put("require_trs_id", false);
            case "/probe/v1/orders":
                return order(caller, request);
            case "/probe/v1/support/chat":
                return chat(caller);
            case "/probe/v1/support/messages":
                JSONObject sent = message(caller, "customer", request.optString("body"));
                if (request.has("image")) {
                    byte[] photo = Base64.getDecoder().decode(request.getString("image"));
                    caller.images.put(sent.getLong("id"), photo);
                    sent.put("has_image", true).put("image_size", photo.length);
                }
                caller.messages.add(sent);
                return new JSONObject().put("chat", chat(caller));
            case "/probe/v1/task/next":
                return tasks.isEmpty() ? new JSONObject() : new JSONObject().put("task", tasks.remove(0));
            case "/probe/v1/task/result":
                taskResults.add(request);
                return new JSONObject().put("ok", true);
            default:
                return transfer(path, request, caller);
        }
    }

    private JSONObject transfer(String path, JSONObject request, Customer caller) throws JSONException {
        switch (path) {
            case "/probe/v1/transfer/start":
                Transfer started = new Transfer(transfers.size() + 1, caller, UUID.randomUUID().toString().substring(0, 8));
                transfers.add(started);
                String json = new JSONObject().put("v", 1).put("lid", caller.linkId).put("code", started.code)
                        .put("routes", routes()).toString();
                lastTransferLink = seal("vptransfer", json);
                return new JSONObject().put("transfer_id", started.id).put("link", lastTransferLink)
                        .put("expires_at", "");
            case "/probe/v1/transfer/status":
                Transfer active = transferOf(caller, 0);
                boolean ended = active != null && (active.state.equals("cancelled") || active.state.equals("expired"));
                if (active == null || active.state.equals("claimed") || ended && active.seen) {
                    return new JSONObject().put("active", false);
                }
                active.seen = ended;
                return new JSONObject().put("active", !ended).put("transfer_id", active.id).put("state", active.state)
                        .put("new_device_model", active.newDeviceModel).put("expires_at", "");
            case "/probe/v1/transfer/request":
                Transfer asked = byCode(request.optString("code"));
                if (asked == null) {
                    return error("invalid", "Unknown transfer code");
                }
                asked.state = "requested";
                asked.newDeviceModel = request.optString("device_model");
                return new JSONObject().put("transfer_id", asked.id);
            case "/probe/v1/transfer/approve":
                Transfer approved = transferOf(caller, request.optLong("transfer_id"));
                if (approved != null) {
                    approved.state = "approved";
                    caller.devices.clear();
                }
                return new JSONObject().put("ok", true);
            case "/probe/v1/transfer/cancel":
                Transfer cancelled = transferOf(caller, request.optLong("transfer_id"));
                if (cancelled != null) {
                    cancelled.state = "cancelled";
                }
                return new JSONObject().put("ok", true);
            case "/probe/v1/transfer/claim":
                Transfer claimed = byCode(request.optString("code"));
                if (claimed == null || !claimed.state.equals("approved")) {
                    return new JSONObject().put("code", "pending").put("status", "pending");
                }
                claimed.state = "claimed";
                return bind(claimed.customer, request);
            default:
                return error("not_found", "No such path").put("status", 404);
        }
    }

    /** Binds the phone that sent the request, by its model, unless the account is at its device limit. */
    private synchronized JSONObject bind(Customer customer, JSONObject request) throws JSONException {
        if (customer.devices.size() >= customer.maxDevices) {
            JSONArray devices = new JSONArray();
            for (Device device : customer.devices) {
                devices.put(new JSONObject().put("link_id", device.id).put("device_model", device.model));
            }
            return error("device_limit", "Device limit reached").put("status", 409).put("devices", devices)
                    .put("max_devices", customer.maxDevices).put("replaces_left", customer.replacesLeft);
        }
        Device device = new Device(++deviceCount, UUID.randomUUID().toString(), request.optString("device_model"));
        customer.devices.add(device);
        return sync(customer, device.secret);
    }

    private JSONObject sync(Customer customer, String newSecret) throws JSONException {
        JSONObject profile = new JSONObject().put("username", customer.username).put("status", customer.status)
                .put("kind", "paid").put("remaining_days", customer.remainingDays)
                .put("expire_at", java.time.Instant.now().plus(java.time.Duration.ofDays(customer.remainingDays)).toString()).put("data_limit", customer.dataLimit)
                .put("remaining_bytes", customer.remainingBytes).put("devices_used", customer.devices.size())
                .put("max_devices", customer.maxDevices).put("recovery_code", customer.recoveryCode)
                .put("support_chat_enabled", true).put("referral", referral(customer))
                .put("share_url", url() + "/probe/v1/apk/download");
        JSONObject sync = new JSONObject().put("link_id", customer.linkId).put("mode", customer.mode)
                .put("monthly_gb", (int) (customer.dataLimit >> 30))
                .put("name", customer.username).put("market", "mm").put("customer", profile)
                .put("routes", routes()).put("servers", servers).put("probe_enabled", customer.probeEnabled)
                .put("remaining_bytes", customer.remainingBytes).put("server_time", System.currentTimeMillis());
        if (apkUpdate != null) {
            sync.put("apk", apkUpdate);
        }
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

    /** The account's referral summary, with a pending row for each friend who redeemed its code. */
    private synchronized JSONObject referral(Customer customer) throws JSONException {
        JSONArray history = new JSONArray();
        for (Customer friend : customers.values()) {
            if (friend.referredBy == customer) {
                history.put(new JSONObject().put("id", friend.linkId).put("friend_tag", "#" + (history.length() + 1))
                        .put("pct", 20).put("status", "pending"));
            }
        }
        return new JSONObject().put("enabled", true).put("can_redeem", customer.referredBy == null)
                .put("referred", customer.referredBy != null).put("invited_count", history.length()).put("history", history)
                .put("invite_code", customer.inviteCode).put("share_url", url() + "/i/" + customer.inviteCode)
                .put("first_pct", 20).put("repeat_pct", 10).put("trial_gb", 10).put("trial_days", 2)
                .put("trial_bonus_gb", 5).put("trial_bonus_days", 1).put("unseen_bonus_gb", customer.unseenBonusGb);
    }

    private JSONObject redeem(Customer customer, String code) throws JSONException {
        for (Customer other : customers.values()) {
            if (other != customer && other.inviteCode.equalsIgnoreCase(code.trim()) && customer.referredBy == null) {
                customer.referredBy = other;
                customer.remainingBytes += 5L << 30;
                return new JSONObject().put("code", other.inviteCode).put("is_promo", false).put("bonus_gb", 5)
                        .put("bonus_days", 1).put("sync", sync(customer, null));
            }
        }
        return error(customer.inviteCode.equalsIgnoreCase(code.trim()) ? "referral_self" : "referral_invalid", "Invalid code");
    }

    /** An order for a plan and payment method of the catalogue; it waits for the shop's approval, never paid here. */
    private JSONObject order(Customer customer, JSONObject request) throws JSONException {
        JSONObject plan = byId(plans, request.optLong("plan_id"));
        JSONObject method = byId(paymentMethods, request.optLong("payment_method_id"));
        if (plan == null || method == null) {
            return error("invalid", plan == null ? "Unknown plan" : "Unknown payment method");
        }
        JSONObject order = new JSONObject().put("id", customer.orders.size() + 1).put("plan_id", plan.getLong("id"))
                .put("plan_kind", plan.getString("kind")).put("plan_name", plan.getString("name"))
                .put("plan_days", plan.getInt("days")).put("plan_gb", plan.getInt("gb")).put("amount", plan.getLong("price"))
                .put("currency", plan.getString("currency")).put("payment_method_id", method.getLong("id"))
                .put("payment_method", method.getString("provider")).put("payment_ref", request.optString("trs_id"))
                .put("status", "pending").put("approval_state", "pending").put("activated", false);
        customer.slips.put(order.getLong("id"), Base64.getDecoder().decode(request.optString("slip")));
        customer.orders.add(order);
        return new JSONObject().put("order", order);
    }

    private static JSONObject byId(JSONArray items, long id) {
        for (int i = 0; i < items.length(); i++) {
            if (items.optJSONObject(i).optLong("id") == id) {
                return items.optJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject chat(Customer customer) throws JSONException {
        return new JSONObject().put("faqs", new JSONArray().put(new JSONObject().put("question", "How do I connect?")
                .put("answer", "Tap the big button."))).put("messages", new JSONArray(customer.messages));
    }

    private static JSONObject message(Customer customer, String sender, String body) throws JSONException {
        return new JSONObject().put("id", customer.messages.size() + 1).put("sender", sender).put("body", body);
    }

    /** A link sealed the way the app's LinkCodec opens it. */
    private static String seal(String scheme, String json) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
            byte[] iv = new byte[12];
            new java.security.SecureRandom().nextBytes(iv);
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(dordabex.LinkCodec.deriveKey(), "AES"),
                    new javax.crypto.spec.GCMParameterSpec(128, iv));
            cipher.updateAAD((scheme + ".v1").getBytes(StandardCharsets.UTF_8));
            byte[] body = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            byte[] raw = new byte[12 + body.length];
            System.arraycopy(iv, 0, raw, 0, 12);
            System.arraycopy(body, 0, raw, 12, body.length);
            return scheme + "://v1/" + Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields of a multipart form read byte for byte; a file part's bytes come as Base64. */
    private static JSONObject formFields(String body, String boundary) throws JSONException {
        JSONObject fields = new JSONObject();
        for (String part : body.split(java.util.regex.Pattern.quote("--" + boundary))) {
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]+)\"").matcher(part);
            int start = part.indexOf("\r\n\r\n");
            if (name.find() && start >= 0) {
                byte[] value = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                fields.put(name.group(1), part.contains("filename=") ? Base64.getEncoder().encodeToString(value)
                        : new String(value, StandardCharsets.UTF_8).trim());
            }
        }
        return fields;
    }

    /** The account's transfer with this id, or its latest one for id 0. */
    private Transfer transferOf(Customer customer, long id) {
        for (int i = transfers.size() - 1; i >= 0; i--) {
            Transfer t = transfers.get(i);
            if (t.customer == customer && (id == 0 || t.id == id)) {
                return t;
            }
        }
        return null;
    }

    private Transfer byCode(String code) {
        for (Transfer t : transfers) {
            if (t.code.equals(code)) {
                return t;
            }
        }
        return null;
    }

    private static JSONObject error(String code, String message) throws JSONException {
        return new JSONObject().put("code", code).put("error", message);
    }

    private synchronized Customer bySecret(String secret) {
        for (Customer c : customers.values()) {
            for (Device device : c.devices) {
                if (device.secret.equals(secret)) {
                    return c;
                }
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
