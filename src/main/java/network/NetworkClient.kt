/*
 * Pairs the OkHttp client with the logger that network calls share.
 */
package network

import logging.Logger
import okhttp3.OkHttpClient

class NetworkClient(val httpClient: OkHttpClient, val logger: Logger)
