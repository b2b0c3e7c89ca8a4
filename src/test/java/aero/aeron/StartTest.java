package aero.aeron;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends PhoneTest {

    @Test
    public void withNoTokenTheStartUpScreenOffersLogInSignUpGoogleAndFacebook() throws Exception {
        launch(MainActivity.class);
        String screen = screen();
        assertTrue(screen, screen.contains("#login_button") && screen.contains("#sign_up_button")
                && screen.contains("#gplus_login_button") && screen.contains("#fb_login"));
    }
}
