/*
 * Declares a marker interface that is implemented by a class holding one Double and by two
 * singleton objects inside a holder class that cannot be instantiated.
 */
package atd.m

interface getAdditionalDetails {

    class getSDKReferenceNumber(value: Double) : getAdditionalDetails {
        private val value: Double = value

        fun getSDKReferenceNumber(): Double {
            return value
        }

        companion object {
            // Reads the stored value of the instance passed as the first argument
            @JvmStatic
            fun AuthenticationRequestParameters(args: Array<Any?>, i: Int, i1: Int, i2: Int): Any {
                // An empty array or a first element of another type throws here, and the three
                // integer arguments have no effect on the result.
                val number = args[0] as getSDKReferenceNumber
                return number.value
            }
        }

    }

    /**
     * The private constructor leaves this class only as a namespace for the two objects.
     */
    class getDeviceData private constructor() {

        object getSDKTransactionID : getAdditionalDetails

        object AuthenticationRequestParameters : getAdditionalDetails
    }


}
