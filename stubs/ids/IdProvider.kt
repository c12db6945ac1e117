// Stand-in for Firebase Installations as the remote-config fetch asks it (renamed ids.IdProvider):
// an installation id and auth token, made locally since there is no Firebase backend here.
package ids

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class IdProvider {
    private val id = UUID.randomUUID().toString()

    fun idTask(): Task<String> = Tasks.forResult(id)

    fun tokenTask(): Task<String> = Tasks.forResult("local-" + id)
}
