/*
 * Base WithOption that keeps the manager passed in by OptionManager.register; getOptionManager
 * returns null until then.
 */
package dratetec.yqlossclient.option;

public abstract class ObjectWithOption implements WithOption {
    private OptionManager optionManager;

    @Override
    public void setOptionManager(OptionManager manager) {
        this.optionManager = manager;
    }

    @Override
    public OptionManager getOptionManager() {
        return this.optionManager;
    }
}
