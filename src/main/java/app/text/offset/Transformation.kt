/*
 * Holds formatted text with offset tables in both directions.
 */
package app.text.offset

data class Transformation(
    val formatted: String?,
    @JvmField val originalToTransformed: List<Int>,
    @JvmField val transformedToOriginal: List<Int>
)
