package stubs.cloud;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN for the outside web hosts the app reads pictures from (the TV home's background), part
 * of {@link CloudServer} and on its port: any path outside the cloud's API answers one plain
 * image, and the paths asked for are kept. The app's setting "image_host" points it here.
 */
public class ImageHost {

    /** The paths asked for, in order. */
    public final List<String> requested = new CopyOnWriteArrayList<>();
    private final String url;

    ImageHost(HttpServer server) throws IOException {
        byte[] image;
        try (InputStream in = ImageHost.class.getResourceAsStream("background.png")) {
            image = in.readAllBytes();
        }
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath().substring(1));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
    }

    /** The base URL, ending with "/". */
    public String getUrl() {
        return url;
    }
}
