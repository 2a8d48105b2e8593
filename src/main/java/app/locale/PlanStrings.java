/*
 * Holds the user-facing texts for plan renewal, sharing the app and the payment-slip store flow in
 * thirteen languages. Each language is one static map from the same fourteen string ids to
 * translated text, and no map is keyed by language. The maps are built once when the class is
 * loaded, in declaration order, by passing id and text pairs to MapFactory.mapOf. Each getter
 * hands back that same map instance on every call. Callers pick a map by language and look a
 * string up by id; this class does no fallback between languages and no placeholder filling.
 */
package app.locale;

import collections.MapFactory;
import kotlin.Pair;

import java.util.Map;

// Localized UI strings for plan renewal, sharing and the store, one map per language keyed by string id.
public abstract class PlanStrings {
    /**
     * English texts, passed as an explicit Pair array; the other maps pass the same kind of
     * pairs as varargs, which Java packs into an array, so both forms reach mapOf alike. Unlike
     * the other twelve maps, this one has no getter in this class and is read through the public
     * field. The ids here set the key set that every other map repeats; a lookup for an id that a
     * map lacks cannot be filled from this map by anything shown here.
     */
    public static final Map englishStrings = MapFactory.mapOf(new Pair[]{new Pair("renew_primary", "⚡ Renew Plan"), new Pair("renew_now_big", "⚡ Renew Plan Now"), new Pair("mini_key_card", "🔑 Key Card"), new Pair("mini_share_app", "📤 Share App"), new Pair("mini_refresh", "🔄 Refresh"), new Pair("days_compact", "⏳ {days}d left"), new Pair("expired_card_title", "⏰ Plan Expired"), new Pair("limited_card_title", "📊 Data Used Up"), new Pair("expired_card_sub", "Tap below to choose a plan and upload your payment slip — reactivates in seconds."), new Pair("share_default_text", "Try Fast VPN — fast, reliable, with an instant Free Trial!"), new Pair("share_chooser_title", "Share Fast VPN"), new Pair("store_zero_typing_hint", "✓ Just attach your payment slip — no need to type Transaction ID"), new Pair("store_require_trs_hint", "⚠️ Please attach your payment slip and enter the Transaction ID (16–32 digits)"), new Pair("order_auto_checking", "Auto-checking slip")});
    /**
     * Burmese texts with the same fourteen ids. The key card label stays in English, and the hints
     * keep the Latin term Transaction ID. Because lookups go by id, an id must be spelled exactly
     * as in the other maps. A typo here would leave that Burmese entry unreachable under the
     * expected id.
     */
    public static final Map burmeseStrings = MapFactory.mapOf(new Pair("renew_primary", "⚡ သက်တမ်းတိုးမယ်"), new Pair("renew_now_big", "⚡ အခုပဲ သက်တမ်းတိုးမယ်"), new Pair("mini_key_card", "🔑 Key Card"), new Pair("mini_share_app", "📤 မျှဝေမယ်"), new Pair("mini_refresh", "🔄 ပြန်စစ်မယ်"), new Pair("days_compact", "⏳ {days} ရက်"), new Pair("expired_card_title", "⏰ သက်တမ်းကုန်သွားပါပြီ"), new Pair("limited_card_title", "📊 Data ကုန်သွားပါပြီ"), new Pair("expired_card_sub", "အောက်က ခလုတ်ကို နှိပ်ပြီး ပြေစာတင်ရုံနဲ့ စက္ကန့်ပိုင်းအတွင်း ချက်ချင်း ပြန်သုံးနိုင်ပါတယ်။"), new Pair("share_default_text", "မြန်ဆန်တည်ငြိမ်တဲ့ Fast VPN ကို ဒီလင့်ကနေ ဒေါင်းပြီး Free Trial စမ်းသုံးကြည့်ပါ!"), new Pair("share_chooser_title", "Fast VPN ကို မျှဝေမယ်"), new Pair("store_zero_typing_hint", "✓ ငွေလွှဲပြေစာပုံ ရွေးပြီး တင်လိုက်ရုံပါ — Transaction ID ရိုက်စရာ မလိုပါ"), new Pair("store_require_trs_hint", "⚠️ ငွေလွှဲပြေစာနဲ့ Transaction ID (ဂဏန်း 16–32 လုံး) ထည့်ပြီး ပြန်တင်ပေးပါ"), new Pair("order_auto_checking", "ပြေစာ အလိုလို စစ်ဆေးနေသည်"));
    /**
     * Chinese texts. The days_compact value puts its {days} token between two words, so the number
     * sits mid-phrase rather than at the front.
     */
    public static final Map chineseStrings = MapFactory.mapOf(new Pair("renew_primary", "⚡ 续费套餐"), new Pair("renew_now_big", "⚡ 立即续费"), new Pair("mini_key_card", "🔑 密钥卡"), new Pair("mini_share_app", "📤 分享应用"), new Pair("mini_refresh", "🔄 刷新"), new Pair("days_compact", "⏳ 剩 {days} 天"), new Pair("expired_card_title", "⏰ 套餐已到期"), new Pair("limited_card_title", "📊 流量已用完"), new Pair("expired_card_sub", "点击下方选择套餐并上传付款凭证，几秒即可恢复使用。"), new Pair("share_default_text", "推荐试试 Fast VPN — 快速稳定，一键免费试用！"), new Pair("share_chooser_title", "分享 Fast VPN"), new Pair("store_zero_typing_hint", "✓ 只需上传付款凭证图片，无需手动输入交易号"), new Pair("store_require_trs_hint", "⚠️ 请上传付款凭证并填写交易号（16–32 位数字）"), new Pair("order_auto_checking", "正在自动核验凭证"));
    public static final Map persianStrings = MapFactory.mapOf(new Pair("renew_primary", "⚡ تمدید اشتراک"), new Pair("renew_now_big", "⚡ همین حالا تمدید کنید"), new Pair("mini_key_card", "🔑 کارت کلید"), new Pair("mini_share_app", "📤 اشتراک\u200cگذاری"), new Pair("mini_refresh", "🔄 بررسی مجدد"), new Pair("days_compact", "⏳ {days} روز"), new Pair("expired_card_title", "⏰ اشتراک منقضی شد"), new Pair("limited_card_title", "📊 حجم تمام شد"), new Pair("expired_card_sub", "برای انتخاب پلن و ارسال فیش روی دکمه زیر بزنید تا در چند ثانیه دوباره فعال شود."), new Pair("share_default_text", "Fast VPN را امتحان کنید — سریع، پایدار و با تست رایگان!"), new Pair("share_chooser_title", "اشتراک\u200cگذاری Fast VPN"), new Pair("store_zero_typing_hint", "✓ فقط تصویر فیش پرداخت را انتخاب کنید — نیازی به تایپ شماره تراکنش نیست"), new Pair("store_require_trs_hint", "⚠️ لطفاً فیش پرداخت و شماره تراکنش (۱۶ تا ۳۲ رقم) را وارد کنید"), new Pair("order_auto_checking", "در حال بررسی خودکار فیش"));
    /**
     * Russian texts; days_compact uses the abbreviation дн. after the token, so the value reads as
     * a count followed by a unit.
     */
    public static final Map russianStrings = MapFactory.mapOf(new Pair("renew_primary", "⚡ Продлить тариф"), new Pair("renew_now_big", "⚡ Продлить сейчас"), new Pair("mini_key_card", "🔑 Карта ключа"), new Pair("mini_share_app", "📤 Поделиться"), new Pair("mini_refresh", "🔄 Обновить"), new Pair("days_compact", "⏳ {days} дн."), new Pair("expired_card_title", "⏰ Срок тарифа истёк"), new Pair("limited_card_title", "📊 Трафик закончился"), new Pair("expired_card_sub", "Нажмите ниже, выберите тариф и загрузите чек — доступ восстановится за секунды."), new Pair("share_default_text", "Попробуйте Fast VPN — быстрый, стабильный, с бесплатным пробным периодом!"), new Pair("share_chooser_title", "Поделиться Fast VPN"), new Pair("store_zero_typing_hint", "✓ Просто прикрепите чек оплаты — вводить номер транзакции не нужно"), new Pair("store_require_trs_hint", "⚠️ Прикрепите чек оплаты и введите номер транзакции (16–32 цифры)"), new Pair("order_auto_checking", "Автопроверка чека"));
    /**
     * Turkmen texts, with the same id set as the English map.
     */
    public static final Map turkmenStrings = MapFactory.mapOf(new Pair("renew_primary", "⚡ Meýilnamany uzalt"), new Pair("renew_now_big", "⚡ Häzir uzalt"), new Pair("mini_key_card", "🔑 Açar karty"), new Pair("mini_share_app", "📤 Paýlaş"), new Pair("mini_refresh", "🔄 Täzele"), new Pair("days_compact", "⏳ {days} gün"), new Pair("expired_card_title", "⏰ Möhleti gutardy"), new Pair("limited_card_title", "📊 Trafik gutardy"), new Pair("expired_card_sub", "Aşakdaky düwmä basyp töleg kwitansiýasyny ýükläň — sekuntlaryň içinde açylar."), new Pair("share_default_text", "Fast VPN synap görüň — çalt, durnukly we mugt synag bilen!"), new Pair("share_chooser_title", "Fast VPN paýlaş"), new Pair("store_zero_typing_hint", "✓ Diňe töleg kwitansiýasyny saýlaň — Transaction ID ýazmak gerek däl"), new Pair("store_require_trs_hint", "⚠️ Töleg kwitansiýasyny goşuň we Transaction ID (16–32 san) ýazyň"), new Pair("order_auto_checking", "Kwitansiýa awtomatiki barlanýar"));
    /**
     * Urdu texts. Like the Pashto and Arabic maps, these are right-to-left strings that begin with
     * an emoji in source order; how they are laid out on screen is left to the text renderer.
     */
    public static final Map urduStrings = MapFactory.mapOf(new Pair("renew_primary", "⚡ پلان تجدید کریں"), new Pair("renew_now_big", "⚡ ابھی تجدید کریں"), new Pair("mini_key_card", "🔑 کی کارڈ"), new Pair("mini_share_app", "📤 ایپ شیئر کریں"), new Pair("mini_refresh", "🔄 ریفریش"), new Pair("days_compact", "⏳ {days} دن"), new Pair("expired_card_title", "⏰ پلان کی مدت ختم"), new Pair("limited_card_title", "📊 ڈیٹا ختم ہو گیا"), new Pair("expired_card_sub", "نیچے ٹیپ کر کے پلان منتخب کریں اور ادائیگی کی رسید اپ لوڈ کریں — چند سیکنڈ میں بحال ہو جائے گا۔"), new Pair("share_default_text", "Fast VPN آزمائیں — تیز، قابلِ اعتماد اور فوری مفت ٹرائل کے ساتھ!"), new Pair("share_chooser_title", "Fast VPN شیئر کریں"), new Pair("store_zero_typing_hint", "✓ بس ادائیگی کی رسید لگائیں — Transaction ID ٹائپ کرنے کی ضرورت نہیں"), new Pair("store_require_trs_hint", "⚠️ براہِ کرم رسید لگائیں اور Transaction ID (16–32 ہندسے) درج کریں"), new Pair("order_auto_checking", "رسید کی خودکار جانچ جاری"));
    /**
     * Belarusian texts, parallel to the Russian map entry for entry, including the abbreviated day
     * unit after {days}.
     */
    public static final Map belarusianStrings = MapFactory.mapOf(new Pair("renew_primary", "⚡ Прадоўжыць тарыф"), new Pair("renew_now_big", "⚡ Прадоўжыць зараз"), new Pair("mini_key_card", "🔑 Картка ключа"), new Pair("mini_share_app", "📤 Падзяліцца"), new Pair("mini_refresh", "🔄 Абнавіць"), new Pair("days_compact", "⏳ {days} дз."), new Pair("expired_card_title", "⏰ Тэрмін тарыфу скончыўся"), new Pair("limited_card_title", "📊 Трафік скончыўся"), new Pair("expired_card_sub", "Націсніце ніжэй, абярыце тарыф і загрузіце чэк — доступ адновіцца за секунды."), new Pair("share_default_text", "Паспрабуйце Fast VPN — хуткі, стабільны, з бясплатным пробным перыядам!"), new Pair("share_chooser_title", "Падзяліцца Fast VPN"), new Pair("store_zero_typing_hint", "✓ Проста прымацуйце чэк аплаты — уводзіць нумар транзакцыі не трэба"), new Pair("store_require_trs_hint", "⚠️ Прымацуйце чэк аплаты і ўвядзіце нумар транзакцыі (16–32 лічбы)"), new Pair("order_auto_checking", "Аўтаправерка чэка"));
    /**
     * Spanish texts. Its days_compact keeps the short form {days}d, the same shape as the English
     * value but without the trailing word.
     */
    public static final Map spanishStrings = MapFactory.mapOf(new Pair("renew_primary", "⚡ Renovar plan"), new Pair("renew_now_big", "⚡ Renovar ahora"), new Pair("mini_key_card", "🔑 Tarjeta clave"), new Pair("mini_share_app", "📤 Compartir"), new Pair("mini_refresh", "🔄 Actualizar"), new Pair("days_compact", "⏳ {days}d"), new Pair("expired_card_title", "⏰ Plan vencido"), new Pair("limited_card_title", "📊 Datos agotados"), new Pair("expired_card_sub", "Pulsa abajo para elegir un plan y subir tu comprobante — se reactiva en segundos."), new Pair("share_default_text", "Prueba Fast VPN — rápido, estable y con prueba gratis al instante!"), new Pair("share_chooser_title", "Compartir Fast VPN"), new Pair("store_zero_typing_hint", "✓ Solo adjunta tu comprobante de pago — no necesitas escribir el ID"), new Pair("store_require_trs_hint", "⚠️ Adjunta tu comprobante e ingresa el Transaction ID (16–32 dígitos)"), new Pair("order_auto_checking", "Verificando comprobante"));
    /**
     * Turkish texts. The apostrophe in Fast VPN'i is an ordinary character inside a Java
     * double-quoted string and needs no escaping.
     */
    public static final Map turkishStrings = MapFactory.mapOf(new Pair("renew_primary", "⚡ Planı Yenile"), new Pair("renew_now_big", "⚡ Şimdi Yenile"), new Pair("mini_key_card", "🔑 Anahtar Kartı"), new Pair("mini_share_app", "📤 Paylaş"), new Pair("mini_refresh", "🔄 Yenile"), new Pair("days_compact", "⏳ {days} gün"), new Pair("expired_card_title", "⏰ Plan Süresi Doldu"), new Pair("limited_card_title", "📊 Veri Kotası Doldu"), new Pair("expired_card_sub", "Aşağıya dokunup plan seçin ve dekontunuzu yükleyin — saniyeler içinde açılır."), new Pair("share_default_text", "Fast VPN'i deneyin — hızlı, kararlı ve anında ücretsiz deneme ile!"), new Pair("share_chooser_title", "Fast VPN'i Paylaş"), new Pair("store_zero_typing_hint", "✓ Sadece ödeme dekontunu ekleyin — İşlem No yazmanıza gerek yok"), new Pair("store_require_trs_hint", "⚠️ Lütfen ödeme dekontunu ekleyin ve İşlem No (16–32 hane) girin"), new Pair("order_auto_checking", "Dekont otomatik inceleniyor"));
    /**
     * Vietnamese texts. Here {days} sits after a leading word, so the token's position differs by
     * language. A caller has to replace the token inside the string rather than append a number.
     * If a caller replaces the token with 3, the Vietnamese value reads ⏳ Còn 3 ngày, while the
     * English value reads ⏳ 3d left.
     */
    public static final Map vietnameseStrings = MapFactory.mapOf(new Pair("renew_primary", "⚡ Gia hạn gói"), new Pair("renew_now_big", "⚡ Gia hạn ngay"), new Pair("mini_key_card", "🔑 Thẻ khóa"), new Pair("mini_share_app", "📤 Chia sẻ App"), new Pair("mini_refresh", "🔄 Làm mới"), new Pair("days_compact", "⏳ Còn {days} ngày"), new Pair("expired_card_title", "⏰ Gói đã hết hạn"), new Pair("limited_card_title", "📊 Đã hết dung lượng"), new Pair("expired_card_sub", "Chạm nút bên dưới để chọn gói và gửi ảnh chuyển khoản — mở lại sau vài giây."), new Pair("share_default_text", "Dùng thử Fast VPN — nhanh, ổn định và có dùng thử miễn phí ngay!"), new Pair("share_chooser_title", "Chia sẻ Fast VPN"), new Pair("store_zero_typing_hint", "✓ Chỉ cần chọn ảnh biên lai — không cần nhập mã giao dịch"), new Pair("store_require_trs_hint", "⚠️ Vui lòng gửi ảnh biên lai và nhập mã giao dịch (16–32 chữ số)"), new Pair("order_auto_checking", "Đang tự động kiểm tra biên lai"));
    /**
     * Pashto texts. The store hints here and in every other map quote a 16 to 32 digit Transaction
     * ID range as display text only. Nothing in this class checks an entered ID against that
     * range.
     */
    public static final Map pashtoStrings = MapFactory.mapOf(new Pair("renew_primary", "⚡ پلان تازه کړئ"), new Pair("renew_now_big", "⚡ همدا اوس تازه کړئ"), new Pair("mini_key_card", "🔑 کیلي کارت"), new Pair("mini_share_app", "📤 شریکول"), new Pair("mini_refresh", "🔄 بیا کتل"), new Pair("days_compact", "⏳ {days} ورځې"), new Pair("expired_card_title", "⏰ پلان پای ته ورسېد"), new Pair("limited_card_title", "📊 ډیټا خلاصه شوه"), new Pair("expired_card_sub", "لاندې کلیک وکړئ، پلان وټاکئ او د تادیې رسید پورته کړئ — په څو ثانیو کې فعالیږي."), new Pair("share_default_text", "Fast VPN وازمایئ — چټک، باثباته او له سمدستي وړیا آزموینې سره!"), new Pair("share_chooser_title", "Fast VPN شریک کړئ"), new Pair("store_zero_typing_hint", "✓ یوازې د تادیې رسید انځور وټاکئ — د Transaction ID لیکلو ته اړتیا نشته"), new Pair("store_require_trs_hint", "⚠️ مهرباني وکړئ د تادیې رسید او Transaction ID (16–32 عددونه) ولیکئ"), new Pair("order_auto_checking", "رسید په اتومات ډول کتل کیږي"));
    /**
     * Arabic texts, the last map declared. Since static fields are set in textual order, every map
     * is built before any getter can be called from outside the class.
     */
    public static final Map arabicStrings = MapFactory.mapOf(new Pair("renew_primary", "⚡ تجديد الباقة"), new Pair("renew_now_big", "⚡ جدّد الآن"), new Pair("mini_key_card", "🔑 بطاقة المفتاح"), new Pair("mini_share_app", "📤 مشاركة التطبيق"), new Pair("mini_refresh", "🔄 تحديث"), new Pair("days_compact", "⏳ {days} يوم"), new Pair("expired_card_title", "⏰ انتهت صلاحية الباقة"), new Pair("limited_card_title", "📊 نفدت البيانات"), new Pair("expired_card_sub", "اضغط أدناه لاختيار باقة ورفع إيصال الدفع — يُعاد التفعيل خلال ثوانٍ."), new Pair("share_default_text", "جرّب Fast VPN — سريع ومستقر مع تجربة مجانية فورية!"), new Pair("share_chooser_title", "مشاركة Fast VPN"), new Pair("store_zero_typing_hint", "✓ أرفق صورة الإيصال فقط — لا حاجة لكتابة رقم العملية"), new Pair("store_require_trs_hint", "⚠️ يرجى إرفاق إيصال الدفع وإدخال رقم العملية (16–32 رقماً)"), new Pair("order_auto_checking", "جارٍ التحقق تلقائياً من الإيصال"));

