/*
 * Holds the app's user-facing text as thirteen static maps, one per language, each mapping a
 * string id such as line_picker_title to the text shown for it. Every map is built once, when the
 * class is initialized, from id-to-text pairs. Every map lists the same 35 ids in the same order,
 * so a screen can take any language's map and look up any id. Some texts carry brace tokens ({ms},
 * {country}, {gb}, {days}) that stay unfilled here for the caller to replace. The class is
 * abstract and has only static members, so nothing needs an instance. Twelve maps have a getter
 * that returns the field itself.
 */
package app.locale;

import collections.MapFactory;

import java.util.Map;

import pairs.PairFactory;

/** Translated UI strings, one map per language, keyed by string id. */
public abstract class UiStrings {
    /**
     * English texts. This is the only map without a getter below, so code reaches it through this
     * public field. Its ids are the list that every other map repeats. An id added here but not to
     * the others makes Map.get return null for it in those languages. Three entries hold tokens:
     * line_ping_ms, line_connected_country and store_plan_gb_days, which has two. For example,
     * store_plan_gb_days is {gb} GB | {days} days; replacing {gb} with 10 and {days} with 30 gives
     * 10 GB | 30 days.
     */
    public static final Map<String, String> englishStrings = MapFactory.mapOf(PairFactory.pair("line_picker_title", "Choose Line"), PairFactory.pair("line_auto_title", "Fastest Line"), PairFactory.pair("line_auto_sub", "Auto-selects the fastest line"), PairFactory.pair("line_auto_badge", "Auto"), PairFactory.pair("line_ping_check", "Check Ping"), PairFactory.pair("line_ping_checking", "Checking…"), PairFactory.pair("line_ping_ms", "{ms} ms"), PairFactory.pair("line_connected_country", "Connected · {country}"), PairFactory.pair("line_connected_auto", "Connected · Fastest Line"), PairFactory.pair("metric_data_label", "Data Left"), PairFactory.pair("metric_time_label", "Time Left"), PairFactory.pair("welcome_cta_free", "Start Free"), PairFactory.pair("welcome_have_account", "Already have an account?"), PairFactory.pair("welcome_login_code", "Enter Code"), PairFactory.pair("welcome_login_qr", "Scan QR"), PairFactory.pair("settings_key_card_sub", "Save code to sign in on a new phone"), PairFactory.pair("settings_language_title", "Language"), PairFactory.pair("settings_language_sub", "App display language"), PairFactory.pair("settings_stable_title", "Keep Line Stable"), PairFactory.pair("settings_stable_sub", "Prevents disconnects when screen is off"), PairFactory.pair("settings_stable_on", "ON"), PairFactory.pair("settings_stable_off", "Turn On"), PairFactory.pair("store_step_plans", "Choose Plan"), PairFactory.pair("store_step_checkout", "Pay & Activate"), PairFactory.pair("store_copy_number", "Copy No."), PairFactory.pair("store_upload_slip", "Upload Payment Slip"), PairFactory.pair("store_upload_slip_sub", "Pick your transfer screenshot from Gallery"), PairFactory.pair("store_plan_gb_days", "{gb} GB | {days} days"), PairFactory.pair("store_currency_mmk", "MMK"), PairFactory.pair("store_submit_now", "Submit & Activate"), PairFactory.pair("support_team_label", "Support Team"), PairFactory.pair("support_input_hint", "Type your message…"), PairFactory.pair("support_view_photo", "View Photo"), PairFactory.pair("bypass_title_clean", "Apps Without VPN"), PairFactory.pair("bypass_sub_clean", "Choose apps that connect directly"));
    /**
     * Burmese texts. Here {country} comes first in line_connected_country, so the code that builds
     * that line must replace tokens by name, not by position. This map is the only one whose
     * store_currency_mmk is a local word rather than the code MMK. store_step_checkout and
     * store_submit_now carry the same text here. support_team_label and line_auto_badge keep their
     * English wording.
     */
    public static final Map<String, String> burmeseStrings = MapFactory.mapOf(PairFactory.pair("line_picker_title", "လိုင်းရွေးမယ်"), PairFactory.pair("line_auto_title", "အမြန်ဆုံး လိုင်း"), PairFactory.pair("line_auto_sub", "အကောင်းဆုံးလိုင်း အလိုလိုရွေးမယ်"), PairFactory.pair("line_auto_badge", "Auto"), PairFactory.pair("line_ping_check", "Ping စစ်"), PairFactory.pair("line_ping_checking", "စစ်နေတယ်…"), PairFactory.pair("line_ping_ms", "{ms} ms"), PairFactory.pair("line_connected_country", "{country} ချိတ်ပြီး"), PairFactory.pair("line_connected_auto", "အမြန်ဆုံး လိုင်း ချိတ်ပြီး"), PairFactory.pair("metric_data_label", "ဒေတာလက်ကျန်"), PairFactory.pair("metric_time_label", "သက်တမ်းလက်ကျန်"), PairFactory.pair("welcome_cta_free", "အခမဲ့ စသုံးမယ်"), PairFactory.pair("welcome_have_account", "အကောင့်ရှိပြီးသားလား?"), PairFactory.pair("welcome_login_code", "ကုဒ်နဲ့ ဝင်မယ်"), PairFactory.pair("welcome_login_qr", "QR ဖတ်မယ်"), PairFactory.pair("settings_key_card_sub", "ဖုန်းပြောင်းရင် ပြန်ဝင်ဖို့ ကုဒ်သိမ်းထားမယ်"), PairFactory.pair("settings_language_title", "ဘာသာစကား"), PairFactory.pair("settings_language_sub", "App ထဲမှာ ပြမယ့် ဘာသာစကား"), PairFactory.pair("settings_stable_title", "လိုင်းငြိမ်အောင် ထိန်းမယ်"), PairFactory.pair("settings_stable_sub", "Screen ပိတ်ချိန် VPN မပြုတ်အောင် ကာကွယ်မယ်"), PairFactory.pair("settings_stable_on", "ဖွင့်ပြီး"), PairFactory.pair("settings_stable_off", "ဖွင့်မယ်"), PairFactory.pair("store_step_plans", "Plan ရွေးမယ်"), PairFactory.pair("store_step_checkout", "ငွေလွှဲပြီး ချက်ချင်းဖွင့်မယ်"), PairFactory.pair("store_copy_number", "နံပါတ်ကူး"), PairFactory.pair("store_upload_slip", "ပြေစာပုံ တင်မယ်"), PairFactory.pair("store_upload_slip_sub", "Gallery ထဲက ငွေလွှဲပြေစာပုံကို ရွေးပါ"), PairFactory.pair("store_plan_gb_days", "{gb} GB | {days} ရက်"), PairFactory.pair("store_currency_mmk", "ကျပ်"), PairFactory.pair("store_submit_now", "ငွေလွှဲပြီး ချက်ချင်းဖွင့်မယ်"), PairFactory.pair("support_team_label", "Support Team"), PairFactory.pair("support_input_hint", "မေးချင်တာ ရိုက်ပါ…"), PairFactory.pair("support_view_photo", "ပုံကြည့်မယ်"), PairFactory.pair("bypass_title_clean", "VPN သုံးဖို့ မလိုတဲ့ App များ"), PairFactory.pair("bypass_sub_clean", "VPN မဖြတ်ဘဲ တိုက်ရိုက်သုံးမယ့် App တွေ ရွေးပါ"));
    /**
     * Chinese texts. As in every map, line_auto_badge is Auto and line_ping_ms is {ms} ms, so
     * those two entries read the same in every language. store_currency_mmk keeps the code MMK
     * here, as it does everywhere except the Burmese map. line_connected_country puts {country}
     * after a separator dot, the same order as English.
     */
    public static final Map<String, String> chineseStrings = MapFactory.mapOf(PairFactory.pair("line_picker_title", "选择线路"), PairFactory.pair("line_auto_title", "最快线路"), PairFactory.pair("line_auto_sub", "自动选择当前最佳线路"), PairFactory.pair("line_auto_badge", "Auto"), PairFactory.pair("line_ping_check", "测速"), PairFactory.pair("line_ping_checking", "测速中…"), PairFactory.pair("line_ping_ms", "{ms} ms"), PairFactory.pair("line_connected_country", "已连接 · {country}"), PairFactory.pair("line_connected_auto", "已连接 · 最快线路"), PairFactory.pair("metric_data_label", "剩余流量"), PairFactory.pair("metric_time_label", "剩余时间"), PairFactory.pair("welcome_cta_free", "免费开始使用"), PairFactory.pair("welcome_have_account", "已有账号？"), PairFactory.pair("welcome_login_code", "输入恢复码"), PairFactory.pair("welcome_login_qr", "扫码登录"), PairFactory.pair("settings_key_card_sub", "保存密钥卡以便换机找回"), PairFactory.pair("settings_language_title", "语言"), PairFactory.pair("settings_language_sub", "应用显示语言"), PairFactory.pair("settings_stable_title", "保持线路稳定"), PairFactory.pair("settings_stable_sub", "防止息屏断连并保持流畅"), PairFactory.pair("settings_stable_on", "已开启"), PairFactory.pair("settings_stable_off", "开启"), PairFactory.pair("store_step_plans", "选择套餐"), PairFactory.pair("store_step_checkout", "付款并立即开通"), PairFactory.pair("store_copy_number", "复制账号"), PairFactory.pair("store_upload_slip", "上传付款截图"), PairFactory.pair("store_upload_slip_sub", "从相册选择转账凭证截图"), PairFactory.pair("store_plan_gb_days", "{gb} GB | {days} 天"), PairFactory.pair("store_currency_mmk", "MMK"), PairFactory.pair("store_submit_now", "提交并立即开通"), PairFactory.pair("support_team_label", "客服团队"), PairFactory.pair("support_input_hint", "输入消息…"), PairFactory.pair("support_view_photo", "查看图片"), PairFactory.pair("bypass_title_clean", "不走 VPN 的应用"), PairFactory.pair("bypass_sub_clean", "选择直连网络的应用"));
    /**
     * Persian texts in a right-to-left script. The map holds only the characters; nothing in this
     * class sets text direction for display. The tokens inside the Persian text keep their Latin
     * names and braces. Code that replaces {country} or {days} by exact match therefore works on
     * this map with no change.
     */
    public static final Map<String, String> persianStrings = MapFactory.mapOf(PairFactory.pair("line_picker_title", "انتخاب خط"), PairFactory.pair("line_auto_title", "سریع‌ترین خط"), PairFactory.pair("line_auto_sub", "انتخاب خودکار بهترین خط"), PairFactory.pair("line_auto_badge", "Auto"), PairFactory.pair("line_ping_check", "بررسی پینگ"), PairFactory.pair("line_ping_checking", "در حال بررسی…"), PairFactory.pair("line_ping_ms", "{ms} ms"), PairFactory.pair("line_connected_country", "متصل · {country}"), PairFactory.pair("line_connected_auto", "متصل · سریع‌ترین خط"), PairFactory.pair("metric_data_label", "حجم باقیمانده"), PairFactory.pair("metric_time_label", "زمان باقیمانده"), PairFactory.pair("welcome_cta_free", "شروع رایگان"), PairFactory.pair("welcome_have_account", "حساب کاربری دارید؟"), PairFactory.pair("welcome_login_code", "ورود با کد"), PairFactory.pair("welcome_login_qr", "اسکن QR"), PairFactory.pair("settings_key_card_sub", "کد را برای ورود در گوشی جدید نگه دارید"), PairFactory.pair("settings_language_title", "زبان"), PairFactory.pair("settings_language_sub", "زبان نمایش برنامه"), PairFactory.pair("settings_stable_title", "پایداری اتصال"), PairFactory.pair("settings_stable_sub", "جلوگیری از قطع اتصال هنگام خاموشی صفحه"), PairFactory.pair("settings_stable_on", "روشن"), PairFactory.pair("settings_stable_off", "فعال کردن"), PairFactory.pair("store_step_plans", "انتخاب پلن"), PairFactory.pair("store_step_checkout", "پرداخت و فعال‌سازی"), PairFactory.pair("store_copy_number", "کپی شماره"), PairFactory.pair("store_upload_slip", "بارگذاری رسید پرداخت"), PairFactory.pair("store_upload_slip_sub", "تصویر رسید را از گالری انتخاب کنید"), PairFactory.pair("store_plan_gb_days", "{gb} GB | {days} روز"), PairFactory.pair("store_currency_mmk", "MMK"), PairFactory.pair("store_submit_now", "ارسال و فعال‌سازی"), PairFactory.pair("support_team_label", "تیم پشتیبانی"), PairFactory.pair("support_input_hint", "پیام خود را بنویسید…"), PairFactory.pair("support_view_photo", "مشاهده تصویر"), PairFactory.pair("bypass_title_clean", "برنامه‌های بدون VPN"), PairFactory.pair("bypass_sub_clean", "برنامه‌هایی که مستقیم متصل می‌شوند"));
    /**
     * Russian texts. Each id has exactly one text, whatever number later fills a token.
     * store_plan_gb_days uses an abbreviated day word after {days}, so the text reads the same for
     * 1 day or 30 days. Any grammatical agreement with the number would have to be handled outside
     * these maps.
     */
    public static final Map<String, String> russianStrings = MapFactory.mapOf(PairFactory.pair("line_picker_title", "Выбор линии"), PairFactory.pair("line_auto_title", "Быстрая линия"), PairFactory.pair("line_auto_sub", "Автовыбор лучшего маршрута"), PairFactory.pair("line_auto_badge", "Auto"), PairFactory.pair("line_ping_check", "Проверить пинг"), PairFactory.pair("line_ping_checking", "Проверка…"), PairFactory.pair("line_ping_ms", "{ms} ms"), PairFactory.pair("line_connected_country", "Подключено · {country}"), PairFactory.pair("line_connected_auto", "Подключено · Быстрая линия"), PairFactory.pair("metric_data_label", "Остаток трафика"), PairFactory.pair("metric_time_label", "Остаток срока"), PairFactory.pair("welcome_cta_free", "Начать бесплатно"), PairFactory.pair("welcome_have_account", "Уже есть аккаунт?"), PairFactory.pair("welcome_login_code", "Ввести код"), PairFactory.pair("welcome_login_qr", "Сканировать QR"), PairFactory.pair("settings_key_card_sub", "Сохраните код для входа на новом устройстве"), PairFactory.pair("settings_language_title", "Язык"), PairFactory.pair("settings_language_sub", "Язык интерфейса"), PairFactory.pair("settings_stable_title", "Стабильная работа"), PairFactory.pair("settings_stable_sub", "Защита от разрыва при выключенном экране"), PairFactory.pair("settings_stable_on", "ВКЛ"), PairFactory.pair("settings_stable_off", "Включить"), PairFactory.pair("store_step_plans", "Выбор тарифа"), PairFactory.pair("store_step_checkout", "Оплата и активация"), PairFactory.pair("store_copy_number", "Копировать"), PairFactory.pair("store_upload_slip", "Загрузить чек"), PairFactory.pair("store_upload_slip_sub", "Выберите скриншот оплаты из галереи"), PairFactory.pair("store_plan_gb_days", "{gb} GB | {days} дн."), PairFactory.pair("store_currency_mmk", "MMK"), PairFactory.pair("store_submit_now", "Отправить и активировать"), PairFactory.pair("support_team_label", "Служба поддержки"), PairFactory.pair("support_input_hint", "Напишите сообщение…"), PairFactory.pair("support_view_photo", "Открыть фото"), PairFactory.pair("bypass_title_clean", "Приложения без VPN"), PairFactory.pair("bypass_sub_clean", "Выберите приложения для прямого доступа"));
    /**
     * Turkmen texts in Latin script, using letters outside ASCII such as ý, ň and ç. javac must
     * read the source in the encoding it was saved in; otherwise these letters become other
     * characters in the compiled strings. The fault would show only on screen, not as a compile
     * error.
     */
    public static final Map<String, String> turkmenStrings = MapFactory.mapOf(PairFactory.pair("line_picker_title", "Liniýa saýla"), PairFactory.pair("line_auto_title", "Iň çalt liniýa"), PairFactory.pair("line_auto_sub", "Iň gowy liniýany awtomatiki saýlaýar"), PairFactory.pair("line_auto_badge", "Auto"), PairFactory.pair("line_ping_check", "Ping barla"), PairFactory.pair("line_ping_checking", "Barlanýar…"), PairFactory.pair("line_ping_ms", "{ms} ms"), PairFactory.pair("line_connected_country", "Birikdi · {country}"), PairFactory.pair("line_connected_auto", "Birikdi · Iň çalt liniýa"), PairFactory.pair("metric_data_label", "Galan trafik"), PairFactory.pair("metric_time_label", "Galan möhlet"), PairFactory.pair("welcome_cta_free", "Mugt başla"), PairFactory.pair("welcome_have_account", "Hasabyňyz barmy?"), PairFactory.pair("welcome_login_code", "Kod giriz"), PairFactory.pair("welcome_login_qr", "QR oka"), PairFactory.pair("settings_key_card_sub", "Täze telefonda girmek üçin kody saklaň"), PairFactory.pair("settings_language_title", "Dil"), PairFactory.pair("settings_language_sub", "Programma dili"), PairFactory.pair("settings_stable_title", "Durnukly işlemek"), PairFactory.pair("settings_stable_sub", "Ekran öçende VPN kesilmezligi üçin"), PairFactory.pair("settings_stable_on", "Açyk"), PairFactory.pair("settings_stable_off", "Aç"), PairFactory.pair("store_step_plans", "Meýilnama saýla"), PairFactory.pair("store_step_checkout", "Töle we işjeňleşdir"), PairFactory.pair("store_copy_number", "Nomeri göçür"), PairFactory.pair("store_upload_slip", "Töleg çeki ýükle"), PairFactory.pair("store_upload_slip_sub", "Galereýadan töleg suratyny saýlaň"), PairFactory.pair("store_plan_gb_days", "{gb} GB | {days} gün"), PairFactory.pair("store_currency_mmk", "MMK"), PairFactory.pair("store_submit_now", "Ugrat we aç"), PairFactory.pair("support_team_label", "Goldaw topary"), PairFactory.pair("support_input_hint", "Habar ýazyň…"), PairFactory.pair("support_view_photo", "Suraty gör"), PairFactory.pair("bypass_title_clean", "VPN-siz programmalar"), PairFactory.pair("bypass_sub_clean", "Göni birikýän programmalary saýlaň"));
    /**
     * Urdu texts in a right-to-left script. Some entries mix in Latin words such as QR and VPN
     * next to the Urdu words. The token strings in line_connected_country and store_plan_gb_days
     * are kept in Latin exactly as in the other maps.
     */
    public static final Map<String, String> urduStrings = MapFactory.mapOf(PairFactory.pair("line_picker_title", "لائن منتخب کریں"), PairFactory.pair("line_auto_title", "تیز ترین لائن"), PairFactory.pair("line_auto_sub", "خودکار طور پر بہترین لائن منتخب کریں"), PairFactory.pair("line_auto_badge", "Auto"), PairFactory.pair("line_ping_check", "پنگ چیک"), PairFactory.pair("line_ping_checking", "چیک ہو رہا ہے…"), PairFactory.pair("line_ping_ms", "{ms} ms"), PairFactory.pair("line_connected_country", "منسلک · {country}"), PairFactory.pair("line_connected_auto", "منسلک · تیز ترین لائن"), PairFactory.pair("metric_data_label", "باقی ڈیٹا"), PairFactory.pair("metric_time_label", "باقی وقت"), PairFactory.pair("welcome_cta_free", "مفت شروع کریں"), PairFactory.pair("welcome_have_account", "کیا آپ کا اکاؤنٹ ہے؟"), PairFactory.pair("welcome_login_code", "کوڈ درج کریں"), PairFactory.pair("welcome_login_qr", "QR اسکین کریں"), PairFactory.pair("settings_key_card_sub", "نئے فون پر لاگ ان کے لیے کوڈ محفوظ کریں"), PairFactory.pair("settings_language_title", "زبان"), PairFactory.pair("settings_language_sub", "ایپ کی زبان"), PairFactory.pair("settings_stable_title", "لائن مستحکم رکھیں"), PairFactory.pair("settings_stable_sub", "اسکرین بند ہونے پر VPN منقطع نہ ہو"), PairFactory.pair("settings_stable_on", "آن"), PairFactory.pair("settings_stable_off", "آن کریں"), PairFactory.pair("store_step_plans", "پلان منتخب کریں"), PairFactory.pair("store_step_checkout", "ادائیگی اور فعال کریں"), PairFactory.pair("store_copy_number", "نمبر کاپی"), PairFactory.pair("store_upload_slip", "ادائیگی رسید اپ لوڈ کریں"), PairFactory.pair("store_upload_slip_sub", "گیلری سے رسید کی تصویر منتخب کریں"), PairFactory.pair("store_plan_gb_days", "{gb} GB | {days} دن"), PairFactory.pair("store_currency_mmk", "MMK"), PairFactory.pair("store_submit_now", "جمع کروائیں اور فعال کریں"), PairFactory.pair("support_team_label", "سپورٹ ٹیم"), PairFactory.pair("support_input_hint", "پیغام لکھیں…"), PairFactory.pair("support_view_photo", "تصویر دیکھیں"), PairFactory.pair("bypass_title_clean", "VPN کے بغیر ایپس"), PairFactory.pair("bypass_sub_clean", "براہ راست جڑنے والی ایپس منتخب کریں"));
    /**
     * Belarusian texts in Cyrillic. This map is separate from the Russian one, and nothing in this
     * class falls back from one map to another. An id missing here would not be taken from the
     * Russian or English map; Map.get would return null for it.
     */
    public static final Map<String, String> belarusianStrings = MapFactory.mapOf(PairFactory.pair("line_picker_title", "Выбар лініі"), PairFactory.pair("line_auto_title", "Хуткая лінія"), PairFactory.pair("line_auto_sub", "Аўтавыбар найлепшай лініі"), PairFactory.pair("line_auto_badge", "Auto"), PairFactory.pair("line_ping_check", "Праверыць пінг"), PairFactory.pair("line_ping_checking", "Праверка…"), PairFactory.pair("line_ping_ms", "{ms} ms"), PairFactory.pair("line_connected_country", "Падключана · {country}"), PairFactory.pair("line_connected_auto", "Падключана · Хуткая лінія"), PairFactory.pair("metric_data_label", "Засталося трафіку"), PairFactory.pair("metric_time_label", "Засталося часу"), PairFactory.pair("welcome_cta_free", "Пачаць бясплатна"), PairFactory.pair("welcome_have_account", "Ужо ёсць акаўнт?"), PairFactory.pair("welcome_login_code", "Увесці код"), PairFactory.pair("welcome_login_qr", "Сканаваць QR"), PairFactory.pair("settings_key_card_sub", "Захавайце код для ўваходу на новай прыладзе"), PairFactory.pair("settings_language_title", "Мова"), PairFactory.pair("settings_language_sub", "Мова праграмы"), PairFactory.pair("settings_stable_title", "Стабільная праца"), PairFactory.pair("settings_stable_sub", "Абарона ад разрыву пры выключаным экране"), PairFactory.pair("settings_stable_on", "УКЛ"), PairFactory.pair("settings_stable_off", "Уключыць"), PairFactory.pair("store_step_plans", "Выбар тарыфу"), PairFactory.pair("store_step_checkout", "Аплата і актывацыя"), PairFactory.pair("store_copy_number", "Капіяваць"), PairFactory.pair("store_upload_slip", "Загрузіць чэк"), PairFactory.pair("store_upload_slip_sub", "Абярыце скрыншот аплаты з галерэі"), PairFactory.pair("store_plan_gb_days", "{gb} GB | {days} дн."), PairFactory.pair("store_currency_mmk", "MMK"), PairFactory.pair("store_submit_now", "Адправіць і актываваць"), PairFactory.pair("support_team_label", "Служба падтрымкі"), PairFactory.pair("support_input_hint", "Напішыце паведамленне…"), PairFactory.pair("support_view_photo", "Адкрыць фота"), PairFactory.pair("bypass_title_clean", "Праграмы без VPN"), PairFactory.pair("bypass_sub_clean", "Абярыце праграмы для прамога доступу"));
    /**
     * Spanish texts. settings_stable_on is an uppercase status word and settings_stable_off is an
     * action word. They are two separate entries, not one text with a token, so the caller chooses
     * between the two ids. welcome_have_account starts with an inverted question mark that is part
     * of the stored text.
     */
    public static final Map<String, String> spanishStrings = MapFactory.mapOf(PairFactory.pair("line_picker_title", "Elegir línea"), PairFactory.pair("line_auto_title", "Línea más rápida"), PairFactory.pair("line_auto_sub", "Elige automáticamente la mejor línea"), PairFactory.pair("line_auto_badge", "Auto"), PairFactory.pair("line_ping_check", "Medir ping"), PairFactory.pair("line_ping_checking", "Midiendo…"), PairFactory.pair("line_ping_ms", "{ms} ms"), PairFactory.pair("line_connected_country", "Conectado · {country}"), PairFactory.pair("line_connected_auto", "Conectado · Línea rápida"), PairFactory.pair("metric_data_label", "Datos restantes"), PairFactory.pair("metric_time_label", "Tiempo restante"), PairFactory.pair("welcome_cta_free", "Empezar gratis"), PairFactory.pair("welcome_have_account", "¿Ya tienes cuenta?"), PairFactory.pair("welcome_login_code", "Ingresar código"), PairFactory.pair("welcome_login_qr", "Escanear QR"), PairFactory.pair("settings_key_card_sub", "Guarda tu código para cambiar de teléfono"), PairFactory.pair("settings_language_title", "Idioma"), PairFactory.pair("settings_language_sub", "Idioma de la aplicación"), PairFactory.pair("settings_stable_title", "Mantener estable"), PairFactory.pair("settings_stable_sub", "Evita cortes al apagar la pantalla"), PairFactory.pair("settings_stable_on", "ACTIVO"), PairFactory.pair("settings_stable_off", "Activar"), PairFactory.pair("store_step_plans", "Elegir plan"), PairFactory.pair("store_step_checkout", "Pagar y activar"), PairFactory.pair("store_copy_number", "Copiar"), PairFactory.pair("store_upload_slip", "Subir comprobante"), PairFactory.pair("store_upload_slip_sub", "Elige la captura del pago en tu galería"), PairFactory.pair("store_plan_gb_days", "{gb} GB | {days} días"), PairFactory.pair("store_currency_mmk", "MMK"), PairFactory.pair("store_submit_now", "Enviar y activar"), PairFactory.pair("support_team_label", "Equipo de soporte"), PairFactory.pair("support_input_hint", "Escribe tu mensaje…"), PairFactory.pair("support_view_photo", "Ver imagen"), PairFactory.pair("bypass_title_clean", "Apps sin VPN"), PairFactory.pair("bypass_sub_clean", "Elige apps con conexión directa"));
    public static final Map<String, String> turkishStrings = MapFactory.mapOf(PairFactory.pair("line_picker_title", "Hat Seç"), PairFactory.pair("line_auto_title", "En Hızlı Hat"), PairFactory.pair("line_auto_sub", "En iyi hattı otomatik seçer"), PairFactory.pair("line_auto_badge", "Auto"), PairFactory.pair("line_ping_check", "Ping Ölç"), PairFactory.pair("line_ping_checking", "Ölçülüyor…"), PairFactory.pair("line_ping_ms", "{ms} ms"), PairFactory.pair("line_connected_country", "Bağlı · {country}"), PairFactory.pair("line_connected_auto", "Bağlı · En Hızlı Hat"), PairFactory.pair("metric_data_label", "Kalan Veri"), PairFactory.pair("metric_time_label", "Kalan Süre"), PairFactory.pair("welcome_cta_free", "Ücretsiz Başla"), PairFactory.pair("welcome_have_account", "Zaten hesabın var mı?"), PairFactory.pair("welcome_login_code", "Kod Gir"), PairFactory.pair("welcome_login_qr", "QR Tara"), PairFactory.pair("settings_key_card_sub", "Yeni telefonda giriş için kodunu sakla"), PairFactory.pair("settings_language_title", "Dil"), PairFactory.pair("settings_language_sub", "Uygulama dili"), PairFactory.pair("settings_stable_title", "Bağlantıyı Sabit Tut"), PairFactory.pair("settings_stable_sub", "Ekran kapalıyken kopmayı önler"), PairFactory.pair("settings_stable_on", "AÇIK"), PairFactory.pair("settings_stable_off", "Aç"), PairFactory.pair("store_step_plans", "Plan Seç"), PairFactory.pair("store_step_checkout", "Öde ve Etkinleştir"), PairFactory.pair("store_copy_number", "Kopyala"), PairFactory.pair("store_upload_slip", "Dekont Yükle"), PairFactory.pair("store_upload_slip_sub", "Galeriden ödeme dekontunu seçin"), PairFactory.pair("store_plan_gb_days", "{gb} GB | {days} gün"), PairFactory.pair("store_currency_mmk", "MMK"), PairFactory.pair("store_submit_now", "Gönder ve Etkinleştir"), PairFactory.pair("support_team_label", "Destek Ekibi"), PairFactory.pair("support_input_hint", "Mesajınızı yazın…"), PairFactory.pair("support_view_photo", "Görseli Aç"), PairFactory.pair("bypass_title_clean", "VPN Kullanmayan Uygulamalar"), PairFactory.pair("bypass_sub_clean", "Doğrudan bağlanacak uygulamaları seçin"));
    /**
     * Vietnamese texts with tone-marked letters. line_ping_checking and support_input_hint end in
     * the single ellipsis character …, not three dots. String.length counts that mark as one char,
     * which matters for code that trims or measures these texts. The same holds for that entry in
     * the other maps.
     */
    public static final Map<String, String> vietnameseStrings = MapFactory.mapOf(PairFactory.pair("line_picker_title", "Chọn tuyến"), PairFactory.pair("line_auto_title", "Tuyến nhanh nhất"), PairFactory.pair("line_auto_sub", "Tự động chọn tuyến tốt nhất"), PairFactory.pair("line_auto_badge", "Auto"), PairFactory.pair("line_ping_check", "Đo Ping"), PairFactory.pair("line_ping_checking", "Đang đo…"), PairFactory.pair("line_ping_ms", "{ms} ms"), PairFactory.pair("line_connected_country", "Đã kết nối · {country}"), PairFactory.pair("line_connected_auto", "Đã kết nối · Tuyến nhanh nhất"), PairFactory.pair("metric_data_label", "Dung lượng còn"), PairFactory.pair("metric_time_label", "Thời hạn còn"), PairFactory.pair("welcome_cta_free", "Dùng miễn phí"), PairFactory.pair("welcome_have_account", "Đã có tài khoản?"), PairFactory.pair("welcome_login_code", "Nhập mã"), PairFactory.pair("welcome_login_qr", "Quét QR"), PairFactory.pair("settings_key_card_sub", "Lưu mã để đăng nhập trên máy mới"), PairFactory.pair("settings_language_title", "Ngôn ngữ"), PairFactory.pair("settings_language_sub", "Ngôn ngữ hiển thị ứng dụng"), PairFactory.pair("settings_stable_title", "Giữ kết nối ổn định"), PairFactory.pair("settings_stable_sub", "Tránh ngắt VPN khi tắt màn hình"), PairFactory.pair("settings_stable_on", "ĐANG BẬT"), PairFactory.pair("settings_stable_off", "Bật"), PairFactory.pair("store_step_plans", "Chọn gói"), PairFactory.pair("store_step_checkout", "Thanh toán & Kích hoạt"), PairFactory.pair("store_copy_number", "Sao chép"), PairFactory.pair("store_upload_slip", "Tải biên lai lên"), PairFactory.pair("store_upload_slip_sub", "Chọn ảnh chụp chuyển khoản từ Thư viện"), PairFactory.pair("store_plan_gb_days", "{gb} GB | {days} ngày"), PairFactory.pair("store_currency_mmk", "MMK"), PairFactory.pair("store_submit_now", "Gửi & Kích hoạt ngay"), PairFactory.pair("support_team_label", "Đội hỗ trợ"), PairFactory.pair("support_input_hint", "Nhập tin nhắn…"), PairFactory.pair("support_view_photo", "Xem ảnh"), PairFactory.pair("bypass_title_clean", "Ứng dụng không dùng VPN"), PairFactory.pair("bypass_sub_clean", "Chọn ứng dụng kết nối trực tiếp"));
    /**
     * Pashto texts in a right-to-left script. The token {days} in store_plan_gb_days sits before
     * the Pashto day word, matching the English layout. The same pattern holds in the Persian,
     * Urdu and Arabic maps.
     */
    public static final Map<String, String> pashtoStrings = MapFactory.mapOf(PairFactory.pair("line_picker_title", "لیکه وټاکئ"), PairFactory.pair("line_auto_title", "تر ټولو چټکه لیکه"), PairFactory.pair("line_auto_sub", "غوره لیکه په اتومات ډول ټاکي"), PairFactory.pair("line_auto_badge", "Auto"), PairFactory.pair("line_ping_check", "پینګ وګورئ"), PairFactory.pair("line_ping_checking", "کتل کېږي…"), PairFactory.pair("line_ping_ms", "{ms} ms"), PairFactory.pair("line_connected_country", "وصل شو · {country}"), PairFactory.pair("line_connected_auto", "وصل شو · تر ټولو چټکه لیکه"), PairFactory.pair("metric_data_label", "پاتې ډاټا"), PairFactory.pair("metric_time_label", "پاتې وخت"), PairFactory.pair("welcome_cta_free", "وړیا پیل کړئ"), PairFactory.pair("welcome_have_account", "مخکې حساب لرئ؟"), PairFactory.pair("welcome_login_code", "کوډ ولیکئ"), PairFactory.pair("welcome_login_qr", "QR سکین"), PairFactory.pair("settings_key_card_sub", "په نوي موبایل کې د ننوتلو لپاره کوډ وساتئ"), PairFactory.pair("settings_language_title", "ژبه"), PairFactory.pair("settings_language_sub", "د اپلیکېشن ژبه"), PairFactory.pair("settings_stable_title", "لیکه ثابته وساتئ"), PairFactory.pair("settings_stable_sub", "د سکرین بندېدو پر مهال د قطع کېدو مخه نیسي"), PairFactory.pair("settings_stable_on", "فعال"), PairFactory.pair("settings_stable_off", "فعال کړئ"), PairFactory.pair("store_step_plans", "پلان وټاکئ"), PairFactory.pair("store_step_checkout", "تادیه او فعالول"), PairFactory.pair("store_copy_number", "شمېره کاپي"), PairFactory.pair("store_upload_slip", "د تادیې رسید پورته کړئ"), PairFactory.pair("store_upload_slip_sub", "له ګالري څخه د رسید انځور وټاکئ"), PairFactory.pair("store_plan_gb_days", "{gb} GB | {days} ورځې"), PairFactory.pair("store_currency_mmk", "MMK"), PairFactory.pair("store_submit_now", "ولېږئ او فعال کړئ"), PairFactory.pair("support_team_label", "د ملاتړ ډله"), PairFactory.pair("support_input_hint", "پیغام ولیکئ…"), PairFactory.pair("support_view_photo", "انځور وګورئ"), PairFactory.pair("bypass_title_clean", "له VPN پرته اپلیکېشنونه"), PairFactory.pair("bypass_sub_clean", "مستقیم نښلېدونکي اپلیکېشنونه وټاکئ"));
    /**
     * Arabic texts in a right-to-left script. Like the other twelve maps, it repeats the English
     * ids in the same order. This map is the last field initialized, since static fields are set
     * in the order they appear in the source.
     */
    public static final Map<String, String> arabicStrings = MapFactory.mapOf(PairFactory.pair("line_picker_title", "اختر الخط"), PairFactory.pair("line_auto_title", "أسرع خط"), PairFactory.pair("line_auto_sub", "يختار أسرع خط تلقائياً"), PairFactory.pair("line_auto_badge", "Auto"), PairFactory.pair("line_ping_check", "فحص البنغ"), PairFactory.pair("line_ping_checking", "جارٍ الفحص…"), PairFactory.pair("line_ping_ms", "{ms} ms"), PairFactory.pair("line_connected_country", "متصل · {country}"), PairFactory.pair("line_connected_auto", "متصل · أسرع خط"), PairFactory.pair("metric_data_label", "البيانات المتبقية"), PairFactory.pair("metric_time_label", "المدة المتبقية"), PairFactory.pair("welcome_cta_free", "ابدأ مجاناً"), PairFactory.pair("welcome_have_account", "لديك حساب بالفعل؟"), PairFactory.pair("welcome_login_code", "إدخال الكود"), PairFactory.pair("welcome_login_qr", "مسح QR"), PairFactory.pair("settings_key_card_sub", "احفظ الكود لتسجيل الدخول على هاتف جديد"), PairFactory.pair("settings_language_title", "اللغة"), PairFactory.pair("settings_language_sub", "لغة عرض التطبيق"), PairFactory.pair("settings_stable_title", "استقرار الاتصال"), PairFactory.pair("settings_stable_sub", "يمنع انقطاع VPN عند إطفاء الشاشة"), PairFactory.pair("settings_stable_on", "مفعّل"), PairFactory.pair("settings_stable_off", "تفعيل"), PairFactory.pair("store_step_plans", "اختر الباقة"), PairFactory.pair("store_step_checkout", "الدفع والتفعيل"), PairFactory.pair("store_copy_number", "نسخ الرقم"), PairFactory.pair("store_upload_slip", "رفع إيصال الدفع"), PairFactory.pair("store_upload_slip_sub", "اختر لقطة شاشة التحويل من المعرض"), PairFactory.pair("store_plan_gb_days", "{gb} GB | {days} يوم"), PairFactory.pair("store_currency_mmk", "MMK"), PairFactory.pair("store_submit_now", "إرسال وتفعيل الآن"), PairFactory.pair("support_team_label", "فريق الدعم"), PairFactory.pair("support_input_hint", "اكتب رسالتك…"), PairFactory.pair("support_view_photo", "عرض الصورة"), PairFactory.pair("bypass_title_clean", "تطبيقات بدون VPN"), PairFactory.pair("bypass_sub_clean", "اختر التطبيقات التي تتصل مباشرة"));

