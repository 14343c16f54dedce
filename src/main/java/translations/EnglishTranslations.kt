/*
 * English texts of the paywall, under the same 27 translation keys as the French table. There are
 * title and text pairs for each paywall kind, then button labels, data-policy texts and form
 * errors.
 */
package translations

object EnglishTranslations {
    /**
     * "{alternative}" in alternative_button is a placeholder. It is filled from the Overrides
     * variable of that name, or from a value given to translate. form_empty_error and
     * form_email_error are the template keys that field errors carry. In CoreTest, a config with
     * locale "en" reads this table.
     */
    val strings: Map<String, String> = mapOf(
        "subscription_title" to "This article is for subscribers",
        "subscription_text" to "Subscribe to read it in full.",
        "restriction_title" to "This content is restricted",
        "restriction_text" to "It is not available with your access.",
        "newsletter_title" to "Sign up for our newsletter",
        "newsletter_text" to "Get our best articles by email.",
        "link_title" to "Keep reading",
        "link_text" to "Follow the link to go on.",
        "form_title" to "One more step",
        "form_text" to "Fill in the form to read on.",
        "question_title" to "A quick question",
        "question_text" to "Answer it to read on.",
        "pass_title" to "Get a pass",
        "pass_text" to "A pass opens this article.",
        "video_title" to "Watch a video",
        "video_text" to "Watch it to read on.",
        "subscribe_button" to "Subscribe",
        "login_button" to "Log in",
        "subscribed_link" to "Already subscribed? Log in",
        "alternative_button" to "Or: {alternative}",
        "data_policy_link" to "Personal data",
        "gdpr_text" to "Your data is processed to manage your access to this content. You can access, correct and delete it at any time.",
        "gdpr_rights_tooltip" to "You can access, correct and delete your data.",
        "gdpr_conformity_title_tooltip" to "This processing complies with the GDPR.",
        "gdpr_data_processor_tooltip" to "https://gdpr-info.eu/art-28-gdpr/",
        "form_empty_error" to "This field is required",
        "form_email_error" to "This email address is not valid"
    )
}
