// Stand-in for RecyclerView's AdapterHelper.UpdateOp (library internal, renamed recycler.UpdateOperation): command 1 add, 2 remove, 4 update, 8 move; no job of the app reaches it.
package recycler;

public class UpdateOperation {
    public int command;
    public int positionStart;
    public int itemCount;

    public UpdateOperation(int command, int positionStart, int itemCount) {
        this.command = command;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
    }
}
