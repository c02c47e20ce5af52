// Stand-in for the Zendesk SDK's com.zendesk.service.ZendeskCallback: no registry serves it here.
// The code only names the type (in zendesk.support.guide's model interfaces).
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(String errorMessage);
}
