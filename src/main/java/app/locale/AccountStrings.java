/*
 * Keeps one fixed set of user-facing texts per language for countdowns, device counts, payment QR
 * screens, pending-approval notices and a support chat, keyed by snake_case names such as
 * countdown_days or support_chat_send. A single static initializer fills all thirteen public
 * static final Map fields, each by passing PairFactory.pairOf(key, text) entries to
 * MapFactory.mapOf, and every table repeats the same 27 keys in the same order. Callers read a
 * field directly or through one of the twelve getters, each of which returns its field unchanged;
 * englishStrings has no getter. Either path runs class initialization first, so every table exists
 * before any read and callers need no setup call. Values keep tokens like {n}, {u}, {m} and
 * {provider}, which nothing here replaces.
 */
package app.locale;

import maps.MapFactory;

import java.util.Map;

import pairs.PairFactory;

/**
 * Declared abstract with no abstract methods, so `new AccountStrings()` does not compile and
 * the class serves only as a holder of static data; everything it offers is reached through the
 * class name.
 */
public abstract class AccountStrings {
    /**
     * The English table is built first in the static block and is reachable only through this
     * field, since none of the getters below returns it. With the raw Map type, get returns
     * Object, so a caller casts each value to String, and the compiler checks nothing about key or
     * value types in any of these fields.
     */
    public static final Map englishStrings;
    /**
     * As with every field here, final fixes only the reference. Whether the map rejects put or
     * remove depends on what MapFactory.mapOf returns, and because each getter hands out this same
     * object, a change made through one caller would be seen by all others.
     */
    public static final Map burmeseStrings;
    /**
     * Unlike the Burmese table, which keeps the English support_chat_title wording after the same
     * escaped prefix, this table's support_chat_title is fully escaped text, so the amount of
     * Latin text left in a value varies from table to table.
     */
    public static final Map chineseStrings;
    /**
     * The field name marks this as a right-to-left language, but nothing in this class sets text
     * direction, so how the Latin "QR" and a substituted provider name line up on screen is left
     * to whatever renders the text.
     */
    public static final Map persianStrings;
    public static final Map russianStrings;
    public static final Map turkmenStrings;
    public static final Map urduStrings;
    public static final Map belarusianStrings;
    public static final Map spanishStrings;
    public static final Map turkishStrings;
    public static final Map vietnameseStrings;
    public static final Map pashtoStrings;
    /**
     * Assigned last in the static block. Because the block runs to completion before any outside
     * read can happen, no caller sees this field unset, even though twelve other tables are built
     * before it.
     */
    public static final Map arabicStrings;

    /**
     * Invoking any static method of this class, this one included, triggers class initialization,
     * which runs the whole static block and so builds all thirteen tables, not only the Arabic
     * one. The first call therefore pays for every table; later calls only return the field.
     */
    public static Map getArabicStrings() {
        return arabicStrings;
    }

    /**
     * Returns the very object stored in belarusianStrings, so two calls give references that are
     * equal under ==, and nothing is copied per call.
     */
    public static Map getBelarusianStrings() {
        return belarusianStrings;
    }

    /**
     * A lookup such as getSpanishStrings().get("countdown_hours") yields the raw Object "{n} h".
     * The caller casts it to String and replaces {n} itself, so with n = 3 the shown text is "3
     * h".
     */
    public static Map getSpanishStrings() {
        return spanishStrings;
    }

    /**
     * Under the Map contract, a key that is not in the table, for example a misspelt
     * "countdown_day", makes get return null rather than the English text. Nothing in this class
     * falls back to englishStrings.
     */
    public static Map getPersianStrings() {
        return persianStrings;
    }

    /**
     * The getters appear in a different order from the fields and from the assignments in the
     * static block. Each one only reads its own field after initialization, so that order has no
     * effect.
     */
    public static Map getBurmeseStrings() {
        return burmeseStrings;
    }

    /**
     * Keys are matched by String equality exactly as written, so "Countdown_Days" or a key with a
     * trailing space finds nothing. All 27 keys are lowercase with underscores in every table.
     */
    public static Map getPashtoStrings() {
        return pashtoStrings;
    }

    /**
     * Each table holds one value per key with no count-dependent variants, so countdown_days uses
     * the same stored text for n = 1 as for n = 5. Any choice between singular and plural wording
     * is not made here.
     */
    public static Map getRussianStrings() {
        return russianStrings;
    }

    /**
     * Values are plain text with no escaping for HTML or other markup. A value such as
     * devices_short, "{u}/{m} ..." with its slash, reaches the caller exactly as written in the
     * static block.
     */
    public static Map getTurkmenStrings() {
        return turkmenStrings;
    }

    /**
     * If a caller iterates over the returned map, the entry order is whatever MapFactory.mapOf
     * produces; the Map type does not promise the key order written in the static block.
     */
    public static Map getTurkishStrings() {
        return turkishStrings;
    }

    /**
     * Values without tokens, such as countdown_expired, support_chat_send or order_rejected, can
     * be shown as returned. The rest carry at least one token to replace first: {n} in the three
     * countdown keys and banner_pending_approval, {u} and {m} in devices_short, and {provider} in
     * qr_popup_title.
     */
    public static Map getUrduStrings() {
        return urduStrings;
    }

    public static Map getVietnameseStrings() {
        return vietnameseStrings;
    }

    /**
     * Class initialization completes under the JVM's initialization lock before any thread can use
     * this method, so every thread sees the fully assigned field. Whether concurrent reads of the
     * map itself are safe depends on the map type that MapFactory produces.
     */
    public static Map getChineseStrings() {
        return chineseStrings;
    }


