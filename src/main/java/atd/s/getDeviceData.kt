/*
 * Contract for reading a named setting as a nullable string.
 */
package atd.s

import com.newrelic.agent.android.api.v2.TraceFieldInterface

public interface getDeviceData {
    public fun AuthenticationRequestParameters(name: String): String?
}