    /**
     * Returns the arabicStrings field itself; the getter makes no copy, so every caller shares one
     * map object. Because the field is final, every call returns the same reference. Whether that
     * map can be changed depends on what MapFactory.mapOf built.
     */
    public static Map<String, String> getArabicStrings() {
        return arabicStrings;
    }

    /**
     * Returns the Belarusian map. The first call to this or any other static member triggers class
     * initialization, which builds all thirteen maps before anything is returned. Later calls only
     * read the field.
     */
    public static Map<String, String> getBelarusianStrings() {
        return belarusianStrings;
    }

    /**
     * Returns the Spanish map. Looking up an id it lacks returns null through Map.get. This class
     * supplies no English fallback, so a caller that wants one must try englishStrings itself.
     */
    public static Map<String, String> getSpanishStrings() {
        return spanishStrings;
    }

    /**
     * Returns the Persian map as built, with its brace tokens still in the texts. The caller must
     * replace them after the lookup, just as with every other map returned here.
     */
    public static Map<String, String> getPersianStrings() {
        return persianStrings;
    }

    /**
     * Returns the Burmese map. Screens that take the currency label from its store_currency_mmk
     * entry, instead of writing MMK themselves, show the local word for this language.
     */
    public static Map<String, String> getBurmeseStrings() {
        return burmeseStrings;
    }

