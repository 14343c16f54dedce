package tech.talvodor.access

/**
 * What the app overrides: variables are replaced in every translated text.
 */
class Overrides(val variables: Map<String, String>? = null)
