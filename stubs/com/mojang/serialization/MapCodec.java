// Stand-in for DataFixerUpper's MapCodec: only a type here.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
