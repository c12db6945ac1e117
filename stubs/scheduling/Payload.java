// Stand-in for a library scheduling payload (renamed scheduling.Payload); no job of the app reaches it.
package scheduling;

public class Payload {
}
