// Stand-in for Firebase Remote Config's component (named ConfigComponent in firebase/init/ComponentRegistrarAdapter): the config of a namespace; no job of the app reaches it.
package firebase.init;

public class ConfigComponent {
    public Object get(String namespace) {
        return null;
    }
}