    /**
     * Returns the Pashto map. Like every getter here, it takes no arguments and performs no
     * lookup. Choosing the language map and then the id is left to the caller.
     */
    public static Map<String, String> getPashtoStrings() {
        return pashtoStrings;
    }

    /**
     * Returns the Russian map. It is a separate object from the Belarusian map even though both
     * use Cyrillic. Changing an entry in one language therefore needs no change in the other.
     */
    public static Map<String, String> getRussianStrings() {
        return russianStrings;
    }

    /**
     * Returns the Turkmen map. No work is done beyond reading the static field, so the call is
     * cheap after class initialization and can be repeated freely.
     */
    public static Map<String, String> getTurkmenStrings() {
        return turkmenStrings;
    }

    /**
     * Returns the Turkish map. Its texts are meant to be shown as stored, without case conversion,
     * for the reason given on the turkishStrings field.
     */
    public static Map<String, String> getTurkishStrings() {
        return turkishStrings;
    }

    /**
     * Returns the Urdu map. Its texts carry the same token names as the English map, so one
     * substitution routine can serve every language.
     */
    public static Map<String, String> getUrduStrings() {
        return urduStrings;
    }

    /**
     * Returns the Vietnamese map, the same object every time. A caller that keeps the reference
     * sees the same entries as one that calls again.
     */
    public static Map<String, String> getVietnameseStrings() {
        return vietnameseStrings;
    }

    /**
     * Returns the Chinese map. Together with the other eleven getters, this covers every map
     * except englishStrings, which is reached through its field.
     */
    public static Map<String, String> getChineseStrings() {
        return chineseStrings;
    }
}
