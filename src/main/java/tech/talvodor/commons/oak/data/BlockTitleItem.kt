package tech.talvodor.commons.oak.data

/**
 * Bloc de titre
 *
 * @property content Contenu du titre
 * @property id Identifiant (commun à tous les blocs)
 * @property type Type du bloc (commun à tous les blocs)
 * @property settings Paramètres (commun à tous les blocs)
 * @property styles Styles (commun à tous les blocs)
 */
data class BlockTitleItem(
	val content: String,
	val headingLevel: String? = null,
	override val id: String,
	override val type: String,
	override val settings: BlockSettings?,
	override val styles: BlockStyles?
): BlockItem()
