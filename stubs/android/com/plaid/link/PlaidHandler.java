// Stand-in for the Plaid Link SDK's PlaidHandler (an opened Link session): no registry serves it here.
package com.plaid.link;

import com.plaid.link.configuration.LinkTokenConfiguration;

public final class PlaidHandler {
    private final LinkTokenConfiguration configuration;

    PlaidHandler(LinkTokenConfiguration configuration) {
        this.configuration = configuration;
    }

    public LinkTokenConfiguration getConfiguration() {
        return configuration;
    }
}
