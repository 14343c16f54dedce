package tech.talvodor.commons.oak.data

/**
 * Champ textuel
 *
 * @property fieldName Nom du champ
 * @property fieldType Type du champ
 * @property fieldLabel Label du champ
 * @property fieldPlaceholder Placeholder du champ
 * @property fieldRequired Vrai si obligatoire
 * @property id Identifiant (commun à tous les blocs)
 * @property type Type du bloc (commun à tous les blocs)
 * @property settings Paramètres (commun à tous les blocs)
 * @property styles Styles (commun à tous les blocs)
 */
data class BlockTextFieldItem(
	override val fieldName: String?,
	override val fieldKey: String?,
	override val fieldType: String?,
	override val fieldLabel: String?,
	override val fieldPlaceholder: String?,
	override val fieldRequired: Boolean?,
	override val id: String,
	override val type: String,
	override val settings: BlockSettings?,
	override val styles: BlockStyles?
): BlockFieldItem()
