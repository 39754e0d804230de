// Stand-in for an Artifactory server, for tests and tries: it stores each PUT body under FOLDER.
// Usage: java stubs/ArtifactoryStub.java PORT USERNAME PASSWORD FOLDER
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

public class ArtifactoryStub {
    public static void main(String[] args) throws Exception {
        String auth = "Basic " + Base64.getEncoder().encodeToString((args[1] + ":" + args[2]).getBytes());
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/artifactory/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            int status = 404;
            if (!auth.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
            } else if (exchange.getRequestMethod().equals("PUT")) {
                Path target = Path.of(args[3], exchange.getRequestURI().getPath().substring(13));
                Files.createDirectories(target.getParent());
                Files.write(target, body);
                status = 201;
            }
            // Length -1 means no response body; Artifactory instead answers a successful deploy
            // with a JSON description of the artifact.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        System.out.println("Artifactory stand-in listening on port " + args[0]);
    }
}
