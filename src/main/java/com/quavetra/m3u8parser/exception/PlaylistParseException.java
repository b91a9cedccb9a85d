package com.quavetra.m3u8parser.exception;

/**
 * A playlist that can't be read as M3U.
 */
public class PlaylistParseException extends Exception {
}
