// Stand-in for Minecraft's net.minecraft.client.Options (host stub, see README).
package net.minecraft.client;

/** Client options, in memory: the key mappings, the field of view and the camera view. */
public class Options {
    /** keyMappings; Forge's RegisterKeyMappingsEvent appends to it. */
    public KeyMapping[] f_92059_ = new KeyMapping[0];
    private final OptionInstance<Integer> fov = new OptionInstance<>("options.fov", 70);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /**
     * Loads no options file and keeps the defaults, unlike the game's Options.
     */
    public Options() {
    }

    /** fov */
    public OptionInstance<Integer> m_231837_() {
        return fov;
    }

    /** getCameraType */
    public CameraType m_92176_() {
        return cameraType;
    }

    /** setCameraType */
    public void m_92157_(CameraType type) {
        cameraType = type;
    }
}
