/*
 * Holds the user-visible texts for the settings title and the per-app VPN bypass screen as
 * thirteen static maps, one per language. Each map is built once, at class initialization, by
 * passing thirteen key/text Pair pairs to MapFactory.mapOf. Every map uses the same
 * thirteen keys, so a caller picks the map for a language and then looks up a text by key. The
 * class is abstract and has only static members, so it is used through its fields and getters, and
 * each getter returns one of the shared map fields. Because the maps are raw Map types, a
 * looked-up value comes back as Object and needs a cast to String.
 */
package app.locale;

import collections.MapFactory;
import kotlin.Pair;

import java.util.Map;

/** Localized texts for the settings and app VPN bypass screens, one map per language. */
public abstract class BypassStrings {
   /**
    * English texts. Its thirteen keys are the full set that every other map repeats, so adding or
    * renaming a key here means doing the same in all twelve other maps, or lookups of that key in
    * those languages will miss. bypass_count_selected holds a {n} token meant for a count: with 3
    * in its place, '{n} selected' reads '3 selected'. Unlike the other twelve maps, EN has no
    * getter below, so it is reached only through this field.
    */
   public static final Map english = MapFactory.mapOf(new Pair("settings_title", "Settings"), new Pair("bypass_title", "App VPN Bypass"), new Pair("bypass_sub", "Apps that skip VPN and use SIM/Wi-Fi directly"), new Pair("bypass_count_none", "None"), new Pair("bypass_count_selected", "{n} selected"), new Pair("bypass_search_hint", "Search apps…"), new Pair("bypass_show_system", "Show system apps"), new Pair("bypass_clear_all", "Clear all"), new Pair("bypass_empty", "No matching apps found"), new Pair("bypass_save", "Save"), new Pair("bypass_saved_reconnecting", "Saved · Reconnecting VPN…"), new Pair("bypass_saved_next", "Saved · Applies on next connect"), new Pair("bypass_loading", "Loading apps…"));
   /**
    * Burmese texts with the same keys as EN; here the {n} token opens the count text, followed by
    * the Burmese words.
    */
   public static final Map MY = MapFactory.mapOf(new Pair("settings_title", "ဆက်တင်များ"), new Pair("bypass_title", "VPN ကျော်သုံးမည့် App များ"), new Pair("bypass_sub", "VPN မဖြတ်ဘဲ SIM/Wi-Fi တိုက်ရိုက်သုံးမည့် App များ"), new Pair("bypass_count_none", "မရှိ"), new Pair("bypass_count_selected", "{n} ခု ရွေးထား"), new Pair("bypass_search_hint", "App ရှာမယ်…"), new Pair("bypass_show_system", "System App များပါ ပြမယ်"), new Pair("bypass_clear_all", "အားလုံးဖျက်"), new Pair("bypass_empty", "ကိုက်ညီတဲ့ App မတွေ့ပါ"), new Pair("bypass_save", "သိမ်းမယ်"), new Pair("bypass_saved_reconnecting", "သိမ်းပြီး · VPN ခဏပြန်ချိတ်နေတယ်…"), new Pair("bypass_saved_next", "သိမ်းပြီး · VPN ချိတ်ချိန် သက်ရောက်မယ်"), new Pair("bypass_loading", "App စာရင်း ဖတ်နေတယ်…"));
   /**
    * Chinese texts; the {n} token sits in the middle of '已选 {n} 个', so a count has to replace the
    * token in place rather than be appended to the end.
    */
   public static final Map ZH = MapFactory.mapOf(new Pair("settings_title", "设置"), new Pair("bypass_title", "分应用绕过 VPN"), new Pair("bypass_sub", "跳过 VPN 并直接使用流量/Wi-Fi 的应用"), new Pair("bypass_count_none", "无"), new Pair("bypass_count_selected", "已选 {n} 个"), new Pair("bypass_search_hint", "搜索应用…"), new Pair("bypass_show_system", "显示系统应用"), new Pair("bypass_clear_all", "全部清除"), new Pair("bypass_empty", "未找到匹配的应用"), new Pair("bypass_save", "保存"), new Pair("bypass_saved_reconnecting", "已保存 · 正在重新连接 VPN…"), new Pair("bypass_saved_next", "已保存 · 下次连接时生效"), new Pair("bypass_loading", "正在加载应用…"));
   /**
    * Persian texts in right-to-left script, with Latin fragments such as VPN, SIM/Wi-Fi and the
    * {n} token embedded unchanged; the keys stay Latin, as in every other map.
    */
   public static final Map FA = MapFactory.mapOf(new Pair("settings_title", "تنظیمات"), new Pair("bypass_title", "عبور برنامه‌ها از VPN"), new Pair("bypass_sub", "برنامه‌هایی که بدون VPN مستقیم از سیم‌کارت/وای‌فای استفاده می‌کنند"), new Pair("bypass_count_none", "هیچ"), new Pair("bypass_count_selected", "{n} انتخاب شده"), new Pair("bypass_search_hint", "جستجوی برنامه…"), new Pair("bypass_show_system", "نمایش برنامه‌های سیستمی"), new Pair("bypass_clear_all", "پاک کردن همه"), new Pair("bypass_empty", "برنامه‌ای پیدا نشد"), new Pair("bypass_save", "ذخیره"), new Pair("bypass_saved_reconnecting", "ذخیره شد · در حال اتصال مجدد VPN…"), new Pair("bypass_saved_next", "ذخیره شد · در اتصال بعدی اعمال می‌شود"), new Pair("bypass_loading", "در حال بارگذاری برنامه‌ها…"));
   /**
    * Russian texts; the {n} token ends the count text after a colon, so with 5 apps 'Выбрано: {n}'
    * reads 'Выбрано: 5'.
    */
   public static final Map RU = MapFactory.mapOf(new Pair("settings_title", "Настройки"), new Pair("bypass_title", "Исключения приложений"), new Pair("bypass_sub", "Приложения, работающие напрямую через SIM/Wi-Fi без VPN"), new Pair("bypass_count_none", "Нет"), new Pair("bypass_count_selected", "Выбрано: {n}"), new Pair("bypass_search_hint", "Поиск приложений…"), new Pair("bypass_show_system", "Показать системные"), new Pair("bypass_clear_all", "Очистить всё"), new Pair("bypass_empty", "Приложения не найдены"), new Pair("bypass_save", "Сохранить"), new Pair("bypass_saved_reconnecting", "Сохранено · Переподключение VPN…"), new Pair("bypass_saved_next", "Сохранено · Применится при следующем подключении"), new Pair("bypass_loading", "Загрузка приложений…"));
   /**
    * Turkmen texts with the same thirteen keys; as in English, the {n} token leads the count text.
    */
   public static final Map TK = MapFactory.mapOf(new Pair("settings_title", "Sazlamalar"), new Pair("bypass_title", "VPN-den geçýän programmalar"), new Pair("bypass_sub", "VPN-siz göni SIM/Wi-Fi ulanýan programmalar"), new Pair("bypass_count_none", "Ýok"), new Pair("bypass_count_selected", "{n} saýlandy"), new Pair("bypass_search_hint", "Programma gözle…"), new Pair("bypass_show_system", "Ulgam programmalaryny görkez"), new Pair("bypass_clear_all", "Hemmesini arassala"), new Pair("bypass_empty", "Gabat gelýän programma tapylmady"), new Pair("bypass_save", "Ýatda sakla"), new Pair("bypass_saved_reconnecting", "Saklandy · VPN täzeden birikdirilýär…"), new Pair("bypass_saved_next", "Saklandy · Indiki birikmede işlär"), new Pair("bypass_loading", "Programmalar ýüklenýär…"));
   /**
    * Urdu texts; settings_title has the same string here as in PS, which causes no clash because
    * each map is looked up on its own.
    */
   public static final Map UR = MapFactory.mapOf(new Pair("settings_title", "ترتیبات"), new Pair("bypass_title", "ایپس VPN بائی پاس"), new Pair("bypass_sub", "وہ ایپس جو VPN کے بغیر براہ راست SIM/Wi-Fi استعمال کریں"), new Pair("bypass_count_none", "کوئی نہیں"), new Pair("bypass_count_selected", "{n} منتخب"), new Pair("bypass_search_hint", "ایپس تلاش کریں…"), new Pair("bypass_show_system", "سسٹم ایپس دکھائیں"), new Pair("bypass_clear_all", "سب صاف کریں"), new Pair("bypass_empty", "کوئی مماثل ایپ نہیں ملی"), new Pair("bypass_save", "محفوظ کریں"), new Pair("bypass_saved_reconnecting", "محفوظ ہو گیا · VPN دوبارہ منسلک ہو رہا ہے…"), new Pair("bypass_saved_next", "محفوظ ہو گیا · اگلے کنکشن پر لاگو ہوگا"), new Pair("bypass_loading", "ایپس لوڈ ہو رہی ہیں…"));

