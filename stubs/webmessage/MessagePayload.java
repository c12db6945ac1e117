// Stand-in for androidx.webkit's WebMessageCompat (renamed webmessage.MessagePayload) built by library/version/ComponentHolder's web-message role; no job of the app reaches it.
package webmessage;

public class MessagePayload {
    public final String data;
    public final byte[] arrayBuffer;

    public MessagePayload(String data) {
        this.data = data;
        this.arrayBuffer = null;
    }

    public MessagePayload(byte[] arrayBuffer) {
        this.data = null;
        this.arrayBuffer = arrayBuffer;
    }
}
