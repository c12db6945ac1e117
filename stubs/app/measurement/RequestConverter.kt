// Stand-in for the request converters of the measurement client copy
// (app/measurement/MeasurementClient): the platform request types they build need API 34
// extensions the client does not use here, so each conversion refuses.
package app.measurement

object RequestConverter {
    fun deletion(): Nothing = throw UnsupportedOperationException("Deletion requests are not supported")

    fun webSource(): Nothing = throw UnsupportedOperationException("Web source registration is not supported")

    fun webTrigger(): Nothing = throw UnsupportedOperationException("Web trigger registration is not supported")
}
