/*
 * Contract for objects whose options an OptionManager tracks; the default getOption and
 * listOptions delegate to the manager, so they need register to have run first.
 */
package dratetec.yqlossclient.option;

import java.util.Collection;

public interface WithOption {
    void setOptionManager(OptionManager manager);

    OptionManager getOptionManager();

    String getRegistryName();

    default Option getOption(String name) {
        return this.getOptionManager().getOption(this, name);
    }

    default Collection<Option> listOptions() {
        return this.getOptionManager().listOptions(this);
    }
}
