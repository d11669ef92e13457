package com.aldato.v2.client;

import com.aldato.helper.PreferenceHelper;
import com.aldato.model.alarm.Alarm;
import com.aldato.model.alarm.ArmMode;
import com.aldato.model.user.Contact;
import com.aldato.model.user.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ApiV2RestTemplateTest {

    private static final UUID INTRUDER = UUID.fromString("b0000001-0000-4000-8000-000000000000");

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

    @Test
    public void errorAnswersBecomeClientOrServerExceptions() {
        try {
            restTemplate.put("v2/attributes/{uuid}/value", "1", UUID.randomUUID());
            fail();
        } catch (RestObjectClientException e) {
            assertEquals(404, e.getStatusCode().value());
            assertEquals("unknown_attribute", e.getResponseBody().error);
        }
        server.route("GET", "v2/busy", r -> {
            r.status(503);
            return server.result(false).put("error", "busy");
        });
        try {
            restTemplate.getForObject("v2/busy", Alarm.class);
            fail();
        } catch (RestObjectServerException e) {
            assertEquals("busy", e.getResponseBody().error);
        }
        restTemplate.enableDisableUser(new User());
        assertNull(ApiV2RestTemplate.getLocalBox("http://127.0.0.1:1/"));
    }

    @Test
    public void aChangedPinIsTheOneThatArmsThePartition() {
        assertEquals("fail", restTemplate.pinChange("0000", "5678"));
        assertNull(restTemplate.pinChange("1234", "5678"));
        assertFalse(restTemplate.armPartition(INTRUDER, ArmMode.AWAY, "1234"));
        assertTrue(restTemplate.armPartition(INTRUDER, ArmMode.AWAY, "5678"));
        Alarm alarm = restTemplate.getForObject("v2/alarm/full", Alarm.class);
        assertEquals(ArmMode.AWAY, alarm.getPartitions()[0].getState().getArmMode());
        assertEquals("AWAY", restTemplate.getForObject(APIV2.GET_ATTRIBUTE_VALUE(
                UUID.fromString("a0000007-0000-4000-8000-000000000197")), java.util.Map.class).get("value"));
    }

    @Test
    public void contactsAreOneListThatEditsAndDeletesFollow() {
        List<Contact> contacts = restTemplate.fetchContacts();
        assertSame(contacts, restTemplate.getContacts());
        assertEquals(2, contacts.size());
        Contact ivo = contacts.get(1);
        ivo.setPhone("1");
        assertTrue(restTemplate.addNewContact(ivo));
        restTemplate.deleteContact(0);
        restTemplate.deleteContact(5);
        assertEquals(1, contacts.size());
        assertSame(contacts, restTemplate.fetchContacts());
        assertEquals("1", contacts.get(0).getPhone());
        assertEquals(1, contacts.size());
    }
}
