// Stand-in for the linphone SDK (org.linphone.core), which is not served here.
package org.linphone.core;

public enum LogCollectionState { Disabled, Enabled, EnabledWithoutPreviousLogHandler }
