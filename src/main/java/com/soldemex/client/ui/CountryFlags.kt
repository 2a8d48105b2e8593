package com.soldemex.client.ui

import com.soldemex.client.R
import java.util.Locale

/** The flag shown for a server country: the flags the app has, else the globe (also for auto). */
object CountryFlags {
    fun drawableFor(countryCode: String): Int = when (countryCode.uppercase(Locale.US)) {
        "SA", "AE", "EG" -> R.drawable.flag_ar
        "BY" -> R.drawable.flag_be
        "GB", "UK", "US" -> R.drawable.flag_en
        "ES" -> R.drawable.flag_es
        "IR" -> R.drawable.flag_fa
        "MM" -> R.drawable.flag_my
        "AF" -> R.drawable.flag_ps
        "RU" -> R.drawable.flag_ru
        "TM" -> R.drawable.flag_tk
        "TR" -> R.drawable.flag_tr
        "PK" -> R.drawable.flag_ur
        "VN" -> R.drawable.flag_vi
        "CN" -> R.drawable.flag_zh
        else -> R.drawable.flag_globe
    }
}
