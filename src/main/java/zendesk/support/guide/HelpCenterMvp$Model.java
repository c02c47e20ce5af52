/*
 * Declares model calls that deliver settings and search results through a ZendeskCallback, not
 * return values.
 */
package zendesk.support.guide;

import com.zendesk.service.ZendeskCallback;

import java.util.List;

public interface HelpCenterMvp$Model {
        void getSettings(ZendeskCallback callback);
        void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labels, ZendeskCallback callback);
    }
