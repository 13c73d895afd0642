// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent (host stub, see README).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;

/** Literal text or a translation key with arguments, followed by appended siblings. */
public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private final String literal;
    private final String key;
    private final Object[] args;
    /**
     * There is no Style here, so colours and click or hover events are not modelled, unlike the
     * game's MutableComponent.
     */
    private final List<Component> siblings = new ArrayList<>();

    private MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    static MutableComponent literal(String text) { return new MutableComponent(text, null, null); }
    static MutableComponent translatable(String key, Object[] args) { return new MutableComponent(null, key, args); }

    /** append(Component) */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); } // append(String)

    @Override
    public List<Component> m_7360_() { return siblings; }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(literal, key, args == null ? null : args.clone());
        copy.siblings.addAll(siblings);
        return copy;
    }

    /** This component's own text, without siblings. */
    private String ownText() {
        if (key == null) {
            return literal;
        }
        String pattern = Language.m_128107_().m_6834_(key);
        Matcher m = FORMAT.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        int last = 0;
        while (m.find()) {
            sb.append(pattern, last, m.start());
            last = m.end();
            if ("%".equals(m.group(2))) {
                sb.append('%');
            } else if ("s".equals(m.group(2))) {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An index outside args appends nothing here, while the game treats it as a format
                // error and shows the translated pattern unformatted.
                if (index >= 0 && index < args.length) {
                    Object a = args[index];
                    sb.append(a instanceof Component c ? c.getString() : String.valueOf(a));
                }
            } else {
                // Unsupported format: the real one falls back to the untranslated key.
                return key;
            }
        }
        return sb.append(pattern.substring(last)).toString();
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(ownText());
        for (Component c : siblings) {
            sb.append(c.getString());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return key == null ? "literal{" + literal + "}" + (siblings.isEmpty() ? "" : siblings)
                : "translation{key='" + key + "', args=" + java.util.Arrays.toString(args) + "}" + (siblings.isEmpty() ? "" : siblings);
    }
}
