package com.jph.takephoto.model;

/**
 * Small working replacement of the TakePhoto library (not served by any registry here), written
 * for ResumeFragment with only the members it calls.
 * The crop's output size; this replacement always uses the system's crop screen.
 */
public class CropOptions {

    private int outputX;
    private int outputY;
    private boolean withOwnCrop;

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
