// Stand-in for RichText 3.0.x (com.zzhoujay.richtext), not served by the registry: one image of
// the rendered HTML, with the size it is to be shown at.
package com.zzhoujay.richtext;

public class ImageHolder {

    public static final int WRAP_CONTENT = Integer.MIN_VALUE;

    private final String source;
    private final int position;
    private int width;
    private int height;
    // Fit the image to the TextView's width, keeping its proportions.
    private boolean autoFix = true;

    public ImageHolder(String source, int position, int width, int height) {
        this.source = source;
        this.position = position;
        this.width = width;
        this.height = height;
    }

    public String getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isAutoFix() {
        return autoFix;
    }

    public void setAutoFix(boolean autoFix) {
        this.autoFix = autoFix;
    }

    /** The size an image is decoded at, first its own size. */
    public static class SizeHolder {

        private int width;
        private int height;

        public SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
