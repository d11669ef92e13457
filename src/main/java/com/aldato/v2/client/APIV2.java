/*
 * Builds relative v2 REST paths by filling fixed templates with String.replace. Each public method
 * takes one template and swaps its brace tokens for the string form of its arguments. The
 * arguments are inserted unchanged, and the result carries no host.
 */
package com.aldato.v2.client;

import java.util.UUID;

public class APIV2 {

    private final static String GET_ATTRIBUTE_VALUE = "v2/attributes/{uuid}/value";
    private final static String GET_ATTRIBUTE_ALL_VALUE = "v2/attributes/values";
    private final static String POST_BOX_REGISTRATION = "v2/box/register?serial={serial}&save={bool}";
    private final static String POST_BOX_UNREGISTRATION = "v2/box/unregister?serial={serial}";
    private final static String POST_WIPE_BOX = "v2/box/wipeAndUnregister?serial={serial}";
    private final static String GET_METEO_CITY = "v2/meteo/city?location={city}";
    private final static String GET_SAVE_SYNCHRONIZE = "v2/box/saveAndSynchronize?wait={bool}&timeout={integer}";

    private final static String VAR_UUID = "{uuid}";
    private final static String VAR_SERIAL = "{serial}";
    private final static String VAR_BOOL = "{bool}";
    private final static String VAR_CITY = "{city}";
    private final static String VAR_INTEGER = "{integer}";


    /**
     * Throws NullPointerException when attribute is null, because toString is called on it.
     * Otherwise the braced token is replaced by the UUID text, giving v2/attributes/<uuid>/value.
     */
    public static String GET_ATTRIBUTE_VALUE(UUID attribute) {
        return GET_ATTRIBUTE_VALUE.replace(VAR_UUID, attribute.toString());
    }

    /**
     * This no-argument overload returns the all-values path with nothing substituted.
     */
    public static String GET_ATTRIBUTE_VALUE() {
        return GET_ATTRIBUTE_ALL_VALUE;
    }

    /**
     * For example, serial AB12 with save true yields v2/box/register?serial=AB12&save=true.
     */
    public static String POST_BOX_REGISTRATION(String SN, boolean save) {
        return POST_BOX_REGISTRATION.replace(VAR_SERIAL, SN).replace(VAR_BOOL, String.valueOf(save));
    }

    public static String POST_BOX_UNREGISTRATION(String SN){
        return POST_BOX_UNREGISTRATION.replace(VAR_SERIAL, SN);
    }

    public static String POST_WIPE_BOX(String SN){
        return POST_WIPE_BOX.replace(VAR_SERIAL, SN);
    }

    public static String GET_METEO_CITY(String city) {
        return GET_METEO_CITY.replace(VAR_CITY, city);
    }

    /**
     * For example, wait true with timeout 30 yields
     * v2/box/saveAndSynchronize?wait=true&timeout=30.
     */
    public static String GET_SAVE_SYNC(boolean wait, int timeout) {
        return GET_SAVE_SYNCHRONIZE.replace(VAR_BOOL, String.valueOf(wait)).replace(VAR_INTEGER, String.valueOf
                (timeout));
    }

}
