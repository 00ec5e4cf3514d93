package com.zenrevan.aladdin.help;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.help.IHelp;
import com.zenrevan.component.help.IHelpManagement;
import com.zenrevan.component.tree.ITreeModel;

import java.util.Collection;

public class HelpTreeModel implements ITreeModel {
    static Class helpManagementClass;

    public Object getRoot(String prefix) {
        Class helpClass = helpManagementClass;
        if (helpClass == null) {
            try {
                helpClass = Class.forName("com.zenrevan.component.help.IHelpManagement");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            helpManagementClass = helpClass;
        }
        IHelpManagement hm = (IHelpManagement)ComponentRegistry.lookup(helpClass);
        return hm.getHelp(prefix);
    }

    public Collection getChildren(Object target) {
        return ((IHelp)target).getChildren();
    }
}
