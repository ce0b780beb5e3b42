// Stand-in for Brigadier's ParseResults: how far the input was parsed, the context built and the error met.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public record ParseResults<S>(CommandContext<S> getContext, StringReader getReader, CommandNode<S> getNode, CommandSyntaxException getError) {
}
