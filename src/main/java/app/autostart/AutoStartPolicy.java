/*
 * Builds, once when the class loads, an auto-start rule set whose entries depend on the device's
 * brand and model.
 */
package app.autostart;

import android.os.Build;

import java.util.ArrayList;

import app.rules.AutoStartRuleSet;

public abstract class AutoStartPolicy {
    public static final AutoStartRuleSet autoStartRules;

    static {
        ArrayList list = new ArrayList();
        // Only these two brand and model pairs get the vendor entry, and it goes ahead of the
        // default entry that every device gets.
        if (("HUAWEI".equalsIgnoreCase(Build.BRAND) && "SNE-LX1".equalsIgnoreCase(Build.MODEL)) ||
                ("HONOR".equalsIgnoreCase(Build.BRAND) && "STK-LX1".equalsIgnoreCase(Build.MODEL))) {
            list.add(new VendorAutoStartEntry());
        }
        list.add(new DefaultAutoStartEntry());
        autoStartRules = new AutoStartRuleSet(1, list);
    }
}
