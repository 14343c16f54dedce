package logging

import config.Settings

/**
 * The SDK's logger: Logcat, under the "debug" setting.
 */
class AccessLogger(settings: Settings?) : Logger(settings)
