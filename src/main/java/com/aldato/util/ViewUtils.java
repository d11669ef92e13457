package com.aldato.util;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.aldato.appv2.R;
import com.aldato.helper.AssetLoaderHelper;
import com.aldato.helper.AttributeHelper;
import com.aldato.helper.DeviceStatesHelper;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.translation.LanguageManager;

/**
 * Contains generic logic related with ui
 */
public class ViewUtils {
    private static final String TAG = "ViewWidgetUtils";


    public static boolean isAttributeIndexValid(int i, TypeReportItem item) {
        boolean isValid = false;
        if (item.getAttributes() == null || i < 0 || i >= item.getAttributes().length) {
            Log.e(TagFactoryUtils.getTag(ViewUtils.class), String.format("ArrayIndexOutOfBoundsException length=%d, index=%d", item.getAttributes() == null ? 0 : item.getAttributes().length          , i));
        } else {
            isValid = true;
        }
        return isValid;
    }

    public static void openCloseAnimation(final View whatToMoveUp, final View whatToMoveDown, final AnimationCallback animationListener) {
        final ViewPropertyAnimator viewPropertyAnimatorUD = whatToMoveUp.animate();
        final float firstPropertyAnimOriginalY = whatToMoveUp.getTranslationY();
        final int fistPropertyAnimViewHeight = whatToMoveUp.getHeight();

        final ViewPropertyAnimator viewPropertyAnimatorDU = whatToMoveDown.animate();
        final float secondPropertyAnimOriginalY = whatToMoveDown.getTranslationY();
        final int secondPropertyAnimViewHeight = whatToMoveDown.getHeight();

        viewPropertyAnimatorDU.setDuration(200).translationY(secondPropertyAnimOriginalY + secondPropertyAnimViewHeight);
        viewPropertyAnimatorUD.setDuration(200).translationY(firstPropertyAnimOriginalY - fistPropertyAnimViewHeight).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animationListener != null) {
                    animationListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationListener != null) {
                    animationListener.onOpen();
                }
                whatToMoveUp.animate().translationY(firstPropertyAnimOriginalY).setInterpolator(new DecelerateInterpolator(2.3f)).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Did not used
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (animationListener != null) {
                            animationListener.onFinish();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (animationListener != null) {
                            animationListener.onFinish();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // Did not used
                    }
                }).setDuration(600).start();

                whatToMoveDown.animate().translationY(secondPropertyAnimOriginalY).setInterpolator(new DecelerateInterpolator(2.3f)).setListener(null).setDuration(600).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (animationListener != null) {
                    animationListener.onCancel();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Did not used
            }
        });
        viewPropertyAnimatorDU.start();
        viewPropertyAnimatorUD.start();
    }

    public static MakeHeader.Builder createMakeHeaderBuilder(AssetLoaderHelper assetLoaderHelper, AttributeHelper attributeHelper, DeviceStatesHelper deviceStatesHelper) {
        return new MakeHeader.Builder(assetLoaderHelper, attributeHelper, deviceStatesHelper);
    }

    public static MakeStatus.Builder createMakeStatusBuilder(AttributeHelper attributeHelper, AttributeRepository attributeRepository, LanguageManager languageManager, DeviceStatesHelper deviceStatesHelper) {
        return new MakeStatus.Builder(attributeHelper, attributeRepository, languageManager, deviceStatesHelper);
    }

    public static class MakeStatus {
        private final AttributeHelper attributeHelper;
        private final AttributeRepository attributeRepository;
        private final LanguageManager languageManager;
        private final TextView textViewAttrName;
        private final TextView textViewAttrValue;
        private final DeviceStatesHelper deviceStatesHelper;

        private MakeStatus(Builder builder) {
            attributeHelper = builder.attributeHelper;
            attributeRepository = builder.attributeRepository;
            languageManager = builder.languageManager;
            textViewAttrName = builder.textViewAttrName;
            textViewAttrValue = builder.textViewAttrValue;
            deviceStatesHelper = builder.deviceStatesHelper;
        }

        public void makeStatusFor(int i, TypeReportItem typeReportItem, String customUnit) {
            final Attribute attribute = attributeRepository.get(typeReportItem.getAttributes()[i].getUuid());
            makeStatusFor(attribute,customUnit);
        }

        public void makeStatusFor(final Attribute attribute, final String customUnit) {
            if (attribute == null) {
                textViewAttrValue.setText("-");
                textViewAttrName.setText("-");
            } else {
                String value;
                if (customUnit != null && !customUnit.isEmpty()) {
                    value = attributeHelper.attrValueResolverNoUnit(attribute.getUuid());
                } else {
                    value = attributeHelper.attrValueResolver(attribute.getUuid());
                }
                makeStatusFor(attribute, value, customUnit);
            }

        }

        public void makeStatusFor(final Attribute attribute, final String value, final String customUnit) {
            String completeStringValue = value;
            if (customUnit != null && !value.contains(customUnit)) {
                completeStringValue = value.concat(customUnit);
            }
            textViewAttrValue.setText(Utils.capitalizer(completeStringValue));

            String attributeName = attribute.getName() == null ? "" : attribute.getName();
            textViewAttrName.setText(Utils.capitalizer(languageManager.translate(attributeName)));
        }

        public void makeStatusWithAnimFor(final View parent, final int i, final TypeReportItem typeReportItem, final String customUnit) {
            ViewUtils.openCloseAnimation(textViewAttrValue, textViewAttrName, new AnimationCallback(){
                @Override
                public void onStart() {
                    parent.setEnabled(false);
                }

                @Override
                public void onOpen() {
                    makeStatusFor(i,typeReportItem, customUnit);
                }

                @Override
                public void onCancel() {
                    makeStatusFor(i,typeReportItem, customUnit);
                }

                @Override
                public void onFinish() {
                    parent.setEnabled(true);
                }
            });
        }

        public static class Builder {
            private final AttributeHelper attributeHelper;
            private final DeviceStatesHelper deviceStatesHelper;
            private final AttributeRepository attributeRepository;
            private final LanguageManager languageManager;
            private TextView textViewAttrName;
            private TextView textViewAttrValue;

            private Builder(AttributeHelper attributeHelper, AttributeRepository attributeRepository, LanguageManager languageManager, DeviceStatesHelper deviceStatesHelper) {
                this.attributeRepository = attributeRepository;
                this.languageManager = languageManager;
                this.attributeHelper = attributeHelper;
                this.deviceStatesHelper = deviceStatesHelper;
            }

            public Builder value(TextView textViewAttrValue) {
                this.textViewAttrValue = textViewAttrValue;
                return this;
            }

            public Builder name(TextView textViewAttrName) {
                this.textViewAttrName = textViewAttrName;
                return this;
            }

            public MakeStatus build() {
                return new MakeStatus(this);
            }
        }
    }

    public static class MakeHeader {

        private final AssetLoaderHelper assetLoaderHelper;
        private final AttributeHelper attributeHelper;
        private final DeviceStatesHelper deviceStatesHelper;
        private final TextView tile;
        private final TextView kkIcon;
        private final ImageView iconImage;
        private final ImageView batteryImageView;
        private final TextView batteryTextView;
        private final TextView unreadMessages;

        private MakeHeader(Builder builder) {
            assetLoaderHelper = builder.assetLoaderHelper;
            attributeHelper = builder.attributeHelper;
            deviceStatesHelper = builder.deviceStatesHelper;
            tile = builder.tile;
            kkIcon = builder.kkIcon;
            iconImage = builder.iconImage;
            batteryImageView = builder.batteryIconImage;
            batteryTextView = builder.batteryTextView;
            unreadMessages = builder.unreadMessages;
        }

        /**
         *
         * @param custom can be null, then nothing is changed
         */
        public void makeFor(final TypeReportItem custom, final int i) {
            if (custom != null) {
                if (tile != null) {
                    tile.setText(custom.getName() == null ? "" : custom.getName());
                }

                setBatteryViews(custom);

                disableIcons();

                setUnread(custom);

                if(!applyKK(custom)){
                    applyIcon(custom, i);
                }

            }
        }

        private void setUnread(TypeReportItem custom){
            if (unreadMessages != null) {
                if (deviceStatesHelper.getUnread(custom) != 0) {
                    unreadMessages.setVisibility(View.VISIBLE);
                    unreadMessages.setText(String.valueOf(deviceStatesHelper.getUnread(custom)));
                } else {
                    unreadMessages.setVisibility(View.GONE);
                }
            }
        }

        private void setBatteryViews(TypeReportItem custom) {
            if (deviceStatesHelper != null && deviceStatesHelper.hasBattery(custom)) {
                int batteryLevel = deviceStatesHelper.getBatteryLevel(custom);
                if (batteryTextView != null) {
                    if (batteryTextView.getVisibility() != View.VISIBLE) {
                        batteryTextView.setVisibility(View.VISIBLE);
                    }
                    batteryTextView.setText(String.valueOf(batteryLevel + "%"));


                }
                if (batteryImageView != null) {
                    if (batteryImageView.getVisibility() != View.VISIBLE) {
                        batteryImageView.setVisibility(View.VISIBLE);
                    }
                    if(batteryLevel==-1){
                        batteryImageView.setImageDrawable(batteryImageView.getContext().getResources().getDrawable(R.drawable.ic_battery_low));
                    } else if (batteryLevel < 5) {
                        batteryImageView.setImageDrawable(batteryImageView.getContext().getResources().getDrawable(R.drawable.ic_battery_medium));
                    } else {
                        batteryImageView.setImageDrawable(batteryImageView.getContext().getResources().getDrawable(R.drawable.ic_battery_full));
                    }

                }
            } else {
                if (batteryTextView != null && batteryTextView.getVisibility() != View.GONE) {
                    batteryTextView.setVisibility(View.GONE);
                }
                if (batteryImageView != null && batteryImageView.getVisibility() != View.GONE) {
                    batteryImageView.setVisibility(View.GONE);
                }
            }
        }

        private void disableIcons(){
            if (iconImage != null && iconImage.getVisibility() == View.GONE) {
                iconImage.setVisibility(View.VISIBLE);
            }

            if (kkIcon != null && kkIcon.getVisibility() == View.VISIBLE) {
                kkIcon.setVisibility(View.GONE);
            }
        }

        private boolean applyKK(TypeReportItem custom) {
            boolean applied = false;
            if (kkIcon != null && custom.getUserIcon() != null && custom.getUserIcon().getRelativeUrl() != null && custom.getUserIcon().getRelativeUrl().contains("font")) {
                try {
                    if (iconImage != null) {
                        iconImage.setVisibility(View.GONE);
                    }
                    kkIcon.setVisibility(View.VISIBLE);

                    // load font
                    String[] tempString = custom.getUserIcon().getRelativeUrl().split(":");
                    String font = tempString[tempString.length - 1];
                    kkIcon.setText(Utils.getHexForKitKat(font));
                    applied=true;
                } catch (Exception e) {

                }

            }
            return applied;
        }

        private void applyIcon(final TypeReportItem custom, final int i) {

            Context context = findContext();

            if (isAttributeIndexValid(i, custom) && attributeHelper.isStateIconTrue(custom.getAttributes()[i].getUuid())) {
                if (custom.getUiType() != null && custom.getUiType().getEndpointType() != null) {
                    assetLoaderHelper.loadAsset(custom.getUiType().getEndpointType() + ".1.png",custom.getUiType().getEndpointType() + ".png", iconImage);
                } else if (context != null) {
                    iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_drawable));
                }
            } else if (custom.getUiType() != null && custom.getUiType().getEndpointType() != null) {
                assetLoaderHelper.loadAsset(custom.getUiType().getEndpointType() + ".png", iconImage);

            } else if (context != null) {
                iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_drawable));
            }
        }

        private Context findContext(){
            Context context =null;
            if(tile != null){
                context = tile.getContext();
            } else if(kkIcon != null){
                context = kkIcon.getContext();
            } else if(iconImage != null){
                context = iconImage.getContext();
            }
            return context;
        }

        public static class Builder {
            private final AssetLoaderHelper assetLoaderHelper;
            private final AttributeHelper attributeHelper;
            private DeviceStatesHelper deviceStatesHelper;
            private TextView tile;
            private TextView kkIcon;
            private ImageView iconImage;
            private ImageView batteryIconImage;
            private TextView batteryTextView;
            private TextView unreadMessages;

            private Builder(AssetLoaderHelper assetLoaderHelper, AttributeHelper attributeHelper, DeviceStatesHelper deviceStatesHelper) {
                this.assetLoaderHelper = assetLoaderHelper;
                this.attributeHelper = attributeHelper;
                this.deviceStatesHelper = deviceStatesHelper;
            }

            public Builder title(TextView tile) {
                this.tile = tile;
                return this;
            }

            public Builder kkIcon(TextView kkIcon) {
                this.kkIcon = kkIcon;
                return this;
            }

            public Builder iconImage(ImageView iconImage) {
                this.iconImage = iconImage;
                return this;
            }

            public Builder deviceStateHelper(DeviceStatesHelper deviceStatesHelper) {
                this.deviceStatesHelper = deviceStatesHelper;
                return this;
            }

            public Builder batteryIconImage(ImageView imageView) {
                this.batteryIconImage = imageView;
                return this;
            }

            public Builder batteryTextView(TextView textView) {
                this.batteryTextView = textView;
                return this;
            }

            public Builder unreadMessages(TextView unreadMessages){
                this.unreadMessages = unreadMessages;
                return this;
            }

            public MakeHeader build() {
                if ((batteryTextView != null || batteryIconImage != null) && deviceStatesHelper == null) {
                    throw new NullPointerException("deviceStateHelper cannot be null when battery views are set");
                }
                return new MakeHeader(this);
            }
        }
    }

    public static interface AnimationCallback {
        void onStart();

        void onOpen();

        void onCancel();

        void onFinish();
    }

    public static void showSofInputForDialog(final AlertDialog dialog, EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        editText.requestFocus();
    }

    public static void setSelectionWithoutCallBack(final Spinner spinner, final int position){
        try{
            AdapterView.OnItemSelectedListener temp = spinner.getOnItemSelectedListener();
            spinner.setOnItemSelectedListener(null);
            spinner.setSelection(position,false);
            spinner.setOnItemSelectedListener(temp);
        } catch(Exception e){
            Log.d(TAG, "", e);
        }
    }
}
