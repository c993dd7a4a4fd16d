package punchy.client.render;

/**
 * Counts how deeply BoatInHandRenderer is drawing a held boat.
 */
public final class BoatInHandContext {
    private static int depth;

    private BoatInHandContext() {
    }

    public static void push() {
        depth++;
    }

    public static void pop() {
        depth--;
    }
}
