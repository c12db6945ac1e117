// Stand-in for kotlinx.coroutines' SendChannel.trySend (mangled trySend-JP2dKIU in the real library, which Java
// source cannot name) as called by AlarmEventObserver's default branch (library code no job reaches).
package s7;

public interface u_2 extends v_2 {
    Object trySend_JP2dKIU(Object element);
}
