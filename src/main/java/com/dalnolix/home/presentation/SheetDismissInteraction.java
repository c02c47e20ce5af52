/*
 * Stateless HomeInteraction singleton with no fields; its private constructor makes INSTANCE the
 * only instance.
 */
package com.dalnolix.home.presentation;

public final class SheetDismissInteraction implements HomeInteraction {
    public static final SheetDismissInteraction INSTANCE = new SheetDismissInteraction();
    
    private SheetDismissInteraction() {
        super();
    }
}
