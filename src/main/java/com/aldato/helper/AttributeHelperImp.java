/*
 * Resolves attribute values into display strings and icon states by combining attribute
 * definitions from AttributeRepository with current values from AttributeValueRepository,
 * translating enum labels through LanguageManager. The UUID-only methods fetch the current value
 * and delegate to the overloads that take a state string, so the formatting rules live in one
 * place. sendCommand hands writes to the injected executor, so it returns before the repository is
 * updated, and the commands in one call are applied in array order.
 */
package com.aldato.helper;

import android.util.Log;

import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.attribute.AttributeType;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.typereport.EntityType;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.translation.LanguageManager;
import com.aldato.util.TagFactoryUtils;

import java.util.UUID;
import java.util.concurrent.ExecutorService;

public class AttributeHelperImp implements AttributeHelper {

    private final String TAG = TagFactoryUtils.getTag(AttributeHelperImp.class);
    private final AttributeRepository attributeRepository;
    private final AttributeValueRepository attributeValueRepository;
    private final LanguageManager languageManager;
    private final ExecutorService executor;

    public AttributeHelperImp(AttributeRepository attributeRepository, AttributeValueRepository attributeValueRepository, LanguageManager languageManager, ExecutorService executor) {
        this.attributeRepository = attributeRepository;
        this.attributeValueRepository = attributeValueRepository;
        this.languageManager = languageManager;
        this.executor = executor;
    }

    /**
     * Returns "-" when the attribute is unknown or no state is given. Without a config the state
     * is lowercased and translated. With a config, a state that maps to an enum label yields that
     * label lowercased and translated; otherwise the raw state gets the unit appended, e.g. state
     * "21" with unit "°C" gives "21°C".
     */
    @Override
    public String attrValueResolver(UUID uuidAttr, String selectedState) {
        Attribute attribute = attributeRepository.get(uuidAttr);
        if (attribute == null) {
            return "-";
        }
        // selectedState can be null in some cases
        if (selectedState == null) {
            return "-";
        }
        if (attribute.getConfig() == null) {
            return languageManager.translate(selectedState.toLowerCase());
        } else {
            if (attribute.getConfig().getEnumValues() == null || attribute.getConfig().getEnumValues().get(selectedState) == null) {
                // No enum entry for this state: show the raw value followed by the unit, or the
                // raw value alone when the unit is null.
                return selectedState + (attribute.getConfig().getUnit() == null ? "" : attribute.getConfig().getUnit());
            } else {
                return languageManager.translate(attribute.getConfig().getEnumValues().get(selectedState).toLowerCase());
            }
        }
    }

    /**
     * A missing value or a failed lookup is swallowed and the empty string is passed on instead of
     * null, so the overload's null check for "-" does not apply and the config rules decide the
     * result.
     */
    @Override
    public String attrValueResolver(UUID uuidAttr) {
        String selectState = "";
        try {
            selectState = attributeValueRepository.get(uuidAttr).getValue().toString();
        } catch (Exception e) {
            Log.e("VHBinding e", "");
        }
        return attrValueResolver(uuidAttr, selectState);
    }

    /**
     * Unlike attrValueResolver, the raw value is translated first and that translated text is used
     * as the enum key. A hit replaces it with the translated, lowercased enum label, and no unit
     * is appended on any path. An unknown attribute or missing value has no "-" fallback here; the
     * translated text is returned as is.
     */
    @Override
    public String attrValueResolverNoUnit(UUID uuidAttr) {
        String selectState = "";
        try {
            selectState = attributeValueRepository.get(uuidAttr).getValue().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectState = languageManager.translate(selectState);
        Attribute attribute = attributeRepository.get(uuidAttr);
        if (attribute != null && attribute.getConfig() != null && attribute.getConfig().getEnumValues() != null && attribute.getConfig().getEnumValues().get(selectState) != null) {
            selectState = languageManager.translate(attribute.getConfig().getEnumValues().get(selectState).toLowerCase());
        }
        return selectState;
    }

    /**
     * False when no value is stored; a stored null value is passed on as a null state, which the
     * overload also treats as false.
     */
    @Override
    public boolean isStateIconTrue(UUID uuidAttr) {
        AttributeValue value = attributeValueRepository.get(uuidAttr);
        return value != null && isStateIconTrue(value.getValue() == null ? null : value.getValue().toString(), uuidAttr);
    }

    /**
     * True for a BOOLEAN attribute whose state is "true" in any letter case, or for a
     * LevelControl-cluster attribute whose state parses to an integer above zero, e.g. "0" gives
     * false and "40" gives true. A non-integer state such as "40.5" throws inside the try and
     * leaves the result false, as does a null definition.
     */
    @Override
    public boolean isStateIconTrue(String state, UUID uuidAttr) {
        boolean stateIcon = false;
        if (state != null) {
            Attribute attribute = attributeRepository.get(uuidAttr);
            if (attribute == null) {
                return false;
            }
            try {
                if (AttributeType.BOOLEAN == attribute.getDefinition().getAttributeType() && "true".equalsIgnoreCase(state)) {
                    stateIcon = true;
                } else if ("com.aldato.cluster.LevelControl".equals(attribute.getDefinition().getCluster())) {
                    int value = Integer.valueOf(state);
                    if (value > 0) {
                        stateIcon = true;
                    }
                }
            } catch (Exception ignored) {

            }

        }
        return stateIcon;
    }

    /**
     * Returns the stored value's string form, or null when the UUID, the stored entry or its value
     * is null; unlike the resolvers it applies no translation and no unit.
     */
    @Override
    public String getValueForAttr(UUID attrUUID) {
        if (attrUUID != null) {
            AttributeValue attributeValue = attributeValueRepository.get(attrUUID);
            return attributeValue == null || attributeValue.getValue() == null ? null : attributeValue.getValue().toString();
        }
        return null;
    }

    /**
     * An ATTRIBUTE item is the attribute itself, so it is looked up by the item's UUID and
     * IDTypeReportItem is ignored; any other entity type asks the item for its attribute with that
     * ID.
     */
    @Override
    public Attribute getTypeReportAttrFor(int IDTypeReportItem, TypeReportItem typeReportItem) {
        if (typeReportItem == null) {
            return null;
        }
        if (typeReportItem.getEntityType() == EntityType.ATTRIBUTE) {
            return attributeRepository.get(typeReportItem.getUuid());
        } else {
            return typeReportItem.getAttrOfID(IDTypeReportItem);
        }
    }

    /**
     * Runs on the executor, not the caller's thread. Each command is written separately, so a
     * failing put is logged and the remaining commands are still applied. The varargs array is
     * read later on the executor thread, so callers should not change it or its Command objects
     * after the call.
     */
    @Override
    public void sendCommand(final Command... command) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (Command cmd : command) {
                    try {
                        attributeValueRepository.putAttributesValue(cmd.key, cmd.value);
                    } catch (Exception e) {
                        Log.e(TAG, "", e);
                    }
                }
            }
        });
    }

    /**
     * Mutable pair of the attribute UUID to write and the value string passed to
     * putAttributesValue; the fields are public and also reachable through getters and setters.
     */
    public static class Command {
        public UUID key;
        public String value;

        public Command() {}

        public Command(UUID key, String value) {
            this.value = value;
            this.key = key;
        }

        public UUID getKey() {
            return key;
        }

        public void setKey(UUID key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
