// Stand-in for androidx.activity's ActivityResultCallback (renamed activityresult.ResultCallback) that inputcontent/SessionCoordinator implements for fragment permission results; no job of the app reaches it.
package activityresult

interface ResultCallback : androidx.activity.result.ActivityResultCallback<Any?>