    static {
        // The static block assigns the thirteen final fields once each, in declaration order, and
        // the compiler requires every one of them to be assigned exactly once, so a new field
        // needs its own assignment here. No assignment reads another field, so reordering them
        // changes nothing. If a factory call throws, initialization fails with
        // ExceptionInInitializerError, and later uses of the class throw NoClassDefFoundError. In
        // this English table, "{u}/{m} dev" with u = 2 and m = 5 becomes "2/5 dev" once a caller
        // substitutes both tokens.
        englishStrings = MapFactory.mapOf(PairFactory.pairOf("countdown_days", "{n} days"), PairFactory.pairOf("countdown_hours", "{n} hrs"),
                PairFactory.pairOf("countdown_mins", "{n} mins"), PairFactory.pairOf("countdown_expired", "Expired"),
                PairFactory.pairOf("devices_short", "{u}/{m} dev"), PairFactory.pairOf("key_copied", "Key name copied"), PairFactory.pairOf("qr_button", "QR"),
                PairFactory.pairOf("qr_popup_title", "{provider} Payment QR"), PairFactory.pairOf("qr_save_gallery", "Save QR"),
                PairFactory.pairOf("qr_saved_ok", "QR saved to Gallery \u2713"), PairFactory.pairOf("qr_save_failed", "Could not save QR image"),
                PairFactory.pairOf("store_pending_approval_title", "\u23f3 Pending Admin Review"),
                PairFactory.pairOf("store_pending_approval_msg",
                "We received your payment slip. Admin will check and activate your VPN within a few minutes."),
                PairFactory.pairOf("order_pending_approval", "\u23f3 Pending Approval"), PairFactory.pairOf("order_rejected", "Rejected"),
                PairFactory.pairOf("banner_pending_approval", "\u23f3 {n} payment slip awaiting Admin approval"),
                PairFactory.pairOf("support_chat_title", "\ud83d\udcac Support Chat"),
                PairFactory.pairOf("support_chat_hint", "Type a message\u2026"), PairFactory.pairOf("support_chat_send", "Send"),
                PairFactory.pairOf("support_chat_photo", "\ud83d\udcce Photo"),
                PairFactory.pairOf("support_chat_photo_ready", "\ud83d\udcce Attached"),
                PairFactory.pairOf("support_chat_empty", "Tap a quick question above or send a message/screenshot directly to Admin."),
                PairFactory.pairOf("support_chat_faq_title", "Quick FAQ"), PairFactory.pairOf("support_chat_admin", "Admin"),
                PairFactory.pairOf("support_chat_you", "You"), PairFactory.pairOf("support_chat_sending", "Sending\u2026"),
                PairFactory.pairOf("support_chat_view_image", "\ud83d\uddbc\ufe0f View screenshot"));
        burmeseStrings = MapFactory.mapOf(PairFactory.pairOf("countdown_days", "{n} \u101b\u1000\u103a"),
                PairFactory.pairOf("countdown_hours", "{n} \u1014\u102c\u101b\u102e"),
                PairFactory.pairOf("countdown_mins", "{n} \u1019\u102d\u1014\u1005\u103a"),
                PairFactory.pairOf("countdown_expired", "\u101e\u1000\u103a\u1010\u1019\u103a\u1038\u1000\u102f\u1014\u103a"),
                PairFactory.pairOf("devices_short", "{u}/{m} \u1005\u1000\u103a"),
                PairFactory.pairOf("key_copied",
                "Key \u1021\u1019\u100a\u103a \u1000\u1030\u1038\u1015\u103c\u102e\u1038\u1015\u103c\u102e"),
                PairFactory.pairOf("qr_button", "QR"),
                PairFactory.pairOf("qr_popup_title", "{provider} \u1004\u103d\u1031\u101c\u103d\u103e\u1032 QR"),
                PairFactory.pairOf("qr_save_gallery", "Save QR"),
                PairFactory.pairOf("qr_saved_ok",
                "QR \u1015\u102f\u1036\u1000\u102d\u102f Gallery \u1011\u1032 \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038\u1015\u103c\u102e \u2713"),
                PairFactory.pairOf("qr_save_failed", "QR \u1015\u102f\u1036 \u101e\u102d\u1019\u103a\u1038\u1019\u101b\u1015\u102b"),
                PairFactory.pairOf("store_pending_approval_title",
                "\u23f3 Admin \u1005\u1005\u103a\u1006\u1031\u1038\u1014\u1031\u1015\u102b\u1010\u101a\u103a"),
                PairFactory.pairOf("store_pending_approval_msg",
                "\u1004\u103d\u1031\u101c\u103d\u103e\u1032\u1015\u103c\u1031\u1005\u102c\u1000\u102d\u102f \u101c\u1000\u103a\u1001\u1036\u101b\u101b\u103e\u102d\u1015\u102b\u1015\u103c\u102e\u104b Admin \u1000 \u1019\u102d\u1014\u1005\u103a\u1015\u102d\u102f\u1004\u103a\u1038\u1021\u1010\u103d\u1004\u103a\u1038 \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u103c\u102e\u1038 VPN \u1001\u103b\u1000\u103a\u1001\u103b\u1004\u103a\u1038 \u1016\u103d\u1004\u1037\u103a\u1015\u1031\u1038\u1015\u102b\u1019\u101a\u103a\u104b"),
                PairFactory.pairOf("order_pending_approval", "\u23f3 Admin \u1005\u1005\u103a\u1006\u1031\u1038\u1014\u1031"),
                PairFactory.pairOf("order_rejected", "\u1015\u101a\u103a\u1001\u103b\u1015\u103c\u102e\u1038"),
                PairFactory.pairOf("banner_pending_approval",
                "\u23f3 \u1015\u103c\u1031\u1005\u102c {n} \u1001\u102f Admin \u1005\u1005\u103a\u1006\u1031\u1038\u1014\u1031\u1015\u102b\u1010\u101a\u103a"),
                PairFactory.pairOf("support_chat_title", "\ud83d\udcac Support Chat"),
                PairFactory.pairOf("support_chat_hint",
                "\u1019\u1031\u1038\u1001\u103b\u1004\u103a\u1010\u102c \u101b\u1031\u1038\u1015\u102b\u2026"),
                PairFactory.pairOf("support_chat_send", "\u1015\u102d\u102f\u1037\u1019\u101a\u103a"),
                PairFactory.pairOf("support_chat_photo", "\ud83d\udcce \u1015\u102f\u1036"),
                PairFactory.pairOf("support_chat_photo_ready",
                "\ud83d\udcce \u1015\u102f\u1036\u101b\u103d\u1031\u1038\u1015\u103c\u102e\u1038"),
                PairFactory.pairOf("support_chat_empty",
                "\u1021\u1015\u1031\u102b\u103a\u1000 \u1021\u1019\u103c\u1014\u103a\u1019\u1031\u1038\u1001\u103d\u1014\u103a\u1038\u1010\u103d\u1031 \u1014\u103e\u102d\u1015\u103a\u1000\u103c\u100a\u1037\u103a\u1014\u102d\u102f\u1004\u103a\u101e\u101c\u102d\u102f Admin \u1006\u102e \u1010\u102d\u102f\u1000\u103a\u101b\u102d\u102f\u1000\u103a\u1005\u102c/\u1015\u103c\u1031\u1005\u102c\u1015\u102f\u1036 \u1015\u102d\u102f\u1037\u1019\u1031\u1038\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u1010\u101a\u103a\u104b"),
                PairFactory.pairOf("support_chat_faq_title",
                "\u1021\u1019\u103c\u1014\u103a\u1019\u1031\u1038\u1001\u103d\u1014\u103a\u1038\u1019\u103b\u102c\u1038 (FAQ)"),
                PairFactory.pairOf("support_chat_admin", "Admin"), PairFactory.pairOf("support_chat_you", "\u101e\u1004\u103a"),
                PairFactory.pairOf("support_chat_sending", "\u1015\u102d\u102f\u1037\u1014\u1031\u1010\u101a\u103a\u2026"),
                PairFactory.pairOf("support_chat_view_image",
                "\ud83d\uddbc\ufe0f \u1015\u102f\u1036\u1000\u103c\u100a\u1037\u103a\u1019\u101a\u103a"));
        // As in English, {provider} leads qr_popup_title, so with provider P the title begins "P "
        // before the escaped text. key_copied embeds the Latin word "Key" between escaped runs,
        // and store_pending_approval_msg embeds "VPN", so values here mix escaped characters with
        // Latin fragments.
        chineseStrings = MapFactory.mapOf(PairFactory.pairOf("countdown_days", "{n} \u5929"),
                PairFactory.pairOf("countdown_hours", "{n} \u5c0f\u65f6"), PairFactory.pairOf("countdown_mins", "{n} \u5206\u949f"),
                PairFactory.pairOf("countdown_expired", "\u5df2\u5230\u671f"), PairFactory.pairOf("devices_short", "{u}/{m} \u8bbe\u5907"),
                PairFactory.pairOf("key_copied", "\u5df2\u590d\u5236 Key \u540d\u79f0"), PairFactory.pairOf("qr_button", "QR"),
                PairFactory.pairOf("qr_popup_title", "{provider} \u6536\u6b3e\u4e8c\u7ef4\u7801"),
                PairFactory.pairOf("qr_save_gallery", "\u4fdd\u5b58\u4e8c\u7ef4\u7801"),
                PairFactory.pairOf("qr_saved_ok", "\u4e8c\u7ef4\u7801\u5df2\u4fdd\u5b58\u5230\u76f8\u518c \u2713"),
                PairFactory.pairOf("qr_save_failed", "\u65e0\u6cd5\u4fdd\u5b58\u4e8c\u7ef4\u7801\u56fe\u7247"),
                PairFactory.pairOf("store_pending_approval_title", "\u23f3 \u7b49\u5f85\u7ba1\u7406\u5458\u5ba1\u6838"),
                PairFactory.pairOf("store_pending_approval_msg",
                "\u5df2\u6536\u5230\u60a8\u7684\u4ed8\u6b3e\u51ed\u8bc1\uff0c\u7ba1\u7406\u5458\u5c06\u5728\u51e0\u5206\u949f\u5185\u6838\u9a8c\u5e76\u7acb\u5373\u4e3a\u60a8\u6fc0\u6d3b VPN\u3002"),
                PairFactory.pairOf("order_pending_approval", "\u23f3 \u7b49\u5f85\u5ba1\u6838"),
                PairFactory.pairOf("order_rejected", "\u5df2\u62d2\u7edd"),
                PairFactory.pairOf("banner_pending_approval",
                "\u23f3 {n} \u7b14\u4ed8\u6b3e\u51ed\u8bc1\u7b49\u5f85\u7ba1\u7406\u5458\u5ba1\u6838"),
                PairFactory.pairOf("support_chat_title", "\ud83d\udcac \u5728\u7ebf\u5ba2\u670d"),
                PairFactory.pairOf("support_chat_hint", "\u8f93\u5165\u6d88\u606f\u2026"), PairFactory.pairOf("support_chat_send", "\u53d1\u9001"),
                PairFactory.pairOf("support_chat_photo", "\ud83d\udcce \u56fe\u7247"),
                PairFactory.pairOf("support_chat_photo_ready", "\ud83d\udcce \u5df2\u9009\u56fe\u7247"),
                PairFactory.pairOf("support_chat_empty",
                "\u70b9\u51fb\u4e0a\u65b9\u5e38\u89c1\u95ee\u9898\uff0c\u6216\u76f4\u63a5\u5411\u7ba1\u7406\u5458\u53d1\u9001\u6d88\u606f\u6216\u622a\u56fe\u3002"),
                PairFactory.pairOf("support_chat_faq_title", "\u5e38\u89c1\u95ee\u9898"),
                PairFactory.pairOf("support_chat_admin", "\u7ba1\u7406\u5458"), PairFactory.pairOf("support_chat_you", "\u6211"),
                PairFactory.pairOf("support_chat_sending", "\u53d1\u9001\u4e2d\u2026"),
                PairFactory.pairOf("support_chat_view_image", "\ud83d\uddbc\ufe0f \u67e5\u770b\u622a\u56fe"));
        // qr_popup_title ends with "QR {provider}", the reverse of the English order, so with
        // provider P the stored text ends "QR P". banner_pending_approval places {n} right after
        // the leading escape and a space, the same position as in English.
        persianStrings = MapFactory.mapOf(PairFactory.pairOf("countdown_days", "{n} \u0631\u0648\u0632"),
                PairFactory.pairOf("countdown_hours", "{n} \u0633\u0627\u0639\u062a"),
                PairFactory.pairOf("countdown_mins", "{n} \u062f\u0642\u06cc\u0642\u0647"),
                PairFactory.pairOf("countdown_expired", "\u0645\u0646\u0642\u0636\u06cc \u0634\u062f"),
                PairFactory.pairOf("devices_short", "{u}/{m} \u062f\u0633\u062a\u06af\u0627\u0647"),
                PairFactory.pairOf("key_copied", "\u0646\u0627\u0645 \u06a9\u0644\u06cc\u062f \u06a9\u067e\u06cc \u0634\u062f"),
                PairFactory.pairOf("qr_button", "QR"), PairFactory.pairOf("qr_popup_title", "\u06a9\u062f QR {provider}"),
                PairFactory.pairOf("qr_save_gallery", "\u0630\u062e\u06cc\u0631\u0647 QR"),
                PairFactory.pairOf("qr_saved_ok",
                "QR \u062f\u0631 \u06af\u0627\u0644\u0631\u06cc \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f \u2713"),
                PairFactory.pairOf("qr_save_failed",
                "\u0630\u062e\u06cc\u0631\u0647 \u062a\u0635\u0648\u06cc\u0631 QR \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f"),
                PairFactory.pairOf("store_pending_approval_title",
                "\u23f3 \u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u0628\u0631\u0631\u0633\u06cc \u0627\u062f\u0645\u06cc\u0646"),
                PairFactory.pairOf("store_pending_approval_msg",
                "\u0631\u0633\u06cc\u062f \u067e\u0631\u062f\u0627\u062e\u062a \u0634\u0645\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0634\u062f. \u0627\u062f\u0645\u06cc\u0646 \u0637\u06cc \u0686\u0646\u062f \u062f\u0642\u06cc\u0642\u0647 \u0628\u0631\u0631\u0633\u06cc \u0648 VPN \u0634\u0645\u0627 \u0631\u0627 \u0641\u0639\u0627\u0644 \u0645\u06cc\u200c\u06a9\u0646\u062f."),
                PairFactory.pairOf("order_pending_approval",
                "\u23f3 \u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u062a\u0623\u06cc\u06cc\u062f"),
                PairFactory.pairOf("order_rejected", "\u0631\u062f \u0634\u062f\u0647"),
                PairFactory.pairOf("banner_pending_approval",
                "\u23f3 {n} \u0631\u0633\u06cc\u062f \u067e\u0631\u062f\u0627\u062e\u062a \u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u062a\u0623\u06cc\u06cc\u062f \u0627\u062f\u0645\u06cc\u0646"),
                PairFactory.pairOf("support_chat_title", "\ud83d\udcac \u0686\u062a \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc"),
                PairFactory.pairOf("support_chat_hint",
                "\u067e\u06cc\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0628\u0646\u0648\u06cc\u0633\u06cc\u062f\u2026"),
                PairFactory.pairOf("support_chat_send", "\u0627\u0631\u0633\u0627\u0644"),
                PairFactory.pairOf("support_chat_photo", "\ud83d\udcce \u062a\u0635\u0648\u06cc\u0631"),
                PairFactory.pairOf("support_chat_photo_ready", "\ud83d\udcce \u067e\u06cc\u0648\u0633\u062a \u0634\u062f"),
                PairFactory.pairOf("support_chat_empty",
                "\u06cc\u06a9 \u067e\u0631\u0633\u0634 \u0633\u0631\u06cc\u0639 \u0631\u0627 \u0644\u0645\u0633 \u06a9\u0646\u06cc\u062f \u06cc\u0627 \u0645\u0633\u062a\u0642\u06cc\u0645 \u067e\u06cc\u0627\u0645 \u0648 \u0627\u0633\u06a9\u0631\u06cc\u0646\u200c\u0634\u0627\u062a \u0628\u0647 \u0627\u062f\u0645\u06cc\u0646 \u0628\u0641\u0631\u0633\u062a\u06cc\u062f."),
                PairFactory.pairOf("support_chat_faq_title", "\u067e\u0631\u0633\u0634\u200c\u0647\u0627\u06cc \u0633\u0631\u06cc\u0639"),
                PairFactory.pairOf("support_chat_admin", "\u0627\u062f\u0645\u06cc\u0646"),
                PairFactory.pairOf("support_chat_you", "\u0634\u0645\u0627"),
                PairFactory.pairOf("support_chat_sending", "\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644\u2026"),
                PairFactory.pairOf("support_chat_view_image",
                "\ud83d\uddbc\ufe0f \u0645\u0634\u0627\u0647\u062f\u0647 \u0627\u0633\u06a9\u0631\u06cc\u0646\u200c\u0634\u0627\u062a"));
        // {provider} comes last in qr_popup_title, after "QR" and an escaped word. countdown_days,
        // countdown_hours, countdown_mins and devices_short all end with a period that is part of
        // the stored text, so after substitution with n = 4 the countdown_days text still ends
        // with that period.
        russianStrings = MapFactory.mapOf(PairFactory.pairOf("countdown_days", "{n} \u0434\u043d."),
                PairFactory.pairOf("countdown_hours", "{n} \u0447."), PairFactory.pairOf("countdown_mins", "{n} \u043c\u0438\u043d."),
                PairFactory.pairOf("countdown_expired", "\u0418\u0441\u0442\u0451\u043a"),
                PairFactory.pairOf("devices_short", "{u}/{m} \u0443\u0441\u0442\u0440."),
                PairFactory.pairOf("key_copied",
                "\u0418\u043c\u044f \u043a\u043b\u044e\u0447\u0430 \u0441\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u043e"),
                PairFactory.pairOf("qr_button", "QR"), PairFactory.pairOf("qr_popup_title", "QR \u043e\u043f\u043b\u0430\u0442\u044b {provider}"),
                PairFactory.pairOf("qr_save_gallery", "\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c QR"),
                PairFactory.pairOf("qr_saved_ok",
                "QR \u0441\u043e\u0445\u0440\u0430\u043d\u0451\u043d \u0432 \u0433\u0430\u043b\u0435\u0440\u0435\u044e \u2713"),
                PairFactory.pairOf("qr_save_failed",
                "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c QR"),
                PairFactory.pairOf("store_pending_approval_title",
                "\u23f3 \u041f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u0430\u0434\u043c\u0438\u043d\u043e\u043c"),
                PairFactory.pairOf("store_pending_approval_msg",
                "\u041c\u044b \u043f\u043e\u043b\u0443\u0447\u0438\u043b\u0438 \u0432\u0430\u0448 \u0447\u0435\u043a. \u0410\u0434\u043c\u0438\u043d \u043f\u0440\u043e\u0432\u0435\u0440\u0438\u0442 \u0435\u0433\u043e \u0437\u0430 \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u043c\u0438\u043d\u0443\u0442 \u0438 \u0430\u043a\u0442\u0438\u0432\u0438\u0440\u0443\u0435\u0442 VPN."),
                PairFactory.pairOf("order_pending_approval",
                "\u23f3 \u0416\u0434\u0451\u0442 \u043e\u0434\u043e\u0431\u0440\u0435\u043d\u0438\u044f"),
                PairFactory.pairOf("order_rejected", "\u041e\u0442\u043a\u043b\u043e\u043d\u0451\u043d"),
                PairFactory.pairOf("banner_pending_approval",
                "\u23f3 {n} \u0447\u0435\u043a(\u043e\u0432) \u0436\u0434\u0443\u0442 \u043e\u0434\u043e\u0431\u0440\u0435\u043d\u0438\u044f \u0430\u0434\u043c\u0438\u043d\u0430"),
                PairFactory.pairOf("support_chat_title",
                "\ud83d\udcac \u0427\u0430\u0442 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0438"),
                PairFactory.pairOf("support_chat_hint",
                "\u041d\u0430\u043f\u0438\u0448\u0438\u0442\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435\u2026"),
                PairFactory.pairOf("support_chat_send", "\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c"),
                PairFactory.pairOf("support_chat_photo", "\ud83d\udcce \u0424\u043e\u0442\u043e"),
                PairFactory.pairOf("support_chat_photo_ready", "\ud83d\udcce \u0412\u044b\u0431\u0440\u0430\u043d\u043e"),
                PairFactory.pairOf("support_chat_empty",
                "\u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430 \u0447\u0430\u0441\u0442\u044b\u0439 \u0432\u043e\u043f\u0440\u043e\u0441 \u0432\u044b\u0448\u0435 \u0438\u043b\u0438 \u043d\u0430\u043f\u0438\u0448\u0438\u0442\u0435 \u0430\u0434\u043c\u0438\u043d\u0443 \u0438 \u043f\u0440\u0438\u043a\u0440\u0435\u043f\u0438\u0442\u0435 \u0441\u043a\u0440\u0438\u043d\u0448\u043e\u0442."),
                PairFactory.pairOf("support_chat_faq_title",
                "\u0427\u0430\u0441\u0442\u044b\u0435 \u0432\u043e\u043f\u0440\u043e\u0441\u044b"),
                PairFactory.pairOf("support_chat_admin", "\u0410\u0434\u043c\u0438\u043d"), PairFactory.pairOf("support_chat_you", "\u0412\u044b"),
                PairFactory.pairOf("support_chat_sending", "\u041e\u0442\u043f\u0440\u0430\u0432\u043a\u0430\u2026"),
                PairFactory.pairOf("support_chat_view_image",
                "\ud83d\uddbc\ufe0f \u041e\u0442\u043a\u0440\u044b\u0442\u044c \u0441\u043a\u0440\u0438\u043d\u0448\u043e\u0442"));
        turkmenStrings = MapFactory.mapOf(PairFactory.pairOf("countdown_days", "{n} g\u00fcn"), PairFactory.pairOf("countdown_hours", "{n} sag"),
                PairFactory.pairOf("countdown_mins", "{n} min"), PairFactory.pairOf("countdown_expired", "M\u00f6hleti gutardy"),
                PairFactory.pairOf("devices_short", "{u}/{m} enjam"), PairFactory.pairOf("key_copied", "A\u00e7ar ady g\u00f6\u00e7\u00fcrildi"),
                PairFactory.pairOf("qr_button", "QR"), PairFactory.pairOf("qr_popup_title", "{provider} T\u00f6leg QR"),
                PairFactory.pairOf("qr_save_gallery", "QR sakla"), PairFactory.pairOf("qr_saved_ok", "QR Galere\u00fdada saklandy \u2713"),
                PairFactory.pairOf("qr_save_failed", "QR suraty saklanmady"),
                PairFactory.pairOf("store_pending_approval_title", "\u23f3 Admin barla\u00fdar"),
                PairFactory.pairOf("store_pending_approval_msg",
                "T\u00f6leg \u00e7eki\u0148iz alyndy. Admin birn\u00e4\u00e7e minutda barlap VPN-i a\u00e7ar."),
                PairFactory.pairOf("order_pending_approval", "\u23f3 Tassyklama gara\u015fyl\u00fdar"),
                PairFactory.pairOf("order_rejected", "Ret edildi"),
                PairFactory.pairOf("banner_pending_approval", "\u23f3 {n} t\u00f6leg \u00e7eki Admin tassyklamasyna gara\u015f\u00fdar"),
                PairFactory.pairOf("support_chat_title", "\ud83d\udcac Goldaw s\u00f6hbeti"),
                PairFactory.pairOf("support_chat_hint", "Habar \u00fdazy\u0148\u2026"), PairFactory.pairOf("support_chat_send", "Ugrat"),
                PairFactory.pairOf("support_chat_photo", "\ud83d\udcce Surat"),
                PairFactory.pairOf("support_chat_photo_ready", "\ud83d\udcce Go\u015fuldy"),
                PairFactory.pairOf("support_chat_empty",
                "\u00ddokardaky \u00e7alt soraglara basy\u0148 \u00fda-da Admine g\u00f6ni habar we surat ugrady\u0148."),
                PairFactory.pairOf("support_chat_faq_title", "\u00c7alt soraglar"), PairFactory.pairOf("support_chat_admin", "Admin"),
                PairFactory.pairOf("support_chat_you", "Siz"), PairFactory.pairOf("support_chat_sending", "Ugradyl\u00fdar\u2026"),
                PairFactory.pairOf("support_chat_view_image", "\ud83d\uddbc\ufe0f Suraty g\u00f6r"));
        // {provider} starts qr_popup_title and "QR" ends it, matching the English token position
        // even though the text direction differs. banner_pending_approval again places {n} just
        // after the leading escape and a space.
        urduStrings = MapFactory.mapOf(PairFactory.pairOf("countdown_days", "{n} \u062f\u0646"),
                PairFactory.pairOf("countdown_hours", "{n} \u06af\u06be\u0646\u0679\u06d2"),
                PairFactory.pairOf("countdown_mins", "{n} \u0645\u0646\u0679"),
                PairFactory.pairOf("countdown_expired", "\u062e\u062a\u0645 \u06c1\u0648 \u06af\u06cc\u0627"),
                PairFactory.pairOf("devices_short", "{u}/{m} \u0688\u06cc\u0648\u0627\u0626\u0633"),
                PairFactory.pairOf("key_copied",
                "\u06a9\u06cc \u06a9\u0627 \u0646\u0627\u0645 \u06a9\u0627\u067e\u06cc \u06c1\u0648 \u06af\u06cc\u0627"),
                PairFactory.pairOf("qr_button", "QR"),
                PairFactory.pairOf("qr_popup_title", "{provider} \u0627\u062f\u0627\u0626\u06cc\u06af\u06cc QR"),
                PairFactory.pairOf("qr_save_gallery", "QR \u0645\u062d\u0641\u0648\u0638 \u06a9\u0631\u06cc\u06ba"),
                PairFactory.pairOf("qr_saved_ok",
                "QR \u06af\u06cc\u0644\u0631\u06cc \u0645\u06cc\u06ba \u0645\u062d\u0641\u0648\u0638 \u06c1\u0648 \u06af\u06cc\u0627 \u2713"),
                PairFactory.pairOf("qr_save_failed",
                "QR \u0645\u062d\u0641\u0648\u0638 \u0646\u06c1\u06cc\u06ba \u06c1\u0648 \u0633\u06a9\u0627"),
                PairFactory.pairOf("store_pending_approval_title",
                "\u23f3 \u0627\u06cc\u0688\u0645\u0646 \u062c\u0627\u0626\u0632\u06c1 \u0644\u06d2 \u0631\u06c1\u0627 \u06c1\u06d2"),
                PairFactory.pairOf("store_pending_approval_msg",
                "\u0622\u067e \u06a9\u06cc \u0627\u062f\u0627\u0626\u06cc\u06af\u06cc \u06a9\u06cc \u0631\u0633\u06cc\u062f \u0645\u0648\u0635\u0648\u0644 \u06c1\u0648 \u06af\u0626\u06cc \u06c1\u06d2\u06d4 \u0627\u06cc\u0688\u0645\u0646 \u0686\u0646\u062f \u0645\u0646\u0679\u0648\u06ba \u0645\u06cc\u06ba \u062a\u0635\u062f\u06cc\u0642 \u06a9\u0631 \u06a9\u06d2 VPN \u0641\u0639\u0627\u0644 \u06a9\u0631 \u062f\u06d2 \u06af\u0627\u06d4"),
                PairFactory.pairOf("order_pending_approval",
                "\u23f3 \u0645\u0646\u0638\u0648\u0631\u06cc \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627"),
                PairFactory.pairOf("order_rejected", "\u0645\u0633\u062a\u0631\u062f"),
                PairFactory.pairOf("banner_pending_approval",
                "\u23f3 {n} \u0627\u062f\u0627\u0626\u06cc\u06af\u06cc \u0631\u0633\u06cc\u062f \u0627\u06cc\u0688\u0645\u0646 \u0645\u0646\u0638\u0648\u0631\u06cc \u06a9\u06d2 \u0627\u0646\u062a\u0638\u0627\u0631 \u0645\u06cc\u06ba \u06c1\u06d2"),
                PairFactory.pairOf("support_chat_title", "\ud83d\udcac \u0633\u067e\u0648\u0631\u0679 \u0686\u06cc\u0679"),
                PairFactory.pairOf("support_chat_hint", "\u067e\u06cc\u063a\u0627\u0645 \u0644\u06a9\u06be\u06cc\u06ba\u2026"),
                PairFactory.pairOf("support_chat_send", "\u0628\u06be\u06cc\u062c\u06cc\u06ba"),
                PairFactory.pairOf("support_chat_photo", "\ud83d\udcce \u062a\u0635\u0648\u06cc\u0631"),
                PairFactory.pairOf("support_chat_photo_ready", "\ud83d\udcce \u0645\u0646\u0633\u0644\u06a9"),
                PairFactory.pairOf("support_chat_empty",
                "\u0627\u0648\u067e\u0631 \u0641\u0648\u0631\u06cc \u0633\u0648\u0627\u0644 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba \u06cc\u0627 \u0628\u0631\u0627\u06c1 \u0631\u0627\u0633\u062a \u0627\u06cc\u0688\u0645\u0646 \u06a9\u0648 \u067e\u06cc\u063a\u0627\u0645/\u0627\u0633\u06a9\u0631\u06cc\u0646 \u0634\u0627\u0679 \u0628\u06be\u06cc\u062c\u06cc\u06ba\u06d4"),
                PairFactory.pairOf("support_chat_faq_title", "\u0641\u0648\u0631\u06cc \u0633\u0648\u0627\u0644\u0627\u062a"),
                PairFactory.pairOf("support_chat_admin", "\u0627\u06cc\u0688\u0645\u0646"), PairFactory.pairOf("support_chat_you", "\u0622\u067e"),
                PairFactory.pairOf("support_chat_sending",
                "\u0628\u06be\u06cc\u062c\u0627 \u062c\u0627 \u0631\u06c1\u0627 \u06c1\u06d2\u2026"),
                PairFactory.pairOf("support_chat_view_image",
                "\ud83d\uddbc\ufe0f \u0627\u0633\u06a9\u0631\u06cc\u0646 \u0634\u0627\u0679 \u062f\u06cc\u06a9\u06be\u06cc\u06ba"));
        belarusianStrings = MapFactory.mapOf(PairFactory.pairOf("countdown_days", "{n} \u0434\u043d."),
                PairFactory.pairOf("countdown_hours", "{n} \u0433\u0430\u0434\u0437."), PairFactory.pairOf("countdown_mins", "{n} \u0445\u0432."),
                PairFactory.pairOf("countdown_expired", "\u0421\u043a\u043e\u043d\u0447\u044b\u045e\u0441\u044f"),
                PairFactory.pairOf("devices_short", "{u}/{m} \u043f\u0440\u044b\u043b."),
                PairFactory.pairOf("key_copied",
                "\u0406\u043c\u044f \u043a\u043b\u044e\u0447\u0430 \u0441\u043a\u0430\u043f\u0456\u044f\u0432\u0430\u043d\u0430"),
                PairFactory.pairOf("qr_button", "QR"), PairFactory.pairOf("qr_popup_title", "QR \u0430\u043f\u043b\u0430\u0442\u044b {provider}"),
                PairFactory.pairOf("qr_save_gallery", "\u0417\u0430\u0445\u0430\u0432\u0430\u0446\u044c QR"),
                PairFactory.pairOf("qr_saved_ok",
                "QR \u0437\u0430\u0445\u0430\u0432\u0430\u043d\u044b \u045e \u0433\u0430\u043b\u0435\u0440\u044d\u044e \u2713"),
                PairFactory.pairOf("qr_save_failed",
                "\u041d\u0435 \u045e\u0434\u0430\u043b\u043e\u0441\u044f \u0437\u0430\u0445\u0430\u0432\u0430\u0446\u044c QR"),
                PairFactory.pairOf("store_pending_approval_title",
                "\u23f3 \u041f\u0440\u0430\u0432\u0435\u0440\u043a\u0430 \u0430\u0434\u043c\u0456\u043d\u0430\u043c"),
                PairFactory.pairOf("store_pending_approval_msg",
                "\u041c\u044b \u0430\u0442\u0440\u044b\u043c\u0430\u043b\u0456 \u0432\u0430\u0448 \u0447\u044d\u043a. \u0410\u0434\u043c\u0456\u043d \u043f\u0440\u0430\u0432\u0435\u0440\u044b\u0446\u044c \u044f\u0433\u043e \u0437\u0430 \u043d\u0435\u043a\u0430\u043b\u044c\u043a\u0456 \u0445\u0432\u0456\u043b\u0456\u043d \u0456 \u0430\u043a\u0442\u044b\u0432\u0443\u0435 VPN."),
                PairFactory.pairOf("order_pending_approval",
                "\u23f3 \u0427\u0430\u043a\u0430\u0435 \u045e\u0445\u0432\u0430\u043b\u0435\u043d\u043d\u044f"),
                PairFactory.pairOf("order_rejected", "\u0410\u0434\u0445\u0456\u043b\u0435\u043d\u044b"),
                PairFactory.pairOf("banner_pending_approval",
                "\u23f3 {n} \u0447\u044d\u043a(\u0430\u045e) \u0447\u0430\u043a\u0430\u044e\u0446\u044c \u0443\u0445\u0432\u0430\u043b\u0435\u043d\u043d\u044f \u0430\u0434\u043c\u0456\u043d\u0430"),
                PairFactory.pairOf("support_chat_title",
                "\ud83d\udcac \u0427\u0430\u0442 \u043f\u0430\u0434\u0442\u0440\u044b\u043c\u043a\u0456"),
                PairFactory.pairOf("support_chat_hint",
                "\u041d\u0430\u043f\u0456\u0448\u044b\u0446\u0435 \u043f\u0430\u0432\u0435\u0434\u0430\u043c\u043b\u0435\u043d\u043d\u0435\u2026"),
                PairFactory.pairOf("support_chat_send", "\u0414\u0430\u0441\u043b\u0430\u0446\u044c"),
                PairFactory.pairOf("support_chat_photo", "\ud83d\udcce \u0424\u043e\u0442\u0430"),
                PairFactory.pairOf("support_chat_photo_ready", "\ud83d\udcce \u0414\u0430\u043b\u0443\u0447\u0430\u043d\u0430"),
                PairFactory.pairOf("support_chat_empty",
                "\u041d\u0430\u0446\u0456\u0441\u043d\u0456\u0446\u0435 \u0445\u0443\u0442\u043a\u0430\u0435 \u043f\u044b\u0442\u0430\u043d\u043d\u0435 \u0432\u044b\u0448\u044d\u0439 \u0430\u0431\u043e \u043d\u0430\u043f\u0456\u0448\u044b\u0446\u0435 \u0430\u0434\u043c\u0456\u043d\u0443 \u0456 \u043f\u0440\u044b\u043c\u0430\u0446\u0443\u0439\u0446\u0435 \u0441\u043a\u0440\u044b\u043d\u0448\u043e\u0442."),
                PairFactory.pairOf("support_chat_faq_title",
                "\u0425\u0443\u0442\u043a\u0456\u044f \u043f\u044b\u0442\u0430\u043d\u043d\u0456"),
                PairFactory.pairOf("support_chat_admin", "\u0410\u0434\u043c\u0456\u043d"), PairFactory.pairOf("support_chat_you", "\u0412\u044b"),
                PairFactory.pairOf("support_chat_sending", "\u0410\u0434\u043f\u0440\u0430\u045e\u043a\u0430\u2026"),
                PairFactory.pairOf("support_chat_view_image",
                "\ud83d\uddbc\ufe0f \u0410\u0434\u043a\u0440\u044b\u0446\u044c \u0441\u043a\u0440\u044b\u043d\u0448\u043e\u0442"));
        // countdown_hours is the shortest value, "{n} h", so n = 12 gives "12 h". {provider}
        // follows "QR de pago", so provider P gives "QR de pago P". Because the token's position
        // differs between tables, a caller gets the right title only by replacing the token
        // wherever it stands, not by prepending or appending the provider name.
        spanishStrings = MapFactory.mapOf(PairFactory.pairOf("countdown_days", "{n} d\u00edas"), PairFactory.pairOf("countdown_hours", "{n} h"),
                PairFactory.pairOf("countdown_mins", "{n} min"), PairFactory.pairOf("countdown_expired", "Expirado"),
                PairFactory.pairOf("devices_short", "{u}/{m} disp."), PairFactory.pairOf("key_copied", "Nombre de clave copiado"),
                PairFactory.pairOf("qr_button", "QR"), PairFactory.pairOf("qr_popup_title", "QR de pago {provider}"),
                PairFactory.pairOf("qr_save_gallery", "Guardar QR"), PairFactory.pairOf("qr_saved_ok", "QR guardado en la galer\u00eda \u2713"),
                PairFactory.pairOf("qr_save_failed", "No se pudo guardar el QR"),
                PairFactory.pairOf("store_pending_approval_title", "\u23f3 Revisi\u00f3n del Admin"),
                PairFactory.pairOf("store_pending_approval_msg",
                "Recibimos tu comprobante. El Admin lo verificar\u00e1 en unos minutos y activar\u00e1 tu VPN."),
                PairFactory.pairOf("order_pending_approval", "\u23f3 Pendiente"), PairFactory.pairOf("order_rejected", "Rechazado"),
                PairFactory.pairOf("banner_pending_approval", "\u23f3 {n} comprobante esperando aprobaci\u00f3n"),
                PairFactory.pairOf("support_chat_title", "\ud83d\udcac Chat de soporte"),
                PairFactory.pairOf("support_chat_hint", "Escribe un mensaje\u2026"), PairFactory.pairOf("support_chat_send", "Enviar"),
                PairFactory.pairOf("support_chat_photo", "\ud83d\udcce Foto"), PairFactory.pairOf("support_chat_photo_ready", "\ud83d\udcce Adjunto"),
                PairFactory.pairOf("support_chat_empty",
                "Toca una pregunta r\u00e1pida arriba o env\u00eda un mensaje o captura al Admin."),
                PairFactory.pairOf("support_chat_faq_title", "Preguntas r\u00e1pidas"), PairFactory.pairOf("support_chat_admin", "Admin"),
                PairFactory.pairOf("support_chat_you", "T\u00fa"), PairFactory.pairOf("support_chat_sending", "Enviando\u2026"),
                PairFactory.pairOf("support_chat_view_image", "\ud83d\uddbc\ufe0f Ver captura"));
        // store_pending_approval_msg contains an apostrophe in "VPN'inizi", which a Java string
        // literal needs no escape for. support_chat_admin is translated here, while the Burmese,
        // Turkmen, Spanish and Vietnamese tables keep "Admin". {provider} again leads
        // qr_popup_title.
        turkishStrings = MapFactory.mapOf(PairFactory.pairOf("countdown_days", "{n} g\u00fcn"), PairFactory.pairOf("countdown_hours", "{n} saat"),
                PairFactory.pairOf("countdown_mins", "{n} dk"), PairFactory.pairOf("countdown_expired", "S\u00fcresi doldu"),
                PairFactory.pairOf("devices_short", "{u}/{m} cihaz"), PairFactory.pairOf("key_copied", "Anahtar ad\u0131 kopyaland\u0131"),
                PairFactory.pairOf("qr_button", "QR"), PairFactory.pairOf("qr_popup_title", "{provider} \u00d6deme QR"),
                PairFactory.pairOf("qr_save_gallery", "QR Kaydet"), PairFactory.pairOf("qr_saved_ok", "QR Galeriye kaydedildi \u2713"),
                PairFactory.pairOf("qr_save_failed", "QR g\u00f6rseli kaydedilemedi"),
                PairFactory.pairOf("store_pending_approval_title", "\u23f3 Y\u00f6netici Onay\u0131 Bekleniyor"),
                PairFactory.pairOf("store_pending_approval_msg",
                "\u00d6deme dekontunuz al\u0131nd\u0131. Y\u00f6netici birka\u00e7 dakika i\u00e7inde onaylay\u0131p VPN'inizi a\u00e7acakt\u0131r."),
                PairFactory.pairOf("order_pending_approval", "\u23f3 Onay Bekliyor"), PairFactory.pairOf("order_rejected", "Reddedildi"),
                PairFactory.pairOf("banner_pending_approval", "\u23f3 {n} \u00f6deme dekontu Y\u00f6netici onay\u0131 bekliyor"),
                PairFactory.pairOf("support_chat_title", "\ud83d\udcac Destek Sohbeti"),
                PairFactory.pairOf("support_chat_hint", "Mesaj yaz\u0131n\u2026"), PairFactory.pairOf("support_chat_send", "G\u00f6nder"),
                PairFactory.pairOf("support_chat_photo", "\ud83d\udcce Foto\u011fraf"),
                PairFactory.pairOf("support_chat_photo_ready", "\ud83d\udcce Eklendi"),
                PairFactory.pairOf("support_chat_empty",
                "Yukar\u0131dan h\u0131zl\u0131 bir soru se\u00e7in veya do\u011frudan Y\u00f6neticiye mesaj/ekran g\u00f6r\u00fcnt\u00fcs\u00fc g\u00f6nderin."),
                PairFactory.pairOf("support_chat_faq_title", "H\u0131zl\u0131 SSS"), PairFactory.pairOf("support_chat_admin", "Y\u00f6netici"),
                PairFactory.pairOf("support_chat_you", "Siz"), PairFactory.pairOf("support_chat_sending", "G\u00f6nderiliyor\u2026"),
                PairFactory.pairOf("support_chat_view_image", "\ud83d\uddbc\ufe0f Ekran g\u00f6r\u00fcnt\u00fcs\u00fcn\u00fc a\u00e7"));
        vietnameseStrings = MapFactory.mapOf(PairFactory.pairOf("countdown_days", "{n} ng\u00e0y"),
                PairFactory.pairOf("countdown_hours", "{n} gi\u1edd"), PairFactory.pairOf("countdown_mins", "{n} ph\u00fat"),
                PairFactory.pairOf("countdown_expired", "H\u1ebft h\u1ea1n"), PairFactory.pairOf("devices_short", "{u}/{m} m\u00e1y"),
                PairFactory.pairOf("key_copied", "\u0110\u00e3 sao ch\u00e9p t\u00ean Key"), PairFactory.pairOf("qr_button", "QR"),
                PairFactory.pairOf("qr_popup_title", "M\u00e3 QR {provider}"), PairFactory.pairOf("qr_save_gallery", "L\u01b0u QR"),
                PairFactory.pairOf("qr_saved_ok", "\u0110\u00e3 l\u01b0u m\u00e3 QR v\u00e0o Th\u01b0 vi\u1ec7n \u2713"),
                PairFactory.pairOf("qr_save_failed", "Kh\u00f4ng th\u1ec3 l\u01b0u \u1ea3nh QR"),
                PairFactory.pairOf("store_pending_approval_title", "\u23f3 Ch\u1edd Admin duy\u1ec7t"),
                PairFactory.pairOf("store_pending_approval_msg",
                "Ch\u00fang t\u00f4i \u0111\u00e3 nh\u1eadn bi\u00ean lai. Admin s\u1ebd ki\u1ec3m tra v\u00e0 k\u00edch ho\u1ea1t VPN cho b\u1ea1n trong v\u00e0i ph\u00fat."),
                PairFactory.pairOf("order_pending_approval", "\u23f3 Ch\u1edd duy\u1ec7t"), PairFactory.pairOf("order_rejected", "T\u1eeb ch\u1ed1i"),
                PairFactory.pairOf("banner_pending_approval", "\u23f3 {n} bi\u00ean lai \u0111ang ch\u1edd Admin duy\u1ec7t"),
                PairFactory.pairOf("support_chat_title", "\ud83d\udcac Chat H\u1ed7 Tr\u1ee3"),
                PairFactory.pairOf("support_chat_hint", "Nh\u1eadp tin nh\u1eafn\u2026"), PairFactory.pairOf("support_chat_send", "G\u1eedi"),
                PairFactory.pairOf("support_chat_photo", "\ud83d\udcce \u1ea2nh"),
                PairFactory.pairOf("support_chat_photo_ready", "\ud83d\udcce \u0110\u00e3 ch\u1ecdn"),
                PairFactory.pairOf("support_chat_empty",
                "Ch\u1ea1m c\u00e2u h\u1ecfi nhanh b\u00ean tr\u00ean ho\u1eb7c g\u1eedi tin nh\u1eafn/\u1ea3nh ch\u1ee5p tr\u1ef1c ti\u1ebfp cho Admin."),
                PairFactory.pairOf("support_chat_faq_title", "C\u00e2u h\u1ecfi nhanh"), PairFactory.pairOf("support_chat_admin", "Admin"),
                PairFactory.pairOf("support_chat_you", "B\u1ea1n"), PairFactory.pairOf("support_chat_sending", "\u0110ang g\u1eedi\u2026"),
                PairFactory.pairOf("support_chat_view_image", "\ud83d\uddbc\ufe0f Xem \u1ea3nh ch\u1ee5p"));
        // {provider} sits between an escaped leading word and the rest of the title, with "QR"
        // last. For this layout, neither prefixing nor suffixing the provider name gives the
        // stored wording; only replacing the token in place does.
        pashtoStrings = MapFactory.mapOf(PairFactory.pairOf("countdown_days", "{n} \u0648\u0631\u0681\u06d0"),
                PairFactory.pairOf("countdown_hours", "{n} \u0633\u0627\u0639\u062a\u0647"),
                PairFactory.pairOf("countdown_mins", "{n} \u062f\u0642\u06cc\u0642\u06d0"),
                PairFactory.pairOf("countdown_expired", "\u062e\u062a\u0645 \u0634\u0648"),
                PairFactory.pairOf("devices_short", "{u}/{m} \u0648\u0633\u06cc\u0644\u0647"),
                PairFactory.pairOf("key_copied",
                "\u062f \u06a9\u06cc\u0644\u064a \u0646\u0648\u0645 \u06a9\u0627\u067e\u064a \u0634\u0648"),
                PairFactory.pairOf("qr_button", "QR"), PairFactory.pairOf("qr_popup_title", "\u062f {provider} \u062a\u0627\u062f\u06cc\u06d0 QR"),
                PairFactory.pairOf("qr_save_gallery", "QR \u062e\u0648\u0646\u062f\u064a \u06a9\u0648\u0644"),
                PairFactory.pairOf("qr_saved_ok",
                "QR \u067e\u0647 \u06ab\u0627\u0644\u0631\u064a \u06a9\u06d0 \u062e\u0648\u0646\u062f\u064a \u0634\u0648 \u2713"),
                PairFactory.pairOf("qr_save_failed",
                "\u062f QR \u062e\u0648\u0646\u062f\u064a \u06a9\u0648\u0644 \u0646\u0627\u06a9\u0627\u0645 \u0634\u0648\u0644"),
                PairFactory.pairOf("store_pending_approval_title",
                "\u23f3 \u062f \u0627\u0689\u0645\u06cc\u0646 \u062a\u0627\u06cc\u06cc\u062f \u062a\u0647 \u0645\u0646\u062a\u0638\u0631"),
                PairFactory.pairOf("store_pending_approval_msg",
                "\u0633\u062a\u0627\u0633\u0648 \u062f \u062a\u0627\u062f\u06cc\u06d0 \u0631\u0633\u06cc\u062f \u062a\u0631\u0644\u0627\u0633\u0647 \u0634\u0648. \u0627\u0689\u0645\u06cc\u0646 \u0628\u0647 \u067e\u0647 \u0685\u0648 \u062f\u0642\u06cc\u0642\u0648 \u06a9\u06d0 \u0633\u062a\u0627\u0633\u0648 VPN \u0641\u0639\u0627\u0644 \u06a9\u0693\u064a."),
                PairFactory.pairOf("order_pending_approval",
                "\u23f3 \u062f \u062a\u0627\u06cc\u06cc\u062f \u067e\u0647 \u062a\u0645\u0647"),
                PairFactory.pairOf("order_rejected", "\u0631\u062f \u0634\u0648\u06cc"),
                PairFactory.pairOf("banner_pending_approval",
                "\u23f3 {n} \u062f \u062a\u0627\u062f\u06cc\u06d0 \u0631\u0633\u06cc\u062f \u062f \u0627\u0689\u0645\u06cc\u0646 \u062a\u0627\u06cc\u06cc\u062f \u062a\u0647 \u0645\u0646\u062a\u0638\u0631 \u062f\u06cc"),
                PairFactory.pairOf("support_chat_title", "\ud83d\udcac \u062f \u0645\u0644\u0627\u062a\u0693 \u0686\u067c"),
                PairFactory.pairOf("support_chat_hint", "\u067e\u06cc\u063a\u0627\u0645 \u0648\u0644\u06cc\u06a9\u0626\u2026"),
                PairFactory.pairOf("support_chat_send", "\u0644\u06d0\u0696\u0644"),
                PairFactory.pairOf("support_chat_photo", "\ud83d\udcce \u0627\u0646\u0681\u0648\u0631"),
                PairFactory.pairOf("support_chat_photo_ready", "\ud83d\udcce \u0636\u0645\u06cc\u0645\u0647 \u0634\u0648"),
                PairFactory.pairOf("support_chat_empty",
                "\u067e\u0648\u0631\u062a\u0647 \u0686\u067c\u06a9\u0647 \u067e\u0648\u069a\u062a\u0646\u0647 \u0648\u067c\u0627\u06a9\u0626 \u06cc\u0627 \u0645\u0633\u062a\u0642\u06cc\u0645 \u0627\u0689\u0645\u06cc\u0646 \u062a\u0647 \u067e\u06cc\u063a\u0627\u0645/\u0633\u06a9\u0631\u06cc\u0646 \u0634\u0627\u067c \u0648\u0627\u0633\u062a\u0648\u0626."),
                PairFactory.pairOf("support_chat_faq_title", "\u0686\u067c\u06a9\u06d0 \u067e\u0648\u069a\u062a\u0646\u06d0"),
                PairFactory.pairOf("support_chat_admin", "\u0627\u0689\u0645\u06cc\u0646"),
                PairFactory.pairOf("support_chat_you", "\u062a\u0627\u0633\u0648"),
                PairFactory.pairOf("support_chat_sending", "\u0644\u06d0\u0696\u0644 \u06a9\u06d0\u0696\u064a\u2026"),
                PairFactory.pairOf("support_chat_view_image",
                "\ud83d\uddbc\ufe0f \u0633\u06a9\u0631\u06cc\u0646 \u0634\u0627\u067c \u0648\u06ab\u0648\u0631\u0626"));
        // This is the last assignment; once it completes, the static block ends, class
        // initialization finishes, and every field holds its table. qr_popup_title puts the token
        // inside parentheses, so provider P gives a title ending "(P)", with the parentheses kept
        // from the stored text. No other table puts a placeholder inside parentheses.
        arabicStrings = MapFactory.mapOf(PairFactory.pairOf("countdown_days", "{n} \u064a\u0648\u0645"),
                PairFactory.pairOf("countdown_hours", "{n} \u0633\u0627\u0639\u0629"),
                PairFactory.pairOf("countdown_mins", "{n} \u062f\u0642\u064a\u0642\u0629"),
                PairFactory.pairOf("countdown_expired", "\u0645\u0646\u062a\u0647\u064a"),
                PairFactory.pairOf("devices_short", "{u}/{m} \u062c\u0647\u0627\u0632"),
                PairFactory.pairOf("key_copied",
                "\u062a\u0645 \u0646\u0633\u062e \u0627\u0633\u0645 \u0627\u0644\u0645\u0641\u062a\u0627\u062d"),
                PairFactory.pairOf("qr_button", "QR"),
                PairFactory.pairOf("qr_popup_title", "\u0631\u0645\u0632 QR \u0644\u0644\u062f\u0641\u0639 ({provider})"),
                PairFactory.pairOf("qr_save_gallery", "\u062d\u0641\u0638 QR"),
                PairFactory.pairOf("qr_saved_ok",
                "\u062a\u0645 \u062d\u0641\u0638 \u0631\u0645\u0632 QR \u0641\u064a \u0627\u0644\u0645\u0639\u0631\u0636 \u2713"),
                PairFactory.pairOf("qr_save_failed", "\u062a\u0639\u0630\u0631 \u062d\u0641\u0638 \u0635\u0648\u0631\u0629 QR"),
                PairFactory.pairOf("store_pending_approval_title",
                "\u23f3 \u0628\u0627\u0646\u062a\u0638\u0627\u0631 \u0645\u0631\u0627\u062c\u0639\u0629 \u0627\u0644\u0645\u0634\u0631\u0641"),
                PairFactory.pairOf("store_pending_approval_msg",
                "\u062a\u0645 \u0627\u0633\u062a\u0644\u0627\u0645 \u0625\u064a\u0635\u0627\u0644 \u0627\u0644\u062f\u0641\u0639. \u0633\u064a\u0631\u0627\u062c\u0639\u0647 \u0627\u0644\u0645\u0634\u0631\u0641 \u0648\u064a\u0641\u0639\u0651\u0644 VPN \u062e\u0644\u0627\u0644 \u062f\u0642\u0627\u0626\u0642."),
                PairFactory.pairOf("order_pending_approval",
                "\u23f3 \u0628\u0627\u0646\u062a\u0638\u0627\u0631 \u0627\u0644\u0645\u0648\u0627\u0641\u0642\u0629"),
                PairFactory.pairOf("order_rejected", "\u0645\u0631\u0641\u0648\u0636"),
                PairFactory.pairOf("banner_pending_approval",
                "\u23f3 {n} \u0625\u064a\u0635\u0627\u0644 \u062f\u0641\u0639 \u0628\u0627\u0646\u062a\u0638\u0627\u0631 \u0645\u0648\u0627\u0641\u0642\u0629 \u0627\u0644\u0645\u0634\u0631\u0641"),
                PairFactory.pairOf("support_chat_title",
                "\ud83d\udcac \u0645\u062d\u0627\u062f\u062b\u0629 \u0627\u0644\u062f\u0639\u0645"),
                PairFactory.pairOf("support_chat_hint", "\u0627\u0643\u062a\u0628 \u0631\u0633\u0627\u0644\u062a\u0643\u2026"),
                PairFactory.pairOf("support_chat_send", "\u0625\u0631\u0633\u0627\u0644"),
                PairFactory.pairOf("support_chat_photo", "\ud83d\udcce \u0635\u0648\u0631\u0629"),
                PairFactory.pairOf("support_chat_photo_ready", "\ud83d\udcce \u0645\u0631\u0641\u0642"),
                PairFactory.pairOf("support_chat_empty",
                "\u0627\u062e\u062a\u0631 \u0633\u0624\u0627\u0644\u0627\u064b \u0633\u0631\u064a\u0639\u0627\u064b \u0623\u0639\u0644\u0627\u0647 \u0623\u0648 \u0623\u0631\u0633\u0644 \u0631\u0633\u0627\u0644\u0629 \u0623\u0648 \u0644\u0642\u0637\u0629 \u0634\u0627\u0634\u0629 \u0645\u0628\u0627\u0634\u0631\u0629 \u0625\u0644\u0649 \u0627\u0644\u0645\u0634\u0631\u0641."),
                PairFactory.pairOf("support_chat_faq_title", "\u0623\u0633\u0626\u0644\u0629 \u0633\u0631\u064a\u0639\u0629"),
                PairFactory.pairOf("support_chat_admin", "\u0627\u0644\u0645\u0634\u0631\u0641"),
                PairFactory.pairOf("support_chat_you", "\u0623\u0646\u062a"),
                PairFactory.pairOf("support_chat_sending", "\u062c\u0627\u0631\u064d \u0627\u0644\u0625\u0631\u0633\u0627\u0644\u2026"),
                PairFactory.pairOf("support_chat_view_image",
                "\ud83d\uddbc\ufe0f \u0639\u0631\u0636 \u0644\u0642\u0637\u0629 \u0627\u0644\u0634\u0627\u0634\u0629"));
    }
}
