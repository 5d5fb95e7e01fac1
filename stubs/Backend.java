// Stand-in for the app's backend at Settings.HOST, which can't be had here: a small HTTP server on
// 127.0.0.1 with its state in memory, answering the actions that the app sends. There is no SMS
// gateway, so each code is printed here instead. Run it with: java stubs/Backend.java PORT
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Backend {

    /** Region codes served, as the country picker's setCustomMasterCountries takes them. */
    static final String REGIONS = "us,gb,de,fr,es,it,in";
    static final int TRIES = 3;

    /** A login waiting for its code. */
    static class Pending {
        String phone, device, code;
        int wrong;
    }

    static final Map<String, Pending> pending = new HashMap<>();
    static final Set<String> valid = new HashSet<>();
    /** Phone and device that verified a code, to the token that they got. */
    static final Map<String, String> verified = new HashMap<>();
    static final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1].trim() : "");
            }
            byte[] body = answer(query).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Backend at http://127.0.0.1:" + args[0] + "/");
    }

    static synchronized String answer(Map<String, String> query) {
        switch (query.getOrDefault("action", "")) {
            case "get_regions":
                return REGIONS;
            case "validate":
                return valid.contains(query.get("token")) ? "ok" : "nok";
            case "sms":
                return query.containsKey("token") ? check(query.get("token"), query.get("try"))
                        : start(query.get("phone"), query.get("device"));
            default:
                return "error:Unknown action";
        }
    }

    static String start(String phone, String device) {
        if (phone == null || !phone.matches("[0-9]{6,15}"))
            return "error:Not a phone number";
        String token = verified.get(phone + "/" + device);
        if (token != null)
            return "auth:" + token;
        Pending login = new Pending();
        login.phone = phone;
        login.device = device;
        login.code = String.format("%06d", random.nextInt(1000000));
        token = UUID.randomUUID().toString();
        pending.put(token, login);
        System.out.println("SMS to " + phone + ": code " + login.code);
        return "ok:" + token;
    }

    static String check(String token, String code) {
        Pending login = pending.get(token);
        if (login == null)
            return "sorry";
        if (login.code.equals(code)) {
            pending.remove(token);
            valid.add(token);
            verified.put(login.phone + "/" + login.device, token);
            return "ok";
        }
        if (++login.wrong < TRIES)
            return "nok";
        pending.remove(token);
        return "sorry";
    }
}
