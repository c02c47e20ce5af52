// Stand-in for the Plaid Link SDK's LinkResult (LinkSuccess or LinkExit): no registry serves it here.
package com.plaid.link.result;

public abstract class LinkResult {
    LinkResult() {
    }
}
