// Stand-in for the Plaid Link SDK's LinkTokenConfiguration: no registry serves it here. Carries the
// link token the backend created for this Link session.
package com.plaid.link.configuration;

public final class LinkTokenConfiguration {
    private final String token;

    private LinkTokenConfiguration(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static final class Builder {
        private String token;

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public LinkTokenConfiguration build() {
            if (token == null || token.isEmpty()) {
                throw new IllegalStateException("a link token is required");
            }
            return new LinkTokenConfiguration(token);
        }
    }
}
