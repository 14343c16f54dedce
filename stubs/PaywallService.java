// A stand-in for the paywall service, the SDK maker's backend, which can't be had here: it decides what a
// reader sees. A small HTTP server on loopback, on the port given when it starts:
//   java stubs/PaywallService.java <port> <secret file> <paywalls folder>
// It makes a signing key pair, writes the public key as the SDK's secret to <secret file>, then answers
// POST /paywall with <paywalls folder>/<page type>.json for the page type of the request (404 without one)
// and POST /events with 204, printing each request and the app and reader of its signed token. A request
// whose token it can't decrypt gets 401.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.MGF1ParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class PaywallService {
    private static final Pattern TYPE = Pattern.compile("\"type\"\\s*:\\s*\"([^\"]*)\"");

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path paywalls = Path.of(args[2]);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/paywall", exchange -> {
            String body = read(exchange);
            if (!signed(exchange, keys, body)) return;
            Matcher type = TYPE.matcher(body);
            Path paywall = paywalls.resolve((type.find() ? type.group(1) : "") + ".json");
            if (Files.isRegularFile(paywall)) answer(exchange, 200, Files.readAllBytes(paywall));
            else answer(exchange, 404, new byte[0]);
        });
        server.createContext("/events", exchange -> {
            if (signed(exchange, keys, read(exchange))) answer(exchange, 204, null);
        });
        server.start();

        Path secret = Path.of(args[1]);
        Files.createDirectories(secret.toAbsolutePath().getParent());
        Path written = Files.writeString(Path.of(args[1] + ".tmp"), secret(keys));
        Files.move(written, secret, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        System.out.println("[stub] paywall service on port " + port + ", secret in " + secret);
    }

    /**
     * The public key as the SDK reads its secret: the URL-safe base64 of the standard base64 of the key,
     * cut in three pieces stored last first, followed by the base64 of their order; all as a base64 JSON
     * array.
     */
    private static String secret(KeyPair keys) {
        Base64.Encoder url = Base64.getUrlEncoder();
        String joined = url.encodeToString(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()).getBytes(StandardCharsets.UTF_8));
        int size = joined.length() / 3 + 1;
        List<String> items = new ArrayList<>();
        for (int start = 2 * size; start >= 0; start -= size) items.add("\"" + joined.substring(start, Math.min(start + size, joined.length())) + "\"");
        items.add("\"" + url.encodeToString("2 1 0".getBytes(StandardCharsets.UTF_8)) + "\"");
        return url.encodeToString(("[" + String.join(",", items) + "]").getBytes(StandardCharsets.UTF_8));
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Prints the request with the token's content, or answers 401 when the token doesn't decrypt. */
    private static boolean signed(HttpExchange exchange, KeyPair keys, String body) throws IOException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        // OAEP with SHA-512: providers differ on MGF1's digest (SHA-1 on devices, SHA-512 elsewhere).
        Exception refused = null;
        for (MGF1ParameterSpec mgf1 : new MGF1ParameterSpec[]{MGF1ParameterSpec.SHA1, MGF1ParameterSpec.SHA512}) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
                cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate(), new OAEPParameterSpec("SHA-512", "MGF1", mgf1, PSource.PSpecified.DEFAULT));
                String token = new String(cipher.doFinal(Base64.getDecoder().decode(authorization.replaceFirst("^Bearer ", ""))), StandardCharsets.UTF_8);
                System.out.println("[stub] " + exchange.getRequestURI().getPath() + " token " + token + " body " + body);
                return true;
            } catch (Exception exception) {
                refused = exception;
            }
        }
        System.out.println("[stub] " + exchange.getRequestURI().getPath() + " refused: " + refused);
        answer(exchange, 401, new byte[0]);
        return false;
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) exchange.getResponseBody().write(body);
        exchange.close();
    }
}
