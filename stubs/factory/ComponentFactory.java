// Stand-in for the Firebase component that library/version/ComponentHolder's holder factory builds (library internal, renamed factory.ComponentFactory); no job of the app reaches it.
package factory;

import config.ConfigSource;
import store.StoreRef;

public class ComponentFactory {
    public final ConfigSource config;
    public final StoreRef store;

    public ComponentFactory(ConfigSource config, StoreRef store) {
        this.config = config;
        this.store = store;
    }
}
