package com.quavetra.m3u8parser.scanner;

import java.io.InputStream;
import java.text.ParseException;
import java.util.Locale;
import java.util.Scanner;

/**
 * Splits a stream into one string per #EXTINF entry, using US locale rules.
 */
public class M3U8ItemScanner {

    private final String EXTINF_TAG_PREFIX = "#EXTINF";

    private final Scanner scanner;

    public M3U8ItemScanner(InputStream inputStream, Encoding encoding) {
        this.scanner = new Scanner(inputStream, encoding.getValue())
                .useLocale(Locale.US)
                .useDelimiter("(?=" + EXTINF_TAG_PREFIX + ")");
    }

    public boolean hasNext(){
        return scanner.hasNext();
    }

    public String next() throws ParseException {
        // The delimiter is the empty place before each tag, so an entry keeps its tag and the
        // header before the first entry comes back as it is.
        return scanner.next();
    }

    public enum Encoding {

        UTF_8("utf-8");

        private final String value;

        Encoding(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
