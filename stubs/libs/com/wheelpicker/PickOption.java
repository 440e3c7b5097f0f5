// Stand-in for the yijiebuyi WheelPicker library (com.wheelpicker), which is not served here.
package com.wheelpicker;

import android.content.Context;

/** Style of a picker and of the bottom sheet around it. */
public class PickOption {
    private final Builder b;

    private PickOption(Builder builder) {
        b = builder;
    }

    public int getBackgroundColor() { return b.backgroundColor; }

    public float getFingerMoveFactor() { return b.fingerMoveFactor; }

    public float getFlingAnimFactor() { return b.flingAnimFactor; }

    public int getItemLineColor() { return b.itemLineColor; }

    public int getItemLineWidth() { return b.itemLineWidth; }

    public int getItemSpace() { return b.itemSpace; }

    public int getItemTextColor() { return b.itemTextColor; }

    public int getItemTextSize() { return b.itemTextSize; }

    public int getLeftTitleColor() { return b.leftTitleColor; }

    public String getLeftTitleText() { return b.leftTitleText; }

    public int getMiddleTitleColor() { return b.middleTitleColor; }

    public String getMiddleTitleText() { return b.middleTitleText; }

    public int getOverScrollOffset() { return b.overScrollOffset; }

    public int getRightTitleColor() { return b.rightTitleColor; }

    public String getRightTitleText() { return b.rightTitleText; }

    public float getShadowFactor() { return b.shadowFactor; }

    public int getShadowGravity() { return b.shadowGravity; }

    public int getTitleBackground() { return b.titleBackground; }

    public int getTitleHeight() { return b.titleHeight; }

    public int getVerPadding() { return b.verPadding; }

    public int getVisibleItemCount() { return b.visibleItemCount; }

    public int getMaxDays() { return b.maxDays; }

    /** The library's default style: nine rows of 18sp text, 10dp apart, on white. */
    public static Builder getPickDefaultOptionBuilder(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        Builder builder = new Builder();
        builder.visibleItemCount = 9;
        builder.itemSpace = (int) (10 * density);
        builder.itemTextColor = 0xFF333333;
        builder.itemTextSize = (int) (18 * context.getResources().getDisplayMetrics().scaledDensity);
        builder.verPadding = (int) (10 * density);
        builder.shadowFactor = 0.5f;
        builder.fingerMoveFactor = 0.8f;
        builder.overScrollOffset = (int) (18 * density);
        return builder;
    }

    public static final class Builder {
        private int leftTitleColor = 0xFF333333;
        private int rightTitleColor = 0xFF333333;
        private int middleTitleColor = 0xFF333333;
        private String leftTitleText;
        private String rightTitleText;
        private String middleTitleText;
        private int titleHeight;
        private int titleBackground = 0xFFFFFFFF;
        private int visibleItemCount = 7;
        private int itemTextColor = 0xFF333333;
        private int itemTextSize;
        private int itemSpace;
        private int itemLineColor = 0xFFCCCCCC;
        private int itemLineWidth;
        private int backgroundColor = 0xFFFFFFFF;
        private int verPadding;
        private int shadowGravity;
        private float shadowFactor = 0.4f;
        private float fingerMoveFactor = 1.0f;
        private float flingAnimFactor = 0.7f;
        private int overScrollOffset;
        private int dateWitchVisible;
        private int aheadYears;
        private int afterYears;
        private int maxDays;

        public Builder setLeftTitleColor(int color) { leftTitleColor = color; return this; }

        public Builder setRightTitleColor(int color) { rightTitleColor = color; return this; }

        public Builder setMiddleTitleColor(int color) { middleTitleColor = color; return this; }

        public Builder setLeftTitleText(String text) { leftTitleText = text; return this; }

        public Builder setRightTitleText(String text) { rightTitleText = text; return this; }

        public Builder setMiddleTitleText(String text) { middleTitleText = text; return this; }

        public Builder setTitleHeight(int height) { titleHeight = height; return this; }

        public Builder setTitleBackground(int color) { titleBackground = color; return this; }

        public Builder setVisibleItemCount(int count) { visibleItemCount = count; return this; }

        public Builder setItemTextColor(int color) { itemTextColor = color; return this; }

        public Builder setItemTextSize(int size) { itemTextSize = size; return this; }

        public Builder setItemSpace(int space) { itemSpace = space; return this; }

        public Builder setItemLineColor(int color) { itemLineColor = color; return this; }

        public Builder setVerPadding(int padding) { verPadding = padding; return this; }

        /** Which date wheels show (year, month, day, hour, minute flags). */
        public Builder setDateWitchVisible(int flags) { dateWitchVisible = flags; return this; }

        public Builder setAheadYears(int years) { aheadYears = years; return this; }

        public Builder setAfterYears(int years) { afterYears = years; return this; }

        /** How many days from the start date can be picked. */
        public Builder setMaxDays(int days) { maxDays = days; return this; }

        public PickOption build() { return new PickOption(this); }
    }
}
