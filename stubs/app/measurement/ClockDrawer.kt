// Stand-in for androidx.privacysandbox.ads' DeletionRequest (library internal name in the
// measurement client copy app/measurement/MeasurementClient): the registrations to delete.
package app.measurement

import android.net.Uri

class ClockDrawer(val domainUris: List<Uri> = emptyList(), val originUris: List<Uri> = emptyList())
