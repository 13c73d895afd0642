// Stand-in for Minecraft's net.minecraft.client.CameraType (host stub, see README).
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON,
    THIRD_PERSON_BACK,
    THIRD_PERSON_FRONT;

    /** isFirstPerson */
    public boolean m_90612_() {
        return this == FIRST_PERSON;
    }
}
