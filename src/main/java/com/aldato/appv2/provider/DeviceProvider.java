/*
 * Read-only content provider that exposes devices and scenes as MatrixCursor rows to callers
 * querying by URI. onCreate injects the three repositories from the application; query then loads
 * them when empty and turns each item into a row. getTypeFor narrows the view-controller layout
 * chosen by TypeViewControllerFactory to four supported layouts, and RES_TYPE_MAP turns that
 * layout ID into a small VC_ID type code, so rows carry type codes rather than resource IDs.
 * Insert, update and delete throw for every URI.
 */
package com.aldato.appv2.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.ui.adapters.controllers.TypeViewControllerFactory;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.scene.Scene;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class DeviceProvider extends ContentProvider {

    /**
     * Authority registered with the UriMatcher; the devices and scenes paths hang off it.
     */
    public static final String BASE_CONTENT_PROVIDER_URI = "com.aldato.android.client.v2.provider";

    /**
     * Type codes written into the type column of device and scene rows.
     */
    public static final int VC_ID_DEFAULT = 0;
    public static final int VC_ID_LEVEL = 1;
    public static final int VC_ID_BLINDER = 2;
    public static final int VC_ID_CAMERA = 3;
    public static final int VC_ID_ON_OFF = 4;
    public static final int VC_ID_VC_ENUM_BUTTONS = 5;
    public static final int VC_ID_I_TACH = 6;
    public static final int VC_ID_MEDIA_PLAYER = 7;
    public static final int VC_ID_OS_RAM_RGB = 8;
    public static final int VC_ID_OS_RAM_RGBW = 9;
    public static final int VC_ID_OS_RAM_TEMP = 10;
    public static final int VC_ID_PHILIPS_HUE = 11;
    public static final int VC_ID_REMOTEC = 12;
    public static final int VC_ID_SCENES = 13;
    public static final int VC_ID_SECURITY = 14;
    public static final int VC_ID_THERMOSTAT = 15;
    public static final int VC_ID_WEATHER = 16;
    public static final int VC_ID_ALDATO_RGBW = 17;

    public static final int VC_UNSUPPORTED = -1;

    /**
     * Set during onCreate through the application's inject call; query dereferences these
     * directly.
     */
    @Inject
    TypeReportRepository typeReportRepository;
    @Inject
    AttributeRepository attributeRepository;
    @Inject
    SceneRepository sceneRepository;

    /**
     * Maps a view-controller layout resource ID to a VC_ID code. extractDataFor reads it only for
     * the four layouts getTypeFor lets through, so supporting another device type needs an entry
     * here as well as a case in both getTypeFor and extractDataFor.
     */
    private static final ArrayMap<Integer,Integer> RES_TYPE_MAP = new ArrayMap<>();
    static {
        RES_TYPE_MAP.put(R.layout.view_controller_state,VC_ID_ON_OFF);
        RES_TYPE_MAP.put(R.layout.view_controller_level,VC_ID_LEVEL);
        RES_TYPE_MAP.put(R.layout.view_controller_camera,VC_ID_CAMERA);
        RES_TYPE_MAP.put(R.layout.view_controller_enum_buttons,VC_ID_VC_ENUM_BUTTONS);
        RES_TYPE_MAP.put(R.layout.view_controller_ir,VC_ID_I_TACH);
        RES_TYPE_MAP.put(R.layout.view_controller_media,VC_ID_MEDIA_PLAYER);
        RES_TYPE_MAP.put(R.layout.view_controller_rgb_zigbee,VC_ID_OS_RAM_RGB);
        RES_TYPE_MAP.put(R.layout.view_controller_rgbw_zigbee,VC_ID_OS_RAM_RGBW);
        RES_TYPE_MAP.put(R.layout.view_controller_temp_zigbee,VC_ID_OS_RAM_TEMP);
        RES_TYPE_MAP.put(R.layout.view_controller_rgb_hue,VC_ID_PHILIPS_HUE);
        RES_TYPE_MAP.put(R.layout.view_controller_ir,VC_ID_REMOTEC);
        RES_TYPE_MAP.put(R.layout.view_controller_scenes,VC_ID_SCENES);
        RES_TYPE_MAP.put(R.layout.view_controller_security,VC_ID_SECURITY);
        RES_TYPE_MAP.put(R.layout.view_controller_thermostat,VC_ID_THERMOSTAT);
        RES_TYPE_MAP.put(R.layout.view_controller_weather_station,VC_ID_WEATHER);
        RES_TYPE_MAP.put(R.layout.view_controller_rgbw_aldato,VC_ID_ALDATO_RGBW);
        RES_TYPE_MAP.put(R.layout.view_controller_default,VC_ID_DEFAULT);
    }

    /**
     * Device row layout: name, type code and five attribute slots; only attr0 is ever filled and
     * the other four stay null.
     */
    private static final String[] DEVICES_COLUMN_NAMES =
    		new String[]{
                    "name",
                    "type",
                    "attr0",
                    "attr1",
                    "attr2",
                    "attr3",
                    "attr4",
                    };

    /**
     * Scene row layout; extractDataFor(Scene) fills every column in this order.
     */
    private static final String[] SCENES_COLUMN_NAMES =
    		new String[]{
                    "name",
                    "type",
                    "uuid",
                    };

    /**
     * Static yet assigned afresh by every constructor call; match code 1 means devices, 2 means
     * scenes, anything else is NO_MATCH.
     */
    private static UriMatcher uriMatcher;

    public DeviceProvider() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(BASE_CONTENT_PROVIDER_URI,"devices",1);
        uriMatcher.addURI(BASE_CONTENT_PROVIDER_URI,"scenes",2);
    }

    /**
     * Injects the repository fields before any query can run; returning true tells the platform
     * the provider loaded.
     */
    @Override
	public boolean onCreate() {
        ((AldatoApplication) getContext().getApplicationContext()).inject(this);
		return true;
	}

	/**
	 * Dispatches on the URI match code and builds a fresh cursor per call; projection, selection,
	 * selectionArgs and sortOrder are ignored, so every column and row is returned. Any exception
	 * while loading or building rows is logged and makes the result null, while an unknown URI
	 * throws instead.
	 */
	@Override
	@Nullable
	public Cursor query(@NonNull Uri uri, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = null;
        switch (uriMatcher.match(uri)){
            case 1 :
                try{
                    cursor = new MatrixCursor(DEVICES_COLUMN_NAMES);
                    // Types and attributes are fetched only when the type repository is empty, so
                    // later queries reuse what is already held.
                    if(typeReportRepository.isEmpty()){
                        typeReportRepository.searchAll();
                        attributeRepository.fetchAll();
                    }
                    List<TypeReportItem> typeReportItems = new ArrayList<TypeReportItem>(typeReportRepository.values());
                    // Sorting a copy orders rows by name without touching the repository's own
                    // collection.
                    Collections.sort(typeReportItems, TypeReportItem.ORDER_NAME_COMPARATOR);
                    for (TypeReportItem typeReportItem : typeReportItems) {
                        // Items whose view type is outside the four supported layouts get no row.
                        if(getTypeFor(typeReportItem)==-1){
                            continue;
                        }
                        // For the four supported layouts this is never null; the row is then built
                        // a second time when it is added.
                        if(extractDataFor(typeReportItem)!=null){
                            // of the alarm devices only the intruder alarm is listed
                            if("ZIPA_ALARM".equals(typeReportItem.getTemplateId())){
                                if("Intruder".equals(typeReportItem.getName())){
                                    cursor.addRow(extractDataFor(typeReportItem));
                                }
                            }else{
                                cursor.addRow(extractDataFor(typeReportItem));
                            }
                        }
                    }
                }catch (Exception e){
                    // The error is only logged at debug level; the caller sees null rather than a
                    // partly filled cursor.
                    Log.d("DeviceProvider","",e);
                    cursor = null;
                }
                break;
            case 2 :
                try{
                    cursor = new MatrixCursor(SCENES_COLUMN_NAMES);
                    // Scenes are fetched only when the repository is empty; rows follow the
                    // repository's iteration order and are not sorted by name.
                    if(sceneRepository.isEmpty()){
                        sceneRepository.fetchAll();
                    }
                    List<Scene> sceneList = new ArrayList<>(sceneRepository.values());
                    for(Scene scene : sceneList){
                        cursor.addRow(extractDataFor(scene));
                    }
                }catch (Exception e){
                    Log.d("DeviceProvider","",e);
                    cursor = null;
                }

                break;
            default:
				throw new UnsupportedOperationException("current uri is not yet supported");
		}
		return cursor;
	}

	@Override
	@Nullable
	public String getType(@NonNull Uri uri) {
        // The devices and scenes URIs have MIME types; any other URI throws here.
        switch (uriMatcher.match(uri)){
            case 1 :
                return "android.cursor.dir/vdn.aldato.devices";
            case 2 :
                return "android.cursor.dir/vdn.aldato.scenes";
            default:
                throw new UnsupportedOperationException("getType uri is not yet supported");
        }
	}

	/**
	 * Writes are not supported: insert, delete and update each throw for every URI.
	 */
	@Override
	@Nullable
	public Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert uri is not yet supported");
	}

	@Override
	public int delete(@NonNull Uri uri, String s, String[] strings) {
        throw new UnsupportedOperationException("delete uri is not yet supported");
	}

	@Override
	public int update(@NonNull Uri uri, ContentValues values, String s, String[] strings) {
        throw new UnsupportedOperationException("isUpdated uri is not yet supported");
	}

    /**
     * Builds one scene row: a null name becomes UNKNOWN, the type is always VC_ID_SCENES (13) and
     * the UUID is passed through as returned.
     */
    private Object[] extractDataFor(Scene scene){
        Object[] rowScene = new Object[SCENES_COLUMN_NAMES.length];
        rowScene[0] = scene.getName()==null?"UNKNOWN":scene.getName();
        rowScene[1] = VC_ID_SCENES;
        rowScene[2] = scene.getUuid();
        return rowScene;
    }

    /**
     * Switches on the layout ID from getTypeFor and fills name, VC_ID code and one attribute UUID;
     * any other layout returns null. The attribute ID looked up depends on the layout: 8 for level
     * and rgbw_aldato, 197 for security, 11 for state.
     */
    private Object[] extractDataFor(TypeReportItem typeReportItem){
        Object[] row = null;
        int type = getTypeFor(typeReportItem);
        switch(type){
            case R.layout.view_controller_level :
                row = new Object[DEVICES_COLUMN_NAMES.length];
                row[0] = typeReportItem.getName()==null?"UNKNOWN":typeReportItem.getName();
                // Example: a level device named Lamp gives the row [Lamp, 1, UUID string of its
                // attribute with ID 8, null, null, null, null].
                row[1] = RES_TYPE_MAP.get(type);
                try{
                    // If the attribute is missing or the lookup throws, the exception is swallowed
                    // and attr0 stays null while the row is still returned.
                    row[2] = typeReportItem.getAttributes()[typeReportItem.getIndexOfID(8)].getUuid().toString();
                }catch (Exception e){

                }
                break;
            case R.layout.view_controller_rgbw_aldato :
                row = new Object[DEVICES_COLUMN_NAMES.length];
                row[0] = typeReportItem.getName()==null?"UNKNOWN":typeReportItem.getName();
                row[1] = RES_TYPE_MAP.get(type);
                try{
                    row[2] = typeReportItem.getAttributes()[typeReportItem.getIndexOfID(8)].getUuid().toString();
                }catch (Exception e){

                }
                break;
            case R.layout.view_controller_security :
                row = new Object[DEVICES_COLUMN_NAMES.length];
                row[0] = typeReportItem.getName()==null?"UNKNOWN":typeReportItem.getName();
                row[1] = RES_TYPE_MAP.get(type);
                try{
                    row[2] = typeReportItem.getAttributes()[typeReportItem.getIndexOfID(197)].getUuid().toString();
                }catch (Exception e){

                }
                break;
            case R.layout.view_controller_state :
                row = new Object[DEVICES_COLUMN_NAMES.length];
                row[0] = typeReportItem.getName()==null?"UNKNOWN":typeReportItem.getName();
                row[1] = RES_TYPE_MAP.get(type);
                try{
                    row[2] = typeReportItem.getAttributes()[typeReportItem.getIndexOfID(11)].getUuid().toString();
                }catch (Exception e){

                }
                break;
        }
        return row;
    }

    /**
     * Returns the layout resource ID chosen by TypeViewControllerFactory when it is one of the
     * four supported layouts, otherwise -1; app resource IDs are positive, so -1 cannot clash with
     * a real layout.
     */
    private int getTypeFor(TypeReportItem typeReportItem){
    int r = TypeViewControllerFactory.getViewType(typeReportItem,attributeRepository);
    switch (r){
        case R.layout.view_controller_level :
        case R.layout.view_controller_rgbw_aldato :
        case R.layout.view_controller_security :
        case R.layout.view_controller_state :
            return r;
        default:
            return -1;
    }
    }
}
