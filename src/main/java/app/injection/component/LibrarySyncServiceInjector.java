/*
 * Declares the injection entry point for the library sync service.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService;

public interface LibrarySyncServiceInjector {
    void inject(LibrarySyncService service);
}
