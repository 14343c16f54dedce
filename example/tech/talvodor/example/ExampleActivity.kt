/*
 * Opens an article screen: it builds an Access client from a config map, chains logging listeners
 * onto it, then composes the article title above the paywall for the page type from the intent.
 * Every listener logs under TAG, which ExampleRun reads back to print the events heard.
 */
package tech.talvodor.example

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tech.talvodor.access.Access
import tech.talvodor.access.AccessConfig
import tech.talvodor.access.compose.returnPaywallComposable
import tech.talvodor.access.onFormSubmit
import tech.talvodor.access.onLock
import tech.talvodor.access.onRelease
import tech.talvodor.access.onSubscribeClick

/**
 * An article page of an app: the article's title, then the paywall of its page type (the "page"
 * extra). The service's address and the app's secret are settings of the app.
 */
class ExampleActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the window is created with it.
        setTheme(android.R.style.Theme_Material_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        // Without a "page" extra, the premium paywall is shown.
        val page = intent.getStringExtra("page") ?: "premium"
        val access = Access(AccessConfig(mapOf(
            "apiUrl" to System.getProperty("access.apiUrl"),
            "secret" to System.getProperty("access.secret"),
            "appId" to "example-app",
            "customReaderId" to "reader-42",
            "locale" to "en"
        )))
        // The FORM_SUBMIT listener returns null, and AdvancedForm keeps only lists of FieldError
        // from listener results, so this listener adds no field errors.
        access.onLock { Log.i(TAG, "LOCK heard") }
            .onRelease { Log.i(TAG, "RELEASE heard: widget=${it.widget}, actionName=${it.actionName}") }
            .onSubscribeClick { Log.i(TAG, "SUBSCRIBE_CLICK heard: widget=${it.widget}") }
            .onFormSubmit { Log.i(TAG, "FORM_SUBMIT heard: ${it.values}"); null }

        setContent {
            Column(Modifier.padding(16.dp)) {
                Text("Today's article ($page page)")
                // The extension returns a composable, which the trailing () calls in place.
                access.returnPaywallComposable(Modifier, page)()
            }
        }
    }

    companion object {
        const val TAG = "Example"
    }
}
