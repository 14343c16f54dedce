/*
 * Base logger that writes to Android Log under one fixed tag, only when the settings' debug entry
 * is true. info uses the fixed scope, while warn and error take a scope from the caller.
 */
package logging

import android.util.Log

import config.Settings

abstract class Logger(private val settings: Settings?)
{
    private val tag: String = "Paywall/Client"
    @JvmField
    val scope: String = "ACCESS"

    fun info(value: String)
    {
        if (!this.isDebugEnabled()) return
        Log.i(this.tag, "${this.scope}: $value")
    }

    fun warn(value: String, scope: String)
    {
        if (!this.isDebugEnabled()) return
        Log.w(this.tag, "$scope: $value")
    }

    fun error(value: String, scope: String)
    {
        if (!this.isDebugEnabled()) return
        Log.e(this.tag, "$scope: $value")
    }

    fun isDebugEnabled(): Boolean
    {
        // Null settings or a missing debug entry count as disabled.
        return this.settings?.get("debug") as Boolean? ?: false
    }
}
