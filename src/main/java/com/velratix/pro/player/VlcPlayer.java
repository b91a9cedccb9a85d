package com.velratix.pro.player;

/**
 * Empty class that declares no fields or methods.
 */
public class VlcPlayer {
}
