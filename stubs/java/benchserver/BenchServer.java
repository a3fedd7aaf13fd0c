/*
 * Stand-in for the servers the MIDlet names, www.benchhost.example, www.benchsite.example and
 * www.benchresults.example, which can't be had here; stubs/hosts maps their names to 127.0.0.1.
 * It listens there on ports 80 and 1080 and answers HTTP requests whose lines may end in "\n"
 * alone:
 *  - GET of a file serves it from its folder (stubs/www unless one is named): FPC/serie60/update.txt,
 *    and NetMeter's public/test_<TYPE>.jpg, 100 times that type's conn_space bytes, made at start;
 *  - GET /public/upload.php takes an upload and counts it;
 *  - POST /public/write.php appends the report (the body after "data=") to reports.txt in the
 *    folder and acknowledges it.
 * Start: java -cp target/classes benchserver.BenchServer [folder]   (port 80 needs root)
 */
package benchserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BenchServer {

    private static final String[] TYPES = {"GPRS", "EDGE", "UMTS", "HSDPA"};
    private static final int[] CONN_SPACE = {1540, 3260, 5100, 10000};

    private final File folder;
    private final List<ServerSocket> servers = new ArrayList<>();
    /** Each request taken, as its method and its path without the query. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public BenchServer(File folder) throws IOException {
        this.folder = folder;
        for (int t = 0; t < TYPES.length; t++) {
            File test = new File(folder, "public/test_" + TYPES[t] + ".jpg");
            if (test.length() != 100L * CONN_SPACE[t]) {
                test.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(test)) {
                    out.write(new byte[100 * CONN_SPACE[t]]);
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        new BenchServer(new File(args.length > 0 ? args[0] : "stubs/www")).start(80, 1080);
        System.out.println("Bench server on 127.0.0.1, ports 80 and 1080");
    }

    public void start(int... ports) throws IOException {
        for (int port : ports) {
            ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            servers.add(server);
            new Thread(() -> {
                try {
                    while (true) {
                        Socket socket = server.accept();
                        new Thread(() -> serve(socket)).start();
                    }
                } catch (IOException closed) {
                }
            }).start();
        }
    }

    public void stop() throws IOException {
        for (ServerSocket server : servers) {
            server.close();
        }
    }

    private void serve(Socket connection) {
        try (Socket socket = connection) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String[] line = readLine(in).split(" ");
            int length = 0;
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            byte[] body = new byte[length];
            new DataInputStream(in).readFully(body);
            String path = line[1].split("\\?")[0];
            requests.add(line[0] + " " + path);
            System.out.println(line[0] + " " + path + " (" + line[1].length() + " characters)");

            String status = "200 OK";
            byte[] answer;
            if (path.equals("/public/upload.php")) {
                answer = "OK".getBytes(StandardCharsets.ISO_8859_1);
            } else if (path.equals("/public/write.php")) {
                String report = new String(body, StandardCharsets.ISO_8859_1);
                try (OutputStream out = new FileOutputStream(new File(folder, "reports.txt"), true)) {
                    out.write((report.substring(report.indexOf('=') + 1) + "\n").getBytes(StandardCharsets.ISO_8859_1));
                }
                answer = "Report stored".getBytes(StandardCharsets.ISO_8859_1);
            } else if (new File(folder, path).isFile()) {
                answer = Files.readAllBytes(new File(folder, path).toPath());
            } else {
                status = "404 Not Found";
                answer = status.getBytes(StandardCharsets.ISO_8859_1);
            }
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.0 " + status + "\r\nContent-Length: " + answer.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(answer);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // An upload's sender closes without reading the answer.
        }
    }

    /** One line, without its "\n" or "\r\n". */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            line.write(b);
        }
        return line.toString("ISO-8859-1").replace("\r", "");
    }
}
