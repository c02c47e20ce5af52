// Stand-in for the Zendesk Support SDK's article screen (zendesk.support.guide.ViewArticleActivity):
// no registry serves it here. builder(articleId).show() starts this activity with the article id and
// the configurations in the intent; the screen shows which article it was asked for.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import zendesk.configurations.Configuration;

public class ViewArticleActivity extends Activity {
    static final String EXTRA_ARTICLE_ID = "zendesk.article_id";

    public static Builder builder(long articleId) {
        return new Builder(articleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Article " + getIntent().getLongExtra(EXTRA_ARTICLE_ID, 0L));
        setContentView(title);
    }

    public static class Builder {
        private final long articleId;

        Builder(long articleId) {
            this.articleId = articleId;
        }

        public void show(Context context, Configuration... configurations) {
            context.startActivity(HelpCenterActivity.intent(context, ViewArticleActivity.class, configurations)
                    .putExtra(EXTRA_ARTICLE_ID, articleId));
        }

        /** The configuration to pass to another screen's show(). */
        public Configuration config() {
            return new ArticleConfiguration(articleId);
        }
    }

    static final class ArticleConfiguration implements Configuration {
        final long articleId;

        ArticleConfiguration(long articleId) {
            this.articleId = articleId;
        }
    }
}
