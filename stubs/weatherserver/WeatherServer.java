// Stand-in for the OpenWeather web service (api.openweathermap.org), which can't be reached here.
// A small HTTP server on this machine (JDK's com.sun.net.httpserver) answering the requests the
// app sends, in the JSON shape its parsers read:
//   /data/2.5/weather?lat=&lon=[&units=]   current weather (BackgroundTask, Retrofit WeatherApi)
//   /data/2.5/weather?q=city               the same for a city by name
//   /data/2.5/forecast?lat=&lon=|q=        3-hourly forecast, 40 entries (WeatherFetchTask)
//   /geo/1.0/direct?q=  /geo/1.0/reverse?lat=&lon=   place lookup, the service's geocoding API
// Each answer is worked out from the request (place, units) and the current time: temperature from
// latitude, season and local solar hour; sunrise/sunset from the sun's position; the place name is
// the nearest of a few known cities. An unknown city gets the service's 404 "city not found", bad
// coordinates its 400. No key is checked. Start: WeatherServer.start() (or `main`), which binds a
// free loopback port and sets the system property "weather.server" the app reads.
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class WeatherServer {
    /** name, country, latitude, longitude */
    private static final Object[][] CITIES = {
            {"London", "GB", 51.5074, -0.1278}, {"Paris", "FR", 48.8566, 2.3522},
            {"Berlin", "DE", 52.52, 13.405}, {"Madrid", "ES", 40.4168, -3.7038},
            {"Rome", "IT", 41.9028, 12.4964}, {"Moscow", "RU", 55.7558, 37.6173},
            {"Reykjavik", "IS", 64.1466, -21.9426}, {"Cairo", "EG", 30.0444, 31.2357},
            {"Cape Town", "ZA", -33.9249, 18.4241}, {"Mumbai", "IN", 19.076, 72.8777},
            {"Singapore", "SG", 1.3521, 103.8198}, {"Tokyo", "JP", 35.6762, 139.6503},
            {"Sydney", "AU", -33.8688, 151.2093}, {"New York", "US", 40.7128, -74.006},
            {"Toronto", "CA", 43.6532, -79.3832}, {"Rio de Janeiro", "BR", -22.9068, -43.1729},
    };
    /** condition id, main, description, icon number */
    private static final Object[][] CONDITIONS = {
            {800, "Clear", "clear sky", "01"}, {801, "Clouds", "few clouds", "02"},
            {802, "Clouds", "scattered clouds", "03"}, {803, "Clouds", "broken clouds", "04"},
            {500, "Rain", "light rain", "10"}, {501, "Rain", "moderate rain", "10"},
            {300, "Drizzle", "light intensity drizzle", "09"}, {701, "Mist", "mist", "50"},
            {211, "Thunderstorm", "thunderstorm", "11"},
    };

    private static HttpServer server;

    private WeatherServer() {
    }

    /** Serves on a free loopback port unless "weather.server" is set already; returns its value. */
    public static synchronized String start() throws IOException {
        String set = System.getProperty("weather.server");
        if (set != null && !set.isEmpty()) return set;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", WeatherServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "weather-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("weather.server", address);
        return address;
    }

    /** Serves until stopped (its threads are daemons, so this thread waits). */
    public static void main(String[] args) throws IOException, InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body;
        Object[] city = null;
        double lat = Double.NaN, lon = Double.NaN;
        if (query.containsKey("q")) {
            city = findCity(query.get("q"));
            if (city != null) {
                lat = (double) city[2];
                lon = (double) city[3];
            }
        } else {
            try {
                lat = Double.parseDouble(query.get("lat"));
                lon = Double.parseDouble(query.get("lon"));
                if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new NumberFormatException();
                city = nearestCity(lat, lon);
            } catch (RuntimeException e) {
                lat = Double.NaN;
            }
        }
        long now = Instant.now().getEpochSecond();
        String units = query.getOrDefault("units", "standard");
        if (path.endsWith("/geo/1.0/direct") || path.endsWith("/geo/1.0/reverse")) {
            body = city == null || Double.isNaN(lat) ? "[]"
                    : "[{\"name\":\"" + city[0] + "\",\"lat\":" + city[2] + ",\"lon\":" + city[3] + ",\"country\":\"" + city[1] + "\"}]";
        } else if (Double.isNaN(lat)) {
            status = query.containsKey("q") ? 404 : 400;
            body = status == 404 ? "{\"cod\":\"404\",\"message\":\"city not found\"}"
                    : "{\"cod\":\"400\",\"message\":\"wrong latitude\"}";
        } else if (path.endsWith("/data/2.5/weather")) {
            body = current(lat, lon, city, now, units);
        } else if (path.endsWith("/data/2.5/forecast")) {
            body = forecast(lat, lon, city, now, units);
        } else {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"Internal error\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object[] findCity(String q) {
        String name = q.split(",")[0].trim();
        for (Object[] c : CITIES) {
            if (((String) c[0]).equalsIgnoreCase(name)) return c;
        }
        return null;
    }

    /** The known city within 100 km, else null. */
    private static Object[] nearestCity(double lat, double lon) {
        Object[] best = null;
        double bestKm = 100;
        for (Object[] c : CITIES) {
            double la1 = Math.toRadians(lat), la2 = Math.toRadians((double) c[2]);
            double dLon = Math.toRadians((double) c[3] - lon);
            double km = 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLon)));
            if (km < bestKm) {
                bestKm = km;
                best = c;
            }
        }
        return best;
    }

    /**
     * Air temperature in °C at a place and time: colder toward the poles and in winter, warmest
     * mid-afternoon, a few degrees up or down from one day to the next.
     */
    private static double celsius(double lat, double lon, long time) {
        ZonedDateTime utc = Instant.ofEpochSecond(time).atZone(ZoneOffset.UTC);
        double season = Math.cos(2 * Math.PI * (utc.getDayOfYear() - 200) / 365.0) * Math.signum(lat) * Math.min(1, Math.abs(lat) / 45);
        double solarHour = ((utc.getHour() + utc.getMinute() / 60.0 + lon / 15) % 24 + 24) % 24;
        double day = Math.cos(2 * Math.PI * (solarHour - 15) / 24);
        double weatherOfTheDay = 3 * Math.sin(utc.getDayOfYear() * 2.1 + lat * 0.3 + lon * 0.2);
        return Math.round((29 - 0.4 * Math.abs(lat) + 9 * season + 4 * day + weatherOfTheDay) * 100) / 100.0;
    }

    /** Sunrise and sunset (unix seconds) of the UTC day of [time]. */
    private static long[] sun(double lat, double lon, long time) {
        ZonedDateTime utc = Instant.ofEpochSecond(time).atZone(ZoneOffset.UTC);
        double decl = Math.toRadians(-23.44 * Math.cos(2 * Math.PI * (utc.getDayOfYear() + 10) / 365.0));
        double cosH = -Math.tan(Math.toRadians(lat)) * Math.tan(decl);
        double hours = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH)))) / 15;
        long midnight = utc.toLocalDate().atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        double noon = 12 - lon / 15;
        return new long[]{midnight + Math.round((noon - hours) * 3600), midnight + Math.round((noon + hours) * 3600)};
    }

    /** The fields of one observation or forecast entry (without the braces). */
    private static String entry(double lat, double lon, long time, String units) {
        double c = celsius(lat, lon, time);
        int seed = Math.floorMod((int) Math.round(lat * 7) * 31 + (int) Math.round(lon * 7) * 17 + (int) (time / 10800) * 13, 1000);
        Object[] cond = CONDITIONS[seed % CONDITIONS.length];
        int id = (int) cond[0];
        String main = (String) cond[1], description = (String) cond[2];
        if (c < 1 && (id < 700)) {
            id = 600;
            main = "Snow";
            description = "light snow";
        }
        long[] sun = sun(lat, lon, time);
        long dayTime = Math.floorMod(time - sun[0], 86400);
        String icon = (id == 600 ? "13" : cond[3]) + (dayTime < sun[1] - sun[0] ? "d" : "n");
        double temp = "metric".equals(units) ? c : "imperial".equals(units) ? c * 9 / 5 + 32 : c + 273.15;
        double wind = 0.5 + (seed % 115) / 10.0;
        if ("imperial".equals(units)) wind = wind * 2.23694;
        int humidity = 40 + seed % 56;
        int pressure = 995 + seed % 36;
        return String.format(Locale.US,
                "\"weather\":[{\"id\":%d,\"main\":\"%s\",\"description\":\"%s\",\"icon\":\"%s\"}],"
                        + "\"main\":{\"temp\":%.2f,\"feels_like\":%.2f,\"pressure\":%d,\"humidity\":%d},"
                        + "\"wind\":{\"speed\":%.2f},\"clouds\":{\"all\":%d},\"visibility\":10000,\"dt\":%d",
                id, main, description, icon, temp, temp - wind / 4, pressure, humidity, wind, seed % 101, time);
    }

    private static String current(double lat, double lon, Object[] city, long now, String units) {
        long[] sun = sun(lat, lon, now);
        return String.format(Locale.US, "{\"coord\":{\"lon\":%.4f,\"lat\":%.4f},%s,\"base\":\"stations\","
                        + "\"sys\":{\"country\":\"%s\",\"sunrise\":%d,\"sunset\":%d},\"timezone\":%d,\"id\":%d,\"name\":\"%s\",\"cod\":200}",
                lon, lat, entry(lat, lon, now, units), city == null ? "" : city[1], sun[0], sun[1], timezone(lon),
                city == null ? 0 : 1000 + java.util.Arrays.asList(CITIES).indexOf(city), city == null ? "" : city[0]);
    }

    private static String forecast(double lat, double lon, Object[] city, long now, String units) {
        DateTimeFormatter text = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        StringBuilder list = new StringBuilder();
        long first = (now / 10800 + 1) * 10800;
        for (int i = 0; i < 40; i++) {
            long t = first + i * 10800L;
            if (i > 0) list.append(',');
            list.append('{').append(entry(lat, lon, t, units)).append(",\"dt_txt\":\"")
                    .append(Instant.ofEpochSecond(t).atZone(ZoneOffset.UTC).format(text)).append("\"}");
        }
        long[] sun = sun(lat, lon, now);
        return String.format(Locale.US, "{\"cod\":\"200\",\"message\":0,\"cnt\":40,\"list\":[%s],\"city\":{\"name\":\"%s\","
                        + "\"coord\":{\"lat\":%.4f,\"lon\":%.4f},\"country\":\"%s\",\"timezone\":%d,\"sunrise\":%d,\"sunset\":%d}}",
                list, city == null ? "" : city[0], lat, lon, city == null ? "" : city[1], timezone(lon), sun[0], sun[1]);
    }

    /** Shift from UTC in seconds: whole hours by longitude. */
    private static int timezone(double lon) {
        return (int) Math.round(lon / 15) * 3600;
    }
}
