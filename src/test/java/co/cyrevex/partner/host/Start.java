/*
 * Runs one interactive session. It starts the stub server, launches the app in the host, then
 * passes each line of standard input to the host. Input ending or a command answering false ends
 * the loop, and the server is stopped either way.
 */
package co.cyrevex.partner.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import stubserver.StubServer;

/**
 * The start: runs the replacement server on 127.0.0.1, points the app at it, launches the app in the
 * host and reads a person's commands from standard input, one per line (see README). Run by the
 * README's start command; not a test (its name is not one that the test run picks up).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        // As on a phone, animations and timers move only as time passes (the wait command).
        ShadowChoreographer.setPaused(true);
        StubServer server = StubServer.start(0);
        System.out.println("[server] " + server.driverUrl());
        try {
            // Null stands where JobFixture passes its preference setup, so nothing is seeded
            // before launch; screens are printed to standard output.
            Host host = Host.launch(server, null, System.out);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            // readLine gives null at the end of input; the empty body is deliberate, because
            // command does all the work.
            while ((line = in.readLine()) != null && host.command(line)) {
                // each command prints the screen it leads to
            }
        } finally {
            server.stop();
        }
    }
}
