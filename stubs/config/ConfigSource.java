// Stand-in for a Firebase component's configuration input (library internal, renamed config.ConfigSource) read by library/version/ComponentHolder; no job of the app reaches it.
package config;

public class ConfigSource {
}
