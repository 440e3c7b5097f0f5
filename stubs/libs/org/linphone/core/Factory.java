// Stand-in for the linphone SDK (org.linphone.core), which is not served here.
package org.linphone.core;

/** Makes cores; log settings are accepted and nothing is logged. */
public class Factory {
    private static final Factory INSTANCE = new Factory();

    public static Factory instance() {
        return INSTANCE;
    }

    public void setLogCollectionPath(String path) {
    }

    public void enableLogCollection(LogCollectionState state) {
    }

    public void setDebugMode(boolean enable, String tag) {
    }

    /** The config files are not read: the stand-in has no settings to take from them. */
    public Core createCore(String configPath, String factoryConfigPath, Object systemContext) {
        return new Core();
    }
}
