/*
 * Defines a traceable source that supplies a reference number as a JSON object and may throw
 * JSONException.
 */
package atd.i

import com.newrelic.agent.android.api.v2.TraceFieldInterface

import org.json.JSONException
import org.json.JSONObject

interface ReferenceNumberProvider : TraceFieldInterface {

    @Throws(JSONException::class)
    fun referenceNumber(): JSONObject
}
