package com.aldato.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldato.annotation.SetTypeFace;
import com.aldato.annotation.Translated;
import com.aldato.appv2.ui.adapters.BaseRecyclerViewAdapter;
import com.aldato.translation.LanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules the screens rest on: selection of list adapters, fonts from the assets, and annotated views
 * declared in a superclass.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    static class Base {
        @SetTypeFace("icomoon.ttf") @Translated("login")
        TextView inherited;
    }

    static class Screen extends Base {
        @SetTypeFace("helveticaneue_ultra_light.otf")
        TextView unbound;
    }

    @Test
    public void toggleRemovesTheKeyOnDeselectAndSingleSelectionClearsOnMinusOne() {
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter() {
            public boolean onItemMove(int from, int to) { return false; }
            public void onItemSwiped(int position) { }
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return null; }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 5; }
        };
        SparseBooleanArray selected = adapter.getSelectedIds();
        adapter.toggleSelection(1);
        adapter.toggleSelection(3);
        adapter.toggleSelection(1);
        assertEquals(1, selected.size());
        assertEquals(3, selected.keyAt(0));
        assertFalse(adapter.isSelected(1));

        adapter.toggleSingleItem(2);
        assertEquals(1, selected.size());
        assertTrue(adapter.isSelected(2));
        adapter.toggleSingleItem(-1);
        assertEquals(0, selected.size());
    }

    @Test
    public void fontsComeFromAssetsAndAMissingOneFallsBack() {
        TypeFaceUtils fonts = new TypeFaceUtils(RuntimeEnvironment.getApplication());
        assertSame(Typeface.DEFAULT, fonts.getTypeFace("missing.ttf"));
        Typeface icons = fonts.getTypeFace("icomoon.ttf");
        assertNotSame(Typeface.DEFAULT, icons);
        assertSame(icons, fonts.getTypeFace("icomoon.ttf"));

        Screen screen = new Screen();
        screen.inherited = new TextView(RuntimeEnvironment.getApplication());
        fonts.applyTypefaceFor(screen);
        assertSame(icons, screen.inherited.getTypeface());
    }

    @Test
    public void translatedViewOfASuperclassGetsItsText() {
        Application app = RuntimeEnvironment.getApplication();
        Screen screen = new Screen();
        screen.inherited = new TextView(app);
        new LanguageManager(app).translateFields(screen);
        assertEquals("Log in", screen.inherited.getText().toString());
    }

    @Test
    public void whiteTemperatureRoundTripsThroughTheChannels() {
        int[] coldWarm = new int[2];
        Utils.convertToWC(25, coldWarm);
        assertArrayEquals(new int[]{255, 128}, coldWarm);
        assertEquals(25, Utils.convertToTemp(coldWarm));
        assertEquals(50, Utils.convertToTemp(new int[]{255, 255}));
        assertEquals("#FFFF8000", String.format("#FF%06X", Long.valueOf(String.valueOf(Utils.rgbToHex(0xFFFF8000)))));
    }
}
