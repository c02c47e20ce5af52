// Stand-in for the Plaid Link SDK's Link screen: no registry serves it here. Plays Plaid's sandbox,
// where the user's bank login always succeeds: it answers at once with a public token for the link
// token it was opened with (no link token: the user exits with an error).
package com.plaid.link;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class LinkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String linkToken = getIntent().getStringExtra(FastOpenPlaidLink.EXTRA_LINK_TOKEN);
        String sessionId = UUID.randomUUID().toString();
        Intent result = new Intent().putExtra(FastOpenPlaidLink.EXTRA_SESSION_ID, sessionId);
        if (linkToken == null || linkToken.isEmpty()) {
            setResult(RESULT_CANCELED, result
                    .putExtra(FastOpenPlaidLink.EXTRA_ERROR_CODE, "INVALID_LINK_TOKEN")
                    .putExtra(FastOpenPlaidLink.EXTRA_ERROR_MESSAGE, "no link token"));
        } else {
            setResult(RESULT_OK, result
                    .putExtra(FastOpenPlaidLink.EXTRA_PUBLIC_TOKEN, "public-sandbox-" + UUID.randomUUID())
                    .putExtra(FastOpenPlaidLink.EXTRA_METADATA_JSON,
                            "{\"link_session_id\":\"" + sessionId + "\",\"accounts\":[]}"));
        }
        finish();
    }
}
