/*
 * French texts of the paywall, under the same keys as the English table. CoreTest shows that a
 * config without a locale reads this table.
 */
package translations

object FrenchTranslations {
    /**
     * The keys must match the English map, because translate looks texts up by key. A key found in
     * neither table comes back unchanged, as "unknown_key" does in CoreTest. "{alternative}" is
     * replaced as a whole: an Overrides value of "un pass" gives "Ou : un pass", and a value
     * passed to translate takes precedence, giving "Ou : la newsletter". Other braces are left as
     * they are.
     */
    val strings: Map<String, String> = mapOf(
        "subscription_title" to "Cet article est réservé aux abonnés",
        "subscription_text" to "Abonnez-vous pour le lire en entier.",
        "restriction_title" to "Ce contenu est restreint",
        "restriction_text" to "Il n'est pas disponible avec votre accès.",
        "newsletter_title" to "Inscrivez-vous à notre newsletter",
        "newsletter_text" to "Recevez nos meilleurs articles par email.",
        "link_title" to "Continuez votre lecture",
        "link_text" to "Suivez le lien pour continuer.",
        "form_title" to "Encore une étape",
        "form_text" to "Remplissez le formulaire pour continuer.",
        "question_title" to "Une question rapide",
        "question_text" to "Répondez-y pour continuer.",
        "pass_title" to "Prenez un pass",
        "pass_text" to "Un pass ouvre cet article.",
        "video_title" to "Regardez une vidéo",
        "video_text" to "Regardez-la pour continuer.",
        "subscribe_button" to "S'abonner",
        "login_button" to "Se connecter",
        "subscribed_link" to "Déjà abonné ? Connectez-vous",
        "alternative_button" to "Ou : {alternative}",
        "data_policy_link" to "Données personnelles",
        "gdpr_text" to "Vos données sont traitées pour gérer votre accès à ce contenu. Vous pouvez y accéder, les rectifier et les supprimer à tout moment.",
        "gdpr_rights_tooltip" to "Vous pouvez accéder à vos données, les rectifier et les supprimer.",
        "gdpr_conformity_title_tooltip" to "Ce traitement est conforme au RGPD.",
        "gdpr_data_processor_tooltip" to "https://www.cnil.fr/fr/reglement-europeen-protection-donnees/chapitre4",
        "form_empty_error" to "Ce champ est obligatoire",
        "form_email_error" to "Cette adresse email n'est pas valide"
    )
}
