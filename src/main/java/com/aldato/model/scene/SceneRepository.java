package com.aldato.model.scene;

import android.util.Log;

import com.aldato.model.UUIDObjectRepository;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.client.RestObject;
import com.aldato.model.typereport.TypeReportItem;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The scenes, keyed by uuid. Settings are edited here and reach the server with upgradeScene.
 */
public class SceneRepository extends UUIDObjectRepository<Scene> {

    public static final String SCENE_TEMPLATE_ID = "SCENE_FAKE_TEMPLATE_ID";

    /** Sends the edited scenes one at a time, in the order of the edits. */
    private final transient ExecutorService sender = Executors.newSingleThreadExecutor();

    public void fetchAll() {
        for (Scene scene : factory.getRestTemplate().getForObject("v2/scenes", Scene[].class)) {
            put(scene.getUuid(), scene);
        }
    }

    /**
     * Throws when the server does not run it.
     */
    public void runScene(UUID scene) {
        RestObject result = factory.getRestTemplate().postForObject("v2/scenes/{uuid}/run", null, RestObject.class, scene);
        if (!result.success) {
            throw new IllegalStateException(result.error);
        }
    }

    /**
     * Sends the whole scene (name, icon, settings); throws when that fails.
     */
    public void upgradeScene(Scene scene) {
        factory.getRestTemplate().put("v2/scenes/{uuid}", scene, scene.getUuid());
    }

    public void putSettingValueFor(UUID scene, UUID attribute, String value) {
        get(scene).getSettings().put(attribute, value);
        send(scene);
    }

    public void removeSettingOf(UUID scene, Attribute attribute) {
        removeSettingOf(scene, new Attribute[]{attribute});
    }

    public void removeSettingOf(UUID scene, Attribute[] attributes) {
        for (Attribute attribute : attributes) {
            get(scene).getSettings().remove(attribute.getUuid());
        }
        send(scene);
    }

    /**
     * Sends the scene as it is then, off the main thread; a failure is only logged.
     */
    private void send(final UUID scene) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    upgradeScene(get(scene));
                } catch (RuntimeException e) {
                    Log.d("SceneRepository", "send", e);
                }
            }
        });
    }

    public boolean containsSettingsFor(UUID scene, Attribute attribute) {
        return get(scene).getSettings().containsKey(attribute.getUuid());
    }

    /**
     * True when any of the attributes has a setting in the scene.
     */
    public boolean containsSettingsFor(UUID scene, Attribute[] attributes) {
        for (int i = 0; attributes != null && i < attributes.length; i++) {
            if (containsSettingsFor(scene, attributes[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * The scene seen as a type report item, to show it among the devices.
     */
    public static TypeReportItem adaptSceneToType(Scene scene) {
        TypeReportItem item = new TypeReportItem();
        item.setUuid(scene.getUuid());
        item.setName(scene.getName());
        item.setTemplateId(SCENE_TEMPLATE_ID);
        return item;
    }
}
