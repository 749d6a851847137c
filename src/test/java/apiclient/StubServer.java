/*
 * Starts stubs/ApiStub.java as a separate Java process on a free port and waits for its ready
 * line. It then keeps collecting the stub's "Stored " output lines in a queue that tests can poll.
 * stop kills the process and clears the itanker.api.url property that tests set to host.
 */
package apiclient;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The stand-in web API stubs/ApiStub.java, run on a free local port for the tests that use it. */
public final class StubServer {

  /** Where the stub answers: the value for the system property itanker.api.url. */
  public final String host;
  /** The stub's "Stored {...}" lines, one per record InsertVehicleSystem kept. */
  public final BlockingQueue<String> stored = new LinkedBlockingQueue<>();
  private final Process process;

  public StubServer() throws IOException {
    int port = freePort();
    // Runs the source file directly with the current JVM; stderr is merged in, so errors also
    // reach the reader.
    process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ApiStub.java", String.valueOf(port))
        .redirectErrorStream(true).start();
    BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
    // Blocks until the stub prints its first line; if that line is wrong, the assertion message
    // shows it.
    String ready = out.readLine();
    assertTrue(ready, ready.startsWith("ApiStub ready"));
    host = "http://127.0.0.1:" + port + "/";
    Thread reader = new Thread(() -> out.lines().filter(l -> l.startsWith("Stored ")).forEach(stored::add));
    // A daemon thread, so the reader never keeps the test JVM alive.
    reader.setDaemon(true);
    reader.start();
  }

  /** A local port that nothing listens on. */
  public static int freePort() throws IOException {
    try (ServerSocket socket = new ServerSocket(0)) {
      // The probe socket closes on return, which frees the port for the stub to bind.
      return socket.getLocalPort();
    }
  }

  public void stop() {
    process.destroy();
    System.clearProperty("itanker.api.url");
  }
}
