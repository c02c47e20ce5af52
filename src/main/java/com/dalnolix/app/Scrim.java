package com.dalnolix.app;

/**
 * Declares no members; it only combines the listed interfaces.
 */
public abstract class Scrim implements x.d, B.c.d, F.a_2 {
}
