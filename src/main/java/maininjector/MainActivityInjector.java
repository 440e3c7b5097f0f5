/*
 * Member-injection method ActivityComponentBase inherits, so it fills MainActivity's fields.
 */
package maininjector;

import com.tortevik.wcy.MainActivity;

/**
 * Member injection of MainActivity; the Hilt component implements it (see wcy/base/SingletonComponent).
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
