/*
 * Stateless HomeInteraction singleton; the private constructor makes INSTANCE the only instance.
 */
package com.dalnolix.home.presentation;

public final class HomeModuleE implements HomeInteraction {
    public static final HomeModuleE INSTANCE = new HomeModuleE();
    
    private HomeModuleE() {
        super();
    }
}
