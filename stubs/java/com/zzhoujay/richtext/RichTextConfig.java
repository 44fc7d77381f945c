// Stand-in for RichText 3.0.x (com.zzhoujay.richtext), not served by the registry: the settings
// of one rendering, gathered by RichTextConfigBuild from RichText.fromHtml(...) up to into().
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageFixCallback;

public class RichTextConfig {

    final String source;
    final boolean showBorder;
    final int width;
    final int height;
    final ImageFixCallback imageFixCallback;

    private RichTextConfig(RichTextConfigBuild build) {
        source = build.source;
        showBorder = build.showBorder;
        width = build.width;
        height = build.height;
        imageFixCallback = build.imageFixCallback;
    }

    public static class RichTextConfigBuild {

        private final String source;
        private boolean showBorder = true;
        private int width = ImageHolder.WRAP_CONTENT;
        private int height = ImageHolder.WRAP_CONTENT;
        private ImageFixCallback imageFixCallback;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Whether a border is drawn round each image. */
        public RichTextConfigBuild showBorder(boolean showBorder) {
            this.showBorder = showBorder;
            return this;
        }

        /** The size every image starts with; WRAP_CONTENT takes the image's own size. */
        public RichTextConfigBuild size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback callback) {
            this.imageFixCallback = callback;
            return this;
        }

        /** Renders the HTML into the TextView now; images are filled in as they arrive. */
        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(this), textView);
            richText.generateAndSet();
            return richText;
        }
    }
}
