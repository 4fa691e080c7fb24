// Stand-in for Minecraft's NBTTagList: a list of tags, all of one type (type 9).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tagList = new ArrayList<>();
    /**
     * The type of the tags held; 0 while the list has never held one.
     */
    private byte tagType = 0;

    @Override
    public byte getId() {
        return 9;
    }

    /**
     * Adds the tag at the end. A tag of another type than the ones already held is not added.
     */
    public void appendTag(NBTBase tag) {
        // A tag of another type is dropped without a word here; Minecraft drops it too but logs a
        // warning.
        if (tagType == 0) tagType = tag.getId();
        else if (tagType != tag.getId()) return;
        tagList.add(tag);
    }

    public int tagCount() {
        return tagList.size();
    }

    public int getTagType() {
        return tagType;
    }

    /**
     * The compound at the index, or an empty one if there is none.
     */
    public NBTTagCompound getCompoundTagAt(int index) {
        NBTBase tag = index >= 0 && index < tagList.size() ? tagList.get(index) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /**
     * The string at the index, or "" if there is none.
     */
    public String getStringTagAt(int index) {
        NBTBase tag = index >= 0 && index < tagList.size() ? tagList.get(index) : null;
        return tag instanceof NBTTagString ? ((NBTTagString) tag).getString() : "";
    }

    @Override
    public NBTBase copy() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase tag : tagList) copy.tagList.add(tag.copy());
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagList && ((NBTTagList) other).tagList.equals(tagList);
    }

    @Override
    public int hashCode() {
        return tagList.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < tagList.size(); i++) builder.append(i == 0 ? "" : ",").append(tagList.get(i));
        return builder.append("]").toString();
    }
}
