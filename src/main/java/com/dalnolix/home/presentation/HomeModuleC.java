/*
 * Stateless HomeInteraction singleton; the private constructor leaves INSTANCE as its sole
 * instance.
 */
package com.dalnolix.home.presentation;

public final class HomeModuleC implements HomeInteraction {
    public static final HomeModuleC INSTANCE = new HomeModuleC();
    
    private HomeModuleC() {
        super();
    }
}
