package punchy.client.render;

/**
 * Counts how deeply ChestInHandRenderer is drawing a held chest.
 */
public final class ChestInHandContext {
    private static int depth;

    private ChestInHandContext() {
    }

    public static void push() {
        depth++;
    }

    public static void pop() {
        depth--;
    }
}
