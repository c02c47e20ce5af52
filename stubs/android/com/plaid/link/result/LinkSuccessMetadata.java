// Stand-in for the Plaid Link SDK's LinkSuccessMetadata: no registry serves it here.
package com.plaid.link.result;

public final class LinkSuccessMetadata {
    private final String linkSessionId;
    private final String metadataJson;

    public LinkSuccessMetadata(String linkSessionId, String metadataJson) {
        this.linkSessionId = linkSessionId;
        this.metadataJson = metadataJson;
    }

    public String getLinkSessionId() {
        return linkSessionId;
    }

    public String getMetadataJson() {
        return metadataJson;
    }
}
