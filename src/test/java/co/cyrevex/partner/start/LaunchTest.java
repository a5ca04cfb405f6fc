/*
 * Launches the app twice against the server field inherited from AppTest: a plain launch must show
 * IntermediateActivity, and a launch through launchSignedIn with a phone number must show
 * HomeActivity.
 */
package co.cyrevex.partner.start;

import org.junit.Test;

import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.IntermediateActivity;
import co.cyrevex.partner.host.AppTest;
import co.cyrevex.partner.host.Host;

import static org.junit.Assert.assertEquals;

/** Job 1: the app starts from its launcher and the splash routes on the stored sign-in. */
public class LaunchTest extends AppTest {

    @Test
    public void splashLeadsToSignInOrHome() {
        Host host = Host.launch(server);
        assertEquals(IntermediateActivity.class, host.activity().getClass());

        Host signedIn = Host.launchSignedIn(server, "+923001234567");
        assertEquals(HomeActivity.class, signedIn.activity().getClass());
    }
}
