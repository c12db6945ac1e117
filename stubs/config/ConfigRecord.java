// Stand-in for a Firebase Remote Config internal value (renamed config.ConfigRecord); no job of the app reaches it.
package config;

public class ConfigRecord {
}
