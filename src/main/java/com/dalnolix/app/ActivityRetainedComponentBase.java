package com.dalnolix.app;

/**
 * Declares no members; it only combines the listed interfaces.
 */
public abstract class ActivityRetainedComponentBase implements x.b_2, C.a_2.a_3, C.b_2.d, F.a_2 {
}
