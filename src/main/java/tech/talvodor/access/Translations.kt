/*
 * Looks up text for a key, preferring added translations over built-in ones for the current
 * locale, then formats it with replacement values. addTranslation stores additions per locale and
 * can lock a key so that later additions for it are ignored.
 */
package tech.talvodor.access

import config.Settings
import text.TextFormatter
import translations.EnglishTranslations
import translations.FrenchTranslations

/**
 * Used to translate specific elements and manage
 * every translation overrides.
 */
class Translations(
    private val settings: Settings?,
    private val overrides: Overrides?,
    private val baseTranslations: Map<String, Map<String, String>> = mapOf(
        "en" to EnglishTranslations.strings,
        "fr" to FrenchTranslations.strings
    )
) {
    private val localeTranslations = LinkedHashMap<String, MutableMap<String, String?>>()
    private val lockedKeys = ArrayList<String>()

    fun translate(key: String, replacers: Map<String, String> = emptyMap()): String {
        // The locale falls back to "fr" when settings are null or hold no string.
        val locale = settings?.get("locale") as String? ?: "fr"
        val translation: String? = localeTranslations[locale]?.get(key) ?: baseTranslations[locale]?.get(key)
        var finalReplacers = replacers
        // Replacers passed to the call win over override variables with the same name.
        overrides?.variables?.also {
            finalReplacers = it + finalReplacers
        }
        // With no translation found, the key itself is formatted.
        return TextFormatter.format(translation ?: key, finalReplacers)
    }

    fun addTranslation(key: String, translation: String?, locked: Boolean?, locale: String? = null) {
        val chosenLocale = locale ?: settings?.get("locale") as String? ?: "fr"

        // Trying to pass a locked translation
        if (lockedKeys.contains(key)) return

        if (localeTranslations[chosenLocale] == null)
            localeTranslations[chosenLocale] = LinkedHashMap()
        (localeTranslations[chosenLocale] ?: localeTranslations["fr"])!![key] = translation

        if (locked == true) lockedKeys.add(key)
    }

}
