/*
 * Runs each test under Robolectric, with a fresh server started before the test and stopped after
 * it.
 */
package co.cyrevex.partner.host;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A job test: the app in the host, with the replacement server started on a free port for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() {
        // Port 0 lets the system pick a free port, so tests never clash over one.
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
