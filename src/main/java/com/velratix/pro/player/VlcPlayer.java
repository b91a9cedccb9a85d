/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.velratix.pro.player;

public class VlcPlayer {
}
