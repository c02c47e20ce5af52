// Stand-in for the Plaid Link SDK's entry point (com.plaid.link.Plaid): no registry serves it here.
package com.plaid.link;

import android.app.Application;

import com.plaid.link.configuration.LinkTokenConfiguration;

public final class Plaid {
    private Plaid() {
    }

    public static PlaidHandler create(Application application, LinkTokenConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("a LinkTokenConfiguration is required");
        }
        return new PlaidHandler(configuration);
    }
}
