// Stand-in for a library delayed task (renamed post.DelayedPost) MultiCallbackHolder posts; no job of the app reaches it.
package post;

import scheduling.Payload;
import scheduling.Token;

public class DelayedPost implements Runnable {
    public final Object owner;
    public final Object next;
    public final Payload payload;
    public final Token token;
    public final int kind;
    public final boolean flag;

    public DelayedPost(Object owner, Object next, Payload payload, Token token, int kind, boolean flag) {
        this.owner = owner;
        this.next = next;
        this.payload = payload;
        this.token = token;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
    }
}
