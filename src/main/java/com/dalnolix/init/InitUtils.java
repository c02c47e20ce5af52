/*
 * Utility holder whose static isEnabled check returns true unconditionally.
 */
package com.dalnolix.init;

public abstract class InitUtils {
    
    public static boolean isEnabled() {
        return true;
    }
    
    public InitUtils() {
        super();
    }
}
