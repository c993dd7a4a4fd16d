/*
 * Loads the item blacklist from a properties file when the class first initializes, and then
 * answers whether a stack's item id is on it. The path is relative to the process working
 * directory. The file is read only once, so later edits to it have no effect.
 */
package punchy.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

/**
 * The mod's settings in config/punchy.properties under the game directory, read once. Without the
 * file every setting keeps its default.
 */
public final class PunchyConfig {
    private static final Path FILE = Path.of("config", "punchy.properties");
    // Item ids, comma-separated, whose use properties stay vanilla.
    private static final Set<String> ITEM_BLACKLIST = readItemBlacklist();

    private PunchyConfig() {
    }

    public static boolean isItemBlacklisted(ItemStack stack) {
        // Null and empty stacks are never blacklisted. Otherwise the item's registry id, in
        // namespace:path form, must match an entry exactly.
        return stack != null && !stack.isEmpty()
                && ITEM_BLACKLIST.contains(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
    }

    private static Set<String> readItemBlacklist() {
        Properties properties = new Properties();
        if (Files.isRegularFile(FILE)) {
            try (Reader reader = Files.newBufferedReader(FILE)) {
                properties.load(reader);
            } catch (IOException e) {
                // Throwing here happens inside the static initializer, so a read error stops the
                // class from loading.
                throw new IllegalStateException("Cannot read " + FILE, e);
            }
        }
        // For example, " minecraft:bow, ,minecraft:trident" gives {minecraft:bow,
        // minecraft:trident}, because entries are trimmed and blanks are dropped. A missing key
        // gives an empty set, so nothing is blacklisted.
        return Arrays.stream(properties.getProperty("itemBlacklist", "").split(","))
                .map(String::trim)
                .filter(id -> !id.isEmpty())
                .collect(Collectors.toSet());
    }
}
