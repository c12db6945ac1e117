// Stand-ins for Firebase Remote Config's fetch continuation and completion listener (renamed
// callbacks.FetchContinuation / CompletionListener): once the installation id and token are
// known, the fetch is made; with no backend here it answers with the ids it was given.
package callbacks

import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FetchContinuation(
    val holder: Any,
    val tokenTask: Task<String>,
    val idTask: Task<String>,
    val kind: Int
) : Continuation<List<Task<*>>, Task<Map<String, String>>> {
    override fun then(task: Task<List<Task<*>>>): Task<Map<String, String>> {
        if (!idTask.isSuccessful) return Tasks.forException(idTask.exception ?: IllegalStateException("no installation id"))
        if (!tokenTask.isSuccessful) return Tasks.forException(tokenTask.exception ?: IllegalStateException("no auth token"))
        return Tasks.forResult(mapOf("installationId" to idTask.result, "token" to tokenTask.result))
    }
}

class CompletionListener(val kind: Int, val holder: Any, val fetch: Task<*>) : OnCompleteListener<List<Task<*>>> {
    override fun onComplete(task: Task<List<Task<*>>>) {
        Log.d("FirebaseRemoteConfig", "fetch finished, successful=${fetch.isSuccessful}")
    }
}
