package co.cyrevex.partner.start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.IntermediateActivity;
import co.cyrevex.partner.host.Host;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Job 1: the app starts from its launcher and the splash routes on the stored sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashLeadsToSignInOrHome() {
        Host host = Host.launch(server);
        assertEquals(IntermediateActivity.class, host.activity().getClass());

        Host signedIn = Host.launchSignedIn(server, "+923001234567");
        assertEquals(HomeActivity.class, signedIn.activity().getClass());
    }
}
