package config

/**
 * Key/value settings: the given values over the defaults. A key in neither reads as null.
 */
open class Settings(values: Map<String, Any?>, defaults: Map<String, Any?>) {
    /**
     * On shared keys, values win: defaults {a=1,b=2} with values {b=3} give {a=1,b=3}. A null in
     * values still overrides.
     */
    val values: Map<String, Any?> = defaults + values

    fun get(key: String): Any? = values[key]
}
