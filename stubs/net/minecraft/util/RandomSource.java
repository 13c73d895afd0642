// Stand-in for Minecraft's net.minecraft.util.RandomSource (host stub, see README).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float m_188501_(); // nextFloat
    int m_188503_(int bound); // nextInt(bound)
    double m_188500_(); // nextDouble
    double m_188583_(); // nextGaussian
    static RandomSource m_216327_() { return m_216335_(new Random().nextLong()); } // create: randomly seeded

    /** create(seed) */
    static RandomSource m_216335_(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            @Override
            public float m_188501_() { return r.nextFloat(); }

            @Override
            public int m_188503_(int bound) { return r.nextInt(bound); }

            @Override
            public double m_188500_() { return r.nextDouble(); }

            @Override
            public double m_188583_() { return r.nextGaussian(); }
        };
    }
}
