/*
 * Keeps an integer level for one target attribute, shows it as a percentage beside the translated
 * attribute name, and sends it as a command through tryToSendCommandAndFinish, which also finishes
 * the activity. getProgressFor turns a stored attribute value into such a level.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import com.aldato.appv2.ui.fragments.controller.Level;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.util.Utils;

public abstract class AbsLevelWidgetController extends BaseWidgetController implements Level {

    /**
     * Last level accepted by updateProgress; sendCurrentProgress sends this value.
     */
    protected int progress;

    /**
     * set the value of progress
     * to be displayed in out TextView
     *
     * @param newProgress
     */
    protected void updateProgress(int newProgress) {
        if (typeReportItem != null) {
            Attribute attribute = typeReportItem.getAttrOfID(getTargetAttrID());
            // The id check makes sure the item really holds the target attribute; otherwise
            // progress and both text views stay unchanged.
            if (attribute != null && attribute.getAttributeId() == getTargetAttrID()) {
                progress = newProgress;
                // Example: newProgress 42 shows "42%".
                textViewValue.setText(String.valueOf(progress + "%"));
                textViewAtrName.setText(Utils.capitalizer(languageManager.translate(attribute.getName())));
            }
        }
    }

    /**
     * used to send the current value of progress
     */
    protected void sendCurrentProgress() {
        tryToSendCommandAndFinish(String.valueOf(progress), getTargetAttrID());
    }

    protected int getProgressFor(AttributeValue attributeValue) {
        double tempProgress = 0.0;
        try {
            // Parses the string form as a double; any exception, such as on non-numeric text or a
            // null value, leaves 0.0.
            tempProgress = Double.valueOf(attributeValue.getValue().toString());
        } catch (Exception ignored) {
        }
        // The cast truncates toward zero, so "57.9" gives 57 and "-0.5" gives 0.
        return (int) (tempProgress);
    }
}
