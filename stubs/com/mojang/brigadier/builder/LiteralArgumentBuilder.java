// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import java.util.*;
import java.util.function.ToIntFunction;
import com.mojang.brigadier.context.CommandContext;

public class LiteralArgumentBuilder<S> {
    private final String literal;
    private final Map<String, LiteralArgumentBuilder<S>> arguments = new LinkedHashMap<>();
    private ToIntFunction<CommandContext<S>> command;
    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }
    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }
    /**
     * A second literal of the same name replaces the first here, whereas Brigadier merges their
     * children.
     */
    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> argument) { arguments.put(argument.literal, argument); return this; }
    public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) { this.command = command; return this; }
    public String getLiteral() { return literal; }
    public ToIntFunction<CommandContext<S>> getCommand() { return command; }
    public Collection<LiteralArgumentBuilder<S>> getArguments() { return arguments.values(); }
}
