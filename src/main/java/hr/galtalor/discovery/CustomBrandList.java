/*
 * Static, mutable holder whose brandList starts null. The private constructor blocks instances.
 */
package hr.galtalor.discovery;

import java.util.List;

public final class CustomBrandList {

    public static boolean isCustomList = false;
    public static List<String> brandList;


    private CustomBrandList() {
    }

}
