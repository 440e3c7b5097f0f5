/*
 * Declares the member injection that Hilt's component performs on VoiceDetailActivity.
 */
package app.voice;

import com.tortevik.wcy.employee.voice.ui.VoiceDetailActivity;

/**
 * Member injection of VoiceDetailActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface VoiceDetailActivity_GeneratedInjector {
    void inject(VoiceDetailActivity activity);
}
