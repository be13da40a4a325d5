/*
 * Builds an ffmpeg pad filter that letterboxes the video into a square whose side is its longer
 * dimension, filling the margin with a hex color converted to ffmpeg's 0xRRGGBB or 0xRRGGBB@alpha
 * form.
 */
package com.talvivia.android.solo.video.ffmpeg.bean;

public class FFAddBg2VideoBean {
    public int inputWidth;
    public int inputHeight;
    //#cccccc or #0000ff00
    public String color;

    public String filterComplexCommands(String lastOutputTag, String[] outputTags) {
        outputTags[0] = "[add_bg]";
        // Landscape 1280x720 pads to 1280x1280 with the picture at y=280; portrait input pads the
        // width instead.
        return inputWidth >= inputHeight ? lastOutputTag + "pad=iw:iw:0:(iw-ih)/2:" + convertColor(color) + outputTags[0] + ";" :
                lastOutputTag + "pad=ih:ih:(ih-iw)/2:0:" + convertColor(color) + outputTags[0] + ";";
    }

    private static String convertColor(String color) {
        if (color.charAt(0) != '#')
            throw new IllegalArgumentException("Unknown color");

        if (color.length() == 7) {
            return "0x" + color.substring(1, color.length());
        } else if (color.length() == 9) {
            String alpha = "@" + (float) (Integer.parseInt(color.substring(1, 3), 16) * 1.0 / 255);
            String color2 = "0x" + color.substring(3, color.length());
            return color2 + alpha;
        } else {
            throw new IllegalArgumentException("Unknown color");
        }
    }
}
