/*
 * Gives camera fragments an injected camera repository, REST client and image loader, and finds
 * the fragment's current Camera from its inherited key.
 */
package com.aldato.appv2.ui.fragments.cameras;

import android.os.Bundle;

import com.squareup.picasso.Picasso;
import com.aldato.appv2.ui.fragments.vcmenu.BaseTypesFragment;
import com.aldato.model.camera.Camera;
import com.aldato.model.camera.CameraRepository;
import com.aldato.v2.client.ApiV2RestTemplate;

import javax.inject.Inject;

public abstract class BaseCameraFragment extends BaseTypesFragment {

    @Inject
    protected CameraRepository cameraRepository;

    @Inject
    protected ApiV2RestTemplate restTemplate;

    @Inject
    protected Picasso picasso;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Looks up key in typeReportRepository and then finds the camera by that report's UUID. It
     * returns null when key is null or when any step throws, so callers must handle null.
     */
    public Camera getCamera() {

        Camera camera = null;
        if (key != null) {

            try {
                camera = cameraRepository.get(typeReportRepository.get(key).getUuid());
            } catch (Exception ignore) {
               
            }

        }
        return camera;
    }

    public ApiV2RestTemplate getRestTemplate() {
        return restTemplate;
    }

}
