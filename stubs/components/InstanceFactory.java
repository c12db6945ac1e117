// Stand-in for Firebase's component factory (renamed components.InstanceFactory): builds a component from the container; no job of the app reaches it.
package components;

import container.ComponentAccess;

public interface InstanceFactory {
    Object getComponents(ComponentAccess container);
}
