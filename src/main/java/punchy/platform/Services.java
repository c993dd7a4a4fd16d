package punchy.platform;

import java.util.ServiceLoader;

import punchy.platform.services.IClientPlatform;

/**
 * Holds the loader's platform implementation, named in META-INF/services. It is null when none is
 * found.
 */
public final class Services {
    public static final IClientPlatform PLATFORM = ServiceLoader.load(IClientPlatform.class).findFirst().orElse(null);

    private Services() {
    }
}
