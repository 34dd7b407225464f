/* Stand-in for the push SDK's HTTP client: requests go to the in-process SdkServer stand-in. */
package com.moengage.core.internal.rest

import app.network.NetworkResponse
import app.network.Request
import app.transform.Transformer

class HttpClient : Transformer {
    override fun transform(request: Request): NetworkResponse = SdkServer.handle(request)
}