    /**
     * Returns the Arabic map field itself, so the result is the same object that the public field
     * holds.
     */
    public static Map getArabicStrings() {
        return arabicStrings;
    }

    /**
     * Same pattern for Belarusian: no lookup, copy or null check, just the static field.
     */
    public static Map getBelarusianStrings() {
        return belarusianStrings;
    }

    public static Map getSpanishStrings() {
        return spanishStrings;
    }

    /**
     * Returns the Persian map, including the entries that carry the zero-width non-joiner.
     */
    public static Map getPersianStrings() {
        return persianStrings;
    }

    /**
     * Returns the Burmese map; which language map a caller asks for is decided outside this class.
     */
    public static Map getBurmeseStrings() {
        return burmeseStrings;
    }

    public static Map getPashtoStrings() {
        return pashtoStrings;
    }

    public static Map getRussianStrings() {
        return russianStrings;
    }

    public static Map getTurkmenStrings() {
        return turkmenStrings;
    }

    /**
     * Returns the Turkish map; repeated calls yield the same instance.
     */
    public static Map getTurkishStrings() {
        return turkishStrings;
    }

    public static Map getUrduStrings() {
        return urduStrings;
    }

    public static Map getVietnameseStrings() {
        return vietnameseStrings;
    }

    /**
     * Returns the Chinese map, the last of the twelve getters; no getter here returns the English
     * map.
     */
    public static Map getChineseStrings() {
        return chineseStrings;
    }
}
