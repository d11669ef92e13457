package com.aldato.appv2.ui.fragments.bm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldato.appv2.MainScreenTest;
import com.aldato.appv2.R;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.activities.LauncherActivity;
import com.aldato.appv2.activities.LogInActivity;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.home.HomeV2;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/**
 * The home screen: its headers, its tiles and what they open, and changing them.
 */
public class HomeScreenFragmentTest extends MainScreenTest {

    private static final String NIGHT = "5c000001-0000-4000-8000-000000000000";

    private String labels() {
        idle();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recyclerView);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.append(i == 0 ? "" : ", ").append(((TextView) grid.getChildAt(i).findViewById(R.id.textViewFilter)).getText());
        }
        return labels.toString();
    }

    @Test
    public void afterLoginTheFirstHomeShowsTheDefaultTiles() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret12");
        login.findViewById(R.id.login_button).performClick();
        main = next(BrowserManagerActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount() == 4;
            }
        });
        assertEquals("Thermostats, All apps, Types, Add new", labels());
    }

    @Test
    public void laterTheHomeShowsTheKeptTilesWithTheAddTileLast() throws Exception {
        HomeV2 footer = HomeV2.newFooterHome();
        keepTiles(footer, tile(HomeV2.newTypeHome(), "light"), tile(HomeV2.newRoomHome(), "1"));
        openMain();
        assertEquals("Lights, Kitchen, Add new", labels());
    }

    @Test
    public void aTypeTileOpensTheDevicesOfItsType() throws Exception {
        keepTiles(tile(HomeV2.newTypeHome(), "light"));
        openMain();
        tap(homeTile("Lights"));
        assertTrue(current() instanceof HomeScreenTypesFragment);
        assertNotNull(row(main.findViewById(R.id.recyclerView), "Dimmer"));
        assertNotNull(row(main.findViewById(R.id.recyclerView), "RGBW Light"));
    }

    @Test
    public void aSceneTileRunsItsScene() throws Exception {
        HomeV2 night = tile(HomeV2.newSceneHome(), NIGHT);
        night.setDisplay("Night");
        keepTiles(night);
        openMain();
        tap(homeTile("Night"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Running the scene".equals(toast());
            }
        });
        assertEquals("false", value("a0000001-0000-4000-8000-000000000011"));
    }

    @Test
    public void aTileOfAGoneSceneSaysNotFoundAndGoes() throws Exception {
        HomeV2 gone = tile(HomeV2.newSceneHome(), "5c000009-0000-4000-8000-000000000000");
        gone.setDisplay("Party");
        keepTiles(gone);
        openMain();
        tap(homeTile("Party"));
        assertEquals("Not found", toast());
        assertEquals("Add new", labels());
    }

    @Test
    public void addTypesAddsTheTickedTypesBeforeTheAddTile() throws Exception {
        openMain();
        tap(homeTile("Add new"));
        choose("Add types");
        tick("Lights");
        ok();
        assertEquals("Thermostats, All apps, Types, Lights, Add new", labels());
        assertTrue(new PreferenceHelper(app).getBooleanPref(PreferenceHelper.Preference.HOME_SCREEN_ADDED));
    }

    private String value(String attribute) {
        for (com.fasterxml.jackson.databind.JsonNode value : server.get("v2/attributes/values")) {
            if (value.path("uuid").asText().equals(attribute)) {
                return value.path("value").path("value").asText();
            }
        }
        return null;
    }
}
