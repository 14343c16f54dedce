package text

/**
 * Applied in map order, so a value that holds another placeholder is replaced as well when that
 * name comes later.
 */
object TextFormatter {
    /**
     * Replaces each "{name}" in text with the replacer of that name; other braces stay.
     */
    fun format(text: String, replacers: Map<String, String>): String =
        replacers.entries.fold(text) { result, (name, value) -> result.replace("{$name}", value) }
}
