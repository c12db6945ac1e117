package main;

/**
 * Injector of MyFirebaseMessagingService: the service's component is cast to it in onCreate. The
 * service has no injected fields, so there is nothing to inject.
 */
public interface ServiceInjector {
}
