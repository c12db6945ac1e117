// Stand-in for kotlinx.coroutines' SendChannel.trySend (mangled trySend-JP2dKIU in the real library, which Java
// source cannot name) as called by AlarmEventObserver's default branch (library code no job reaches).
package coroutines;

public interface SendChannel extends ProducerScope {
    Object trySend_JP2dKIU(Object element);
}
