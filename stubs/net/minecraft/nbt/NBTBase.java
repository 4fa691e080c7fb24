// Stand-in for Minecraft's NBTBase: one tag of the game's named binary data. Each kind of tag has
// a type id (1 byte, 2 short, 3 int, 8 string, 9 list, 10 compound, 11 int array).
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract byte getId();

    public abstract NBTBase copy();

    /**
     * A tag holding a number, readable as any whole-number type.
     */
    public abstract static class NBTPrimitive extends NBTBase {
        public abstract int getInt();

        public short getShort() {
            return (short) getInt();
        }

        public byte getByte() {
            return (byte) getInt();
        }

        @Override
        public boolean equals(Object other) {
            return other != null && other.getClass() == getClass() && ((NBTPrimitive) other).getInt() == getInt();
        }

        @Override
        public int hashCode() {
            return getId() * 31 + getInt();
        }
    }
}
