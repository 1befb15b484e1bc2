/*
 * An empty class with no members; unlike its namesake, it is not final.
 */
package app.ui;

public class Marker {}
