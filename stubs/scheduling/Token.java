// Stand-in for a library scheduling token (renamed scheduling.Token); no job of the app reaches it.
package scheduling;

public class Token {
}
