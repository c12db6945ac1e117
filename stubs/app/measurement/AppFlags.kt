// Stand-in for androidx.privacysandbox.ads' WebSourceRegistrationRequest (renamed AppFlags in
// the measurement client copy app/measurement/MeasurementClient).
package app.measurement

import android.net.Uri

class AppFlags(val topOriginUri: Uri)
