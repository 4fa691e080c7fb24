// Stand-in for Minecraft's NBTTagString: a string tag (type 8).
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    private final String data;

    public NBTTagString(String data) {
        // Null is accepted here; Minecraft's constructor throws IllegalArgumentException for it.
        this.data = data;
    }

    @Override
    public byte getId() {
        return 8;
    }

    public String getString() {
        return data;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagString(data);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagString && ((NBTTagString) other).data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "\"" + data.replace("\"", "\\\"") + "\"";
    }
}
