/*
 * Backs the help popup. onLoad resolves the help entry for the context parameter to a
 * locale-specific URL for the page. ajaxSearch either rebuilds the search index or returns hits as
 * an AJAX list. Both components are looked up once in the constructor and shared by the two
 * handlers: the search component under a help-specific name, and the help component by type.
 */
package com.zenrevan.aladdin.help;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.ajax.IAjaxItem;
import com.zenrevan.component.ajax.IAjaxList;
import com.zenrevan.component.ajax.IAjaxResponse;
import com.zenrevan.component.help.IHelp;
import com.zenrevan.component.help.IHelpManagement;
import com.zenrevan.component.search.ISearchManagement;
import com.zenrevan.component.search.internal.SearchResult;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.List;
import java.util.Locale;

public class HelpPopupBehind extends Behind {

    ISearchManagement sem;
    IHelpManagement hm;

    public HelpPopupBehind() {
        this.sem = (ISearchManagement)ComponentRegistry.lookup(ISearchManagement.class, "com.zenrevan.component.ISearchManagement_help");
        this.hm = (IHelpManagement)ComponentRegistry.lookup(IHelpManagement.class);
    }

    public IResponse onLoad(IRequest iRequest) {
        IHelp help = this.hm.getHelp(iRequest.getStringParam("context"));
        String url = "ext/help/HelpMain.html";
        // With no help entry for the context, the page keeps the fixed main help page instead of a
        // locale-specific URL.
        if (help != null) {
            Locale locale = iRequest.getUser().getLocale();
            url = help.getUrl(locale);
        }
        iRequest.addRequestObject("contextUrl", url);
        return null;
    }

    public IResponse ajaxSearch(IRequest iRequest) {
        List searchResults;
        String key = iRequest.getStringParam("q_key");
        IAjaxResponse ajax = this.ajaxResponse();
        // Two fixed phrases act as commands rather than queries: the first calls buildIndex(true)
        // and the second calls buildIndex(false). Both answer with an INDEX response instead of
        // results.
        if (key.equals("I need a new index")) {
            this.sem.buildIndex(true);
            ajax = this.ajaxResponse("INDEX", "");
        } else if (key.equals("I need an updated index")) {
            this.sem.buildIndex(false);
            ajax = this.ajaxResponse("INDEX", "");
        } else {
            searchResults = this.sem.search(key);
            IAjaxList list = ajax.createList();
            // Each hit becomes an item keyed by its position in the result list, with the numeric
            // score sent as text.
            for (int i = 0; i < searchResults.size(); ++i) {
                SearchResult sr = (SearchResult)searchResults.get(i);
                IAjaxItem item = list.createItem(i);
                item.addProperty("title", sr.getTitle());
                item.addProperty("score", "" + sr.getScore());
                item.addProperty("path", sr.getPath());
            }
        }
        return ajax;
    }
}