   /**
    * Belarusian texts, set apart by a blank line but built the same way as the others; like RU,
    * its count text puts the token after a colon.
    */
   public static final Map BE = MapFactory.mapOf(new Pair("settings_title", "Налады"), new Pair("bypass_title", "Выключэнні праграм"), new Pair("bypass_sub", "Праграмы, якія працуюць напрамую праз SIM/Wi-Fi без VPN"), new Pair("bypass_count_none", "Няма"), new Pair("bypass_count_selected", "Абрана: {n}"), new Pair("bypass_search_hint", "Пошук праграм…"), new Pair("bypass_show_system", "Паказаць сістэмныя"), new Pair("bypass_clear_all", "Ачысціць усё"), new Pair("bypass_empty", "Праграмы не знойдзены"), new Pair("bypass_save", "Захаваць"), new Pair("bypass_saved_reconnecting", "Захавана · Перападключэнне VPN…"), new Pair("bypass_saved_next", "Захавана · Прыменіцца пры наступным падключэнні"), new Pair("bypass_loading", "Загрузка праграм…"));
   /**
    * Spanish texts; since each key maps to a single string, the same plural wording
    * 'seleccionadas' is shown whatever number replaces {n}, including 1.
    */
   public static final Map ES = MapFactory.mapOf(new Pair("settings_title", "Ajustes"), new Pair("bypass_title", "Exclusiones de VPN"), new Pair("bypass_sub", "Apps que omiten la VPN y usan SIM/Wi-Fi directamente"), new Pair("bypass_count_none", "Ninguna"), new Pair("bypass_count_selected", "{n} seleccionadas"), new Pair("bypass_search_hint", "Buscar apps…"), new Pair("bypass_show_system", "Mostrar apps del sistema"), new Pair("bypass_clear_all", "Borrar todo"), new Pair("bypass_empty", "No se encontraron apps"), new Pair("bypass_save", "Guardar"), new Pair("bypass_saved_reconnecting", "Guardado · Reconectando VPN…"), new Pair("bypass_saved_next", "Guardado · Se aplicará al conectar"), new Pair("bypass_loading", "Cargando apps…"));
   /**
    * Turkish texts; the {n} token leads the count text, so 2 selected apps read '2 seçili'.
    */
   public static final Map TR = MapFactory.mapOf(new Pair("settings_title", "Ayarlar"), new Pair("bypass_title", "Uygulama VPN Hariç Tutma"), new Pair("bypass_sub", "VPN kullanmadan doğrudan SIM/Wi-Fi ile bağlanan uygulamalar"), new Pair("bypass_count_none", "Yok"), new Pair("bypass_count_selected", "{n} seçili"), new Pair("bypass_search_hint", "Uygulama ara…"), new Pair("bypass_show_system", "Sistem uygulamalarını göster"), new Pair("bypass_clear_all", "Tümünü temizle"), new Pair("bypass_empty", "Eşleşen uygulama bulunamadı"), new Pair("bypass_save", "Kaydet"), new Pair("bypass_saved_reconnecting", "Kaydedildi · VPN yeniden bağlanıyor…"), new Pair("bypass_saved_next", "Kaydedildi · Sonraki bağlantıda geçerli"), new Pair("bypass_loading", "Uygulamalar yükleniyor…"));
   /**
    * Vietnamese texts; the {n} token follows 'Đã chọn', so the count comes after the words.
    */
   public static final Map VI = MapFactory.mapOf(new Pair("settings_title", "Cài đặt"), new Pair("bypass_title", "Ứng dụng bỏ qua VPN"), new Pair("bypass_sub", "Ứng dụng đi thẳng qua SIM/Wi-Fi không qua VPN"), new Pair("bypass_count_none", "Không có"), new Pair("bypass_count_selected", "Đã chọn {n}"), new Pair("bypass_search_hint", "Tìm ứng dụng…"), new Pair("bypass_show_system", "Hiện ứng dụng hệ thống"), new Pair("bypass_clear_all", "Xóa tất cả"), new Pair("bypass_empty", "Không tìm thấy ứng dụng phù hợp"), new Pair("bypass_save", "Lưu"), new Pair("bypass_saved_reconnecting", "Đã lưu · Đang kết nối lại VPN…"), new Pair("bypass_saved_next", "Đã lưu · Áp dụng ở lần kết nối tới"), new Pair("bypass_loading", "Đang tải danh sách ứng dụng…"));
   /**
    * Pashto texts in right-to-left script; the {n} token opens the count text, and Latin terms
    * such as VPN stay embedded in the strings.
    */
   public static final Map PS = MapFactory.mapOf(new Pair("settings_title", "ترتیبات"), new Pair("bypass_title", "له VPN پرته اپلیکېشنونه"), new Pair("bypass_sub", "هغه اپلیکېشنونه چې له VPN پرته مستقیم SIM/Wi-Fi کاروي"), new Pair("bypass_count_none", "هېڅ"), new Pair("bypass_count_selected", "{n} ټاکل شوي"), new Pair("bypass_search_hint", "اپلیکېشن ولټوئ…"), new Pair("bypass_show_system", "د سیسټم اپلیکېشنونه وښایاست"), new Pair("bypass_clear_all", "ټول پاکول"), new Pair("bypass_empty", "هېڅ اړوند اپلیکېشن ونه موندل شو"), new Pair("bypass_save", "ساتل"), new Pair("bypass_saved_reconnecting", "وساتل شو · VPN بېرته نښلول کېږي…"), new Pair("bypass_saved_next", "وساتل شو · په راتلونکي اتصال کې عملي کېږي"), new Pair("bypass_loading", "اپلیکېشنونه لوډ کېږي…"));
   /**
    * Arabic texts; the {n} token ends 'تم تحديد {n}', and the two bypass_saved_* texts keep the
    * same separator dot as the other languages.
    */
   public static final Map AR = MapFactory.mapOf(new Pair("settings_title", "الإعدادات"), new Pair("bypass_title", "تجاوز VPN للتطبيقات"), new Pair("bypass_sub", "تطبيقات تتجاوز VPN وتستخدم SIM/Wi-Fi مباشرة"), new Pair("bypass_count_none", "لا يوجد"), new Pair("bypass_count_selected", "تم تحديد {n}"), new Pair("bypass_search_hint", "ابحث عن التطبيقات…"), new Pair("bypass_show_system", "إظهار تطبيقات النظام"), new Pair("bypass_clear_all", "مسح الكل"), new Pair("bypass_empty", "لم يتم العثور على تطبيقات مطابقة"), new Pair("bypass_save", "حفظ"), new Pair("bypass_saved_reconnecting", "تم الحفظ · جارٍ إعادة اتصال VPN…"), new Pair("bypass_saved_next", "تم الحفظ · يُطبّق عند الاتصال التالي"), new Pair("bypass_loading", "جارٍ تحميل التطبيقات…"));

   /**
    * Returns the shared AR field itself rather than building a new map, so every caller gets the
    * same instance; each getter below follows this pattern for its own field.
    */
   public static Map getArabic() {
      return AR;
   }

   /**
    * The getter names spell out the language while the field names use short codes, here BE for
    * Belarusian.
    */
   public static Map getBelarusian() {
      return BE;
   }

   public static Map getSpanish() {
      return ES;
   }

   public static Map getPersian() {
      return FA;
   }

   /**
    * Burmese is stored under the code MY, so searching for a field named after the language will
    * not find it.
    */
   public static Map getBurmese() {
      return MY;
   }

   public static Map getPashto() {
      return PS;
   }

   public static Map getRussian() {
      return RU;
   }

   public static Map getTurkmen() {
      return TK;
   }

   public static Map getTurkish() {
      return TR;
   }

   public static Map getUrdu() {
      return UR;
   }

   public static Map getVietnamese() {
      return VI;
   }

   /**
    * Last of the twelve getters, returning ZH; no getter returns EN, so only direct field access
    * reaches the English map.
    */
   public static Map getChinese() {
      return ZH;
   }
}
