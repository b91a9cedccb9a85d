package com.quavetra.m3u8parser.parser;

import com.quavetra.m3u8parser.data.ExtInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads one line such as {@code #EXTINF:-1 tvg-id="a" tvg-name="A" tvg-logo="l" group-title="G",Title}.
 * The title is the text after the first comma outside quotes; a missing group-title is empty, any
 * other missing attribute stays null.
 */
public class ExtInfoParser {

    private static final Pattern DURATION = Pattern.compile("^#EXTINF:\\s*(-?[\\d.]+)");
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    public ExtInfo parse(String extInfLine) {
        ExtInfo extInfo = new ExtInfo();
        String line = extInfLine == null ? "" : extInfLine.trim();

        Matcher duration = DURATION.matcher(line);
        if (duration.find()) {
            extInfo.setDuration(duration.group(1));
        }

        int titleStart = titleStart(line);
        String attributes = titleStart < 0 ? line : line.substring(0, titleStart);
        extInfo.setTitle(titleStart < 0 ? "" : line.substring(titleStart + 1).trim());

        extInfo.setGroupTitle("");
        Matcher attribute = ATTRIBUTE.matcher(attributes);
        while (attribute.find()) {
            String value = attribute.group(2).trim();
            switch (attribute.group(1).toLowerCase()) {
                case "tvg-id":
                    extInfo.setTvgId(value);
                    break;
                case "tvg-name":
                    extInfo.setTvgName(value);
                    break;
                case "tvg-logo":
                    extInfo.setTvgLogoUrl(value);
                    break;
                case "group-title":
                    extInfo.setGroupTitle(value);
                    break;
                default:
                    break;
            }
        }
        return extInfo;
    }

    /** Index of the comma that ends the attributes, or -1. */
    private int titleStart(String line) {
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                return i;
            }
        }
        return -1;
    }
}
