// Stand-in for the OpenWeather web service (api.openweathermap.org), which can't be reached here.
// A small HTTP server on this machine (JDK's com.sun.net.httpserver) answering the requests the
// app sends, in the JSON shape its parsers read:
//   /data/2.5/weather?lat=&lon=[&units=]   current weather (BackgroundTask, Retrofit WeatherApi)
//   /data/2.5/weather?q=city               the same for a city by name
//   /data/2.5/forecast?lat=&lon=|q=        3-hourly forecast, 40 entries (WeatherFetchTask)
//   /geo/1.0/direct?q=  /geo/1.0/reverse?lat=&lon=   place lookup, the service's geocoding API
//   /img/wn/<icon>@2x.png                  the icon of a condition (01d ... 50n), a PNG drawn here
// Each answer is worked out from the request (place, units) and the current time: temperature from
// latitude, season and local solar hour; sunrise/sunset from the sun's position; the place is the
// nearest known city within 100 km (every city the app bundles and a few more), with its country,
// and "timezone" is that city's UTC offset at that moment from its java.time zone (summer time
// included); elsewhere the name is empty and the offset whole hours by longitude. An icon is one
// solid shape in a colour per condition, a disc by day and a crescent by night. An unknown city
// gets the service's 404 "city not found", bad coordinates its 400. No key is checked. Start:
// WeatherServer.start() (or `main`), which binds a free loopback port and sets the system property
// "weather.server" the app reads.
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WeatherServer {
    /** name, country, latitude, longitude, time zone: a few cities and every one the app bundles (res/raw/worldcitiespop.csv) */
    private static final Object[][] CITIES = {
            {"London", "GB", 51.5074, -0.1278, "Europe/London"}, {"Paris", "FR", 48.8566, 2.3522, "Europe/Paris"},
            {"Berlin", "DE", 52.52, 13.405, "Europe/Berlin"}, {"Madrid", "ES", 40.4168, -3.7038, "Europe/Madrid"},
            {"Rome", "IT", 41.9028, 12.4964, "Europe/Rome"}, {"Moscow", "RU", 55.7558, 37.6173, "Europe/Moscow"},
            {"Reykjavik", "IS", 64.1466, -21.9426, "Atlantic/Reykjavik"}, {"Cairo", "EG", 30.0444, 31.2357, "Africa/Cairo"},
            {"Cape Town", "ZA", -33.9249, 18.4241, "Africa/Johannesburg"}, {"Mumbai", "IN", 19.076, 72.8777, "Asia/Kolkata"},
            {"Singapore", "SG", 1.3521, 103.8198, "Asia/Singapore"}, {"Tokyo", "JP", 35.6762, 139.6503, "Asia/Tokyo"},
            {"Sydney", "AU", -33.8688, 151.2093, "Australia/Sydney"}, {"New York", "US", 40.7128, -74.006, "America/New_York"},
            {"Toronto", "CA", 43.6532, -79.3832, "America/Toronto"}, {"Rio de Janeiro", "BR", -22.9068, -43.1729, "America/Sao_Paulo"},
            {"Delhi", "IN", 28.61, 77.23, "Asia/Kolkata"}, {"Shanghai", "CN", 31.2286, 121.4747, "Asia/Shanghai"},
            {"Sao Paulo", "BR", -23.5504, -46.6339, "America/Sao_Paulo"}, {"Mexico City", "MX", 19.4333, -99.1333, "America/Mexico_City"},
            {"Beijing", "CN", 39.9067, 116.3975, "Asia/Shanghai"}, {"Dhaka", "BD", 23.7639, 90.3889, "Asia/Dhaka"},
            {"Osaka", "JP", 34.6939, 135.5022, "Asia/Tokyo"}, {"Karachi", "PK", 24.86, 67.01, "Asia/Karachi"},
            {"Buenos Aires", "AR", -34.6033, -58.3817, "America/Argentina/Buenos_Aires"}, {"Istanbul", "TR", 41.0136, 28.955, "Europe/Istanbul"},
            {"Lagos", "NG", 6.455, 3.3841, "Africa/Lagos"}, {"Manila", "PH", 14.5958, 120.9772, "Asia/Manila"},
            {"Los Angeles", "US", 34.1141, -118.4068, "America/Los_Angeles"}, {"Dubai", "AE", 25.2631, 55.2972, "Asia/Dubai"},
            {"Nairobi", "KE", -1.2864, 36.8172, "Africa/Nairobi"}, {"Kathmandu", "NP", 27.71, 85.32, "Asia/Kathmandu"},
            {"Tehran", "IR", 35.6892, 51.389, "Asia/Tehran"}, {"Honolulu", "US", 21.3294, -157.846, "Pacific/Honolulu"},
            {"Chicago", "US", 41.8375, -87.6866, "America/Chicago"}, {"Seoul", "KR", 37.56, 126.99, "Asia/Seoul"},
            {"Bangkok", "TH", 13.75, 100.5167, "Asia/Bangkok"}, {"Johannesburg", "ZA", -26.2044, 28.0456, "Africa/Johannesburg"},
            {"Lima", "PE", -12.06, -77.0375, "America/Lima"},
    };
    /** condition id, main, description, icon number */
    private static final Object[][] CONDITIONS = {
            {800, "Clear", "clear sky", "01"}, {801, "Clouds", "few clouds", "02"},
            {802, "Clouds", "scattered clouds", "03"}, {803, "Clouds", "broken clouds", "04"},
            {500, "Rain", "light rain", "10"}, {501, "Rain", "moderate rain", "10"},
            {300, "Drizzle", "light intensity drizzle", "09"}, {701, "Mist", "mist", "50"},
            {211, "Thunderstorm", "thunderstorm", "11"},
    };
    /** colour of each icon number's picture: clear, clouds (few, scattered, broken), drizzle, rain, thunder, snow, mist */
    private static final Map<String, Integer> ICON_COLOURS = Map.of("01", 0xFFB300, "02", 0x90CAF9, "03", 0x90A4AE,
            "04", 0x546E7A, "09", 0x4DD0E1, "10", 0x1E88E5, "11", 0x7E57C2, "13", 0x80DEEA, "50", 0xBCAAA4);
    private static final Pattern ICON = Pattern.compile(".*/img/wn/(\\d\\d)([dn])@2x\\.png");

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
        Matcher icon = ICON.matcher(path);
        if (icon.matches() && ICON_COLOURS.containsKey(icon.group(1))) {
            send(exchange, 200, "image/png", icon(ICON_COLOURS.get(icon.group(1)), icon.group(2).equals("n")));
            return;
        }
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
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A weather icon, 100 px PNG: one solid shape in the condition's colour, a disc by day, a crescent by night. */
    private static byte[] icon(int colour, boolean night) throws IOException {
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(colour));
        Area shape = new Area(new Ellipse2D.Double(10, 10, 80, 80));
        if (night) shape.subtract(new Area(new Ellipse2D.Double(38, 2, 72, 72)));
        g.fill(shape);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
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
                lon, lat, entry(lat, lon, now, units), city == null ? "" : city[1], sun[0], sun[1], timezone(city, lon, now),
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
                list, city == null ? "" : city[0], lat, lon, city == null ? "" : city[1], timezone(city, lon, now), sun[0], sun[1]);
    }

    /** Shift from UTC in seconds at [time]: the city's zone, summer time included; away from the cities whole hours by longitude. */
    private static int timezone(Object[] city, double lon, long time) {
        return city == null ? (int) Math.round(lon / 15) * 3600
                : ZoneId.of((String) city[4]).getRules().getOffset(Instant.ofEpochSecond(time)).getTotalSeconds();
    }
}
