package api

/**
 * The service a signed token is meant for.
 */
enum class Service(val value: String) {
    /**
     * Each entry keeps its string form in value, apart from the enum's own name.
     */
    ACCESS("access")
}
