package com.soldemex.client.ui

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object HomeMetricsFormatter {
    const val MIB: Long = 1_048_576L
    const val GIB: Long = 1_073_741_824L

    const val MINUTE_MS: Long = 60_000L
    const val HOUR_MS: Long = 60 * MINUTE_MS
    const val DAY_MS: Long = 24 * HOUR_MS

    enum class Severity { NORMAL, WARN, CRITICAL }

    enum class TimeUnit { UNLIMITED, DAYS, HOURS, MINUTES, EXPIRED }

    data class CountdownMetric(
        val unit: TimeUnit,
        val value: Int,
        val expired: Boolean,
        val severity: Severity,
    )

    data class DataMetric(
        val text: String,
        val severity: Severity,
    )

    data class ValueUnit(
        val number: String,
        val unit: String,
        val severity: Severity,
    )

    fun computeCountdown(
        expiry: String?,
        daysLeft: Int,
        warnDays: Int,
        nowMillis: Long = System.currentTimeMillis(),
    ): CountdownMetric {
        val trimmed = expiry?.trim().orEmpty()
        if (trimmed.isEmpty()) {
            return CountdownMetric(TimeUnit.UNLIMITED, 0, expired = false, severity = Severity.NORMAL)
        }

        val expiryMillis = parseIsoMillis(trimmed)
        if (expiryMillis == null) {
            val clampedDays = daysLeft.coerceAtLeast(0)
            if (clampedDays <= 0) {
                return CountdownMetric(TimeUnit.EXPIRED, 0, expired = true, severity = Severity.CRITICAL)
            }
            val severity = if (clampedDays <= warnDays) Severity.WARN else Severity.NORMAL
            return CountdownMetric(TimeUnit.DAYS, clampedDays, expired = false, severity = severity)
        }

        val diff = expiryMillis - nowMillis
        if (diff <= 0L) {
            return CountdownMetric(TimeUnit.EXPIRED, 0, expired = true, severity = Severity.CRITICAL)
        }

        return when {
            diff > DAY_MS -> {
                val days = kotlin.math.ceil(diff / DAY_MS.toDouble()).toInt().coerceAtLeast(2)
                val severity = if (days <= warnDays) Severity.WARN else Severity.NORMAL
                CountdownMetric(TimeUnit.DAYS, days, expired = false, severity = severity)
            }

            diff > HOUR_MS -> {
                val hours = kotlin.math.ceil(diff / HOUR_MS.toDouble()).toInt().coerceIn(2, 24)
                CountdownMetric(TimeUnit.HOURS, hours, expired = false, severity = Severity.CRITICAL)
            }

            else -> {
                val minutes = kotlin.math.ceil(diff / MINUTE_MS.toDouble()).toInt().coerceIn(1, 60)
                CountdownMetric(TimeUnit.MINUTES, minutes, expired = false, severity = Severity.CRITICAL)
            }
        }
    }

    fun formatCountdownText(
        metric: CountdownMetric,
        unlimitedText: String,
        expiredText: String,
        daysText: (Int) -> String,
        hoursText: (Int) -> String,
        minsText: (Int) -> String,
    ): String {
        return when (metric.unit) {
            TimeUnit.UNLIMITED -> unlimitedText
            TimeUnit.EXPIRED -> expiredText
            TimeUnit.DAYS -> daysText(metric.value)
            TimeUnit.HOURS -> hoursText(metric.value)
            TimeUnit.MINUTES -> minsText(metric.value)
        }
    }

    fun formatSubLine(
        keyName: String,
        index: Int,
        count: Int,
        translator: ((Any?, Any?) -> String)?,
    ): String {
        val key = keyName.trim()
        if (count <= 1 || translator == null) return key
        val subText = translator(index.coerceAtLeast(0), count)
        return if (key.isEmpty()) subText else key + "" + subText
    }

    /** Parses a timestamp into epoch millis (UTC), or returns null if it cannot be parsed. */
    fun parseIsoMillis(s: String?): Long? {
        val trimmed = s?.trim().orEmpty()
        if (trimmed.isEmpty()) return null

        val match = ISO_REGEX.matchEntire(trimmed)?.groupValues ?: return null
        val year = match.get(1).toIntOrNull() ?: return null
        val month = match.get(2).toIntOrNull() ?: return null
        val day = match.get(3).toIntOrNull() ?: return null
        val hour = match.get(4).toIntOrNull() ?: return null
        val minute = match.get(5).toIntOrNull() ?: return null
        val second = match.get(6).toIntOrNull() ?: return null

        val fractionText = match.get(7)
        val millis = if (fractionText.isEmpty()) {
            0
        } else {
            val digits = fractionText.removePrefix(".").padEnd(3, '0').take(3)
            digits.toIntOrNull() ?: 0
        }

        // Zone offset: sign, hours and optional minutes
        val offsetText = match.get(8)
        val offsetMillis = if (offsetText.equals("", ignoreCase = true) || offsetText.isEmpty()) {
            0L
        } else {
            val sign = if (offsetText.first() == '-') -1L else 1L
            val offsetParts = offsetText.drop(1).split(*charArrayOf())
            val hours = offsetParts.getOrNull(0)?.toIntOrNull() ?: return null
            val minutes = offsetParts.getOrNull(1)?.toIntOrNull() ?: 0
            sign * (((hours * 60L) + minutes) * MINUTE_MS)
        }

        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            isLenient = false
            clear()
            set(year, month - 1, day, hour, minute, second)
            set(Calendar.MILLISECOND, millis)
        }

        return runCatching { calendar.timeInMillis - offsetMillis }.getOrNull()
    }

    fun formatRemainingData(
        dataLimitBytes: Long,
        remainingBytes: Long,
        unlimitedLabel: String,
    ): DataMetric {
        if (dataLimitBytes <= 0L) return DataMetric(unlimitedLabel, Severity.NORMAL)

        val safeRemaining = remainingBytes.coerceAtLeast(0L)
        val severity = when {
            safeRemaining < GIB -> Severity.CRITICAL
            safeRemaining < 3L * GIB -> Severity.WARN
            else -> Severity.NORMAL
        }

        val text = if (safeRemaining >= GIB) {
            val oneDecimal = kotlin.math.round(safeRemaining / GIB.toDouble() * 10.0).toLong()
            if (oneDecimal % 10L != 0L) {
                String.format(Locale.US, "", oneDecimal / 10.0)
            } else {
                (oneDecimal / 10L).toString()
            }
        } else {
            (safeRemaining / MIB).toString()
        }

        return DataMetric(text, severity)
    }

    fun splitRemainingData(
        dataLimitBytes: Long,
        remainingBytes: Long,
        unlimitedLabel: String,
    ): ValueUnit {
        val metric = formatRemainingData(dataLimitBytes, remainingBytes, unlimitedLabel)
        if (dataLimitBytes <= 0L) return ValueUnit("", "", Severity.NORMAL)

        val parts = metric.text.split(*charArrayOf(), limit = 2)
        val number = parts.getOrElse(0) { metric.text }
        val unit = parts.getOrElse(1) { "" }
        return ValueUnit(number, unit, metric.severity)
    }

    private val ISO_REGEX = Regex("")
}
