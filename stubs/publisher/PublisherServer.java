/*
 * Stand-in for the publisher's web server, which can't be had here: a small replacement on
 * localhost, written with the JDK's own HTTP server. It serves, from the listings data file in
 * stubs/, the paged listings feed and the client info; it keeps the alert registrations and
 * counts the tracking hits; and it serves the ad page and the help page. Any other path is 404.
 * The app's URL strings (src/main/res/values/strings.xml) point at it.
 *
 * Run it alone with: java stubs/publisher/PublisherServer.java [data file]
 */
package publisher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PublisherServer {
    public static final int PORT = 8765;
    public static final int RESULTS_PER_PAGE = 10;
    public static final String DEFAULT_DATA_FILE = "stubs/listings.xml";

    private final File mDataFile;
    private final List<String> mRegistrations = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger mTrackingHits = new AtomicInteger();
    private HttpServer mServer;

    public PublisherServer(final File dataFile) {
        mDataFile = dataFile;
    }

    public static void main(final String[] args) throws IOException {
        final PublisherServer server = new PublisherServer(new File(args.length > 0 ? args[0] : DEFAULT_DATA_FILE));
        server.start();
        System.out.println("Publisher server on http://localhost:" + PORT + "/ serving " + server.mDataFile);
    }

    public synchronized void start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
        }
    }

    /**
     * Each registration received and accepted, as "alerts clientCode email".
     */
    public List<String> registrations() {
        return new ArrayList<String>(mRegistrations);
    }

    public int trackingHits() {
        return mTrackingHits.get();
    }

    private void handle(final HttpExchange exchange) throws IOException {
        final Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/feed":
                    send(exchange, 200, "text/xml", feedPage(query.get("si")));
                    break;
                case "/clientinfo":
                    send(exchange, 200, "application/json",
                            "{\"timeUploaded\":\"/Date(" + mDataFile.lastModified() + ")/\"}");
                    break;
                case "/alerts":
                    send(exchange, 200, "text/plain", register(query));
                    break;
                case "/track":
                    mTrackingHits.incrementAndGet();
                    send(exchange, 200, "text/plain", "OK");
                    break;
                case "/ad":
                    send(exchange, 200, "text/html",
                            "<html><body><a href=\"http://localhost:" + PORT + "/help\">Sell your things here</a></body></html>");
                    break;
                case "/help":
                    send(exchange, 200, "text/html",
                            "<html><body><h1>Help</h1><p>Tap a pin to see a sale. Use the menu for lists, saved sales,"
                                    + " search and settings.</p></body></html>");
                    break;
                default:
                    send(exchange, 404, "text/plain", "Not found");
            }
        } catch (final Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /**
     * The page of RESULTS_PER_PAGE sales that starts at the 1-based index si; si 0 or none gives
     * the first page. Each page carries the total in resultCount.
     */
    private String feedPage(final String si) throws Exception {
        final Document data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(mDataFile);
        final NodeList sales = data.getElementsByTagName("InfoObj");
        final int first = Math.max(si == null ? 1 : Integer.parseInt(si), 1) - 1;

        final Document page = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        final Element results = page.createElement("results");
        page.appendChild(results);
        final Element count = page.createElement("resultCount");
        count.setTextContent(String.valueOf(sales.getLength()));
        results.appendChild(count);
        for (int i = first; i < Math.min(first + RESULTS_PER_PAGE, sales.getLength()); i++) {
            results.appendChild(page.importNode(sales.item(i), true));
        }

        final StringWriter out = new StringWriter();
        final javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        transformer.transform(new DOMSource(page), new StreamResult(out));
        return out.toString();
    }

    /**
     * "0" registers (or unregisters) the e-mail for alerts; a request without an e-mail address
     * is refused with "1".
     */
    private String register(final Map<String, String> query) {
        final String email = query.get("email");
        if (email == null || !email.contains("@")) {
            return "1";
        }
        mRegistrations.add(query.get("alerts") + " " + query.get("cid") + " " + email);
        return "0";
    }

    private static Map<String, String> parseQuery(final String rawQuery) {
        final Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (final String pair : rawQuery.split("&")) {
                final int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(final HttpExchange exchange, final int status, final String type, final String body)
            throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
