/*
 * Checks Utility's parsing of Xtream URLs on the plain JVM, without a Robolectric runner: server
 * and port, credentials taken from query parameters or from path segments, and the isXtreamUrl
 * test.
 */
package com.belvotra.xtreamclient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilityJvmTest {

    @Test
    public void accountUrlRules() {
        String url = "http://localhost:8000/get.php?username=USERNAME&password=PASSWORD&type=m3u_plus";
        assertEquals("http://localhost:8000", Utility.getServerAndPortUrl(url));
        // A URL without a host gives an empty string rather than an exception.
        assertEquals("", Utility.getServerAndPortUrl("http:"));
        assertEquals("USERNAME", Utility.getUsernameFromUrl(url));
        assertEquals("PASSWORD", Utility.getPasswordFromUrl(url));
        assertTrue(Utility.isXtreamUrl(url));

        // a value given last has no '&' after it and is not found
        String passwordLast = "http://localhost:8000/get.php?username=USERNAME&password=PASSWORD";
        assertEquals("", Utility.getPasswordFromUrl(passwordLast));
        // Since the password is not found, the URL is not taken as an Xtream one.
        assertFalse(Utility.isXtreamUrl(passwordLast));
        // too short a username, no credentials, blank
        assertFalse(Utility.isXtreamUrl("http://localhost:8000/get.php?username=ab&password=PASSWORD&type=m3u"));
        assertFalse(Utility.isXtreamUrl("http://localhost:8000/playlist.m3u"));
        assertFalse(Utility.isXtreamUrl(" "));

        // In channel URLs the credentials are path segments; a type segment such as live or movie
        // before them is optional, as the third case shows.
        assertEquals("USERNAME", Utility.getUsernameFromChannelUrl("http://localhost:8000/live/USERNAME/PASSWORD/1.ts"));
        assertEquals("PASSWORD", Utility.getPasswordFromChannelUrl("http://localhost:8000/movie/USERNAME/PASSWORD/101.mp4"));
        assertEquals("PASSWORD", Utility.getPasswordFromChannelUrl("http://localhost:8000/USERNAME/PASSWORD/1"));
        // Without credential segments the result is empty.
        assertEquals("", Utility.getUsernameFromChannelUrl("http://localhost:8000/1.ts"));
    }
}
