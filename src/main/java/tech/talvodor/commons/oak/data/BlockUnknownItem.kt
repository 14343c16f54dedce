package tech.talvodor.commons.oak.data

/**
 * Cas inconnu
 *
 * @property id Identifiant (commun à tous les blocs)
 * @property type Type du bloc (commun à tous les blocs)
 * @property settings Paramètres (commun à tous les blocs)
 * @property styles Styles (commun à tous les blocs)
 */
data class BlockUnknownItem(
	override val id: String,
	override val type: String,
	override val settings: BlockSettings?,
	override val styles: BlockStyles?
): BlockItem()
