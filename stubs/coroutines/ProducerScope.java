// Stand-in for kotlinx.coroutines' ProducerScope as named by library code (AlarmEventObserver's default
// branch, a LiveData-to-Flow bridge no job reaches).
package coroutines;

public interface ProducerScope {
}
