/*
 * Mutable holder for a model's name, alias and tag strings, each of which starts out empty.
 */
package com.obretra.yesstevemodel;

import org.apache.commons.lang3.StringUtils;

public class ModelNameHolder {
    private String name = "";
    private String alias = "";
    private String tag = "";

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean hasName() {
        // With one argument, this is true only when name is non-null, non-empty and not all
        // whitespace.
        return StringUtils.isNoneBlank(this.name);
    }

    public boolean matchesName(String otherName) {
        // A blank name matches nothing, not even an equally blank argument. otherName must be
        // non-null when a name is set, because equals is called on it.
        return hasName() && otherName.equals(this.name);
    }

    public String getAlias() {
        return this.alias;
    }

    public String getTag() {
        return this.tag;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
