/*
 * Lists the injected scenes in an inline adapter. Each row_left row shows a scene's name and has
 * tap and long-press handlers on its click view. Running a scene calls the repository on the
 * injected executor, away from the main thread. It then posts the translated result toast back
 * through baseFragmentHandler. The adapter reads the injected list on every bind and count, so it
 * shows that list's current contents whenever the view redraws.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldato.appv2.R;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.model.event.ObjectHome;
import com.aldato.model.home.HomeType;
import com.aldato.model.scene.Scene;
import com.aldato.model.scene.SceneRepository;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * All scenes. A tap runs the scene, as its home tile does; a long press shows its devices to edit
 * in the right-hand pane.
 */
public class MainSceneFragment extends BaseFragment {

    /**
     * Read by position at bind time, so it must not shrink between getItemCount and a bind.
     */
    @Inject
    List<Scene> scenes;
    @Inject
    SceneRepository sceneRepository;
    @Inject
    ExecutorService executor;

    @Override
    protected int getResourceView() {
        return R.layout.recyclerview;
    }

    @Override
    protected void onPostViewCreate() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) view).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) view).setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The empty braces make an anonymous subclass, because RecyclerView.ViewHolder is
                // abstract.
                return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.row_left, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final Scene scene = scenes.get(position);
                ((TextView) holder.itemView.findViewById(R.id.textViewFilter)).setText(scene.getName());
                View click = holder.itemView.findViewById(R.id.filterViewClick);
                // Listeners are replaced on every bind, so a recycled row acts on the scene now
                // bound to it.
                click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        runScene(scene);
                    }
                });
                click.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ObjectHome devices = new ObjectHome();
                        devices.homeType = HomeType.SCENE;
                        devices.object = scene.getUuid();
                        devices.id = 1;
                        ((BrowserManagerActivity) getActivity()).showInRightPane(devices);
                        // Returning true consumes the long press, so the tap handler does not also
                        // run the scene.
                        return true;
                    }
                });
            }

            @Override
            public int getItemCount() {
                return scenes.size();
            }
        });
    }

    /** A scene made on this device cannot run before it is saved (flag 2). */
    private void runScene(final Scene scene) {
        // Returns on the calling thread, with only the toast and no background work.
        if (scene.getFlag() == 2) {
            toast(languageManager.translate("run_newly_created_scene"));
            return;
        }
        // The repository call runs on the executor, not on the main thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Set only when runScene returns without throwing. Any exception is logged and
                // reported with the failure text.
                boolean success = false;
                try {
                    sceneRepository.runScene(scene.getUuid());
                    success = true;
                } catch (Exception e) {
                    Log.d("MainSceneFragment", "", e);
                }
                final String message = languageManager.translate(success ? "runing_scene" : "sync_scene_fail");
                // Posted to the main thread for the toast. If the fragment has left its activity
                // by then, toast shows nothing.
                baseFragmentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        toast(message);
                    }
                });
            }
        });
    }
}
