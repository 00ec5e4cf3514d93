/*
 * Adapts the help component to the tree interface: the root is the help entry found for the given
 * prefix, and a node's children are that entry's own children.
 */
package com.zenrevan.aladdin.help;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.help.IHelp;
import com.zenrevan.component.help.IHelpManagement;
import com.zenrevan.component.tree.ITreeModel;

import java.util.Collection;

public class HelpTreeModel implements ITreeModel {
    public Object getRoot(String prefix) {
        IHelpManagement hm = (IHelpManagement)ComponentRegistry.lookup(IHelpManagement.class);
        return hm.getHelp(prefix);
    }

    public Collection getChildren(Object target) {
        return ((IHelp)target).getChildren();
    }
}
