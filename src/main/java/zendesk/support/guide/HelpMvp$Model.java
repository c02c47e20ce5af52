/*
 * Declares model calls that fetch articles for one section or for lists of IDs, with labels,
 * reporting through a ZendeskCallback.
 */
package zendesk.support.guide;

import com.zendesk.service.ZendeskCallback;

import java.util.List;

import zendesk.support.SectionItem;

public interface HelpMvp$Model {
        void getArticlesForSection(SectionItem section, String[] labels, ZendeskCallback callback);
        void getArticles(List<Long> categoryId, List<Long> sectionIds, String[] labels, ZendeskCallback callback);
    }
