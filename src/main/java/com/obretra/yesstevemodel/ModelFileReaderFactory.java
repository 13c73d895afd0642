/*
 * Chooses a reader for a model file from its leading bytes. A file that is available, at least 52
 * bytes long and opens with either OggSkeleton signature can be read; create then picks a reader
 * from the fourth byte. Any other value, or a failed signature test, gives DefaultModelReader.
 */
package com.obretra.yesstevemodel;

public class ModelFileReaderFactory extends ModelFileReader {
    public static boolean canRead(ModelFileSource modelFile) {
        if (!modelFile.isAvailable()) return false;
        return matchesSignature(modelFile);
    }

    protected static boolean matchesSignature(ModelFileSource modelFile) {
        byte[] data = modelFile.getBytes();
        // Files under 52 bytes are rejected before any signature is compared.
        if (data.length < 52) return false;

        if (ByteSignatureMatcher.matches(OggSkeleton.HEAD_BYTES, data, 0)) return true;
        if (ByteSignatureMatcher.matches(OggSkeleton.BONE_BYTES, data, 0)) return true;

        return false;
    }

    /**
     * Unlike canRead, availability is not checked here, only the signature.
     */
    public static OggSkeleton create(ModelFileSource modelFile) {
        if (matchesSignature(modelFile)) {
            // the fourth byte of the header selects the reader
            byte[] data = modelFile.getBytes();
            // The byte is signed, so values above 127 come out negative and reach no case.
            int sig = data[3];
            switch (sig) {
                case 98:
                    return new BlockbenchModelReader(modelFile);
                case 104:
                    return new HierarchicalModelReader(modelFile);
            }
        }
        return new DefaultModelReader(modelFile);
    }
}
