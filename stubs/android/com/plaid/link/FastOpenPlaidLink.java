// Stand-in for the Plaid Link SDK's FastOpenPlaidLink activity-result contract: no registry serves it
// here. The intent opens LinkActivity (the stand-in Link flow) with the link token; the result
// becomes LinkSuccess (RESULT_OK with a public token) or LinkExit (anything else).
package com.plaid.link;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.plaid.link.result.LinkError;
import com.plaid.link.result.LinkExit;
import com.plaid.link.result.LinkResult;
import com.plaid.link.result.LinkSuccess;
import com.plaid.link.result.LinkSuccessMetadata;

public class FastOpenPlaidLink extends ActivityResultContract<PlaidHandler, LinkResult> {
    public static final String EXTRA_LINK_TOKEN = "link_token";
    public static final String EXTRA_PUBLIC_TOKEN = "link_public_token";
    public static final String EXTRA_SESSION_ID = "link_session_id";
    public static final String EXTRA_METADATA_JSON = "link_metadata_json";
    public static final String EXTRA_ERROR_CODE = "link_error_code";
    public static final String EXTRA_ERROR_MESSAGE = "link_error_message";

    @Override
    public Intent createIntent(Context context, PlaidHandler input) {
        // The intent opens the local LinkActivity, which answers at once. Plaid's own contract
        // instead runs the Link flow, where the user picks an institution and logs in before any
        // public token comes back.
        return new Intent(context, LinkActivity.class)
                .putExtra(EXTRA_LINK_TOKEN, input.getConfiguration().getToken());
    }

    @Override
    public LinkResult parseResult(int resultCode, Intent intent) {
        String sessionId = intent == null ? null : intent.getStringExtra(EXTRA_SESSION_ID);
        String metadataJson = intent == null ? null : intent.getStringExtra(EXTRA_METADATA_JSON);
        String publicToken = intent == null ? null : intent.getStringExtra(EXTRA_PUBLIC_TOKEN);
        if (resultCode == Activity.RESULT_OK && publicToken != null) {
            return new LinkSuccess(publicToken, new LinkSuccessMetadata(sessionId, metadataJson));
        }
        String errorCode = intent == null ? null : intent.getStringExtra(EXTRA_ERROR_CODE);
        LinkError error = errorCode == null ? null
                : new LinkError(errorCode, intent.getStringExtra(EXTRA_ERROR_MESSAGE));
        return new LinkExit(error);
    }
}
