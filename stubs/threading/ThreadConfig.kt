// Stand-in for a thread factory's settings (renamed threading.ThreadConfig): priority and
// optional StrictMode policy applied to each worker thread.
package threading

import android.os.StrictMode

class ThreadConfig(@JvmField val threadPriority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
