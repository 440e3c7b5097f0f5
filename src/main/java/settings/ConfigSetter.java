/*
 * Writes the enabled flag and logger into GlobalOptions static fields in one call, storing both as
 * given.
 */
package settings;

import options.GlobalOptions;
import logging.Logger;

/**
 * @desc 设置全局配置
 */
public class ConfigSetter {
    /**
     * 设置是否启用以及使用的Logger
     *
     * @param enabled 是否启用
     */
    public static void configure(boolean enabled, Logger logger) {
        GlobalOptions.enabled = enabled;
        GlobalOptions.logger = logger;
    }

}
