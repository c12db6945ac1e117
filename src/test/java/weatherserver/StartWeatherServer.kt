package weatherserver

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's run listener (pom.xml): starts the weather-server stand-in before the first test and
 * sets `weather.server`, so no test's weather request leaves this machine.
 */
class StartWeatherServer : RunListener() {
    override fun testRunStarted(description: Description?) {
        WeatherServer.start()
    }
}
