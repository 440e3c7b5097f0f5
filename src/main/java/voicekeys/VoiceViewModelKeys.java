/*
 * Returns the fully qualified class name as a constant, identical on every call.
 */
package voicekeys;

/**
 * Key of VoiceViewModel in the Hilt view model map: its class name.
 */
public final class VoiceViewModelKeys {
    public static String create() {
        return "com.tortevik.wcy.employee.voice.data.vm.VoiceViewModel";
    }
}
