// Stand-in for the Mobile Ads SDK's internal ad-request task (renamed adtasks.AdRequestTask):
// there is no ad server here, so executing it reports "no fill" to its callback.
package adtasks

class AdRequestTask(private val onNoFill: Runnable?) {
    fun execute() {
        onNoFill?.run()
    }
}
