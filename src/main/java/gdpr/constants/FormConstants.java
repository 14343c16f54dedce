/*
 * Holds fixed string lists naming paywall restriction types, widget block types, field state
 * classes and form field types. Each is built once at class load with listOf, and the abstract
 * class is reached only through these static fields.
 */
package gdpr.constants;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FormConstants {
    /**
     * "subscription" appears here and in widgetBlockTypes, so one value can match more than one
     * list.
     */
    public static final List<String> paywallRestrictionTypes = CollectionsKt.listOf("subscription", "restriction");
    public static final List<String> widgetBlockTypes = CollectionsKt.listOf("newsletter", "subscription", "link", "form", "question", "pass", "video");
    public static final List<String> fieldStateClasses = CollectionsKt.listOf("disabled", "invisible", "unlock");

    public static final List<String> formFieldTypes = CollectionsKt.listOf(new String[]{"text-field", "password-field", "email-field", "phone-field", "checkbox-field", "radio-field", "select-field", "date-field", "multiline-field"});
}
