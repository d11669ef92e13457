package com.aldato.model;

import com.aldato.helper.AttributeHelperImp;
import com.aldato.helper.DeviceStatesHelperImp;
import com.aldato.model.alarm.Partition;
import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.device.DeviceRepository;
import com.aldato.model.device.DeviceStateRepository;
import com.aldato.model.endpoint.ClusterEndpointRepository;
import com.aldato.model.endpoint.EndpointRepository;
import com.aldato.model.meteo.Forecast;
import com.aldato.model.network.NetworkRepository;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.thermostat.EnumOperation;
import com.aldato.model.thermostat.Operation;
import com.aldato.model.thermostat.Thermostat;
import com.aldato.model.thermostat.ThermostatRepository;
import com.aldato.model.typereport.EntityType;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportKey;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.translation.LanguageManager;
import com.aldato.v2.client.ApiV2RestTemplate;
import com.aldato.v2.client.RestObjectClientException;
import com.google.common.util.concurrent.MoreExecutors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The repositories against the cloud stand-in: filling, keeping on the device, conditional value
 * reads, sending values.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    static final UUID PLUG = UUID.fromString("e0000001-0000-4000-8000-000000000000");
    static final UUID PLUG_STATE = UUID.fromString("a0000001-0000-4000-8000-000000000011");
    static final UUID DIMMER = UUID.fromString("e0000002-0000-4000-8000-000000000000");
    static final UUID DIMMER_LEVEL = UUID.fromString("a0000002-0000-4000-8000-000000000008");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CloudServer server;
    private RepositoryFactory factory;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        factory = newFactory();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RepositoryFactory newFactory() {
        ApiV2RestTemplate restTemplate = new ApiV2RestTemplate();
        restTemplate.setRemoteUrl(server.getUrl());
        restTemplate.login("ann@example.com", "secret12");
        return new RepositoryFactory(restTemplate, folder.getRoot());
    }

    @Test
    public void typeReportAndTreeSurviveARestartWithTheHomePlaces() throws Exception {
        TypeReportRepository types = factory.getRepository(TypeReportRepository.class);
        types.searchAll();
        TypeReportKey plugKey = new TypeReportKey(PLUG, EntityType.ENDPOINT);
        UUID home = UUID.randomUUID();
        types.get(plugKey).getHomeTags().add(home);
        types.get(plugKey).setHomeV2Order(home, 3);
        types.searchAll();
        assertEquals(3, types.get(plugKey).getHomeV2Order(home));
        types.write();
        factory.getRepository(NetworkRepository.class).loadTree();

        RepositoryFactory restarted = newFactory();
        TypeReportRepository restored = restarted.getRepository(TypeReportRepository.class);
        restored.restore();
        assertEquals(server.get("v2/types").size(), restored.size());
        assertTrue(restored.get(plugKey).getHomeTags().contains(home));
        assertEquals(3, restored.get(plugKey).getHomeV2Order(home));

        restarted.getRepository(NetworkRepository.class).restoreTree();
        AttributeRepository attributes = restarted.getRepository(AttributeRepository.class);
        assertEquals("com.aldato.cluster.LevelControl", attributes.get(DIMMER_LEVEL).getDefinition().getCluster());
        restarted.getRepository(DeviceStateRepository.class).fetchAll();
        DeviceStatesHelperImp states = new DeviceStatesHelperImp(attributes,
                restarted.getRepository(DeviceRepository.class), restarted.getRepository(EndpointRepository.class),
                restarted.getRepository(ClusterEndpointRepository.class),
                restarted.getRepository(DeviceStateRepository.class));
        TypeReportItem levelAttribute = new TypeReportItem();
        levelAttribute.setUuid(DIMMER_LEVEL);
        levelAttribute.setEntityType(EntityType.ATTRIBUTE);
        assertFalse(states.isDeviceOnline(levelAttribute));
        assertFalse(states.isDeviceOnline(restored.get(new TypeReportKey(DIMMER, EntityType.ENDPOINT))));
        assertTrue(states.isDeviceOnline(restored.get(plugKey)));
    }

    @Test
    public void valuesAreReadAgainOnlyWhenTheyChanged() {
        AttributeValueRepository values = factory.getRepository(AttributeValueRepository.class);
        values.fetchAll();
        assertEquals("true", values.get(PLUG_STATE).getValue());
        values.put(PLUG_STATE, new AttributeValue("cached", null));
        values.fetchAll();
        assertEquals("cached", values.get(PLUG_STATE).getValue());
        values.clearETag();
        values.fetchAll();
        assertEquals("true", values.get(PLUG_STATE).getValue());

        SceneRepository scenes = factory.getRepository(SceneRepository.class);
        scenes.fetchAll();
        scenes.runScene(UUID.fromString("5c000001-0000-4000-8000-000000000000"));
        values.fetchAll();
        assertEquals("false", values.get(PLUG_STATE).getValue());
        assertEquals("0", values.get(DIMMER_LEVEL).getValue());
    }

    @Test
    public void commandsReachTheServerAndAFailedSendThrows() {
        AttributeValueRepository values = factory.getRepository(AttributeValueRepository.class);
        AttributeHelperImp helper = new AttributeHelperImp(factory.getRepository(AttributeRepository.class), values,
                new LanguageManager(RuntimeEnvironment.getApplication()), MoreExecutors.newDirectExecutorService());
        helper.sendCommand(new AttributeHelperImp.Command(UUID.randomUUID(), "1"),
                new AttributeHelperImp.Command(DIMMER_LEVEL, "75"));
        assertEquals("75", server.find("v2/attributes/values", DIMMER_LEVEL.toString()).path("value").path("value").asText());
        assertEquals("75", helper.getValueForAttr(DIMMER_LEVEL));
        try {
            values.putAttributesValue(UUID.randomUUID(), "1");
            fail();
        } catch (RestObjectClientException e) {
            assertEquals(404, e.getStatusCode().value());
        }
    }

    @Test
    public void attributesAreFoundByTheirIds() {
        factory.getRepository(PartitionRepository.class).fetchAll();
        Partition intruder = factory.getRepository(PartitionRepository.class)
                .get(UUID.fromString("b0000001-0000-4000-8000-000000000000"));
        assertEquals("Intruder", intruder.getConfig().getData().get("name"));

        Thermostat thermostat = factory.getRepository(ThermostatRepository.class)
                .fetchOne(UUID.fromString("d0000004-0000-4000-8000-000000000000"));
        Operation heating = thermostat.getOperations()[thermostat.getOperationIntMap().get(EnumOperation.HEATING)];
        assertEquals(EnumOperation.HEATING, heating.getOperation());
        assertEquals(159, heating.getAttributes()[heating.getAttributeIntMap().get(159)].getAttributeId());

        Forecast forecast = factory.getRestTemplate().getForObject("v2/meteo/{uuid}/forecast/{day}", Forecast.class,
                "d0000005-0000-4000-8000-000000000000", 2);
        forecast.makeAttrIdIndex();
        Attribute icon = forecast.getAttributes()[forecast.getMap().get(254)];
        assertEquals(254, icon.getAttributeId());
        assertEquals(0, forecast.getMap().get(145));
    }
}
