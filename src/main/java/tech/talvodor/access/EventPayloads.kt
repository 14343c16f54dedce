package tech.talvodor.access

/**
 * The typed payloads of the on* callbacks, with the fields their emitters put in the map.
 */
class UserEvent(val userId: String?)

/**
 * A payload with no fields.
 */
class LockEvent

/** READY, PAYWALL_SEEN and RELEASE: the widget (action) shown or released. */
class WidgetEvent(val widget: String?, val actionName: String?)

class RegisterEvent(val values: Map<String, Any?>?)

/** SUBSCRIBE_CLICK, LOGIN_CLICK, DISCOVERY_LINK_CLICK and DATA_POLICY_CLICK. */
class ClickEvent(val widget: String?, val actionName: String?)

class AlternativeClickEvent(val widget: String?, val alternative: String?)

/**
 * Every field here is nullable, since the emitter's map may lack the key.
 */
class ErrorEvent(val message: String?)

/** FORM_SUBMIT: the values of the form, by field key. */
class FormEvent(val values: Map<String, Any?>?)

class AnswerEvent(val answer: String?)

/** CUSTOM_BUTTON_CLICK: the button's event name, url, custom id and block type. */
class CustomButtonClickEvent(val name: String?, val url: String?, val id: String?, val type: String?)
