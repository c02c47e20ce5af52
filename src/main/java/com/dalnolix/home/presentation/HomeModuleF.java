/*
 * Stateless HomeInteraction singleton with no fields, reachable only through INSTANCE.
 */
package com.dalnolix.home.presentation;

public final class HomeModuleF implements HomeInteraction {
    public static final HomeModuleF INSTANCE = new HomeModuleF();
    
    private HomeModuleF() {
        super();
    }
}
