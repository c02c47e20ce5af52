// Stand-in for the Zendesk Support SDK's help center screen (zendesk.support.guide.HelpCenterActivity):
// no registry serves it here. builder().show() starts this activity with the configurations in the
// intent; the screen itself is a plain title, as there is no Zendesk Guide to load articles from.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import zendesk.configurations.Configuration;

public class HelpCenterActivity extends Activity {
    static final String EXTRA_CONFIGURATIONS = "zendesk.configurations";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Help Center");
        setContentView(title);
    }

    static Intent intent(Context context, Class<?> screen, Configuration[] configurations) {
        Intent intent = new Intent(context, screen)
                .putExtra(EXTRA_CONFIGURATIONS, new ArrayList<>(Arrays.asList(configurations)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static class Builder {
        public void show(Context context, Configuration... configurations) {
            context.startActivity(intent(context, HelpCenterActivity.class, configurations));
        }

        /** The configuration to pass to another screen's show(). */
        public Configuration config() {
            return new HelpCenterConfiguration();
        }
    }

    static final class HelpCenterConfiguration implements Configuration {
    }
}
