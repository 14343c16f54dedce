/*
 * Holds optional layout and visibility settings for a block, each defaulting to null so callers
 * set only what they need.
 */
package tech.talvodor.commons.oak.data

/**
 * As a data class, equality and copy cover all seventeen properties, so copy(gap = "8px") changes
 * one setting and keeps the rest.
 */
data class BlockSettings(
    val alignItems: String? = null,
    val flexDirection: String? = null,
    val justifyContent: String? = null,
    val gutters: Boolean? = null,
    val gap: String? = null,
    val showBeforeRelease: Boolean? = null,
    val showAfterRelease: Boolean? = null,
    val displayBeforeSubmit: Boolean? = null,
    val displayAfterSubmit: Boolean? = null,
    val height: String? = null,
    val width: String? = null,
    val size: String? = null,
    val textAlign: String? = null,
    val seeMorePosition: String? = null,
    val bulletImage: CommonImageSettings? = null,
    val alignment: String? = null,
    val destroyOnClick: Boolean? = null
)
