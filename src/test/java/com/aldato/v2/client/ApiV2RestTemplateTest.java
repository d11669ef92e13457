/*
 * Runs the client against a local CloudServer with credentials saved in preferences, and drops the
 * session by clearing the cookie store. The call after that shows how the client recovers. With
 * right credentials it logs in again. With a wrong password it throws LoginFailedException. With
 * setNeedCredentials(false) the server's 401 "not_logged_in" reaches the caller as
 * RestObjectClientException.
 */
package com.aldato.v2.client;

import com.aldato.helper.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The cloud client's session: a lost one is logged in again with the kept credentials.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiV2RestTemplateTest {

    private CloudServer server;
    private PreferenceHelper preferences;
    private ApiV2RestTemplate restTemplate;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        preferences = new PreferenceHelper(RuntimeEnvironment.getApplication());
        preferences.storeCredentials("ann@example.com", "secret12");
        restTemplate = new ApiV2RestTemplate();
        restTemplate.setRemoteUrl(server.getUrl());
        restTemplate.setPreferenceHelper(preferences);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aLostSessionLogsInAgainAndTheCallIsRepeated() {
        assertEquals(1, restTemplate.getCurrentUser().getId());
        restTemplate.getCookieStore().clear();
        assertEquals("Ann", restTemplate.getCurrentUser().getName());

        restTemplate.getCookieStore().clear();
        // The template reads credentials from these preferences at login, so the next login uses
        // the wrong password.
        preferences.storeCredentials("ann@example.com", "wrong");
        try {
            restTemplate.getCurrentUser();
            fail();
        } catch (LoginFailedException expected) {
        }
        restTemplate.setNeedCredentials(false);
        try {
            restTemplate.getCurrentUser();
            fail();
        } catch (RestObjectClientException e) {
            assertEquals(401, e.getStatusCode().value());
            assertEquals("not_logged_in", e.getResponseBody().error);
        }
    }
}
