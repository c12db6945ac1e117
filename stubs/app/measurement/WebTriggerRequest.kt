// Stand-in for androidx.privacysandbox.ads' WebTriggerRegistrationRequest as the measurement
// client copy (app/measurement/MeasurementClient) names it.
package app.measurement

import android.net.Uri

class WebTriggerRequest(val destination: Uri)
